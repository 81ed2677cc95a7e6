/*
 * Takes the dedication text from the input box and posts it, with the current user's id, to the
 * server. A successful reply clears the box and calls the listener. HANDLER_CODE_Send links the
 * two halves: the post is tagged with it, and setMessage acts only on replies carrying it.
 */
package cn.galvalix.ziwei.clifford;

import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Writing a dedication: the text goes to the prayer hall's server, and once it is saved the
 * listener is told.
 */
public class JiSendFragment extends BaseFragment {

    /**
     * The host supplies this through _JiSendListener. onComplete fires only after the server
     * reports success, never on the click itself.
     */
    public interface JiSendListener {
        void onComplete();
    }

    private static final int HANDLER_CODE_Send = 1;
    public JiSendListener _JiSendListener;

    @Override
    protected int getLayoutId() {
        return R.layout.qfg_write_ji;
    }

    @Override
    protected void initView() {
        setClick(R.id.qfg_write_send);
    }

    @Override
    protected void onClickInFragment(int id) {
        if (id != R.id.qfg_write_send) {
            return;
        }
        // Trimming makes a text of only spaces count as empty, so it is never posted.
        String content = ((EditText) findViewById(R.id.qfg_write_content)).getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UITools.showToast("请输入回向内容");
            return;
        }
        List<BasicNameValuePair> premas = new LinkedList<BasicNameValuePair>();
        premas.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        premas.add(new BasicNameValuePair("content", content));
        // The reply arrives later through handler as a Message whose what is HANDLER_CODE_Send,
        // and setMessage handles it.
        HttpHandler.httpPost("https://api.app.example//qifugong/addHXJ.action", premas, handler, HANDLER_CODE_Send);
    }

    @Override
    protected void setMessage(Message msg) {
        // A reply that HttpResult does not mark isOK leaves the text in place, so the user can
        // send it again.
        if (msg.what == HANDLER_CODE_Send && new HttpResult(msg.obj.toString()).isOK) {
            ((EditText) findViewById(R.id.qfg_write_content)).setText("");
            _JiSendListener.onComplete();
        }
    }
}
