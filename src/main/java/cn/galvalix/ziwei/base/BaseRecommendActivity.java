/*
 * Adds a feedback request to BaseActivity: sendFeedBack posts the text with the default parameters
 * to handler, and setMessage turns the reply with code 10103 into a success or failure toast.
 */
package cn.galvalix.ziwei.base;

import android.os.Message;

import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import org.apache.http.message.BasicNameValuePair;

import java.util.List;

/**
 * Base of the report and article reading pages: besides the BaseActivity behaviour, the reader's
 * written feedback (the feedback dialog) goes to the report service.
 */
public class BaseRecommendActivity extends BaseActivity {

    /** what of the reply to {@link #sendFeedBack(String)}. */
    protected static final int MESSGAE_CODE_FEEDBACK = 10103;

    /** Sends the reader's feedback text; the reply is acknowledged with a toast. */
    public void sendFeedBack(String text) {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        // The default parameter list is extended in place with the text.
        params.add(new BasicNameValuePair("feedBack", text));
        HttpHandler.httpPost("https://api.report.example/baogao/submitBaoGaoFeedBack", params, handler,
                MESSGAE_CODE_FEEDBACK);
    }

    @Override
    protected void setMessage(Message msg) {
        if (msg.what == MESSGAE_CODE_FEEDBACK) {
            // Only the isOK flag of the parsed reply chooses between the two toasts.
            UITools.showToast(new HttpResult(msg.obj.toString()).isOK ? "反馈成功" : "反馈失败，请稍后重试");
        }
        // Runs for every code, feedback included, so BaseActivity's own handling still happens.
        super.setMessage(msg);
    }
}
