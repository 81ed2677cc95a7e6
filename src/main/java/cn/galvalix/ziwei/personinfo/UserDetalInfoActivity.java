/*
 * Hosts a detail fragment and a friend-settings fragment for one user. The detail fragment loads
 * the user named by the TYPE and IDENTIFIER extras on create and again on every restart. Its
 * toSetting callback reveals the settings fragment with the loaded data, and Back hides that
 * fragment before leaving the screen. The static isHePan flag mirrors the USER_TYPE_HePan extra
 * while the screen exists and is reset on create and on destroy.
 */
package cn.galvalix.ziwei.personinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.personinfo.edit.FriendSettingFragment;
import cn.galvalix.ziwei.userinfo.UserInfo;

/**
 * 用户详情
 */

public class UserDetalInfoActivity extends BaseActivity {

    public static final String USER_TYPE_LOCAL = "LOCAL";
    public static final String USER_TYPE_INAPP = "INAPP";
    public static final String USER_TYPE_HePan = "HePan";
    public static final String TYPE = "type";
    public static final String IDENTIFIER = "Identifier";
    public static final String IS_TO_PAIPANG = "PaiPan";
    /**
     * Static, so it is shared by every instance and readable from other classes.
     */
    public static boolean isHePan = false;

    private UserDetailFragment fUserDetail = null;
    private FriendSettingFragment fFriendSetting = null;
    private String mType = null;
    private String mIdentifier = null;
    private boolean isToPaiPan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHePan = false;
        setContentView(R.layout.user_info_layout);
        initView();
        loadInfo();
        isToPaiPan();
    }


    private void initView() {
        fUserDetail = (UserDetailFragment) getFragment(R.id.user_detail);
        // The settings fragment can only be opened through this listener, and it starts hidden.
        fUserDetail._UserDetailListener = detailFragmentListener;
        fFriendSetting = (FriendSettingFragment) getFragment(R.id.user_setting);
        hidFragment(fFriendSetting);
    }

    private void loadInfo() {
        Intent intent = getIntent();
        isHePan = intent.getBooleanExtra(USER_TYPE_HePan, false);
        mType = intent.getStringExtra(TYPE);
        mIdentifier = intent.getStringExtra(IDENTIFIER);
        fUserDetail.getInfo(UserInfo.getInstance().getPkId(), mType, mIdentifier);
    }

    private void isToPaiPan() {
        isToPaiPan = getIntent().getBooleanExtra(IS_TO_PAIPANG, false);
        if (isToPaiPan) {
            // Only hides the detail fragment; loadInfo has already asked it to load its data.
            hidFragment(fUserDetail);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with the same extras, so changes made on other screens appear on return.
        fUserDetail.getInfo(UserInfo.getInstance().getPkId(), mType, mIdentifier);
    }

    private UserDetailFragment.UserDetailFragmentListener detailFragmentListener = new UserDetailFragment.UserDetailFragmentListener() {
        @Override
        public void toSetting(UserInfoData data) {
            showFragment(fFriendSetting);
            fFriendSetting.setUserInfo(data);
        }
    };


    @Override
    public void onBackPressed() {
        // While settings are visible, Back returns to the detail view instead of closing the
        // activity.
        if (fFriendSetting != null && !fFriendSetting.isHidden()) {
            hidFragment(fFriendSetting);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 查看他人信息
     */
    public static void toUserInfo(Activity activity, String identifier) {
        // No HePan or PaiPan extra is set here, so both read as false.
        Intent intent = new Intent(activity, UserDetalInfoActivity.class);
        intent.putExtra(TYPE, USER_TYPE_INAPP);
        intent.putExtra(IDENTIFIER, identifier);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        isHePan = false;
        super.onDestroy();

    }
}
