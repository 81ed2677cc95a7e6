/*
 * Shows a web shop page inside a YouzanBrowser. The URL comes from the launching intent, and a
 * page type sets the title bar text. The page is not loaded in onCreate: a message with what 201
 * reaches setMessage, setToken parses the reply, syncs the token into the SDK and the browser, and
 * only then loads the URL. The page title later replaces the fixed title. File-chooser requests
 * from the page go out through startActivityForResult, and their results are fed back through
 * onActivityResult. Back navigation walks the web history first and leaves the activity only when
 * there is none.
 */
package cn.galvalix.ziwei.shop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Tools;

import com.youth.banner.Banner;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;

public class ShopFunctionActivity extends BaseActivity {

    /**
     * Intent extra keys written by intentShopFunction and read back in initView.
     */
    public final static String SHOP_FUNCTION_TYPE = "SHOP_TYPE";
    public final static String SHOP_DETAIL_URL = "SHOP_DETAIL_URL";

    /**
     * Page types handled by setTitleString; any other value leaves the layout's title unchanged.
     */
    public final static int SHOP_FUNCTION_BUY = 1;
    public final static int SHOP_FUNCTION_CART = 2;
    public final static int SHOP_FUNCTION_COUPONS = 3;
    public final static int SHOP_FUNCTION_ORDER = 4;
    public final static int SHOP_FUNCTION_IM = 5;
    public final static int SHOP_COURSE = 6;

    /**
     * Appended as the kdt_id query parameter to each URL constant below.
     */
    public final static String kdt_id = "183968";

    //购物车
    public static String URL_CART = "https://h5.youzan.com/v2/trade/cart?kdt_id=" + kdt_id;
    //优惠券
    public static String URL_COUPONS = "https://h5.youzan.com/v2/coupons?kdt_id=" + kdt_id;
    //客服会话
    public static String URL_IM = "https://h5.youzan.com/v2/im?c=wsc&v=2&kdt_id=" + kdt_id + "&alias=";
    //订单列表
    public static String URL_ORDER = "https://h5.youzan.com/v2/orders/all?kdt_id=" + kdt_id;

    private YouzanBrowser function_view;
    private TextView title;

    /**
     * Replaced in initView by the SHOP_DETAIL_URL extra, which is null if the extra was not
     * supplied.
     */
    private String urlString = "";

    /**
     * The default -1 matches no case in setTitleString.
     */
    private int type = -1;

    private  final int REQUSET_CODE = 6;

    private Banner banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_function);
        // The screen-on flag is set only in onCreate and cleared on every pause, so after
        // returning from a pause it stays off.
        Tools.keepScreenLongLight(this, true);
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Tools.keepScreenLongLight(this, false);
    }

    private void initView() {
        // The type is read before openLogin and setTitleString, since the title depends on it.
        type = getIntent().getIntExtra(SHOP_FUNCTION_TYPE,-1);
        // The page is not loaded here; setToken loads urlString once a message with what 201
        // carries a successful reply.
        openLogin();
        Intent intent = getIntent();
        urlString = intent.getStringExtra(SHOP_DETAIL_URL);
        Log.i("urlString",urlString);
        function_view = (YouzanBrowser) findViewById(R.id.function_view);
        title = (TextView) findViewById(R.id.tv_title);
        banner = (Banner) findViewById(R.id.shop_banner);
        setClick(R.id.tv_back);
        setTitleString();
        // When the page state changes, the page title replaces the type-based title, unless it is
        // empty or contains "http", so URL-like titles are ignored.
        function_view.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // 设置 title

                if (!TextUtils.isEmpty(function_view.getTitle()) && !function_view.getTitle().contains("http")) {
                    title.setText(function_view.getTitle());
                }
            }
        });

        // The browser's chooser intent and its own request code are passed to
        // startActivityForResult, so onActivityResult can route the result back by that code.
        function_view.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                startActivityForResult(intent,requestCode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only successful results are passed to the browser; a cancelled or failed chooser is
        // dropped.
        if(resultCode == RESULT_OK){
            function_view.receiveFile(requestCode,data);
        }
    }

    private void  setTitleString(){
        switch (type){
            case SHOP_FUNCTION_BUY:
                title.setText(getResources().getString(R.string.shop_function_buy));
                break;
            case SHOP_FUNCTION_CART:
                title.setText(getResources().getString(R.string.my_cart));
                break;
            case SHOP_FUNCTION_COUPONS:
                title.setText(getResources().getString(R.string.shop_function_coupons));
                break;
            case SHOP_FUNCTION_ORDER:
                title.setText(getResources().getString(R.string.shop_function_order));
                break;
            case SHOP_FUNCTION_IM:
                title.setText(getResources().getString(R.string.shop_function_im));
                break;
            case SHOP_COURSE:
                title.setText(getResources().getString(R.string.shop_function_course));
                break;
        }
    }
    @Override
    protected void onClickInActivity(int viewId) {
        super.onClickInActivity(viewId);
        switch (viewId){
            case R.id.tv_back:
                doBack();
                break;
        }
    }

    private void doBack(){
        // Web history comes first: the activity finishes only when the page cannot go back.
        if(function_view.pageCanGoBack()){
            function_view.pageGoBack();
        }else{
            hideKeyboard();
            finish();
        }
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Checks both current focus and its window token before hiding, since either can be null
        // when nothing is focused.
        if (imm.isActive() && getCurrentFocus()!=null){
            if (getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // pageGoBack returns false when there is no web history, and only then does the default
        // back behaviour close the activity.
        if(!function_view.pageGoBack()){
           super.onBackPressed();
        }
    }

    @Override
    protected void setMessage(Message msg) {
        // Only message code 201 is handled; every other code is ignored.
        switch (msg.what){
            // 有赞登录令牌的网络返回
            case 201:
                setToken(msg.obj.toString());
                break;
        }
    }

    private void setToken(String topraData){
        // The token object is always replaced, but it is filled, synced and the page loaded only
        // when the reply parses as OK; otherwise nothing loads.
        HttpNewResult result = new HttpNewResult(topraData);
        youzanToken = new YouzanToken();
        if(result.isOK){
            youzanToken.setAccessToken(result.JsonBody.optString("access_token"));
            youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
            youzanToken.setCookieValue(result.JsonBody.optString("cookie_value"));
            // The token is synced into the SDK and the browser before loadUrl, so the first page
            // request already carries it.
            YouzanSDK.sync(this,youzanToken);
            function_view.sync(youzanToken);
            function_view.loadUrl(urlString);
        }
    }

    /**
     * Static launcher that puts the type and URL extras under the keys initView reads.
     */
    public static void intentShopFunction(Activity activity, int type,String url){
        Intent intent = new Intent(activity, ShopFunctionActivity.class);
        intent.putExtra(ShopFunctionActivity.SHOP_FUNCTION_TYPE,type);
        intent.putExtra(ShopFunctionActivity.SHOP_DETAIL_URL,url);

        activity.startActivity(intent);
    }

}
