/*
 * Screen for requesting a password reset by email. The user types an address, and the button hides
 * the keyboard, checks the address against REGEX and posts it. The server reply comes back through
 * the base class handler to setMessage, keyed by HANDLER_CODE_Send_FindPass. setFindPassWord then
 * either shows a success dialog or a toast for the returned result code.
 */
package cn.galvalix.ziwei.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.main.dialog.EmailForgetSuccessDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class EmailForgetActivity extends BaseActivity {

    public static final String REGEX = "[a-zA-Z0-9_\\-\\——]{1,20}+@[a-zA-Z0-9]+(\\.[a-zA-Z]+){1,5}";

    /**
     * Message what-code that ties the reset request to its reply in setMessage.
     */
    private static final int HANDLER_CODE_Send_FindPass = 10;
    private Button btn_email_register;
    private EditText et_forget_email_account;
    private EmailForgetSuccessDialog dialog;
    private LoginTool loginTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_forget);
        initView();
        initListener();

    }

    private void initView() {
        loginTool = new LoginTool(this);
        et_forget_email_account = (EditText) findViewById(R.id.et_forget_email_account);
        btn_email_register = (Button) findViewById(R.id.btn_email_register);

    }

    private void initListener() {
        setClick(R.id.btn_email_register);
        setClick(R.id.tv_back);
        et_forget_email_account.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Only the button background follows the field's blank state; the click handler runs
            // either way and relies on REGEX to reject bad input.
            @Override
            public void afterTextChanged(Editable s) {
                if (et_forget_email_account.getText().toString().trim().length() == 0) {
                    btn_email_register.setBackgroundResource(R.drawable.bg_red_shadow);
                } else {
                    btn_email_register.setBackgroundResource(R.drawable.bg_red_big);
                }
            }
        });
    }

    @Override
    protected void onClickInActivity(int viewId) {
        switch (viewId) {
            case R.id.btn_email_register:
                // The soft keyboard is hidden before the request is sent.
                InputMethodManager _inputMethodManager = (InputMethodManager) et_forget_email_account.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                _inputMethodManager.hideSoftInputFromWindow(et_forget_email_account.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                setLoginByEmail();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
        // super runs for every view id, after the local cases have been handled.
        super.onClickInActivity(viewId);
    }

    /**
     * 发送找回密码请求
     */
    private void setLoginByEmail() {
        String email = getEmailAddress();
        // A null address means validation failed and a toast was already shown, so no request goes
        // out.
        if (email == null) {
            return;
        }

        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("email", email));
        HttpHandler.httpPost("https://app.example/comm/findPassword", params, handler, HANDLER_CODE_Send_FindPass);
    }

    /**
     * 获取邮箱帐号
     *
     * @return 输入的邮箱帐号
     */
    private String getEmailAddress() {
        String inputContent = getStringFromId(R.id.et_forget_email_account);
        // Only a non-null input is matched against REGEX; a null input is returned as null and the
        // caller stops on it.
        if (inputContent != null) {
            if (!inputContent.matches(REGEX)) {
                UITools.showToast("不是合法的邮箱地址");
                return null;
            }
        }
        return inputContent;
    }

    @Override
    protected void setMessage(Message msg) {
        // The progress dialog is dismissed for every message before dispatching on its code.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_Send_FindPass:
                setFindPassWord(msg.obj.toString());
                break;
        }
    }

    private void setFindPassWord(String response) {
        HttpResult _httpResult = new HttpResult(response);
        if (_httpResult.isOK) {
            // The dialog is built and initialised once, then reused on later successful replies.
            if (dialog == null) {
                dialog = new EmailForgetSuccessDialog(getActivity());
                dialog.init();
            }
            dialog.show();
        } else {
            ErrorCode.ShowErrorToast(_httpResult.aResultCode);
        }
    }
}
