/*
 * Shows a shop page with three tabs, each a FengItemFragment list built from the same floor
 * category and a different product type, swapped inside this fragment's own flContent container.
 * onCreateView inflates the layout, then initView removes leftover child fragments, creates the
 * three lists, binds the tab views and selects the first tab, and initListener then wires the
 * tabs. Each tab click resets all three tab headers, highlights the clicked one and calls
 * showFragment. showFragment hides the fragment held in currentFragment and adds or shows the new
 * one.
 */
package cn.galvalix.ziwei.shop;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;

public class FengLuckyFragment extends BaseFragment {
    /**
     * Key under which createFragment stores its string in the arguments bundle.
     */
    public static final String ARGUMENT = "ARGUMENT";
    private LinearLayout ll_huajie,ll_adjust,ll_energy;
    private ImageView iv_huajie,iv_adjust,iv_energy;
    private TextView tv_huajie,tv_adjust,tv_energy;
    /**
     * Set to 0 by initView, which shows fg1 first on each view creation, so the first click on the
     * first tab does nothing.
     */
    private int lastClick = 0;
    private FragmentManager fManager;
    private FengItemFragment fg1,fg2,fg3;
    private FragmentManager manager;
    /**
     * Starts as a plain Fragment that was never added, so the first showFragment call has
     * something to hide and still sees it as different from fg1.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * Passed as the first constructor argument to all three tab lists, so they share one floor
     * category and differ only in product type.
     */
    private String floorCatagoryType="environmentKYFloor";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters set on the layout's root are not applied
        // by the inflater.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        // initView must run before initListener, because it assigns the tab layouts that
        // initListener attaches click handlers to; without it those fields would still be null.
        initView();
        initListener();
        initBack();
        return mAllView;
    }

    private void showItemFragment() {
        FragmentTransaction transaction = fManager.beginTransaction();

        hideAllFragment(transaction);
    }


    /**
     * 初始化监听器
     */
    private void initListener() {
        ll_huajie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the tab already selected is ignored. Example: starting on the first
                // tab, a click on the third sets lastClick to 2, resets all headers, shows fg3 and
                // turns the energy icon and text to their selected look; a second click on the
                // third tab then does nothing.
                if(lastClick != 0){
                    lastClick = 0;
                    // Resetting every header first means only the clicked tab ends up highlighted,
                    // whichever tab was selected before.
                    setNormalTitle();
                    showItemFragment();
                    showFragment(fg1);
                    iv_huajie.setImageResource(R.drawable.icon_huajie_select);
                    setSelectTitle(tv_huajie);
                }
            }
        });
        ll_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lastClick != 1){
                    lastClick = 1;
                    setNormalTitle();
                    showItemFragment();
                    showFragment(fg2);
                    iv_adjust.setImageResource(R.drawable.icon_adjust_select);
                    setSelectTitle(tv_adjust);
                }
            }
        });
        ll_energy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lastClick != 2){
                    lastClick = 2;
                    setNormalTitle();
                    showItemFragment();
                    showFragment(fg3);
                    iv_energy.setImageResource(R.drawable.icon_energy_select);
                    setSelectTitle(tv_energy);
                }
            }
        });
    }

    /**
     *  设置普通title
     *  化解、调整、能量
     */
    private void setNormalTitle(){
        // Each tab header is an icon plus a label; all three go back to the normal icon and the
        // inactive text color here, and callers then highlight one.
        iv_huajie.setImageResource(R.drawable.icon_huajie_normal);
        tv_huajie.setTextColor(getResources().getColor(R.color.text_unact_color));
        iv_adjust.setImageResource(R.drawable.icon_adjust_normal);
        tv_adjust.setTextColor(getResources().getColor(R.color.text_unact_color));
        iv_energy.setImageResource(R.drawable.icon_energy_normal);
        tv_energy.setTextColor(getResources().getColor(R.color.text_unact_color));
    }

    /**
     *  改变选中的title字体颜色
     */
    private void setSelectTitle(TextView textView){
        // Only the label color changes here; callers set the matching selected icon themselves.
        textView.setTextColor(getResources().getColor(R.color.text_red_color));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feng_lucky;
    }

    @Override
    protected void initView() {
        // fManager and manager both are this page's own child manager: the shop's other pages have an
        // flContent too, and the tabs' lists go into this page's.
        fManager = getChildFragmentManager();
        manager = getChildFragmentManager();
        // The lists the system restored after a turned screen (all with the first tab's values), or
        // an earlier view of this page left, go: the three new ones below take their place.
        FragmentTransaction old = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            old.remove(fragment);
        }
        old.commit();
        // The second argument picks the product type for each tab. The three fragments are created
        // on each view creation and reused while the view lasts.
        fg1 = new FengItemFragment(this.floorCatagoryType,"huajiebixiongPType");
        fg2 = new FengItemFragment(this.floorCatagoryType,"tiaozhenqujiPType");
        fg3 = new FengItemFragment(this.floorCatagoryType,"nengliangkaiyunPType");
        //findViewById
        ll_huajie = (LinearLayout) findViewById(R.id.ll_huajie);
        iv_huajie = (ImageView) findViewById(R.id.iv_huajie);
        tv_huajie = (TextView) findViewById(R.id.tv_huajie);
        ll_adjust = (LinearLayout) findViewById(R.id.ll_adjust);
        iv_adjust = (ImageView) findViewById(R.id.iv_adjust);
        tv_adjust = (TextView) findViewById(R.id.tv_adjust);

        ll_energy = (LinearLayout) findViewById(R.id.ll_energy);
        iv_energy = (ImageView) findViewById(R.id.iv_energy);
        tv_energy = (TextView) findViewById(R.id.tv_energy);
        //初始化fragment
        setNormalTitle();
        setSelectTitle(tv_huajie);
        iv_huajie.setImageResource(R.drawable.icon_huajie_select);
        lastClick = 0;
        showFragment(fg1);
    }

    private void showFragment(Fragment fragment) {
        // Asking for the fragment that is already current does nothing.
        if (currentFragment != fragment) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.hide(currentFragment);
            currentFragment = fragment;
            // Each list is added to flContent once, on its first display; later switches only hide
            // and show it, so the list stays alive while this page's view lasts.
            if (!fragment.isAdded()) {
                ft.add(R.id.flContent, fragment).show(fragment).commit();
            } else {
                ft.show(fragment).commit();
            }
        }
    }

    /**
     * 隐藏所有fragment
     *
     * @param fragmentTransaction
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // The null checks cover calls made before initView has created the three fragments.
        if (fg1 != null) {
            fragmentTransaction.hide(fg1);
        }
        if (fg2 != null) {
            fragmentTransaction.hide(fg2);
        }
        if (fg3 != null) {
            fragmentTransaction.hide(fg3);
        }
    }

    @Override
    protected void setMessage(Message msg) {
    }

    /**
     * Builds a new instance carrying str in its arguments under ARGUMENT.
     */
    public static FengLuckyFragment createFragment(String str) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, str);
        FengLuckyFragment fragment = new FengLuckyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
