/*
 * Shows two privacy switches, sign-in activity visibility and message notification, and syncs them
 * with the server. On create it posts to the secretInfo endpoint, and the reply comes back through
 * setMessage into initSecretInfo, which builds the two row models and hands them to the adapter.
 * Each toggle writes its new state into its row model. On back, onBackPressed reads both rows: it
 * stores row 0 locally under SettingActivity.SIGN_STATUS and posts both states to the server. The
 * back handler therefore relies on the list having been loaded first.
 */
package cn.galvalix.ziwei.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PrivacySettingActivity extends BaseActivity {

    /**
     * Rows are positional: index 0 is the sign-in visibility switch and index 1 is the message
     * notification switch, and onBackPressed and changeSecretInfo depend on that order.
     */
    SettingMsgAdapter adapter;
    private List<LanguageModel> languageModels;
    private static final int HANDLER_CODE_SECRET_INFO = 3;
    private static final int HANDLER_CODE_CHANGE_SECRET_INFO = 4;

    /**
     * Holds the notification state last read from the server reply; it is written in
     * initSecretInfo.
     */
    private boolean select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);

        initView();
        initListener();
        // Only starts the request; the rows appear once the reply reaches setMessage.
        secretInfo();
    }


    private void initView() {
        RecyclerView rvSetting = (RecyclerView) findViewById(R.id.rv_language);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSetting.setLayoutManager(linearLayoutManager);
        adapter = new SettingMsgAdapter(this);
        rvSetting.setAdapter(adapter);
    }


    private void initListener() {
        adapter.setClickListener(new SettingMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isCheck) {

                // Stores the toggle in the model itself, so the state survives until onBackPressed
                // reads it back by position.
                adapter.getLanguageModels().get(position).setStatus(isCheck);
                if (adapter.getLanguageModels().get(position).getStatus()) {
                    Log.i("setting-->", "文化true" + position);
                } else {
                    Log.i("setting-->", "文化false" + position);
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回事件
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 离开界面时保持用户勾选状态
        SharedPreferences.Editor edit = AppData.getSharedPreferences().edit();
        // Assumes initSecretInfo has already filled the adapter with its two rows; row 0 is saved
        // locally so SettingActivity and this screen share the same flag.
        edit.putBoolean(SettingActivity.SIGN_STATUS, adapter.getLanguageModels().get(0).getStatus());
        edit.apply();

        // The local save is applied before the request, so the preference is kept even if the post
        // fails.
        changeSecretInfo(adapter.getLanguageModels().get(1).getStatus());
        super.onBackPressed();
    }

    private void initSecretInfo(String str) {

        HttpNewResult hr = new HttpNewResult(str);
        if (hr.isOK) {
            languageModels = new ArrayList<>();
            // 获取用户签到动态列表的展示和隐藏状态
            LanguageModel model = new LanguageModel();
            // optString gives an empty string for a missing key, so a missing field or any value
            // other than "Y" reads as off.
            boolean status = hr.JsonBody.optString("signInfoStatus").equals("Y");
            model.setText(getResources().getString(R.string.setting_sign_text));
            SharedPreferences sp = AppData.getSharedPreferences();
            model.setStatus(status);
            languageModels.add(model);
            // 获取消息通知的状态， false为关  true为开
            LanguageModel modelDiWang = new LanguageModel();
            select = hr.JsonBody.optString("openMsgNotify").equals("Y");
            modelDiWang.setText(getResources().getString(R.string.setting_message_diwang));
            modelDiWang.setStatus(select);
            languageModels.add(modelDiWang);
            // Replaces the adapter's whole list, so each reply rebuilds both rows from the server
            // values.
            adapter.setLanguageModels(languageModels);
            adapter.notifyDataSetChanged();
        }
    }


    private void secretInfo() {
        HttpHandler.httpPost("https://api.example/setting/secretInfo",
                HttpHandler.getDefultParams(), handler, HANDLER_CODE_SECRET_INFO);

    }

    /**
     * Sends both switches as the strings "true" or "false": the parameter gets the notification
     * state and signInfoStatus is read again from row 0.
     */
    private void changeSecretInfo(boolean status) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();

        if (status) {
            params.add(new BasicNameValuePair("heHunMsgStatus", "true"));
        } else {
            params.add(new BasicNameValuePair("heHunMsgStatus", "false"));
        }
        if (adapter.getLanguageModels().get(0).getStatus()) {
            params.add(new BasicNameValuePair("signInfoStatus", "true"));
        } else {
            params.add(new BasicNameValuePair("signInfoStatus", "false"));
        }
        // The reply carries HANDLER_CODE_SECRET_INFO, so setMessage passes it to initSecretInfo
        // just like the first load.
        HttpHandler.httpPost("https://api.example/setting/closeHeHunMsgNotify",
                params, handler, HANDLER_CODE_SECRET_INFO);
    }


    @Override
    protected void setMessage(Message msg) {
        // The progress dialog is dismissed for every message, whether or not its code is handled
        // below.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_SECRET_INFO:
                initSecretInfo(msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
