/*
 * Handles push broadcasts from the JPush SDK, mainly to send a tapped notification to a screen.
 * onReceive logs every broadcast through printBundle, and that call also resets the static jump
 * fields and refills them from the EXTRA JSON before the action is checked. Only the
 * NOTIFICATION_OPENED action uses those fields, picking an activity by the module value, while the
 * other actions read and log their own extras. Exceptions thrown during handling stop inside
 * onReceive and do not leave it.
 */
package cn.galvalix.ziwei.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.contact.MineMsgListActivity;
import cn.galvalix.ziwei.culture.CultureDetailActivity;
import cn.galvalix.ziwei.jieming.activity.BatchYearActivity;
import cn.galvalix.ziwei.login.LoadingActivity;
import cn.galvalix.ziwei.msg.MessageActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";
	/**
	 * Jump parameters parsed from the current broadcast's EXTRA; they are static so the static
	 * printBundle can write them, and each stays "" until EXTRA supplies a value.
	 */
	private static String module = ""; //根据module更改
	private static String articleUrl = "";//地址
	private static String year = "";//流年
	private static String titleType = "";//分享
	private static String sharePic = "";//分享
	private static String title = "";//分享
	private static String articleId = "";//分享


	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			// printBundle must run here, before the action checks, because it fills module and the
			// other jump fields that the NOTIFICATION_OPENED branch reads.
			Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				processCustomMessage(context, bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
				Intent postIntent = null;

				// module picks the target; for example EXTRA {"module":"ARTICLE","articleId":"12"}
				// opens CultureDetailActivity with id "12" and "" for the fields it lacks, while
				// an empty, missing or malformed EXTRA leaves module at "" and falls to the
				// default branch.
				switch (module){
					case "KPXMJ" :
						postIntent = new Intent(context, MessageActivity.class);
						postIntent.putExtra("MSGType",21);
						break;
					case "DWHH" :
						postIntent = new Intent(context, MineMsgListActivity.class);
						break;
					case "NSJLR" :
					// Both codes share one branch and pass the parsed year through.
					case "NSJLY" :
						postIntent = new Intent(context, BatchYearActivity.class);
						postIntent.putExtra("year",year);
						break;
					case "ARTICLE" :
						postIntent = new Intent(context, CultureDetailActivity.class);
						postIntent.putExtra("url",articleUrl);
						postIntent.putExtra("title",titleType);
						postIntent.putExtra("sharePic",sharePic);
						postIntent.putExtra("shareTitle",title);
						postIntent.putExtra("id",articleId);
						postIntent.putExtra("backHome",true);
						postIntent.putExtra("position",-1);
						break;
					case "MEDITATION" :
						postIntent = new Intent(context, QifuHtmlActivity.class);
						postIntent.putExtra("webType","mingxiang");
						// The page address carries the current user's id from UserInfo and the app
						// version from AppData, both read at tap time.
						postIntent.putExtra("url","https://service.example/web-mingxiang/index.html?userId="+UserInfo.getInstance().getPkId()+"&version="+AppData.getVersion()+"&client=A&statusBarHeight=30");
						break;
					default:
						// Unknown modules start LoadingActivity and copy all of the original
						// extras onto it.
						postIntent = new Intent(context, LoadingActivity.class);
						postIntent.putExtras(bundle);

				}
				//打开自定义的Activity
				
				postIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				// startActivity from a receiver's non-Activity context needs
				// FLAG_ACTIVITY_NEW_TASK, set above; CLEAR_TOP drops any activities above an
				// existing instance of the target.
				context.startActivity(postIntent);
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// The connection state reads as false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){

		}

	}

	// 打印所有的 intent extra 数据，并从 Extra 中读取跳转参数
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The jump fields are reset before iterating, so a message without EXTRA cannot reuse
		// values from an earlier message.
		module = "";
		articleUrl = "";
		year = "";
		titleType = "";
		sharePic = "";
		title = "";
		articleId = "";
		// Typed getters are used for the two keys whose types are known, and every other key goes
		// through the generic get.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					// An empty EXTRA leaves the jump fields at their reset values.
					continue;
				}

				try {
					// If the JSON does not parse, the constructor throws before any field is set,
					// so all jump fields keep their reset values.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Each JSON entry is logged under the outer EXTRA key and then matched
						// against the seven recognised names; other names are only logged.
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");

						if(myKey.equals("module")){
							module = json.optString(myKey);
						} else if(myKey.equals("articleId")){
							articleId = json.optString(myKey);
						}else if(myKey.equals("articleUrl")){
							articleUrl = json.optString(myKey);
						}else if(myKey.equals("titleType")){
							titleType = json.optString(myKey);
						}else if(myKey.equals("title")){
							title = json.optString(myKey);
						}else if(myKey.equals("sharePic")){
							sharePic = json.optString(myKey);
						}else if(myKey.equals("year")){
							year = json.optString(myKey);
						}
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
