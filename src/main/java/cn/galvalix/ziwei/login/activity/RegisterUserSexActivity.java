/*
 * Second registration step: reads the nickname passed by the previous screen, lets the user pick
 * one of two radio buttons, and passes the nickname with a boolean "sex" to
 * RegisterUserBirthdayActivity. The checked-change listener sets sex, turns isClick on and swaps
 * the button background. The next button does nothing until a choice has been made. Back from the
 * key or tv_back runs the same three-way goKingReportHtml branching as the nickname screen.
 * initView must run before initListener, which uses tv_back, btnNext and rg_register_sex.
 */
package cn.galvalix.ziwei.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoginTool;

public class RegisterUserSexActivity extends BaseActivity {
    private RadioGroup rg_register_sex;
    private Button btnNext;
    private String nickName;
    /**
     * Only ever set to true; a checkedId matching neither case, such as -1 from a cleared group,
     * leaves it and sex unchanged.
     */
    private boolean isClick = false;
    /**
     * true for rb_register_boy, false for rb_register_girl; the default false is only passed on
     * once isClick is true.
     */
    private boolean sex;
    private LoginTool loginTool;
    private TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user_sex);
        initView();
        initListener();
    }
    private void initView() {
        loginTool=new LoginTool(this);
        // Reads the extras put by the nickname screen; nickName is stored and later forwarded
        // unchanged.
        Bundle b = getIntent().getExtras();
        nickName = b.getString("nickName");
        btnNext = findViewById(R.id.btn_register_sex);
        rg_register_sex = findViewById(R.id.rg_register_sex);
        tv_back=findViewById(R.id.tv_back);
    }
    /**
     * 重写返回方法
     */
    @Override
    public void onBackPressed() {
        goKingReportHtml();
    }
    /**
     * 如果是推广版本，跳转回推广页面
     */
    private void goKingReportHtml() {
        // As on the nickname screen, isHuaWeiPlay() is checked first and wins over isFromHtml().
        if (AppData.isHuaWeiPlay()) {//华为渠道包
            finish();
        }
        else if (AppData.isFromHtml()) {
            loginTool.loginAccount("352432");
        } else {
            KingReportHtmlActivity.toKingReportHtml(getActivity());
        }
    }
    private void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goKingReportHtml();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick) {
                    return;
                }
                Bundle b = new Bundle();
                b.putString("nickName", nickName);
                // The next screen receives both keys: "nickName" as a string and "sex" as a
                // boolean.
                b.putBoolean("sex", sex);
                mkStartActivity(RegisterUserBirthdayActivity.class,false, b);
            }
        });

        rg_register_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_register_boy:
                        isClick = true;
                        btnNext.setBackgroundResource(R.drawable.bg_red_big);
                        sex = true;
                        break;
                    case R.id.rb_register_girl:
                        isClick = true;
                        btnNext.setBackgroundResource(R.drawable.bg_red_big);
                        sex = false;
                        break;
                }
            }
        });
    }

}
