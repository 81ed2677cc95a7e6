/*
 * A fragment for sending an amount of TianBi to one user, showing the recipient's avatar, name and
 * an amount field. A caller first fills the view with one of the two setSendInfo overloads, and
 * the overload chosen decides which endpoint is used. The send button reaches onClickInFragment
 * through baseClickListener, and sendTianBi then posts the form through HttpHandler. The reply
 * comes back to setMessage under HANDLER_CODE_Send, which hides the keyboard and hands the body to
 * setTianBiResult. On success that method posts SongTianBiEvent and leaves the screen.
 */
package cn.galvalix.ziwei.chat;

import android.content.Context;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.chat.data.ChatDataItem;
import cn.galvalix.ziwei.event.SongTianBiEvent;
import cn.galvalix.ziwei.personinfo.UserInfoData;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class SendTianBiFragment extends BaseFragment {

    /**
     * Picks between the contact and weiquan endpoints in sendTianBi; it is set by whichever
     * setSendInfo overload ran last.
     */
    private boolean isSendToFriend = false;
    /**
     * Recipient id sent as contactId or toUserId; it stays null until a setSendInfo overload has
     * run.
     */
    private String toUserId;
    /**
     * All three requests use this code, so setMessage handles their replies the same way,
     * including the youYuanRenMatch reply.
     */
    private final static int HANDLER_CODE_Send = 1;

    /**
     * Needs mAllView to be inflated already, because it looks up views directly. It clears the
     * amount field so a previous amount is not resent, and it selects the weiquan endpoint.
     */
    public void setSendInfo(ChatDataItem chatItem) {
        isSendToFriend = false;
        ImageView headIV = (ImageView) mAllView.findViewById(R.id.wq_send_head);
        TextView nameTv = (TextView) mAllView.findViewById(R.id.wq_send_name);
        ImageLoader.getInstance().displayImage(chatItem.getAvatar(), headIV, MainApplication.getInstance().optionsRoundPic);
        nameTv.setText(chatItem.getName());
        EditText editText = (EditText) mAllView.findViewById(R.id.wq_send_tb_count);
        editText.setText(null);
        toUserId = "" + chatItem.getUid();
    }

    /**
     * Same as the ChatDataItem overload, except that it selects the contact endpoint and reads
     * getCavatar and getUserId.
     */
    public void setSendInfo(UserInfoData chatItem) {
        isSendToFriend = true;
        ImageView headIV = (ImageView) mAllView.findViewById(R.id.wq_send_head);
        TextView nameTv = (TextView) mAllView.findViewById(R.id.wq_send_name);
        ImageLoader.getInstance().displayImage(chatItem.getCavatar(), headIV, MainApplication.getInstance().optionsRoundPic);
        nameTv.setText(chatItem.getName());
        EditText editText = (EditText) mAllView.findViewById(R.id.wq_send_tb_count);
        editText.setText(null);
        toUserId = "" + chatItem.getUserId();
    }

    @Override
    protected void onClickInFragment(int id) {
        // The id is ignored because initView registers only the send button with
        // baseClickListener.
        sendTianBi();
    }

    private void sendTianBi() {
        // The raw text is passed on unparsed; each endpoint method checks it with Tools.isInteger
        // before sending.
        EditText editText = (EditText) mAllView.findViewById(R.id.wq_send_tb_count);
        String num = editText.getText().toString();
        if (isSendToFriend) {
            sendTianBiToFriend(num);
        } else {
            sendTianBi(num);
        }
    }

    private void sendTianBiToFriend(String tianBiNum) {
        // If the text is not an integer, for example empty or "1.5", nothing is sent and the user
        // gets no message.
        if (Tools.isInteger(tianBiNum)) {
            MainApplication.getInstance().showProgressDialog(getActivity());
            List<BasicNameValuePair> params = new LinkedList<>();
            params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
            params.add(new BasicNameValuePair("contactId", toUserId));
            params.add(new BasicNameValuePair("tianBi", tianBiNum + ""));
            HttpHandler.httpPost("https://api.chat.example//contact/songTianBi", params, handler, HANDLER_CODE_Send);
        }
    }

    /**
     * Sends a fixed amount of "0" to the given contact. The reply still goes through
     * setTianBiResult, so a success also posts SongTianBiEvent and presses back.
     */
    public void youYuanRenMatch(String contactId) {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        params.add(new BasicNameValuePair("contactId", contactId));
        params.add(new BasicNameValuePair("tianBi", "0"));
        HttpHandler.httpPost("https://api.chat.example/contact/youYuanRenMatch", params, handler, HANDLER_CODE_Send);
    }

    private void sendTianBi(String tianBiNum) {
        // Same guard as sendTianBiToFriend, but the form uses the field names toUserId and
        // tianBiNum.
        if (Tools.isInteger(tianBiNum)) {
            MainApplication.getInstance().showProgressDialog(getActivity());
            List<BasicNameValuePair> params = new LinkedList<>();
            params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
            params.add(new BasicNameValuePair("toUserId", toUserId));
            params.add(new BasicNameValuePair("tianBiNum", tianBiNum + ""));
            HttpHandler.httpPost("https://api.chat.example//weiquan/songTianBi", params, handler, HANDLER_CODE_Send);
        }
    }

    /**
     * Parses the reply with HttpResult and shows a toast in every case. Only a success posts the
     * event and navigates back.
     */
    private void setTianBiResult(String strResult) {
        MainApplication.getInstance().showProgressDialog(getActivity());
        HttpResult bean = new HttpResult(strResult);
        if (bean.isOK) {
            EventBus.getDefault().post(new SongTianBiEvent());
            getActivity().onBackPressed();
            Toast.makeText(getActivity(), "天币赠送成功", Toast.LENGTH_LONG).show();
        } else {
            // Result code 1052 gets its own toast; every other failure gets the generic failure
            // toast.
            if (bean.aResultCode == 1052) {
                Toast.makeText(getActivity(), "天币不足", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "天币赠送失败", Toast.LENGTH_LONG).show();
            }

        }
        MainApplication.getInstance().dissmissProgressDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_wq_send_tian_bi;
    }

    @Override
    protected void initView() {
        Button sendBtn = (Button) mAllView.findViewById(R.id.wq_send_but);
        sendBtn.setOnClickListener(baseClickListener);
    }

    /**
     * Builds a label through Tools.getTextViewStringBuilder together with the small coin drawable.
     * The flag only picks which of the two texts is passed in. The method is static and uses the
     * application context, so it works without a fragment instance.
     */
    public static SpannableStringBuilder getSendTianBi(boolean isSendToFriend) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String xing = "";
        if (isSendToFriend) {
            xing = "\u2764\ufe0f\u9001\u5929\u5e01\u55bd";
        } else {
            xing = "\u2764\ufe0f\u53d1\u5929\u5e01\u55bd";
        }
        builder = Tools.getTextViewStringBuilder(MainApplication.getInstance(), xing, "\u2764\ufe0f", R.drawable.com_tiangonggongbi_small);
        return builder;
    }

    @Override
    protected void setMessage(android.os.Message msg) {
        MainApplication.getInstance().dissmissProgressDialog();
        // Any other message code is ignored apart from the dialog having been dismissed above.
        if (msg.what == HANDLER_CODE_Send) {
            showInput(false);
            setTianBiResult(msg.obj.toString());
        }
    }

    /**
     * Does nothing when show is true. getCurrentFocus() can return null when no view has focus,
     * and the exception that follows is caught and printed.
     */
    public void showInput(boolean show) {
        if (!show) {
            InputMethodManager imm = null;
            try {
                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Runs after super.onDestroyView, so it relies on getActivity() and not on this fragment's
        // views.
        hideKeyboard();
    }

    private void hideKeyboard() {

        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Both the focused view and its window token are checked, so this path does not throw
            // on a missing focus the way showInput can.
            if (imm.isActive() && getActivity().getCurrentFocus() != null) {

                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
