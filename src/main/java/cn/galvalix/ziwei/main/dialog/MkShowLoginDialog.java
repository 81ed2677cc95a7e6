/*
 * Shows a login chooser dialog over the given activity and starts either an in-app screen or a
 * third-party OAuth login through UMShareAPI. Phone, register, gift and "more" buttons hand off to
 * HomeTools.toDiffActivity with a route code. The WeChat button starts OAuth with the shared
 * umAuthListener. Its onComplete sends the platform's callback data to a per-platform handler, and
 * that handler calls loginTool.loginByThirdPart. For WeChat there is a second step:
 * getPlatformInfo is called to read the unionid before logging in. A touch outside the window's
 * bounds, including the slop margin, closes the dialog.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MkShowLoginDialog extends Dialog {

    private Activity activity;

    private LoginTool loginTool;

    private final String TAG = "MKLoginDialog";

    private UMShareAPI mUMShareAPI;

    /**
     * One callback is shared by every doOauthVerify call in this class. onComplete picks the
     * handler by platform, so any platform not named in the switch is ignored. onError and
     * onCancel only log the event and show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            t.printStackTrace();

            TLog.e("", "开始失败 ：" + t + " ， ");

            UITools.showToast(platform + "授权失败");

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            TLog.e(TAG, "All Data : " + data);

            switch (platform) {


                case WEIXIN:
                    loginWeChatByUm(data);
                    break;

                case QQ:
                    onQQComplete(data);
                    break;

                case FACEBOOK:
                    onFacebookCompeta(data);
                    break;

                case SINA:
                    onSinaCompeta(data);
                    break;
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            TLog.e("", "开始取消：" + platform);

            UITools.showToast(platform + "授权取消");


        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            TLog.e("", "开始授权");
        }
    };

    /**
     * The activity is kept as well as passed to super because the UMShareAPI calls and HomeTools
     * navigation both need an Activity, not just a Context.
     */
    public MkShowLoginDialog(Activity activity, UMShareAPI mUMShareAPI, LoginTool loginTool) {
        super(activity, R.style.transparent_dialog);
        this.mUMShareAPI = mUMShareAPI;
        this.activity = activity;
        this.loginTool = loginTool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_mk_show_dialog);
        initView();
    }

    /**
     * The window is treated as a box grown by the touch slop on each side. For example, with a
     * slop of 16 and a decor width of 600, x = -10 and x = 610 count as inside, while x = -20 and
     * x = 617 count as outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop)
                || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every out-of-bounds event dismisses the dialog, whatever its action. The event is still
        // passed to super afterwards.
        if (isOutOfBounds(getContext(), event)) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    private void initView() {

        findViewById(R.id.btn_go_see_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only button that leaves the dialog open after navigating.
                HomeTools.toDiffActivity(activity, "LBNR", null);
            }
        });

        findViewById(R.id.btn_go_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTools.toDiffActivity(activity, "SJHZC", "Y");
                dismiss();
            }
        });

        findViewById(R.id.btn_go_login_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTools.toDiffActivity(activity, "SJHDL", "N");
                dismiss();
            }
        });

        findViewById(R.id.btn_go_login_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Authorization is started first and the dialog is dismissed right after. The
                // result arrives later on umAuthListener, which still holds this dialog's
                // loginTool and activity.
                loginWeChatByUM();
                dismiss();
            }
        });

        findViewById(R.id.btn_go_login_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTools.toDiffActivity(activity, "YXDL", null);
                dismiss();
            }
        });

        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    //得到授权后的微信数据
    private void getUserInfo(final SHARE_MEDIA platform, final String openid) {//登录授权成功的回调
        // This is the second WeChat step. The openid comes from the OAuth result, and the unionid
        // is read from the profile data fetched here. Login happens only when the data is
        // non-null. Errors, cancels and starts are ignored silently.
        mUMShareAPI.getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (data != null) {
                    Log.e(TAG, "info is " + data.toString());
                    String UnionID = data.get("unionid");
                    loginTool.loginByThirdPart(openid, LoginTool.LoginType.Login_By_WeChat, UnionID, true);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }
        });
    }

    private void loginWeChatByUM() {
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        UMShareConfig config = new UMShareConfig();
        // This flag makes the SDK authorize again when user info is requested. It is set on the
        // shared UMShareAPI before OAuth, so it also applies to the later getPlatformInfo call.
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI.setShareConfig(config);
        // Whether WeChat is installed is only logged. OAuth is started either way.
        TLog.e(TAG, mUMShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN) ? "安装微信了" : "没有安装微信");
        mUMShareAPI.doOauthVerify(activity, platform, umAuthListener);
    }

    /**
     * This starts Sina OAuth on the shared listener, and onSinaCompeta handles the result.
     */
    private void loginSina() {
        mUMShareAPI.doOauthVerify(activity, SHARE_MEDIA.SINA, umAuthListener);
    }

    private void onSinaCompeta(Map<String, String> data) {
        // Sina and Facebook results are keyed by "uid". Login is skipped when that key is missing.
        String id =  data.get("uid");
        if (id != null) {
            loginTool.loginByThirdPart(id, LoginTool.LoginType.Login_By_Sian, "", true);
        }
    }


    /**
     * This starts Facebook OAuth on the shared listener, and onFacebookCompeta handles the result.
     */
    private void setLoginFaceBook() {
        TLog.e(TAG, "set Loging Face Book");
        mUMShareAPI.doOauthVerify(activity, SHARE_MEDIA.FACEBOOK, umAuthListener);
    }

    private void onFacebookCompeta(Map<String, String> data) {
        String id =  data.get("uid");
        if (id != null) {
            loginTool.loginByThirdPart(id, LoginTool.LoginType.Login_By_FaceBook, "", true);
        }
    }

    /**
     * This starts QQ OAuth on the shared listener, and onQQComplete handles the result.
     */
    private void loginQQByUM() {
        mUMShareAPI.doOauthVerify(activity, SHARE_MEDIA.QQ, umAuthListener);
    }

    private void onQQComplete(Map<String, String> data) {
        // The QQ openid is passed as read, with an empty third argument, the same as Sina and
        // Facebook.
        String openid = data.get("openid");
        loginTool.loginByThirdPart(openid, LoginTool.LoginType.Login_By_QQ, "", true);
    }

    private void loginWeChatByUm(Map<String, String> data) {
        // The WeChat OAuth result only supplies the openid. Logging in waits for getUserInfo to
        // return the unionid.
        String openid = data.get("openid");
        getUserInfo(SHARE_MEDIA.WEIXIN, openid);
    }


}
