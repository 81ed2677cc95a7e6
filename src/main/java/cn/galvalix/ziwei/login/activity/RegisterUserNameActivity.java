/*
 * Collects a nickname as the first registration step and passes it, trimmed, under the "nickName"
 * key to RegisterUserSexActivity. A TextWatcher keeps the isClick flag and the next button's
 * background in step with whether the trimmed text is empty. Both the soft keyboard's next action
 * and the next button check that flag before starting the next screen. Back, from the system key
 * or the tv_back view, goes through goKingReportHtml, which chooses by AppData flags between
 * finishing, loginTool.loginAccount, or opening KingReportHtmlActivity. initView must run before
 * initListener, because the listener uses et_nick_name and btnNext.
 */
package cn.galvalix.ziwei.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.util.UITools;

public class RegisterUserNameActivity extends BaseActivity {
    private EditText et_nick_name;
    /**
     * True only while the trimmed nickname is non-empty, as set by afterTextChanged; it starts
     * false, so an untouched empty field blocks going on.
     */
    private boolean isClick = false;
    private LoginTool loginTool;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user_name);
        initView();
        initListener();
    }

    private void initView() {
        loginTool = new LoginTool(this);
        et_nick_name = findViewById(R.id.et_nick_name);
        btnNext = findViewById(R.id.btn_register_nick_next);
        // 点击软键盘中的下一步
        et_nick_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any other editor action skips this block and returns true, which consumes it;
                // the blocked paths return false so the IME handles the action in its usual way.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!isClick) {
                        UITools.showToast(getResources().getString(R.string.nicky_is_empty_tip));
                        return false;
                    }
                    // The text is read and trimmed again here so the value passed on is the
                    // current one, e.g. "  Li " is sent as "Li".
                    String nickName = et_nick_name.getText().toString().trim();
                    if (nickName.length() <= 0) {
                        UITools.showToast(getResources().getString(R.string.nicky_is_empty_tip));
                        return false;
                    }
                    Bundle b = new Bundle();
                    b.putString("nickName", nickName);
                    mkStartActivity(RegisterUserSexActivity.class,false, b);

                }
                return true;
            }
        });
    }

    /**
     * 重写返回方法
     */
    @Override
    public void onBackPressed() {
        // super is not called, so the screen only closes by itself in the branch of
        // goKingReportHtml that calls finish().
        goKingReportHtml();
    }

    /**
     * 如果是推广版本，跳转回推广页面
     */
    private void goKingReportHtml() {
        // The branch order sets priority: when isHuaWeiPlay() is true, the screen finishes even if
        // isFromHtml() is also true.
        if (AppData.isHuaWeiPlay()) {//华为渠道包
            finish();
        }else if (AppData.isFromHtml()) {
            loginTool.loginAccount("352432");
        } else {
            KingReportHtmlActivity.toKingReportHtml(getActivity());
        }
    }

    private void initListener() {

        setClick(R.id.btn_register_nick_next);
        setClick(R.id.tv_back);

        et_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only input such as "   " trims to length 0, so the button keeps
                // bg_red_shadow and isClick stays false.
                if (et_nick_name.getText().toString().trim().length() == 0) {
                    btnNext.setBackgroundResource(R.drawable.bg_red_shadow);
                    isClick = false;
                } else {
                    btnNext.setBackgroundResource(R.drawable.bg_red_big);
                    isClick = true;
                }
            }
        });
    }

    @Override
    protected void onClickInActivity(int viewId) {
        switch (viewId) {
            case R.id.tv_back:
                goKingReportHtml();
                break;
            case R.id.btn_register_nick_next:
                // Unlike the keyboard path, a click while isClick is false returns with no toast.
                if (!isClick) {
                    return;
                }
                String nickName = et_nick_name.getText().toString().trim();
                if (nickName.length() <= 0) {
                    UITools.showToast(getResources().getString(R.string.nicky_is_empty_tip));
                    return;
                }
                Bundle b = new Bundle();
                b.putString("nickName", nickName);
                mkStartActivity(RegisterUserSexActivity.class,false, b);
                break;
        }

        // The early returns above skip this call, so super only sees back clicks and successful
        // next clicks.
        super.onClickInActivity(viewId);
    }
}
