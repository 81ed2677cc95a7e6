/*
 * Shows the settings of one friend and sends each action to the contact service. setUserInfo must
 * run after initView, since it uses the switch view and the inflated layout, and before clicks do
 * anything. Each action goes through post, which shows a progress dialog and tags the request with
 * a handler code; setMessage hides the dialog and applies the reply according to that code.
 */
package cn.galvalix.ziwei.personinfo.edit;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.personinfo.UserInfoData;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.view.SwitchButtonView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The settings of one friend, shown over the friend's details: message push on or off, report,
 * delete. The same settings as the PersonSettingActivity screen, inside the details screen.
 */
public class FriendSettingFragment extends BaseFragment {

    /**
     * Message codes that route each reply in setMessage back to the action that sent it.
     */
    private static final int HANDLER_CODE_Delete = 602;
    private static final int HANDLER_CODE_Push = 603;
    private static final int HANDLER_CODE_Black = 604;
    private UserInfoData mUserInfoData;
    private SwitchButtonView switchView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_setting;
    }

    @Override
    protected void initView() {
        setClick(R.id.user_item_delete);
        setClick(R.id.user_black);
        switchView = (SwitchButtonView) mAllView.findViewById(R.id.switchView);
    }

    public void setUserInfo(UserInfoData data) {
        mUserInfoData = data;
        // A local contact gets no report or push rows, so only delete applies to it.
        boolean local = data.isLocal();
        mAllView.findViewById(R.id.user_black).setVisibility(local ? View.GONE : View.VISIBLE);
        mAllView.findViewById(R.id.user_push).setVisibility(local ? View.GONE : View.VISIBLE);
        // The switch starts from the stored push state.
        switchView.setOpened(data.isPush());
        switchView.setOnStateChangedListener(new SwitchButtonView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchButtonView view) {
                // The switch moves at once, before the server answers; the stored flag changes
                // only on a successful reply.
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

    @Override
    protected void onClickInFragment(int id) {
        // Clicks before setUserInfo are ignored, since every action needs the contact's ids.
        if (mUserInfoData == null) {
            return;
        }
        switch (id) {
            case R.id.user_item_delete:
                DialogView dlg = DialogView.createSureAndCancelDialog(getActivity(), R.string.userinfo_delete_friend_tip);
                dlg.setSureListener(new DialogView.SureListener() {
                    @Override
                    public void sureClick() {
                        // Delete sends only the contact id, with no extra key.
                        post("deleteContact", null, null, HANDLER_CODE_Delete);
                    }
                });
                dlg.show();
                break;
            case R.id.user_black:
                new SelectDialog().create(getActivity(), "举报拉黑", R.array.hh_report, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void select(int position, String arg2) {
                        // The reasons array runs parallel to the displayed report list; a position
                        // past its end sends nothing.
                        String[] reasons = getResources().getStringArray(R.array.hh_report_reson);
                        if (position < reasons.length) {
                            post("report", "reportType", reasons[position], HANDLER_CODE_Black);
                        }
                    }
                }).show();
                break;
        }
    }

    private void setMsgPush(boolean isPush) {
        post("switchPush", "status", isPush ? "Y" : "N", HANDLER_CODE_Push);
    }

    private void post(String path, String key, String value, int code) {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // A report names the contact by its converted id; every other action by its original id,
        // turned into a string.
        params.add(new BasicNameValuePair("contactId", "report".equals(path)
                ? mUserInfoData.getConvertedContactId() : "" + mUserInfoData.getOriginalContactID()));
        // The extra pair is added only when a key is given; delete passes none.
        if (key != null) {
            params.add(new BasicNameValuePair(key, value));
        }
        HttpHandler.httpPost("https://nginx.astro.example/contact/" + path, params, handler, code);
    }

    @Override
    protected void setMessage(Message msg) {
        // Every reply hides the progress dialog first, whatever its code.
        MainApplication.getInstance().dissmissProgressDialog();
        HttpResult result = new HttpResult(msg.obj.toString());
        switch (msg.what) {
            case HANDLER_CODE_Delete:
                if (result.isOK) {
                    // On success the data is marked deleted before the hosting activity is closed.
                    mUserInfoData.setDelete(true);
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "删除失败，已经删除了", Toast.LENGTH_LONG).show();
                }
                break;
            case HANDLER_CODE_Push:
                if (result.isOK) {
                    // A successful push reply flips the stored flag.
                    mUserInfoData.setPush(!mUserInfoData.isPush());
                }
                break;
            case HANDLER_CODE_Black:
                if (result.isOK) {
                    Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_LONG).show();
                } else {
                    // A failed report shows a toast for the server's result code.
                    ErrorCode.ShowErrorToast(result.aResultCode);
                }
                break;
        }
    }
}
