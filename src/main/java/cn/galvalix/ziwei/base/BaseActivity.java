/*
 * Serves as the base of most screens. HttpHandler replies posted to the handler close the shared
 * progress dialog and go to setMessage, which handles the account, coin balance and shop token
 * codes and leaves other codes to subclasses. Clicks on views registered with setClick go to
 * onClickInActivity by view id. It also offers helpers for finding views, showing fragments,
 * opening dialogs and starting screens. getUserInfo, reGetTianGongGongBi and openLogin start
 * requests whose replies come back to setMessage under the codes declared at the top.
 */
package cn.galvalix.ziwei.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.utils.LoadingDialog;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the app's screens: replies of HttpHandler arrive on {@link #handler} and are handed to
 * {@link #setMessage(Message)}; clicks registered with {@link #setClick(int)} arrive in
 * {@link #onClickInActivity(int)}; plus the shared view, fragment, dialog and account helpers.
 */
public class BaseActivity extends AppCompatActivity {

    /** what of the reply to {@link #reGetTianGongGongBi()}. */
    protected static final int MESSGAE_CODE_GET_TianGongGongBi = 10101;
    /** what of the reply to {@link #getUserInfo()}. */
    protected static final int MESSGAE_CODE_GET_UserInfo = 10102;
    /** what of the reply to {@link #openLogin()} (the shop token); the screens read it as 201. */
    protected static final int MESSGAE_CODE_YOUZAN_TOKEN = 201;

    /** Shop login token, set from the {@link #openLogin()} reply (what 201). */
    protected YouzanToken youzanToken;

    /**
     * The wait dialog is made the first time it is needed and reused after that.
     */
    private LoadingDialog waitDialog;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives while the screen is closing is dropped, so it updates nothing.
            if (isFinishing()) {
                return;
            }
            // A reply closes the progress dialog that the request opened.
            MainApplication.getInstance().dissmissProgressDialog();
            setMessage(msg);
        }
    };

    /**
     * One shared listener serves every view registered with setClick and passes on only the view
     * id.
     */
    protected View.OnClickListener baseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickInActivity(v.getId());
        }
    };

    /** Handles a reply posted to {@link #handler}; subclasses handle their own codes and call super. */
    protected void setMessage(Message msg) {
        // Subclasses that override this must call super, or these three replies are lost.
        switch (msg.what) {
            case MESSGAE_CODE_GET_TianGongGongBi:
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // A missing "accountBalance" is stored as 0.
                    UserInfo.getInstance().setTianGongGongBi(json.optInt("accountBalance", 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MESSGAE_CODE_GET_UserInfo:
                try {
                    // The account service answers with the account object itself.
                    UserInfo.getInstance().saveUserInfo(new JSONObject(msg.obj.toString()), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MESSGAE_CODE_YOUZAN_TOKEN:
                HttpNewResult result = new HttpNewResult(msg.obj.toString());
                // A new token is made even for a failed reply, so after a failure youzanToken is
                // not null but empty, and it is not synced.
                youzanToken = new YouzanToken();
                if (result.isOK) {
                    youzanToken.setAccessToken(result.JsonBody.optString("access_token"));
                    youzanToken.setCookieKey(result.JsonBody.optString("cookie_key"));
                    youzanToken.setCookieValue(result.JsonBody.optString("cookie_value"));
                    YouzanSDK.sync(this, youzanToken);
                }
                break;
            default:
                break;
        }
    }

    /** A click on a view registered with {@link #setClick(int)}. */
    protected void onClickInActivity(int id) {
    }

    public void setClick(int id) {
        View view = findViewById(id);
        // An id not on the current layout is ignored.
        if (view != null) {
            view.setOnClickListener(baseClickListener);
        }
    }

    /** The view with this id closes the screen as the back key does. */
    public void onBackPress(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void showView(int id) {
        setVisibility(id, View.VISIBLE);
    }

    public void hideView(int id) {
        // INVISIBLE keeps the view's space in the layout, while goneView frees it.
        setVisibility(id, View.INVISIBLE);
    }

    public void goneView(int id) {
        setVisibility(id, View.GONE);
    }

    private void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setStringToView(String text, int id) {
        View view = findViewById(id);
        // A missing view, or a view that is not a TextView, is skipped.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public String getStringFromId(int id) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // A missing view, or a view that is not a TextView, reads as an empty string.
        return "";
    }

    public Fragment getFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            // commitAllowingStateLoss does not throw after the state is saved, but the change can
            // be lost if the screen is restored.
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public void hidFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /** Starts cls with args as extras, and closes this screen when finish is set. */
    public void mkStartActivity(Class<?> cls, boolean finish, Bundle args) {
        Intent intent = new Intent(this, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system has no such resource, the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void showProgressDialog() {
        // The progress dialog belongs to MainApplication and is shared, so any reply reaching the
        // handler closes it.
        MainApplication.getInstance().showProgressDialog(this);
    }

    public void showProgressDialogTrastan() {
        MainApplication.getInstance().showProgressDialogTrastan(this);
    }

    public void dismissProgressDialog() {
        MainApplication.getInstance().dissmissProgressDialog();
    }

    protected void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(this);
        }
        // The dialog is not shown on a screen that is finishing.
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    protected void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /** Asks the server for the user's account; the reply updates UserInfo. */
    public void getUserInfo() {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("c", "user"));
        params.add(new BasicNameValuePair("a", "getUserInfo"));
        // The account id is read when the request is made, so the request goes out for whoever is
        // signed in at that moment.
        params.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
        HttpHandler.httpPost("https://api.astro.example/tiangonggong/index.php?", params, handler,
                MESSGAE_CODE_GET_UserInfo);
    }

    /** Asks the server for the coin balance; the reply updates UserInfo. */
    protected void reGetTianGongGongBi() {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("c", "account"));
        params.add(new BasicNameValuePair("a", "getAccountInfo"));
        params.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
        HttpHandler.httpPost("https://api.example/tiangonggong/index.php?", params, handler,
                MESSGAE_CODE_GET_TianGongGongBi);
    }

    /** The balance is too low: offers the recharge screen. */
    protected void showBuyTianBi() {
        // The confirm dialog's listener is set after it is shown, so only the confirm button opens
        // the recharge screen.
        DialogView dialogView = DialogView.createSureAndCancelDialog(this, "余额不足，购买天币或钻石", "取消", "确定");
        dialogView.show();
        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent intent = new Intent();
                // The recharge screen is named by a class name string, so this class needs no
                // compile-time link to it.
                intent.setClassName(BaseActivity.this, "cn.galvalix.ziwei.recharge.ChargeActivity");
                startActivity(intent);
            }
        });
    }

    /** Asks the server for the shop token; the reply arrives as what 201. */
    public void openLogin() {
        HttpHandler.httpPost("https://nginx.shop.example/youzanauth/openLogin", HttpHandler.getDefultParams(),
                handler, MESSGAE_CODE_YOUZAN_TOKEN);
    }

    public void youzanLogout() {
        YouzanSDK.userLogout(this);
    }

    @Override
    protected void onDestroy() {
        // Pending replies are removed and the wait dialog is closed before the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        dismissWaitDialog();
        super.onDestroy();
    }
}
