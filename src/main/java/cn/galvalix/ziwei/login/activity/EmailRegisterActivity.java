/*
 * Registers an account by email through three chained requests driven by setMessage.
 * setRegisterByEmail asks whether the address is taken, and an empty reply leads toRegister to
 * post the registration. A reply of "1" then leads getPkIdByEmailCreate to log in with the same
 * credentials, and the pkId from that reply goes to LoginTool.loginAccount. Every step re-reads
 * and re-validates both fields, so editing them between steps changes what the later requests
 * send.
 */
package cn.galvalix.ziwei.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.util.HttpTools;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailRegisterActivity extends BaseActivity {

    public static final String REGEX = "[a-zA-Z0-9_\\-\\——]{1,20}+@[a-zA-Z0-9]+(\\.[a-zA-Z]+){1,5}";
    /**
     * What-codes for the three chained replies; setMessage maps each one to its handler.
     */
    private static final int HANDLER_CODE_Has_Resgister = 1;
    private static final int HANDLER_CODE_Register = 2;
    private static final int HANDLER_CODE_PkID = 3;

    private LoginTool loginTool;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_register);
        initView();
        initListener();
    }

    private void initView() {
        loginTool = new LoginTool(this);
    }

    private void initListener() {
        setClick(R.id.tv_email_forget);
        setClick(R.id.btn_register_email);
        setClick(R.id.tv_go_register_email);
        setClick(R.id.tv_back);
    }

    @Override
    protected void onClickInActivity(int viewId) {
        switch (viewId) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_email_forget:
                startActivity(new Intent(EmailRegisterActivity.this, EmailForgetActivity.class));
                break;
            // This id has a case but no action of its own; only super handles it.
            case R.id.tv_go_register_email:
                break;
            case R.id.btn_register_email:
                setRegisterByEmail();
                break;
        }
        super.onClickInActivity(viewId);
    }

    @Override
    protected void setMessage(Message msg) {
        // The progress dialog is dismissed for every reply, including ones that end the flow.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_Has_Resgister:
                setCheckEmail(msg.obj.toString());
                break;
            case HANDLER_CODE_Register:
                setResgister(msg.obj.toString());
                break;
            case HANDLER_CODE_PkID:
                setPkId(msg.obj.toString());
                break;

        }
    }

    /**
     * Reads "pkId" from the JSON reply; a parse error or a missing key is printed, and no login
     * happens.
     */
    private void setPkId(String _obj) {
        JSONObject __jsonObject;
        try {
            __jsonObject = new JSONObject(_obj);
            String _pkId = __jsonObject.getString("pkId");
            loginTool.loginAccount(_pkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any non-empty reply is treated as the address being taken, while null or empty starts
     * registration.
     */
    private void setCheckEmail(String _obj) {
        if (_obj != null && _obj.length() > 0) {
            UITools.showToast("邮箱已经注册");
        } else {
            toRegister();
        }
    }

    private void setResgister(String _obj) {
        // Only a reply of exactly "1" continues to login; anything else ends the flow with no
        // message.
        if (_obj.equals("1")) {
            getPkIdByEmailCreate();
        }
    }

    private void getPkIdByEmailCreate() {
        String email_address = getEmailAddress();
        if (email_address == null) {
            return;
        }
        String password = getEmailPassword();
        if (password == null) {
            return;
        }
        password = Tools.getMD5(password);
        MainApplication.getInstance().showProgressDialog(EmailRegisterActivity.this);
        // Keys and values are paired by index: a=login and c=account, followed by the address and
        // the password passed through getMD5.
        HttpTools.getInstance().HttpPost(new String[]{"a", "c", "account", "password"}, new String[]{
                "login",
                "account",
                email_address,
                password}, handler, HANDLER_CODE_PkID);
    }

    private void toRegister() {
        String email_address = getEmailAddress();
        if (email_address == null) {
            return;
        }
        String password = getEmailPassword();
        if (password == null) {
            return;
        }
        password = Tools.getMD5(password);

        MainApplication.getInstance().showProgressDialog(EmailRegisterActivity.this);
        // The user is told the address is free before the registration request goes out.
        UITools.showToast("邮箱没有注册，可以使用邮箱注册");
        // Same index pairing, here c=account and a=register.
        HttpTools.getInstance().HttpPost(new String[]{"c", "a", "account", "password"}, new String[]{
                "account",
                "register",
                email_address,
                password}, handler, HANDLER_CODE_Register);
    }

    /**
     * 检查邮箱是否已注册
     */
    private void setRegisterByEmail() {
        String email_address = getEmailAddress();
        if (email_address == null) {
            return;
        }
        String password = getEmailPassword();
        if (password == null) {
            return;
        }
        // The check sends only the address; the password is validated here but sent only later, by
        // toRegister.
        MainApplication.getInstance().showProgressDialog(EmailRegisterActivity.this);
        HttpTools.getInstance().HttpGet(new String[]{"c", "a", "accountName"}, new String[]{
                "account",
                "checkAccount",
                email_address}, handler, HANDLER_CODE_Has_Resgister);

    }

    /**
     * 获取邮箱帐号
     *
     * @return 输入的邮箱帐号
     */
    private String getEmailAddress() {
        String inputContent = getStringFromId(R.id.et_register_email_account);
        if (inputContent != null) {
            if (!inputContent.matches(REGEX)) {
                UITools.showToast("不是合法的邮箱地址");
                return null;
            }
        }
        return inputContent;
    }

    private String getEmailPassword() {
        String password = ((EditText) findViewById(R.id.et_register_email_password)).getText().toString();
        int len = password == null ? 0 : password.length();
        if (len < 6 || len > 16) {
            UITools.showToast("请输入6-16位字母或数字");
            return null;
        }
        return password;
    }
}
