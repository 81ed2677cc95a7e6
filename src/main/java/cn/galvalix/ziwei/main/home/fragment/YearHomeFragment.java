/*
 * Shows the yearly fortune page: a pull-to-refresh scroll view holding a year energy strip, a year
 * analysis, daily tips, this year's energy, a major-period analysis, a report banner and a VIP
 * banner, each filled by its own helper view object. yearFate posts the default request parameters
 * plus a liuNian value. The response comes back through the base class handler to setMessage,
 * which passes it to setMonthFateData. Requests start from a pull-down, from onResume when AppData
 * flags an update, from onActivityResult after the pay screen reports an update, and from taps on
 * the year strip. setMonthFateData shows a section only when its key is present in a successful
 * response.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.fragment.year.AllYearEnergyView;
import cn.galvalix.ziwei.main.home.fragment.year.DayunYearEnergyView;
import cn.galvalix.ziwei.main.home.fragment.year.ThisYearEnergyView;
import cn.galvalix.ziwei.main.home.fragment.year.YearDailyView;
import cn.galvalix.ziwei.main.home.fragment.year.YearJixiView;
import cn.galvalix.ziwei.main.home.fragment.year.YearTopAdapter;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class YearHomeFragment extends BaseFragment {

    private HomeItemTitleNoMoreView allYearEnergyTitle, yearDailyTitle, yearJixiTitle, thisYearEnergyTitle, dayunEnergyTitle;
    public static final String ARGUMENT = "ARGUMENT";
    /**
     * Message code that routes the yearFate response to its branch in setMessage.
     */
    private static final int HANDLER_CODE_New_Home = 0x6f;
    private ScrollView mScrollView;
    private AllYearEnergyView allYearEnergyView;
    private YearJixiView yearJixiView;
    private YearDailyView yearDailyView;
    private ThisYearEnergyView thisYearEnergyView;
    private DayunYearEnergyView dayunEnergyView;
    private PullToRefreshScrollView svPullScrollView;
    /**
     * Request code passed with the VIP banner click; onActivityResult reloads the year data only
     * for a result with this code whose Intent carries isUpdate=true.
     */
    public static final int REQUESETCODE_YEAR_MONTH_PAY = 0x73;

    /**
     * Builds the fragment with the given string stored in its arguments Bundle under ARGUMENT.
     */
    public static YearHomeFragment createFragment(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        YearHomeFragment fragment = new YearHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and the mAllView.findViewById calls in
        // initViewAndClick and setMonthFateData search this root.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // initView must have run before any response arrives, because setMessage uses
        // svPullScrollView and the section views that initView creates.
        initData();
        initView();

        initBack();

        return mAllView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            Log.i("hidden--->", "YearHomeFragment--true");
        } else {
            Log.i("hidden--->", "YearHomeFragment--false");
        }

        // Apart from logging the new state, hiding and showing are left entirely to the base
        // class.
        super.onHiddenChanged(hidden);

    }


    @Override
    protected void initView() {

        initViewAndClick();
    }

    @SuppressLint("CutPasteId")
    private void initViewAndClick() {
        // Each section object wraps its own sub-layout. The titles for the analysis, daily and
        // this-year sections are built later in setMonthFateData because their text starts with
        // the year.
        allYearEnergyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.all_year_energy_title), getResources().getString(R.string.year_energy_title));
        allYearEnergyView = new AllYearEnergyView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.all_year_energy_layout));

        yearJixiView = new YearJixiView(getActivity(), mAllView.findViewById(R.id.all_year_jixi_energy_content));

        //年度每日提示
        yearDailyView = new YearDailyView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.year_daily_layout));

        //今年年度能量
        thisYearEnergyView = new ThisYearEnergyView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.this_year_energy_content));

        // 大运年度能量
        dayunEnergyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.year_dayun_energy_title), getResources().getString(R.string.dayun_energy_text));
        dayunEnergyView = new DayunYearEnergyView(getChildFragmentManager(), getActivity(), mAllView.findViewById(R.id.year_dayun_energy_content));

        initPullView();



    }

    @SuppressLint("NewApi")
    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_pull_scrollview);
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 只允许下拉
        svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull always reloads the current year from Tools.getYear, not the year last
                // picked in the strip.
                yearFate(String.valueOf(Tools.getYear()));
            }
        });
        svPullScrollView.getRefreshableView();
        mScrollView = svPullScrollView.getRefreshableView();

        // View.OnScrollChangeListener needs API 23, so on older devices scrolling here never hides
        // or shows the top bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The top bar hides on a downward step of more than 20 px once past 600, and
                    // shows on an upward step of more than 20 px below 300. For example, 580→610
                    // hides it and 320→290 shows it, while a 10 px step, or any position from 300
                    // to 600, changes nothing.
                    if (scrollY - oldScrollY > 20 && scrollY > 600) {
                        HomePageFragment.hideTop();
                    }
                    if (oldScrollY - scrollY > 20 && scrollY < 300) {
                        HomePageFragment.showTop();
                    }
                }
            });
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay flow's request code is handled; a null Intent or a missing isUpdate extra
        // leaves the page unchanged.
        if (requestCode == REQUESETCODE_YEAR_MONTH_PAY) {
            if (null != data && data.getBooleanExtra("isUpdate", false)) {
                yearFate(String.valueOf(Tools.getYear()));
            }
        }
    }

    /**
     * Callers pass either the current year or a strip item's liuNianIndex, and the reply reaches
     * setMessage with what equal to HANDLER_CODE_New_Home.
     */
    public void yearFate(String liuNian) {
        List<BasicNameValuePair> nameValuePairs = HttpHandler.getDefultParams();
        nameValuePairs.add(new BasicNameValuePair("liuNian", liuNian));
        HttpHandler.httpPost("https://nginx.fortune-app.example//home/yearFate", nameValuePairs, handler, HANDLER_CODE_New_Home);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("yearHome-->", "onResume");
        // The flag is cleared before the request, so one set flag triggers one reload however many
        // times the fragment resumes.
        if (AppData.isUpdateYearData()) {
            AppData.setUpdateYearData(false);
            yearFate(String.valueOf(Tools.getYear()));
        }


    }


    /**
     * Set to true on every successful year response.
     */
    private boolean isClickAllYear = true;
    /**
     * Records the strip position whose tap last triggered a reload.
     */
    private int lastPosition = -1;

    @Override
    protected void setMessage(Message msg) {
        // This runs first for every message code, including codes the switch ignores, so the pull
        // indicator always stops.
        svPullScrollView.onRefreshComplete();
        switch (msg.what) {
            case Integer.MIN_VALUE:
                break;
            case HANDLER_CODE_New_Home:
                setMonthFateData(msg.obj.toString());
                break;

        }
    }

    private void setMonthFateData(String json) {

        // A result that is not OK leaves every section as it was.
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            isClickAllYear = true;
            if (null != result.JsonBody.optJSONArray("yearFateEnergys")) {

                // The all-year section is filled first, and each later title prepends
                // allYearEnergyView.year as it stands after this call.
                showView(R.id.all_year_energy_title);
                showView(R.id.all_year_energy_layout);

                allYearEnergyView.setData(result.JsonBody.optJSONArray("yearFateEnergys"));
            }
            if (null != result.JsonBody.optJSONObject("yearjiexi")) {
                // getResources needs the fragment to be attached. When it is not, the title is not
                // rebuilt, but the section is still shown and filled.
                if (isAdded()) {
                    yearJixiTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.all_year_jixi_energy_title), allYearEnergyView.year + getResources().getString(R.string.year_jixi_text));
                }
                showView(R.id.all_year_jixi_energy_title);
                showView(R.id.all_year_jixi_energy_content);

                yearJixiView.setData(result.JsonBody.optJSONObject("yearjiexi"));
            }
            if (null != result.JsonBody.optJSONArray("yearDailyQuestion")) {

                showView(R.id.year_daily_layout);
                showView(R.id.year_daily_title);

                yearDailyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.year_daily_title), allYearEnergyView.year + getResources().getString(R.string.year_daily_text));
                yearDailyView.setData(result.JsonBody.optJSONArray("yearDailyQuestion"), allYearEnergyView.year);
            }
            if (null != result.JsonBody.optJSONArray("yearEnergy")) {

                showView(R.id.this_year_energy_title);
                showView(R.id.this_year_energy_content);

                thisYearEnergyTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.this_year_energy_title), allYearEnergyView.year + getResources().getString(R.string.year_energy_text));
                thisYearEnergyView.setData(result.JsonBody.optJSONArray("yearEnergy"));
            }
            if (null != result.JsonBody.optJSONArray("dayunjiexi")) {

                showView(R.id.year_dayun_energy_content);
                showView(R.id.year_dayun_energy_title);

                dayunEnergyView.setData(result.JsonBody.optJSONArray("dayunjiexi"));
            }
            if (null != result.JsonBody.optString("dayunjiexiPic")) {

                showView(R.id.ll_must_report);

                // Tapping the banner opens the DLTC target when the user's pkId matches the fixed
                // value, and DYBG for everyone else.
                AppData.displayDownloadImageOriginal(result.JsonBody.optString("dayunjiexiPic"), (ImageView) findViewById(R.id.year_report_banner));
                findViewById(R.id.year_report_banner).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("339344".equals(UserInfo.getInstance().getPkId())) {
                            HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                        } else {
                            HomeTools.toDiffActivity(getActivity(), "DYBG", null);
                        }
                    }
                });
            }

            // The VIP banner starts hidden and is shown only to users who are not diamond VIP. Its
            // tap passes REQUESETCODE_YEAR_MONTH_PAY, so a returned result flagged isUpdate
            // reloads this page.
            findViewById(R.id.image_vip).setVisibility(View.GONE);
            if (!UserInfo.getInstance().isDiamondVIP()) {
                findViewById(R.id.image_vip).setVisibility(View.VISIBLE);
                AppData.displayDownloadImageOriginal("http://image.fortune-app.example/data/sys/report/jieming_new_huiyuan.png", (ImageView) findViewById(R.id.image_vip));
                findViewById(R.id.image_vip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("339344".equals(UserInfo.getInstance().getPkId())) {
                            HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                        } else {
                            HomeTools.toDiffActivity(getActivity(), "HUIYUAN", String.valueOf(REQUESETCODE_YEAR_MONTH_PAY));
                        }
                    }
                });

            } else {
                findViewById(R.id.image_vip).setVisibility(View.GONE);
            }
            // Without a strip adapter, only the item-click wiring is skipped; every section above
            // has already been updated.
            if (null == allYearEnergyView.yearTopAdapter) {
                return;
            }

            allYearEnergyView.yearTopAdapter.setOnItemClickListener(new YearTopAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                    } else {
                            // A tap on the position that allYearEnergyView reports as last
                            // selected does nothing. Any other tap reloads with that item's
                            // liuNianIndex; for example, position 2 requests the index of the
                            // third entry.
                            if (position != allYearEnergyView.lastPosition) {
                                lastPosition = position;
                                yearFate(allYearEnergyView.yearTopAdapter.getFateEnergys().get(position).getLiuNianIndex() + "");
                            }

                    }
                }
            });


        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.year_home_fragment_layout;
    }

}
