/*
 * Hosts the almanac home screen: three pages (HomeFragment, HuangLiFragment, ZeriFragment) sit in
 * a ViewPager and are switched by three tab labels. The selected tab shows bold white text and a
 * visible underline. onCreate writes the chosen day into the static TimeUtils.dataStr (and days)
 * before the fragments are built, so they can read it, and onDestroy clears both. A change of
 * contact arrives as a HuangLiEvent on EventBus and is pushed into all three fragments. A festival
 * list is also fetched in the background and stored as raw JSON in shared preferences under
 * "jierijson".
 */
package cn.galvalix.ziwei.main.home.dateview;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.databinding.ActivityPermanentCalendarNewBinding;
import cn.galvalix.ziwei.event.HuangLiEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.SharedPreferencesUtils;
import cn.galvalix.ziwei.utils.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 黄历首页
 */
public class PermanentCalendarNewActivity extends BaseFullActivity implements View.OnClickListener {

    /**
     * Kept as fields so onHuangLiEvent can push a new contact id into the exact instances the
     * pager shows.
     */
    private HomeFragment homeFragment;
    private HuangLiFragment huangLiFragment;
    private ZeriFragment zeriFragment;
    /**
     * Position in this list is the pager position (0 home, 1 huangli, 2 zeri); the adapter and
     * every tab switch statement below depend on this order.
     */
    List<Fragment> list = new ArrayList<>();
    ActivityPermanentCalendarNewBinding binding;

    private Typeface typeFace;
    /**
     * Static so other classes can read the day passed in by intent; it stays empty when no day was
     * given and is reset to empty in onDestroy.
     */
    public static String days = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Pairs with the unregister in onDestroy; onHuangLiEvent is only delivered while the
            // activity is registered.
            EventBus.getDefault().register(this);
            String day = getIntent().getStringExtra("day");
            // An empty or absent "day" extra means today: dataStr gets the current time string and
            // days keeps its value, which is empty after a previous onDestroy.
            if (TextUtils.isEmpty(day)) {
                TimeUtils.dataStr = TimeUtils.getCurrentTimeNew();
            } else {
                TimeUtils.dataStr = day;
                days = day;
            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_permanent_calendar_new);
            binding.backFl.setOnClickListener(this);
            binding.huangliTv.setOnClickListener(this);
            binding.yunshiTv.setOnClickListener(this);
            binding.zeriTv.setOnClickListener(this);

            // The typeface is read from the APK assets; if creating it throws, the catch below
            // swallows the exception and the remaining setup in this block does not run.
            typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/kaiti.TTF");
            binding.name.setTypeface(typeFace);
            //创建Fragment对象
            Fragment restored = findPagerFragment(0);
            homeFragment = restored instanceof HomeFragment ? (HomeFragment) restored : new HomeFragment();
            restored = findPagerFragment(1);
            huangLiFragment = restored instanceof HuangLiFragment ? (HuangLiFragment) restored : new HuangLiFragment();
            restored = findPagerFragment(2);
            zeriFragment = restored instanceof ZeriFragment ? (ZeriFragment) restored : new ZeriFragment();
            //放入到集合中
            list.add(homeFragment);
            list.add(huangLiFragment);
            list.add(zeriFragment);
            //创建适配器对象
            //适配器是绑定ViewPager，让ViewPager在各个Fragment中进行切换
            TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), list);
            //绑定
            binding.viewpager.setAdapter(adapter);
            //通过setCurrentItem()方法传入List集合中所在的位置
            binding.viewpager.setCurrentItem(0);//默认选中第一页

            // Swipes reach onPageSelected, which restyles the tabs for the new position; its cases
            // must follow the list order above.
            binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                /**
                 * 当页面滚动时回调这个方法
                 */
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                /**
                 * 页面改变时回调这个方法
                 */
                @Override
                public void onPageSelected(int i) {
                    //切换选中页面，设置字体颜色与下面的横线
                    switch (i) {
                        case 0:
                            initHuangLi();
                            break;
                        case 1:
                            initYunShi();
                            break;
                        case 2:
                            initZeri();
                            break;
                    }
                }

                /**
                 * 当页面滚动状态改变的时候回调这个方法
                 */
                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });//页面改变事件

            // Tapping the name area opens MineHePanActivity with userTypes set to "huangli".
            binding.nameFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PermanentCalendarNewActivity.this, MineHePanActivity.class);
                    intent.putExtra("userTypes", "huangli");
                    startActivity(intent);
                }
            });
            // Shows the stored user's name only when one is present; otherwise the label keeps its
            // layout text.
            if (UserInfo.getInstance() != null && !TextUtils.isEmpty(UserInfo.getInstance().getNameXing())) {
                binding.name.setText(UserInfo.getInstance().getNameXing());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed outside the try block, so the festival fetch still runs if the setup above threw.
        loadSolarTerm();

    }

    /**
     * FragmentPagerAdapter tags each fragment it adds as "android:switcher:<pager id>:<item id>",
     * and the item id defaults to the position; for example, position 2 in a pager whose id is 42
     * gives "android:switcher:42:2". Returns null on a fresh start.
     */
    private Fragment findPagerFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewpager.getId() + ":" + position);
    }

    /**
     * 加载节日
     */
    public void loadSolarTerm() {
        // The call is enqueued asynchronously. Only a successful response is written to
        // preferences; a failed call or an IOException leaves any previously stored JSON
        // untouched.
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("http://calendar-api.example/")
                .create(IService.class).getSolarTerm(AppData.getVersion(), AppData.getPPS_Text(), "A"
                , AppData.appZiweidashi, Tools.getTimeArea(), "1")
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                // string() reads the whole body at once, and the body can be
                                // consumed only once.
                                String json = response.body().string();
                                SharedPreferencesUtils.setParam(PermanentCalendarNewActivity.this, "jierijson", json);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * 黄历事件：切换用户或跳转到运势页
     */
    @Subscribe
    public void onHuangLiEvent(HuangLiEvent event) {
        // Dispatches on the event's type string; unknown types are ignored.
        switch (event.getType()) {
            case "user"://切换用户
                ContactInfoModel bean = event.getBean();
                String js = event.getJs();
                if (bean != null) {
                    // Only the first character of the contact's local name is shown; an empty name
                    // leaves the label unchanged.
                    if (bean.getLocalName().length() > 0) {
                        binding.name.setText(bean.getLocalName().substring(0, 1));
                    }
                    String mPkid = bean.getContactId();
                    // Contact id "0" becomes an empty string before it is passed on, so the
                    // fragments send an empty contactId.
                    if ("0".equals(bean.getContactId())) {
                        mPkid = "";
                    }
                    // Only homeFragment also receives the event's js value.
                    if (homeFragment != null) {
                        homeFragment.setContactId(mPkid, js);
                    }
                    if (huangLiFragment != null) {
                        huangLiFragment.setContactId(mPkid);
                    }
                    if (zeriFragment != null) {
                        zeriFragment.setContactId(mPkid);
                    }
                }
                break;
            // Moves to position 1 and highlights the second tab, the same as tapping yunshiTv.
            case "gohuangli":
                binding.viewpager.setCurrentItem(1);
                initYunShi();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem fires onPageSelected only when the page actually changes. Each tab case
        // therefore also restyles the tabs directly, which covers a tap on the page already shown.
        switch (v.getId()) {

            case R.id.backFl:
                this.finish();
                break;
            case R.id.huangliTv:
                initHuangLi();
                binding.viewpager.setCurrentItem(0);
                break;
            case R.id.yunshiTv:
                binding.viewpager.setCurrentItem(1);//这是点击运势按钮
                initYunShi();
                break;
            case R.id.zeriTv:
                binding.viewpager.setCurrentItem(2);
                initZeri();
                break;
        }

    }

    /**
     * Each init method gives one tab bold white text and a visible underline view, and gives the
     * other two pink text and GONE underlines. The visibility checks skip setting a value that is
     * already in place.
     */
    private void initHuangLi() {
        binding.huangliTv.getPaint().setFakeBoldText(true);
        binding.huangliTv.setTextColor(getResources().getColor(R.color.white));
        binding.yunshiTv.getPaint().setFakeBoldText(false);
        binding.yunshiTv.setTextColor(getResources().getColor(R.color.pink));
        binding.zeriTv.getPaint().setFakeBoldText(false);
        binding.zeriTv.setTextColor(getResources().getColor(R.color.pink));
        if (binding.huangliV.getVisibility() != View.VISIBLE) {
            binding.huangliV.setVisibility(View.VISIBLE);
        }
        if (binding.yunshiV.getVisibility() != View.GONE) {
            binding.yunshiV.setVisibility(View.GONE);
        }
        if (binding.zeriV.getVisibility() != View.GONE) {
            binding.zeriV.setVisibility(View.GONE);
        }
    }

    private void initYunShi() {
        binding.huangliTv.getPaint().setFakeBoldText(false);
        binding.huangliTv.setTextColor(getResources().getColor(R.color.pink));
        binding.yunshiTv.getPaint().setFakeBoldText(true);
        binding.yunshiTv.setTextColor(getResources().getColor(R.color.white));
        binding.zeriTv.getPaint().setFakeBoldText(false);
        binding.zeriTv.setTextColor(getResources().getColor(R.color.pink));
        if (binding.huangliV.getVisibility() != View.GONE) {
            binding.huangliV.setVisibility(View.GONE);
        }
        if (binding.yunshiV.getVisibility() != View.VISIBLE) {
            binding.yunshiV.setVisibility(View.VISIBLE);
        }
        if (binding.zeriV.getVisibility() != View.GONE) {
            binding.zeriV.setVisibility(View.GONE);
        }
    }

    private void initZeri() {
        binding.huangliTv.getPaint().setFakeBoldText(false);
        binding.huangliTv.setTextColor(getResources().getColor(R.color.pink));
        binding.yunshiTv.getPaint().setFakeBoldText(false);
        binding.yunshiTv.setTextColor(getResources().getColor(R.color.pink));
        binding.zeriTv.getPaint().setFakeBoldText(true);
        binding.zeriTv.setTextColor(getResources().getColor(R.color.white));
        if (binding.huangliV.getVisibility() != View.GONE) {
            binding.huangliV.setVisibility(View.GONE);
        }
        if (binding.yunshiV.getVisibility() != View.GONE) {
            binding.yunshiV.setVisibility(View.GONE);
        }
        if (binding.zeriV.getVisibility() != View.VISIBLE) {
            binding.zeriV.setVisibility(View.VISIBLE);
        }
    }

    public class TabFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private FragmentManager fragmentManager;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Keeps the activity's own list, so getItem returns the same instances the activity's
            // fields point to.
            this.fragments = fragments;
        }

        //返回当前的Fragment对象
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        //不销毁Fragment，保留页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        //返回一共有多少个Fragment
        @Override
        public int getCount() {
            // Fixed at three, so the list must hold at least three fragments; with fewer, getItem
            // throws IndexOutOfBoundsException.
            return 3;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared statics so that a later entry without a "day" extra does not see this
        // screen's day.
        days = "";
        if (typeFace != null) {
            typeFace = null;
            System.gc();
        }
        TimeUtils.dataStr = null;
        EventBus.getDefault().unregister(this);
    }
}
