/*
 * Full-screen calendar with three pager pages and three tab labels. It can be opened with a "day"
 * extra, which seeds TimeUtils.dataStr and the static days before any page is built; without it,
 * the current time is used. Pages that the FragmentManager already holds are reused, so the fields
 * point at the fragments actually on screen. Tab clicks and swipes both route to one of three init
 * methods that bold and whiten the chosen label and show only its indicator. The activity stays
 * registered on the default EventBus until onDestroy, where it also resets the two statics.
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

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.databinding.ActivityPermanentCalendarNewBinding;
import cn.galvalix.ziwei.event.HuangLiEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PermanentCalendarActivity extends BaseFullActivity implements View.OnClickListener{
    ActivityPermanentCalendarNewBinding binding;
    private Typeface typeFace;
    private ZeriFragment zeriFragment;
    private HomeFragment homeFragment;
    private HuangLiFragment huangLiFragment;
    List<Fragment> list = new ArrayList<>();
    /**
     * Stays "" unless the activity was opened with a non-empty "day" extra; onDestroy resets it to
     * "".
     */
    public static String days = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy; otherwise the bus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this);
        String day = getIntent().getStringExtra("day");
        // isEmpty covers both a missing extra (null) and "". For example, with no extra, dataStr
        // gets the current time and days stays "".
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
        typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/kaiti.TTF");
        binding.name.setTypeface(typeFace);
        // getNameXing() is shown only when UserInfo exists and the value is non-empty; otherwise
        // the layout's own text stays.
        if (UserInfo.getInstance() != null) {
            if (!TextUtils.isEmpty(UserInfo.getInstance().getNameXing())) {
                binding.name.setText(UserInfo.getInstance().getNameXing());
            }
        }
        // After recreation, the FragmentManager restores the pager fragments under their adapter
        // tags, and FragmentPagerAdapter reattaches those without calling getItem. Reusing them
        // keeps the three fields pointing at the visible instances, so setContactId reaches them.
        // A missing or wrong-typed fragment falls back to a new one. This must follow
        // setContentView because the tag needs the pager's id.
        Fragment restored = findPagerFragment(0);
        homeFragment = restored instanceof HomeFragment ? (HomeFragment) restored : new HomeFragment();
        restored = findPagerFragment(1);
        huangLiFragment = restored instanceof HuangLiFragment ? (HuangLiFragment) restored : new HuangLiFragment();
        restored = findPagerFragment(2);
        zeriFragment = restored instanceof ZeriFragment ? (ZeriFragment) restored : new ZeriFragment();
        list.add(homeFragment);
        list.add(huangLiFragment);
        list.add(zeriFragment);

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), list);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.setCurrentItem(0);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Page to tab mapping: 0 huangliTv, 1 yunshiTv, 2 zeriTv.
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        initHuangLi();
                        break;
                    case 1:
                        initYunShi();
                        break;
                    case 2:
                        initZeri();
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        binding.nameFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header name area opens MineHePanActivity with "userTypes" set to "huangli".
                Intent intent = new Intent(PermanentCalendarActivity.this, MineHePanActivity.class);
                intent.putExtra("userTypes", "huangli");
                startActivity(intent);
            }
        });
    }

    private Fragment findPagerFragment(int position) {
        // Rebuilds the tag FragmentPagerAdapter gives its pages; for example, a pager id of 42 and
        // position 1 give "android:switcher:42:1".
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewpager.getId() + ":" + position);
    }

    /**
     * Serves pages from the list by position. The empty destroyItem keeps every created page
     * attached.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mlist;
        private FragmentManager fragmentManager;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.mlist = list;

        }

        @Override
        public Fragment getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching the three entries added in onCreate.
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * With the default thread mode, this runs on the thread that posted the event, and it updates
     * views directly.
     */
    @Subscribe
    public void onHuangLiEvent(HuangLiEvent event) {
        ContactInfoModel bean;
        switch (event.getType()) {
            case "user":
                bean = event.getBean();
                String js = event.getJs();
                if (bean != null) {
                    // Shows only the first character of the contact's local name; an empty name
                    // leaves the current text unchanged.
                    if (bean.getLocalName().length() > 0) {
                        binding.name.setText(bean.getLocalName().substring(0, 1));
                    }
                    String cid = bean.getContactId();
                    // A contact id of "0" is passed to the pages as an empty string, so "0"
                    // becomes "" and "15" stays "15". The js value goes only to homeFragment.
                    if ("0".equals(bean.getContactId())) {
                        cid = "";
                    }
                    if (homeFragment != null) {
                        homeFragment.setContactId(cid,js);
                    }
                    if (huangLiFragment != null) {
                        huangLiFragment.setContactId(cid);
                    }
                    if (zeriFragment != null) {
                        zeriFragment.setContactId(cid);
                    }
                }
                break;
            case "gohuangli":
                // Has the same effect as tapping yunshiTv: page 1 is shown and yunshiTv is
                // highlighted.
                binding.viewpager.setCurrentItem(1);
                initYunShi();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // backFl closes the activity. The tab cases change the page and repaint; onPageSelected
        // repaints again with the same result when the page actually changes.
        switch (view.getId()) {
            case R.id.backFl:
                finish();
                break;
            case R.id.huangliTv:
                initHuangLi();
                binding.viewpager.setCurrentItem(0);
                break;
            case R.id.yunshiTv://运势
                binding.viewpager.setCurrentItem(1);
                initYunShi();
                break;
            case R.id.zeriTv://择日
                binding.viewpager.setCurrentItem(2);
                initZeri();
                break;
            default:
                break;
        }
    }

    /**
     * Highlights huangliTv and shows only its bar; the other two labels go plain and pink. Each
     * visibility is written only when it differs.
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

    /**
     * Highlights yunshiTv and shows only its bar, resetting the other two.
     */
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

    /**
     * Highlights zeriTv and shows only its bar, resetting the other two.
     */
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

    @Override
    protected void onDestroy() {
        // Both statics are reset here. CalerderNewFragment also writes dataStr, so destroying this
        // activity nulls the value whichever of the two set it last.
        super.onDestroy();
        days = "";
        if (typeFace != null) {
            typeFace = null;
            System.gc();
        }
        TimeUtils.dataStr = null;
        EventBus.getDefault().unregister(this);
    }
}
