/*
 * Builds a da yun chart screen by driving a local JavaScript page in a WebView and feeding its
 * results into RecyclerView adapters. Once the page has loaded, script calls pass through one
 * queue in order: settings first, then user info, whose callback yields a token that starts an
 * HTTP request for the four pillars; that reply queues a calibration call and a da yun call, whose
 * JSON result is split into per-field lists for DaYunPanAdapter. Separately, a Retrofit request
 * fills two BaZiZhuAdapter lists, and EventBus events for VIP status or a paid module run that
 * request again. The queue advances only when removeCallBackNew gets a result carrying the code of
 * a queued call.
 */
package cn.galvalix.ziwei.paipan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.rxadapter.BaZiZhuAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.Item;
import cn.galvalix.ziwei.bean.ZiPanInfoBean;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.event.Pay500Event;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.main.dialog.Pay500Dialog;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DaYunPanFragment extends BaseFragment {
    private static final String TAG = "BaziPanFragment";
    /**
     * The message code under which the getUserSiZhu reply reaches setMessage through the handler.
     */
    private static final int HANDLER_CODE_PAN_BAZI = 1211;
    private static final boolean isJSDebug = true;
    public static final String ARGUMENT = "ARGUMENT";
    private WebView bazi_web;
    private boolean isMinePaiPan = false;
    private String contactId;
    private String _jsFun;
    /**
     * Stays empty until the page answers the user-info call, so script calls queued before that
     * answer pass an empty token.
     */
    private String userToken = "";//token
    /**
     * Pillars in year, month, day, hour order, as read by calibrationBaZiInfoInterface; only an
     * array of exactly four is used.
     */
    private String[] baZis;//八字的四柱
    private DaYunPanAdapter dayunAdapter;
    /**
     * Holds the last argument passed to getBaZi.
     */
    private String lunarBirthdays="";
    public DaYunPanFragment() {
    }

    /**
     * 四柱八字一串
     */
    public DaYunPanFragment(StringBuffer stringBuffer) {
        // Splits a dash-joined string, so "a-b-c-d" yields four entries with index 0 as the year
        // pillar.
        this.baZis = stringBuffer.toString().split("-");
    }

    public void setBaZis(String[] baZis) {
        this.baZis = baZis;
    }

    List<Item> items = new ArrayList<>();
    BaZiZhuAdapter adapter;
    List<Item> items1 = new ArrayList<>();
    BaZiZhuAdapter adapter1;
    /**
     * Builds a SiHuaPanFragment, not this class, carrying contactId under the ARGUMENT key.
     */
    public static SiHuaPanFragment createFragment(String contactId) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, contactId);
        SiHuaPanFragment fragment = new SiHuaPanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView must be inflated before initView runs, because the RecyclerView and WebView
        // lookups search it.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();
        return mAllView;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        initRecycler();
        // Registered on every view creation and unregistered in onDestroyView, so each
        // registration is paired with one removal.
        EventBus.getDefault().register(this);
        // A missing extra counts as the user's own chart, which decides later whether saved user
        // info or the PaiPanJSBirthday extra is sent to the page.
        isMinePaiPan = getActivity().getIntent().getBooleanExtra("PaiPanIsMine", true);
        _jsFun = getActivity().getIntent().getStringExtra("PaiPanJSBirthday");
        contactId = getActivity().getIntent().getStringExtra("PaiPanContactID");
        RecyclerView dayunRecyclerView = (RecyclerView) mAllView.findViewById(R.id.rv_dayun);
        dayunRecyclerView.setNestedScrollingEnabled(false);
        dayunAdapter = new DaYunPanAdapter(getActivity());
        dayunRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayunRecyclerView.setAdapter(dayunAdapter);
        initWebView();
        // Runs beside the WebView chain; it fills the pillar lists on its own and does not wait
        // for the token.
        baZiPanInfo();
    }



    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            //八字的init信息，主要是上层提供可用数据
            case HANDLER_CODE_PAN_BAZI:
                // msg.obj holds the raw response text of the getUserSiZhu request from getBaZi.
                String paTranslate = msg.obj.toString();
                setBazi(paTranslate);
                break;
        }
    }

    private void setBazi(String paTranslate) {
        // On a failed result nothing is queued, so the da yun call never runs and the adapter
        // keeps its earlier data.
        HttpNewResult paiPanData = new HttpNewResult(paTranslate);
        if (paiPanData.isOK) {
            String shiZhu = paiPanData.JsonBody.optString("shiZhu");
            String riZhu = paiPanData.JsonBody.optString("riZhu");
            String yueZhu = paiPanData.JsonBody.optString("yueZhu");
            String nianZhu = paiPanData.JsonBody.optString("nianZhu");
            // The JS function takes its pillars in year, day, month, hour order, not the order
            // they are read above.
            runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_calibrationBaZiInfoInterface, "BaZi.calibrationBaZiInfoInterface(" + jsString(userToken) + "," + jsString(nianZhu) + "," + jsString(riZhu) + "," + jsString(yueZhu) + "," + jsString(shiZhu) + ")", jsInterface);
            // Queued after the calibration call, so the da yun data is computed from the
            // calibrated pillars.
            getDaYunBaZiInfoInterface();
        }
    }

    /**
     * Turns any Java string into a double-quoted JavaScript literal so pillar values and the token
     * can be pasted into script text; U+2028 and U+2029 are escaped as well because older
     * JavaScript engines treat them as line breaks inside a string literal, while JSON allows them
     * raw.
     */
    private static String jsString(String value) {
        return JSONObject.quote(value)
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    private JSInterface jsInterface = new JSInterface() {
        @Override
        public void callback(int backCode, String str) {
            callbackJS(backCode, str);
        }
    };
    /**
     * Gets each script result, as passed on by removeCallBackNew, for the queued calls that named
     * jsInterface.
     */
    private void callbackJS(int backCode, String str) {
        switch (backCode) {
            case JSCallBackCode.JS_CODE_Save_BAZI_UserInfo:
                // get token ,getBirthday
                userToken = str.length() > 3 ? str.substring(1, str.length() - 1) : str;
                Log.i("FEIXING--token__", userToken);
                // Getting the token starts the server request for the four pillars, which in turn
                // leads to the calibration and da yun calls.
                getBaZi("");
                break;
            case JSCallBackCode.JS_CODE_Save_BAZI_getBaZi_DAYUN:
                Log.i("getDaYunBaZi:", str);
                //dayun info
                String dataStr = str.substring(1, str.length() - 1).replace("\\", "");
                getData(dataStr);
                break;
        }
    }

    private void getBaZi(String lunarBirthday) {
        this.lunarBirthdays=lunarBirthday;
        Log.i("getData__", lunarBirthday);
        // Adds contactId only when MingPanActivity holds one, so the server returns the contact's
        // pillars rather than the user's.
        List<BasicNameValuePair> defultParams = HttpHandler.getDefultParams();
        if (!TextUtils.isEmpty(MingPanActivity._ContactID))
            defultParams.add(new BasicNameValuePair("contactId", MingPanActivity._ContactID));
        defultParams.add(new BasicNameValuePair("type", "1"));
        // The reply comes back on the handler with HANDLER_CODE_PAN_BAZI and is then handled by
        // setMessage.
        HttpHandler.httpPost("https://api.service.example/user/getUserSiZhu", defultParams, handler,HANDLER_CODE_PAN_BAZI);
    }
    /**
     * Calibrates with the pillars passed to the constructor instead of those from the server; the
     * da yun call is queued even when baZis is missing or has a length other than four.
     */
    private void calibrationBaZiInfoInterface() {
        if (baZis != null && baZis.length == 4) {
            String shiZhu = baZis[3];
            String riZhu = baZis[2];
            String yueZhu = baZis[1];
            String nianZhu = baZis[0];
            runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_calibrationBaZiInfoInterface, "BaZi.calibrationBaZiInfoInterface(" + jsString(userToken) + "," + jsString(nianZhu) + "," + jsString(riZhu) + "," + jsString(yueZhu) + "," + jsString(shiZhu) + ")", jsInterface);
        }
        getDaYunBaZiInfoInterface();
    }

    private void getDaYunBaZiInfoInterface() {
        // The language text from AppData is passed with the token, presumably so the page returns
        // labels in that language.
        runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_getBaZi_DAYUN, "BaZi.getDaYunBaZiInfoInterface(" + jsString(userToken) + "," + jsString(AppData.getPPS_Text()) + ")", jsInterface);
    }

    private List<String> daYunAges = new ArrayList<>();
    private List<String> daYunYears = new ArrayList<>();
    private List<String> daYunZhuXing = new ArrayList<>();
    private List<String> daYunTianGans = new ArrayList<>();
    private List<String> daYunDiZhis = new ArrayList<>();
    private List<String> daYunFuXing = new ArrayList<>();
    private List<String> daYunXingYun = new ArrayList<>();
    private List<String> daYunCangGan = new ArrayList<>();
    private List<XiaoYunModel> xiaoYunModels = new ArrayList<>();

    /**
     * Rebuilds every list from scratch, so data from an earlier result never mixes with a new one.
     * Each field reaches the adapter only when its array is present and non-empty; an absent or
     * empty array leaves the adapter's earlier value for that field in place.
     */
    private void getData(String arg) {
        Log.i("getData__", arg);
        daYunAges = new ArrayList<>();
        daYunYears = new ArrayList<>();
        daYunZhuXing = new ArrayList<>();
        daYunTianGans = new ArrayList<>();
        daYunDiZhis = new ArrayList<>();
        daYunFuXing = new ArrayList<>();
        daYunXingYun = new ArrayList<>();
        daYunCangGan = new ArrayList<>();
        xiaoYunModels = new ArrayList<>();
        Log.i("getData__", arg);
        try {
            JSONObject jsonArray = new JSONObject(arg);

            JSONObject jsonObject = jsonArray.optJSONObject("data");
            // A result without a data object leaves the adapter untouched.
            if (jsonObject == null)
                return;
            dayunAdapter.setDaYunBeginDesc(jsonObject.optString("qiDaYunDesc"));
            JSONArray daYunAges1 = jsonObject.optJSONArray("daYunAges");
            if (daYunAges1 != null && daYunAges1.length() > 0) {
                for (int i = 0; i < daYunAges1.length(); i++) {
                    daYunAges.add(daYunAges1.optString(i));
                }
                dayunAdapter.setDaYunAges(daYunAges);
            }
            JSONArray daYunYears1 = jsonObject.optJSONArray("daYunYears");
            if (daYunYears1 != null && daYunYears1.length() > 0) {
                for (int i = 0; i < daYunYears1.length(); i++) {
                    daYunYears.add(daYunYears1.optString(i));
                }
                dayunAdapter.setDaYunYears(daYunYears);
            }
            JSONArray daYunZhuXings = jsonObject.optJSONArray("daYunZhuXings");
            if (daYunZhuXings != null && daYunZhuXings.length() > 0) {
                for (int i = 0; i < daYunZhuXings.length(); i++) {
                    daYunZhuXing.add(daYunZhuXings.optString(i));
                }
                dayunAdapter.setDaYunZhuXing(daYunZhuXing);
            }
            JSONArray daYunTianGans1 = jsonObject.optJSONArray("daYunTianGans");
            if (daYunTianGans1 != null && daYunTianGans1.length() > 0) {
                for (int i = 0; i < daYunTianGans1.length(); i++) {
                    daYunTianGans.add(daYunTianGans1.optString(i));
                }
                dayunAdapter.setDaYunTianGans(daYunTianGans);
            }
            JSONArray daYunDiZhis1 = jsonObject.optJSONArray("daYunDiZhis");
            if (daYunDiZhis1 != null && daYunDiZhis1.length() > 0) {
                for (int i = 0; i < daYunDiZhis1.length(); i++) {
                    daYunDiZhis.add(daYunDiZhis1.optString(i));
                }
                dayunAdapter.setDaYunDiZhis(daYunDiZhis);
            }
            JSONArray daYunFuXings = jsonObject.optJSONArray("daYunFuXings");
            if (daYunFuXings != null && daYunFuXings.length() > 0) {
                for (int i = 0; i < daYunFuXings.length(); i++) {
                    StringBuffer stringBuffer=new StringBuffer();
                    // Each entry holds a JSON array serialized as text; removing the brackets and
                    // quotes and turning "," separators into newlines changes ["x","y"] into
                    // "x\ny", one stem per line.
                    String str = daYunFuXings.optJSONObject(i).optString("daYunCangGan").replace("[\"","").replace("\"]","").replace("\",\"","\n");
                    daYunFuXing.add(str);
                }
                dayunAdapter.setDaYunFuXing(daYunFuXing);
            }
            JSONArray daYunXingYuns = jsonObject.optJSONArray("daYunXingYuns");
            if (daYunXingYuns != null && daYunXingYuns.length() > 0) {
                for (int i = 0; i < daYunXingYuns.length(); i++) {
                    daYunXingYun.add(daYunXingYuns.optString(i));
                }
                dayunAdapter.setDaYunXingYun(daYunXingYun);
            }
            JSONArray xiaoYuns = jsonObject.optJSONArray("xiaoYuns");
            if (xiaoYuns != null && xiaoYuns.length() > 0) {
                for (int i = 0; i < xiaoYuns.length(); i++) {
                    xiaoYunModels.add(new XiaoYunModel(xiaoYuns.optJSONObject(i)));
                }
                dayunAdapter.setXiaoYunModels(xiaoYunModels);
                // The only refresh in this method, so values given to the setters above show on
                // screen when the xiaoYuns array is non-empty.
                dayunAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; lists reset at the top stay empty and the adapter
            // keeps its earlier data.
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SIhuaJSData mJSData = SIhuaJSData.getInstance();
        // 四柱八字排盘辅助页面
        bazi_web = (WebView) findViewById(R.id.dayun_web);
        // Html缓存文件的默认字符集
        bazi_web.getSettings().setDefaultTextEncodingName("UTF-8");
        // 启用JavaScript支持
        bazi_web.getSettings().setJavaScriptEnabled(true);
        // Clearing the cache and turning caching off makes the page and its scripts load fresh
        // every time.
        bazi_web.clearCache(true);
        bazi_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes SIhuaJSData to the page as SiHuaJSData, the bridge through which the page
        // reports results to jsBackListener.
        bazi_web.addJavascriptInterface(mJSData, "SiHuaJSData");
        bazi_web.loadUrl("file:///android_asset/baZiPan/feiXinginterface.html");

        SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);
        bazi_web.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Posting after onPageFinished ensures the page's functions exist before the first
                // queued call.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 设置信息
                        runBaZiJsFunction(0,PaiPanSettingActivity.getPaiPanSettingConfigXiaYue(),null);
                        // 保存用户信息
                        if(isMinePaiPan)
                            saveInfoToJS( UserInfo.getInstance().getUserBasicInfoForJS());
                        else
                            saveInfoToJS(_jsFun );
                    }
                });
            }
        });
    }
    public void saveInfoToJS(String info){
        Log.i("getUserBasicInfo",info);
        // Queues the info string as the script itself; its result lands in callbackJS, which keeps
        // the token.
        runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_UserInfo, info,jsInterface);
    }

    /**
     * 保存排盘的设置
     */
    private void saveMySession() {
        PaiPanSettingActivity.setPaiPanSetting();
        // The Solar fields, joined with commas, are wrapped in single quotes as one JS string
        // argument.
        runBaZiJsFunction(JSCallBackCode.JS_CODE_SIHUA_Savesession, "saveSession('" + new Solar().toSpitString(",") + "')", null);
    }


    /******************************************************************************************
     * * JS call queue: one call runs at a time, the next starts when its callback arrives
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<>();
    private boolean isRunJS = false;

    /**
     * Queues the call and starts it only when nothing else is running; the return value is always
     * true.
     */
    private boolean runBaZiJsFunction(int backCode, String fun, JSInterface jsFuninterface) {
        JSFunData jsFunData = new JSFunData(backCode, fun, jsFuninterface);
        allCallJsFunction.add(jsFunData);
        runJs();
        return true;
    }

    private void runJs() {
        // While a call is waiting for its result, new calls only join the queue.
        if (isRunJS)
            return;

        isRunJS = true;

        // An empty queue clears the flag again so the next runBaZiJsFunction can start at once.
        if (allCallJsFunction.size() == 0) {
            isRunJS = false;
            return;
        }

        // The head is not removed here; it stays queued until removeCallBackNew gets its result.
        JSFunData data = allCallJsFunction.get(0);
        handlerRunJS(data);
    }

    private void handlerRunJS(JSFunData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Puts the running call's code on the shared SIhuaJSData before the script starts.
                SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
                TLog.e(TAG, "JS Run : Old : " + data.mFun);
                // The prefix is needed for loadUrl; under evaluateJavascript, JavaScript reads
                // "javascript:" as a statement label, so the same text works on both paths.
                String jsurl = "javascript:" + data.mFun;
                // evaluateJavascript exists from API 19 and returns the script's result; before
                // that loadUrl returns nothing, so the queue advances only when the page calls
                // back through the bridge.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    bazi_web.evaluateJavascript(jsurl, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String s) {
                            TLog.e(TAG, "JS BackCode : " + data.mCallBackCode + " , Str : " + s);
                            // Posting keeps queue changes on the handler thread, the same thread
                            // used by jsBackListener.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    removeCallBackNew(data.mCallBackCode, s);
                                }
                            });
                        }
                    });
                } else {
                    bazi_web.loadUrl(jsurl);
                }
            }
        });
    }

    /**
     * Rewrites "name(args)" as AndroidFacade.invoke("name",args): "foo(1,2);" becomes
     * javascript:AndroidFacade.invoke("foo",1,2), and "bar()" becomes
     * javascript:AndroidFacade.invoke("bar"). Every semicolon is removed, not only a trailing one.
     */
    private String getJsFun(String url) {
        if (url.endsWith(";")) {
            url = url.replace(";", "");
        }

        String param;
        if (url.endsWith("()") || url.endsWith("();")) {
            param = "\"" + url.replace("()", "").replace(";", "") + "\"";
        } else {
            // Cuts at the first "(" and drops the last character, which is assumed to be the
            // closing ")".
            int indexOf = url.indexOf("(");
            int lengh = url.length();
            param = "\"" + url.substring(0, indexOf) + "\"," + url.substring(indexOf + 1, lengh - 1);
        }
        return "javascript:AndroidFacade.invoke(" + param + ")";
    }

    /**
     * Completes the first queued call whose code matches, hands its callback the result, then
     * starts the next call; a code with no queued call is ignored.
     */
    private void removeCallBackNew(int backCode, String str) {
        // len is cached, but the loop breaks right after removing an entry, so it never reads past
        // the shortened list.
        for (int i = 0, len = allCallJsFunction.size(); i < len; i++) {
            JSFunData data = allCallJsFunction.get(i);
            if (data.mCallBackCode != backCode)
                continue;

            if (data.mJS != null)
                data.mJS.callback(data.mCallBackCode, str);

            allCallJsFunction.remove(data);
            // The flag must be cleared first or runJs would return without starting the next call.
            isRunJS = false;

            runJs();
            break;
        }
    }


    /**
     * Results the page pushes through the SIhuaJSData bridge enter the same completion path as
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
     * One queued script: the code its result is matched by, the script text, and an optional
     * callback for the result.
     */
    private static class JSFunData {
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int backCode, String fun, JSInterface jsFuninterface) {
            mCallBackCode = backCode;
            mFun = fun;
            mJS = jsFuninterface;
        }
    }




    /**
     * Sent with type 2 and the user's id, plus contactId when MingPanActivity holds one; runs at
     * start-up, on BecomeVIPEvent and after a successful module purchase.
     */
    public void baZiPanInfo(){
        IService service = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class);
        Map map = new HashMap<>();
        map.put("version", AppData.getVersion());
        map.put("language", AppData.getPPS_Text());
        map.put("client", "A");
        map.put("type", 2);
        map.put("app", AppData.appZiweidashi);
        map.put("userId", UserInfo.getInstance().getPkId());
        if (!TextUtils.isEmpty(MingPanActivity._ContactID))
            map.put("contactId", MingPanActivity._ContactID);


        // The request runs on the IO scheduler and delivers on the main thread, where the adapters
        // may be changed.
        service.baZiPanInfo(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MyObserver<XResponse<ZiPanInfoBean>>(getContext()) {
            @Override
            public void onNext(XResponse<ZiPanInfoBean> response) {
                super.onNext(response);
                if(response.getCode() == 0){
                    ZiPanInfoBean data = response.getData();
                    List<Item> item = data.item;
                    if(item !=null && item.size() >0){
                        // One item fills only the first list, so any earlier content of the second
                        // list stays; an empty or missing list, or one with more than two items,
                        // changes nothing.
                        if(item.size()==1){
                            items.clear();
                            items.addAll(item);
                            adapter.setAllAuthority(data.allAuthority);
                            adapter.notifyDataSetChanged();
                        }
                        if(item.size()==2){
                            items.clear();
                            items.add(item.get(0));
                            adapter.setAllAuthority(data.allAuthority);
                            adapter.notifyDataSetChanged();
                            items1.clear();
                            items1.add(item.get(1));
                            adapter1.setAllAuthority(data.allAuthority);
                            // Only the second list gets setIs5(true); the first list's adapter is
                            // set up in initRecycler with setLiuNian instead.
                            adapter1.setIs5(true);
                            adapter1.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

   private void jieQiInfo(){

    }

    private void initRecycler(){

        //基本命盘信息
        RecyclerView recyclerView=(RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapters keep the items and items1 lists themselves, which is why baZiPanInfo
        // changes those lists in place and then notifies rather than creating new ones.
        adapter=new BaZiZhuAdapter(getContext(),items);
        adapter.setLiuNian(true);
        adapter.setDaYun(true);
        recyclerView.setAdapter(adapter);


        RecyclerView recyclerView1=(RecyclerView) findViewById(R.id.recyclerView1);
        LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(getContext());
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setLayoutManager(linearLayoutManager1);
        adapter1=new BaZiZhuAdapter(getContext(),items1);
        adapter1.setDaYun(true);
        recyclerView1.setAdapter(adapter1);
    }

    @Subscribe
    public void eventbusSucess(BecomeVIPEvent event) {
        baZiPanInfo();
    }


    @Subscribe
    public void onPay500Event(Pay500Event event) {
        String title = event.getTitle();
        String xiaoTitle = event.getXiaoTitle();
        // Only events of type 2 belong to this chart; other types are ignored here.
        if (event.getTypes() == 2) {
            baZiPanModuleInf(title, xiaoTitle);
        }

    }


    /**
     * Asks the server to buy the module named by title and xiaoTitle for 500 units while a loading
     * dialog is shown.
     */
    public void baZiPanModuleInf(String title,String xiaoTitle ){
        LoadingDialog loadingDialog= new LoadingDialog(getContext());
        loadingDialog.show();
        IService service = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class);
        Map map = new HashMap<>();
        map.put("version", AppData.getVersion());
        map.put("language", AppData.getPPS_Text());
        map.put("client", "A");
        map.put("type", 2);
        map.put("app", AppData.appZiweidashi);
        map.put("title", title);
        map.put("xiaoTitle",xiaoTitle );
        map.put("consumerTianBi", 500);
        map.put("userId", UserInfo.getInstance().getPkId());
        if (!TextUtils.isEmpty(MingPanActivity._ContactID))
            map.put("contactId", MingPanActivity._ContactID);

        service.baZiPanModuleInf(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MyObserver<XResponse>(getContext()) {
            @Override
            public void onNext(XResponse response) {
                super.onNext(response);
                // Dismissed on every reply and on error, so the dialog never stays open after the
                // request ends.
                loadingDialog.dismiss();
                if (response.getCode() == 0) {
                    // Code 0 means the purchase went through, so the pillar lists are loaded again
                    // to show the unlocked data.
                    baZiPanInfo();

                } else if (response.getCode() == 1) {
                    Pay500Dialog pay500Dialog = new Pay500Dialog(getActivity(), "余额不足，请购买天币");
                    pay500Dialog.show();
                    pay500Dialog.setOnClickListening(new Pay500Dialog.OnClickListening() {
                        @Override
                        public void onOk() {
                            Intent intent = new Intent(getContext(), ChargeActivity.class);
                            startActivity(intent);
                        }
                    });
                } else
                    UITools.showToast(response.getMessage());
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingDialog.dismiss();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so a new view can register again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this);//解绑定
    }

    private void initListener() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_da_yun_pan;
    }
}
