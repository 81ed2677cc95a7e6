/*
 * Lets the user manage a contact whose UserInfoData arrives as a Serializable extra: delete the
 * contact after confirmation, switch message push on or off, or report the contact with a chosen
 * reason. Each action shows the app progress dialog and posts one request with the default
 * parameters plus a contact id. Each request is tagged with its own what-code, so setMessage
 * routes the reply to the matching result method. A successful delete finishes the screen and
 * broadcasts ChatActivity.FINSH_ACTIVITY, and a successful push change inverts the stored push
 * flag.
 */
package cn.galvalix.ziwei.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.view.SwitchButtonView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PersonSettingActivity extends BaseActivity {

    /**
     * Distinct what-codes let setMessage tell the three replies apart.
     */
    private static final int HANDLER_CODE_Delete = 602;
    private static final int HANDLER_CODE_Push = 603;
    private static final int HANDLER_CODE_Black = 604;
    /**
     * Extra key shared with OtherUserDetailActivity, which stores the profile under it.
     */
    public static final String USER_INFO = "userInfo";
    private UserInfoData mUserInfoData;
    private ToggleButton pushToggle;
    private SwitchButtonView switchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        // getExtras must be non-null, so this activity has to be started with the USER_INFO
        // bundle.
        mUserInfoData = (UserInfoData) getIntent().getExtras().getSerializable(USER_INFO);
        initView();
    }

    protected void initView() {
        setClick(R.id.user_item_delete);
        setClick(R.id.user_black);
        pushToggle = (ToggleButton) findViewById(R.id.user_push_switch);
        switchView = (SwitchButtonView) findViewById(R.id.switchView);
        setViewInfo();
    }

    @Override
    protected void onClickInActivity(int id) {
        super.onClickInActivity(id);
        switch (id) {
            case R.id.user_item_delete:
                showDeleteFriendDialog();
                break;
            case R.id.user_black:
                setBlack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Delete:
                setDeleteFriend(msg.obj.toString());
                break;
            case HANDLER_CODE_Push:
                setMsgPushResult(msg.obj.toString());
                break;
            case HANDLER_CODE_Black:
                setBlackReulst(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the profile and sets the rows and switch again from it.
     */
    public void setUserInfo(UserInfoData data) {
        mUserInfoData = data;
        setViewInfo();
    }

    private void setViewInfo() {
        // Report and push rows are hidden for local users, but the switch is still initialised and
        // given its listener.
        if (mUserInfoData.isLocal() ) {
            findViewById(R.id.user_black).setVisibility(View.GONE);
            findViewById(R.id.user_push).setVisibility(View.GONE);
        }
        switchView.setOpened(mUserInfoData.isPush());
        switchView.setOnStateChangedListener(new SwitchButtonView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButtonView view) {
                // The switch moves before the request is sent; the stored flag changes only after
                // an OK reply reaches setMsgPushResult.
                view.toggleSwitch(true);
                setMsgPush(true);

            }

            @Override
            public void toggleToOff(SwitchButtonView view) {
                view.toggleSwitch(false);
                setMsgPush(false);

            }
        });
    }

    private void showDeleteFriendDialog() {
        DialogView dlg = DialogView.createSureAndCancelDialog(getActivity(), R.string.userinfo_delete_friend_tip);
        dlg.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                // The delete request is sent only after the user confirms in the dialog.
                deleteFriend();
            }
        });
        dlg.show();
    }

    private void deleteFriend() {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // Delete and push send the original contact id, while the report request sends the
        // converted one.
        params.add(new BasicNameValuePair("contactId", "" + mUserInfoData.getOriginalContactID()));
        HttpHandler.httpPost("https://nginx.astro.example//contact/deleteContact", params, handler, HANDLER_CODE_Delete);
    }

    private void setDeleteFriend(String result) {
        HttpResult rollBack = new HttpResult(result);
        if (rollBack.isOK) {
            // On success the profile is marked deleted, the screen closes and the broadcast goes
            // out; any other reply only shows a toast and keeps the screen open.
            mUserInfoData.setDelete(true);
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
            getActivity().finish();
            Intent in = new Intent(ChatActivity.FINSH_ACTIVITY);
            getActivity().sendBroadcast(in);
        } else {
            Toast.makeText(getActivity(), "删除失败，已经删除了", Toast.LENGTH_LONG).show();
        }
    }

    private void setMsgPush(boolean isPush) {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", mUserInfoData.getOriginalContactID()));
        // The requested state is sent as Y or N.
        params.add(new BasicNameValuePair("status", isPush ? "Y" : "N"));
        HttpHandler.httpPost("https://nginx.astro.example//contact/switchPush", params, handler, HANDLER_CODE_Push);
    }

    private void setMsgPushResult(String result) {
        HttpResult rollBack = new HttpResult(result);
        if (rollBack.isOK) {
            // The stored flag is inverted rather than set to the requested value, so it matches
            // the switch only while each OK reply answers exactly one toggle.
            mUserInfoData.setPush(!mUserInfoData.isPush());
        }
    }

    private void setBlack() {
        // The dialog lists the hh_report labels and passes the chosen position to reportReson.
        new SelectDialog().create(getActivity(), "举报拉黑", R.array.hh_report,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void select(int position, String arg2) {
                        reportReson(position);
                    }
                }).show();
    }

    private void reportReson(int pos) {
        String[] reportResonTypes = getResources().getStringArray(R.array.hh_report_reson);
        // hh_report and hh_report_reson are read as parallel arrays: position 2 in the dialog
        // sends hh_report_reson[2], and a position past the end of the reason array sends nothing.
        if (pos >= reportResonTypes.length)
            return;
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", mUserInfoData.getConvertedContactId()));
        params.add(new BasicNameValuePair("reportType", reportResonTypes[pos]));
        HttpHandler.httpPost("https://nginx.astro.example//contact/report", params, handler, HANDLER_CODE_Black);
    }

    private void setBlackReulst(String result) {
        HttpResult rollBack = new HttpResult(result);
        if (rollBack.isOK) {
            Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_LONG).show();
        } else {
            // A non-OK reply shows the toast that ErrorCode maps from the result code.
            ErrorCode.ShowErrorToast(rollBack.aResultCode);
        }
    }
}
