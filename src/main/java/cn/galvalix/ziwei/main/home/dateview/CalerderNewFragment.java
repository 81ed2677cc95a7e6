/*
 * Hosts a four-page ViewPager of child fragments under a row of four tab labels, and keeps the
 * highlighted label, the visible indicator bar and the status bar style in step with the current
 * page. onViewCreated builds the pages, wires the tab clicks and listens for swipes. Both paths
 * end in one of four init methods, each of which repaints all four labels so that one is bold and
 * white with its indicator shown. The status bar is restyled through ImmersionBar on creation, in
 * setActivity and whenever the fragment is shown again, and released when its view is destroyed.
 * The static TimeUtils.dataStr is set to the current time when the view is built and cleared to
 * null in onDestroy.
 */
package cn.galvalix.ziwei.main.home.dateview;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.databinding.FragmentPermanentCalendarNewBinding;
import cn.galvalix.ziwei.jieming.fragment.ClassroomHomeFragment;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.utils.TimeUtils;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CalerderNewFragment extends Fragment implements View.OnClickListener {
    /**
     * Generated binding created in onCreateView; every label, indicator and the pager are reached
     * through it, so none of the init methods may run before onCreateView.
     */
    FragmentPermanentCalendarNewBinding binding;
    private Typeface typeFace;
    private ZeriFragment zeriFragment;
    private HomeFragment homeFragment;
    private HuangLiFragment huangLiFragment;
    private MainActivity activity;
    /**
     * Replaced by a new instance each time the status bar is restyled; only the most recent one is
     * destroyed in onDestroyView.
     */
    private ImmersionBar mImmersionBar;
    private ClassroomHomeFragment classroomHomeFragment;

    /**
     * ImmersionBar is bound to getActivity(), not to the passed activity, so this needs the
     * fragment to be attached already.
     */
    public void setActivity(MainActivity activity) {
        this.activity = activity;
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar
                .statusBarDarkFont(false)
                .statusBarColor(R.color.text_red_color)
                .init();
    }

    /**
     * Position order for the adapter: 0 classroom, 1 home, 2 HuangLi, 3 Zeri. The list is never
     * cleared, so a rebuilt view appends four more entries; the adapter's fixed count of 4 means
     * only the first four are ever requested.
     */
    List<Fragment> list = new ArrayList<>();
    public static String days = "";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreate normally sets it, but the guard keeps destroy from running on null.
        if (mImmersionBar!=null){
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar
                .statusBarDarkFont(false)
                .statusBarColor(R.color.text_red_color)
                .init();
    }

    @Override
    @SuppressLint("ResourceType")
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar belongs to the activity, so its style is applied again each time this
        // fragment is shown after a hide; hiding itself changes nothing.
        if (!hidden){
            mImmersionBar = ImmersionBar.with(getActivity());
            mImmersionBar
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.text_red_color)
                    .init();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_permanent_calendar_new, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The date is stored before the pages are created below.
            TimeUtils.dataStr=TimeUtils.getCurrentTimeNew();
            binding.backFl.setOnClickListener(this);
            binding.huangliTv.setOnClickListener(this);
            binding.yunshiTv.setOnClickListener(this);
            binding.zeriTv.setOnClickListener(this);
            binding.keTangTv.setOnClickListener(this);
            // The name and back areas are hidden, leaving only the tab row and the pager visible.
            binding.nameFl.setVisibility(View.GONE);
            binding.backFl.setVisibility(View.GONE);
            // Loaded from assets each time the view is built; if this throws, the catch below
            // skips everything after it, including the pager setup.
            typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/kaiti.TTF");
            binding.name.setTypeface(typeFace);
            classroomHomeFragment = new ClassroomHomeFragment();
            homeFragment = new HomeFragment();
            huangLiFragment = new HuangLiFragment();
            zeriFragment = new ZeriFragment();
            list.add(classroomHomeFragment);
            list.add(homeFragment);
            list.add(huangLiFragment);
            list.add(zeriFragment);

            // The child fragment manager makes the pages belong to this fragment, so they follow
            // its lifecycle rather than the activity's.
            TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(), list);
            binding.viewpager.setAdapter(adapter);
            binding.viewpager.setCurrentItem(0);
            binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                // Page to tab mapping: 0 keTangTv, 1 huangliTv, 2 yunshiTv, 3 zeriTv. For example,
                // swiping to page 2, which holds HuangLiFragment, highlights yunshiTv.
                public void onPageSelected(int arg0) {
                    switch (arg0) {
                        case 0:
                            initKetang();
                            break;
                        case 1:
                            initHuangLi();
                            break;
                        case 2:
                            initYunShi();
                            break;
                        case 3:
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

        } catch (Exception e) {
            // Any failure during setup is only printed, which can leave the pager without an
            // adapter or listener.
            e.printStackTrace();
        }
    }

    /**
     * Serves pages straight from the shared list by position. Because destroyItem is overridden
     * with an empty body, pages that scroll off are never detached, so every page stays in the
     * manager once it has been created.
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

        /**
         * Fixed at 4, so the list must hold at least four entries or getItem throws
         * IndexOutOfBoundsException.
         */
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /**
     * Each label jumps to its page and repaints. setCurrentItem also fires onPageSelected when the
     * page actually changes, so the repaint may run twice; both runs give the same state, so their
     * order does not matter.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.huangliTv:
                initHuangLi();
                binding.viewpager.setCurrentItem(1);
                break;
            case R.id.yunshiTv://运势
                binding.viewpager.setCurrentItem(2);
                initYunShi();
                break;
            case R.id.zeriTv://择日
                binding.viewpager.setCurrentItem(3);
                initZeri();
                break;
            case R.id.keTangTv://课堂
                initKetang();
                binding.viewpager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    /**
     * Sets all four labels (bold and white for the chosen one, plain and pink for the rest) and
     * all four indicator bars. Each visibility is written only when it differs from the target.
     */
    private void initKetang(){
        binding.keTangTv.getPaint().setFakeBoldText(true);
        binding.keTangTv.setTextColor(getResources().getColor(R.color.white));
        binding.huangliTv.getPaint().setFakeBoldText(false);
        binding.huangliTv.setTextColor(getResources().getColor(R.color.pink));
        binding.yunshiTv.getPaint().setFakeBoldText(false);
        binding.yunshiTv.setTextColor(getResources().getColor(R.color.pink));
        binding.zeriTv.getPaint().setFakeBoldText(false);
        binding.zeriTv.setTextColor(getResources().getColor(R.color.pink));

        if (binding.ketangV.getVisibility() != View.VISIBLE) {
            binding.ketangV.setVisibility(View.VISIBLE);
        }
        if (binding.huangliV.getVisibility() != View.GONE) {
            binding.huangliV.setVisibility(View.GONE);
        }
        if (binding.yunshiV.getVisibility() != View.GONE) {
            binding.yunshiV.setVisibility(View.GONE);
        }
        if (binding.zeriV.getVisibility() != View.GONE) {
            binding.zeriV.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as initKetang with huangliTv chosen; the keTang label and bar are reset at the
     * end instead of the start.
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
        binding.keTangTv.getPaint().setFakeBoldText(false);
        binding.keTangTv.setTextColor(getResources().getColor(R.color.pink));
        if (binding.ketangV.getVisibility() != View.GONE) {
            binding.ketangV.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses yunshiTv and its bar, and resets the other three labels and bars.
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
        binding.keTangTv.getPaint().setFakeBoldText(false);
        binding.keTangTv.setTextColor(getResources().getColor(R.color.pink));
        if (binding.ketangV.getVisibility() != View.GONE) {
            binding.ketangV.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses zeriTv and its bar, and resets the other three labels and bars.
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
        binding.keTangTv.getPaint().setFakeBoldText(false);
        binding.keTangTv.setTextColor(getResources().getColor(R.color.pink));
        if (binding.ketangV.getVisibility() != View.GONE) {
            binding.ketangV.setVisibility(View.GONE);
        }
    }

    /**
     * The typeface reference is dropped and a collection is requested. dataStr is cleared to null,
     * so any reader after this point gets null until onViewCreated or PermanentCalendarActivity
     * sets it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (typeFace != null) {
            typeFace = null;
            System.gc();
        }
        TimeUtils.dataStr = null;
    }
}
