/*
 * Shows today's compatibility page for a saved contact. On every resume and every pull-down
 * refresh it posts the contact id from shared preferences; the reply comes back through the base
 * fragment's handler into setMessage, which stops the refresh spinner and passes the JSON to
 * setHePanInfo. setHePanInfo reads fixed slots of the result array and fills four title/content
 * sections, showing each one only when its slot holds data. onClickInFragment reads the contact id
 * and relation type from the same preferences on each click, sets hePanType, and routes to the
 * chart, match, fate, question or report screens. The pay dialog helpers map hePanType to their
 * texts too, and only a click assigns it.
 */
package cn.galvalix.ziwei.main.home.our;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.hepan.HePanDetailActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoActivity;
import cn.galvalix.ziwei.main.dialog.HepanCommentDialog;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.fragment.HomeItemTitleNoMoreView;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.mine.hisFate.HisFateActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class OurTodayFragment extends BaseFragment {

    /**
     * Bundle key under which createFragment stores its string parameter.
     */
    public static final String ARGUMENT = "ARGUMENT";
    /**
     * The what-code given to httpPost and matched in setMessage; setMessage ignores any other
     * code, though it still ends the refresh first.
     */
    private static final int HANDLER_CODE_HEPAN_INFO = 1;
    private static final int HANDLER_CODE_Month_Power = 2;

    /**
     * Picks the pay dialog title by hePanType: 9, 10 and 11 each map to their own string resource,
     * and any other value, including the initial 0, returns null, which goes to the dialog as is.
     */
    private SpannableStringBuilder getPayTitle() {
        switch (hePanType) {
            case 9:
                return new SpannableStringBuilder(getResources().getString(R.string.hepan_yinyuan_dialog_title));
            case 10:
                return new SpannableStringBuilder(getResources().getString(R.string.hepan_haoyou_dialog_title));
            case 11:
                return new SpannableStringBuilder(getResources().getString(R.string.hepan_baobao_dialog_title));
            default:
                return null;
        }
    }

    /**
     * Same mapping as getPayTitle but for the report name shown in the dialog; types other than 9
     * to 11 give null.
     */
    private SpannableStringBuilder getPayReportName() {
        switch (hePanType) {
            case 9:
                return new SpannableStringBuilder(getResources().getString(R.string.hepan_yinyuan_report_name));
            case 10:
                return new SpannableStringBuilder(getResources().getString(R.string.hepan_haoyou_report_name));
            case 11:
                return new SpannableStringBuilder(getResources().getString(R.string.hepan_baobao_report_name));
            default:
                return null;
        }
    }

    /**
     * Builds the match-report pay dialog with a fixed price text and wires its callbacks.
     * clickTianBi opens the report introduction for the current type. clickExples and the
     * first-pay callback both open the report flow with the same arguments as the non-VIP click
     * path.
     */
    private void showPayDilog() {
        ReportCenterDialogView view = ReportCenterDialogView.createHePanDialog(getActivity(), getPayTitle(), getPayReportName(), "￥198.00",
                getResources().getString(R.string.choose_hepan_taocao_content), getResources().getString(R.string.choose_hepan_taocao_title));
        view.show();
        view._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
            @Override
            public void clickTianBi() {
                toReportIntrcude();
            }

            @Override
            public void clickExples() {
                // contactId is joined to an empty string, so a null id is sent as the text "null"
                // rather than throwing.
                ReportTools.toReport(getActivity(), "", hePanType, false, true,
                        "" + contactId, -1, -1, "");
            }
        };
        view._FirstPayLisener = new ReportCenterDialogView.FirstPayLisener() {
            @Override
            public void pay() {
                ReportTools.toReport(getActivity(), "", hePanType, false, true,
                        "" + contactId, -1, -1, "");
            }
        };

    }

    /**
     * Only types 9, 10 and 11 add a ReportType extra; any other value starts the introduction
     * screen with no extra at all.
     */
    private void toReportIntrcude() {
        Intent intent = new Intent(getActivity(), ReportIntroduceActivity.class);
        switch (hePanType) {
            case 9:
                intent.putExtra("ReportType", 9);
                break;
            case 10:
                intent.putExtra("ReportType", 10);
                break;
            case 11:
                intent.putExtra("ReportType", 11);
                break;
        }
        startActivity(intent);
    }

    /**
     * Created once in initViewAndClick; the null check there keeps a second dialog from being
     * built when the view is inflated again.
     */
    private HepanCommentDialog dialog;
    /**
     * Each section pairs a title wrapper with a content view, both bound to views found in
     * mAllView; setHePanInfo fills the content and makes both visible.
     */
    private HomeItemTitleNoMoreView hepanTitle;
    private BabyHepanEnergyView hepanEnergyView;
    private HomeItemTitleNoMoreView loveHuajiTitle;
    private LoveHuajiView loveHuajiView;
    private HomeItemTitleNoMoreView yijiTitle;
    private BabyHepanYijiView yijiView;
    private HomeItemTitleNoMoreView babyWholeTitle;
    private BabyWholeDayView wholeDayView;

    private ScrollView mScrollView;
    private PullToRefreshScrollView svPullScrollView;

    /**
     * Report type shared by the click routes and pay helpers; 0 until onClickInFragment sets 9, 10
     * or 11.
     */
    int hePanType = 0;
    /**
     * Reloaded from preferences on every click; null before the first click, which matters to the
     * pay dialog callbacks.
     */
    String contactId;

    /**
     * The report clicks only read element 4, and only when the list holds more than four items;
     * with fewer, that test is skipped and diamond VIP status alone decides.
     */
    private List<BabyFiveObject> objects = new ArrayList<>();

    /**
     * Inflation must come first because initData, initView and initBack look views up in mAllView.
     * Inflating with a null parent means the root's layout_ attributes are not applied against a
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        mAllView = layoutInflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWaitDialog();
    }

    public static OurTodayFragment createFragment(String param) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, param);
        OurTodayFragment fragment = new OurTodayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        initViewAndClick();
    }

    /**
     * The pull scroll view is hidden while the section wrappers are bound and is shown again at
     * the end of initPullView.
     */
    @SuppressLint("CutPasteId")
    private void initViewAndClick() {
        hideView(R.id.home_pull_scrollview);
        hepanTitle = new HomeItemTitleNoMoreView(getActivity(),
                mAllView.findViewById(R.id.baby_hepan_title),
                getResources().getString(R.string.today_hepan_energy));
        hepanEnergyView = new BabyHepanEnergyView(getActivity(),
                mAllView.findViewById(R.id.baby_hepan_content));
        loveHuajiTitle = new HomeItemTitleNoMoreView(getActivity(),
                mAllView.findViewById(R.id.love_huaji_title),
                getResources().getString(R.string.today_hepan_huaji));
        loveHuajiView = new LoveHuajiView(getActivity(),
                mAllView.findViewById(R.id.love_huaji_content));
        yijiTitle = new HomeItemTitleNoMoreView(getActivity(),
                mAllView.findViewById(R.id.baby_jiyi_title),
                getResources().getString(R.string.today_hepan_yiji));
        yijiView = new BabyHepanYijiView(getActivity(),
                mAllView.findViewById(R.id.baby_jiyi_content));
        babyWholeTitle = new HomeItemTitleNoMoreView(getActivity(),
                mAllView.findViewById(R.id.baby_whole_day_title),
                getResources().getString(R.string.today_hepan_whole_day));
        wholeDayView = new BabyWholeDayView(getActivity(),
                mAllView.findViewById(R.id.baby_whole_day_content));

        if (dialog == null) {
            dialog = new HepanCommentDialog(getActivity());
            dialog.init();
        }

        // Must stay last: initPullView shows the scroll view hidden at the top of this method.
        initPullView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baby_today_fragment_layout;
    }

    /**
     * Preferences are read again on each click, so a contact switched elsewhere takes effect at
     * once. Example: a stored type of "宝宝" gives 11, while a missing or unmatched type keeps 10.
     */
    @Override
    protected void onClickInFragment(int view) {
        final SharedPreferences sharedPreferences = AppData.getSharedPreferences();
        contactId = sharedPreferences.getString("contactId", "");
        sharedPreferences.getString("typeNew", "");
        // Report type by relation: 9 lover, 10 friend (default), 11 baby
        hePanType = 10;
        switch (sharedPreferences.getString("type", "")) {
            case "爱人":
                hePanType = 9;
                break;
            case "朋友":
                hePanType = 10;
                break;
            case "宝宝":
                hePanType = 11;
                break;
        }
        switch (view) {
            // A user whose pkId equals this fixed value goes to the HomeTools "DLTC" screen
            // instead. The same check guards the chart, match, fate and question buttons, but not
            // the banner.
            case R.id.home_hepan_report:
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else if ((objects.size() > 4 && "Y".equals(objects.get(4).getViewed())) || UserInfo.getInstance().isDiamondVIP()) {
                    ReportTools.toHePanReport(getActivity(), hePanType, true, true, contactId);
                } else {
                    ReportTools.toReport(getActivity(), "", hePanType, false, true,
                            "" + contactId, -1, -1, "");
                }
                break;
            // Same unlock test as the report button, but without the fixed pkId diversion.
            case R.id.baby_banner:
                if ((objects.size() > 4 && "Y".equals(objects.get(4).getViewed())) || UserInfo.getInstance().isDiamondVIP()) {
                    ReportTools.toHePanReport(getActivity(), hePanType, true, true, contactId);
                } else {
                    ReportTools.toReport(getActivity(), "", hePanType, false, true,
                            "" + contactId, -1, -1, "");
                }
                break;
            // Name, avatar and birthday come from HomePageFragment's shared model. The same
            // getJSForZiWei value is passed for both birthday extras.
            case R.id.home_mignpan:
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    Intent intent = new Intent(getActivity(), MingPanActivity.class);
                    intent.putExtra("PaiPanContactID", contactId);
                    intent.putExtra("PaiPanContactName",
                            HomePageFragment.getModel().getLocalName());
                    intent.putExtra("PaiPanIsMine", false);
                    intent.putExtra("PaiPanJSBirthday",
                            HomePageFragment.getModel().getJSForZiWei());
                    intent.putExtra("PaiPanJSJianBirthday",
                            HomePageFragment.getModel().getJSForZiWei());
                    intent.putExtra("PaiPanTitle",
                            HomePageFragment.getModel().getLocalName() + getResources().getString(R.string.de_mingpan_text));
                    startActivity(intent);
                }
                break;
            case R.id.home_hepan:
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    Intent intent = new Intent(getActivity(), HePanDetailActivity.class);
                    intent.putExtra("HePanContactId", contactId);
                    intent.putExtra("HePanType", hePanType);
                    startActivity(intent);
                }
                break;
            case R.id.home_yunshi:
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    Intent intent = new Intent(getActivity(), HisFateActivity.class);
                    intent.putExtra("ContactId", contactId);
                    intent.putExtra("ContactAvatr", HomePageFragment.getModel().getLocalAvatar());
                    intent.putExtra("ContactName", HomePageFragment.getModel().getLocalName());
                    startActivity(intent);
                }
                break;
            case R.id.home_jiepan:
                if ("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(getActivity(), "DLTC", null);
                } else {
                    Intent intent = new Intent(getActivity(), JieHuoActivity.class);
                    intent.putExtra("JieHuoUserID", contactId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Only pulling from the top is allowed, and each pull reissues the info request, whose reply
     * ends the refresh in setMessage.
     */
    @SuppressLint("NewApi")
    private void initPullView() {
        svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_pull_scrollview);
        svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        svPullScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        getOurHePanInfo();
                    }
                });
        mScrollView = svPullScrollView.getRefreshableView();
        // The listener API exists only from Android 6.0 (API 23) on, so on older devices scrolling
        // never hides or shows the home top bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Hides when moving down by more than 20 px past 600 and shows when moving up
                    // by more than 20 px above 300. Between 300 and 600 neither fires, so the bar
                    // keeps its state. Example: oldScrollY 650 to scrollY 700 is a delta of 50
                    // past 600, so the bar hides.
                    if (scrollY - oldScrollY > 20 && scrollY > 600) {
                        HomePageFragment.hideTop();
                    }
                    if (oldScrollY - scrollY > 20 && scrollY < 300) {
                        HomePageFragment.showTop();
                    }
                }
            });
        }
        showView(R.id.home_pull_scrollview);
    }

    /**
     * onRefreshComplete runs for every message before the switch, so the spinner stops whatever
     * code arrives.
     */
    @Override
    protected void setMessage(Message msg) {
        svPullScrollView.onRefreshComplete();
        switch (msg.what) {
            case HANDLER_CODE_HEPAN_INFO:
                setHePanInfo(msg.obj.toString());
                break;
        }
    }

    /**
     * Reloads on every resume as well as on pull, so returning from a report or chart screen
     * refreshes the sections.
     */
    @Override
    public void onResume() {
        super.onResume();
        getOurHePanInfo();
    }

    /**
     * Slots 0 and 1 are not read. Slot 2 must be an object, slot 3 an array, slot 4 an object with
     * a non-empty "texts" array, and slot 5 an object. Sections are only ever made visible here,
     * so a later reply missing a slot leaves the earlier content showing.
     */
    private void setHePanInfo(String json) {
        Log.e("todayjson", json);
        // The wait dialog closes before the result is checked, so a failed reply also dismisses
        // it.
        dismissWaitDialog();
        HttpResultArray result = new HttpResultArray(json);
        // When the result is not OK, no section is touched and views keep their previous state.
        if (result.isOK) {
            JSONArray array = result.JsonBody;
            JSONObject hepan = array.optJSONObject(2);
            if (hepan != null) {
                showView(R.id.love_huaji_title);
                showView(R.id.love_huaji_content);
                loveHuajiView.setData(hepan);
            }
            JSONArray hepanEnergy = array.optJSONArray(3);
            if (hepanEnergy != null) {
                hepanEnergyView.setData(hepanEnergy);
                findViewById(R.id.baby_hepan_title).setVisibility(View.VISIBLE);
                findViewById(R.id.baby_hepan_content).setVisibility(View.VISIBLE);
            }
            JSONObject yiji = array.optJSONObject(4);
            if (yiji != null && yiji.optJSONArray("texts") != null && yiji.optJSONArray("texts").length() > 0) {
                findViewById(R.id.baby_jiyi_title).setVisibility(View.VISIBLE);
                findViewById(R.id.baby_jiyi_content).setVisibility(View.VISIBLE);
                yijiView.setData(yiji.optJSONArray("texts"));
            }
            JSONObject babyDay = array.optJSONObject(5);
            if (babyDay != null) {
                findViewById(R.id.baby_whole_day_title).setVisibility(View.VISIBLE);
                findViewById(R.id.baby_whole_day_content).setVisibility(View.VISIBLE);
                wholeDayView.setData(babyDay);
            }
        }
    }

    /**
     * Sends the default parameters plus type "today" and the stored contactId (an empty string if
     * none). The reply is posted to handler with HANDLER_CODE_HEPAN_INFO, which setMessage routes
     * to setHePanInfo.
     */
    public void getOurHePanInfo() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("type", "today"));
        SharedPreferences sharedPreferences = AppData.getSharedPreferences();
        params.add(new BasicNameValuePair("contactId", sharedPreferences.getString("contactId", "")));
        HttpHandler.httpPost("https://nginx.app.example/home2/getOurHePanInfo", params,
                handler, HANDLER_CODE_HEPAN_INFO);
    }
}
