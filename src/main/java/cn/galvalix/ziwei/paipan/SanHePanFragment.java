/*
 * Fills a list of chart rows from JavaScript that runs in a WebView loaded with a local asset
 * page. When the page finishes loading, the chart settings and the user info are sent in. The
 * reply to the user info is a token, which is passed to getEnergy; that reply is a JSON array,
 * parsed into models, extended with three fixed rows and handed to the adapter. Every JS call goes
 * through one queue and runs only after the previous one has received a reply with a matching
 * code, either as the return value of evaluateJavascript or through SIhuaJSData's listener. Row
 * clicks open DiPanActivity for positions 7 and 8 and SanHePanActivity for all other positions,
 * with extras that depend on the position.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.paipan.dipan.DiPanActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("ValidFragment")
public class SanHePanFragment extends BaseFragment {
    private static final boolean isJSDebug = true;
    private static final String TAG = "SanHePanFragment";
    private WebView sihuaWebView;
    private SanHePanAdapter sanHePanAdapter;
    private String _ContactID;
    private String _jsFun;
    private int _type;
    private String bazi;

    private int year = Tools.getLunchaYear();
    private int month = Tools.getMonthByLunar();
    private int day = Tools.getDayByLunar();
    private int hour = Tools.getHourByLunar();
    private int minute = Tools.getMinuteByLunar();
    private boolean isMinePaiPan = true;
    private String mUserToken = null;

    /**
     * Today's date, filled in onCreateView; mMonth is 1-based and mHourstr is TimeUtils.shengChen
     * of the hour of day.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private String mHourstr;

    /**
     * Random date, filled only when position 11 is clicked.
     */
    private int sYear;
    private int sMonth;
    private int sDay;
    private String sHourstr;
    public SanHePanFragment() {
    }

    public SanHePanFragment(StringBuffer bazi) {
        // There is no StringBuffer overload, so String.valueOf(Object) is used, and a null buffer
        // becomes the text "null".
        this.bazi = String.valueOf(bazi);
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }

    @Override
    protected void setMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_san_he_pannew;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mAllView = inflater.inflate(getLayoutId(), null);

        mAllView.setOnTouchListener(MainApplication._TouchCancel);

        Calendar date = Calendar.getInstance();
        mYear = date.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and is stored as 3.
        mMonth = date.get(Calendar.MONTH) + 1;
        mDay = date.get(Calendar.DATE);
        mHourstr = TimeUtils.shengChen(date.get(Calendar.HOUR_OF_DAY));

        initData();
        // initView must come before initListener because it creates the adapter that initListener
        // attaches the listener to.
        initView();
        initListener();
        initBack();

        return mAllView;
    }

    private void initListener() {
        sanHePanAdapter.setClickListener(new SanHePanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SanhePanListModel model, String userName) {
                // Positions 7 and 8 differ only in the birthday they send: 7 sends the model's
                // DiPan lunar birthday and 8 its RenPan one, both under the key
                // "diPanLunarBirthday".
                if (position == 7) {
                    Intent intent = new Intent(getContext(), DiPanActivity.class);
                    // The model's JSON is passed as text; a null object becomes "null".
                    intent.putExtra("model", String.valueOf(model.getJsonObject()));
                    intent.putExtra("title", model.getMingPanType());
                    intent.putExtra("userName", userName);
                    intent.putExtra("_ContactID", _ContactID);
                    intent.putExtra("mUserToken", mUserToken);
                    intent.putExtra("position", position);
                    intent.putExtra("diPanLunarBirthday", model.getDiPanLunarBirthday());
                    startActivity(intent);
                } else if (position == 8) {
                    Intent intent = new Intent(getContext(), DiPanActivity.class);
                    intent.putExtra("model", String.valueOf(model.getJsonObject()));
                    intent.putExtra("title", model.getMingPanType());
                    intent.putExtra("userName", userName);
                    intent.putExtra("_ContactID", _ContactID);
                    intent.putExtra("mUserToken", mUserToken);
                    intent.putExtra("position", position);
                    intent.putExtra("diPanLunarBirthday", model.getRenPanLunarBirthday());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SanHePanActivity.class);
                    intent.putExtra("PaiPanContactID", _ContactID);
                    intent.putExtra("PaiPanJSJianBirthday", _jsFun);
                    // getData appends its three fixed rows at indexes n, n+1 and n+2 for a JS
                    // array of length n, so positions 9 to 11 land on them only when n is 9.
                    if (position == 9) {
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("bazi", bazi);
                        // Sends a saveUserBasicInfo call with today's date and hour and 男, instead
                        // of the launching user's data.
                        intent.putExtra("PaiPanJSBirthday", "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX,男," + mYear + "," + mMonth + "," + mDay + "," + mHourstr + "\")");
                    } else if (position == 10) {
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("bazi", bazi);
                        intent.putExtra("PaiPanJSBirthday", "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX,女," + mYear + "," + mMonth + "," + mDay + "," + mHourstr + "\")");
                    } else if (position == 11) {
                        // Math.random() lies in [0,1), so the year runs from mYear up to at most
                        // 2048, the month 1 to 10, the day 1 to 26 and the hour 0 to 21, e.g. 0.99
                        // gives month (int)(1+9.9) = 10.
                        sYear = (int) (mYear + Math.random() * (2050 - (mYear + 1)));
                        sMonth = (int) (1 + Math.random() * 10);
                        sDay = (int) (1 + Math.random() * 26);
                        int houres = (int) (0 + Math.random() * 22);
                        sHourstr = TimeUtils.shengChen(houres);
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("bazi", bazi);
                        intent.putExtra("PaiPanJSBirthday", "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX,男," + sYear + "," + sMonth + "," + sDay + "," + sHourstr + "\")");
                    } else {
                        // Any other row forwards this fragment's own owner flag, birthday string
                        // and token.
                        intent.putExtra("PaiPanIsMine", isMinePaiPan);
                        intent.putExtra("bazi", bazi);
                        intent.putExtra("PaiPanJSBirthday", _jsFun);
                        intent.putExtra("userPaiPanToken", mUserToken);
                    }
                    // The row index itself is sent as the chart type.
                    intent.putExtra("paiPanType", position);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_san_he);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sanHePanAdapter = new SanHePanAdapter(getActivity());
        String name = getActivity().getIntent().getStringExtra("name");
        sanHePanAdapter.setName(name);
        recyclerView.setAdapter(sanHePanAdapter);
        // These fields must be set before the page finishes loading, because onPageFinished
        // chooses between the user's info and _jsFun.
        isMinePaiPan = getActivity().getIntent().getBooleanExtra(PaipanActivity.PaiPanIsMine, true);
        _ContactID = getActivity().getIntent().getStringExtra(
                PaipanActivity.PaiPanContactID);
        _jsFun = getActivity().getIntent().getStringExtra(
                "PaiPanJSJianBirthday");
        initWebView();
    }

    private void showPaiPan(String sloarYear) {
        String js = sloarYear;
        Log.i("js-->", js);
        runSanHeJsFunction(3001, js,
                jsInterface);
    }

    @SuppressLint("SimpleDateFormat")
    private void getEnergy() {
        Date nDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String format = simpleDateFormat.format(nDate);
        // The token and the current time as yyyy-MM-dd-HH-mm are passed as one quoted,
        // comma-separated argument; a token that is still null is sent as the text "null".
        String js = "getEnergy(\"" + mUserToken + "," + format + "\")";
        Log.i("js-->", js);
        runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_GET_ENERGY, js,
                jsInterface);
    }


    private void getData(String str) {
        // On a JSONException the stack trace is printed and the adapter keeps its old rows; an
        // empty array also leaves it untouched.
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(str);
            if (jsonArray.length() > 0) {
                int size = jsonArray.length();
                // A new list is built each time, so the adapter receives a fresh reference.
                models = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    SanhePanListModel model = new SanhePanListModel(jsonArray.optJSONObject(i));
                    models.add(model);
                }
                models.add(new SanhePanListModel("男", "当前起盘(男)"));
                models.add(new SanhePanListModel("女", "当前起盘(女)"));
                models.add(new SanhePanListModel("自", "随机起盘"));
                sanHePanAdapter.setSanhePanListModels(models);
                sanHePanAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SIhuaJSData spjs = SIhuaJSData.getInstance();
        sihuaWebView = (WebView) findViewById(R.id.san_he_list_wv);
        sihuaWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings webSettings = sihuaWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Clearing the cache and using LOAD_NO_CACHE makes the asset page load anew instead of
        // from the cache.
        sihuaWebView.clearCache(true);
        sihuaWebView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        // Exposes the shared singleton to the page as "SiHuaJSData"; its replies reach
        // jsBackListener, registered just below on the same singleton, so they go to whichever
        // listener was registered last.
        sihuaWebView.addJavascriptInterface(spjs, "SiHuaJSData");
        sihuaWebView.loadUrl("file:///android_asset/sanhePan/tiangonggong.html");
        SIhuaJSData.getInstance().setJSDataCallBackListener(
                jsBackListener);
        sihuaWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Posted to the handler, so the first calls are queued outside the WebViewClient
                // callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The settings call is queued first with code 0 and no interface; its
                        // reply only unblocks the queue, and the user info call cannot start until
                        // that reply arrives.
                        runSanHeJsFunction(0,
                                PaiPanSettingActivity.getPaiPanSettingConfig(),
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


    public void saveInfoToJS(String str) {
        // The reply is handled in callbackJS, which stores the token and then starts getEnergy.
        runSanHeJsFunction(JSCallBackCode.JS_CODE_Save_SANHE_UserInfo,
                str, jsInterface);
    }


    private void saveMySession() {
        PaiPanSettingActivity.setPaiPanSetting();
        String startDataSting = new Solar().toSpitString(",");
        String js = "saveSession('" + startDataSting + "')";
        runSanHeJsFunction(JSCallBackCode.JS_CODE_SIHUA_Savesession, js, null);
    }


    // 加入队列，按顺序逐个执行
    private boolean runSanHeJsFunction(int backCode, String jsFun, JSInterface js) {
        // Always returns true; a call issued while another is running only joins the queue.
        JSFunData data = new JSFunData(backCode, jsFun, js);
        allCallJsFunction.add(data);
        runJs();
        return true;
    }


    private void runJs() {
        // isRunJS keeps at most one call in flight; only removeCallBackNew clears it and then
        // starts the next one.
        if (isRunJS) {
            return;
        }
        isRunJS = true;

        if (allCallJsFunction.size() == 0) {
            isRunJS = false;
            return;
        }

        // The head entry stays queued while it runs, and removeCallBackNew removes it once its
        // reply arrives.
        JSFunData data = allCallJsFunction.get(0);
        handlerRunJS(data);
    }

    private void handlerRunJS(final JSFunData data) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
                // Marks which entry a reply belongs to; a reply that arrives after its entry is
                // finished fails the identity check and is dropped.
                runningJsData = data;
                TLog.e(TAG, "JS Run : Old : " + data.mFun);
                String js = "javascript:";
                js += data.mFun;

                // On KitKat and later, the return value completes the entry with the entry's own
                // code. loadUrl gives no return value, so on older versions only a bridge callback
                // can unblock the queue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    sihuaWebView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            TLog.e(TAG, "JS BackCode : " + data.mCallBackCode + " , Str : " + value);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (runningJsData == data) {
                                        removeCallBackNew(data.mCallBackCode, value);
                                    }
                                }
                            });

                        }
                    });
                } else {
                    sihuaWebView.loadUrl(js);
                }
            }
        });
    }

    private String getJsFun(String jsFun) {
        if (jsFun.endsWith(";")) {
            jsFun = jsFun.replace(";", "");
        }
        int indext;
        int indextEnd;
        String returnStr = "";
        if (jsFun.endsWith("()") || jsFun.endsWith("();")) {
            returnStr = "\"" + jsFun.replace("()", "").replace(";", "")
                    + "\"";
        } else {
            indext = jsFun.indexOf("(");
            int jsFunLength = jsFun.length();
            indextEnd = jsFunLength - 1;
            returnStr = "\"" + jsFun.substring(0, indext) + "\",";
            returnStr += jsFun.substring(indext + 1, indextEnd);
        }

        jsFun = "javascript:AndroidFacade.invoke(" + returnStr + ")";
        return jsFun;

    }


    private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener() {

        @Override
        public void callback(final int backCode, final String str) {
            TLog.e(TAG, "JS BackCode : " + backCode + " , Str : " + str);
            // Posting moves the queue handling onto the handler's thread, the same path used by
            // the evaluateJavascript replies.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    removeCallBackNew(backCode, str);

                }
            });
        }

    };

    private void callbackJS(int backCode, String str) {
        switch (backCode) {
            case JSCallBackCode.JS_CODE_Save_SANHE_UserInfo:
                String tempSting = str;
                // evaluateJavascript returns JSON, so a string reply arrives wrapped in quotes,
                // and this strips the first and last characters, e.g. "ab" with quotes (4
                // characters) becomes ab. A reply of three characters or fewer is kept whole.
                if (tempSting.length() > 3) {
                    tempSting = tempSting.substring(1, tempSting.length() - 1);
                }
                mUserToken = tempSting;
                Log.i(TAG, "mUserToken-->" + mUserToken);
                getEnergy();
                break;
            case JSCallBackCode.JS_CALLBACK_GET_ENERGY:
                tempSting = str;
                // The quotes are stripped without a length check, then every backslash is removed
                // to undo the escaping of the inner quotes, so a reply like "[{\"a\":1}]" becomes
                // [{"a":1}] and parses as a JSON array.
                tempSting = tempSting.substring(1, tempSting.length() - 1);
                tempSting = tempSting.replace("\\", "");
                Log.i(TAG, "energy-->" + tempSting);
                getData(tempSting);
                break;
        }

    }

    /**
     * Queue entries that carry this interface pass their reply to callbackJS; entries without it
     * only move the queue on.
     */
    private JSInterface jsInterface = new JSInterface() {

        @Override
        public void callback(int backCode, String str) {
            callbackJS(backCode, str);
        }
    };


    /**
     * FIFO queue of pending JS calls, in which the head is the call currently running.
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<SanHePanFragment.JSFunData>();
    private boolean isRunJS = false;
    private JSFunData runningJsData = null;


    private List<SanhePanListModel> models = new ArrayList<>();

    /**
     * One queued call: the reply code to wait for, the script text, and an optional receiver for
     * the reply.
     */
    private static class JSFunData {
        public int mCallBackCode = 0;
        public String mFun = null;
        public JSInterface mJS = null;

        public JSFunData(int backCode, String fun, JSInterface js) {
            super();
            this.mCallBackCode = backCode;
            this.mFun = fun;
            this.mJS = js;
        }

    }

    /**
     * Finds the entry in flight when its code matches, delivers the reply, removes the entry and
     * starts the next call. A code with no match changes nothing and leaves the queue blocked.
     */
    private void removeCallBackNew(int backCode, String str) {
        // The loop returns right after its one removal, so reading the size before the loop never
        // reads a shifted index.
        int size = allCallJsFunction.size();

        for (int i = 0; i < size; i++) {
            JSFunData data = allCallJsFunction.get(i);
            // Only the running entry can match, and that entry is the head at index 0.
            if (data == runningJsData && data.mCallBackCode == backCode) {
                if (data.mJS != null) {
                    data.mJS.callback(data.mCallBackCode, str);
                }

                allCallJsFunction.remove(data);
                runningJsData = null;
                isRunJS = false;
                runJs();
                return;
            }

        }
    }
}
