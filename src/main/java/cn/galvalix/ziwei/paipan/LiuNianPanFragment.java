/*
 * Shows a liu nian chart by combining two sources: pillar rows fetched from a server into one
 * recycler, and xiao yun rows computed by a local HTML page in a WebView and shown in a second
 * recycler. Every call into the page goes through a serial queue: runBaZiJsFunction appends, runJs
 * starts the head entry, and removeCallBackNew drops it and starts the next once a result with the
 * same code arrives. Results come either from evaluateJavascript or from the SIhuaJSData bridge
 * listener. After the page loads, the chain is: settings, then birth info, then the token result,
 * then calibration, then the liu nian request, whose result fills the xiao yun list. EventBus
 * events trigger a refetch or a paid module unlock.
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
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lint is silenced because the class has a constructor with arguments; when Android re-creates the
 * fragment it uses the no-arg constructor, which leaves baZis null until setBaZis is called.
 */
@SuppressLint("ValidFragment")
public class LiuNianPanFragment extends BaseFragment {
    public static final String ARGUMENT = "ARGUMENT";
    private static final String TAG = "BaziPanFragment";
    private static final boolean isJSDebug = true;
    /**
     * Four pillars in year, month, day, time order; calibration runs only when exactly four are
     * present.
     */
    private String[] baZis;
    private boolean isMinePaiPan = false;
    /**
     * Birth-info JS call text taken from the intent, sent to the page only when the chart is not
     * the user's own.
     */
    private String _jsFun;
    /**
     * Filled from the page's reply to the birth-info call and then embedded, quoted, as the first
     * argument of the calibration and liu nian calls.
     */
    private String userToken = "";
    private WebView bazi_web;
    /**
     * The same list is reused across results and is cleared only when a non-empty result arrives.
     */
    private List<XiaoYunModel> xiaoYunModels = new ArrayList<>();
    BaZiZhuAdapter adapter;
    private XiaoYunPanAdapter xiaoYunAdapter;
    private String contactId;
    /**
     * Splits on "-", so "a-b-c-d" yields the four parts year a, month b, day c, time d.
     */
    public LiuNianPanFragment(StringBuffer baZiString) {
        this.baZis = baZiString.toString().split("-");

    }

    public void setBaZis(String[] baZis) {
        this.baZis = baZis;
    }

    public LiuNianPanFragment() {
    }

    /**
     * Builds a SiHuaPanFragment, not an instance of this class, with arg stored under ARGUMENT.
     */
    public static SiHuaPanFragment createFragment(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, arg);
        SiHuaPanFragment siHuaPanFragment = new SiHuaPanFragment();
        siHuaPanFragment.setArguments(bundle);

        return siHuaPanFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with no parent. mAllView must be set before the init calls, because
        // initView looks up its recyclers inside it.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();

        return mAllView;
    }

    @Override
    protected void setMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liu_nian_pan;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        initRecycler();
        EventBus.getDefault().register(this);
        // Defaults to true, so a missing extra treats the chart as the user's own and sends
        // UserInfo's birth data.
        isMinePaiPan = getActivity().getIntent().getBooleanExtra("PaiPanIsMine", true);
        _jsFun = getActivity().getIntent().getStringExtra("PaiPanJSBirthday");
        contactId = getActivity().getIntent().getStringExtra("PaiPanContactID");
        RecyclerView rv_xiaoyun = (RecyclerView) mAllView.findViewById(R.id.rv_xiaoyun);
        rv_xiaoyun.setNestedScrollingEnabled(false);
        xiaoYunAdapter = new XiaoYunPanAdapter(getActivity());
        rv_xiaoyun.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rv_xiaoyun.setAdapter(xiaoYunAdapter);

        initWebView();
        baZiPanInfo();
    }

    /**
     * Receives results only for queued calls that passed jsInterface. Only the token and liu nian
     * codes are acted on; a calibration result lands here with no matching case and is ignored.
     */
    private void callbackJS(int calllBackCode, String backStr) {
        //核心代码:
        switch (calllBackCode) {
            case JSCallBackCode.JS_CODE_Save_BAZI_UserInfo:
                //token可以用于接下来的部分功能;
                //例如:{"token":"...","username":"..."}//有双引号.
                if (backStr.length() > 3) {
                    // The value arrives as a quoted JS string, so the first and last characters
                    // are dropped; "\"tok\"" (5 chars) becomes tok. Values of 3 chars or fewer are
                    // kept unchanged.
                    userToken = backStr.substring(1, backStr.length() - 1);
                } else {
                    userToken = backStr;
                }

                Log.i("FEIXING--token__", userToken);
                //校准八字信息
                calibrationBaZiInfoInterface();

                break;

                case JSCallBackCode.JS_CODE_Save_BAZI_getBaZi_LIUNIAN:
                    Log.i("getLiuNianBaZi:", backStr);
                    // Drops the outer quotes and every backslash, turning escaped text such as
                    // "[{\"a\":1}]" into [{"a":1}]. This also removes backslashes that sit inside
                    // string values.
                    String replace = backStr.substring(1, backStr.length() - 1).replace("\\", "");
                    getData(replace);
                break;
        }
    }

    private void calibrationBaZiInfoInterface() {
        //校准裸八字信息(以便于小云等)
        if (baZis != null && baZis.length == 4) {
            String time = baZis[3];
            String day = baZis[2];
            String month = baZis[1];
            String year = baZis[0];
            String args =
                    "BaZi.calibrationBaZiInfoInterface(" + "\"" + userToken + "\","+ "\"" + year + "\"," + "\"" + day
                            + "\"," + "\"" + month + "\"," + "\"" + time + "\"" + ")";

            runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_calibrationBaZiInfoInterface, args,
                    jsInterface);
        }

        // Runs whether or not calibration was queued. Because the queue is serial, this call is
        // evaluated only after the calibration entry has been removed.
        getLiuNianBaZiInfoInterface();


    }
    private void getLiuNianBaZiInfoInterface() {
        // The same AppData text is sent as "language" in the server requests below.
        final String pps = AppData.getPPS_Text();
        String args =
                "BaZi.getLiuNianBaZiInfoInterface(" + "\"" + userToken + "\","+ "\"" + pps
                        + "\")";

        runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_getBaZi_LIUNIAN, args,
                jsInterface);
    }
    /**
     * Each array element becomes one XiaoYunModel. An empty array, or text that fails to parse,
     * leaves the shown list as it was; a parse failure is only printed.
     */
    private void getData(String data) {
        Log.i("getData__", data);
        try {
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length()>0){
                xiaoYunModels.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    xiaoYunModels.add(new XiaoYunModel(jsonArray.optJSONObject(i)));
                }
                // The adapter receives this same list instance, so later clear/add calls act on
                // what it was given.
                xiaoYunAdapter.setXiaoYunModels(xiaoYunModels);
                xiaoYunAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SIhuaJSData jsData = SIhuaJSData.getInstance();
        bazi_web = (WebView) findViewById(R.id.bazi_web);
        bazi_web.getSettings().setDefaultTextEncodingName("UTF-8");
        bazi_web.getSettings().setJavaScriptEnabled(true);//启用js

        //设置缓存 不然页面就是网页无法正常显示
        bazi_web.clearCache(true);
        bazi_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The page sees SIhuaJSData under the name SiHuaJSData. Results it reports through that
        // object reach jsBackListener, registered just below.
        bazi_web.addJavascriptInterface(jsData, "SiHuaJSData");
        bazi_web.loadUrl("file:///android_asset/baZiPan/feiXinginterface.html");

        SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);
        bazi_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
                //先传入排盘设置参数,再保存出生信息.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Backcode 0 with no callback: its result only advances the queue. Because
                        // it is queued first, birth info cannot be evaluated until this entry is
                        // removed.
                        runBaZiJsFunction(0,
                                PaiPanSettingActivity.getPaiPanSettingConfigBenYue(), null);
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
     * 保存出生日期到JS.
     */
    public void saveInfoToJS(String jsonRequest) {
        Log.i("getUserBasicInfo", jsonRequest);
        runBaZiJsFunction(JSCallBackCode.JS_CODE_Save_BAZI_UserInfo, jsonRequest,
                jsInterface);
    }
    private void saveMySession() {

        // Settings are applied first; the session string is then the fields of a new Solar joined
        // by commas, passed to saveSession in single quotes.
        PaiPanSettingActivity.setPaiPanSetting();
        runBaZiJsFunction(JSCallBackCode.JS_CODE_SIHUA_Savesession,
                "saveSession('" + new Solar().toSpitString(",") + "')", null);
    }
    /**
     * The one callback object shared by every queued call that needs its result; it forwards
     * straight to callbackJS.
     */
    private JSInterface jsInterface = new JSInterface() {
        @Override
        public void callback(int calllBackCode, String backStr) {
            callbackJS(calllBackCode, backStr);
        }
    };
    /**
     * The head entry is the one in flight. It stays in the list until a result with its code
     * removes it.
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList();
    /**
     * True from the moment an entry starts until its result is matched; while true, runJs starts
     * nothing new.
     */
    private boolean isRunJS = false;

    private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener() {
        @Override
        public void callback(final int backCode, final String backStr) {
            TLog.e(TAG, "JS BackCode : " + backCode + " , Str : " + backStr);
            // Posted so the queue list and isRunJS are changed only on handler, never on the
            // bridge's calling thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    removeCallBackNew(backCode, backStr);
                }
            });
        }
    };

    /**
     * Always returns true: appends the entry and tries to start it, which succeeds only if nothing
     * is running.
     */
    private boolean runBaZiJsFunction(int backCode, String function,
                                      JSInterface jsInterface) {//带回调

        JSFunData data = new JSFunData(backCode, function, jsInterface);
        allCallJsFunction.add(data);
        runJs();
        return true;
    }

    /**
     * Peeks at the head without removing it; removal is left to removeCallBackNew once the result
     * comes back.
     */
    private void runJs() {
        if (isRunJS) {
            return;
        }
        isRunJS = true;
        if (allCallJsFunction.size() == 0) {
            isRunJS = false;
            return;
        }
        handlerRunJS(allCallJsFunction.get(0));

    }

    private void handlerRunJS(final JSFunData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stores the running entry's code in the shared singleton before evaluation, so
                // bridge callbacks can be told apart by code.
                SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
                TLog.e(TAG, "JS Run : Old : " + data.mFun);
                String funString = "javascript:" + data.mFun;

                // evaluateJavascript exists from API 19 and returns the call's value. Below that,
                // loadUrl returns nothing, so only the bridge listener can advance the queue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    bazi_web.evaluateJavascript(funString,
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(final String value) {
                                    TLog.e(TAG,
                                            "JS BackCode : " + data.mCallBackCode + " , Str : " + value);
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            removeCallBackNew(data.mCallBackCode, value);
                                        }
                                    });
                                }
                            });
                } else {
                    bazi_web.loadUrl(funString);
                }

            }
        });
    }

    /**
     * Rewrites a call as an AndroidFacade.invoke call: "foo()" gives
     * javascript:AndroidFacade.invoke("foo") and "foo(a,b)" gives
     * javascript:AndroidFacade.invoke("foo",a,b). It expects the text to contain "(".
     */
    private String getJsFun(String function) {
        if (function.endsWith(";")) {
            // replace removes every semicolon in the text, not only the trailing one.
            function = function.replace(";", "");
        }
        String jiFun = "";
        if (function.endsWith("()") || function.endsWith("();")) {
            //无参数
            function = function.replace("()", "");
            function = function.replace(";", "");
            jiFun = "\"" + function + "\"";
        } else {
            int endIs = function.indexOf("(");
            int strLen = function.length();
            jiFun = "\"" + function.substring(0, endIs) + "\",";
            jiFun += function.substring(endIs + 1, strLen - 1);
        }

        String requestUrl = "javascript:AndroidFacade.invoke(" + jiFun + ")";
        return requestUrl;
    }

    /**
     * Matches by code, not by position: the first queued entry with that code is taken. A result
     * whose code matches no entry changes nothing, and isRunJS stays set.
     */
    private void removeCallBackNew(int callBackCode, String backString) {
        int len = allCallJsFunction.size();

        for (int c = 0; c < len; c++) {
            JSFunData data = allCallJsFunction.get(c);
            if (data.mCallBackCode == callBackCode) {
                //找到了.
                if (data.mJS != null) {
                    //需要回调.
                    data.mJS.callback(data.mCallBackCode, backString);
                }
                //删除
                allCallJsFunction.remove(data);
                isRunJS = false;
                runJs();
                // The break is required because the list has just shrunk under the indexed loop.
                break;
            }
        }
    }

    /**
     * 待执行的JS函数及其回调.
     */
    private static class JSFunData {
        /**
         * The code sent with the call and used to match its result, the JS text to evaluate, and
         * an optional result callback.
         */
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int backCode, String fun, JSInterface js) {
            mCallBackCode = backCode;
            mFun = fun;
            mJS = js;
        }
    }

    /**
     * Fetches the pillar rows for type 3.
     */
    public void baZiPanInfo() {
        IService apiService = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("version", AppData.getVersion());
        params.put("language", AppData.getPPS_Text());
        params.put("client", "A");
        params.put("type", 3);
        params.put("app", AppData.appZiweidashi);
        params.put("userId", UserInfo.getInstance().getPkId());
        // contactId is sent only when MingPanActivity's static value is non-empty; the contactId
        // field read in initView is not used here.
        if (!TextUtils.isEmpty(MingPanActivity._ContactID))
            params.put("contactId", MingPanActivity._ContactID);
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // adapter updates happen on the UI thread.
        apiService.baZiPanInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MyObserver<XResponse<ZiPanInfoBean>>(getContext()) {
            @Override
            public void onNext(XResponse<ZiPanInfoBean> xResponse) {
                super.onNext(xResponse);
                if (xResponse.getCode() == 0) {
                    ZiPanInfoBean data = xResponse.getData();
                    List<Item> itemList = data.item;
                    // A missing or empty item list leaves the previous rows in place.
                    if (itemList != null && itemList.size() > 0) {
                        items.clear();
                        items.addAll(itemList);
                        adapter.setAllAuthority(data.allAuthority);
                        adapter.notifyDataSetChanged();

                    }
                }
            }

        });
    }

    /**
     * Handed to BaZiZhuAdapter when it is created; baZiPanInfo refills this same list before
     * notifying the adapter.
     */
    List<Item> items = new ArrayList<>();

    private void jieQiInfo() {

    }

    private void initRecycler() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayout);
        adapter = new BaZiZhuAdapter(getContext(), items);
        adapter.setLiuNian(true);
        recyclerView.setAdapter(adapter);

    }

    private void initListener() {

    }

    @Subscribe
    public void eventbusSucess(BecomeVIPEvent becomeVIPEvent) {
        // Becoming VIP may change the rows and the allAuthority flag, so the rows are fetched
        // again.
        baZiPanInfo();
    }

    @Subscribe
    public void onPay500Event(Pay500Event pay500Event) {
        String title = pay500Event.getTitle();
        String xiaoTitle = pay500Event.getXiaoTitle();
        // Only events of type 3 are handled, the same type this fragment sends to the server.
        if (pay500Event.getTypes()==3) {
            baZiPanModuleInf(title, xiaoTitle);
        }
    }

    /**
     * Asks the server to unlock a module for a fixed 500 consumerTianBi, with a loading dialog
     * shown during the request.
     */
    public void baZiPanModuleInf(String title, String xiaoTitle) {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        IService apiService = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("version", AppData.getVersion());
        params.put("language", AppData.getPPS_Text());
        params.put("client", "A");
        params.put("type", 3);
        params.put("app", AppData.appZiweidashi);
        params.put("title", title);
        params.put("xiaoTitle", xiaoTitle);
        params.put("consumerTianBi", 500);
        params.put("userId", UserInfo.getInstance().getPkId());
        if (!TextUtils.isEmpty(MingPanActivity._ContactID))
            params.put("contactId", MingPanActivity._ContactID);
        apiService.baZiPanModuleInf(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MyObserver<XResponse>(getContext()) {
            @Override
            public void onNext(XResponse xResponse) {
                super.onNext(xResponse);
                loadingDialog.dismiss();
                // Code 0 reloads the rows so the unlock shows. Code 1 offers a recharge dialog
                // whose OK button opens ChargeActivity. Any other code shows the server's message.
                if (xResponse.getCode() == 0) {
                    baZiPanInfo();

                } else if (xResponse.getCode() == 1) {
                    Pay500Dialog payDialog = new Pay500Dialog(getActivity(), "余额不足，购买天币");
                    payDialog.show();
                    payDialog.setOnClickListening(new Pay500Dialog.OnClickListening() {
                        @Override
                        public void onOk() {
                            Intent intent = new Intent(getContext(), ChargeActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    UITools.showToast(xResponse.getMessage());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dialog is also dismissed on error, so it never stays on screen after a
                // failed request.
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so each view creation holds exactly one
        // registration.
        EventBus.getDefault().unregister(this);
    }
}
