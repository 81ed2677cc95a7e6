/*
 * Shows one person's list of charts, computed by JavaScript in a WebView that loads an asset page.
 * Scripts wait in allCallJsFunction and run one at a time. runSanHeJsFunction adds one, runJs
 * starts the head, handlerRunJS evaluates it, and removeCallBackNew finishes it when a result with
 * the matching code arrives, from evaluateJavascript or from the page through SIhuaJSData. When
 * the page loads, saveInfoToJS sends the birth data; its reply sets mUserToken, which getEnergy
 * uses to fetch the array that getData puts into the adapter. Buttons and rows open other chart
 * screens and pass along the token, contact id and JavaScript call.
 */
package cn.galvalix.ziwei.paipan.famouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.paipan.SanHePanActivity;
import cn.galvalix.ziwei.paipan.SanHePanAdapter;
import cn.galvalix.ziwei.paipan.SanhePanListModel;
import cn.galvalix.ziwei.paipan.dipan.DiPanActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FamouseSinglePeopleActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView rvSanHe;
    private TextView tvSiHua,
            tvFeiXing,
            tvToolbar;

    private SanHePanAdapter sanHePanAdapter;
    /**
     * Token returned by the save-info script. It is null until that reply arrives and is passed
     * unchanged to each screen opened from here.
     */
    private String mUserToken = null;
    private LinearLayout ll_open_back;

    private List<SanhePanListModel> models = new ArrayList<>();

    /**
     * True while a script is running. runJs starts nothing while it is set, so queued scripts run
     * strictly in order.
     */
    private boolean isRunJS = false; // 是否正在执行JS函数
    /**
     * The queue entry now running. Results for any other entry are dropped by the identity checks
     * in removeCallBackNew and in the evaluateJavascript callback.
     */
    private JSFunData runningJsData = null;
    /**
     * First-in, first-out queue. The head stays in the list until its reply is handled.
     */
    private ArrayList<JSFunData> allCallJsFunction = new ArrayList<JSFunData>(); // JS的执行队列

    private WebView sihuaWebView;


    /**
     * JavaScript call from the list screen. It is sent to the page when the chart is not the
     * user's own, and it is passed on to the next screens.
     */
    private String _jsFun;
    private String _ContactID;
    private boolean isMinePaiPan = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famouse_single_people);
        initView();
        initListener();
    }

    private void initView() {
        tvSiHua = (TextView) findViewById(R.id.sihua);
        tvFeiXing = (TextView) findViewById(R.id.feixing);
        tvToolbar = (TextView) findViewById(R.id.tv_toolbar);
        ll_open_back = (LinearLayout) findViewById(R.id.ll_open_back);
        rvSanHe = (RecyclerView) findViewById(R.id.rv_san_he);
        rvSanHe.setLayoutManager(new LinearLayoutManager(this));
        sanHePanAdapter = new SanHePanAdapter(this);
        rvSanHe.setAdapter(sanHePanAdapter);
        sanHePanAdapter.setName(getIntent().getStringExtra("name"));

        // Defaults to true, so without this extra the user's own data is sent to the page instead
        // of _jsFun.
        isMinePaiPan = getIntent().getBooleanExtra("PaiPanIsMine", true);
        _ContactID = getIntent().getStringExtra("PaiPanContactID");
        _jsFun = getIntent().getStringExtra("PaiPanJSJianBirthday");

        // The WebView is set up after these fields are read, because onPageFinished chooses
        // between isMinePaiPan and _jsFun.
        initWebView();

        tvSiHua.setOnClickListener(this);
        tvFeiXing.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        famousData();
    }

    /**
     * Runs on every resume and every new intent. It reads the type and old-person flag from the
     * current intent, and for type 99 sets the toolbar title from the name extra.
     */
    private void famousData() {
        showProgressDialog();
        famousType = getIntent().getIntExtra(FamouseListFragment.FAMOUS_TYPE, 0);
        oldPeople = getIntent().getBooleanExtra(FamouseListFragment.FAMOUS_OlD_PEOPLE, false);
        sanHePanAdapter.setOldPerson(oldPeople);
        if (famousType == 99) {
            getIntent().getStringExtra(FamouseListFragment.FAMOUS_LUNAR);
            getIntent().getStringExtra(FamouseListFragment.FAMOUS_SEX).equals("F");
            tvToolbar.setText(getIntent().getStringExtra(FamouseListFragment.FAMOUS_NAME));
        }
        dismissProgressDialog();
    }

    boolean oldPeople;

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first so that famousData reads the new extras.
        setIntent(intent);
        famousData();
        super.onNewIntent(intent);
    }

    private int famousType = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sihua:
                // Both chart buttons pass the same extras. The JavaScript call goes under both
                // birthday keys, and "mingren" is set on each.
                Intent sihuaIntent = new Intent(FamouseSinglePeopleActivity.this, SiHuaPanActivity.class);
                sihuaIntent.putExtra("oldPeople", oldPeople);
                sihuaIntent.putExtra("PaiPanIsMine", isMinePaiPan);
                sihuaIntent.putExtra("PaiPanContactID", _ContactID);
                sihuaIntent.putExtra("PaiPanJSJianBirthday", _jsFun);
                sihuaIntent.putExtra("PaiPanJSBirthday", _jsFun);

                sihuaIntent.putExtra("userPaiPanToken", mUserToken);

                sihuaIntent.putExtra("mingren", "mingren");
                startActivity(sihuaIntent);
                break;
            case R.id.feixing:
                Intent feiXingIntent = new Intent(FamouseSinglePeopleActivity.this, FeiXingPanActivity.class);
                feiXingIntent.putExtra("oldPeople", oldPeople);
                feiXingIntent.putExtra("PaiPanIsMine", isMinePaiPan);
                feiXingIntent.putExtra("PaiPanContactID", _ContactID);
                feiXingIntent.putExtra("PaiPanJSJianBirthday", _jsFun);
                feiXingIntent.putExtra("PaiPanJSBirthday", _jsFun);
                feiXingIntent.putExtra("userPaiPanToken", mUserToken);
                feiXingIntent.putExtra("mingren", "mingren");

                startActivity(feiXingIntent);
                break;
            default:
                break;
        }
    }

    /**
     * One queued script. mFun is the JavaScript expression run after "javascript:", mCallBackCode
     * identifies its reply, and mJS receives the result.
     */
    private static class JSFunData {
        public int mCallBackCode = 0; // JS 虚拟码
        public String mFun = null; // String型式的参数
        public JSInterface mJS = null;

        public JSFunData(int jsVirtualCallBackCode, String
                patam, JSInterface jsInterface) {
            mCallBackCode = jsVirtualCallBackCode;
            mFun = patam;
            mJS = jsInterface;
        }
    }

    /**
     * Sends every finished script's result on to callbackJS.
     */
    private JSInterface jsInterface = new JSInterface() {
        @Override
        public void callback(int code, String result) {
            callbackJS(code, result);
        }
    };

    /**
     * JS 数据回调监听
     */
    private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener() {
        // Results from the page are posted to the handler, so the queue is only changed from the
        // handler's thread.
        @Override
        public void callback(final int backCode, final String result) {

            // 切回主线程处理回调
            handler.post(new Runnable() {
                @Override
                public void run() {
                    removeCallBackNew(backCode, result);
                }
            });
        }

    };

    /**
     * 处理运行JS函数 -- for JS调用
     *
     * @param data
     */
    private void handlerRunJS(final JSFunData data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Tells SIhuaJSData which code the page should report back with, then marks this
                // entry as running.
                SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
                runningJsData = data;
                String url = "javascript:" + data.mFun;
                // From KitKat on, the expression's return value finishes the entry. The
                // runningJsData == data check keeps a late value from finishing a newer script.
                // Before KitKat, loadUrl returns no value, so only the page's report through
                // SIhuaJSData can finish the entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4以上使用的新方法来实现
                    sihuaWebView.evaluateJavascript(url, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String result) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (runningJsData == data) {
                                        removeCallBackNew(data.mCallBackCode, result);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    sihuaWebView.loadUrl(url);
                }
            }
        });
    }

    /**
     * 获取能量场
     */
    @SuppressLint("SimpleDateFormat")
    private void getEnergy() {
        // The quoted argument joins the token and the current time to the minute with a comma, as
        // "token,yyyy-MM-dd-HH-mm". A null token is written as "null".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String formatTimeStr = sdf.format(new Date()); // 当前时间

        String param = mUserToken + "," + formatTimeStr;
        String jsFunction = "getEnergy(" + "\"" + param + "\"" + ")";
        Log.i("js-->", jsFunction);
        runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_GET_ENERGY, jsFunction, jsInterface);
    }


    private void getRiZhuAndMingGongInfo() {
        String jsStr = "getRiZhuAndMingGongInfo()";
        Log.i("js-->", jsStr);
        runSanHeJsFunction(JSCallBackCode.JS_CODE_Get_RiZhu, jsStr, jsInterface);
    }

    private void saveUserInfo() {

        String jsData = UserInfo.getInstance().getUserInfoJson();
        // Code 3001 has no named constant here; its reply is handled by the 3001 case in
        // callbackJS.
        runSanHeJsFunction(3001, jsData,
                jsInterface);
    }

    /**
     * JS数据回调 -- for JS调用
     *
     * @param code
     * @param result
     */
    private void callbackJS(int code, String result) {
        // The energy result arrives as a quoted, escaped string. The first and last characters are
        // cut off and all backslashes removed to give the JSON array text for getData.
        switch (code) {

            case 3001:
            {
                // After 3001 this queues the day-master request and then the save-info call again.
                // The save-info reply leads to a new token and a new energy fetch.
                getRiZhuAndMingGongInfo();
                saveInfoToJS(UserInfo.getInstance().getUserBasicInfoSanHeForJS());
            }
            break;

            // 1.取得EnergyStr
            case JSCallBackCode.JS_CALLBACK_GET_ENERGY:
            {
                // 去掉首尾的引号和转义符
                getData(result.substring(1, result.length() - 1).replace("\\", ""));
                // Hides the progress dialog that getData showed.
                dismissProgressDialog();
            }
            break;

            // 获取日主与命宫信息
            case JSCallBackCode.JS_CODE_Get_RiZhu:
                break;

            // 保存基本信息
            case JSCallBackCode.JS_CODE_Save_SANHE_UserInfo:
                // Quotes are stripped only when the result is longer than 3 characters. For
                // example, a 6-character "ab12" with quotes becomes ab12, while a 3-character
                // result is kept as it is.
                result = result.length() > 3 ? result.substring(1, result.length() - 1) : result;
                // 保存加密串
                mUserToken = result;
                // The token is set before getEnergy, which puts it into its argument.
                getEnergy();
                break;


            default:
                break;
        }
    }

    /**
     * Builds a new models list from each array element and gives it to the adapter. An empty array
     * or invalid JSON leaves the adapter as it was.
     */
    private void getData(String result) {
        showProgressDialog();
        try {
            JSONArray sanHeData = new JSONArray(result);
            if (sanHeData.length() > 0) {
                int length = sanHeData.length();
                models = new ArrayList<>();
                for (int index = 0; index < length; index++) {
                    SanhePanListModel listModel = new SanhePanListModel(sanHeData.optJSONObject(index));
                    models.add(listModel);
                }
                sanHePanAdapter.setSanhePanListModels(models);
                sanHePanAdapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断一个app是否安装
     */

    private boolean isPkgInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // gives false.
        PackageInfo pi = null;
        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            pi = null;
            e.printStackTrace();
        }
        return pi != null;
    }

    private void initListener() {
        ll_open_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sanHePanAdapter.setClickListener(new SanHePanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SanhePanListModel model, String userName) {
                // Positions 7 and 8 open DiPanActivity with the model's JSON and a lunar birthday.
                // Position 7 uses the di pan birthday and position 8 the ren pan birthday. Every
                // other position opens SanHePanActivity with the position as paiPanType.
                if (position == 7) { //地盘添加点击事件
                    Intent intent = new Intent(FamouseSinglePeopleActivity.this, DiPanActivity.class);
                    intent.putExtra("model", String.valueOf(model.getJsonObject()));
                    intent.putExtra("title", model.getMingPanType());
                    intent.putExtra("userName", userName);
                    intent.putExtra("_ContactID", _ContactID);
                    intent.putExtra("mUserToken", mUserToken);
                    intent.putExtra("position", position);
                    intent.putExtra("mingren", true);
                    intent.putExtra("diPanLunarBirthday", model.getDiPanLunarBirthday());
                    startActivity(intent);
                } else if (position == 8) { //人盘添加点击事件
                    Intent intent = new Intent(FamouseSinglePeopleActivity.this, DiPanActivity.class);
                    intent.putExtra("model", String.valueOf(model.getJsonObject()));
                    intent.putExtra("title", model.getMingPanType());
                    intent.putExtra("userName", userName);
                    intent.putExtra("_ContactID", _ContactID);
                    intent.putExtra("mUserToken", mUserToken);
                    intent.putExtra("position", position);
                    intent.putExtra("mingren", true);
                    intent.putExtra("diPanLunarBirthday", model.getRenPanLunarBirthday());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FamouseSinglePeopleActivity.this, SanHePanActivity.class);
                    intent.putExtra("oldPeople", oldPeople);
                    intent.putExtra("oldPeople", oldPeople);

                    intent.putExtra("PaiPanContactID", _ContactID);
                    intent.putExtra("paiPanType", position);
                    intent.putExtra("userPaiPanToken", mUserToken);
                    intent.putExtra("isFamouse", true);

                    if (position == 7) {
                        intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(position).getDiPanStarArray());
                        intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(position).getDiPanGongWei());
                    } else if (position == 8) {
                        intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(position).getRenPanStarArray());
                        intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(position).getRenPanGongWei());
                    }
                    intent.putExtra("PaiPanIsMine", isMinePaiPan);
                    intent.putExtra("PaiPanJSJianBirthday", _jsFun);
                    intent.putExtra("PaiPanJSBirthday", _jsFun);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * 根据call_back code 结束请求（成功）
     *
     * @param reBack_VCode 虚拟码
     */
    private void removeCallBackNew(int reBack_VCode, String result) {
        // Only the entry in flight is finished when its code matches. Its callback runs before removal,
        // so a script it queues sits behind any that are waiting. A reply with no matching entry
        // is ignored.
        int size = allCallJsFunction.size();
        // The loop stops at the first match, so the list is not walked again after the removal.
        // runJs then starts the next queued script, since isRunJS has been cleared.
        for (int index = 0; index < size; index++) {
            JSFunData data = allCallJsFunction.get(index);
            if (data == runningJsData && data.mCallBackCode == reBack_VCode) {
                if (data.mJS != null) {
                    data.mJS.callback(data.mCallBackCode, result);
                }
                allCallJsFunction.remove(data);
                runningJsData = null;
                isRunJS = false;
                runJs();
                break;
            }
        }
    }

    /**
     * 运行下一个JS
     */
    private void runJs() {
        // Starts the head of the queue without removing it; removeCallBackNew removes it when its
        // reply comes. An empty queue clears the flag again.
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

    /**
     * 执行JS， 前端JS func名字
     *
     * @param jsCallBackCode 虚拟码
     * @param param          JS传参
     * @param jsInterface    JS接口
     */
    private boolean runSanHeJsFunction(int jsCallBackCode, String param, JSInterface jsInterface) {
        // Always returns true. The new script starts at once if no other script is running.
        JSFunData data = new JSFunData(jsCallBackCode, param, jsInterface);
        allCallJsFunction.add(data);
        runJs();
        return true;
    }

    private static final boolean isJSDebug = true; // JS的Debug开关

    /** WebView的JS支持 1.拿到能量场 2.动态保存信息 **/
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SIhuaJSData jsData = SIhuaJSData.getInstance();
        sihuaWebView = (WebView) findViewById(R.id.san_he_list_wv);
        // JavaScript is enabled and caching is turned off so the asset page loads fresh.
        // SIhuaJSData is exposed to the page as "SiHuaJSData", and the page reports results
        // through it.
        sihuaWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        sihuaWebView.getSettings().setJavaScriptEnabled(true);
        sihuaWebView.clearCache(true);
        // 设置 缓存模式
        sihuaWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        sihuaWebView.addJavascriptInterface(jsData, "SiHuaJSData");

        sihuaWebView.loadUrl("file:///android_asset/sanhePan/tiangonggong.html");

        // The listener is set on the shared SIhuaJSData instance, which is how the page's results
        // reach this activity's queue.
        SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);
        sihuaWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once the page has loaded, the first script is queued: the user's own data, or
                // _jsFun for anyone else. This starts the chain from save to token to energy.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isMinePaiPan) {
                            String jsFunction = UserInfo.getInstance().getUserBasicInfoSanHeForJS();
                            /** 初始化加载JS的webview **/
                            saveInfoToJS(jsFunction);
                        } else {
                            /** 初始化加载JS的webview **/
                            saveInfoToJS(_jsFun);
                        }

                    }
                });
            }
        });
    }

    /**
     * Queues the given call under the save-info code, so its reply reaches callbackJS's save case
     * and sets mUserToken.
     */
    public void saveInfoToJS(final String userBasicInfoJS) {
        runSanHeJsFunction(JSCallBackCode.JS_CODE_Save_SANHE_UserInfo, userBasicInfoJS, jsInterface);
    }
}
