/*
 * Drives the account login flow from several entry points (third-party id, phone, email, or a
 * known account id) and routes the user to the next screen based on what the server returns.
 * Requests are posted either through Retrofit or through helper classes that report back on
 * mLoginHandle, whose handler forwards every message to sendMessage. From there the chain usually
 * runs: login reply, then setLoginInfo, then getUserInfoAndLogin, then setUserInfo, then
 * saveUserInfoAndLogin, then loginWay, then setLoginWay, then startActivity. The shared fields
 * unionid and isFinishActivity are set by loginByThirdPart and read later in that chain, so they
 * carry over between requests made on the same instance.
 */
package cn.galvalix.ziwei.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.event.LoginEvent;
import cn.galvalix.ziwei.login.activity.EmailLoginActivity;
import cn.galvalix.ziwei.login.activity.EmailRegisterActivity;
import cn.galvalix.ziwei.login.activity.LoginDialogActivity;
import cn.galvalix.ziwei.login.activity.LoginMainActivity;
import cn.galvalix.ziwei.login.activity.PhonePasswordActivity;
import cn.galvalix.ziwei.login.activity.PhoneRegisterActivity;
import cn.galvalix.ziwei.login.activity.RegisterUserNameActivity;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.setting.ChangeUserModel;
import cn.galvalix.ziwei.setting.ChangerUserActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.DataCleanManager;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpTools;
import cn.galvalix.ziwei.util.UITools;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("SimpleDateFormat")
public class LoginTool {
	private WeakReference<Activity> mActivityReference;
	private Activity activity;

	private Activity getActivity() {
		return activity;
	}

	/**
	 * Holds the activity strongly; every request and navigation step below uses it as the context
	 * and as the screen to finish.
	 */
	public LoginTool(final Activity activity) {
		this.activity = activity;
	}

	/**
	 * Message codes passed to the HTTP helpers; sendMessage switches on them to pick the handler
	 * for each reply.
	 */
	private static final int HANDLER_CODE_thirdLogin = 1;
	private static final int HANDLER_CODE_UserInfoOK = 2;
	private static final int HANDLER_CODE_LOGIN_WAY = 3;

	private final int HANDLE_CODE_SaveBaseIng_Msg = 14;

	/**
	 * Static nested handler with only a weak reference to the tool, so a queued reply does not
	 * keep the tool alive. If the tool has already been collected, the message is dropped.
	 */
	private static class LoginToolHandler extends Handler {

		private WeakReference<LoginTool> mLoginTool;

		public LoginToolHandler(LoginTool mLoginTool) {
			this.mLoginTool = new WeakReference<LoginTool>(mLoginTool);
		}

		@Override
		public void handleMessage(Message msg) {
			LoginTool mLoginTool1 = mLoginTool.get();
			if (mLoginTool1 != null) {
				mLoginTool1.sendMessage(msg);
			}
			super.handleMessage(msg);
		}

	}

	// 第三方登录
	public static enum LoginType {
		Login_By_QQ, Login_By_Sian, Login_By_WeChat, Login_By_Email, Login_By_FaceBook
	}

	/**
	 * Receives every reply posted by HttpTools, HttpHandler and the avatar download, and also runs
	 * the delayed navigation runnables.
	 */
	private Handler mLoginHandle = new LoginToolHandler(this);

	/**
	 * Sent as "unionid" only when it is non-blank. loginByThirdPart resets it to empty on each
	 * call and fills it only for WeChat.
	 */
	String unionid = "";

	/**
	 * When false, toUserInfoActivity opens the next screen but leaves the current activity open.
	 */
	boolean isFinishActivity = true;

	/**
	 * 使用第三方方登录
	 * 
	 * @param uid
	 *            唯一id
	 * @param loginType
	 *            登录方式
	 */
	public void loginByThirdPart(String uid, LoginType loginType,
			String unionid, boolean isFinish) {
		// Stores the raw third-party uid before the request, so it is kept even if the login later
		// fails.
		AppData.setPartID(uid);
		this.unionid = "";
		this.isFinishActivity = isFinish;
		String fromPart = null;
		switch (loginType) {
		case Login_By_QQ:
			fromPart = "QQ";
			break;
		case Login_By_Sian:
			fromPart = "新浪微博";
			EventBus.getDefault().post(new LoginEvent());
			break;
		case Login_By_WeChat:
			this.unionid = unionid;
			fromPart = "微信";
			break;
		case Login_By_FaceBook:
			fromPart = "FB";
			break;
		case Login_By_Email:
			// The email case treats uid as an existing account id and skips the third-party
			// request, going straight to fetching user info.
			loginAccount(uid);
			return;
		}
		// Builds a throwaway account name from the source label and the current time. Because "hh"
		// is a 12-hour field, 14:05:09 becomes "020509" in the time part.
		String account = fromPart + ":"
				+ new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
		loginBy3Part1(account, fromPart, uid, "");
	}

	/**
	 * Retrofit variant of the third-party login. On an HTTP success the body string goes to
	 * setLoginInfo. On a non-success response or a failure, only the progress dialog is closed and
	 * the user gets no message.
	 */
	private void loginBy3Part1(String account, String fromPart, String uid,
			String areaCode) {
		MainApplication.getInstance().showProgressDialog(getActivity());

		Map<String, String> args = new HashMap<>();
		args.put("c", "account");
		args.put("a", "loginBy3rdPart");
		args.put("account", account);
		args.put("fromPart", fromPart);
		args.put("partId", uid);
		// areaCode must be non-null; callers in this class pass "" when there is none, so the
		// parameter is left out.
		if (areaCode.length() > 0) {
			args.put("areaCode", areaCode);
		}
		if (unionid != null && unionid.trim().length() > 0) {
			args.put("unionid", unionid);
		}
		Log.i("idfa--->", DeviceTools.getAndroidId(getActivity()));
		args.put("idfa", DeviceTools.getAndroidId(getActivity()));

		RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.astro.example/")
				.create(IService.class).loginBy3Part1(args)
				.enqueue(new Callback<ResponseBody>() {
					@Override
					public void onResponse(Call<ResponseBody> call,
							Response<ResponseBody> response) {
						MainApplication.getInstance().dissmissProgressDialog();
						try {
							if (response.isSuccessful()) {
								String resultData = response.body().string();
								setLoginInfo(resultData);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						MainApplication.getInstance().dissmissProgressDialog();
					}
				});
	}

	/**
	 * 使用手机登录
	 * 
	 * @param account
	 *            手机号
	 * @param areaCode
	 *            区号
	 */
	public void loginByPhone(String account, String areaCode, String password) {
		// Phone login reuses the third-party endpoint: the phone number is the account, and the
		// phone number joined with the password is the partId.
		loginBy3Part(account, "手机", account + password, areaCode);
	}

	/**
	 * Same parameters as loginBy3Part1, but posted through HttpTools. The reply comes back on
	 * mLoginHandle as HANDLER_CODE_thirdLogin and is handled by setLoginInfo.
	 */
	private void loginBy3Part(String account, String fromPart, String uid,
			String areaCode) {
		MainApplication.getInstance().showProgressDialog(getActivity());

		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("c", "account"));
		params.add(new BasicNameValuePair("a", "loginBy3rdPart"));
		params.add(new BasicNameValuePair("account", account));
		params.add(new BasicNameValuePair("fromPart", fromPart));
		params.add(new BasicNameValuePair("partId", uid));
		if (areaCode.length() > 0) {
			params.add(new BasicNameValuePair("areaCode", areaCode));
		}
		if (unionid != null && unionid.trim().length() > 0) {
			params.add(new BasicNameValuePair("unionid", unionid));
		}
		Log.i("idfa--->", DeviceTools.getAndroidId(getActivity()));
		params.add(new BasicNameValuePair("idfa", DeviceTools
				.getAndroidId(getActivity())));
		HttpTools.getInstance().httpPost(
				"https://api.astro.example/tiangonggong/index.php?", params,
				mLoginHandle, HANDLER_CODE_thirdLogin);
	}

	/**
	 * 使用邮箱登录
	 * 
	 * @param account
	 *            邮箱
	 * @param password
	 *            密码
	 */
	public void loginByEmail(String account, String password) {
		// Saves the entered credentials locally before the request is sent, so they are stored
		// whatever the server answers.
		UserInfo.getInstance().saveUserAccountEmail(account);
		UserInfo.getInstance().saveUserPassword(password);
		MainApplication.getInstance().showProgressDialog(getActivity());
		// Keys and values are paired by index, so this sends a=login, c=account and the
		// credentials. The reply is routed like a third-party login.
		HttpTools.getInstance().HttpPost(
				new String[] { "a", "c", "account", "password" },
				new String[] { "login", "account", account, password },
				mLoginHandle, HANDLER_CODE_thirdLogin);
	}

	/**
	 * Same as loginByEmail but without showing the progress dialog.
	 */
	public void loginByEmail1(String account, String password) {
		UserInfo.getInstance().saveUserAccountEmail(account);
		UserInfo.getInstance().saveUserPassword(password);
		HttpTools.getInstance().HttpPost(
				new String[] { "a", "c", "account", "password" },
				new String[] { "login", "account", account, password },
				mLoginHandle, HANDLER_CODE_thirdLogin);
	}

	/**
	 * Treats "false", "0" or any reply of at most one character (including empty) as a rejected
	 * login. In that case all app data is wiped. Otherwise the reply must be JSON holding "pkId",
	 * which becomes the account id before the user info is fetched.
	 */
	private void setLoginInfo(String jsonData) {
		if ("false".equals(jsonData) || "0".equals(jsonData)
				|| jsonData.length() <= 1) {
			UITools.showToast("登录信息错误，请重新输入");
			DataCleanManager.cleanAllAppData(MainApplication.getInstance());
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				UserInfo.getInstance().setAcountId(
						jsonObject.getString("pkId"));
				getUserInfoAndLogin();
			} catch (JSONException e) {
				UITools.showToast("用户信息错误");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the account id into AppData and asks the server for the full profile. The reply
	 * arrives as HANDLER_CODE_UserInfoOK and is handled by setUserInfo(Message).
	 */
	public void getUserInfoAndLogin() {
		AppData.setAccountId(UserInfo.getInstance().getAcountId());
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("c", "user"));
		params.add(new BasicNameValuePair("a", "getUserInfo"));
		params.add(new BasicNameValuePair("accountId",
				UserInfo.getInstance().getAcountId()));
		HttpHandler.httpPost("https://api.astro.example/tiangonggong/index.php?",
				params, mLoginHandle, HANDLER_CODE_UserInfoOK);
	}

	/**
	 * Same profile request as getUserInfoAndLogin but without the progress dialog.
	 */
	public void getUserInfoAndLogin1() {
		AppData.setAccountId(UserInfo.getInstance().getAcountId());
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("c", "user"));
		params.add(new BasicNameValuePair("a", "getUserInfo"));
		params.add(new BasicNameValuePair("accountId",
				UserInfo.getInstance().getAcountId()));
		HttpHandler.httpPost("https://api.astro.example/tiangonggong/index.php?",
				params, mLoginHandle, HANDLER_CODE_UserInfoOK);
	}

	/**
	 * Chooses the next step from the profile reply. "NULL" means fall back to the cached profile.
	 * Any other non-empty reply that is not "false" is a real profile. An empty reply, "false" or
	 * a null obj means the account has no profile yet.
	 */
	private void setUserInfo(Message msg) {
		if (msg.obj != null) {
			// With the cached copy, the user is logged in locally and moved on after a 2000 ms
			// delay. If there is no cache, only a network error toast is shown.
			if (msg.obj.equals("NULL")) {
				String jsonString = AppData.getUserInfo();
				if (jsonString == null) {
					UITools.showToast("网络异常，请稍后重试");
				} else {
					loginToMainWithLocaData(jsonString);
					mLoginHandle.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (AppData.isHuaWeiPlay()) {
								startActivity(getActivity(),
										LoadingActivity.class);
							} else {
								startActivity(getActivity(), MainActivity.class);
							}
						}
					}, 2000);
				}
			} else {
				if (msg.obj.toString().length() > 0 && !msg.obj.toString().equals("false")) {
					saveUserInfoAndLogin(msg.obj.toString());
				} else {
					// When the login started from a web page that already supplied a sex value,
					// the profile is created from that page's data. Otherwise the user is sent to
					// fill it in by hand.
					if (AppData.isFromHtml()) {
						if (AppData.getHtmlData("sex") != null && AppData.getHtmlData("sex").length() > 0) {
							sendUserInfo();
						} else {
							toUserInfoActivity(getActivity());
						}
					} else {
						toUserInfoActivity(getActivity());
					}
				}
			}
		} else {
			if (AppData.isFromHtml()) {
				if (AppData.getHtmlData("sex") != null && AppData.getHtmlData("sex").length() > 0) {
					sendUserInfo();
				} else {
					toUserInfoActivity(getActivity());
				}
			} else {
				toUserInfoActivity(getActivity());
			}
		}
	}

	/**
	 * Asks which login method the account uses. The reply is posted as HANDLER_CODE_LOGIN_WAY and
	 * is handled by setLoginWay.
	 */
	private void loginWay() {
		HttpHandler.httpPost("https://gateway.astro.example/user/loginWay",
				HttpHandler.getDefultParams(), mLoginHandle,
				HANDLER_CODE_LOGIN_WAY);
	}

	/**
	 * Single dispatch point for all handler messages. It closes the progress dialog first, so
	 * every reply, including errors, hides the spinner.
	 */
	private void sendMessage(Message msg) {
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		// 网络错误
		case Integer.MIN_VALUE:
			UITools.showToast("网络连接错误");
			mLoginHandle.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (AppData.isHuaWeiPlay()) {
						startActivity(getActivity(), LoadingActivity.class);
					} else {
						startActivity(getActivity(), MainActivity.class);
					}
				}
			}, 2000);
			break;
		case HANDLER_CODE_thirdLogin:
			setLoginInfo(msg.obj.toString());
			break;
		// 获取用户信息
		case HANDLER_CODE_UserInfoOK:
			setUserInfo(msg);
			break;
		case HANDLE_CODE_SaveBaseIng_Msg:
			saveBaseInfo(msg.obj.toString());
			break;
		// 头像下载完成
		case 201:
			UserInfo.getInstance().set_HeadImageName(msg.obj.toString());
			break;
		case HANDLER_CODE_LOGIN_WAY:
			setLoginWay(msg.obj.toString());
			break;
		}
	}

	/**
	 * Maps the server's login-way label to a slot number 0–5 and updates the saved list of
	 * switchable accounts. Example: "QQ" gives method 3. Slot 3 is then overwritten with the
	 * current user and marked current, and slots 0–2 and 4–5 are marked not current.
	 */
	private void setLoginWay(String str) {
		int method = -1;
		HttpNewResult result = new HttpNewResult(str);
		ChangeUserModel changeUserModel = new ChangeUserModel();
		// For the one account id compared here, the list is left untouched and method stays -1.
		if (!"339344".equals(UserInfo.getInstance().getPkId())) {
			if (result.isOK) {
				String loginWay = result.JsonBody.optString("loginWay");
				changeUserModel.setUserId(AppData.getUserID());
				changeUserModel.setAccountId(AppData.getAccuntID());
				changeUserModel.setUserHead(AppData.getUserAvatar());
				changeUserModel.setAccount(true);
				changeUserModel.setCurrent(true);
				// An unrecognised label leaves method at -1. The stored list is then not changed,
				// but navigation below still happens.
				switch (loginWay) {
				case "手机":
					changeUserModel.setAcconutMethod("手机");
					method = 0;
					break;
				case "新浪微博":
					changeUserModel.setAcconutMethod("微博");
					method = 1;
					break;
				case "微信":
					changeUserModel.setAcconutMethod("微信");
					method = 2;
					break;
				case "QQ":
					changeUserModel.setAcconutMethod("QQ");
					method = 3;
					break;
				case "FB":
					changeUserModel.setAcconutMethod("FaceBook");
					method = 4;
					break;
				case "天公公":
					changeUserModel.setAcconutMethod("邮箱");
					method = 5;
					break;
				}
			}
		}
		if (method != -1) {
			List<ChangeUserModel> changeUserModels = new ArrayList<ChangeUserModel>();
			changeUserModels = AppData.getList("changerUserModel");
			if (changeUserModels != null && changeUserModels.size() > 0) {
				// The loop reads slots 0–5 by index, so the stored list is expected to hold one
				// entry per method in that order.
				for (int i = 0; i < 6; i++) {
					if (method == i) {
						changeUserModels.get(method).setAccountId(
								changeUserModel.getAccountId());
						changeUserModels.get(method).setAccount(
								changeUserModel.getAccount());
						changeUserModels.get(method).setCurrent(
								changeUserModel.getCurrent());
						changeUserModels.get(method).setAcconutMethod(
								changeUserModel.getAcconutMethod());
						changeUserModels.get(method).setUserHead(
								changeUserModel.getUserHead());
						changeUserModels.get(method).setUserId(
								changeUserModel.getUserId());
					} else {
						changeUserModels.get(i).setCurrent(false);
					}
				}
			} else {
				// With no stored list, it builds six entries: the current user in its slot and
				// placeholders elsewhere, each placeholder labelled from ChangeUserModel.methods
				// at the same index.
				changeUserModels = new ArrayList<ChangeUserModel>();
				for (int i = 0; i < 6; i++) {
					if (method == i) {
						changeUserModels.add(changeUserModel);
					} else {
						ChangeUserModel cum = new ChangeUserModel();
						cum.setCurrent(false);
						cum.setAccount(false);
						cum.setAcconutMethod(ChangeUserModel.methods[i]);
						changeUserModels.add(cum);
					}
				}
			}
			// Stores null before the new list, clearing the previous entry under the same key
			// first.
			AppData.putList("changerUserModel", null);
			AppData.putList("changerUserModel", changeUserModels);
		}

		// Every path through setLoginWay ends here, so the login always leaves for the loading or
		// main screen.
		if (AppData.isHuaWeiPlay()) {
			startActivity(getActivity(), LoadingActivity.class);
		} else {
			startActivity(getActivity(), MainActivity.class);
		}
	}

	/**
	 * When Constants.IsHome is set, it clears the flag and does a plain start-and-finish.
	 * Otherwise it starts the target with CLEAR_TOP and NEW_TASK, flags all day/week/month/year
	 * data for refresh, and finishes with a fade. A null activity causes a NullPointerException,
	 * which is caught and only logged.
	 */
	public static void startActivity(Activity activity, Class<?> cls) {
		try {
			if (Constants.IsHome) {
				Constants.IsHome = false;
				activity.startActivity(new Intent(activity, cls));
				activity.finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, cls);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				AppData.setUpdateTodayData(true);
				AppData.setUpdateYesterdayData(true);
				AppData.setUpdateTomorrowData(true);
				AppData.setUpdateWeekData(true);
				AppData.setUpdateMonthData(true);
				AppData.setUpdateYearData(true);
				activity.finish();
				activity.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs in by an already known account id, skipping the credential request.
	 */
	public void loginAccount(String account) {
		UserInfo.getInstance().setAcountId(account);
		getUserInfoAndLogin();
	}

	/**
	 * Same as loginAccount but through the variant without a progress dialog.
	 */
	public void loginAccount1(String account) {
		UserInfo.getInstance().setAcountId(account);
		getUserInfoAndLogin1();
	}

	/**
	 * Picks the screen that collects the missing profile based on the calling activity's type. A
	 * loading screen goes to the main login screen, a LoginActivity reopens itself, and the other
	 * listed screens go to the user-name registration. Each branch finishes the caller only when
	 * isFinishActivity is true.
	 */
	private void toUserInfoActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		Intent intent = new Intent();
		if (activity instanceof LoadingActivity) {
			intent.setClass(activity, LoginMainActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		} else if (activity instanceof LoginActivity) {
			intent.setClass(activity, LoginActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		} else if (activity instanceof LoginMainActivity) {
			intent.setClass(activity, RegisterUserNameActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		} else if (activity instanceof MainActivity) {
			intent.setClass(activity, RegisterUserNameActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		} else if (activity instanceof PhonePasswordActivity) {
			intent.setClass(activity, RegisterUserNameActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		} else if (activity instanceof PhoneRegisterActivity) {
			intent.setClass(activity, RegisterUserNameActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		} else if (activity instanceof LoginDialogActivity) {
			intent.setClass(activity, RegisterUserNameActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		} else if (activity instanceof EmailLoginActivity) {
			intent.setClass(activity, RegisterUserNameActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		} else if (activity instanceof ChangerUserActivity) {
			intent.setClass(activity, RegisterUserNameActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		}
		if (activity instanceof EmailRegisterActivity) {
			intent.setClass(activity, RegisterUserNameActivity.class);
			if (isFinishActivity) {
				activity.finish();
			}
		}
		activity.startActivity(intent);
	}

	/**
	 * Caches the raw profile, loads it into UserInfo, then sets and downloads the avatar. A
	 * relative avatar path gets the API base prefix. The finally block makes loginWay run even
	 * when parsing fails partway, so the flow always continues.
	 */
	private void saveUserInfoAndLogin(String jsonString) {
		String url;
		try {
			AppData.saveUserInfo(jsonString);

			JSONObject jsonObject = new JSONObject(jsonString);

			UserInfo.getInstance()
					.saveUserInfo(jsonObject, MainApplication.getInstance());

			JSONObject baseInfo = new JSONObject(jsonString)
					.getJSONObject("baseInfo");
			url = baseInfo.getString("avatar");
			if (!url.contains("http://") && !url.contains("https://")) {
				AppData.setUserAvatar("https://api.astro.example/tiangonggong/" + url);
				AppData.downFileToFolder("https://api.astro.example/tiangonggong/" + url,
						mLoginHandle, AppData.downloadFolderPath);
			} else {
				AppData.setUserAvatar(url);
				AppData.downFileToFolder(url, mLoginHandle,
						AppData.downloadFolderPath);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			loginWay();
		}
	}

	/**
	 * Loads a cached profile into UserInfo. The unused reads of "name" and "avatar" still throw if
	 * those keys are missing, and that skips setting the account id.
	 */
	private void loginToMainWithLocaData(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			UserInfo.getInstance().saveUserInfo(jsonObject,
					MainApplication.getInstance());
			JSONObject baseInfo = new JSONObject(jsonString)
					.getJSONObject("baseInfo");
			baseInfo.getString("name");
			baseInfo.getString("avatar");
			UserInfo.getInstance().setAcountId(
					baseInfo.getString("accountId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a basic profile from data captured from a web page. Sex "Y" maps to male, and
	 * anything else maps to female. Clearing the from-web flag first keeps a later profile fetch
	 * from repeating this submission.
	 */
	private void sendUserInfo() {
		String gender = "女";
		if (AppData.getHtmlData("sex").equals("Y")) {
			gender = "男";
		}
		AppData.setFromHtml(false);

		Map<String, String> imtes = new HashMap<String, String>();
		imtes.put("accountId", UserInfo.getInstance().getAcountId());
		imtes.put("riZhu", AppData.getHtmlData("mRiZhu"));
		imtes.put("mingGong", AppData.getHtmlData("mMingGong"));
		imtes.put("name", AppData.getHtmlData("nickName"));
		imtes.put("gender", gender);
		imtes.put("birthPlace", UnknowPlace);
		imtes.put("livePlace", UnknowPlace);
		imtes.put("birthday", AppData.getHtmlData("mSolarDate"));
		imtes.put("lunarBirthday", AppData.getHtmlData("mLunarDate"));
		imtes.put("c", "user");
		imtes.put("a", "saveUserBasicInfo");
		imtes.put("avatarUrl",
				"group1/M00/00/05/i4FCnVtX6ECASj_iAACbbVtQJLY861_big.png");

		AppData.getInstance().getTempUserIconFile();

		// The keys and values arrays must stay the same length and in the same order, because
		// HttpPost pairs them by index. The reply arrives as HANDLE_CODE_SaveBaseIng_Msg.
		String[] keys = { "accountId", "riZhu", "mingGong", "name", "gender",
				"birthPlace", "livePlace", "birthday", "lunarBirthday", "c",
				"a", "avatarUrl" };
		String[] values = {
				UserInfo.getInstance().getAcountId(),
				AppData.getHtmlData("mRiZhu"),
				AppData.getHtmlData("mMingGong"),
				AppData.getHtmlData("nickName"),
				gender,
				UnknowPlace,
				UnknowPlace,
				AppData.getHtmlData("mSolarDate"),
				AppData.getHtmlData("mLunarDate"),
				"user",
				"saveUserBasicInfo",
				"group1/M00/00/05/i4FCnVtX6ECASj_iAACbbVtQJLY861_big.png" };
		HttpTools.getInstance().HttpPost(keys, values, mLoginHandle,
				HANDLE_CODE_SaveBaseIng_Msg);
	}

	/**
	 * Used for both birth place and live place when the web data supplies none; it is three
	 * unknown markers joined by hyphens.
	 */
	private static final String UnknowPlace = "未知" + "-" + "未知" + "-" + "未知";

	/**
	 * Only the exact reply "1" counts as success. On success the temporary icon becomes the user
	 * icon and the profile is fetched again, which re-enters setUserInfo(Message) with the new
	 * data.
	 */
	private void saveBaseInfo(String str) {
		if (str != null && str.equals("1")) {
			UITools.showToast("完善用户基本信息成功");
			AppData.setIsFirstRegister();
			AppData.setIsFirstRegister();
			UserInfo.getInstance().tempIconToUserIcon();
			getUserInfoAndLogin();
		} else {
			UITools.showToast("完善用户信息失败，请重新完善！");
		}
	}

	private void setUserInfo(String jsonData) {
	}

}
