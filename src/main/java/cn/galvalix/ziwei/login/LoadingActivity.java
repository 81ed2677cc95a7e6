/*
 * Runs the launch screen. It picks the app language, waits for privacy consent, and then runs a
 * startup sequence: it reports the device, counts launches, broadcasts a chat socket reset, and
 * one second later either logs in or opens the login screen. When AppData.isHuaWeiPlay() is true,
 * it first posts two server queries, and their replies arrive in setMessage: code 2004 sets the
 * home-page flag, and code 2003 stores update flags and then starts the same sequence. That
 * sequence appears as identical copies in onCreate, the dialog's accept handler, showHomeState,
 * onError and goMainActivity, so a change to one copy must be repeated in all five.
 */
package cn.galvalix.ziwei.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.HomeStatePresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.HomeStateView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.bean.HomeStateBean;
import cn.galvalix.ziwei.login.activity.LoginMainActivity;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.ui.DialogPrivacyView;
import cn.galvalix.ziwei.util.DataCleanManager;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.SharedPreferencesUtils;

import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

/**
 * Implements HomeStateView so the HomeStatePresenter built in onCreate can call back through
 * showHomeState or onError; both continue into the normal startup sequence.
 */
public class LoadingActivity extends BaseFullActivity implements HomeStateView {
    private ImmersionBar mImmersionBar;
    /**
     * Created in initData immediately before toLogin, which calls it without a null check, so
     * toLogin must never run before that assignment.
     */
    private LoadingLoginTool mLoginTool = null;
    private HomeStatePresenter homeStatePresenter;
    private DialogPrivacyView dialogView;

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are applied before setContentView so the layout is inflated into a
        // window that already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);
        // Set to true here and back to false in onDestroy, bracketing this activity's lifetime.
        Constants.IsHome = true;
        Configuration config = this.getResources().getConfiguration();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Getting back the "-1" default means no language has been saved yet, so one is derived
        // once from the device locale and stored as "1" for traditional or "0" for simplified
        // Chinese.
        if (AppData.getPPS_TextDefault("-1").equals("-1")) {
            Locale locale = Locale.getDefault();//拿到默认的语言
            String lang = locale.getLanguage() + "-" + locale.getCountry();//拿到的是en-US的格式，以“-”分隔
            Log.i("language-->", lang);
            // Only an exact zh-TW match selects Taiwan; for example, a device set to zh-HK or
            // en-US gets Locale.CHINA and stores "0".
            if (lang.equals("zh-TW")) {//改变配置更新当前语言
                config.locale = Locale.TAIWAN;
                this.getResources().updateConfiguration(config, dm);
                AppData.setPPS_Text("1");
            } else {
                config.locale = Locale.CHINA;
                this.getResources().updateConfiguration(config, dm);
                AppData.setPPS_Text("0");
            }
        } else {
            // Later launches reapply the saved choice: "1" gives Taiwan and any other stored value
            // gives China.
            if (AppData.getPPS_Text().equals("1")) {
                config.locale = Locale.TAIWAN;
                this.getResources().updateConfiguration(config, dm);
            } else {
                config.locale = Locale.CHINA;
                this.getResources().updateConfiguration(config, dm);
            }
        }
        SharedPreferences sp = AppData.getSharedPreferences();
        homeStatePresenter = new HomeStatePresenter(this,this);
        // Until the "yinsi" preference equals 2, the privacy dialog is shown and startup waits for
        // its accept button.
        if (sp.getInt("yinsi", 0) != 2) {
            initDialog();
        } else {
            // Neither request starts the app itself; startup begins when the 2003 reply is handled
            // in setMessage, while the 2004 reply only updates Constants.IfHOMEPAGE.
            if (AppData.isHuaWeiPlay()) {
                checkShowXingPan();
                setNewVersion33();
            } else {
                this.uploadInfo();
                AppData.setFromHtml(false);
                // appGoComments counts launches and stops at 4: a stored 3 becomes 4, and a stored
                // 4 stays 4.
                int appGo = AppData.getSharedPreferences().getInt("appGoComments", 0);
                if (appGo != 4) {
                    appGo++;
                    Editor editor = AppData.getSharedPreferences().edit();
                    editor.putInt("appGoComments", appGo);
                    editor.apply();
                }
                // initData runs one second later on the handler, after the upload and the
                // broadcast have already been issued.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        initData();
                    }
                }, 1000);

                restartHeHunServer();
            }
        }
    }


    @Override
    public void showHomeState(HomeStateBean homeState) {
        this.uploadInfo();
        AppData.setFromHtml(false);
        int appGo = AppData.getSharedPreferences().getInt("appGoComments", 0);
        if (appGo != 4) {
            appGo++;
            Editor editor = AppData.getSharedPreferences().edit();
            editor.putInt("appGoComments", appGo);
            editor.apply();
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                initData();
            }
        }, 1000);

        restartHeHunServer();
    }

    @Override
    public void onError() {
        this.uploadInfo();
        AppData.setFromHtml(false);
        int appGo = AppData.getSharedPreferences().getInt("appGoComments", 0);
        if (appGo != 4) {
            appGo++;
            Editor editor = AppData.getSharedPreferences().edit();
            editor.putInt("appGoComments", appGo);
            editor.apply();
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                initData();
            }
        }, 1000);

        restartHeHunServer();
    }

    private void initDialog() {
        // Skips showing the dialog on an activity that is already finishing, since a dialog cannot
        // attach to a window that is going away.
        if (!isFinishing()) {
            dialogView = DialogPrivacyView.createDialogNew(this);
            dialogView.show();
            dialogView.setOnYListening(new DialogPrivacyView.OnYListening() {
                @Override
                public void onClick() {
                    if (AppData.isHuaWeiPlay()) {
                        checkShowXingPan();
                        setNewVersion33();
                    } else {
                        uploadInfo();
                        AppData.setFromHtml(false);
                        int appGo = AppData.getSharedPreferences().getInt("appGoComments", 0);
                        if (appGo != 4) {
                            appGo++;
                            Editor editor = AppData.getSharedPreferences().edit();
                            editor.putInt("appGoComments", appGo);
                            editor.apply();
                        }
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                initData();
                            }
                        }, 1000);

                        restartHeHunServer();
                    }
                }

                @Override
                public void onClickExit() {
                    // Declining closes the launch screen without running any startup step.
                    finish();
                }
            });


        }
    }

    /**
     * Chooses between auto-login and the login screen. Only a first open with isHuaWeiPlay() false
     * clears the first-open flag and opens LoginMainActivity; every other case creates the login
     * tool and logs in through toLogin.
     */
    private void initData() {
        AppData appData = AppData.getInstance();
        // Runs on every initData call; the version flag inside decides whether anything is
        // actually wiped.
        cleanImages();
        if (appData.isFristOpen()) {
            if (AppData.isHuaWeiPlay()) {
                if (Constants.IfHOMEPAGE) {
                    mLoginTool = new LoadingLoginTool(LoadingActivity.this);
                    toLogin();
                } else {
                    mLoginTool = new LoadingLoginTool(LoadingActivity.this);
                    toLogin();
                }
            } else {
                appData.setNotFirstOpen();
                mkStartActivity(LoginMainActivity.class, true, null);
            }
        } else {
            mLoginTool = new LoadingLoginTool(LoadingActivity.this);
            toLogin();
        }
    }

    private void cleanImages() {
        // The image caches are wiped only while the new-version flag is unset; setting the flag
        // afterwards makes later launches skip the wipe.
        if (!AppData.getISNewVersion()) {
            DataCleanManager.cleanCustomCache(AppData.imageFolderPath);
            ImageLoader.getInstance().clearDiscCache();
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().clearMemoryCache();
        }
        AppData.setIsNewVersion();
    }

    private void toLogin() {
        String acuntID = AppData.getAccuntID();
        // A stored account ID takes priority; with none, it logs in by email using a fixed address
        // and the MD5 hash of a fixed password.
        if (acuntID != null) {
            mLoginTool.loginAccount1(acuntID);
        } else {
            String MD5Pass = Tools.getMD5("PASSWORD_PLACEHOLDER");
            mLoginTool.loginByEmail1("guest@mail.example", MD5Pass);
        }
    }


    /**
     * Opens MainActivity and finishes this activity, so Back does not return to the loading
     * screen.
     */
    private void toLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void setMessage(Message msg) {
        // Replies are dispatched by result code: 2003 (from setNewVersion33) stores update flags
        // and then starts up, 2004 (from checkShowXingPan) only sets the home-page flag, and -1
        // (from uploadInfo) or any other code falls to default. The base class still receives
        // every message afterwards.
        switch (msg.what) {
            case 2003:
                setNewVersion3(msg.obj.toString());
                this.goMainActivity();
                break;
            case 2004:
                setNewVersion4(msg.obj.toString());
                break;
            default:
                break;

        }
        super.setMessage(msg);
    }

    /**
     * The same startup sequence as onCreate, reached here once the 2003 reply has been processed.
     */
    private void goMainActivity() {
        this.uploadInfo();
        AppData.setFromHtml(false);
        int appGo = AppData.getSharedPreferences().getInt("appGoComments", 0);
        if (appGo != 4) {
            appGo++;
            Editor editor = AppData.getSharedPreferences().edit();
            editor.putInt("appGoComments", appGo);
            editor.apply();
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                initData();
            }
        }, 1000);

        restartHeHunServer();
    }

    /**
     * Tells the server which device and which build opened the app; the reply is not read.
     */
    private void uploadInfo() {
        // Starts from HttpHandler's default parameters and appends the device ID, OS marker, OS
        // release, phone model and channel string.
        List<BasicNameValuePair> nmv = HttpHandler.getDefultParams();
        nmv.add(new BasicNameValuePair("device", DeviceTools.getAndroidId(this)));
        nmv.add(new BasicNameValuePair("os", "A"));
        nmv.add(new BasicNameValuePair("osVersion", android.os.Build.VERSION.RELEASE));
        nmv.add(new BasicNameValuePair("phoneModel", android.os.Build.MODEL));
        nmv.add(new BasicNameValuePair("model", AppData.qunDaoStr()));
        HttpHandler.httpPost("https://nginx.astro-service.example/comm/uploadDeviceInfo", nmv, handler, -1);
    }

    /**
     * Constants.IfHOMEPAGE defaults to true: it becomes false only when the reply parses, isOK
     * holds, and its status field is false or missing.
     */
    private void setNewVersion4(String handler) {
        HttpResult hr = new HttpResult(handler);
        if (hr.JsonBody != null) {
            if (hr.isOK) {
                if (hr.JsonBody.optBoolean("status", false)) {
                    Constants.IfHOMEPAGE = true;
                } else {
                    Constants.IfHOMEPAGE = false;
                }
            } else {
                Constants.IfHOMEPAGE = true;
            }
        } else {
            Constants.IfHOMEPAGE = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Clears the flag raised in onCreate.
        Constants.IsHome = false;
    }

    private void restartHeHunServer() {
        // Broadcasts the ChatService.HeHunSocketReset action; whatever receives that action does
        // the actual reset.
        Intent mIntent = new Intent(ChatService.HeHunSocketReset);
        sendBroadcast(mIntent);
    }

    /**
     * Flags are written only when the reply is OK, has a body, and its curVersion equals the
     * installed version. For example, server 5.1 and installed 5.1 with show=true give Y/Y, a
     * missing show gives N/N, and any version mismatch leaves the previous values.
     */
    private void setNewVersion3(String respondstr) {
        HttpResult hr = new HttpResult(respondstr);
        if (hr.isOK) {
            if (hr.JsonBody == null)
                return;
            String version = hr.JsonBody.optString("curVersion");
            String curVersion = AppData.getVersion();
            if (curVersion.equals(version)) {
                if (hr.JsonBody.optBoolean("show", false)) {
                    Constants.needUpdate = "Y";
                    Constants.homeUpdate = "Y";
                } else {
                    Constants.needUpdate = "N";
                    Constants.homeUpdate = "N";
                }
            }
        }
    }


    private void setNewVersion33() {
        List<BasicNameValuePair> nmv = new LinkedList<BasicNameValuePair>();
        // Uses the saved pkId as userId and falls back to a fixed userId when none is saved.
        String pkId = (String) SharedPreferencesUtils.getParam(this, "pkId", "");
        if (!TextUtils.isEmpty(pkId)) {
            nmv.add(new BasicNameValuePair("userId", pkId));
        } else {
            nmv.add(new BasicNameValuePair("userId", "339344"));
        }
        nmv.add(new BasicNameValuePair("os", "A"));
        nmv.add(new BasicNameValuePair("funCode", "ISONLINE"));
        nmv.add(new BasicNameValuePair("model", AppData.qunDaoStr()));
        // The reply comes back as result code 2003, which setMessage handles by storing update
        // flags and starting up.
        HttpHandler.httpPost("https://nginx.astro-service.example/comm/checkOnline.action", nmv, handler, 2003);
    }

    /**
     * 请求服务端是否显示首页
     **/
    private void checkShowXingPan() {
        List<BasicNameValuePair> nmv = new LinkedList<BasicNameValuePair>();
        String pkId = (String) SharedPreferencesUtils.getParam(this, "pkId", "");
        if (!TextUtils.isEmpty(pkId)) {
            nmv.add(new BasicNameValuePair("userId", pkId));
        } else {
            nmv.add(new BasicNameValuePair("userId", "339344"));
        }
        nmv.add(new BasicNameValuePair("type", "read"));
        nmv.add(new BasicNameValuePair("funCode", "HOMEPAGE"));
        nmv.add(new BasicNameValuePair("os", "A"));
        nmv.add(new BasicNameValuePair("model",AppData.qunDaoStr()));
        nmv.add(new BasicNameValuePair("device", DeviceTools.getAndroidId(this)));
        // The reply comes back as result code 2004, which setMessage passes to setNewVersion4.
        HttpHandler.httpPost("https://nginx.astro-service.example/comm/showUserCrashStatus", nmv, handler, 2004);
    }

}
