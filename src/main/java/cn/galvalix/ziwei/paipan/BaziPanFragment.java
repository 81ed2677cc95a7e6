/*
 * Shows a bazi chart screen that combines a local JavaScript charting page with server data.
 * initView sets up the chart list and loads the asset page. Once the page finishes loading, birth
 * info is sent to the JS, and its reply supplies a token that drives calibration and a basic-info
 * call; that result fills BaZiPanAdapter and triggers HTTP requests for jieQi terms and the user's
 * pillars. Every JS call passes through one queue that runs one call at a time and moves on only
 * when a reply with the matching callback code arrives. Separately, a Retrofit request fills the
 * text list shown by BaZiTextAdapter, and EventBus events refresh that list or buy one entry with
 * a consumerTianBi of 500.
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
import cn.galvalix.ziwei.activitynew.rxadapter.BaZiTextAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.Item;
import cn.galvalix.ziwei.bean.TextList;
import cn.galvalix.ziwei.bean.ZiPanInfoBean;
import cn.galvalix.ziwei.bean.ZiPanInfoZhiFuBean;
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
import org.json.JSONObject;

/**
 * desc:   八字排盘
 */
@SuppressLint("ValidFragment")
public class BaziPanFragment extends BaseFragment {


    private static final String TAG = "BaziPanFragment";

    /**
     * Bundle key under which createFragment stores its text argument.
     */
    public static final String ARGUMENT = "ARGUMENT";

    /**
     * Indexes into items and into that item's textList. They are set by onPay500Event and read
     * only when the baZiPanModuleInf response arrives, so they select whatever entry the most
     * recent event named.
     */
    private int position = 0;
    private int positionChild = 0;

    /**
     * One queued JavaScript call: the callback code used to match its reply, the script text, and
     * the JSInterface that receives the reply, which is null when the result only needs to advance
     * the queue.
     */
    private static class JSFunData {
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int callBackCode, String fun, JSInterface jsInterface) {
            mCallBackCode = callBackCode;
            mFun = fun;
            mJS = jsInterface;
        }
    }

    public BaziPanFragment() {
    }

    /**
     * Splits text such as A-B-C-D on '-' into baZis. calibrationBaZiInfoInterface uses the result
     * only when the split gives exactly four parts, read in order as nianZhu, yueZhu, riZhu,
     * shiZhu.
     */
    public BaziPanFragment(StringBuffer sbBazi) {
        baZis = sbBazi.toString().split("-");
    }

    public void setBaZis(String[] baZis) {
        this.baZis = baZis;
    }

    private String[] baZis;

    /**
     * Replaced by each initRecycler call, so it is null until baZiPanInfo has run once.
     */
    BaZiTextAdapter adapter;


    /**
     * Returns a new SiHuaPanFragment whose arguments carry str under the ARGUMENT key.
     */
    public static SiHuaPanFragment createFragment(String str) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, str);
        SiHuaPanFragment fragment = new SiHuaPanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // The guard is needed because onCreate has already registered, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
        initListener();
        initBack();

        return mAllView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate but unregistration in onDestroyView. If the view is
        // recreated without a new onCreate, onCreateView registers the fragment again.
        EventBus.getDefault().register(this);
    }

    private boolean isMinePaiPan = false;
    private String contactId;


    /**
     * Set from the JS reply to the birth-info call. Every BaZi.* script built later embeds it, so
     * those scripts are only queued after that reply has been handled.
     */
    private String userToken = "";
    private BaZiPanAdapter baZiPanAdapter;
    private DaYunPanAdapter dayunAdapter;
    private WebView bazi_web;
    List<String> jieQis = new ArrayList<>();
    private final static boolean isJSDebug = true;

    /**
     * The what codes passed to HttpHandler.httpPost, by which setMessage tells the two HTTP
     * replies apart.
     */
    private static final int HANDLER_CODE_PAN_BAZI = 1211;
    private static final int HANDLER_CODE_JIEQI_INFO = 5;

    @Override
    protected void initView() {
        // Defaults to true when the extra is absent, and in that case the page finish sends the
        // logged-in user's own birth info instead of _jsFun.
        isMinePaiPan = getActivity().getIntent().getBooleanExtra("PaiPanIsMine", true);
        _jsFun = getActivity().getIntent().getStringExtra("PaiPanJSBirthday");
        contactId = getActivity().getIntent().getStringExtra("PaiPanContactID");


        RecyclerView rv_dayun = (RecyclerView) findViewById(R.id.rv_dayun);
        rv_dayun.setNestedScrollingEnabled(false);
        baZiPanAdapter = new BaZiPanAdapter(getActivity());
        rv_dayun.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_dayun.setAdapter(baZiPanAdapter);

        // Both calls start asynchronous work, and neither waits for the other.
        initWebView();
        baZiPanInfo();
    }

    @Override
    protected void setMessage(Message msg) {
        // Receives the HTTP replies under the codes given to httpPost and passes the body text on;
        // other codes are ignored.
        switch (msg.what) {
            case HANDLER_CODE_JIEQI_INFO:
                setJiqi(msg.obj.toString());
                break;
            case HANDLER_CODE_PAN_BAZI:
                setBazi(msg.obj.toString());
                break;
        }
    }

    /**
     * Handles the getUserSiZhu reply. With the server's four pillars it queues a calibration call
     * and then a second basic-info call, and each waits its turn in the JS queue. A reply that is
     * not OK does nothing.
     */
    private void setBazi(String resultJson) {
        HttpNewResult result = new HttpNewResult(resultJson);
        if (result.isOK) {
            String shiZhu = result.JsonBody.optString("shiZhu");
            String riZhu = result.JsonBody.optString("riZhu");
            String yueZhu = result.JsonBody.optString("yueZhu");
            String nianZhu = result.JsonBody.optString("nianZhu");
            // JSONObject.quote escapes each value and wraps it in double quotes, so the script
            // stays a valid call. Arguments go in the order token, nianZhu, riZhu, yueZhu, shiZhu.
            String jsFunction = "BaZi.calibrationBaZiInfoInterface("
                    + JSONObject.quote(userToken)
                    + ","
                    + JSONObject.quote(nianZhu)
                    + ","
                    + JSONObject.quote(riZhu)
                    + ","
                    + JSONObject.quote(yueZhu)
                    + ","
                    + JSONObject.quote(shiZhu)
                    + ")";
            runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_calibrationBaZiInfoInterface, jsFunction,
                    jsInterface);

            // Uses the ...Androids code rather than the one in getBaZiBasicInfoAndroid, so the
            // reply reaches the branch that only refreshes the adapter. With the other code it
            // would reach getData, which requests the pillars again and would repeat this cycle
            // without end.
            String jsonStr =
                    "BaZi.getBaZiBasicInfoAndroid(\"" + userToken + "\",\"" + AppData.getPPS_Text() + "\")";
            Log.e("hahjson", jsonStr);
            runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_getBaZiBasicInfoAndroids, jsonStr, jsInterface);
        }
    }

    private JSInterface jsInterface = new JSInterface() {

        @Override
        public void callback(int backCode, String str) {
            callbackJS(backCode, str);
        }
    };


    /**
     * Dispatches JS replies by callback code. It runs on the handler thread because both reply
     * paths post to handler before removeCallBackNew calls it.
     */
    private void callbackJS(int backCode, String str) {

        switch (backCode) {
            case JSCallBackCode.JS_CODE_Save_BAZI_UserInfo:
                // evaluateJavascript returns a JS string as JSON text with surrounding quotes. For
                // replies longer than three characters the first and last characters are cut, so a
                // five-character "abc" becomes abc; shorter replies are kept whole.
                if (str.length() > 3) {
                    userToken = str.substring(1, str.length() - 1);
                } else {
                    userToken = str;
                }
                Log.i("FEIXING--token__", userToken);
                // The token is now set, so the calls that embed it can be queued.
                calibrationBaZiInfoInterface();
                break;
            case JSCallBackCode.JS_CODE_Save_BAZI_getBaZiBasicInfoAndroid:

                Log.i("BaZiBasicInfoAndroid:", str);

                // Cuts the surrounding quotes and then drops the backslashes, turning the
                // JSON-encoded string back into the JSON text that BaZiBasicInfo parses.
                getData(str.substring(1, str.length() - 1).replace("\\", ""));

                break;
            case JSCallBackCode.JS_CODE_Save_BAZI_getBaZiBasicInfoAndroids:

                String result = str.substring(1, str.length() - 1).replace("\\", "");

                Log.i("BaZiBasicInfoAndroids", result);

                // A JS null reply arrives as the four characters null, which read ul once the
                // first and last are cut, so nothing is parsed.
                if (result.equals("ul")) {
                    return;
                }

                BaZiBasicInfo info = new BaZiBasicInfo(result);
                baZiPanAdapter.setBaziInfo(info);
                baZiPanAdapter.notifyDataSetChanged();
                break;
            // No action is needed here; removeCallBackNew advances the queue whether or not a
            // branch acts.
            case JSCallBackCode.JS_CODE_Save_BAZI_calibrationBaZiInfoInterface:

                break;

        }

    }

    /**
     * Runs once the token is known. It calibrates with the constructor's pillars only when there
     * are exactly four, and in every case it then queues the basic-info call whose reply goes to
     * getData.
     */
    private void calibrationBaZiInfoInterface() {
        if (baZis != null && baZis.length == 4) {
            String shiZhu = baZis[3];
            String riZhu = baZis[2];
            String yueZhu = baZis[1];
            String nianZhu = baZis[0];
            String jsFunction = "BaZi.calibrationBaZiInfoInterface("
                    + JSONObject.quote(userToken)
                    + ","
                    + JSONObject.quote(nianZhu)
                    + ","
                    + JSONObject.quote(riZhu)
                    + ","
                    + JSONObject.quote(yueZhu)
                    + ","
                    + JSONObject.quote(shiZhu)
                    + ")";
            runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_calibrationBaZiInfoInterface, jsFunction,
                    jsInterface);
        }
        getBaZiBasicInfoAndroid();
    }

    public void getBaZiBasicInfoAndroid() {
        String jsonStr =
                "BaZi.getBaZiBasicInfoAndroid(\"" + userToken + "\",\"" + AppData.getPPS_Text() + "\")";
        // Its reply comes back under this code to callbackJS, which hands it to getData.
        runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_getBaZiBasicInfoAndroid, jsonStr, jsInterface);
    }

    /**
     * Null input sends no request.
     */
    private void jieQiInfo(String realSolarBirthday) {
        if (realSolarBirthday == null) {
            return;
        }
        // The field is reset here, but the adapter keeps its previous list until setJiqi receives
        // a non-empty array.
        jieQis = new ArrayList<String>();
        try {
            // Takes the text before 年 as year and the text between 年 and 月 as month, so 1990年5月3日
            // gives year 1990 and month 5. If either marker is missing, substring throws and the
            // catch skips the request.
            String year = realSolarBirthday.substring(0, realSolarBirthday.indexOf("年"));
            String month = realSolarBirthday.substring(
                    realSolarBirthday.indexOf("年") + 1, realSolarBirthday.indexOf("月"));
            List<BasicNameValuePair> nParams = HttpHandler.getDefultParams();

            nParams.add(new BasicNameValuePair("year", year));
            nParams.add(new BasicNameValuePair("month", month));
            HttpHandler.httpPost("https://api.horoscope.example/doushu/jieQiInfo", nParams, handler,
                    HANDLER_CODE_JIEQI_INFO);

        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each entry of the jieQis array as text. An absent or empty array leaves the adapter's
     * list as it was.
     */
    private void setJiqi(String resultJson) {
        HttpNewResult result = new HttpNewResult(resultJson);
        if (result.isOK) {
            JSONArray jieQiArr = result.JsonBody.optJSONArray("jieQis");
            jieQis = new ArrayList<String>();
            if (jieQiArr != null && jieQiArr.length() > 0) {
                for (int i = 0; i < jieQiArr.length(); i++) {
                    jieQis.add(jieQiArr.optString(i));
                }
                baZiPanAdapter.setJieQis(jieQis);
                baZiPanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 拿到八字命盘信息
     *
     * @param data
     */
    private void getData(String data) {
        Log.i("getData__", data);
        try {
            BaZiBasicInfo info = new BaZiBasicInfo(data);
            baZiPanAdapter.setBaziInfo(info);
            baZiPanAdapter.notifyDataSetChanged();

            // With a non-empty PaiPanContactID extra the name comes from the name extra; otherwise
            // it is the logged-in user's name.
            if (getActivity().getIntent() != null) {
                String contactID = getActivity().getIntent().getStringExtra("PaiPanContactID");
                if (contactID != null && contactID.length() > 0) {
                    baZiPanAdapter.setName(getActivity().getIntent().getStringExtra("name"));
                } else {
                    baZiPanAdapter.setName(UserInfo.getInstance().getmName());
                }
            }

            // Both follow-up requests go through HttpHandler and their replies return through
            // setMessage. The sizhu reply then leads to a second basic-info JS call via setBazi.
            jieQiInfo(info.getRealSolarBirthday());
            getBaZi("");
        } catch (Exception e) {
            // Any parse or request failure is only printed, and the chart keeps its previous
            // state.
            e.printStackTrace();
        }
    }

    private String lunarBirthdays = "";

    /**
     * lunarBirthday is only stored in lunarBirthdays. The request carries the default params, the
     * shared MingPanActivity._ContactID when it is non-empty, and type 1.
     */
    private void getBaZi(String lunarBirthday) {
        Log.i("getData__", lunarBirthday);
        lunarBirthdays = lunarBirthday;
        List<BasicNameValuePair> nParams = HttpHandler.getDefultParams();
        if (!TextUtils.isEmpty(MingPanActivity._ContactID)) {
            nParams.add(new BasicNameValuePair("contactId", MingPanActivity._ContactID));
        }
        nParams.add(new BasicNameValuePair("type", "1"));
        HttpHandler.httpPost("https://api.horoscope.example/user/getUserSiZhu", nParams, handler,
                HANDLER_CODE_PAN_BAZI);
    }

    private String _jsFun = null;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        SIhuaJSData mJSData = SIhuaJSData.getInstance();

        bazi_web = (WebView) findViewById(R.id.bazi_web);
        bazi_web.getSettings().setDefaultTextEncodingName("UTF-8");
        bazi_web.getSettings().setJavaScriptEnabled(true);
        // Cache is cleared and disabled so the asset page and its scripts load afresh each time.
        bazi_web.clearCache(true);
        bazi_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reports results through this bridge to jsBackListener. Below KitKat,
        // handlerRunJS cannot read a return value, so this is the only reply path there.
        bazi_web.addJavascriptInterface(mJSData, "SiHuaJSData");
        // 加载后台排盘的js
        bazi_web.loadUrl("file:///android_asset/baZiPan/feiXinginterface.html");
        SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);
        bazi_web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 设置排盘配置
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        runBaZiJsFunction(0,
                                PaiPanSettingActivity.getPaiPanSettingConfigXiaYue(),
                                null);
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
     * 保存生辰信息给js
     */
    public void saveInfoToJS(String jsString) {
        // Queued under the UserInfo code, so its reply, the token, is handled by callbackJS.
        Log.i("getUserBasicInfo", jsString);
        runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_UserInfo, jsString, jsInterface);
    }

    /**
     * 保存排盘配置命令
     */
    private void saveMySession() {
        // Calls setPaiPanSetting first, then passes the Solar values joined by commas as one
        // single-quoted argument to saveSession. No JSInterface is given, so the reply only
        // advances the queue.
        PaiPanSettingActivity.setPaiPanSetting();
        final String funStr = "saveSession('" + new Solar().toSpitString(",") + "')";
        runBaZiJsFunction(JSCallBackCode.JS_CODE_SIHUA_Savesession, funStr, null);
    }


    /**
     * 运行js函数,js函数回调.同步...
     */
    private boolean runBaZiJsFunction(final int backCode, final String fun,
                                      final JSInterface jsInterface) {
        // Appends the call to the queue and tries to start it. If another call is still waiting
        // for its reply, this one runs later. The return value is always true.
        JSFunData data = new JSFunData(backCode, fun, jsInterface);
        allCallJsFunction.add(data);
        runJs();

        return true;
    }

    /**
     * Queue of pending JS calls in arrival order. Index 0 is the call in flight while isRunJS is
     * true.
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<JSFunData>();

    /**
     * True from dispatch until removeCallBackNew matches the reply. While it is set, runJs returns
     * at once, so only one script is in flight.
     */
    private boolean isRunJS = false;

    private void runJs() {
        if (isRunJS) {
            return;
        }
        isRunJS = true;

        int len = allCallJsFunction.size();
        // With an empty queue the flag is cleared, so the next runBaZiJsFunction can start.
        if (len == 0) {
            isRunJS = false;
            return;
        }

        // The head stays in the queue while it runs, and removeCallBackNew removes it once its
        // reply is matched.
        JSFunData data = allCallJsFunction.get(0);
        handlerRunJS(data);
    }


    private void handlerRunJS(final JSFunData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The code is recorded on the shared SIhuaJSData before the script runs, so it
                // matches the code queued with the call.
                SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
                TLog.e(TAG, "JS Run : Old : " + data.mFun);
                String jsFun = "javascript:" + data.mFun;
                // From KitKat on, evaluateJavascript delivers the script's return value, which is
                // posted back through handler before matching.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    bazi_web.evaluateJavascript(jsFun, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String valueStr) {
                            TLog.e(TAG, "JS BackCode : " + data.mCallBackCode + " , Str : " + valueStr);
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    removeCallBackNew(data.mCallBackCode, valueStr);
                                }
                            });
                        }
                    });
                } else {
                    // loadUrl returns no value, so on older versions the queue moves on only when
                    // the page reports through the SiHuaJSData bridge.
                    bazi_web.loadUrl(jsFun);
                }
            }
        });
    }

    /**
     * Rewrites a call into an AndroidFacade.invoke form. For example, foo(11,22); loses every
     * semicolon and becomes foo(11,22), which splits at the first '(' into name foo and args
     * 11,22, giving javascript:AndroidFacade.invoke("foo",11,22). For foo(), the result is
     * invoke("foo").
     */
    private String getJsFun(String fun) {
        if (fun.endsWith(";")) {
            fun = fun.replace(";", "");
        }
        String funAndVal = "";
        if (fun.endsWith("()") || fun.endsWith("();")) {
            fun = fun.replace("()", "");
            fun = fun.replace(";", "");
            funAndVal = "\"" + fun + "\"";
        } else {
            int baseIndex = fun.indexOf("(");
            // function(11,22,33)
            int len = fun.length();
            String funName = fun.substring(0, baseIndex);// function
            String args = fun.substring(baseIndex + 1, len - 1);// 11,22,33

            funAndVal = "\"" + funName + "\"," + args;
        }
        String jsFun = "javascript:AndroidFacade.invoke(" + funAndVal + ")";
        return jsFun;
    }

    /**
     * 简版，根据什么规则回调。没有考虑队列的情况
     */
    private void removeCallBackNew(int backCode, String str) {
        // Matches the first queued entry with this code, not only the head. If nothing matches,
        // isRunJS stays set and the queue waits. If a reply arrives by both paths, the second
        // finds no entry and is ignored.
        int len = allCallJsFunction.size();
        for (int i = 0; i < len; i++) {
            JSFunData data = allCallJsFunction.get(i);
            if (data.mCallBackCode == backCode) {
                if (null != data.mJS) {
                    data.mJS.callback(data.mCallBackCode, str);
                }
                // The entry is removed and the flag cleared before runJs, so runJs starts the next
                // head instead of returning at once or running this call again.
                allCallJsFunction.remove(data);
                isRunJS = false;
                runJs();
                break;
            }
        }
    }

    /**
     * Reply path from the page through the SiHuaJSData bridge. It posts to handler so matching
     * runs on the same thread as the evaluateJavascript path.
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

    @Subscribe
    public void eventbusSucess(BecomeVIPEvent becomeVIPEvent) {
        baZiPanInfo();//恢复会员试着刷新
    }

    @Subscribe
    public void onPay500Event(Pay500Event pay500Event) {
         String title = pay500Event.getTitle();
         String xiaoTitle = pay500Event.getXiaoTitle();
         // Stored for the purchase response, which reads them only when it arrives.
         position = pay500Event.getPosition();
         positionChild = pay500Event.getPositionChild();
        int types = pay500Event.getTypes();

        // Only type 1 starts a purchase; other types are ignored.
        switch (types){
            case 1:
                baZiPanModuleInf(title,xiaoTitle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in onCreate or onCreateView.
        EventBus.getDefault().unregister(this);
    }

    //apis端口
    public void baZiPanInfo() {
        // initRecycler builds a new adapter on each call, bound to the same items list that the
        // response refills.
        initRecycler();
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.horoscope.example/").create(IService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("version", AppData.getVersion());
        map.put("language", AppData.getPPS_Text());
        map.put("client", "A");
        map.put("type", 1);
        map.put("app", AppData.appZiweidashi);
        map.put("userId", UserInfo.getInstance().getPkId());
        if (!TextUtils.isEmpty(MingPanActivity._ContactID)) {
            map.put("contactId", MingPanActivity._ContactID);
        }
        iService.baZiPanInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<ZiPanInfoBean>>(getContext()) {
                    @Override
                    public void onNext(XResponse<ZiPanInfoBean> ziPanInfoBeanXResponse) {
                        super.onNext(ziPanInfoBeanXResponse);
                        // Code 0 with a non-empty item list refills items in place and passes
                        // allAuthority to the adapter. A null or empty list, or any other code,
                        // leaves the previous entries.
                        if (ziPanInfoBeanXResponse.getCode() == 0) {
                            ZiPanInfoBean data = ziPanInfoBeanXResponse.getData();
                            List<Item> item = data.item;
                            if (item != null) {
                                if (item.size() > 0) {
                                    items.clear();
                                    items.addAll(item);
                                    adapter.setAllAuthority(data.allAuthority);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    public void baZiPanModuleInf(String titles, String xiaoTitle) {
        // Stays shown until onNext or onError dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.horoscope.example/").create(IService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("version", AppData.getVersion());
        map.put("language", AppData.getPPS_Text());
        map.put("client", "A");
        map.put("type", 1);
        map.put("app", AppData.appZiweidashi);
        map.put("title", titles);
        map.put("xiaoTitle", xiaoTitle);
        // Sends a fixed consumerTianBi of 500 for the entry named by titles and xiaoTitle.
        map.put("consumerTianBi", 500);
        map.put("userId", UserInfo.getInstance().getPkId());
        if (!TextUtils.isEmpty(MingPanActivity._ContactID)) {
            map.put("contactId", MingPanActivity._ContactID);
        }
        Log.e("zhejosn", map.toString());
        iService.baZiPanModuleInf(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<ZiPanInfoZhiFuBean>>(getContext()) {
                    @Override
                    public void onNext(XResponse<ZiPanInfoZhiFuBean> ziPanInfoBeanXResponse) {
                        super.onNext(ziPanInfoBeanXResponse);
                        loadingDialog.dismiss();
                        // Code 0 sets isView to Y and copies the returned description onto the
                        // textList entry at positionChild of the item at position. Both indices
                        // must still fit their lists when the reply arrives.
                        if (ziPanInfoBeanXResponse.getCode() == 0) {
                            if (items.size() > 0) {
                                Item item1 = items.get(position);
                                if (item1 != null) {
                                    Item item = ziPanInfoBeanXResponse.getData().item;
                                    List<TextList> textLists = item1.textList;
                                    if (textLists != null) {
                                        if (textLists.size() > 0) {
                                            TextList textList = textLists.get(positionChild);
                                            textList.isView = "Y";
                                            textList.description = item.description;
                                            if (adapter != null)
                                                adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        } else if (ziPanInfoBeanXResponse.getCode() == 1) {
                            Pay500Dialog pay500Dialog = new Pay500Dialog(getActivity(), "余额不足，请购买天币");
                            pay500Dialog.show();
                            pay500Dialog.setOnClickListening(new Pay500Dialog.OnClickListening() {
                                @Override
                                public void onOk() {
                                    Intent intent = new Intent(getContext(), ChargeActivity.class);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            UITools.showToast(ziPanInfoBeanXResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // MyObserver's own error handling runs first. The dialog is dismissed here
                        // because onNext will not be called.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * The list handed to BaZiTextAdapter. baZiPanInfo refills this same object rather than
     * replacing it.
     */
    List<Item> items = new ArrayList<>();

    /**
     * Sets up the text list. It is called from baZiPanInfo, so each refresh also creates a new
     * BaZiTextAdapter.
     */
    private void initRecycler() {
        RecyclerView mRv = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRv.setNestedScrollingEnabled(false);
        mRv.setLayoutManager(manager);
        adapter = new BaZiTextAdapter(getContext(), items);
        mRv.setAdapter(adapter);
    }


    private void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bazipan;
    }
}
