/*
 * Shows a Zi Wei "flying star" chart by driving a JavaScript engine in a hidden WebView, and lists
 * the palace si-hua results from a presenter in a RecyclerView. Every JS call goes through
 * runSihuaJsFunction into a queue that runJs and removeCallBackNew run strictly one at a time, and
 * each reply is routed by its callback code into callbackJS. Once the page loads, the fragment
 * sends the settings and the user info. The token that comes back starts a chain: user info, then
 * da-yun periods, twelve palace sections, twelve star sets, then age indexes, and after that the
 * chart is drawn. The radio rows for da-yun and liu-nian restart parts of this chain, and they
 * share the count, dayunStep and isOneClick fields with it.
 */
package cn.galvalix.ziwei.paipan;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.FeiXingSiHuaPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.FeiXingSiHuaView;
import cn.galvalix.ziwei.activitynew.rxadapter.FeiXingSiHuaAdapter;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.FeiXingAgeBean;
import cn.galvalix.ziwei.bean.FeiXingSiHuaBean;
import cn.galvalix.ziwei.event.PayTianBiEvnet;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.network.GsonUtils;
import cn.galvalix.ziwei.paipan.data.AgeIndexModel;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.ShowSiHuaStarData;
import cn.galvalix.ziwei.paipan.paipan.FeiXingPanView;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.AutoAdaptGridView;
import cn.galvalix.ziwei.ui.FeixingBaZiDaYunView;
import cn.galvalix.ziwei.userinfo.UserBaZi;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.TimeUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment has a no-argument constructor and a StringBuffer constructor; the lint check about
 * non-default fragment constructors is suppressed for the latter.
 */
@SuppressLint("ValidFragment")
public class FeiXingFragment extends BaseFragment implements FeiXingPanView.PaipanViewListener, FeiXingSiHuaView {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feixing_pan;
    }

    @Override
    protected void setMessage(Message msg) {

    }
    /**
     * The bazi string, when set here or by setBazi, replaces the JS-reported bazi in initUserBaZi.
     * Its second "-"-separated part is passed to getUserInfo.
     */
    public FeiXingFragment(StringBuffer bazi) {
        this.bazi=String.valueOf(bazi);
    }
    public void setBazi(String bazi){
      this.bazi=bazi;
    }
    public FeiXingFragment() {

    }

    public static final String ARGUMENT = "ARGUMENT";
    private static final String TAG = "FeiXingFragment";
    private String _jsFun;
    private static final boolean isJSDebug = true;
    private WebView feixing_web;
    /**
     * The init order matters. initView reads contactId and finds rg_dayun and the buttons, and it
     * creates the presenter. initRecyclerView then passes contactId to the adapter, and
     * initListener attaches to rg_dayun, so neither can run before initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        mAllView = inflater.inflate(getLayoutId(), null);
        // 防穿透
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // When this extra equals "mingren", every presenter.loadFeiXingSiHua call in this fragment
        // is skipped, so the si-hua list is not fetched.
        mingren=getActivity().getIntent().getStringExtra("mingren");
        initData();
        initView();
        initRecyclerView();
        initListener();
        initBack();

        return mAllView;
    }

    /**
     * Reloads the si-hua list each time the fragment returns to the foreground, for example after
     * coming back from ChargeActivity. The presenter exists by now because initView creates it
     * during onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!"mingren".equals(mingren))
        presenter.loadFeiXingSiHua("", contactId, dayunStep);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.feixingRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the fragment's list field, and showFeiXingSiHua refills that same list
        // object before calling notifyDataSetChanged.
        xingSiHuaAdapter = new FeiXingSiHuaAdapter(getActivity(), list, contactId);
        recyclerView.setAdapter(xingSiHuaAdapter);
        xingSiHuaAdapter.setFeiXingSiHuaListening(new FeiXingSiHuaAdapter.FeiXingSiHuaListening() {
            // Flips the item's expanded flag and redraws the whole list, so each tap toggles one
            // palace entry open or closed.
            @Override
            public void onClick(FeiXingSiHuaBean.GongSiHua type) {
                if (type.isTypes()) {
                    type.setTypes(false);
                } else {
                    type.setTypes(true);
                }
                xingSiHuaAdapter.notifyDataSetChanged();
            }

            // A purchase goes to the presenter only when the user holds at least 500 coins. With
            // 499 or fewer, the user is sent to ChargeActivity instead.
            @Override
            public void onClickPay(String opinion,String oldOrNew) {
                if (UserInfo.getInstance().getTianGongGongBi()>=500) {
                    if (presenter!=null) presenter.loadPayTianBi(opinion, oldOrNew);
                }else {
                    Intent intent=new Intent(getActivity(), ChargeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A null result is ignored. Otherwise the vip flag from the bean sets the adapter's mode, and
     * the overlay is handled only for the user's own chart.
     */
    @Override
    public void showFeiXingSiHua(FeiXingSiHuaBean feiXingSiHuaBean) {
        if (feiXingSiHuaBean == null) {
            return;
        }
        boolean vip = feiXingSiHuaBean.isDiamond();
        // An empty contactId means the chart is the user's own. Only then does a non-vip result
        // show the rl_jm_no_vip overlay, which opens ChargeActivity when tapped.
        if (TextUtils.isEmpty(contactId)){
            if (!vip) {
                rl_jm_no_vip.setVisibility(View.VISIBLE);
                rl_jm_no_vip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),ChargeActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }

        List<FeiXingSiHuaBean.GongSiHua> gongSiHuas = feiXingSiHuaBean.getGongSiHua();
        // The list is cleared before refilling, so a null or empty gongSiHua leaves the
        // RecyclerView empty rather than showing stale rows.
        list.clear();
        if (gongSiHuas != null && gongSiHuas.size() > 0) {
            list.addAll(gongSiHuas);
        }
        if (xingSiHuaAdapter != null) {
            xingSiHuaAdapter.setVip(vip);
            xingSiHuaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after a successful coin payment. It reloads the si-hua list and broadcasts a
     * PayTianBiEvnet tagged "feixing". This fragment's own subscriber reacts only to "sihua", so
     * it does not reload a second time from this post.
     */
    @Override
    public void showSucceed() {
        if (presenter!=null){
            if (!"mingren".equals(mingren)) presenter.loadFeiXingSiHua("", contactId, dayunStep);
        }
        EventBus.getDefault().post(new PayTianBiEvnet("feixing"));
    }
    /**
     * Reloads the si-hua list when a payment tagged "sihua" is broadcast by another screen.
     */
    @Subscribe
    public void onPayTianBiEvnet(PayTianBiEvnet payTianBiEvnet){
        if ("sihua".equals(payTianBiEvnet.getFeixingsihua())){
            if (presenter!=null){
                if (!"mingren".equals(mingren))presenter.loadFeiXingSiHua("", contactId, dayunStep);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One timestamp is shared by the da-yun listener and the liu-nian click handlers. A change on
     * either row within 200 ms of the last accepted change on either row is ignored.
     */
    private long lastClickTime = 0;
    private final int FAST_CLICK_DELAY_TIME = 200;

    /**
     * The da-yun row switches the chart to another ten-year period. It resets the counters, clears
     * any liu-nian selection, and then starts a new section chain, a list reload and a liu-nian
     * period request for the chosen period.
     */
    private void initListener() {
        rg_dayun.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Debounce check: a change arriving 150 ms after the previous accepted one returns
                // early, and lastClickTime keeps its old value.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Both counters restart before new JS requests are queued, because count is used
                // as the section index in the requests and the AgeIndex handler tests
                // ageIndexReplies against 2 or 3.
                ageIndexReplies = 0;
                count = 0;
                // Maps the checked view id back to its position in rb_ids. An id that is not in
                // the array does nothing.
                for (int idx = 0; idx < rb_ids.length; idx++) {
                    if (checkedId == rb_ids[idx]) {

                        // Unchecks every liu-nian button, because a new da-yun period makes the
                        // previous yearly selection meaningless.
                        for (int idy = 0; idy < rby.length; idy++) {
                            rby[idy].setChecked(false);
                        }
                        try {
                            // Both flags are reopened so that the next MingPanSectionNew reply is
                            // accepted.
                            isOneClick = true;
                            isOneClick1 = true;
                            Vibrator vib = ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE));
                            vib.vibrate(20);
                            // dayunStep is 1-based: the third button (idx 2) gives dayunStep 3.
                            // getLiuNianAgePeriod later reads period dayunStep - 1.
                            dayunStep = idx + 1;

                            getFeiXingMingPanSection();
                            if (!"mingren".equals(mingren)) presenter.loadFeiXingSiHua("", contactId, dayunStep);

                            getLiuNianAgePeriod();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This flag is public and read throughout the chart assembly. When true, initGrid and the
     * solar-date line are skipped, the bazi panel and da-yun strip are hidden, and the AgeIndex
     * handler re-requests on the second reply instead of the third.
     */
    public boolean oldPeople = false;
    /**
     * Sizes the layout from the screen metrics, reads the intent extras that pick whose chart is
     * shown, and binds both radio rows. It starts the WebView and creates the presenter last.
     */
    @Override
    protected void initView() {
        rl_jm_no_vip = (RelativeLayout) findViewById(R.id.rl_jm_no_vip);
        RelativeLayout rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        int width = 0;
        int height = 0;
        //得到当前屏幕的像素尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        // The content area fills the screen minus 140 dp. For example, 1920 px high at density 3.0
        // gives 1920 - 420 = 1500 px.
        layoutParams.height = height - dip2px(getContext(), 140);
        rl_content.setLayoutParams(layoutParams);
        // PaiPanIsMine defaults to true, which makes initWebView send the logged-in user's info.
        // Otherwise the PaiPanJSBirthday string is sent to JS.
        isMinePaiPan=getActivity().getIntent().getBooleanExtra("PaiPanIsMine", true);
        _jsFun=getActivity().getIntent().getStringExtra("PaiPanJSBirthday");
        contactId=getActivity().getIntent().getStringExtra("PaiPanContactID");

        feiXingPanView = (FeiXingPanView) findViewById(R.id.feiXingPanView);
        mpFeiXingMingPan = new MingPanData(MingPanData.MingPanType.MingPan_FeiXing);
        ll_baizi = (LinearLayout) findViewById(R.id.ll_baizi);
        bazi_grid = (AutoAdaptGridView) findViewById(R.id.bazi_grid);
        daYunView = (FeixingBaZiDaYunView) findViewById(R.id.bazi_dayun);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_baizi.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float ds = metrics.density;
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        feiXingPanView.setPaipanViewListener(this);
        // The bazi panel is sized to 12/44 of the screen height and 5/12 of the width. For
        // 1080x1920 that gives 523 px by 450 px, using integer division.
        lp.height = 12 * screenHeight / 44;
        lp.width = 5 * screenWidth / 12;
        initWebView();
        rg_dayun = (RadioGroup) findViewById(R.id.rg_dayun);
        rg_dayuny = (RadioGroup) findViewById(R.id.rg_dayuny);
        // The arrays start out holding null fields and are filled here from the matching id
        // arrays. Ten entries each are used, although twelve fields are declared.
        for (int idx = 0; idx < rb.length; idx++) {
            rb[idx] = (RadioButton) findViewById(rb_ids[idx]);
        }
        for (int idy = 0; idy < rby.length; idy++) {
            rby[idy] = (RadioButton) findViewById(rb_idsy[idy]);
            final int clickedIndex=idy;
            // Each liu-nian button captures its own index. Tapping the selected button again
            // clears the selection and reloads the plain da-yun section. Tapping another button
            // selects it and loads the liu-nian sections for that year.
            rby[idy].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These buttons are checked by hand, so the group is cleared first to keep at
                    // most one checked.
                    rg_dayuny.clearCheck();
                    // position holds the selected liu-nian index, with -1 meaning none. This is
                    // the deselect branch.
                    if (position == clickedIndex) {
                        rby[clickedIndex].setChecked(false);
                        position = -1;
                        getFeiXingMingPanSection();
                    } else {
                        position = clickedIndex;
                        rby[clickedIndex].setChecked(true);
                        // The selection and highlight are already updated before this debounce
                        // check, so a tap within 200 ms changes the highlight without loading new
                        // data.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        count = 0;
                        try {
                            Vibrator vib = ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE));
                            vib.vibrate(20);
                            try {
                                // Reads the year for this button from the JSON kept by
                                // initLiuNianagePeriod. If that data has not arrived, jsonObjects
                                // is null, and the resulting NullPointerException is caught by the
                                // outer catch.
                                JSONArray jsonArray = jsonObjects.getJSONArray("liuNianAgePeriod");
                                JSONObject jsonObject = jsonArray.getJSONObject(clickedIndex);
                                liunianYear = jsonObject.optString("year");
                                getFeiXingMingPanSection3();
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
        // The presenter is created at the end of initView, so onResume and the listeners can use
        // it after onCreateView.
        presenter=new FeiXingSiHuaPresenter(getContext(),this);
    }

    /**
     * Central dispatcher for JS results, chosen by the code queued with each call. Several cases
     * chain further JS calls, which are appended to the queue and run only after the current entry
     * is removed.
     */
    private void callbackJS(int BackCode, String Str) {
        switch (BackCode) {
            case JSCallBackCode.JS_CALLBACK_SIHUA_DaYunagePeriod: {
                initDaYunagePeriod(Str);
                mpFeiXingMingPan = new MingPanData(MingPanData.MingPanType.MingPan_FeiXing);
                count = 0;
                getFeiXingMingPanSection();
                getFeiXingMingPanSectionnew();
                return;
            }
            case JSCallBackCode.JS_CODE_Save_FEIXING_UserInfo: {
                // The JS result arrives JSON-quoted, so the surrounding quotes are stripped. A
                // string of three characters or fewer is kept as is.
                if (Str.length() > 3) {
                    Str = Str.substring(1, Str.length() - 1);
                }
                userToken = Str;
                Log.i("FEIXING--token__", Str);
                // Both requests rely on userToken, which is now set. They queue in this order:
                // user info first, then da-yun periods.
                getUserInfo();
                getDaYunagePeriod();
                return;
            }
            case JSCallBackCode.JS_CALLBACK_FEIXING_GetInfo: {
                try {
                    Log.i("FEIXING--info__", Str);
                    initUserBaZi(Str);
                    if (!oldPeople) {
                        initGrid(Str);
                    }
                    // Starts the twelve-section chain with the current count. The MingPanData
                    // object is replaced right after queuing, so the replies land in this fresh
                    // instance.
                    getFeiXingMingPanSection();
                    mpFeiXingMingPan = new MingPanData(MingPanData.MingPanType.MingPan_FeiXing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case JSCallBackCode.JS_CALLBACK_FEIXING_SectionStars: {
                if (Str.length() > 3) {
                    Str = Str.substring(1, Str.length() - 1);
                    Str = Str.replace("\\", "");
                }
                Log.i("FEIXING--stars__", Str);
                // count is pre-incremented, so stars are stored under 1 to 12 while requests ask
                // for 0 to 11. The first reply stores under 1 and then requests index 1.
                count++;

                mpFeiXingMingPan.initXingXing(count, Str);

                // After the twelfth star set, the counter resets and age indexes are requested.
                // The oldPeople branch also draws at once with the current header strings.
                if (count == 12) {
                    count = 0;
                    if (!oldPeople) {
                        getAgeIndex();
                    } else {
                        getAgeIndex();
                        feiXingPanView.setUserInfo(mSexDescriptorAndMingJu + "  " + mMingJu, mBazi_Solar, mBazi_Lunar, mMingZhu_ShengZhu, mBaZi, isMinePaiPan,oldPeople);
                        feiXingPanView.draw(mpFeiXingMingPan, feiXingPanView.lineGongWeiName);
                        feiXingPanView.setVisibility(View.VISIBLE);
                        if (oldPeople) {
                            ll_baizi.setVisibility(View.GONE);
                            daYunView.setVisibility(View.GONE);
                        } else {
                            ll_baizi.setVisibility(View.VISIBLE);
                            daYunView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Requests the next star set using the updated count, one request per reply.
                    getFeiXingPanSectionStars();
                }
                return;
            }
            case JSCallBackCode.JS_CALLBACK_FEIXING_MingPanSection: {
                if (Str.length() > 3) {
                    Str = Str.substring(1, Str.length() - 1);
                    Str = Str.replace("\\", "");
                }
                Log.i("FEIXING--Section__", Str);
                count++;
                try {
                    int gongWei = new JSONObject(Str).optInt("index", -1);

                    // Stores the section under the 1-based reply count. The parsed "index" value
                    // is not used here. A parse failure is caught, and count still advances.
                    mpFeiXingMingPan.initGongWei(count, Str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After twelve sections, the star chain starts from index 0. Before that, each
                // reply requests the next section and also a new age list.
                if (count == 12) {
                    count = 0;
                    getFeiXingPanSectionStars();
                } else {
                    getFeiXingMingPanSection();
                    getFeiXingMingPanSectionnew();
                }
                return;
            }
            case JSCallBackCode.JS_CALLBACK_FEIXING_AgeIndex: {
                Log.i("FEIXING--AgeIndex__", Str);
                setAgeIndex(Str);
                // ageIndexReplies counts age-index results. The pan is re-requested on the 2nd result when
                // oldPeople is set, and on the 3rd otherwise. Both the da-yun listener and the rby
                // handler reset ageIndexReplies to 0.
                ageIndexReplies++;
                if (oldPeople) {
                    if (ageIndexReplies == 2) {
                        // Reopens the gate so that the age list requested next is accepted by the
                        // MingPanSectionNew case.
                        isOneClick = true;
                        getFeiXingMingPanSection();
                        getFeiXingMingPanSectionnew();
                    }
                } else {
                    if (ageIndexReplies == 3) {
                        isOneClick = true;
                        getFeiXingMingPanSection();
                        getFeiXingMingPanSectionnew();
                    }
                }
                return;
            }
            case JSCallBackCode.JS_CALLBACK_FEIXING_MingPanSectionNew: {
                // 只处理第一次返回
                if (!isOneClick) {
                    return;
                } else isOneClick = false;
                Log.i("FEIXING--SectionNew__", Str);
                if (!TextUtils.isEmpty(Str)) {
                    ageListNew.clear();
                    // Parses the reply into FeiXingAgeBean items with Gson. The view is updated
                    // only when the parsed list is non-empty, although ageListNew was already
                    // cleared.
                    List<FeiXingAgeBean> list = GsonUtils.getGson().fromJson(Str,new TypeToken<List<FeiXingAgeBean>>(){}.getType());
                    if (list!=null&&list.size()>0){
                        ageListNew.addAll(list);
                        feiXingPanView.setAgeList(ageListNew);
                    }
                }
                return;
            }
            case JSCallBackCode.JS_CALLBACK_SIHUA_LiuNIanagePeriod: {
                initLiuNianagePeriod(Str);
                return;
            }
            case JSCallBackCode.JS_CALLBACK_SIHUA_LiuNianMingPanSection: {
                // Strips the quotes and escaping backslashes from the liu-nian section JSON.
                String strS = Str.substring(1, Str.length() - 1);
                strS = strS.replace("\\", "");
                Log.e("strS", strS + "");
                count++;
                try {
                    JSONObject jsonObjects = new JSONObject(strS);
                    int gongWei = jsonObjects.optInt("index", -1);
                    // Unlike the da-yun sections, these are stored by the "index" field of the
                    // JSON, which is -1 when that field is missing.
                    mpFeiXingMingPan.initGongWei(strS, gongWei);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The liu-nian chart is redrawn once all twelve sections have arrived. Until then,
                // getFeiXingMingPanSection3 requests the next one.
                if (count == 12) {
                    count = 0;
                    feiXingPanView.draw(mpFeiXingMingPan, feiXingPanView.lineGongWeiName);
                } else {
                    getFeiXingMingPanSection3();
                }
                return;
            }
            case JSCallBackCode.JS_CALLBACK_GET_GOONGWeiSiHuaDeatil: {
                Log.i("WeiSiHuaDeatil-->", Str);
                try {
                    JSONArray jsonArray = new JSONArray(Str);
                    // An empty detail array keeps the previous siHuaStarData and does not redraw.
                    // dizhi comes from the last selectItem call.
                    if (jsonArray.length() > 0) {
                        siHuaStarData = new ArrayList<>();
                        for (int index = 0; index < jsonArray.length(); index++) {
                            siHuaStarData.add(new ShowSiHuaStarData(jsonArray.optJSONObject(index)));
                        }
                        feiXingPanView.reDraw(siHuaStarData, dizhi);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }

    }

    private List<ShowSiHuaStarData> siHuaStarData = new ArrayList<>();

    /**
     * Every request passes its arguments as one comma-joined JS string. With token "t" and lunar
     * year Y, this sends getDaYunagePeriod("t,Y").
     */
    private void getDaYunagePeriod() {
        String birthday = String.valueOf(Tools.getLunchaYear());
        String function = String.format("getDaYunagePeriod(\"%s\")", userToken + "," + birthday);
        int BackCode = JSCallBackCode.JS_CALLBACK_SIHUA_DaYunagePeriod;
        runSihuaJsFunction(BackCode, function, jsInterface);
    }

    DayunAgeObject ageObject;

    /**
     * Once the da-yun periods are known and dayunStep is positive, the selected period's starting
     * age is passed as the fourth argument. Otherwise TimeUtils.getDay() fills that slot.
     */
    private void getLiuNianAgePeriod() {
        if (dayunStep > 0 && ageObject != null) {
            // dayunStep is 1-based, so step 1 reads list element 0.
            DayunAgeObject.DaYunPeriodObeject obeject = ageObject.getDaYunAgePeriod().get(dayunStep - 1);
            String liunianStep = String.valueOf(Tools.getYear());
            String function = String.format("getLiuNianAgePeriod(\"%s\")", userToken + "," + liunianStep + "," + dayunStep + "," + obeject.agePeriod_begin);
            int BackCode = JSCallBackCode.JS_CALLBACK_SIHUA_LiuNIanagePeriod;
            runSihuaJsFunction(BackCode, function, jsInterface);
        } else {
            String liunianStep = String.valueOf(Tools.getYear());
            String function = String.format("getLiuNianAgePeriod(\"%s\")", userToken + "," + liunianStep + "," + dayunStep + "," + TimeUtils.getDay());
            int BackCode = JSCallBackCode.JS_CALLBACK_SIHUA_LiuNIanagePeriod;
            runSihuaJsFunction(BackCode, function, jsInterface);
        }
    }

    /**
     * Holds the last liu-nian period JSON, which the liu-nian click handler uses to look up a
     * button's year.
     */
    JSONObject jsonObjects;

    /**
     * Stores the unquoted liu-nian JSON and labels each of the ten yearly buttons with the year,
     * the stem and branch, and the age period from the matching array element. A JSONException
     * leaves the remaining labels unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void initLiuNianagePeriod(String Str) {
        try {
            Str = Str.substring(1, Str.length() - 1);
            Str = Str.replace("\\", "");
            jsonObjects = new JSONObject(Str);
            for (int index = 0; index < rby.length; index++) {
                JSONArray jsonArray = jsonObjects.getJSONArray("liuNianAgePeriod");
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                rby[index].setText(jsonObject.optString("year") + "年" + "\n" + jsonObject.optString("tianGan") + jsonObject.optString("diZhi") +
                        jsonObject.optString("agePeriod"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the da-yun periods, makes the current one the active step, labels the ten period
     * buttons "begin-end" with the stem, branch and "限", checks the current one, and then requests
     * that period's liu-nian years.
     */
    @SuppressLint("SetTextI18n")
    private void initDaYunagePeriod(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            ageObject = new DayunAgeObject(jsonObject);
            dayunStep = ageObject.getCurrentDaYun();
            for (int index = 0; index < rb.length; index++) {
                DayunAgeObject.DaYunPeriodObeject obeject = ageObject.getDaYunAgePeriod().get(index);
                rb[index].setText(obeject.agePeriod_begin + "-" + obeject.agePeriod_end + "\n" + obeject.tianGan + obeject.diZhi + "限");
            }
            // Checking this button also goes through rg_dayun's change listener, subject to its
            // 200 ms debounce.
            rb[ageObject.getCurrentDaYunIndex()].setChecked(true);
            getLiuNianAgePeriod();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the view's age list with one model per array element, then refreshes the header
     * text and draws the chart. An empty array changes nothing.
     */
    private void setAgeIndex(String Str) {
        try {
            JSONArray jsonArray = new JSONArray(Str);
            if (jsonArray.length() > 0) {
                int length = jsonArray.length();
                feiXingPanView.ages = new ArrayList<>();
                for (int index = 0; index < length; index++) {
                    JSONObject json = jsonArray.optJSONObject(index);
                    feiXingPanView.ages.add(new AgeIndexModel(json));
                }

                feiXingPanView.setUserInfo(mSexDescriptorAndMingJu + "  " + mMingJu, mBazi_Solar, mBazi_Lunar, mMingZhu_ShengZhu, mBaZi, isMinePaiPan, oldPeople);
                feiXingPanView.draw(mpFeiXingMingPan, feiXingPanView.lineGongWeiName);
                feiXingPanView.setVisibility(View.VISIBLE);
                if (oldPeople) {
                    ll_baizi.setVisibility(View.GONE);
                    daYunView.setVisibility(View.GONE);
                } else {
                    ll_baizi.setVisibility(View.VISIBLE);
                    daYunView.setVisibility(View.VISIBLE);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The age-index reply is handled by the AgeIndex case, which draws and counts replies in
     * ageIndexReplies.
     */
    private void getAgeIndex() {
        String birthday = String.valueOf(Tools.getLunchaYear());
        String function = String.format("getAgeIndex(\"%s\")", userToken + "," + birthday);
        int BackCode = JSCallBackCode.JS_CALLBACK_FEIXING_AgeIndex;
        runSihuaJsFunction(BackCode, function, jsInterface);
    }

    /**
     * Builds the bazi helper from the raw user-info JSON, using mBaZi, which initUserBaZi has
     * already set.
     */
    private void initGrid(String str) {
        UserBaZi uerBazi = new UserBaZi(str, 2, mBaZi);
        initBaZiGrid(uerBazi);
    }

    /**
     * Fills the xi-shen grid and the da-yun strip from the parsed bazi.
     */
    private void initBaZiGrid(UserBaZi uerBazi) {
        bazi_grid.setAdapter(new JiaChiAdapter(uerBazi.getAllXiShen(), getActivity()));
        daYunView.setYears(uerBazi.getDaYunYears());
        daYunView.setBaZi(uerBazi.getDaYunBaZi());
    }

    /**
     * A shared index and reply counter for the section, star and liu-nian chains. It is sent as
     * the request index and incremented on each reply, and it must be reset to 0 before a new
     * chain starts.
     */
    int count = 0;
    /**
     * The 1-based da-yun step, sent with every section request. It is replaced by getCurrentDaYun
     * once the periods load.
     */
    int dayunStep = 1;

    private void getFeiXingPanSectionStars() {
        String function = String.format("getFeiXingPanSectionStars(\"%s\")", userToken + "," + count);
        int BackCode = JSCallBackCode.JS_CALLBACK_FEIXING_SectionStars;
        runSihuaJsFunction(BackCode, function, jsInterface);
    }

    /**
     * Uses the JS function getFeiXingMingPanSection2 with token, dayunStep and count, so the
     * section depends on the current step and counter.
     */
    private void getFeiXingMingPanSection() {
        String function = String.format("getFeiXingMingPanSection2(\"%s\")", userToken + "," + dayunStep + "," + count);
        int BackCode = JSCallBackCode.JS_CALLBACK_FEIXING_MingPanSection;
        runSihuaJsFunction(BackCode, function, jsInterface);
    }

    /**
     * The liu-nian variant adds liunianYear as a fourth argument.
     */
    private void getFeiXingMingPanSection3() {
        String function = String.format("getFeiXingMingPanSection3(\"%s\")", userToken + "," + dayunStep + "," + count + "," + liunianYear);
        int BackCode = JSCallBackCode.JS_CALLBACK_SIHUA_LiuNianMingPanSection;
        runSihuaJsFunction(BackCode, function, jsInterface);
    }

    /**
     * Asks getAgeIndex2 for the age list of the current step. The MingPanSectionNew case accepts
     * the reply only while isOneClick is true.
     */
    private void getFeiXingMingPanSectionnew() {
        String function = String.format("getAgeIndex2(\"%s\")", userToken + "," + dayunStep + "," + count);
        int BackCode = JSCallBackCode.JS_CALLBACK_FEIXING_MingPanSectionNew;
        runSihuaJsFunction(BackCode, function, jsInterface);
    }

    private void getUserInfo() {
        String function=String.format("getUserInfo(\"%s\")", userToken + "," + Tools.getLunchaYear());
        // With a preset bazi, the second "-"-separated part is appended. For "x-y", the call
        // becomes getUserInfo("token,year,y").
        if (bazi!=null&&bazi.length()>0){
            String[] split = bazi.split("-");
            function = String.format("getUserInfo(\"%s\")", userToken + "," + Tools.getLunchaYear() + "," + split[1]);
        }
        int BackCode = JSCallBackCode.JS_CALLBACK_FEIXING_GetInfo;
        runSihuaJsFunction(BackCode, function, jsInterface);
    }

    // 设置用户信息
    private void saveFeiXingInfoToJS(String Str) {
        // Str is the complete JS expression, not just arguments. It is queued under the save code
        // so that its result becomes userToken.
        int BackCode = JSCallBackCode.JS_CODE_Save_FEIXING_UserInfo;
        runSihuaJsFunction(BackCode, Str, jsInterface);
    }

    /**
     * The liu-nian year sent by getFeiXingMingPanSection3. It is overwritten when a liu-nian
     * button is chosen.
     */
    String liunianYear="2022";
    /**
     * Builds the header strings from the user-info JSON. A missing required key throws
     * JSONException and stops the parsing at that point, leaving the fields set so far.
     */
    private void initUserBaZi(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String gender = jsonObject.getString("gender");
            mSexDescriptorAndMingJu = jsonObject.getString("genderDescriptor") + gender;
            if (bazi!=null&&bazi.length()>0){
                mBaZi=bazi;
            }else {
                mBaZi = jsonObject.getString("bazi");
            }
            String birthday = jsonObject.getString("birthday");
            // The solar line is built only when oldPeople is false, so otherwise mBazi_Solar keeps
            // its previous value.
            if (!oldPeople) {
                String[] birthdays = birthday.split("-");
                String hour = birthdays[3];
                // The hour part gets "时" appended unless it already contains "子". For example,
                // "1990-5-12-午" becomes "阳历:1990年5月12日午时".
                if (!birthdays[3].contains("子")) {
                    hour = birthdays[3] + "时";
                }
                // 阳历
                mBazi_Solar = "阳历:" + birthdays[0] + "年" + birthdays[1] + "月" + birthdays[2] + "日" + hour;
            }
            String lunarBirthday = jsonObject.getString("lunarBirthday");
            String[] lunarBirthdays = lunarBirthday.split("-");
            String lunarhour = lunarBirthdays[3];
            if (!lunarBirthdays[3].contains("子")) {
                lunarhour = lunarBirthdays[3] + "时";
            }
            // 阴历
            if (lunarBirthdays[1].contains("闰")) {
                // A leap month arrives with a "闰" prefix. The prefix is removed before the number
                // is parsed, and "闰" is written back before the month name.
                mBazi_Lunar = "阴历:" + lunarBirthdays[0] + "年闰" + LunarCalendar.getChinaMonthString(Integer.valueOf(lunarBirthdays[1].replace("闰", ""))) + LunarCalendar.getChinaDayString(Integer.valueOf(lunarBirthdays[2])) + lunarhour;
            } else {
                mBazi_Lunar = "阴历:" + lunarBirthdays[0] + "年" + LunarCalendar.getChinaMonthString(Integer.valueOf(lunarBirthdays[1])) + LunarCalendar.getChinaDayString(Integer.valueOf(lunarBirthdays[2])) + lunarhour;
            }
            // 生肖;
            mBaZi_Animale = jsonObject.getString("zodiac");
            // 命局、命主、身主
            String mingJu = jsonObject.optString("mingJu", null);
            String mingZhu = jsonObject.optString("mingZhu", null);
            String shenZhu = jsonObject.optString("shenZhu", null);
            // Ming-ju and the ming-zhu/shen-zhu line are updated only when both mingJu and mingZhu
            // exist. Otherwise the earlier values stay.
            if (mingJu != null && mingZhu != null) {

                // 命局
                mMingJu = "命局:" + mingJu + "  " + mBaZi_Animale;
                // 命主、身主
                mMingZhu_ShengZhu = "命主:" + mingZhu + "  " + "身主:" + shenZhu;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String dizhi;
    /**
     * Called by FeiXingPanView when a palace is picked. The branch is kept for the later redraw,
     * and the palace's si-hua detail is requested.
     */
    @Override
    public void selectItem(int idx, String dizhi) {
        this.dizhi = dizhi;
        getGongWeiSiHuaDeatil(idx);
    }

    public void getGongWeiSiHuaDeatil(int idx) {
        String function = String.format("getGongWeiSiHuaDeatil(\"%s\")", userToken + "," + idx);
        int BackCode = JSCallBackCode.JS_CALLBACK_GET_GOONGWeiSiHuaDeatil;
        runSihuaJsFunction(BackCode, function, jsInterface);
    }

    AutoAdaptGridView bazi_grid;
    FeixingBaZiDaYunView daYunView;
    /**
     * Empty until the JS save call returns. Every JS request before that would carry an empty
     * token.
     */
    private String userToken = "";
    /**
     * Gate for the MingPanSectionNew case. It is set true before an age list is wanted and cleared
     * by the first reply that arrives.
     */
    private boolean isOneClick = true;
    private boolean isOneClick1 = true;
    private int ageIndexReplies = 0;

    /**
     * Loads the local chart page with caching off. After the page loads, the settings and user
     * info are queued, which starts the whole JS chain.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        final SIhuaJSData jsData = SIhuaJSData.getInstance();
        feixing_web = (WebView) findViewById(R.id.feixing_web);
        feixing_web.getSettings().setDefaultTextEncodingName("UTF-8");
        feixing_web.clearCache(true);
        // 设置 缓存模式
        feixing_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The JS bridge "FeiXingJSData" and JavaScript itself are enabled only on API 17 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // 设置支持 js
            feixing_web.getSettings().setJavaScriptEnabled(true);
            feixing_web.addJavascriptInterface(jsData, "FeiXingJSData");
        }
        feixing_web.loadUrl("file:///android_asset/feiXingPan/feiXinginterface.html");
        jsData.setJSDataCallBackListener(jsBackListener);

        feixing_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Posted to the handler so the first queue entries are added on the same thread as
                // all later queue work.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //                            开始新的排盘，首先传入配置信息
                        runSihuaJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfig(), null);
                        // The settings call goes first and has no callback. The user-info save
                        // follows, and its reply supplies userToken.
                        if (isMinePaiPan)
                            saveFeiXingInfoToJS(UserInfo.getInstance().getUserBasicInfoForJS());
                        else saveFeiXingInfoToJS(_jsFun);
                    }
                });
            }
        });
    }

    /**
     * Stores the current settings and queues saveSession with the Solar value joined by commas,
     * with no callback.
     */
    private void saveMySession() {
        PaiPanSettingActivity.setPaiPanSetting();
        Solar solar = new Solar();
        runSihuaJsFunction(JSCallBackCode.JS_CODE_SIHUA_Savesession, "saveSession('" + solar.toSpitString(",") + "')", null);
    }

    /**
     * Routes every callback-bearing queue entry into callbackJS.
     */
    private JSInterface jsInterface = new JSInterface() {
        @Override
        public void callback(int backCode, String callBackString) {
            callbackJS(backCode, callBackString);
        }
    };

    // 提供一个 执行 JS 的公用方法
    private boolean runSihuaJsFunction(int callBackCode, String fun, JSInterface js) {
        // Appends the call and tries to start it. If another call is in flight, it waits in the
        // queue.
        JSFunData jsFun = new JSFunData(callBackCode, fun, js);
        allCallJsFunction.add(jsFun);
        runJs();
        return true;
    }

    /**
     * A queued JS call: its result code, the expression, and an optional receiver. With a null
     * receiver, the entry is just dequeued when its result arrives.
     */
    private static class JSFunData {
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int callBackCode, String fun, JSInterface js) {
            mCallBackCode = callBackCode;
            mFun = fun;
            mJS = js;
        }
    }

    /**
     * FIFO queue of pending JS calls. The head is the one being executed.
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<JSFunData>();
    /**
     * True while a call is in flight. It is cleared only in removeCallBackNew.
     */
    private boolean isRunJS = false;

    // 按队列顺序一次只执行一个 JS 调用
    private void runJs() {
        // Returns early if a call is running. Otherwise it marks busy and runs the head, or clears
        // the busy flag again when the queue is empty.
        if (isRunJS)
            return;
        isRunJS = true;
        if (allCallJsFunction.size() == 0) {
            isRunJS = false;
            return;
        }
        JSFunData data = allCallJsFunction.get(0);
        handlerRunJS(data);
    }

    private void handlerRunJS(final JSFunData data) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Records the expected code on the shared bridge before the script runs.
                SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
                TLog.e(TAG, "JS Run : Old : " + data.mFun);
                String runfun = "javascript:" + data.mFun;
                // On API 19 and above, the script's return value comes back through
                // evaluateJavascript. On older versions loadUrl returns nothing, so completion
                // depends on the bridge listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    feixing_web.evaluateJavascript(runfun, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String Str) {
                            TLog.e(TAG, "JS BackCode : " + data.mCallBackCode + " , Str : " + Str);
                            // The result is handed to the handler so that removeCallBackNew and
                            // the queue run on the handler's thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    removeCallBackNew(data.mCallBackCode, Str);
                                }
                            });
                        }
                    });
                } else {
                    feixing_web.loadUrl(runfun);
                }
            }
        });
    }

    /**
     * Rewrites "name(args)" into an AndroidFacade.invoke call. For example, "foo(1,2);" becomes
     * javascript:AndroidFacade.invoke("foo",1,2), and "foo()" becomes invoke("foo").
     */
    private String getJsFun(String str) {
        if (str.endsWith(";")) {
            str = str.replace(";", "");
        }
        String newStr = null;
        // Note that the earlier replace removes every ";" in the string, not only a trailing one.
        if (str.endsWith("();") || str.endsWith("()")) {
            str = str.replace("()", "");
            str = str.replace(";", "");
            newStr = "\"" + str + "\"";
        } else {
            // Assumes a "(" exists and that the last character is ")". The arguments are the text
            // between them.
            int index = str.indexOf("(");
            int l = str.length();
            String funName = str.substring(0, index);
            String args = str.substring(index + 1, l - 1);
            newStr = "\"" + funName + "\"" + "," + args;
        }
        return "javascript:AndroidFacade.invoke(" + newStr + ")";
    }

    /**
     * Completes the first queued entry with a matching code, which need not be the head. Its
     * receiver runs before removal, so calls it adds wait behind it. Then the busy flag clears and
     * the next head starts.
     */
    private void removeCallBackNew(int callBackCode, String result) {
        int size = allCallJsFunction.size();
        for (int index = 0; index < size; index++) {
            JSFunData data = allCallJsFunction.get(index);
            // A result whose code matches no queued entry is ignored.
            if (data.mCallBackCode == callBackCode) {
                if (data.mJS != null) {
                    data.mJS.callback(data.mCallBackCode, result);
                }
                allCallJsFunction.remove(data);
                isRunJS = false;
                runJs();
                // The loop stops at once because the list has just changed size.
                break;
            }
        }
    }

    /**
     * Results the page reports through the JS bridge take the same completion path as
     * evaluateJavascript results.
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

    /**
     * Converts dp to px, rounding half up. For example, 140 dp at density 2.75 gives 385.5, which
     * becomes 385.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Grid adapter that shows each xi-shen string in a com_feixing cell. The font is applied only
     * when a cell is inflated, and recycled cells keep it.
     */
    private class JiaChiAdapter extends BaseAdapter {
        private Activity mActivity;
        private ArrayList<String> baziStr;

        private JiaChiAdapter(ArrayList<String> baziStr, Activity activity) {
            this.baziStr = baziStr;
            mActivity = activity;
        }

        @Override
        public int getCount() {
            return baziStr.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.com_feixing, null);
                Tools.setTypefaceKaiTi((ViewGroup) convertView, mActivity);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setText(baziStr.get(position));
            return convertView;
        }
    }

    private MingPanData mpFeiXingMingPan = null;
    List<FeiXingAgeBean> ageListNew=new ArrayList<>();
    private String contactId;//联系人id
    private RelativeLayout rl_jm_no_vip;
    private RadioButton sihua_rb1;
    private RadioButton sihua_rb2;
    private RadioButton sihua_rb3;
    private RadioButton sihua_rb4;
    private RadioButton sihua_rb5;
    private RadioButton sihua_rb6;
    private RadioButton sihua_rb7;
    private RadioButton sihua_rb8;
    private RadioButton sihua_rb9;
    private RadioButton sihua_rb10;
    private RadioButton sihua_rb11;
    private RadioButton sihua_rb12;

    /**
     * Ten da-yun buttons. The ids in rb_ids match by index, and that index plus 1 is the
     * dayunStep.
     */
    private RadioButton[] rb = { sihua_rb1, sihua_rb2, sihua_rb3, sihua_rb4, sihua_rb5, sihua_rb6, sihua_rb7, sihua_rb8, sihua_rb9, sihua_rb10,};
    private int[] rb_ids = { R.id.sihua_rb1, R.id.sihua_rb2, R.id.sihua_rb3, R.id.sihua_rb4, R.id.sihua_rb5, R.id.sihua_rb6, R.id.sihua_rb7, R.id.sihua_rb8, R.id.sihua_rb9, R.id.sihua_rb10};
    private RadioGroup rg_dayun;
    private RadioGroup rg_dayuny;
    private RadioButton sihua_rb1y;
    private RadioButton sihua_rb2y;
    private RadioButton sihua_rb3y;
    private RadioButton sihua_rb4y;
    private RadioButton sihua_rb5y;
    private RadioButton sihua_rb6y;
    private RadioButton sihua_rb7y;
    private RadioButton sihua_rb8y;
    private RadioButton sihua_rb9y;
    private RadioButton sihua_rb10y;
    private RadioButton sihua_rb11y;
    private RadioButton sihua_rb12y;
    private boolean isMinePaiPan = false;
    /**
     * Ten liu-nian buttons. The index is also the element read from liuNianAgePeriod.
     */
    private RadioButton[] rby = { sihua_rb1y, sihua_rb2y, sihua_rb3y, sihua_rb4y, sihua_rb5y, sihua_rb6y, sihua_rb7y, sihua_rb8y, sihua_rb9y, sihua_rb10y};
    private int[] rb_idsy = { R.id.sihua_rb1y, R.id.sihua_rb2y, R.id.sihua_rb3y, R.id.sihua_rb4y, R.id.sihua_rb5y, R.id.sihua_rb6y, R.id.sihua_rb7y, R.id.sihua_rb8y, R.id.sihua_rb9y, R.id.sihua_rb10y};
    LinearLayout ll_baizi;
    private FeiXingSiHuaAdapter xingSiHuaAdapter;
    private FeiXingPanView feiXingPanView;
    private String mMingJu = "";
    private String mSexDescriptorAndMingJu = "";
    private String mBazi_Solar = "";
    private String mBazi_Lunar = "";
    private String mBaZi = "";
    private String mBaZi_Animale = "";
    private String mMingZhu_ShengZhu = "";
    private String mingren;

    /**
     * Index of the selected liu-nian button, or -1 when none is selected.
     */
    private int position = -1;
    private FeiXingSiHuaPresenter presenter;
    /**
     * The rows shown by the si-hua RecyclerView. showFeiXingSiHua replaces their contents.
     */
    List<FeiXingSiHuaBean.GongSiHua> list=new ArrayList<>();
    private String bazi;

}
