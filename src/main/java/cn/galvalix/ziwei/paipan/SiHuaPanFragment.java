/*
 * Drives a chart screen whose data is computed by JavaScript in a local HTML page loaded into a
 * WebView, draws that data in SihuaPanView, and lists server-loaded 飞星四化 entries below it through
 * a presenter and a RecyclerView adapter. Every JS call goes through a FIFO queue that runs one
 * script at a time. Each reply arrives either from evaluateJavascript or from the SiHuaJSData
 * bridge listener; it is matched by callback code and handed to callbackJS, and only then does the
 * next call start. callbackJS chains the steps: after the page loads, birth data is saved, and the
 * returned token fetches user info and then the 大运 periods. Next come twelve palace sections and
 * twelve star sets, fetched one at a time and indexed by the shared count field, then age indexes
 * if needed, and finally the chart is drawn. The 大运 and 流年 radio buttons restart the
 * twelve-section loop for the chosen period or year, after a 200 ms debounce and a short
 * vibration.
 */
package cn.galvalix.ziwei.paipan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.FeiXingSiHuaPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.FeiXingSiHuaView;
import cn.galvalix.ziwei.activitynew.rxadapter.FeiXingSiHuaAdapter;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.FeiXingSiHuaBean;
import cn.galvalix.ziwei.event.PayTianBiEvnet;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.paipan.data.AgeIndexModel;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.ShowSiHuaStarData;
import cn.galvalix.ziwei.paipan.paipan.SihuaPanView;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.TimeUtils;

import com.necer.entity.Lunar;
import com.necer.utils.LunarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiHuaPanFragment extends BaseFragment implements SihuaPanView.PaipanViewListener, FeiXingSiHuaView {
    /**
     * Bundle key under which createFragment stores its string argument.
     */
    public static final String ARGUMENT = "ARGUMENT";
    private static final String TAG = "SiHuaPanFragment";
    private SihuaPanView sihuaPanView;
    private WebView sihuaWebView;
    private String contactId;
    /**
     * Parsed 流年 period reply; the 流年 button listeners read its liuNianAgePeriod array by button
     * index, so it is null until that reply has arrived.
     */
    JSONObject jsonObjects;
    /**
     * Parsed 大运 period reply; getLiuNianAgePeriod reads the begin age of the selected period from
     * it.
     */
    DayunAgeObject ageObject;
    /**
     * Compile-time switch that logs every script sent to the WebView and every reply code.
     */
    private static final boolean isJSDebug = true;//调试信息
    /**
     * Birth-data script for another person's chart, read from the intent and sent to JS when
     * isMinePaiPan is false.
     */
    private String _jsFun;
    private FeiXingSiHuaPresenter presenter;
    private RelativeLayout rl_jm_no_vip;
    private FeiXingSiHuaAdapter xingSiHuaAdapter;

    private RadioGroup rg_dayun;
    private RadioGroup rg_dayuny;

    private RadioButton sihua_rb1, sihua_rb2, sihua_rb3, sihua_rb4, sihua_rb5,
            sihua_rb6, sihua_rb7, sihua_rb8, sihua_rb9, sihua_rb10;

    private RadioButton sihua_rb1y, sihua_rb2y, sihua_rb3y, sihua_rb4y,
            sihua_rb5y, sihua_rb6y, sihua_rb7y, sihua_rb8y, sihua_rb9y,
            sihua_rb10y;

    private RadioButton sihua_rb11, sihua_rb11y, sihua_rb12y, sihua_rb12;

    /**
     * The ten 大运 buttons, filled by findViewById in initView in the same order as rb_ids, so index
     * i corresponds to 大运 step i + 1.
     */
    private RadioButton[] rb = {sihua_rb1,
            sihua_rb2, sihua_rb3, sihua_rb4, sihua_rb5, sihua_rb6, sihua_rb7,
            sihua_rb8, sihua_rb9, sihua_rb10};
    /**
     * Layout ids for rb; onCheckedChanged maps a checked id back to its index by scanning this
     * array.
     */
    private int[] rb_ids = new int[]{R.id.sihua_rb1, R.id.sihua_rb2,
            R.id.sihua_rb3, R.id.sihua_rb4, R.id.sihua_rb5, R.id.sihua_rb6,
            R.id.sihua_rb7, R.id.sihua_rb8, R.id.sihua_rb9, R.id.sihua_rb10};
    /**
     * The ten 流年 buttons, filled in initView in the same order as rb_idsy; index i also selects
     * entry i of liuNianAgePeriod.
     */
    private RadioButton[] rby = {sihua_rb1y, sihua_rb2y, sihua_rb3y,
            sihua_rb4y, sihua_rb5y, sihua_rb6y, sihua_rb7y, sihua_rb8y,
            sihua_rb9y, sihua_rb10y};

    private int[] rb_idsy = new int[]{R.id.sihua_rb1y, R.id.sihua_rb2y,
            R.id.sihua_rb3y, R.id.sihua_rb4y, R.id.sihua_rb5y, R.id.sihua_rb6y,
            R.id.sihua_rb7y, R.id.sihua_rb8y, R.id.sihua_rb9y, R.id.sihua_rb10y};

    /**
     * Chart model that accumulates palace sections and star sets across many JS replies; it is
     * replaced with a fresh instance before each full 大运 load.
     */
    private MingPanData mpSiHuaMingPan = null;
    String centerInfo;
    /**
     * When true, the star loop draws the chart directly and skips the age-index request; it is
     * also passed to setUserInfo.
     */
    public boolean oldPeople = false;
    /**
     * When this intent extra equals "mingren", none of the shown code requests 飞星四化 data from the
     * presenter.
     */
    private String mingren;
    /**
     * Backing list for the 飞星四化 adapter. The adapter is constructed with this same list, so
     * showFeiXingSiHua refreshes it in place instead of replacing it.
     */
    List<FeiXingSiHuaBean.GongSiHua> list = new ArrayList<>();
    /**
     * Minimum gap in milliseconds between handled button clicks; lastClickTime is shared by the 大运
     * and 流年 listeners, so a click on either one also blocks the other.
     */
    private final int FAST_CLICK_DELAY_TIME = 200;  // 快速点击间隔
    private long lastClickTime = 0;

    public static SiHuaPanFragment createFragment(String args) {
        Bundle arg = new Bundle();
        arg.putString(ARGUMENT, args);
        SiHuaPanFragment fragment = new SiHuaPanFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void setMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_si_hua_pan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView is the root that findViewById in the init methods searches, so it must be
        // inflated before they run.
        mAllView = inflater.inflate(getLayoutId(), null);
        mingren = getActivity().getIntent().getStringExtra("mingren");

        mAllView.setOnTouchListener(MainApplication._TouchCancel);

        // Order matters: initView reads contactId from the intent and looks up rg_dayun, and both
        // are used by initRecyclerView and initListener.
        initData();
        initView();
        initRecyclerView();
        initListener();
        initListenerLiuNian();
        initBack();
        return mAllView;
    }

    private void initRecyclerView() {
        RecyclerView feixingRecycler = (RecyclerView) findViewById(R.id.feixingRecycler);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        feixingRecycler.setLayoutManager(manager);
        // Disabling nested scrolling lets the list scroll with its enclosing container instead of
        // handling its own scroll.
        feixingRecycler.setNestedScrollingEnabled(false);
        xingSiHuaAdapter = new FeiXingSiHuaAdapter(getActivity(), list, contactId);
        feixingRecycler.setAdapter(xingSiHuaAdapter);
        xingSiHuaAdapter.setFeiXingSiHuaListening(new FeiXingSiHuaAdapter.FeiXingSiHuaListening() {
            @Override
            public void onClick(FeiXingSiHuaBean.GongSiHua bean) {
                // Toggles the item's expanded flag and refreshes the whole list so the row
                // redraws.
                if (bean.isTypes()) {
                    bean.setTypes(false);
                } else {
                    bean.setTypes(true);
                }
                xingSiHuaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickPay(String contactId, String xingIndex) {
                //通过天贡宫币判断是否付过款
                if (UserInfo.getInstance().getTianGongGongBi() >= 500) {
                    if (presenter != null)
                        presenter.loadPayTianBi(contactId, xingIndex);
                } else {
                    //跳转到充值页
                    startActivity(new Intent(getActivity(), ChargeActivity.class));
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the 飞星四化 list each time the fragment resumes. presenter is set in initView,
        // which onCreateView runs before any resume.
        if (!"mingren".equals(mingren)) {
            presenter.loadFeiXingSiHua("1", contactId, dayunStep);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        rl_jm_no_vip = (RelativeLayout) findViewById(R.id.rl_jm_no_vip);
        RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.rl_content);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        ViewGroup.LayoutParams linearyParams = rlContent.getLayoutParams();
        // The chart area takes the full screen height minus 140dp; dip2px converts the dp amount
        // to pixels.
        linearyParams.height = screenHeight - dip2px(getContext(), 140);
        rlContent.setLayoutParams(linearyParams);

        isMinePaiPan = getActivity().getIntent().getBooleanExtra("PaiPanIsMine", true);
        _jsFun = getActivity().getIntent().getStringExtra("PaiPanJSBirthday");
        contactId = getActivity().getIntent().getStringExtra("PaiPanContactID");
        sihuaPanView = (SihuaPanView) findViewById(R.id.sihuaPanView);
        sihuaPanView.setPaipanViewListener(this);
        mpSiHuaMingPan = new MingPanData(MingPanData.MingPanType.MingPan_SiHua);
        // initWebView must run after the contactId and birth-data extras are read, because its
        // page-finished handler sends that data to JS.
        initWebView();
        rg_dayun = (RadioGroup) findViewById(R.id.rg_dayun);
        rg_dayuny = (RadioGroup) findViewById(R.id.rg_dayuny);

        for (int i = 0; i < rb.length; i++) {
            rb[i] = (RadioButton) findViewById(rb_ids[i]);
        }

        for (int i = 0; i < rby.length; i++) {
            rby[i] = (RadioButton) findViewById(rb_idsy[i]);
            final int clickedIndex = i;
            rby[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 流年 buttons are toggled by hand through position rather than by the
                    // RadioGroup, so the group's own check state is cleared first.
                    rg_dayuny.clearCheck();
                    // Clicking the already selected 流年 button deselects it and reloads the plain
                    // 大运 sections instead.
                    if (position == clickedIndex) {
                        rby[clickedIndex].setChecked(false);
                        position = -1;
                        getDaYunMingPanSection();
                    } else {
                        position = clickedIndex;
                        rby[clickedIndex].setChecked(true);

                        // The debounce only applies to selecting a new year; the button is already
                        // checked and position updated before the early return.
                        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        // Restarts the twelve-section loop at section 0; each
                        // LiuNianMingPanSection reply then requests the next section until twelve
                        // have arrived.
                        count = 0;
                        try {
                            Vibrator vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
                            vibrator.vibrate(20);

                            try {
                                // Takes the year string of entry clickedIndex; for example, the
                                // third button reads liuNianAgePeriod[2].year into liunianYear.
                                JSONArray array = jsonObjects.getJSONArray("liuNianAgePeriod");
                                JSONObject jsonObject = array.getJSONObject(clickedIndex);
                                liunianYear = jsonObject.optString("year");
                                getLiuNianMingPanSection();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }

        presenter = new FeiXingSiHuaPresenter(getContext(), this);
    }


    /**
     * Index of the selected 流年 button, or -1 when none is selected.
     */
    private int position = -1;
    /**
     * Token returned by the JS session save; every later JS call passes it as its first
     * comma-separated argument.
     */
    private String userToken = "";
    private List<ShowSiHuaStarData> siHuaStarData = new ArrayList<>();

    String liunianYear = "2022";// 流年
    /**
     * Shared progress counter for the twelve-step section and star loops. It is sent to JS as the
     * next index and incremented on each reply; every loop resets it to 0 when it reaches 12.
     */
    private int count = 0;

    /**
     * Central dispatcher for JS replies: each case parses one kind of reply and usually queues the
     * next call, which builds the step chain described at the top.
     */
    private void callbackJS(int callbackCode, String str) {
        switch (callbackCode) {
            case JSCallBackCode.JS_CODE_Save_SIHUA_UserInfo:
                userToken = str;
                // evaluateJavascript returns a JSON-encoded value, so a quoted string such as
                // "\"abc\"" becomes abc. Replies of three characters or fewer are kept as they
                // are.
                if (str.length() > 3)
                    userToken = str.substring(1, str.length() - 1);
                getUserInfo();
                break;
            case JSCallBackCode.JS_CALLBACK_SIHUA_GetInfo:
                initUserInfo(str);
                getDaYunagePeriod();
                break;
            case JSCallBackCode.JS_CALLBACK_SIHUA_DaYunagePeriod:
                initDaYunagePeriod(str);
                mpSiHuaMingPan = new MingPanData(MingPanData.MingPanType.MingPan_SiHua);
                count = 0;
                getDaYunMingPanSection();
                break;
            case JSCallBackCode.JS_CALLBACK_SIHUA_DaYunMingPanSection:
                // Backslashes are removed before the outer quotes are stripped here, while the 流年
                // case below does it the other way round; both turn the JSON-encoded string reply
                // into a plain object text.
                String dayunJson = str.replace("\\", "");
                String daYunJsonStr = dayunJson.substring(1, dayunJson.length() - 1);
                count++;
                TLog.i("SIHUAPanSection-->", count + daYunJsonStr);
                try {
                    JSONObject object = new JSONObject(daYunJsonStr);
                    // The palace slot comes from the object's own index field, with -1 when that
                    // field is absent, rather than from count.
                    int index = object.optInt("index", -1);
                    mpSiHuaMingPan.initGongWei(daYunJsonStr, index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: requests go out for sections 0 through 11; after the reply to section
                // 11, count is 12, so the loop resets and the star loop starts at index 0.
                if (count == 12) {
                    count = 0;
                    getSiHuaPanSectionStars();
                } else {
                    getDaYunMingPanSection();
                }
                break;
            case JSCallBackCode.JS_CALLBACK_SIHUA_LiuNianMingPanSection:
                String escapedJson = str.substring(1, str.length() - 1);
                String sectionJson = escapedJson.replace("\\", "");
                count++;
                try {
                    JSONObject object = new JSONObject(sectionJson);
                    int index = object.optInt("index", -1);
                    mpSiHuaMingPan.initGongWei(sectionJson, index);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // After the twelfth 流年 section, the chart is redrawn directly with no star or
                // age-index step.
                if (count == 12) {
                    count = 0;
                    sihuaPanView.draw(mpSiHuaMingPan);
                } else {
                    getLiuNianMingPanSection();
                }

                break;
            case JSCallBackCode.JS_CALLBACK_SIHUA_LiuNIanagePeriod:
                initLiuNianagePeriod(str);
                break;
            case JSCallBackCode.JS_CALLBACK_SIHUA_SectionStars:
                // The request was sent with the pre-increment count (0 to 11), but initSihuaStar
                // receives the incremented value (1 to 12).
                count++;
                TLog.i("SIHUA_SectionStars-->", count + str);
                mpSiHuaMingPan.initSihuaStar(count, str);
                if (count == 12) {
                    count = 0;
                    // By default the age indexes are fetched before drawing; when oldPeople is
                    // set, the chart is drawn and shown right away.
                    if (!oldPeople) {
                        getAgeIndex();
                    } else {
                        sihuaPanView.draw(mpSiHuaMingPan);
                        sihuaPanView.setVisibility(View.VISIBLE);
                    }

                } else {
                    getSiHuaPanSectionStars();
                }
                break;
            case JSCallBackCode.JS_CALLBACK_SIHUA_AgeIndex:
                setAgeIndex(str);
                break;
            case JSCallBackCode.JS_CALLBACK_GET_GOONGWeiSiHuaDeatil:
                Log.i("WeiSiHuaDeatil-->", str);
                try {
                    JSONArray array = new JSONArray(str);
                    // An empty detail array leaves the previous siHuaStarData and the current
                    // drawing unchanged.
                    if (array.length() > 0) {
                        siHuaStarData = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++)
                            siHuaStarData.add(new ShowSiHuaStarData(array.optJSONObject(i)));
                        // Redraws using the 地支 saved by selectItem when the palace was tapped.
                        sihuaPanView.reDraw(siHuaStarData, dizhi);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * 设置岁数
     *
     * @param str
     */
    private void setAgeIndex(String str) {
        try {
            JSONArray array = new JSONArray(str);
            // An empty array leaves the ages list and panel visibility unchanged. Otherwise the
            // view's ages list is replaced, and this is the point where the chart first becomes
            // visible on the default path.
            if (array.length() > 0) {
                int length = array.length();
                sihuaPanView.ages = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    sihuaPanView.ages.add(new AgeIndexModel(array.optJSONObject(i)));
                }
                sihuaPanView.draw(mpSiHuaMingPan);
                sihuaPanView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initUserInfo(String str) {
        try {
            JSONObject object = new JSONObject(str);
            String lunarYear = object.optString("siHuaLunarYearGanZhi");
            String lunarMonth = object.optString("lunarMonth");
            String lunarDay = object.optString("lunarDay");
            String lunarBirthday = object.optString("lunarBirthday");
            String solarBirthday = object.optString("birthday");
            //农历时间
            if (!TextUtils.isEmpty(solarBirthday)) {
                String[] ds = solarBirthday.split("-");
                Lunar lunar = LunarUtil.getLunar(Integer.valueOf(ds[0]), Integer.valueOf(ds[1]), Integer.valueOf(ds[2]));
                // When lunarBirthday contains 子, the character just before the first 子 is kept
                // with it, for example "…X子…" gives "X子". Otherwise its last character plus "时" is
                // used. A 子 in the first position would make the substring index -1 and throw, and
                // that is not caught here.
                if (lunarBirthday.contains("子")) {
                    String shichen = lunarBirthday.substring(lunarBirthday.indexOf("子") - 1, lunarBirthday.indexOf("子")) + "子";
                    centerInfo = "农历:" + lunar.lunarYear + "年" + lunar.lunarMonthStr + lunar.lunarDayStr + "  " + shichen;
                } else {
                    centerInfo = "农历:" + lunar.lunarYear + "年" + lunar.lunarMonthStr + lunar.lunarDayStr + "  " + lunarBirthday.substring(lunarBirthday.length() - 1, lunarBirthday.length()) + "时";
                }

            } else {
                Log.i(TAG, "lunarBirthday" + lunarBirthday.substring(lunarBirthday.length() - 1, lunarBirthday.length()));
                if (lunarBirthday.contains("子")) {
                    String shichen = lunarBirthday.substring(lunarBirthday.indexOf("子") - 1, lunarBirthday.indexOf("子")) + "子";
                    centerInfo = "农历:" + lunarYear + "年" + lunarMonth + lunarDay + "  " + shichen;
                } else {
                    centerInfo = "农历:" + lunarYear + "年" + lunarMonth + lunarDay + "  " + lunarBirthday.substring(lunarBirthday.length() - 1, lunarBirthday.length()) + "时";
                }

            }
            sihuaPanView.setUserInfo(centerInfo, oldPeople);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initDaYunagePeriod(String str) {
        try {
            JSONObject object = new JSONObject(str);
            ageObject = new DayunAgeObject(object);
            dayunStep = ageObject.getCurrentDaYun();
            for (int i = 0; i < rb.length; i++) {
                // Expects at least ten 大运 periods, one for each button; fewer would throw outside
                // the JSONException catch.
                DayunAgeObject.DaYunPeriodObeject obeject = ageObject.getDaYunAgePeriod().get(i);
                rb[i].setText(obeject.agePeriod_begin + "-" + obeject.agePeriod_end + "\n" + obeject.tianGan + obeject.diZhi + "限");
            }
            // The listener is detached so that the programmatic check below does not run
            // onCheckedChanged, which would start another section loop; initListener then attaches
            // it again.
            rg_dayun.setOnCheckedChangeListener(null);
            rb[ageObject.getCurrentDaYunIndex()].setChecked(true);
            initListener();
            if (!"mingren".equals(mingren))
                presenter.loadFeiXingSiHua("1", contactId, dayunStep);

            // This call is queued before the caller queues getDaYunMingPanSection, so the FIFO
            // queue runs the 流年 period request first.
            getLiuNianAgePeriod();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initLiuNianagePeriod(String str) {
        try {
            // Strips the outer quotes and escape backslashes from the JSON-encoded reply before
            // parsing, as in the section cases.
            String json = str.substring(1, str.length() - 1);
            String json2 = json.replace("\\", "");
            JSONObject object = new JSONObject(json2);
            jsonObjects = object;
            // Needs ten liuNianAgePeriod entries; a shorter array throws JSONException and stops
            // the remaining labels from being set.
            for (int i = 0; i < rby.length; i++) {
                JSONArray array = object.getJSONArray("liuNianAgePeriod");
                JSONObject obeject = array.getJSONObject(i);
                rby[i].setText(obeject.optString("year") + "年\n" + obeject.optString("tianGan") + obeject.optString("diZhi") + obeject.optString("agePeriod"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getUserInfo() {
        // JS functions take one string literal and must split it on commas, for example
        // getUserInfo("token").
        runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_SIHUA_GetInfo, "getUserInfo(\"" + userToken + "\")", jsInterface);
    }

    /**
     * 发送用户信息到js
     */
    public void saveInfoToJS(String userInfo) {
        // userInfo is run as script text itself; its reply comes back under Save_SIHUA_UserInfo
        // and starts the chain.
        runSihuaJsFunction(JSCallBackCode.JS_CODE_Save_SIHUA_UserInfo, userInfo, jsInterface);


    }

    /**
     * 获取大运描述
     */
    private void getDaYunagePeriod() {
        // Sends the token and Tools.getLunchaYear() joined by a comma.
        runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_SIHUA_DaYunagePeriod, "getDaYunagePeriod(\"" + userToken + "," + Tools.getLunchaYear() + "\")", jsInterface);

    }


    private void getLiuNianAgePeriod() {
        // dayunStep is 1-based, so step 3 reads the period at list index 2. Before the periods are
        // loaded, the fourth argument is TimeUtils.getDay() instead of a begin age.
        if (dayunStep > 0 && ageObject != null) {
            DayunAgeObject.DaYunPeriodObeject obeject = ageObject.getDaYunAgePeriod().get(dayunStep - 1);
            runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_SIHUA_LiuNIanagePeriod, "getLiuNianAgePeriod(\"" + userToken + "," + Tools.getYear() + "," + dayunStep + "," + obeject.agePeriod_begin + "\")", jsInterface);

        } else {
            runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_SIHUA_LiuNIanagePeriod, "getLiuNianAgePeriod(\"" + userToken + "," + Tools.getYear() + "," + dayunStep + "," + TimeUtils.getDay() + "\")", jsInterface);

        }
    }


    /**
     * 按当前大运和序号 count 获取大运命盘的一个宫位
     */
    private void getDaYunMingPanSection() {
        // Arguments are token, 大运 step and section index, for example "token,2,5" for section 5 of
        // step 2.
        runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_SIHUA_DaYunMingPanSection, "getDaYunMingPanSection(\"" + userToken + "," + dayunStep + "," + count + "\")", jsInterface);
    }

    private void getLiuNianMingPanSection() {
        // Same as the 大运 section request, with the selected 流年 year added as a fourth argument.
        runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_SIHUA_LiuNianMingPanSection, "getLiuNianMingPanSection(\"" + userToken + "," + dayunStep + "," + count + "," + liunianYear + "\")", jsInterface);
    }


    /**
     * 按序号 count 获取四化盘一个宫位的星曜
     */
    private void getSiHuaPanSectionStars() {
        // The reply for index count comes back under SectionStars and advances the loop in
        // callbackJS.
        runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_SIHUA_SectionStars, "getSiHuaPanSectionStars(\"" + userToken + "," + count + "\")", jsInterface);
    }

    /**
     * Selected 大运 step, 1-based. It is set from the JS period reply or from a button as index + 1,
     * and is also sent to the presenter.
     */
    int dayunStep = 1;

    private void getAgeIndex() {
        // The reply is parsed by setAgeIndex, which draws the chart and makes it visible.
        runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_SIHUA_AgeIndex, "getAgeIndex(\"" + userToken + "," + dayunStep + "\")", jsInterface);

    }

    /**
     * Reply handler attached to queued calls; it forwards each reply to callbackJS. Calls queued
     * with a null handler only advance the queue.
     */
    private JSInterface jsInterface = new JSInterface() {

        @Override
        public void callback(int callbackCode, String str) {
            callbackJS(callbackCode, str);
        }
    };

    /**
     * One queued JS call: the script text, the code its reply is matched by, and the handler that
     * receives that reply.
     */
    private static class JSFunData {
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int callbackCode, String s, JSInterface js) {
            mCallBackCode = callbackCode;
            mFun = s;
            mJS = js;
        }
    }

    /**
     * FIFO queue of pending JS calls; the head entry stays queued while it runs and is removed
     * only when its reply is matched.
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<JSFunData>();
    /**
     * True while the head call is waiting for its reply; it keeps runJs from starting a second
     * script.
     */
    private boolean isRunJS = false;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SIhuaJSData siHuaJSData = SIhuaJSData.getInstance();
        sihuaWebView = (WebView) findViewById(R.id.sihua_web);
        sihuaWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings ws = sihuaWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        // Together with LOAD_NO_CACHE, this makes the page and its scripts load fresh from the
        // assets each time.
        sihuaWebView.clearCache(true);
        sihuaWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不从缓存加载
        // Exposes the SIhuaJSData singleton to page scripts under the name SiHuaJSData; replies
        // sent through it reach jsBackListener.
        sihuaWebView.addJavascriptInterface(siHuaJSData, "SiHuaJSData");
        sihuaWebView.loadUrl("file:///android_asset/siHuaPan/siHuainterface.html");
        //SiHuaJSData.js回调回来的数据
        SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);

        sihuaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Nothing is queued before the page has loaded. The setting script goes first with
                // code 0 and no handler, and then the birth data, so the chain starts only after
                // the setting is applied.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //通知js是否显示整子时
                        runSihuaJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfigWanzi(), null);
                        if (isMinePaiPan) {
                            saveInfoToJS(UserInfo.getInstance().getUserBasicInfoForJS());
                        } else {
                            saveInfoToJS(_jsFun);
                        }
                    }
                });
            }
        });

    }

    /**
     * 这个是地支，，不是星耀，不要和弱变量搞混
     */
    private String dizhi;

    @Override
    public void selectItem(int weiIndex, String dizhi) {
        // Saves the 地支 of the tapped palace so that the detail reply can redraw with it.
        this.dizhi = dizhi;
        getGongWeiSiHuaDeatil(weiIndex);
    }


    /**
     * 根据宫位坐标获取本宫的四化详情
     */
    public void getGongWeiSiHuaDeatil(int postion) {
        // The palace index is sent as the second comma-separated argument; the reply is handled
        // under GET_GOONGWeiSiHuaDeatil.
        runSihuaJsFunction(JSCallBackCode.JS_CALLBACK_GET_GOONGWeiSiHuaDeatil, "getGongWeiSiHuaDeatil(\"" + userToken + "," + postion + "\")", jsInterface);
    }

    /**
     * 保存我的排盘参数
     */
    private static final int Send_MySession = 10009;

    private void saveMySession() {
        // Applies the stored chart settings first, then sends the Solar value joined with commas
        // to saveSession, with no reply handler.
        PaiPanSettingActivity.setPaiPanSetting();
        Solar s = new Solar();
        runSihuaJsFunction(Send_MySession, "saveSession('" + s.toSpitString(",") + "')", null);
    }

    // 加入队列，按顺序逐个执行
    private boolean runSihuaJsFunction(int callBackCode, String fun, JSInterface js) {
        // Appends the call and starts it at once only if the queue is idle; the return value is
        // always true.
        JSFunData jsFun = new JSFunData(callBackCode, fun, js);
        allCallJsFunction.add(jsFun);
        runJs();
        return true;
    }

    private void runJs() {
        // If a call is already waiting for its reply, the new one waits in the queue until
        // removeCallBackNew starts it.
        if (isRunJS == true)
            return;

        isRunJS = true;
        if (allCallJsFunction.size() == 0) {
            isRunJS = false;
            return;
        }
        handlerRunJS(allCallJsFunction.get(0));
    }

    private boolean isMinePaiPan = false;//是否是自己本人的排盘界面，如果是朋友排的盘，就取朋友的出生数据保存到js

    private void handlerRunJS(final JSFunData jsFunData) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Records the pending code in SIhuaJSData before the script runs, so bridge
                // callbacks from the page come back tagged with it.
                SIhuaJSData.getInstance().setBackCode(jsFunData.mCallBackCode);

                String fun = jsFunData.mFun;

                if (isJSDebug) {
                    TLog.e(TAG, "JS Run : Old : " + fun);
                }
                fun = "javascript:" + fun;

                // evaluateJavascript returns the script's value, which drives the queue directly.
                // Below KitKat, loadUrl returns nothing, so the queue only advances when the page
                // calls back through the bridge.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    sihuaWebView.evaluateJavascript(fun, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String str) {
                            if (isJSDebug)
                                TLog.e(TAG, "JS BackCode : " + jsFunData.mCallBackCode + " , Str : " + str);

                            // Replies are posted through the handler, so queue changes and the UI
                            // updates in callbackJS run from that handler's thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    removeCallBackNew(jsFunData.mCallBackCode, str);
                                }
                            });
                        }
                    });
                } else {
                    sihuaWebView.loadUrl(fun);
                }
            }
        });

    }

    /**
     * Turns "name(args)" into an AndroidFacade.invoke call with the name quoted first. For
     * example, "foo()" gives invoke("foo") and "bar(1,2)" gives invoke("bar",1,2). If a trailing
     * ";" is present, every semicolon in the text is removed. The argument form needs a "(" and a
     * closing ")", or substring throws.
     */
    private String getJsFun(String oldFun) {
        if (oldFun.endsWith(";")) {
            oldFun = oldFun.replace(";", "");
        }

        String fun = "";

        if (oldFun.endsWith("()") || oldFun.endsWith("();"))
            fun = "\"" + oldFun.replace("()", "").replace(";", "") + "\"";
        else {
            int index = oldFun.indexOf("(");
            int i = oldFun.length();
            fun = "\"" + oldFun.substring(0, index) + "\"" + "," + oldFun.substring(index + 1, i - 1);
        }
        fun = "javascript:AndroidFacade.invoke(" + fun + ")";
        return fun;
    }

    private int dip2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 140dp at density 2.625 gives 367.5 + 0.5, which
        // is cast to 368.
        return (int) (dipValue * m + 0.5f);
    }

    // 回调后移出队列并执行下一个
    private void removeCallBackNew(int backCode, String str) {
        int count = allCallJsFunction.size();
        for (int i = 0; i < count; i++) {
            JSFunData jsFunData = allCallJsFunction.get(i);
            if (jsFunData.mCallBackCode == backCode) {
                JSInterface j = jsFunData.mJS;
                if (j != null) {
                    j.callback(jsFunData.mCallBackCode, str);
                }
                allCallJsFunction.remove(jsFunData);
                isRunJS = false;
                runJs();
                break;
            }
        }
    }


    /**
     * Receives replies that the page sends through the SiHuaJSData bridge and feeds them into the
     * same queue matching as evaluateJavascript results.
     */
    private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener() {
        @Override
        public void callback(final int backCode, final String str) {
            TLog.e(TAG, "JS BackCode : " + backCode + " , Str : " + str);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    removeCallBackNew(backCode, str);
                }
            });
        }

    };

    @Override
    public void showFeiXingSiHua(FeiXingSiHuaBean data) {
        if (data != null) {
            boolean diamond = data.isDiamond();
            // The upgrade overlay is shown only for the user's own chart (no contactId) when the
            // data is not marked diamond; its tap opens the recharge screen.
            if (TextUtils.isEmpty(contactId) && !diamond) {
                rl_jm_no_vip.setVisibility(View.VISIBLE);
                rl_jm_no_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到充值页
                        startActivity(new Intent(getActivity(), ChargeActivity.class));
                    }
                });

            }


            List<FeiXingSiHuaBean.GongSiHua> gongSiHua = data.getGongSiHua();
            // Clears the shared list even when the new data has no entries, so the list then shows
            // empty.
            list.clear();
            if (gongSiHua != null && gongSiHua.size() > 0) {
                list.addAll(gongSiHua);
            }
            if (xingSiHuaAdapter != null) {
                xingSiHuaAdapter.setVip(diamond);
                xingSiHuaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSucceed() {
        // After a successful payment, the list is reloaded so the unlocked entry is shown, and a
        // "sihua" payment event is broadcast.
        if (presenter != null && !"mingren".equals(mingren))
            presenter.loadFeiXingSiHua("1", contactId, dayunStep);

        EventBus.getDefault().post(new PayTianBiEvnet("sihua"));
    }

    @Subscribe
    public void onPayTianBiEvnet(PayTianBiEvnet evnet) {
        // Reacts only to events whose feixingsihua value is "feixing", so the "sihua" event posted
        // by showSucceed does not trigger this reload.
        if ("feixing".equals(evnet.getFeixingsihua())) {/**获取飞星信息**/
            if (presenter != null && !"mingren".equals(mingren))
                presenter.loadFeiXingSiHua("1", contactId, dayunStep);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initListener() {
        rg_dayun.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checks that arrive within 200 ms of the last handled click are dropped, although
                // the RadioGroup still shows the new button as checked.
                if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                count = 0;
                for (int i = 0; i < rb_ids.length; i++) {
                    if (checkedId == rb_ids[i]) {
                        // Choosing a 大运 unchecks every 流年 button, because the 流年 labels are
                        // rebuilt for the new period.
                        for (int j = 0; j < rby.length; j++) {
                            rby[j].setChecked(false);
                        }
                        try {
                            Vibrator vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
                            vibrator.vibrate(20);
                            // Button index i maps to step i + 1. The section loop, the 飞星四化 reload
                            // and the 流年 period request are all queued or started for that step.
                            dayunStep = i + 1;
                            getDaYunMingPanSection();
                            if (!"mingren".equals(mingren))
                                presenter.loadFeiXingSiHua("1", contactId, dayunStep);
                            getLiuNianAgePeriod();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    private void initListenerLiuNian() {
    }

}
