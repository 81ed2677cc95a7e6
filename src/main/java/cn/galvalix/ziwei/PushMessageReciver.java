/*
 * Receives Baidu push callbacks: binding and tag results are only logged, and a tapped
 * notification's custom JSON is parsed into public static flags and ids, after which
 * LoadingActivity starts in a new task. Parsing fills the fields before the launch, so they are
 * already set when the activity starts.
 */
package cn.galvalix.ziwei;

import android.content.Context;
import android.content.Intent;

import cn.galvalix.ziwei.login.LoadingActivity;
import cn.galvalix.ziwei.util.TLog;

import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReciver extends PushMessageReceiver {
	private final static String TAG = "PushMessageReciver";
	/**
	 * Destination flags and ids set by initPushMessage; ids default to -1 when absent.
	 */
	public static boolean TO_WQ = false;
	public static boolean TO_ARTICLE = false;
	public static int ArticleId = -1;
	public static boolean TO_MSG = false;
	public static boolean TO_THEME = false;
	public static boolean TO_DIFF_PART = false;
	public static boolean TO_MIJI = false;
	public static int circleId = -1;
	public static String TITLE;
	public static boolean TO_WQWZ_LIST = false;

	/**
	 * Holds the raw module key when it matches none of the known values.
	 */
	public static String module;
	public static long themeId = -1L;
	public static long contentId = -1L;
	@Override
	public void onBind(Context context, int errorCode, String appId,
			String userId, String channelId, String requestId) {
		TLog.e(TAG, "onBind:ErrorCode:" + errorCode + " , appId:" + appId + " ,userId:" + userId + " ,channelId:" + channelId + " ,requestId:" + requestId);
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> successTags, List<String> failTags, String requestId) {
		TLog.e(TAG, "onDelTags:code:" + errorCode + "," + successTags + "," + failTags
				+ "," + requestId);

	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		TLog.e(TAG, "onListTags:code:" + errorCode + "," + tags + ","
				+ requestId + ",");

	}

	@Override
	public void onMessage(Context context, String arg1, String arg2) {
		TLog.e(TAG, "onMessage: Msg1:" + arg1 + ",Msg" + arg2);
	}

	@Override
	public void onNotificationArrived(Context context, String arg1,
			String arg2, String arg3) {

	}

	@Override
	public void onNotificationClicked(final Context context, String title,
			String description, String customContentString) {
		TLog.e(TAG, "Arg1:" + title + " ,Arg2:" + description + " ,Arg3:"
				+ customContentString);
		// Only these four flags are cleared per click; TO_MIJI, TO_WQWZ_LIST and TO_DIFF_PART keep
		// values set by earlier clicks.
		TO_WQ = false;
		TO_ARTICLE = false;
		TO_THEME = false;
		TO_MSG = false;
		
		// With no custom content, no flags are set and the app still starts LoadingActivity.
		if (customContentString != null) {
			initPushMessage(customContentString);
		}

		Intent intent = new Intent();
		// NEW_TASK is required because the activity is started from the application context, not
		// from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
     // 开启一个新的Activity  

		intent.setClass(context.getApplicationContext(), LoadingActivity.class);
		context.getApplicationContext().startActivity(intent);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		TLog.e(TAG, "onSetTags：code : " + errorCode + "," + sucessTags + "," + failTags);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		TLog.e(TAG, "arg2 : " + errorCode + ",arg2" + requestId);
	}
	
	/**
	 * Malformed JSON is caught and printed, leaving the fields as they were; the launch still
	 * follows.
	 */
	private void initPushMessage(String message) {
		try {
			JSONObject json = new JSONObject(message);
			// A missing module becomes "" and so falls through to the final else, which sets
			// TO_DIFF_PART with an empty module.
			String key = json.optString("module", "");
			if (key.equals("weiquanwenzhang")) {
				ArticleId = json.optInt("articleId", -1);
				TO_ARTICLE = true;
			} else if (key.equals("weiquan")) {
				TO_WQ = true;
			} else if (key.equals("CIRCLE")) {
				TO_MIJI = true;
				circleId = json.optInt("circleId", -1);
				ArticleId = json.optInt("articleId", -1);
			} else if (key.equals("WQWZ")) {
				TO_WQWZ_LIST = true;
				circleId = json.optInt("circleId", -1);
				ArticleId = json.optInt("articleId", -1);
			} else if (key.equals("weigong")) {
				// Only type THEME sets anything; any other type under this module leaves every
				// field unchanged.
				String type = json.optString("type", "");
				if (type.equals("THEME")) {
					themeId = json.optLong("themeId", -1);
					contentId = json.optLong("contentId", -1);
					TITLE =  json.optString("title", "");
					TO_THEME = true;
				}
			} else if(key.equalsIgnoreCase("diwanghehun")){
				TO_MSG = true;
		    }else {
		    	TO_DIFF_PART = true;
		    	module = key;
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
