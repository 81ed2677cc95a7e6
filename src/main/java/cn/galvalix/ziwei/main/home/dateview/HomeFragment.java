/*
 * Runs the home screen: a calendar whose selected date drives everything else on the page. Each
 * date change asks HomePresenter for almanac data, queues JavaScript calls into a hidden WebView
 * that returns the lunar day and hour pillar, and updates the week text. The presenter answers
 * through showDoushuYiJi, which fills the footer list, the three grids, the whole-day energy cards
 * and their histogram. A separate banner of server cards is fetched by getUserNSJList, arrives
 * through setMessage, and sends each tap to a screen chosen by the card's category and priority.
 * Calls into the WebView run one at a time: runBaZiJsFunction appends to a queue, runJs starts the
 * head only when nothing is in flight, and removeCallBackNew finishes it when a result with the
 * same back code comes back.
 */
package cn.galvalix.ziwei.main.home.dateview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.AllHepanActivity;
import cn.galvalix.ziwei.activitynew.mvp.presenter.HomePresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.HomeView;
import cn.galvalix.ziwei.activitynew.rxadapter.HomeFootAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.JieQiAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.NengLiAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.NengLiangAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.CtContactDO;
import cn.galvalix.ziwei.bean.DateBean;
import cn.galvalix.ziwei.bean.DoushuYiJiBean;
import cn.galvalix.ziwei.bean.LunarDayShowBean;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.contact.MineMsgListActivity;
import cn.galvalix.ziwei.databinding.FragmentHomeBinding;
import cn.galvalix.ziwei.event.HuangLiEvent;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.main.home.PowerQuanQuanActivity;
import cn.galvalix.ziwei.main.home.WholeDayNengliView;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.NSJModel;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.home.page.TodayEnergyMoreActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.network.PhoneNetStateUtils;
import cn.galvalix.ziwei.paipan.PaiPanSettingActivity;
import cn.galvalix.ziwei.paipan.SanHePanActivity;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.shop.MyLuckProductActivity;
import cn.galvalix.ziwei.tianshi.TianshiActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.DensityUtil;
import cn.galvalix.ziwei.jieming.fragment.SpaceItemDecoration;
import cn.galvalix.ziwei.utils.TimeUtils;
import cn.galvalix.ziwei.view.banner.BannerView;

import com.bigkoo.pickerviews.builder.TimePickerBuilder;
import com.bigkoo.pickerviews.listener.CustomListeners;
import com.bigkoo.pickerviews.listener.OnTimeSelectListener;
import com.bigkoo.pickerviews.view.TimePickerViewsSS;
import com.contrarywind.view.WheelViews;
import com.necer.calendar.BaseCalendar;
import com.necer.listener.OnCalendarChangedListener;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;

/**
 * Implements HomeView so HomePresenter can push almanac results back, and OnClickListener for the
 * title-bar buttons.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeView {

    /**
     * Set in onCreateView; every view access goes through it, so no method that touches views may
     * run before onCreateView.
     */
    private FragmentHomeBinding binding;

    private static final boolean isJSDebug = true;

    /**
     * True until the first calendar change with a date; that first change loads at once, later
     * ones post an event and load after a delay.
     */
    private boolean isFirst = true;

    /**
     * Empty means the signed-in user's own data; setContactId replaces it, and it is sent to the
     * presenter and the footer adapter and decides which extras the liuri button passes on.
     */
    private String contactId = "";

    private HomeFootAdapter adapter;

    private JieQiAdapter jieQiAdapter;

    private NengLiangAdapter aiLuckCardAdapter;/**上滑动荐吉忌凶的能量图*/

    private NengLiAdapter nengLiAdapter;

    private NengLiAdapter nengLiAdapter2;

    private NengLiAdapter nengLiAdapter3;

    /**
     * Selected date as yyyy-MM-dd, taken from LocalDate.toString(); null until the calendar first
     * reports a date, and read by zhouWeek and getUserBasicInfoSanHeForJS.
     */
    private String dataStr;

    private Typeface typeFace;


    private TimePickerViewsSS pvCustomLunar;

    private WebView bazi_web1;

    /**
     * Birthday string from setContactId, passed as both SanHePanActivity birthday extras when a
     * contact is selected.
     */
    private String js = "";

    private BannerView nsjBanner;

    /**
     * getUserNSJList sends a request only for 0 or 1; any other value sends nothing, and only 0
     * makes a banner tap report through enterNSJ.
     */
    private int mPosition = 0;/**0=今日，1=明日*/

    /**
     * setMessage acts only on this code; replies tagged with HANDLER_CODE_ENTER_NS reach it but
     * fall through the switch.
     */
    private static final int HANDLER_CODE_GET_USR_NS = 7;

    private static final int HANDLER_CODE_ENTER_NS = 10;

    private List<String> imageBanner = new ArrayList<>();

    /**
     * Kept index-aligned with nsjJsons: the model and the raw JSON at one index come from the same
     * response item, and removeNSJ removes from both to keep that true.
     */
    private List<NSJModel> nsjModels = new ArrayList<>();

    private List<JSONObject> nsjJsons = new ArrayList<>();

    /**
     * These three lists come from the latest almanac result; if any is non-empty, the scroll
     * listener may collapse the week bar.
     */
    private List<DateBean> overseasHoliday;

    private List<DateBean> daoLi;

    private List<DateBean> foLi;

    /**
     * Cleared by the banner's close button and never set back, so once closed the scroll listener
     * keeps the banner hidden for this fragment instance.
     */
    private boolean isShowNsj = true;

    /**
     * Cleared and refilled by each showDoushuYiJi; an index here is the same position in the card
     * adapter, which the card click uses to pick the histogram data.
     */
    private List<HomeWholeObject> wholeDayEnergyList = new ArrayList<>();/***能量版本   全部日期的八字通返回结果*/

    /**
     * Horizontal manager of the energy card list; isVisible and scrollToMiddleW read its first and
     * last visible positions.
     */
    LinearLayoutManager manager;

    /**
     * One shared instance; initHight changes its margins and sets it on the calendar again on
     * every qualifying scroll event.
     */
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private HomePresenter homePresenter;

    private WholeDayNengliView wholeDayView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nsjBanner = (BannerView) binding.getRoot().findViewById(R.id.banner_nsj);
        // When the AppData flag checked here is set and Constants.IfHOMEPAGE is false, the liuri
        // button is hidden and cannot be tapped.
        if(AppData.isHuaWeiPlay()&&!Constants.IfHOMEPAGE){
            binding.title.liuri.setVisibility(View.GONE);
        }
        // The linear interpolator keeps the taiji spin at a constant speed, with no easing at the
        // ends of each turn.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.xuanzhuan);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim!=null) {
            binding.title.taiji.startAnimation(operatingAnim);
        }
        // Registered before any HuangLiEvent can arrive; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Created before the calendar listener is attached because that listener calls the
        // presenter.
        homePresenter = new HomePresenter(getContext(),this);
        // The title always shows the reported year and month; the date-dependent work below runs
        // only when a date comes with the change.
        binding.miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                binding.title.title.setText(year + "年" + month + "月");
                if (localDate != null){
                    dataStr = localDate.toString();
                    TimeUtils.dataStr = dataStr;
                    // The first date loads directly, with no delay and no event.
                    if(isFirst){
                        homePresenter.loadDoushuYiJi(contactId,dataStr);
                        isFirst = false;
                    }else{
                        // Later dates notify other subscribers with type "huangli"; onHuangLiEvent
                        // here acts only on "home", so this post does not loop back into a
                        // calendar jump.
                        EventBus.getDefault().post(new HuangLiEvent("huangli"));

                        // The worker reads dataStr after its 500 ms sleep, so if the date changes
                        // twice within that time both workers load the newer date; the presenter
                        // is called from this background thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    homePresenter.loadDoushuYiJi(contactId,dataStr);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                    // Back code 0 with the pan settings is queued before the code 1 date request
                    // from saveInfoToJS; the queue runs them in that order, so the page gets the
                    // settings first.
                    runBaZiJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfig(), null);
                    saveInfoToJS();
                    // Runs after dataStr is set above, since it parses that field.
                    zhouWeek();
                }
            }
        });

        // With a date passed in from PermanentCalendarNewActivity.days, the jump waits 500 ms,
        // presumably for the calendar to settle. The view is shown only after the jump so the
        // default date doesn't flash. getActivity() is null if the fragment leaves within that
        // time, and the jump is then skipped.
        if (!TextUtils.isEmpty(PermanentCalendarNewActivity.days)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.miui10Calendar != null) {
                                    binding.miui10Calendar.jumpDate(PermanentCalendarNewActivity.days);
                                    binding.view.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            binding.view.setVisibility(View.VISIBLE);
        }
        // Builds the jieqi and footer adapters that showDoushuYiJi fills; it checks those two for
        // null before use.
        initRecyclerView();
        initLunarPicker();
        binding.title.title.setOnClickListener(this);
        binding.title.todayImg.setOnClickListener(this);
        binding.title.userDefault.setOnClickListener(this);
        binding.title.userName.setOnClickListener(this);
        binding.title.liuri.setOnClickListener(this);
        // The kaiti font is applied to the lunar day text in the jsInterface callback and released
        // in onDestroy.
        typeFace = Typeface.createFromAsset(getResources().getAssets(),"fonts/kaiti.TTF");
        // Loads the local page and hooks its bridge; the page's own load-finished handler queues
        // the same two calls the calendar listener does.
        initWebView();
        initNengLi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

    }

    /**
     * 全日能量
     */
    private void initNengLi(){
        // Spacing decorations go on the three grids once here; showDoushuYiJi swaps their layout
        // managers and adapters on every load but adds no decorations, so these never stack up.
        binding.bazi.nengliang1.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 2)));
        binding.bazi.nengliang2.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 2)));
        binding.bazi.nengliang3.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getContext(), 2)));
        manager = new LinearLayoutManager(getContext());
        binding.bazi.cardRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aiLuckCardAdapter = new NengLiangAdapter(getContext());
        binding.bazi.cardRecyclerView.setAdapter(aiLuckCardAdapter);
        // Tapping a card centers it only when it is already within the visible range, then
        // highlights it and redraws the histogram from the matching whole-day entry.
        aiLuckCardAdapter.setCardListening(new NengLiangAdapter.CardListening() {
            @Override
            public void onClick(View view, int po, HomeWholeObject bean) {
                if(isVisible(po)){
                    scrollToMiddleW(view, po);
                }
                aiLuckCardAdapter.setPo(po);
                // The size check keeps get(po) in range if the adapter reports a position past the
                // current list, such as after a load that left the list empty.
                if(wholeDayEnergyList.size()>0 && wholeDayEnergyList.size()>po){
                    HomeWholeObject homeWholeObject = wholeDayEnergyList.get(po);
                    initEnergy(homeWholeObject);
                }
            }
        });
    }

    /**
     * Stores both values even before onViewCreated; if the presenter exists it reloads at once
     * with the current dataStr, otherwise the first calendar change uses the new contactId.
     */
    public void setContactId(String contactId,String js) {
        this.contactId = contactId;
        this.js = js;
        if(homePresenter != null){
            homePresenter.loadDoushuYiJi(this.contactId,dataStr);
        }
    }

    @Subscribe
    public void onHuangLiEvent(HuangLiEvent huangLiEvent){
        String type = huangLiEvent.getType();
        // Only "home" is handled: the calendar jumps to the date shared through TimeUtils.dataStr.
        // Other types do nothing, and a null type makes the switch throw NullPointerException.
        switch (type) {
            case "home":
                binding.miui10Calendar.jumpDate(TimeUtils.dataStr);
                break;
        }
    }

    /**
     * Sends the default request params plus city, province and country; the reply comes back on
     * the handler under HANDLER_CODE_GET_USR_NS and ends in setMessage and initNsj.
     */
    public void getUserNSJList(){
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("cityName", AppData.getCityName()));
        params.add(new BasicNameValuePair("province", AppData.getProvinceName()));
        params.add(new BasicNameValuePair("country", AppData.getCountryName()));
        // mPosition 0 asks for "today" and 1 for "tomorrow"; both post to the same endpoint and
        // differ only in this parameter.
        switch(mPosition){
            case 0:
                params.add(new BasicNameValuePair("type", "today"));
                HttpHandler.httpPost("https://app.example/user/getUserNSJList", params, handler, HANDLER_CODE_GET_USR_NS);
                break;
            case 1:
                params.add(new BasicNameValuePair("type", "tomorrow"));
                HttpHandler.httpPost("https://app.example/user/getUserNSJList", params, handler, HANDLER_CODE_GET_USR_NS);
                break;
        }

    }

    /**
     * BaseFragment hook for handler messages; the response body is passed on as text through
     * msg.obj.toString().
     */
    @Override
    protected void setMessage(Message msg) {
        switch(msg.what){
            case HANDLER_CODE_GET_USR_NS:
                initNsj(msg.obj.toString());
                break;
        }
    }

    /**
     * Parses the banner response; if the result is not OK, nothing changes and the previous cards
     * stay.
     */
    private void initNsj(String msg){
        HttpNewArrayResult result = new HttpNewArrayResult(msg);
        if(result.isOK){
            // All three lists are rebuilt from scratch, so cards from an earlier response do not
            // carry over into this one.
            imageBanner = new ArrayList<>();
            nsjModels = new ArrayList<>();
            nsjJsons = new ArrayList<>();
            ((ImageView) findViewById(R.id.iv_close_nsj)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing clears isShowNsj, so later upward scrolls do not bring the panel
                    // back.
                    hideView(R.id.ll_nsj);
                    isShowNsj = false;
                }
            });
            int size = result.JsonBody.length();
            // The panel starts hidden even when cards arrive; the scroll listener shows it once
            // the page is scrolled back up past the threshold.
            hideView(R.id.ll_nsj);
            if(size > 0){
                // Each item is stored twice at the same index: as an NSJModel for display and
                // routing, and as raw JSON for the contact data that categories 6 and 9 read.
                for(int i = 0; i < size; i++){
                    nsjJsons.add(result.JsonBody.optJSONObject(i));
                    nsjModels.add(new NSJModel(result.JsonBody.optJSONObject(i)));
                }
                nsjBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                nsjBanner.setIndicatorGravity(BannerConfig.CENTER);
                // Auto-play waits 10000 ms, ten seconds, between pages.
                nsjBanner.setDelayTime(10000);
                nsjBanner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The banner hands its image source as an Object; it is turned into a
                        // string with String.valueOf before display.
                        AppData.displayDownloadImageNoOptions(String.valueOf(path), imageView);
                    }
                });
                nsjBanner.setNsjModels(nsjModels);
                nsjBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // When the signed-in user's pk id equals this literal, every tap goes to
                        // the HomeTools "DLTC" route, and neither the entry report nor the routing
                        // below runs.
                        if("339344".equals(UserInfo.getInstance().getPkId())){
                            HomeTools.toDiffActivity(getActivity(),"DLTC",null);
                            return;
                        }
                        // Only the today banner reports the tap to the server, and it does so
                        // before routing; the tomorrow banner routes without reporting.
                        if(mPosition == 0){
                            enterNSJ(nsjModels.get(position).getPriority(), nsjModels.get(position).getPkId(), nsjModels.get(position).getCategory());
                        }
                        // Routing is by category first and, for category "1", by priority; for
                        // example category "1" with priority "2" opens the light page with
                        // "pirority=2" as its query.
                        switch (nsjModels.get(position).getCategory()){
                            case "1":
                                switch(nsjModels.get(position).getPriority()){
                                    // Priority "0" removes the card before opening the message
                                    // list, so the card is gone when the user comes back.
                                    case "0":
                                        removeNSJ(position);
                                        startActivity(new Intent(getActivity(), MineMsgListActivity.class));
                                        break;
                                    case "1":

                                        // Passes mPosition so the detail screen knows whether the
                                        // card was for today or tomorrow.
                                        Intent intent2 = new Intent(getActivity(),TodayEnergyMoreActivity.class);
                                        intent2.putExtra("type",mPosition);
                                        getActivity().startActivity(intent2);
                                        break;
                                    // Priorities "2" and "5" open the light page, and "4" and "6"
                                    // through "11" open the yuShou page; both carry the priority
                                    // in the query, and neither removes the card.
                                    case "2":
                                    case "5":
                                        QifuHtmlActivity.toWebView(getActivity(), "web-qifu/subPage/light.html?pirority="+nsjModels.get(position).getPriority());
                                        break;
                                    case "4":
                                    case "6":
                                    case "7":
                                    case "8":
                                    case "9":
                                    case "10":
                                    case "11":
                                        QifuHtmlActivity.toWebView(getActivity(),"web-qifu/subPage/yuShou.html?pirority="+nsjModels.get(position).getPriority());
                                        break;
                                    case "3":
                                        Intent intent = new Intent(getActivity(), PowerQuanQuanActivity.class);
                                        getActivity().startActivity(intent);

                                break;
                                }


                                break;
                            case "2":
                            case "3":
                                // The lunar year is read before removeNSJ because after the
                                // removal, position points at the next card.
                                String lunarYear = nsjModels.get(position).getLunarYear();
                                removeNSJ(position);
                                HomeTools.toDiffActivity(getActivity(),"PLN",lunarYear);
                                break;
                            case "4":
                                // Category "4" removes the card and then opens the product screen,
                                // as category "5" does for TianshiActivity.
                                removeNSJ(position);
                                getActivity().startActivity(new Intent(getActivity(), MyLuckProductActivity.class));
                                break;
                            case "5":
                                removeNSJ(position);
                                getActivity().startActivity(new Intent(getActivity(), TianshiActivity.class));
                                break;
                            case "6":
                                // Contact data is read from the response item kept alongside
                                // each card, before the card is removed.
                                CtContactDO ctContactDO6 = new CtContactDO(nsjJsons.get(position).optJSONObject("ctContactDO"));
                                removeNSJ(position);
                                Intent intent6 = new Intent(getActivity(), AllHepanActivity.class);
                                intent6.putExtra("kapian", "kapian");
                                intent6.putExtra("contactId", ctContactDO6.getContactId());
                                intent6.putExtra("otherUserPic", ctContactDO6.getLocalAvatar());
                                intent6.putExtra("localNames", ctContactDO6.getLocalName());
                                intent6.putExtra("localGenders", ctContactDO6.getLocalGender());
                                intent6.putExtra("localLunarBirthdays", ctContactDO6.getLocalLunarBirthday());
                                intent6.putExtra("typeNew", ctContactDO6.getType() + "");
                                startActivity(intent6);
                                break;
                            // Category "8" keeps its card and builds the full light-page URL here
                            // from user id, app version, language, time zone, a role of "zsyh" for
                            // VIP or "ptyh" otherwise, and a fixed status bar height of "30".
                            case "8":
                                Intent intent8 = new Intent(getActivity(), QifuHtmlActivity.class);
                                String inviteCode = UserInfo.getInstance().getIsVip() ? "zsyh" : "ptyh";
                                intent8.putExtra("url", "https://app.example/html/web-qifu/subPage/light.html" + "?userId=" + UserInfo.getInstance().getPkId()
                                        + "&version=" + AppData.getVersion()
                                        + "&language=" + AppData.getPPS_Text()
                                        + "&client=A"
                                        + "&timeZoneOffSet=" + Tools.getTimeArea()
                                        + "&userRole=" + inviteCode + "&statusBarHeight=" + "30");
                                startActivity(intent8);
                                break;
                            case "9":
                                // Category "9" reads the same contact object and passes the same
                                // AllHepanActivity extras as category "6"; a category not listed
                                // here only gets the entry report above.
                                CtContactDO ctContactDO9 = new CtContactDO(nsjJsons.get(position).optJSONObject("ctContactDO"));
                                removeNSJ(position);
                                Intent intent9 = new Intent(getActivity(), AllHepanActivity.class);
                                intent9.putExtra("kapian", "kapian");
                                intent9.putExtra("contactId", ctContactDO9.getContactId());
                                intent9.putExtra("otherUserPic", ctContactDO9.getLocalAvatar());
                                intent9.putExtra("localNames", ctContactDO9.getLocalName());
                                intent9.putExtra("localGenders", ctContactDO9.getLocalGender());
                                intent9.putExtra("localLunarBirthdays", ctContactDO9.getLocalLunarBirthday());
                                intent9.putExtra("typeNew", ctContactDO9.getType() + "");
                                startActivity(intent9);
                                break;
                        }
                    }
                });
                // Started after the models, loader and click listener are set, so the new cards
                // play with the new handlers.
                nsjBanner.start();
            }
        }
    }

    public void enterNSJ(String loadType, String nsjId, String category){
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("nsjId", nsjId));
        params.add(new BasicNameValuePair("category", category));
        // The loadType argument is sent as nsjPriority; the banner passes the card's priority
        // here, together with its pk id and category.
        params.add(new BasicNameValuePair("nsjPriority", loadType));
        HttpHandler.httpPost("https://app.example/user/enterNSJ", params, handler, HANDLER_CODE_ENTER_NS);
    }

    /**
     * Removes the card at the same index from both lists so they stay aligned, then gives the
     * banner the shorter list and restarts it; position must be in range or remove throws
     * IndexOutOfBoundsException.
     */
    private void removeNSJ(int position){
        nsjModels.remove(position);
        nsjJsons.remove(position);
        nsjBanner.setNsjModels(nsjModels);
        nsjBanner.start();
    }

    /**
     * Presenter callback that fills the almanac views. One try block wraps everything, so an
     * exception partway through, for example a null palace list reaching size(), leaves the views
     * already updated in place and skips the rest.
     */
    @Override
    public void showDoushuYiJi(DoushuYiJiBean huangLiShow) {
        try {
            if (huangLiShow != null) {
                if(!TextUtils.isEmpty(huangLiShow.getSiZhuNoShiZhu())){
                    // A dash-separated value "X-Y-Z" is shown as "X年 Y月 Z日"; with fewer than three
                    // parts the text is left as it was, and a value with no dash is shown as is.
                    if(huangLiShow.getSiZhuNoShiZhu().contains("-")){
                        String[] split = huangLiShow.getSiZhuNoShiZhu().split("-");
                        if(split.length >= 3){
                            binding.bazi.zhuTv.setText(split[0]+"年 "+split[1]+"月 "+split[2]+"日");
                        }
                    }else{
                        binding.bazi.zhuTv.setText(huangLiShow.getSiZhuNoShiZhu());
                    }
                }
                // The main content block is shown as soon as a non-null result arrives, even if
                // later steps fail.
                binding.Ll.setVisibility(View.VISIBLE);
                List<String> jiQiInfo = huangLiShow.getJiQiInfo();
                // The jieqi grid is filled only when the list is non-empty and the adapter exists;
                // otherwise just the label is cleared and the grid keeps whatever it had.
                if(jiQiInfo != null && jiQiInfo.size() > 0 && jieQiAdapter != null){
                    binding.bazi.jieqiTv.setVisibility(View.VISIBLE);
                    binding.bazi.jieqiTv.setText("节气:");
                    jieQiAdapter.setList(jiQiInfo);
                }else{
                    binding.bazi.jieqiTv.setText("");
                }
                String currentJieQi = huangLiShow.getCurrentJieQi();
                // A current jieqi of two or more characters shows the right-hand panel; one
                // character changes nothing, and empty or null hides it.
                if (!TextUtils.isEmpty(currentJieQi)) {
                    if(currentJieQi.length() >= 2){
                        binding.bazi.jieqiTv.setText("节气:");
                        binding.bazi.jieqiRightRl.setVisibility(View.VISIBLE);
                        binding.bazi.jieqiRight.setText(currentJieQi);
                    }
                } else {
                    binding.bazi.jieqiRightRl.setVisibility(View.INVISIBLE);
                }
                String huangLiYiText = huangLiShow.getHuangLiYiText();
                String huangLiJiText = huangLiShow.getHuangLiJiText();
                List<String> yiText = huangLiShow.getYiText();
                List<String> jiText = huangLiShow.getJiText();
                overseasHoliday = huangLiShow.getOverseasHoliday();
                daoLi = huangLiShow.getDaoLi();
                foLi = huangLiShow.getFoLi();
                List<DateBean> wanxiangLi = huangLiShow.getWanxiangLi();
                // The footer adapter takes the contact id, the yi/ji texts and all four calendar
                // lists, then redraws once.
                if(adapter != null){
                    adapter.setContactId(contactId);
                    adapter.setHuangLiYiText(huangLiYiText);
                    adapter.setHuangLiJiText(huangLiJiText);
                    adapter.setYiText(yiText);
                    adapter.setJiText(jiText);
                    adapter.setOverseasHoliday(overseasHoliday);
                    adapter.setDaoLi(daoLi);
                    adapter.setFoLi(foLi);
                    adapter.setWanxiangLi(wanxiangLi);
                    adapter.notifyDataSetChanged();
                }
                // Exactly one item gives a single column; zero or several give two. The same rule
                // applies to all three grids, each with its own empty view.
                List<String> postiveGong = huangLiShow.getPostiveGong();
                if(postiveGong.size() == 1){
                    binding.bazi.nengliang1.setLayoutManager(new GridLayoutManager(getActivity(),1));
                } else {
                    binding.bazi.nengliang1.setLayoutManager(new GridLayoutManager(getActivity(),2));
                }
                // A new adapter is created on every load, with type "1", "2" or "3" telling the
                // three grids apart.
                nengLiAdapter = new NengLiAdapter(getActivity());
                binding.bazi.nengliang1.setAdapter(nengLiAdapter);
                binding.bazi.nengliang1.setEmptyView(binding.bazi.place1);
                nengLiAdapter.setType("1");
                nengLiAdapter.setList(postiveGong);
                List<String> neutrialGong = huangLiShow.getNeutrialGong();
                if (neutrialGong.size() == 1) {
                    binding.bazi.nengliang2.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                } else {
                    binding.bazi.nengliang2.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                }
                nengLiAdapter2 = new NengLiAdapter(getActivity());
                binding.bazi.nengliang2.setAdapter(nengLiAdapter2);
                binding.bazi.nengliang2.setEmptyView(binding.bazi.place2);
                nengLiAdapter2.setType("2");
                nengLiAdapter2.setList(neutrialGong);
                List<String> negativeGong = huangLiShow.getNegativeGong();
                if (negativeGong.size() == 1) {
                    binding.bazi.nengliang3.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                } else {
                    binding.bazi.nengliang3.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                }
                nengLiAdapter3 = new NengLiAdapter(getActivity());
                binding.bazi.nengliang3.setAdapter(nengLiAdapter3);
                binding.bazi.nengliang3.setEmptyView(binding.bazi.place3);
                nengLiAdapter3.setType("3");
                nengLiAdapter3.setList(negativeGong);

                // Cleared before the new data is checked; when the new list is null or empty, the
                // card adapter and histogram are not updated.
                wholeDayEnergyList.clear();
                List<HomeWholeObject> wholeDayEnergyList11 = huangLiShow.getWholeDayEnergy();
                if((wholeDayEnergyList11!=null && wholeDayEnergyList11.size()>0)){
                    wholeDayEnergyList.addAll(wholeDayEnergyList11);
                    // A fresh list resets the highlight to the first card and draws the histogram
                    // from it, matching the card shown as selected.
                    aiLuckCardAdapter.setPo(0);
                    aiLuckCardAdapter.setLists(wholeDayEnergyList);
                    HomeWholeObject homeWholeObject = wholeDayEnergyList.get(0);
                    initEnergy(homeWholeObject);
                }
            } else {
                // A null result clears only the jieqi label and panel; all other views keep the
                // previous date's content.
                binding.bazi.jieqiTv.setText("");
                binding.bazi.jieqiRightRl.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the histogram, then, for a non-null entry, builds five parallel lists with one slot
     * per group and animates them. A null entry only applies the styling.
     */
    private void initEnergy(HomeWholeObject homeWholeObject){
        binding.bazi.powerWholeCurve.textPos = "能量值/时辰";
        binding.bazi.powerWholeCurve.setHistogramLineColor(getActivity().getResources().getColor(R.color.histogram_line));
        binding.bazi.powerWholeCurve.setHistogramTextColor(MainApplication._BlankTextColor);
        if(homeWholeObject!=null){
            ArrayList<Integer> colors = new ArrayList<Integer>();
            ArrayList<Integer> powers = new ArrayList<Integer>();
            ArrayList<String> titles = new ArrayList<String>();
            ArrayList<String> timeTexts = new ArrayList<String>();
            ArrayList<Integer> textColors = new ArrayList<Integer>();
            // For each group: its name is the time label, foreColor is the label color, and only
            // the first column's value and color are used; a group without columns makes get(0)
            // throw.
            for(int i=0;i<homeWholeObject.getGroups().size();i++){
                WholeGroupObject wholeGroupObject = homeWholeObject.getGroups().get(i);
                timeTexts.add(wholeGroupObject.getName());
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // and the exception ends the whole loop.
                textColors.add(Color.parseColor(wholeGroupObject.getForeColor()));
                WholeGroupObject.ColsObject colsObject = wholeGroupObject.getCols().get(0);
                int value = colsObject.value;
                powers.add(value);
                // The title is the level text from Tools.getPowerStrByLevel with newlines and
                // spaces removed, so a two-line label becomes one compact word.
                titles.add(Tools.getPowerStrByLevel(value).replace("\n","").replace(" ",""));
                colors.add(Color.parseColor(colsObject.color));
            }
            // All five lists share an index per group; they have to stay the same length for the
            // chart to match labels to bars.
            HisogramItemData his = new HisogramItemData();
            his.setTimeText(timeTexts);
            his.setTextColors(textColors);
            his.setPowers(powers);
            his.setColors(colors);
            his.setTitles(titles);
            binding.bazi.powerWholeCurve.drawAnimation(his);
        }
    }

    /**
     * Presenter hook that clears only the jieqi label and right-hand panel; the other almanac
     * views keep their content.
     */
    @Override
    public void hideDoushuYiJi() {
        binding.bazi.jieqiTv.setText("");
        binding.bazi.jieqiRightRl.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("NewApi")
    private void initRecyclerView() {
        // Nested scrolling is turned off for both lists so they scroll with the outer
        // NestedScrollView instead of on their own.
        binding.bazi.jqRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.bazi.jqRecycler.setNestedScrollingEnabled(false);
        jieQiAdapter = new JieQiAdapter(getContext());
        binding.bazi.jqRecycler.setAdapter(jieQiAdapter);

        binding.homeRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.homeRecycler.setNestedScrollingEnabled(false);
        adapter = new HomeFootAdapter(getContext());
        binding.homeRecycler.setAdapter(adapter);
        // The empty placeholder is attached only if there is no network when the list is set up;
        // it is not reconsidered later.
        if(!PhoneNetStateUtils.isNetWorkAvailble(getContext())){
            binding.homeRecycler.setEmptyView(binding.place);
        }

        // i1 is the new vertical scroll offset and i3 the old one, so i1 > i3 means the page is
        // moving further down the content.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int i, int i1, int i2, int i3) {
                Log.e("scrolljson", "i1=" + i1 + "     i3=" + i3);
                if(nsjModels != null && nsjModels.size() > 0){
                    // Below 20 px nothing changes. Example: 100 to 120 hides and pauses the
                    // banner; 120 to 100 shows it while isShowNsj is true; 60 to 50 hides it
                    // because 60 is not above 80.
                    if(i1 > 20){///滑动距离
                        if(i1 > i3){
                            hideView(R.id.ll_nsj);
                            nsjBanner.isAutoPlay(false);
                        }
                        if(i1 < i3){
                            if(i1 > 80 && isShowNsj){///滑动栏目的高度
                                showView(R.id.ll_nsj);
                                nsjBanner.isAutoPlay(true);
                            }else{
                                hideView(R.id.ll_nsj);
                                nsjBanner.isAutoPlay(false);
                            }
                        }
                    }
                }
                // When any holiday list has items, scrolling down past 280 hides the week bar and
                // pulls the calendar up 60 dp, and getting back under 5 while not scrolling down
                // restores both. With no holidays the bar always stays visible at zero offset.
                if((overseasHoliday != null && overseasHoliday.size() > 0) || (daoLi != null && daoLi.size() > 0) || (foLi != null && foLi.size() > 0)){
                    if(i1 > i3){
                        if(i1>280){//上移距离
                            if(binding.weekBar.getVisibility() != View.GONE){
                                binding.weekBar.setVisibility(View.GONE);//上移
                            }
                            initHight(60);
                        }
                    }else if(i1 < 5){
                        // The visibility checks skip setVisibility calls that would not change
                        // anything on these frequent scroll events.
                        if(binding.weekBar.getVisibility() != View.VISIBLE){
                            binding.weekBar.setVisibility(View.VISIBLE);
                        }
                        initHight(0);
                    }
                }else{
                    if(binding.weekBar.getVisibility() != View.VISIBLE){
                        binding.weekBar.setVisibility(View.VISIBLE);
                    }
                    initHight(0);
                }
            }
        });
    }

    /**
     * Sets only a negative top margin of yLong dp on the calendar; 60 moves it up 60 dp and 0
     * restores it. Each call reuses the shared layoutParams.
     */
    private void initHight(int yLong){
        layoutParams.setMargins(DensityUtil.dip2px(getActivity(), 0),
                DensityUtil.dip2px(getActivity(), -yLong),
                DensityUtil.dip2px(getActivity(), 0), DensityUtil.dip2px(getActivity(), 0));
        binding.miui10Calendar.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the title opens the lunar date picker, if it has been built.
            case R.id.title:
                if (pvCustomLunar != null) {
                    pvCustomLunar.show();
                }
                break;
            case R.id.liuri:
                Intent intent2 = new Intent(getActivity(), SanHePanActivity.class);

                // With no contact the chart opens as the user's own; otherwise js is passed as
                // both birthday extras along with the contact id.
                if (TextUtils.isEmpty(contactId)) {
                    intent2.putExtra("PaiPanIsMine", true);
                } else {
                    intent2.putExtra("PaiPanJSBirthday", js);
                    intent2.putExtra("PaiPanJSJianBirthday", js);
                    intent2.putExtra("PaiPanIsMine", false);
                    intent2.putExtra("PaiPanContactID", contactId);
                }
                // Both branches open SanHePanActivity with paiPanType 4 and the "liuri" marker.
                intent2.putExtra("paiPanType", 4);
                intent2.putExtra("liuri","liuri");
                getActivity().startActivity(intent2);
                break;
            // The today button moves the calendar back to the current date; userDefault and
            // userName are registered as listeners but have no case here.
            case R.id.todayImg:
                if (binding.miui10Calendar != null) {
                    binding.miui10Calendar.toToday();
                }
                break;
        }

    }

    /**
     * Builds a year-month-day picker, since setType turns on only the first three wheels; a
     * confirmed date goes to the calendar as yyyy-MM-dd through getTime.
     */
    private void initLunarPicker() {
        //农历时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The start and end calendars bound the wheels through setRangDate; the selected date
        // starts at the current time.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 12, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        pvCustomLunar = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String s) {
                binding.miui10Calendar.jumpDate(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunarss, new CustomListeners() {
                    @Override
                    public void customLayout(View v) {
                        WheelViews day = (WheelViews) v.findViewById(R.id.day);
                        WheelViews year = (WheelViews) v.findViewById(R.id.year);
                        day.setGravity(Gravity.LEFT);
                        year.setGravity(Gravity.RIGHT);
                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // Finish calls returnData before dismiss; cancel only dismisses, so no
                        // date is delivered.
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                        CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips the picker's own lunar flag on every change and ignores
                                // isChecked.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                            }
                        });
                    }

                    private void setTimePickerChildWeight(View v, float day, float month) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * Formats to yyyy-MM-dd, the same form the calendar's jumpDate gets and dataStr holds; a new
     * formatter is made on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * Parses dataStr and shows the week number within its year plus the weekday text from
     * TimeUtils.
     */
    private void zhouWeek(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }//得到这个日期
        Calendar instance = Calendar.getInstance();
        // Weeks are counted from Sunday, which decides where week boundaries fall and so which
        // week number a date gets.
        instance.setFirstDayOfWeek(Calendar.SUNDAY);//设置第一天从星期天开始
        instance.setTime(date);//传入时间
        binding.bazi.zhouTv.setText("第" + instance.get(Calendar.WEEK_OF_YEAR) + "周 " + TimeUtils.getWeekOfDate(date));
    }

    /**
     * Sets up the hidden WebView that does the date calculations: JavaScript on, the SIhuaJSData
     * singleton exposed to the page, and the listener that sends its results back into the queue.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SIhuaJSData saf = SIhuaJSData.getInstance();
        bazi_web1 = (WebView) binding.getRoot().findViewById(R.id.bazi_webss);
        bazi_web1.getSettings().setDefaultTextEncodingName("UTF-8");
        // 设置是否允许执行Javascript
        bazi_web1.getSettings().setJavaScriptEnabled(true);
        // 清除缓存
        bazi_web1.clearCache(true);

        // The cache is cleared and disabled so the asset page and its scripts load fresh each
        // time.
        bazi_web1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches the singleton as BaziJsData; results it reports come back through
        // jsBackListener below.
        bazi_web1.addJavascriptInterface(saf, "BaziJsData");
        bazi_web1.loadUrl("file:///android_asset/baZiPan/feiXinginterface.html");
        SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);

        // The page must finish loading before calls can work, so onPageFinished queues the
        // settings call and the date request.
        bazi_web1.setWebViewClient(
                new WebViewClient(){

                    @Override
                    public void onPageFinished(WebView view, String url)
                    {
                        super.onPageFinished(view, url);
                        // Posting through baziHandler keeps queue changes on the same thread as
                        // the other queue steps.
                        baziHandler.post(new Runnable()
                        {
                            public void run()
                            {
                                runBaZiJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfig(), null);
                                saveInfoToJS();
                            }
                        });
                    }

                }

        );
    }
    /**
     * Queues back code 1 with the getDateSiZhu call for the current date; jsInterface handles its
     * result.
     */
    public void saveInfoToJS()
    {
        runBaZiJsFunction(1, getUserBasicInfoSanHeForJS(), jsInterface);
    }

    /**
     * Acts only on back code 1 with a result longer than 10 characters, so short replies such as
     * "null" from evaluateJavascript are ignored.
     */
    private JSInterface jsInterface = new JSInterface()
    {
        @Override
        public void callback(int backCode,String str)
        {
            if(backCode == 1 && str.length() > 10)
            {
                // The JSON is read into LunarDayShowBean with the shared Gson instance.
                LunarDayShowBean ffff = GsonUtils.getGson().fromJson(str,LunarDayShowBean.class);
                binding.bazi.lunarDay.setTypeface(typeFace);
                // The lunar month and day are joined in the kaiti font, and the hour pillar is
                // shown with its zodiac sign in brackets.
                binding.bazi.lunarDay.setText(""+ffff.getLunarMonth() + ffff.getLunarDay());
                binding.bazi.zhuTv1.setText(" "+ffff.getShiZhu() + "时["+ ffff.getShuXiang() + "]");
            }
        }
    };

    /**
     * Builds the page's getDateSiZhu call with one quoted, comma-separated argument: language
     * text, the date's year, month and day, then the hour name.
     */
    public String getUserBasicInfoSanHeForJS() {//baZiPan/feiXinginterface.html
        try {
            String resultDesc = "";

            // If TimeUtils.dataStr is empty, or any exception occurs, the result is an empty
            // string.
            if (!TextUtils.isEmpty(TimeUtils.dataStr)) {
                // For today the current hour name from TimeUtils.shengChen(getHour()) is used; any
                // other date gets the fixed 早子 hour. The date "Y-M-D" becomes "Y,M,D".
                if(dataStr.equals(TimeUtils.getCurrentTimeNew())){//等于当前日期
                    String shiChen = TimeUtils.shengChen(TimeUtils.getHour());
                    resultDesc = "getDateSiZhu(\"" + AppData.getPPS_Text() +"," + dataStr.replaceAll("-", ",") +"," + shiChen + "\")";
                }else{
                    resultDesc = "getDateSiZhu(\"" + AppData.getPPS_Text() +"," + dataStr.replaceAll("-", ",") +"," +  "早子\")";
                }

            }

            return resultDesc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the fragment;
     * queue results from every source are funneled through it.
     */
    private Handler baziHandler = new Handler();
    /**
     * The bridge may call back off that thread, so the result is posted to baziHandler before it
     * touches the queue.
     */
    private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener()
    {
        @Override
        public void callback(final int backCode, final String str)
        {
            Log.e("TAG", "JS BackCode : " + backCode + " , Str : " + str);
            baziHandler.post(new Runnable() {
                @Override
                public void run()
                {
                    removeCallBackNew(backCode, str);
                }
            });
        }
    };

    /**
     * One queued call: the back code matches a result to its call, mFun is the script without the
     * "javascript:" prefix, and mJS is an optional result handler.
     */
    private static class JSFunData
    {
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int backCode,String fun,JSInterface js)
        {
            mCallBackCode = backCode;
            mFun = fun;
            mJS = js;
        }
    }
    /**
     * True from the moment runJs takes the head until removeCallBackNew finishes it; while true,
     * new calls only wait in the queue.
     */
    private boolean isRunJS = false;
    /**
     * The entry whose script was actually sent; it is set inside the posted runnable, so it stays
     * null briefly after isRunJS turns true.
     */
    private JSFunData runningJsData = null;
    /**
     * FIFO queue; the head is the running entry and is removed only when its result arrives.
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<>();


    /**
     * Always returns true. Example: queuing code 0 then code 1 while idle starts code 0 at once,
     * and code 1 waits until a code 0 result comes back.
     */
    public boolean runBaZiJsFunction(int backCode,String fun,JSInterface js)
    {
        JSFunData oneData = new JSFunData(backCode, fun, js);
        allCallJsFunction.add(oneData);
        runJs();
        return true;
    }
    /**
     * Routes a JS result to the entry in flight when it has the same back code, runs its JSInterface
     * if any, drops it and starts the next entry. Results come in both from the bridge listener
     * and from evaluateJavascript, so a second result for a code already removed finds no match
     * and is ignored. The loop breaks right after the remove, which keeps the cached len from
     * running past the shrunken list.
     */
    private void removeCallBackNew(int backCode,String str)
    {
        //回调JS的执行结果
        int len = allCallJsFunction.size();
        for(int i = 0;i < len;i++)
        {
            final JSFunData oneJsValue = allCallJsFunction.get(i);

            if(oneJsValue == runningJsData && oneJsValue.mCallBackCode == backCode)
            {
                if(oneJsValue.mJS != null)
                {
                    oneJsValue.mJS.callback(oneJsValue.mCallBackCode,str);
                }

                allCallJsFunction.remove(oneJsValue);
                runningJsData = null;
                isRunJS = false;
                runJs();
                break;
            }
        }
    }
    private void runJs()
    {
        // Only one call runs at a time; a call made while one is in flight just leaves its entry
        // in the queue.
        if(isRunJS == true)return;
        isRunJS = true;
        // An empty queue turns the running flag back off so the next runBaZiJsFunction can start
        // straight away.
        if(allCallJsFunction.size() == 0)
        {
            isRunJS = false;
            return;
        }
        // The head is read but not removed here; removal waits for its result in
        // removeCallBackNew.
        JSFunData oneFunData = allCallJsFunction.get(0);
        handlerRunJS(oneFunData);
    }
    private void handlerRunJS(final JSFunData data)
    {
        baziHandler.post(new Runnable() {
            @Override
            public void run()
            {
                SIhuaJSData jsData = SIhuaJSData.getInstance();
                // The entry's back code is stored on the shared SIhuaJSData before the script
                // runs.
                jsData.setBackCode(data.mCallBackCode);
                Log.e("TAG","JS Run : Old : " + data.mFun);
                final String js = "javascript:" + data.mFun;
                // If the WebView is gone, the runnable returns before runningJsData is set.
                if(bazi_web1 == null)return;
                runningJsData = data;
                // From KitKat on, evaluateJavascript returns the script's value, which is posted
                // back and processed only if this entry is still in flight; once the bridge has
                // already finished it, the value is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    bazi_web1.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String value) {
                            Log.e("TAG","JS BackCode : " + data.mCallBackCode + " , Str : " + value);
                            baziHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (runningJsData == data) {
                                        removeCallBackNew(data.mCallBackCode, value);
                                    }
                                }
                            });
                        }
                    });
                }
                else
                {
                    // Before KitKat, loading a javascript: URL returns no value, so only the
                    // bridge callback can finish the entry.
                    bazi_web1.loadUrl(js);
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the font reference and asks the VM to collect it; System.gc is only a request.
        if(typeFace != null)
        {
            typeFace = null;
            System.gc();
        }
        // Pairs with the register in onViewCreated so no more HuangLiEvents are delivered to this
        // fragment.
        EventBus.getDefault().unregister(this);
        // A picker that is still showing is dismissed along with the fragment.
        if(pvCustomLunar != null) {
            pvCustomLunar.dismiss();
        }
    }

    /**
     * 判断是否可见
     */

    private boolean isVisible(int position){
        // The visible range includes both ends; with first 2 and last 5, position 5 counts as
        // visible and 6 does not.
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        if(position <= lastItemPosition && position >= firstItemPosition){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 滑动到中间
     */
    private void scrollToMiddleW(View view, int position) {
        // Scrolls the card list so the tapped card ends up centered; callers check isVisible
        // first, which keeps the child index below in range.
        int childWidth = view.getWidth();
        //得到Recyclerview的可见区域
        Rect rect = new Rect();
        binding.bazi.cardRecyclerView.getGlobalVisibleRect(rect);
        // Visible width minus one card width. Example: a 1000 px list with 200 px cards gives 800,
        // and a card whose left edge is at 700 is scrolled by 700 - 400 = 300, leaving it at 400
        // to 600, centered on 500.
        int RecyclerviewVisibleWidth = rect.right - rect.left-childWidth;
        //得到选中的子View
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        // getChildAt counts from the first attached child, so the adapter position is turned into
        // an offset from the first visible position.
        int move = position - firstItemPosition;

        View selectedChild = binding.bazi.cardRecyclerView.getChildAt(move);
        //获取选中元素的中心点坐标
        int centerX = selectedChild.getLeft() - RecyclerviewVisibleWidth / 2;
        //根据中心点坐标进行smoothScrollBy滚动
        binding.bazi.cardRecyclerView.smoothScrollBy(centerX, 0);
    }
}
