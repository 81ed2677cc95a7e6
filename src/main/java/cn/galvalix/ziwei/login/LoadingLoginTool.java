/*
 * Runs the app's sign-in flow as a chain of asynchronous POST requests whose replies all come back
 * through one Handler. Each request carries mLoginHandle and a code; LoginToolHandler forwards
 * each reply to sendMessage, which closes the progress dialog and dispatches on msg.what. A login
 * reply reaches setLoginInfo, which stores the account id and calls getUserInfoAndLogin. The
 * user-info reply then goes one of three ways: it is saved and followed by the login-way query
 * that opens MainActivity; it falls back to cached data; or it leads to profile completion through
 * sendUserInfo or toUserInfoActivity. Shared state lives in the UserInfo and AppData singletons
 * and in the unionid and isFinishActivity fields, which each login call sets before its request.
 */
package cn.galvalix.ziwei.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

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

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SimpleDateFormat is built with the default locale in loginByThirdPart, and this annotation
 * silences the lint warning about that.
 */
@SuppressLint("SimpleDateFormat")
public class LoadingLoginTool {


    /**
     * Holds the tool only weakly, so a reply still in the queue does not keep the tool reachable.
     * It is built without a Looper argument, so it binds to the thread that creates the tool,
     * which must therefore have a Looper.
     */
    private static class LoginToolHandler extends Handler {

        private WeakReference<LoadingLoginTool> mLoginTool;

        public LoginToolHandler(LoadingLoginTool tool) {
            mLoginTool = new WeakReference<LoadingLoginTool>(tool);
        }

        @Override
        public void handleMessage(Message msg) {

            // If the tool has already been collected, the reply is dropped and sendMessage,
            // including its dialog dismissal, never runs.
            LoadingLoginTool tool = mLoginTool.get();

            if (tool != null) {
                tool.sendMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * These values travel as msg.what through the HTTP helpers and come back to sendMessage. They
     * must stay distinct from 14, 201 and Integer.MIN_VALUE, which sendMessage also handles.
     */
    private final static int HANDLER_CODE_thirdLogin = 1;
    private final static int HANDLER_CODE_UserInfoOK = 2;
    private final static int HANDLER_CODE_LOGIN_WAY = 3;
    /**
     * Sent by sendUserInfo as both birthPlace and livePlace, because that path has no place data.
     */
    private final static String UnknowPlace = "未知-未知-未知";
    private WeakReference<Activity> mActivityReference;
    /**
     * Created during field initialisation, so it lives on the constructing thread. Every request
     * and delayed navigation in this class posts through it.
     */
    private Handler mLoginHandle = new LoginToolHandler(this);
    /**
     * A strong reference. All navigation and progress dialogs use this activity, even after the
     * request that needed it has finished.
     */
    private Activity activity;
    /**
     * Set only for WeChat in loginByThirdPart and cleared there for every other type. loginBy3Part
     * sends it only when it is not blank.
     */
    String unionid = "";

    public LoadingLoginTool(Activity activity) {
        this.activity = activity;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Decides whether toUserInfoActivity finishes the current activity. It starts as true and is
     * overwritten by every loginByThirdPart call.
     */
    boolean isFinishActivity = true;

    /**
     * 启动第三方登录
     *
     * @param uid
     * @param type
     * @param unionid
     */
    public void loginByThirdPart(String uid, LoginType type, String unionid, boolean isFinishActivity) {
        // The part id is stored before the switch runs, so the email case stores it too.
        AppData.setPartID(uid);
        // Cleared first so that a unionid from an earlier WeChat login is not sent with a QQ, Sina
        // or Facebook login.
        this.unionid = "";
        this.isFinishActivity = isFinishActivity;
        String typeStr = null;
        switch (type) {
            case Login_By_QQ:
                typeStr = "QQ";
                break;
            case Login_By_Sian:
                typeStr = "新浪微博";
                // The event is posted at once, before the server has answered the login request.
                EventBus.getDefault().post(new LoginEvent());
                break;
            case Login_By_WeChat:
                this.unionid = unionid;
                typeStr = "微信";
                break;
            case Login_By_FaceBook:
                typeStr = "FB";
                break;
            case Login_By_Email:
                // For email, uid is treated as the account id. The third-party request is skipped
                // and the flow goes straight to the user-info fetch.
                loginAccount(uid);
                return;
        }

        // Builds the account name from the type label, a colon and the current time in
        // yyyyMMddhhmmss form, so two logins in the same second get the same name.
        String mName = typeStr + ":" + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
        loginBy3Part(mName, typeStr, uid, "");
    }

    /**
     * 用户手机登录
     *
     * @param tel
     * @param areaCode
     * @param pwd
     */
    public void loginByPhone(String tel, String areaCode, String pwd) {
        // Reuses the third-party endpoint. The phone number is the account, the phone label is the
        // source, the number joined with the password is the partId, and the area code is passed
        // on.
        loginBy3Part(tel, "手机", tel + pwd, areaCode);
    }

    /**
     * 启动其它方式登录
     *
     * @param name 名称
     * @param from 来源
     * @param uid  登录标识
     */
    private void loginBy3Part(final String name, final String from, final String uid, String areaCode) {
        // The dialog stays up until sendMessage dismisses it, which happens for every reply code.
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("c", "account"));
        params.add(new BasicNameValuePair("a", "loginBy3rdPart"));
        params.add(new BasicNameValuePair("account", name));
        params.add(new BasicNameValuePair("fromPart", from));
        params.add(new BasicNameValuePair("partId", uid));
        // areaCode must be non-null because length() is called on it. Third-party logins pass an
        // empty string, so no areaCode parameter is sent for them.
        if (areaCode.length() > 0) {
            params.add(new BasicNameValuePair("areaCode", areaCode));
        }

        if (unionid != null && unionid.trim().length() > 0) {
            params.add(new BasicNameValuePair("unionid", unionid));
        }
        Log.i("idfa--->", DeviceTools.getAndroidId(getActivity()));
        // The Android ID is sent under the key idfa, and the line above logs that same value.
        params.add(new BasicNameValuePair("idfa", DeviceTools.getAndroidId(getActivity())));
        // The reply comes back as HANDLER_CODE_thirdLogin and is handled by setLoginInfo.
        HttpTools.getInstance().httpPost("https://api.example/tiangonggong/index.php?", params,
                mLoginHandle, HANDLER_CODE_thirdLogin);
    }

    /**
     * The email and password are stored in UserInfo before the request, whatever the result. The
     * reply shares the third-party code, so both flows end in setLoginInfo.
     */
    public void loginByEmail(String account, String pwd) {
        UserInfo.getInstance().saveUserAccountEmail(account);
        UserInfo.getInstance().saveUserPassword(pwd);
        MainApplication.getInstance().showProgressDialog(getActivity());
        // keys and values are parallel arrays: keys[i] is sent with values[i], so both must keep
        // the same order and length.
        String keys[] = new String[]{"a", "c", "account", "password"};
        String values[] = new String[]{"login", "account", account, pwd};
        HttpTools.getInstance().HttpPost(keys, values, mLoginHandle, HANDLER_CODE_thirdLogin);
    }

    /**
     * 不显示进度条
     *
     * @param account
     * @param pwd
     */
    public void loginByEmail1(String account, String pwd) {
        // Same request as loginByEmail but without showing a dialog. sendMessage still calls
        // dismiss when the reply arrives.
        UserInfo.getInstance().saveUserAccountEmail(account);
        UserInfo.getInstance().saveUserPassword(pwd);
        String keys[] = new String[]{"a", "c", "account", "password"};
        String values[] = new String[]{"login", "account", account, pwd};
        HttpTools.getInstance().HttpPost(keys, values, mLoginHandle, HANDLER_CODE_thirdLogin);
    }

    private void setLoginInfo(String str) {
        // A reply of "false", "0" or anything shorter than two characters counts as a failed
        // login. It also wipes all app data, so the stored email and password are lost as well.
        if ("false".equals(str) || "0".equals(str) || str.length() <= 1) {
            UITools.showToast("登录信息错误，请重新输入");
            DataCleanManager.cleanAllAppData(MainApplication.getInstance());
            return;
        }

        try {
            // A success reply must be a JSON object with pkId. A missing key raises JSONException,
            // shows a toast and stops the chain.
            JSONObject jObject = new JSONObject(str);
            UserInfo.getInstance().setAcountId(jObject.getString("pkId"));
            // 把登录信息存起来了，
            getUserInfoAndLogin();
        } catch (JSONException e) {
            UITools.showToast("用户信息错误");
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息和activity
     */
    public void getUserInfoAndLogin() {
        // Copies the account id into AppData before the request. The reply returns as
        // HANDLER_CODE_UserInfoOK and goes to setUserInfo.
        AppData.setAccountId(UserInfo.getInstance().getAcountId());
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("c", "user"));
        params.add(new BasicNameValuePair("a", "getUserInfo"));
        params.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
        HttpHandler.httpPost("https://api.example/tiangonggong/index.php?", params, mLoginHandle,
                HANDLER_CODE_UserInfoOK);
    }

    /**
     * 获取用户信息和activity
     */
    public void getUserInfoAndLogin1() {
        // Same request as getUserInfoAndLogin but without a progress dialog.
        AppData.setAccountId(UserInfo.getInstance().getAcountId());
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("c", "user"));
        params.add(new BasicNameValuePair("a", "getUserInfo"));
        params.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
        HttpHandler.httpPost("https://api.example/tiangonggong/index.php?", params, mLoginHandle,
                HANDLER_CODE_UserInfoOK);
    }

    /**
     * 处理用户信息,完善默认用户信息
     *
     * @param msg
     */
    private void setUserInfo(Message msg) {
        // A null reply skips the "NULL" check and goes straight to the profile-completion choice
        // below.
        if (msg.obj != null) {

            // The literal "NULL" marks a failed fetch. Cached JSON saved earlier by
            // saveUserInfoAndLogin is used in its place.
            if (msg.obj.equals("NULL")) {// 用户信息获取失败,
                // 本地获取
                String userInfo = AppData.getUserInfo();
                if (userInfo == null) {
                    UITools.showToast("网络异常，请稍后重试");
                } else {
                    loginToMainWithLocaData(userInfo);
                    // Opens MainActivity 2000 ms later through the handler, so the restore above
                    // has finished before navigation.
                    mLoginHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(getActivity(), MainActivity.class);
                        }
                    }, 2000);
                }
            } else {
                // A non-empty reply other than "false" is full user info. Otherwise the code
                // submits a profile built from the web flow if a sex value is present, or else
                // opens the profile-completion screen.
                if (msg.obj.toString().length() > 0 && !msg.obj.toString().equals("false")) {
                    saveUserInfoAndLogin(msg.obj.toString());
                } else if (AppData.isFromHtml() && AppData.getHtmlData("sex") != null
                        && AppData.getHtmlData("sex").length() > 0) {
                    sendUserInfo();
                } else {
                    toUserInfoActivity(getActivity());
                }
            }

        } else {
            // Uses the same choice as the empty-reply branch above: send the web-flow profile if a
            // sex value is set, else open the completion screen.
            if (AppData.isFromHtml() && AppData.getHtmlData("sex") != null
                    && AppData.getHtmlData("sex").length() > 0) {
                sendUserInfo();
            } else {
                toUserInfoActivity(getActivity());
            }
        }
    }

    private void loginWay() {
        // The reply returns as HANDLER_CODE_LOGIN_WAY and is handled by setLoginWay, which always
        // ends by opening MainActivity.
        HttpHandler.httpPost("https://gateway.example/user/loginWay", HttpHandler.getDefultParams(),
                mLoginHandle, HANDLER_CODE_LOGIN_WAY);
    }

    /**
     * The reply code for the profile save sent by sendUserInfo, handled by saveBaseInfo.
     */
    private final int HANDLE_CODE_SaveBaseIng_Msg = 14;

    // 处理异步加载
    private void sendMessage(Message msg) {
        // 关闭进度条
        MainApplication.getInstance().dissmissProgressDialog();
        // The dialog is dismissed before this switch, so it closes even for codes that no case
        // handles.
        switch (msg.what) {
            case HANDLER_CODE_LOGIN_WAY:
                // These cases call toString on msg.obj, so their replies must carry a non-null
                // object.
                setLoginWay(msg.obj.toString());
                break;
            case HANDLER_CODE_thirdLogin:
                setLoginInfo(msg.obj.toString());
                break;
            case HANDLER_CODE_UserInfoOK:// 用户信息获取成功,自动登录
                setUserInfo(msg);
                break;
            // Sent back by downFileToFolder from saveUserInfoAndLogin. obj is stored as the head
            // image name.
            case 201:// 头像下载完成
                UserInfo.getInstance().set_HeadImageName(msg.obj.toString());
                break;
            // Used for a network failure: a toast is shown and MainActivity opens 2000 ms later
            // anyway.
            case Integer.MIN_VALUE:
                // 网络异常,稍后跳转到主界面
                UITools.showToast("网络连接错误");
                mLoginHandle.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        startActivity(getActivity(), MainActivity.class);
                    }
                }, 2000);
                break;
            // As the last case it needs no break.
            case HANDLE_CODE_SaveBaseIng_Msg:
                saveBaseInfo(msg.obj.toString());
        }
    }

    /**
     * Records which login method the current account uses within a six-slot account-switch list.
     * The reply must be OK and the current pkId must differ from the literal checked below. The
     * loginWay label then picks a slot index from 0 to 5 and fills a model marked as the current
     * account. Any other outcome leaves index at -1, and the list is not touched.
     */
    private void setLoginWay(String string) {
        ChangeUserModel changeUserModel = new ChangeUserModel();
        int index = -1;
        HttpNewResult hr = new HttpNewResult(string);
        if (!"339344".equals(UserInfo.getInstance().getPkId()) && hr.isOK) {
            String way = hr.JsonBody.optString("loginWay");
            changeUserModel.setUserId(AppData.getUserID());
            changeUserModel.setAccountId(AppData.getAccuntID());
            changeUserModel.setUserHead(AppData.getUserAvatar());
            changeUserModel.setAccount(true);
            changeUserModel.setCurrent(true);
            // optString returns an empty string rather than null for a missing key, so an absent
            // or unknown label matches no case. For example, "QQ" gives index 3 and "新浪微博" gives
            // index 1 with the method stored as "微博".
            switch (way) {
                case "手机":
                    index = 0;
                    changeUserModel.setAcconutMethod("手机");
                    break;
                case "新浪微博":
                    index = 1;
                    changeUserModel.setAcconutMethod("微博");
                    break;
                case "微信":
                    index = 2;
                    changeUserModel.setAcconutMethod("微信");
                    break;
                case "QQ":
                    index = 3;
                    changeUserModel.setAcconutMethod("QQ");
                    break;
                case "FB":
                    index = 4;
                    changeUserModel.setAcconutMethod("FaceBook");
                    break;
                case "天公公":
                    index = 5;
                    changeUserModel.setAcconutMethod("邮箱");
                    break;

            }
        }
        if (index != -1) {
            List<ChangeUserModel> changeUserModels = new ArrayList<ChangeUserModel>();
            // The loop below indexes slots 0 to 5, so a non-empty stored list must hold at least
            // six entries.
            changeUserModels = AppData.getList("changerUserModel");
            if (changeUserModels != null && changeUserModels.size() > 0) {
                // Copies the new model's fields into its own slot and marks every other slot as
                // not current, which leaves exactly one current account.
                for (int i = 0; i < 6; i++) {
                    if (index == i) {
                        changeUserModels.get(index).setAccountId(changeUserModel.getAccountId());
                        changeUserModels.get(index).setAccount(changeUserModel.getAccount());
                        changeUserModels.get(index).setCurrent(changeUserModel.getCurrent());
                        changeUserModels.get(index).setAcconutMethod(changeUserModel.getAcconutMethod());
                        changeUserModels.get(index).setUserHead(changeUserModel.getUserHead());
                        changeUserModels.get(index).setUserId(changeUserModel.getUserId());
                        continue;
                    }
                    changeUserModels.get(i).setCurrent(false);
                }
            } else {
                // With no stored list, builds six slots. The chosen slot gets the new model; the
                // others are placeholders that take their method name from
                // ChangeUserModel.methods[i], so that array needs at least six entries.
                changeUserModels = new ArrayList<ChangeUserModel>();
                for (int i = 0; i < 6; i++) {
                    if (index == i) {
                        changeUserModels.add(changeUserModel);
                    } else {
                        ChangeUserModel temp = new ChangeUserModel();
                        temp.setCurrent(false);
                        temp.setAccount(false);
                        temp.setAcconutMethod(ChangeUserModel.methods[i]);
                        changeUserModels.add(temp);
                    }
                }
            }
            // The key is written as null first and then with the new list.
            AppData.putList("changerUserModel", null);
            AppData.putList("changerUserModel", changeUserModels);
        }
        startActivity(getActivity(), MainActivity.class);
    }

    // 执行activity跳转
    public static void startActivity(Activity activity, Class<?> clazz) {
        try {
            if (Constants.IsHome) {
                Constants.IsHome = false;
                activity.startActivity(new Intent(activity, clazz));
                activity.finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, clazz);
                // setFlags replaces every flag, so it must come before addFlags; swapping the two
                // lines would drop NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                AppData.setUpdateTodayData(true);
                AppData.setUpdateYesterdayData(true);
                AppData.setUpdateTomorrowData(true);
                AppData.setUpdateWeekData(true);
                AppData.setUpdateMonthData(true);
                AppData.setUpdateYearData(true);
                activity.finish();//finish掉当前activity
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据用户id 进行登录
     *
     * @param acountId
     */
    public void loginAccount(String acountId) {
        // Skips the login request and uses the given id directly, fetching user info with a
        // progress dialog.
        UserInfo.getInstance().setAcountId(acountId);
        getUserInfoAndLogin();
    }

    /**
     * 用户账户登录 设置不显示
     *
     * @param acountId
     */
    public void loginAccount1(String acountId) {
        // Same as loginAccount but uses the fetch that shows no dialog.
        UserInfo.getInstance().setAcountId(acountId);
        getUserInfoAndLogin1();
    }

    /**
     * Login_By_Email is handled apart from the others: loginByThirdPart sends it to loginAccount
     * and makes no third-party request.
     */
    public enum LoginType {
        Login_By_QQ,
        // 新浪
        Login_By_Sian,
        // 微信
        Login_By_WeChat,
        // 邮箱
        Login_By_Email,
        // FaceBook
        Login_By_FaceBook
    }

    /**
     * 跳转到用户完善信息页面
     */
    private void toUserInfoActivity(Activity activity) {
        // With no activity there is nothing to start from, so no navigation happens.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // A LoadingActivity leads to LoginMainActivity and a LoginActivity reopens LoginActivity;
        // each other listed screen leads to RegisterUserNameActivity. Whether the current screen
        // finishes depends on isFinishActivity.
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
        // This check stands outside the else-if chain above, so it runs after the chain.
        if (activity instanceof EmailRegisterActivity) {
            intent.setClass(activity, RegisterUserNameActivity.class);
            if (isFinishActivity) {
                activity.finish();
            }
        }

        activity.startActivity(intent);
    }

    /**
     * 保存用户信息，并且登录
     *
     * @param info
     */
    private void saveUserInfoAndLogin(String info) {
        // The raw JSON is cached in AppData first, because the "NULL" fallback in setUserInfo
        // reads it back. The finally block runs loginWay even when parsing fails, so the flow
        // still reaches MainActivity.
        try {
            AppData.saveUserInfo(info);
            JSONObject objecNewData = new JSONObject(info);
            UserInfo.getInstance().saveUserInfo(objecNewData, MainApplication.getInstance());
            // 下载头像
            String headImage = new JSONObject(info).getJSONObject("baseInfo").getString("avatar");
            if (!(headImage.contains("http://") || headImage.contains("https://"))) {
                AppData.setUserAvatar("https://api.example/tiangonggong/" + headImage);
                headImage = "https://api.example/tiangonggong/" + headImage;
                AppData.downFileToFolder(headImage, mLoginHandle, AppData.downloadFolderPath);
            } else {
                AppData.setUserAvatar(headImage);
                AppData.downFileToFolder(headImage, mLoginHandle, AppData.downloadFolderPath);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            loginWay();
        }
    }

    /**
     * Restores UserInfo from cached JSON and takes the account id from baseInfo.accountId. A
     * missing key stops the restore, but the caller still opens MainActivity.
     */
    private void loginToMainWithLocaData(String info) {
        try {
            JSONObject objecNewData = new JSONObject(info);
            UserInfo.getInstance().saveUserInfo(objecNewData, MainApplication.getInstance());
            JSONObject baseInfo = new JSONObject(info).getJSONObject("baseInfo");
            String name = baseInfo.getString("name");
            String headImage = baseInfo.getString("avatar");
            UserInfo.getInstance().setAcountId(baseInfo.getString("accountId"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUserInfo(String xs) {
    }

    /**
     * Builds the profile from data stored by the web flow: "Y" maps to male and anything else to
     * female. The parallel keys and values arrays are posted, and the reply returns as code 14 to
     * saveBaseInfo.
     */
    private void sendUserInfo() {
        String sex = "女";
        // Callers check that the sex value is non-null and non-empty before calling, so equals
        // cannot fail on null here.
        if (AppData.getHtmlData("sex").equals("Y")) {
            sex = "男";
        }
        // Cleared before the request. If the later user-info reply is still empty, setUserInfo
        // opens the completion screen instead of posting again.
        AppData.setFromHtml(false);
        Map<String, String> params = new HashMap<>();
        params.put("accountId", UserInfo.getInstance().getAcountId());
        params.put("riZhu", AppData.getHtmlData("mRiZhu"));
        params.put("mingGong", AppData.getHtmlData("mMingGong"));
        params.put("name", AppData.getHtmlData("nickName"));
        params.put("gender", sex);
        params.put("birthPlace", UnknowPlace);
        params.put("livePlace", UnknowPlace);
        params.put("birthday", AppData.getHtmlData("mSolarDate"));
        params.put("lunarBirthday", AppData.getHtmlData("mLunarDate"));
        params.put("c", "user");
        params.put("a", "saveUserBasicInfo");
        params.put("avatarUrl", "group1/M00/00/05/i4FCnVtX6ECASj_iAACbbVtQJLY861_big.png");
        AppData.getInstance().getTempUserIconFile();
        String[] keys = {"accountId", "riZhu", "mingGong", "name", "gender", "birthPlace", "livePlace", "birthday", "lunarBirthday", "c", "a", "avatarUrl"};
        String[] values = {UserInfo.getInstance().getAcountId(), AppData.getHtmlData("mRiZhu"), AppData.getHtmlData("mMingGong"),
                AppData.getHtmlData("nickName"), sex, UnknowPlace, UnknowPlace, AppData.getHtmlData("mSolarDate"),
                AppData.getHtmlData("mLunarDate"), "user", "saveUserBasicInfo", "group1/M00/00/05/i4FCnVtX6ECASj_iAACbbVtQJLY861_big.png"};
        HttpTools.getInstance().HttpPost(keys, values, mLoginHandle, HANDLE_CODE_SaveBaseIng_Msg);
    }

    private void saveBaseInfo(String string) {
        // Only the exact reply "1" counts as success. In that case the first-registration flag is
        // set, the temporary icon is promoted, and user info is fetched again, so the flow returns
        // to setUserInfo.
        if (string != null && string.equals("1")) {
            UITools.showToast("完善用户基本信息成功");
            // 完成首次登录
            AppData.setIsFirstRegister();
            AppData.setIsFirstRegister();
            UserInfo.getInstance().tempIconToUserIcon();
            getUserInfoAndLogin();
        } else {
            // On failure only a toast is shown. The web-flow flag has already been cleared, so the
            // user must complete the profile by hand.
            UITools.showToast("完善用户信息失败，请重新完善！");
        }
    }
}
