/*
 * A bottom-anchored, full-width dialog that offers third-party sign-in choices. Each choice starts
 * an OAuth request through the shared UMShareAPI and dismisses the dialog at once, so the result
 * arrives later through umAuthListener. That listener routes the completed authorisation by
 * SHARE_MEDIA to a per-platform handler. The handler takes the user id (uid or openid) from the
 * returned map and passes it to LoginTool.loginByThirdPart. WeChat makes an extra getPlatformInfo
 * round trip first to fetch the unionid. AppData.isGooglePlay decides which of the Facebook and
 * WeChat rows is visible. The email row opens another screen instead of authorising.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.TLog;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MKLoginDialog extends Dialog {

    private Activity activity;

    private LoginTool loginTool;

    private UMShareAPI mUMShareAPI;

    private boolean isClose = false;

    private boolean isMy = false;

    /**
     * The three constructors differ only in which flags they store. Each applies the same window
     * setup, so the sheet spans the full width at the bottom of the screen and animates with
     * share_animation.
     */
    public MKLoginDialog(Activity context, UMShareAPI mUMShareAPI, LoginTool loginTool) {
        super(context, R.style.dialog_bottom_full);
        this.mUMShareAPI = mUMShareAPI;
        activity = context;
        this.loginTool = loginTool;
        Window window = this.getWindow();
        // Removing the decor view's padding keeps the theme's inset from narrowing the full-width
        // sheet.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.share_animation);

    }

    public MKLoginDialog(Activity context, UMShareAPI mUMShareAPI, LoginTool loginTool, boolean isClose) {
        super(context, R.style.dialog_bottom_full);
        this.mUMShareAPI = mUMShareAPI;
        activity = context;
        this.loginTool = loginTool;
        this.isClose = isClose;
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.share_animation);

    }

    public MKLoginDialog(Activity context, UMShareAPI mUMShareAPI, LoginTool loginTool, boolean isClose, boolean isMy) {
        super(context, R.style.dialog_bottom_full);
        this.mUMShareAPI = mUMShareAPI;
        activity = context;
        this.loginTool = loginTool;
        this.isClose = isClose;
        this.isMy = isMy;
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.share_animation);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_dialog);
        initView();
    }

    /**
     * Coordinates are relative to the dialog window. A touch counts as outside only when it lies
     * more than the system window touch slop beyond an edge. For example, with a slop of 16 px, x
     * = -10 is still inside while x = -20 is outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses on an outside touch, then still hands the event to Dialog's own handling.
        if (isOutOfBounds(getContext(), event)) {
            dismiss();
        }

        return super.onTouchEvent(event);
    }

    private void initView() {
        // Exactly one of the Facebook and WeChat rows is visible: WeChat when isGooglePlay is
        // true, Facebook otherwise.
        if (AppData.isGooglePlay()) {
            findViewById(R.id.ll_facebook).setVisibility(View.GONE);
            findViewById(R.id.ll_weixin).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_facebook).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_weixin).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginQQByUM();
                // dismiss runs right after the OAuth request starts. The callbacks that follow use
                // only loginTool, mUMShareAPI and activity, and none of the dialog's views.
                dismiss();
            }
        });
        findViewById(R.id.ll_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoginFaceBook();
                dismiss();
            }
        });
        findViewById(R.id.ll_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginSina();
                dismiss();
            }
        });

        findViewById(R.id.ll_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row does no OAuth. It hands the "YXDL" code to HomeTools to open another
                // screen.
                HomeTools.toDiffActivity(activity, "YXDL", null);
                dismiss();
            }
        });

        findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWeChatByUM();
                dismiss();
            }
        });
    }

    private void finishActivity() {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * This is the second WeChat step. getPlatformInfo returns the profile map, and its unionid is
     * sent together with the openid from the first step. Because onError and onCancel do nothing,
     * no login is started in those cases.
     */
    private void getUserInfo(SHARE_MEDIA aMedia, final String aOpenId) {
        mUMShareAPI.getPlatformInfo(activity, aMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> info) {
                if (info != null) {
                    // only the keys are logged, the values may hold tokens
                    Log.e("MKLoginDialog", "info is " + info.keySet());
                    String unionid = info.get("unionid");
                    // The login type is fixed to WeChat because the WeChat path is this method's
                    // only caller.
                    loginTool.loginByThirdPart(aOpenId, LoginTool.LoginType.Login_By_WeChat, unionid, true);

                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }


    /**
     * All four OAuth requests share this listener. onComplete dispatches on the media value, and
     * the default case drops any other media.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onError(SHARE_MEDIA media, int code, Throwable error) {
            error.printStackTrace();
            Log.e("UMAuthListener", "开始失败 ：" + error.toString() + " ， " + code);
        }

        @Override
        public void onComplete(SHARE_MEDIA media, int code, Map<String, String> data) {
            // only the keys are logged, the values may hold tokens
            TLog.e(TAG, "All Data : " + (data == null ? null : data.keySet()));
            switch (media) {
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
                default:
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media, int code) {
            TLog.e("", "开始取消：" + media);
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
            TLog.e("", "开始授权");
        }
    };

    /**
     * The listener callbacks run only after construction, so declaring this below umAuthListener
     * does not affect its use there.
     */
    private final String TAG = "MKLoginDialog";

    private void loginSina() {
        mUMShareAPI.doOauthVerify(activity, SHARE_MEDIA.SINA, umAuthListener);
    }

    private void onSinaCompeta(Map<String, String> data) {
        String uid = data.get("uid");
        // Sina and Facebook log in only when the map contains a uid. The third argument carries
        // the unionid on the WeChat path, and these paths pass an empty string instead.
        if (uid != null) {
            loginTool.loginByThirdPart(uid, LoginTool.LoginType.Login_By_Sian, "", true);
        }
    }

    private void setLoginFaceBook() {
        TLog.e(TAG, "set Loging Face Book");
        mUMShareAPI.doOauthVerify(activity, SHARE_MEDIA.FACEBOOK, umAuthListener);

    }

    private void onFacebookCompeta(Map<String, String> data) {
        String uid = data.get("uid");
        if (uid != null) {
            loginTool.loginByThirdPart(uid, LoginTool.LoginType.Login_By_FaceBook, "", true);
        }
    }

    private void loginQQByUM() {
        mUMShareAPI.doOauthVerify(activity, SHARE_MEDIA.QQ, umAuthListener);

    }

    private void onQQComplete(Map<String, String> data) {
        // QQ's user id comes from the openid key rather than uid.
        String openId = data.get("openid");
        loginTool.loginByThirdPart(openId, LoginTool.LoginType.Login_By_QQ, "", true);
    }

    private void loginWeChatByUM() {
        SHARE_MEDIA t = SHARE_MEDIA.WEIXIN;
        UMShareConfig config = new UMShareConfig();
        // The config is set on the shared UMShareAPI before the WeChat request, so it stays in
        // effect for later requests made through that object.
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI.setShareConfig(config);
        // The install check only logs. The OAuth request starts whether or not WeChat is
        // installed.
        TLog.e(TAG,
                mUMShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN) ? "安装微信了" : "没有安装微信");
        mUMShareAPI.doOauthVerify(activity, t, umAuthListener);
    }

    private void loginWeChatByUm(Map<String, String> aData) {
        // The first WeChat step yields only the openid. Login waits for getUserInfo to add the
        // unionid.
        String openId = aData.get("openid");
        getUserInfo(SHARE_MEDIA.WEIXIN, openId);
    }
}
