/*
 * Turns a server notification JSON into a dialog. setReuslt reads notificationType, using -1 when
 * it is missing, and dispatches on it. Type 1 opens the update dialog with the content text, 2 the
 * module dialog with fields from "param", 3 the feedback dialog and 4 the extension dialog; any
 * other value opens nothing. uploadOperation, which is static, posts the user's choice back with
 * the notification and operation codes. The type and operation codes are public static ints shared
 * by both paths.
 */
package cn.galvalix.ziwei.main;

import android.app.Activity;

import cn.galvalix.ziwei.main.dialog.ExtensionDialog;
import cn.galvalix.ziwei.main.dialog.FeedBackDialog;
import cn.galvalix.ziwei.main.dialog.ModuleDialog;
import cn.galvalix.ziwei.main.dialog.UpdateDialog;
import cn.galvalix.ziwei.util.HttpHandler;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @desc 处理服务器下发的通知
 */
public class MainNotify {

    private Activity mActivity;

    public static int NotificationType_NewVersion = 1; // 版本更新
    public static int NotificationType_Module = 2; // 模块引导
    public static int NotificationType_Review = 3; // App评估
    public static int NotificationType_TuiGuang = 4; // 推广

    public static int operation_agree = 2; // 同意
    public static int operation_refuse = 1; // 拒绝
    public static int operation_feedback = 3; // 再次提醒

    public MainNotify(Activity context) {
        mActivity = context;
    }

    private int notificationType;

    public void setReuslt(JSONObject result) {
        if (result == null) {
            return;
        }
        // -1 matches no type, so a missing or unknown type shows nothing.
        notificationType = result.optInt("notificationType", -1);
        if (notificationType == NotificationType_NewVersion) {
            showNewVersion(result);
        } else if (notificationType == NotificationType_Module) {
            toModulePart(result);
        } else if (notificationType == NotificationType_TuiGuang) {
            showExtensionDialog();
        } else if (notificationType == NotificationType_Review) {
            showFeedBackDialog();
        }
    }

    private void showNewVersion(JSONObject result) {
        String content = result.optString("content");
        UpdateDialog._Create(mActivity, content);
    }

    private void toModulePart(JSONObject result) {
        String content = result.optString("content");
        JSONObject param = result.optJSONObject("param");

        // The module dialog appears only when "param" is a JSON object; content may be an empty
        // string.
        if (param != null) {
            String functionCode = param.optString("functionCode");
            String functionId = param.optString("functionId");
            String viewed = param.optString("viewed", "");

            // Only an exact, case-sensitive "Y" counts as viewed; a missing key gives "" and so
            // false.
            boolean mViewed = viewed.equals("Y");
            ModuleDialog._Create(mActivity, content, functionCode, functionId, mViewed);
        }
    }

    private void showExtensionDialog() {
        ExtensionDialog._Create(mActivity);
    }

    private void showFeedBackDialog() {
        FeedBackDialog._Create(mActivity);
    }

    /**
     * 上传操作信息
     * @param notification  通知类型
     *  NotificationType_NewVersion = 1; // 版本更新
     *  NotificationType_Module = 2; // 模块引导
     *  NotificationType_Review = 3; // App评估
     *  NotificationType_TuiGuang = 4; // 推广
     * @param operation 操作类型
     *  operation_agree = 2; // 同意
     *  operation_refuse = 1; // 拒绝
     *  operation_feedback = 3; // 再次提醒
     * @param functionId 透传字段
     */
    public static void uploadOperation(int notification, int operation, String functionId) {
        // Starts from HttpHandler's default parameters, then adds the app name and both codes as
        // strings.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("app", "app_ziweidashi"));
        params.add(new BasicNameValuePair("notification", "" + notification));
        params.add(new BasicNameValuePair("operation", "" + operation));
        if (notification == NotificationType_Module) {
            // String concatenation turns a null functionId into the text "null".
            params.add(new BasicNameValuePair("functionId", "" + functionId));
        }

        // No handler is passed, so nothing here waits for or reads the reply.
        HttpHandler.httpPost("https://server.example/comm/putNotificationOperation", params, null, -1);
    }

}
