/*
 * Email and password login screen. The login button validates the password length and the address
 * format, then requires the agreement box to be ticked. It passes the password through
 * Tools.getMD5 and hands both values to LoginTool.loginByEmail. The back key and tv_back share
 * goKingReportHtml, which either finishes or routes on to LoginTool or KingReportHtmlActivity
 * depending on AppData flags and the isFinish extra. Other links open the forgot-password,
 * register and agreement web pages.
 */
package cn.galvalix.ziwei.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.dialog.PopupwindowTopUtils;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

public class EmailLoginActivity extends BaseActivity {

    public static final String REGEX = "[a-zA-Z0-9_\\-\\——]{1,20}+@[a-zA-Z0-9]+(\\.[a-zA-Z]+){1,5}";
    private EditText et_login_email_password;
    private EditText et_login_email_account;
    private Button btn_login_email;
    private LoginTool loginTool;
    /**
     * Whether the agreement box is ticked. It starts false each time the screen is created, so
     * login stays blocked until the user taps agreeIv.
     */
    private boolean isAgree = false;
    private ImageView agreeIv;
    /**
     * Constant false, so initView always hides the register-by-email link.
     */
    private static final boolean isShowEmailLogin = false;
    /**
     * Read from the "isFinish" Intent extra; when true, going back just closes this screen.
     */
    private boolean isFinish;

    /**
     * Attached only to the password field in initListener. It swaps the login button background
     * between two drawables and doesn't affect whether a click is handled.
     */
    TextWatcher textContentWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String txt1 = et_login_email_password.getText().toString().trim();
            String txt2 = et_login_email_password.getText().toString().trim();
            if (txt1.length() > 0 && txt2.length() > 0) {
                btn_login_email.setBackgroundResource(R.drawable.bg_red_big);
            } else {
                btn_login_email.setBackgroundResource(R.drawable.bg_red_shadow);
            }
        }
    };
    /**
     * Keeps the prompt shown beside agreeIv when login is tried without agreement, so ticking the
     * box can dismiss it.
     */
    private PopupwindowTopUtils popupwindowTopUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        initView();
        initListener();
    }

    private void initView() {
        loginTool = new LoginTool(this);
        isFinish = getIntent().getBooleanExtra("isFinish", false);
        findViewById(R.id.tv_go_register_email).setVisibility(isShowEmailLogin ? View.VISIBLE : View.GONE);
        btn_login_email = (Button) findViewById(R.id.btn_login_email);
        et_login_email_password = (EditText) findViewById(R.id.et_login_email_password);
        et_login_email_account = (EditText) findViewById(R.id.et_login_email_account);
        agreeIv = (ImageView) findViewById(R.id.agreeIv);
    }

    private void initListener() {
        setClick(R.id.tv_email_forget);
        setClick(R.id.btn_login_email);
        setClick(R.id.tv_go_register_email);
        setClick(R.id.tv_back);
        setClick(R.id.xieyi);
        setClick(R.id.yingsi);
        setClick(R.id.agreeIv);
        et_login_email_password.addTextChangedListener(textContentWatcher);
    }

    @Override
    protected void onClickInActivity(int viewId) {
        switch (viewId) {
            case R.id.tv_email_forget:
                startActivity(new Intent(EmailLoginActivity.this, EmailForgetActivity.class));
                break;
            case R.id.btn_login_email:
                setLoginByEmail();
                break;
            case R.id.tv_go_register_email:
                startActivity(new Intent(EmailLoginActivity.this, EmailRegisterActivity.class));
                break;
            case R.id.tv_back:
                goKingReportHtml();
                break;
            case R.id.agreeIv:
                // Tapping toggles both the state and the icon; ticking also closes any open
                // agreement prompt.
                if (isAgree) {
                    isAgree = false;
                    agreeIv.setBackgroundResource(R.mipmap.icon_agree_normal);
                } else {
                    if (popupwindowTopUtils != null) {
                        popupwindowTopUtils.PopupwindowDismiss();
                    }
                    isAgree = true;
                    agreeIv.setBackgroundResource(R.mipmap.icon_agree);
                }
                break;
            case R.id.xieyi:
                SingleWebViewActivity.toWebView(EmailLoginActivity.this, "https://app.example/agreement/agreement.html", "紫微大师服务协议");
                break;
            case R.id.yingsi:
                SingleWebViewActivity.toWebView(EmailLoginActivity.this, "https://app.example/agreement/privacyPolicy.html", "紫微大师隐私条款");
                break;
        }
        super.onClickInActivity(viewId);
    }

    @Override
    public void onBackPressed() {
        goKingReportHtml();
    }

    /**
     * AppData.isHuaWeiPlay() is checked first and the isFinish extra second; either one just
     * finishes. Otherwise AppData.isFromHtml() chooses between LoginTool.loginAccount and
     * KingReportHtmlActivity.toKingReportHtml, and the latter finishes this activity itself.
     */
    private void goKingReportHtml() {
        if (AppData.isHuaWeiPlay()) {
            finish();
        } else {
            if (isFinish) {
                finish();
            } else {
                if (AppData.isFromHtml()) {
                    loginTool.loginAccount("352432");
                } else {
                    KingReportHtmlActivity.toKingReportHtml(getActivity());
                }
            }
        }
    }

    private void setLoginByEmail() {
        // Both getters run before the null check, so when both fields are invalid two toasts
        // appear, the password one first.
        String password = getEmailPassword();
        String email = getEmailAddress();
        if (email == null || password == null) {
            return;
        }
        // Agreement is checked only after field validation. Creating PopupwindowTopUtils anchored
        // at agreeIv shows the prompt, and nothing is sent.
        if (!isAgree) {
            popupwindowTopUtils = new PopupwindowTopUtils(EmailLoginActivity.this, agreeIv, "");
            return;
        }
        password = Tools.getMD5(password);
        // The keyboard is hidden before LoginTool takes over.
        final InputMethodManager _inputMethodManager = (InputMethodManager) et_login_email_account.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        _inputMethodManager.hideSoftInputFromWindow(et_login_email_account.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        loginTool.loginByEmail(email, password);
    }

    /**
     * 获取邮箱帐号
     *
     * @return 输入的邮箱帐号
     */
    private String getEmailAddress() {
        String inputContent = getStringFromId(R.id.et_login_email_account);
        if (inputContent != null) {
            if (!inputContent.matches(REGEX)) {
                UITools.showToast("不是合法的邮箱地址");
                return null;
            }
        }
        return inputContent;
    }

    private String getEmailPassword() {
        // Only the length is checked, 6 to 16 characters inclusive. "12345" gets a toast and null,
        // while "123456" is returned as typed.
        String password = ((EditText) findViewById(R.id.et_login_email_password)).getText().toString();
        int len = password == null ? 0 : password.length();
        if (len < 6 || len > 16) {
            UITools.showToast("请输入6-16位字母或数字");
            return null;
        }
        return password;
    }

}
