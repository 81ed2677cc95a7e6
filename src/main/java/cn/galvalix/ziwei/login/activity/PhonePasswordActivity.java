/*
 * Drives login by SMS code: the screen reads phone, area code and a register flag from its launch
 * extras, starts a 60-second resend countdown at once, and posts the code the user types to the
 * phone-login endpoint. The resend request and the login request go to the same URL and come back
 * through setMessage, told apart by what codes 1 and 2. A non-empty array in the login reply opens
 * an account picker built by getAllCount, whose list ends with a cancel row. An empty array falls
 * back to LoginTool.loginByPhone. The back key and the back view both lead to goKingReportHtml.
 */
package cn.galvalix.ziwei.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.DeviceTools;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.view.VerificationCodeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class PhonePasswordActivity extends BaseActivity {

    /**
     * These what codes go to HttpHandler with each request and are matched again in setMessage to
     * route each reply.
     */
    private static final int HANDLER_CODE_LOGIN_PhoneCode = 1;
    private static final int HANDLER_CODE_SEND_CODE = 2;
    private TextView sendCode;
    private TimeCount timeCount;
    /**
     * True while the countdown is ticking and false after it finishes; sendCode ignores taps while
     * it is true.
     */
    private boolean isSend = false;
    private String areaCode;
    private String phone;
    private TextView tv_title;
    /**
     * Kept from onComplete so setLoginPhone can pass the same code to loginByPhone when the reply
     * lists no accounts.
     */
    private String verifyCode;
    private TextView tv_phone;
    private boolean isRegister;
    private LoginTool loginTool;
    /**
     * Index-aligned with the picker labels from getAllCount; the last entry is the cancel
     * placeholder.
     */
    private ArrayList<Account> accounts = new ArrayList<Account>();

    /**
     * 验证码
     */
    private VerificationCodeView verificationCodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_password);
        // Must run before initView, which reads isRegister, areaCode and phone.
        getIntentData();
        initView();
        initListener();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Expects extras holding phone and areaCode; isRegister defaults to false when absent.
        phone = bundle.getString("phone");
        isRegister = bundle.getBoolean("isRegister", false);
        areaCode = bundle.getString("areaCode");
    }

    private void initView() {
        loginTool = new LoginTool(this);
        // 60000 ms in total with 1000 ms ticks; starting it here makes the resend button wait a
        // full minute after the screen opens.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
        sendCode = (TextView) findViewById(R.id.tv_phone_send_code);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        verificationCodeInput = (VerificationCodeView) findViewById(R.id.verificationCodeInput);
        // The same screen serves registration and code login, and only the title text differs.
        if (isRegister) {
            tv_title.setText(getResources().getString(R.string.phone_pwd_title));
        } else {
            tv_title.setText(getResources().getString(R.string.login_codes));
        }
        tv_phone.setText(UITools.getPhoneSpace(areaCode, phone));
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen; goKingReportHtml decides where to go.
        goKingReportHtml();
    }

    //到达首页
    private void goKingReportHtml() {
        // The first matching flag wins: finish only, then a direct account login, then the report
        // page.
        if (AppData.isHuaWeiPlay()) {
            finish();
        } else if (AppData.isFromHtml()) {
            loginTool.loginAccount("352432");
        } else {
            KingReportHtmlActivity.toKingReportHtml(getActivity());
        }
    }

    private void initListener() {
        setClick(R.id.tv_back);
        sendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        //输入验证码监听
        verificationCodeInput.setFocusable(true);
        verificationCodeInput.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                verifyCode = content;
                // Login fires as soon as the code view reports a complete code, with no separate
                // submit step.
                sendNumberAndCode(content);
            }
        });
    }


    /**
     * 重新发送获取短信验证码
     */
    private void sendCode() {
        // Blocks repeat requests while the countdown runs; a tap during the minute does nothing.
        if (isSend) {
            return;
        }

        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("zoneNumber", areaCode));
        params.add(new BasicNameValuePair("idfa", DeviceTools.getAndroidId(getActivity())));

        HttpHandler.httpPost1("https://nginx.service.example/user/phoneLogin", params, handler, HANDLER_CODE_SEND_CODE);
        // The countdown restarts right after posting, without waiting for the reply, so a failed
        // send still locks the button until it finishes.
        timeCount.start();
    }

    /**
     * 手机验证码登陆
     */
    private void sendNumberAndCode(String verifyCode) {
        MainApplication.getInstance().showProgressDialog(this);

        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("securityCode", verifyCode));
        params.add(new BasicNameValuePair("zoneNumber", areaCode));
        params.add(new BasicNameValuePair("idfa", DeviceTools.getAndroidId(this)));
        HttpHandler.httpPost1("https://nginx.service.example/user/phoneLogin", params, handler, HANDLER_CODE_LOGIN_PhoneCode);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_LOGIN_PhoneCode: {
                // The reply body arrives as msg.obj and is parsed as a string.
                setLoginPhone(msg.obj.toString());
            }
            break;
            case HANDLER_CODE_SEND_CODE: {
                setSendCode(msg.obj.toString());
            }
            break;
        }
        // The base class still gets every message after the cases here are handled.
        super.setMessage(msg);
    }

    /**
     * 手机登陆
     */
    private void setLoginPhone(String result) {
        HttpResultArray httpResultArray = new HttpResultArray(result);
        if (httpResultArray.isOK) {
            // A non-empty body means the number maps to accounts the user must choose from; an
            // empty one logs in by phone and code.
            if (httpResultArray.JsonBody.length() > 0) {
                new SelectDialog().create(this, "多个账户选择", getAllCount(httpResultArray.JsonBody), accounts, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void select(int position, String selectData) {
                        // The last position is the cancel row. With two accounts, positions 0 and
                        // 1 log in and position 2 returns without logging in.
                        if (position == accounts.size() - 1) {
                            return;
                        }
                        Account  account = accounts.get(position);
                        // The long id is turned into a string for loginAccount.
                        loginTool.loginAccount(account.accountId + "");
                    }
                }).show();
            } else {
                loginTool.loginByPhone(phone, areaCode, verifyCode);
            }

        } else {
            // Any non-OK login reply shows one generic failure toast.
            UITools.showToast(getResources().getString((R.string.phone_code_fail)));
        }
    }

    /**
     * 获取验证码结果
     */
    private void setSendCode(String result) {
        HttpResult httpResult = new HttpResult(result);
        if (httpResult.isOK) {
            UITools.showToast(getResources().getString(R.string.send_success));
        } else {
            // The toast text is chosen by the result code in the reply.
            ErrorCode.ShowErrorToast(httpResult.aResultCode);
        }
    }

    @Override
    protected void onClickInActivity(int itemId) {
        switch (itemId) {
            case R.id.tv_back:
                goKingReportHtml();
                break;
        }
        // Base click handling runs after the back case.
        super.onClickInActivity(itemId);
    }



    /*---------------------计时器---------------------------------*/
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Finishing turns the label red and clears isSend, so the next tap can request a new
            // code.
            sendCode.setTextColor(getResources().getColor(R.color.text_red_color));
            sendCode.setText(getResources().getString(R.string.again_get_code));
            isSend = false;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // isSend is set again on every tick. With 45999 ms left, integer division gives the
            // label "(45s)".
            isSend = true;
            sendCode.setTextColor(getResources().getColor(R.color.text_defalt_color));
            sendCode.setText(getResources().getString(R.string.again_get_code) + "(" + millisUntilFinished / 1000 + "s)");
        }
    }

    /**
     * 将选择账号显示在UI
     */
    private ArrayList<String> getAllCount(JSONArray array) {
        ArrayList<String> results = new ArrayList<String>();
        int count = array.length();
        // Cleared first so a second reply does not stack onto old entries and throw the index
        // pairing with the labels out of step.
        accounts.clear();
        for (int i = 0; i < count; i++) {
            JSONObject object = array.optJSONObject(i);
            Account account = new Account();
            // optLong and optString give 0 and an empty string for missing keys, so an incomplete
            // entry still adds a row.
            account.accountId = object.optLong("accountId");
            account.accountName = object.optString("accountName");
            account.userId = object.optLong("userId");
            account.userName = object.optString("userName");
            // Each label shows the account name over the user name on two lines.
            results.add(account.accountName+"\n"+account.userName+"");
            accounts.add(account);
        }
        // The cancel placeholder keeps accounts the same length as the labels; its accountId stays
        // 0 and it is never logged in.
        Account  account = new Account();
        account.userName="取消";
        accounts.add(account);
        results.add(getResources().getString(R.string.cancel));
        return results;
    }


    /**
     * One account entry from the login reply; select reads its fields directly by position.
     */
    public class Account {
        long accountId;
        String accountName;
        long userId;
        String userName;

        public long getAccountId() {
            return accountId;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
