/*
 * Drives the login screen. One click listener sends each button to a panel switch, a third-party
 * OAuth flow through UMShareAPI, or an HTTP request whose reply comes back through setMessage,
 * keyed by the HANDLER_CODE constants. Phone login makes two requests to the same endpoint. The
 * first sends the number and zone to get an SMS code and starts a 60-second countdown that gates
 * re-sending through isSend. The second adds the 4-digit code and, if the reply lists several
 * accounts, lets the user pick one. Email registration chains check, register, then login, and
 * every finished path hands an identifier to LoginTool.
 */
package cn.galvalix.ziwei.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.HttpTools;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class LoginActivity extends BaseActivity {
    private static final boolean isShowEmailLogin = false;
    private static final String TAG = "LoginActivity";
    public static final String REGEX = "[a-zA-Z0-9_\\-\\\u2014\u2014]{1,20}+@[a-zA-Z0-9]+(\\.[a-zA-Z]+){1,5}";

    /**
     * Each request passes one of these as the Message.what of its reply, and setMessage switches
     * on it to pick the parser for that response.
     */
    private static final int HANDLER_CODE_Has_Resgister = 1;
    private static final int HANDLER_CODE_Register = 2;
    private static final int HANDLER_CODE_PkID = 3;
    private static final int HANDLER_CODE_Get_Password_By_Email = 7;
    private static final int HANDLER_CODE_Get_PhoneCode = 8;
    private static final int HANDLER_CODE_Send_PhoneCode = 9;
    private static final int HANDLER_CODE_Send_FindPass = 10;

    /**
     * Panels that setLoginView can reveal. Login_FB has no case there, so passing it would only
     * hide all four panels.
     */
    private enum LoginNewType {
        Login_Phone, Login_Email, Login_Register, Login_FindPassWord, Login_FB
    }

    ;

    /**
     * Built in a field initializer with this activity, so it exists before onCreate runs.
     */
    private LoginTool loginTool = new LoginTool(this);
    /**
     * getAllCount fills this in the same order as the dialog labels, so a dialog index maps
     * straight to an account. The extra cancel label sits at index accounts.size().
     */
    private ArrayList<Account> accounts = new ArrayList<Account>();
    private UMShareAPI mUMShareAPI;
    private TextView sendCode;
    private String[] allContryName;
    private String[] allContryCode;
    private TextView tv_zone_number;
    private TimeCount timeCount;
    /**
     * A single listener shared by every button registered in initClick, dispatching on the view
     * id. The go_to_see case logs in with a fixed account id without reading any form.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.go_to_see:
                    loginTool.loginAccount("352432");
                    break;
                case R.id.login_new_phone:
                    setLoginView(LoginNewType.Login_Phone);
                    break;
                case R.id.login_new_sina:
                    loginSina();
                    break;
                case R.id.login_new_find_word:
                    setLoginView(LoginNewType.Login_FindPassWord);
                    break;
                case R.id.login_new_email_register:
                    setLoginView(LoginNewType.Login_Register);
                    break;
                case R.id.login_new_email_register_next:
                    toCheckEmail();
                    break;
                case R.id.login_new_email:
                    setLoginView(LoginNewType.Login_Email);
                    break;
                case R.id.login_new_wechat:
                    loginWeChatByUM();
                    break;
                case R.id.login_new_qq:
                    loginQQByUM();
                    break;
                case R.id.login_new_fb:
                    setLoginFaceBook();
                    break;
                case R.id.login_new_email_password_sure:
                    setLoginByEmail();
                    break;
                case R.id.login_new_email_find_password_btn:
                    sendFindPassword();
                    break;
                case R.id.tv_zone_number:
                    showSelectDialog();
                    break;
                case R.id.login_new_phone_get_code:
                    // isSend is cleared before the request so a second tap cannot send again.
                    // getPhoneCode restores it when the number is empty, and TimeCount restores it
                    // when the countdown ends.
                    if (isSend) {
                        isSend = false;
                        getPhoneCode();
                    }
                    break;
                case R.id.login_new_phone_send_code:
                    setPhoneCode();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared between the click handler and TimeCount; true means a new SMS code request may be
     * sent.
     */
    boolean isSend = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData and initClick, because both look up views with
        // findViewById.
        setContentView(R.layout.login_layout);
        initData();
        initClick();
    }

    @SuppressLint("WrongViewCast")
    private void initClick() {
        // These arrays are parallel: showSelectDialog uses the picked index of the name list to
        // read allContryCode, so both need the same length and order.
        allContryName = getResources().getStringArray(R.array.string_country_name);
        allContryCode = getResources().getStringArray(R.array.string_country_code);
        tv_zone_number = (TextView) findViewById(R.id.tv_zone_number);
        findViewById(R.id.tv_zone_number).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_wechat).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_qq).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_sina).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_fb).setOnClickListener(onClickListener);
        findViewById(R.id.go_to_see).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_phone_get_code).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_phone_send_code).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_email).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_phone).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_email_password_sure).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_email_register).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_email_register_next).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_find_word).setOnClickListener(onClickListener);
        findViewById(R.id.login_new_email_find_password_btn).setOnClickListener(onClickListener);
        // The register link is hidden after its listener is attached. Since only that link selects
        // Login_Register, the registration panel cannot be reached while it stays gone.
        findViewById(R.id.login_new_email_register).setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the hidden QQ and Facebook buttons keep their space in
        // the layout.
        if (!Tools.isZiWei()) {
            findViewById(R.id.login_new_qq).setVisibility(View.INVISIBLE);
            findViewById(R.id.login_new_fb).setVisibility(View.INVISIBLE);
        }
        TextView text1 = (TextView) findViewById(R.id.login_new_find_word);
        TextView text2 = (TextView) findViewById(R.id.login_new_email_register);
        // setFlags replaces the paint's existing flags with the underline flag alone, instead of
        // adding it to them.
        text1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initData() {
        // The config is applied once here. loginWeChatByUM applies an equal config again right
        // before WeChat authorization.
        mUMShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI.setShareConfig(config);
        sendCode = (TextView) findViewById(R.id.login_new_phone_get_code);
        // The timer runs 60000 ms in 1000 ms ticks, so onTick fires about once a second until
        // onFinish re-enables the get-code button.
        timeCount = new TimeCount(60000, 1000);
    }

    private void showSelectDialog() {
        new SelectDialog().create(getActivity(), "选择地区", allContryName, new SelectDialog.SelectDialogListener() {
            @Override
            public void select(int id, String value) {
                // The label keeps a leading "+", which sendPhoneNumber, sendNumberAndCode and
                // setSendCode strip with substring(1). For example "+1" is sent as "1", so the "+"
                // must stay first.
                tv_zone_number.setText("+" + allContryCode[id]);
            }
        }).show();
    }

    /**
     * All four panels are hidden first so that at most one is visible afterwards. The login icon
     * is reset on every switch.
     */
    private void setLoginView(LoginNewType type) {
        View view = findViewById(R.id.login_new_phone_contain);
        view.setVisibility(View.GONE);
        view = findViewById(R.id.login_new_email_contain);
        view.setVisibility(View.GONE);
        view = findViewById(R.id.login_new_email_register_contain);
        view.setVisibility(View.GONE);
        view = findViewById(R.id.login_new_email_findpassword);
        view.setVisibility(View.GONE);
        ImageView imageView = (ImageView) findViewById(R.id.login_icon);
        imageView.setImageResource(R.drawable.login_backimagea_click);
        switch (type) {
            case Login_Phone:
                view = findViewById(R.id.login_new_phone_contain);
                view.setVisibility(View.VISIBLE);
                break;
            case Login_Email:
                view = findViewById(R.id.login_new_email_contain);
                view.setVisibility(View.VISIBLE);
                break;
            case Login_Register:
                view = findViewById(R.id.login_new_email_register_contain);
                view.setVisibility(View.VISIBLE);
                break;
            case Login_FindPassWord:
                view = findViewById(R.id.login_new_email_findpassword);
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setLoginFaceBook() {
        TLog.e(TAG, "set Loging Face Book");
        // The result arrives in umAuthListener. That only happens because onActivityResult
        // forwards activity results to mUMShareAPI.
        mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.FACEBOOK, umAuthListener);
    }

    /**
     * Shared auth callback for WeChat, QQ, Facebook and Sina. onComplete dispatches on the
     * platform to a handler that pulls that platform's id from the map.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onError(SHARE_MEDIA medie, int arg1, Throwable arg2) {
            arg2.printStackTrace();
            TLog.e("", "开始失败 ：" + arg2 + " ， ");
            UITools.showToast(medie + "授权失败");
        }

        @Override
        public void onComplete(SHARE_MEDIA medie, int arg1, Map<String, String> arg2) {
            // only the keys are logged, the values hold access tokens
            TLog.e(TAG, "All Data : " + (arg2 == null ? null : arg2.keySet()));
            // The WEIXIN branch does not log in directly. It first fetches the profile so it can
            // also pass the unionid.
            switch (medie) {
                case WEIXIN:
                    loginWeChatByUm(arg2);
                    break;
                case QQ:
                    onQQComplete(arg2);
                    break;
                case FACEBOOK:
                    onFacebookCompeta(arg2);
                    break;
                case SINA:
                    onSinaCompeta(arg2);
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA medie, int arg1) {
            TLog.e("", "开始取消：" + medie);
            UITools.showToast(medie + "授权取消");
        }

        @Override
        public void onStart(SHARE_MEDIA medie) {
            TLog.e("", "开始授权");
        }

    };

    private void onFacebookCompeta(Map<String, String> accountInfo) {
        // Facebook and Sina put their id under "uid", while QQ and WeChat use "openid". Here a
        // missing id ends the flow silently.
        String faceBookAccount = accountInfo.get("uid");
        if (faceBookAccount != null) {
            loginTool.loginByThirdPart(faceBookAccount, LoginTool.LoginType.Login_By_FaceBook, "",true);
        }
    }

    /**
     * The reply goes to setFindPassWord through HANDLER_CODE_Send_FindPass. An invalid address
     * stops here after getFindEmailAddress shows its toast.
     */
    private void sendFindPassword() {
        String emailAddress = getFindEmailAddress();
        if (emailAddress != null) {
            List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("email", emailAddress));
            HttpHandler.httpPost("https://nginx.horoscope.example/comm/findPassword", params, handler, HANDLER_CODE_Send_FindPass);
        }
    }

    private void setFindPassWord(String msg) {
        // HttpResult parses the reply. isOK picks the success toast, and otherwise ErrorCode maps
        // aResultCode to an error toast.
        HttpResult result = new HttpResult(msg);
        if (result.isOK) {
            Toast.makeText(this, "确认邮件发送成功，请到邮箱确认", Toast.LENGTH_LONG).show();
        } else {
            ErrorCode.ShowErrorToast(result.aResultCode);
        }
    }

    private String getFindEmailAddress() {
        EditText mEdit = (EditText) findViewById(R.id.login_new_email_find_password);
        String str = mEdit.getText().toString();
        // If the input does not match REGEX this shows a toast and returns null, and callers treat
        // null as "abort".
        if (!str.matches(REGEX)) {
            Toast.makeText(this, "不是合法的邮箱地址", Toast.LENGTH_LONG).show();
            return null;
        } else {
            return str;
        }
    }

    /**
     * Only emptiness is checked. The timer starts before the request goes out, so the button stays
     * locked for the full minute even if the request fails.
     */
    private void getPhoneCode() {
        String phoneNumber = getPhoneNumber();
        if (phoneNumber == null) {
            UITools.showToast("请输入正确的手机号");
            isSend = true;
            return;
        }
        timeCount.start();
        sendPhoneNumber(phoneNumber);
    }

    /**
     * Refreshed from the zone label at each phone request. setSendCode reads the value stored by
     * the latest sendNumberAndCode instead of re-reading the label.
     */
    private String zoneNumber;

    /**
     * First phase: sends phone, zone without its "+", and the Android id as idfa. The reply
     * reaches setSendPhoneNumberOK, and setMessage dismisses the progress dialog opened here.
     */
    private void sendPhoneNumber(String number) {
        MainApplication.getInstance().showProgressDialog(this);
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("phone", number));
        zoneNumber = getStringFromId(R.id.tv_zone_number);
        params.add(new BasicNameValuePair("zoneNumber", zoneNumber.substring(1, zoneNumber.length())));
        params.add(new BasicNameValuePair("idfa", DeviceTools.getAndroidId(getActivity())));
        HttpHandler.httpPost1("https://nginx.horoscope.example/user/phoneLogin", params, handler, HANDLER_CODE_Get_PhoneCode);
    }

    private String getPhoneNumber() {
        String phoneNumber = getStringFromId(R.id.login_new_phone_number);
        // Only rejects null or empty input; the number's format is not checked.
        if (phoneNumber == null || phoneNumber.length() == 0) {
            return null;
        }
        return phoneNumber;
    }

    private void setSendPhoneNumberOK(String msg) {
        HttpResult result = new HttpResult(msg);
        if (result.isOK) {
            UITools.showToast("验证码已发送到手机，请注意查收。");
        } else {
            ErrorCode.ShowErrorToast(result.aResultCode);
        }
    }

    /**
     * The code is validated before the number, so with both invalid only the code toast appears.
     */
    private void setPhoneCode() {
        String code = getCode();
        if (code == null) {
            UITools.showToast("请输入正确的验证码");
            return;
        }
        String phoneNumber = getPhoneNumber();
        if (phoneNumber == null) {
            UITools.showToast("请输入正确的手机号");
            return;
        }
        sendNumberAndCode(phoneNumber, code);

    }

    /**
     * Second phase: same endpoint and fields as sendPhoneNumber plus securityCode. The reply is
     * parsed as an account list in setSendCode.
     */
    private void sendNumberAndCode(String number, String code) {
        MainApplication.getInstance().showProgressDialog(this);
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("phone", number));
        params.add(new BasicNameValuePair("securityCode", code));
        Log.i("idfa--->", DeviceTools.getAndroidId(getActivity()));
        zoneNumber = getStringFromId(R.id.tv_zone_number);
        params.add(new BasicNameValuePair("zoneNumber", zoneNumber.substring(1, zoneNumber.length())));
        params.add(new BasicNameValuePair("idfa", DeviceTools.getAndroidId(LoginActivity.this)));
        HttpHandler.httpPost1("https://nginx.horoscope.example/user/phoneLogin", params, handler, HANDLER_CODE_Send_PhoneCode);
    }

    private String getCode() {
        String code = getStringFromId(R.id.login_new_phone_code);
        // Accepts exactly four characters: "123" and "12345" both return null.
        if (code == null || code.length() != 4) {
            return null;
        }
        return code;
    }

    /**
     * A non-empty array opens an account picker. An empty one logs in by phone with the code and
     * number read again from the form. A failed reply always shows the generic wrong-code toast,
     * not the server's error code.
     */
    private void setSendCode(String msg) {
        HttpResultArray hpResultArray = new HttpResultArray(msg);
        if (hpResultArray.isOK) {
            if (hpResultArray.JsonBody.length() > 0) {
                new SelectDialog().create(this, "多个账户选择", getAllCount(hpResultArray.JsonBody),
                        new SelectDialog.SelectDialogListener() {
                            @Override
                            public void select(int id, String value) {
                                // The index equal to accounts.size() is the cancel label appended
                                // by getAllCount, so choosing it closes the dialog without logging
                                // in.
                                if (id == accounts.size()) {
                                    return;
                                }
                                Account account = accounts.get(id);
                                loginTool.loginAccount("" + account.accountId);
                            }
                        }
                ).show();
            } else {
                String code = getCode();
                if (code == null) {
                    UITools.showToast("请输入正确的验证码");
                    return;
                }
                String phoneNumber = getPhoneNumber();
                if (phoneNumber == null) {
                    UITools.showToast("请输入正确的手机号");
                    return;
                }
                loginTool.loginByPhone(phoneNumber, zoneNumber.substring(1, zoneNumber.length()), code);
            }
        } else {
            UITools.showToast("验证码错误");
            return;
        }
    }

    /**
     * Clears and rebuilds accounts so indexes match the returned labels, each shaped as
     * "type\nuserName". optLong falls back to 0 and optString to "" when a key is missing.
     */
    private ArrayList<String> getAllCount(JSONArray array) {
        ArrayList<String> accountNames = new ArrayList<String>();
        int len = array.length();
        accounts.clear();
        for (int i = 0; i < len; ++i) {
            JSONObject jsonObject = array.optJSONObject(i);
            Account account = new Account();
            account.accountId = jsonObject.optLong("accountId");
            account.accountName = jsonObject.optString("accountName");
            account.userId = jsonObject.optLong("userId");
            account.userName = jsonObject.optString("userName");
            accountNames.add(getType(account.accountName) + "\n" + account.userName);
            accounts.add(account);
        }
        accountNames.add("取消");
        return accountNames;
    }

    /**
     * A name containing "@" is shown as the email-login label, and any other name is shown
     * unchanged.
     */
    private String getType(String accountName) {
        if (accountName == null) return null;
        if (accountName.contains("@")) {
            return "邮箱登录";
        } else {
            return accountName;
        }
    }

    private class Account {
        long accountId;
        String accountName;
        long userId;
        String userName;
    }

    /**
     * A null from getStringFromId is returned as is without a toast. setLoginByEmail still aborts
     * on it.
     */
    private String getEmailAddress() {
        String emailAddress = getStringFromId(R.id.login_new_email_address);
        if (emailAddress == null
                || emailAddress.matches(REGEX)) {
            return emailAddress;
        }
        Toast.makeText(LoginActivity.this, "不是合法的邮箱地址", Toast.LENGTH_LONG)
                .show();
        return null;
    }

    /**
     * Only the length is enforced, from 6 to 16 inclusive: a 5-character entry is rejected and a
     * 16-character one accepted.
     */
    private String getEmailPassword() {
        EditText edit = (EditText) findViewById(R.id.login_new_email_password);
        String str = edit.getText().toString();
        int cnt = str == null ? 0 : str.length();
        if (cnt >= 6 && cnt <= 16) {
            return str;
        } else {
            Toast.makeText(LoginActivity.this, "请输入6-16位字母或数字",
                    Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Both getters run before the check, so both toasts can appear. Only the MD5 hash of the
     * password is passed on.
     */
    private void setLoginByEmail() {
        String emailAddress = getEmailAddress();
        String passWord = getEmailPassword();
        if (emailAddress == null || passWord == null) {
            return;
        }
        String mD5PassWord = Tools.getMD5(passWord);
        loginTool.loginByEmail(emailAddress, mD5PassWord);
    }

    private String getEmailRegisterAddress() {
        EditText edit = (EditText) findViewById(R.id.login_new_email_register_address);
        String str = edit.getText().toString();
        if (!str.matches(REGEX)) {
            Toast.makeText(LoginActivity.this, "不是合法的邮箱地址", Toast.LENGTH_LONG)
                    .show();
            return null;
        }
        return str;
    }

    private String getEmailRegisterPassword() {
        EditText edit = (EditText) findViewById(R.id.login_new_email_register_passowrd);
        String str = edit.getText().toString();
        int cnt = str == null ? 0 : str.length();
        if (cnt >= 6 && cnt <= 16) {
            return str;
        } else {
            Toast.makeText(LoginActivity.this, "请输入6-16位字母或数字",
                    Toast.LENGTH_LONG).show();
            return null;
        }
    }


    /**
     * First of three chained requests: it checks whether the address already has an account. The
     * password is validated here too, so the form is complete before registration starts.
     */
    private void toCheckEmail() {
        final String emailAddress = getEmailRegisterAddress();
        if (emailAddress == null) {
            return;
        }
        String passWord = getEmailRegisterPassword();
        if (passWord == null) {
            return;
        }
        MainApplication.getInstance().showProgressDialog(this);
        HttpTools.getInstance().HttpGet(new String[]{"c", "a", "accountName"},
                new String[]{"account", "checkAccount", emailAddress}, this.handler,
                HANDLER_CODE_Has_Resgister);
    }

    /**
     * Any non-empty reply is read as "already registered"; an empty reply moves on to
     * registration.
     */
    private void setCheckEmal(String msg) {
        if (msg != null && msg.length() > 0) {
            Toast.makeText(LoginActivity.this, "邮箱已经注册", Toast.LENGTH_LONG)
                    .show();
        } else {
            toRegister();
        }
    }

    /**
     * Re-reads and re-validates the form instead of reusing earlier values, so edits made between
     * requests change what is sent.
     */
    private void toRegister() {
        String emailAddress = getEmailRegisterAddress();
        if (emailAddress == null) {
            return;
        }
        String passWord = getEmailRegisterPassword();
        if (passWord == null) {
            return;
        }
        String mD5PassWord = Tools.getMD5(passWord);
        MainApplication.getInstance().showProgressDialog(this);
        Toast.makeText(LoginActivity.this, "邮箱没有注册，可以使用邮箱注册", Toast.LENGTH_LONG)
                .show();

        HttpTools.getInstance().HttpPost(
                new String[]{"c", "a", "account", "password"},
                new String[]{"account", "register", emailAddress, mD5PassWord},
                this.handler, HANDLER_CODE_Register);
    }

    /**
     * Only a reply of exactly "1" continues to the login step; anything else ends the chain
     * without a message.
     */
    private void setResgister(String msg) {
        if (msg.equals("1")) {
            getPkIdByEmailCreate();
        }
    }

    /**
     * Logs in with the credentials just registered to obtain the pkId. The key array lists "a"
     * before "c", but each key still pairs with its matching value by position.
     */
    private void getPkIdByEmailCreate() {
        String emailAddress = getEmailRegisterAddress();
        if (emailAddress == null) {
            return;
        }
        String passWord = getEmailRegisterPassword();
        if (passWord == null) {
            return;
        }
        String mD5PassWord = Tools.getMD5(passWord);
        MainApplication.getInstance().showProgressDialog(this);
        HttpTools.getInstance().HttpPost(
                new String[]{"a", "c", "account", "password"},
                new String[]{"login", "account", emailAddress, mD5PassWord},
                this.handler, HANDLER_CODE_PkID);
    }

    /**
     * Expects a JSON object with a "pkId" string. A parse failure or missing key is only printed,
     * and no login happens.
     */
    private void setPkId(String msg) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(msg);
            String pkId = jsonObject.getString("pkId");
            loginTool.loginAccount(pkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every reply dismisses the progress dialog first, including the find-password reply, whose
     * request opened none. msg.obj is turned into a string with no null check.
     */
    @Override
    protected void setMessage(Message msg) {
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_Has_Resgister:
                setCheckEmal(msg.obj.toString());
                break;
            case HANDLER_CODE_Register:
                setResgister(msg.obj.toString());
                break;
            case HANDLER_CODE_PkID:
                setPkId(msg.obj.toString());
                break;
            case HANDLER_CODE_Get_PhoneCode:
                setSendPhoneNumberOK(msg.obj.toString());
                break;
            case HANDLER_CODE_Send_PhoneCode:
                setSendCode(msg.obj.toString());
                break;
            case HANDLER_CODE_Get_Password_By_Email:
                setEmailMsg(msg.obj.toString());
                break;
            case HANDLER_CODE_Send_FindPass:
                setFindPassWord(msg.obj.toString());
                break;
        }
    }

    /**
     * Any reply other than null or "false" shows the password-sent toast; "false" shows nothing.
     */
    private void setEmailMsg(String msg) {
        if (msg != null && !msg.equals("false")) {
            Toast.makeText(LoginActivity.this, "密码已经发送到邮箱",
                    Toast.LENGTH_LONG).show();
        }

    }

    private void loginQQByUM() {
        mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    /**
     * The openid is passed on even if the map lacks it.
     */
    private void onQQComplete(Map<String, String> accountInfo) {
        String openId = accountInfo.get("openid");
        loginTool.loginByThirdPart(openId, LoginTool.LoginType.Login_By_QQ, "",true);
    }

    private void loginSina() {
        mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
    }

    private void onSinaCompeta(Map<String, String> accountInfo) {
        String openid = accountInfo.get("uid");
        if (openid != null) {
            loginTool.loginByThirdPart(openid, LoginTool.LoginType.Login_By_Sian, "",true);
        }
    }

    /**
     * Forwarding to mUMShareAPI is what delivers OAuth results from the other apps to
     * umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mUMShareAPI!=null){
            mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only logs whether WeChat is installed; authorization is attempted either way.
     */
    private void loginWeChatByUM(){
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI.setShareConfig(config);
        TLog.e(TAG,mUMShareAPI.isInstall(this,SHARE_MEDIA.WEIXIN)?"安装微信了":"没有安装微信");
        mUMShareAPI.doOauthVerify(this,platform,umAuthListener);
    }

    /**
     * The openid comes from authorization, and getUserInfo then adds the unionid from the profile
     * before logging in.
     */
    private void loginWeChatByUm(Map<String, String> accountInfo){
        String openid  = accountInfo.get("openid");
        getUserInfo(SHARE_MEDIA.WEIXIN,openid);
    }

    /**
     * Errors and cancellation are ignored without feedback, and null profile data means no login.
     */
    private void getUserInfo(SHARE_MEDIA platform, final String openid) {
        mUMShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (data != null) {
                    // only the keys are logged, the values hold tokens and user data
                    Log.e(TAG, "info is " + data.keySet());
                    String unionid = data.get("unionid");
                    loginTool.loginByThirdPart(openid, LoginTool.LoginType.Login_By_WeChat, unionid,true);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    /**
     * An inner class so it can update sendCode and isSend on the activity directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            sendCode.setText("获取验证码");
            isSend = true;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division shows whole seconds: 59999 ms remaining displays as 59. isSend is
            // kept false on every tick.
            isSend = false;
            sendCode.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calling onFinish directly resets the label and isSend at once. It does not cancel the
        // CountDownTimer itself.
        timeCount.onFinish();
    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long mSystime = 0;

    @Override
    public void onBackPressed() {
        long mSystemTime = System.currentTimeMillis();
        // A second press within 1000 ms exits. For example, a press at 5000 shows the toast and a
        // press at 5600 exits, while a press at 6500 instead toasts again and restarts the window.
        if (mSystime == 0 || (mSystemTime - mSystime) >= 1000) {
            mSystime = mSystemTime;
            UITools.showToast(R.string.exit_app_toast);
        } else {
            super.onBackPressed();
        }
    }
}
