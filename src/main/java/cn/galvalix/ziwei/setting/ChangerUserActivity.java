/*
 * Lets a logged-in user switch to another account or log in a new one, shown as a two-column grid
 * of six login-method slots. The slot list is read from AppData under CHANGER_USER_MODEL; when
 * none is stored, it is rebuilt from the server's loginWay reply, which arrives through setMessage
 * and setLoginWay. Tapping a filled slot calls quit() and then logs in by account id through
 * LoginTool. Tapping an empty slot also calls quit(), then opens a phone or email login screen or
 * starts an OAuth flow through UMShareAPI. umAuthListener routes each OAuth result to the matching
 * loginByThirdPart call.
 */
package cn.galvalix.ziwei.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.login.activity.EmailLoginActivity;
import cn.galvalix.ziwei.login.activity.PhoneRegisterActivity;
import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.util.DataCleanManager;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.TagAliasOperatorHelper;
import cn.galvalix.ziwei.util.UITools;

import com.baidu.android.pushservice.PushManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youzan.androidsdk.YouzanSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangerUserActivity extends BaseActivity {
    private Context       context;
    private RecyclerView rv_account;
    private AccountLoginAdapter adapter;
    private final String TAG="ChangerUserActivity";
    private LoginTool loginTool=new LoginTool(this);
    /**
     * AppData key under which the six-slot account list is stored and read back.
     */
    public static final String CHANGER_USER_MODEL="changerUserModel";
    /**
     * Value of msg.what that marks the loginWay HTTP reply when it reaches setMessage.
     */
    private static final int HANDLER_CODE_LOGIN_WAY=1;
    private UMShareAPI mUMShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changer_user);
        initView();
        initListener();
    }

    /**
     * Also configures UMShareAPI, so it must run before any OAuth call in the click handlers.
     */
    private void initView(){
        context = this;
        //初始化友盟
        mUMShareAPI = UMShareAPI.get(this);
        UMShareConfig config=new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI.setShareConfig(config);

        rv_account = (RecyclerView) findViewById(R.id.rv_account);
        rv_account.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new AccountLoginAdapter(getActivity());
        rv_account.setAdapter(adapter);

        // A stored list is reused; only the current account's avatar is refreshed and written
        // back, so a changed avatar appears without a server call.
        List<ChangeUserModel> list=AppData.getList(CHANGER_USER_MODEL);
        if(list!=null&&list.size()>0){
            for (ChangeUserModel model:list) {
                if(model.getCurrent()){
                    model.setUserHead(AppData.getUserAvatar());
                }
            }
            AppData.putList(CHANGER_USER_MODEL,list);
            adapter.setChangeUserModelList(list);
            adapter.notifyDataSetChanged();
        }else{
            loginWay(); //获取Way
        }
    }

    private void loginWay(){  //获取已登陆方式
        HttpHandler.httpPost("https://nginx.app.example/user/loginWay",
                HttpHandler.getDefultParams(), handler,
                HANDLER_CODE_LOGIN_WAY);
    }

    /**
     * Runs for every handler message: it dismisses the progress dialog and hides the network-error
     * view before dispatching on msg.what, then passes the message to the base class.
     */
    @Override
    protected void setMessage(Message msg) {
        MainApplication.getInstance().dissmissProgressDialog();
        hideView(R.id.net_error);
        switch (msg.what) {
            case HANDLER_CODE_LOGIN_WAY:
                setLoginWay(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

    /**
     * Builds the current account's model and places it at the slot index for the reported login
     * method. For example, a loginWay of "QQ" gives pos 3, so the list is five placeholders plus
     * this model at index 3. A failed reply or an unmatched method leaves pos at -1, and then
     * nothing is stored or shown.
     */
    private void setLoginWay(String info){
        HttpNewResult result=new HttpNewResult(info);
        ChangeUserModel model=new ChangeUserModel();
        int pos=-1; //方位的位置
        if (result.isOK) {
            String loginWay=result.JsonBody.optString("loginWay");
            model.setUserId(AppData.getUserID());
            model.setAccountId(AppData.getAccuntID());
            model.setUserHead(AppData.getUserAvatar());
            model.setAccount(true);
            model.setCurrent(true);
            switch (loginWay){
                case "新浪微博":
                    model.setAcconutMethod("微博");
                    pos=1;
                    break;
                case "天公公":
                    model.setAcconutMethod("邮箱");
                    pos=5;
                    break;
                case "手机":
                    model.setAcconutMethod("手机");
                    pos=0;
                    break;
                case "微信":
                    model.setAcconutMethod("微信");
                    pos=2;
                    break;
                case "FB":
                    model.setAcconutMethod("FaceBook");
                    pos=4;
                    break;
                case "QQ":
                    model.setAcconutMethod("QQ");
                    pos=3;
                    break;

            }
        }
        if(pos!=-1){
            List<ChangeUserModel> modelList=new ArrayList<>();
            // Always builds exactly six entries, in the same index order that onItemAddClick uses;
            // non-current slots get their name from ChangeUserModel.methods[i].
            for (int i=0;i<6;i++){
                if(pos==i){
                    modelList.add(model);
                }else{
                    ChangeUserModel emptyModel=new ChangeUserModel();
                    emptyModel.setCurrent(false);
                    emptyModel.setAccount(false);
                    emptyModel.setAcconutMethod(ChangeUserModel.methods[i]);
                    modelList.add(emptyModel);
                }
            }
            AppData.putList(CHANGER_USER_MODEL,modelList);
            adapter.setChangeUserModelList(modelList);
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener(){
        adapter.setClickListener(new AccountLoginAdapter.OnItemClickListener() {
            @Override
            public void onItemLoginClick(View view, int position) {
                ChangeUserModel changeUserModel=adapter.getChangeUserModelList().get(position);
                if(!changeUserModel.getCurrent()){
                    quit();
                    String accountId=changeUserModel.getAccountId();
                    loginTool.loginAccount(accountId);
                }
            }

            @Override
            public void onItemAddClick(View view, int position) {
                quit();
                switch (position){
                    case 0:  //手机
                        Intent intent=new Intent(context, PhoneRegisterActivity.class);
                        // The "N" value and the isFinish flag are passed to the phone screen as
                        // extras.
                        intent.putExtra("isRegister", "N");
                        intent.putExtra("isFinish",true);
                        startActivity(intent);
                        break;
                    case 1:   //微薄
                        loginSina();
                        break;
                    case 2:  //微信
                        loginWeChatByUM();
                        break;
                    case 3: //qq
                        loginQQByUM();
                        break;
                    case 4: //Facebook
                        setLoginFaceBook();
                        break;
                    case 5:
                        Intent intentEmail=new Intent(context, EmailLoginActivity.class);
                        intentEmail.putExtra("isFinish",true);
                        startActivity(intentEmail);
                        break;
                }
            }
        });
    }



    /**
     * Ends the current session before another login: it logs out of Youzan, wipes local data,
     * stops ChatService, broadcasts MineSettingPageActivity.ACTION_FINSH, and removes the push
     * alias.
     */
    private void quit() {
        youzanLogout();
        YouzanSDK.userLogout(this);
        cleanData(this);
        Intent chatService=new Intent(this,ChatService.class);
        stopService(chatService);
        Intent finishIntent = new Intent(MineSettingPageActivity.ACTION_FINSH);
        sendBroadcast(finishIntent);
        cleanAlias();
    }

    private void cleanAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 4; //删除别名
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),
                TagAliasOperatorHelper.sequence,
                tagAliasBean);
    }

    /**
     * Stops Baidu push work, wipes all app data, and then re-initialises AppData, so later reads
     * get fresh values; power values are cleared last.
     */
    private static void cleanData(Context context) {
        PushManager.stopWork(MainApplication.getInstance());
        DataCleanManager.cleanAllAppData(context, true);
        AppData.getInstance().initAppData(context);
        AppData.clearHeartPower();
        AppData.clearPower();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**使用SSO授权必须添加如下代码 */
        if(mUMShareAPI != null){
            mUMShareAPI.onActivityResult(requestCode, resultCode, data);}
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared callback for every doOauthVerify call. onComplete hands the returned map to a
     * per-platform handler, while errors and cancels only log and show a toast naming the
     * platform.
     */
    private UMAuthListener umAuthListener =new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            TLog.e("", "开始授权");  //开始授权了
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Each platform reads a different id key: "openid" for QQ and WeChat, "uid" for Sina
            // and Facebook.
            TLog.e(TAG,"All Data : "+data);
            switch (platform){
                case WEIXIN:  //微信登陆
                    loginWeChatByUm(data);
                    break;
                case QQ:  //QQ登陆
                    onQQComplete(data);
                    break;
                case FACEBOOK:
                    onFacebookCompeta(data);
                    break;
                case SINA:
                    onSinaCompeta(data);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            TLog.e("", "开始失败 ："+t+" ， ");
            UITools.showToast(platform+"授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            TLog.e("", "开始取消："+platform);
            UITools.showToast(platform+"授权取消");
        }
    };

    /**
     * QQ 登陆
     */
    private void loginQQByUM(){
        mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
    }

    /**QQ 登陆方法*/
    private void onQQComplete(Map<String, String> data) {
        // Unlike Sina and Facebook, a missing openid is not checked here and is passed on as null.
        String openId=data.get("openid");
        loginTool.loginByThirdPart(openId, LoginTool.LoginType.Login_By_QQ,"",true);
    }

    /**
     * 新浪登陆
     */
    private void loginSina(){
        mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
    }

    /**
     * Returns quietly when "uid" is absent, so no login attempt is made and no message is shown.
     */
    private void onSinaCompeta(Map<String, String> map){
        String sina_id=map.get("uid");
        if(sina_id==null){
            return;
        }
        loginTool.loginByThirdPart(sina_id,LoginTool.LoginType.Login_By_Sian,"",true);
    }

    //FaceBook 登陆
    private void setLoginFaceBook() {
        TLog.e("ChangerUserActivity","set Loging Face Book");
        mUMShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.FACEBOOK, umAuthListener);
    }

    private void onFacebookCompeta(Map<String, String> map){
        String sure_id=map.get("uid");
        if(sure_id==null){
            return;
        }
        loginTool.loginByThirdPart(sure_id,LoginTool.LoginType.Login_By_FaceBook,"",true);
    }

    //微信登陆
    private void loginWeChatByUM(){
        SHARE_MEDIA share_medias=SHARE_MEDIA.WEIXIN;
        UMShareConfig config=new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI.setShareConfig(config);
        boolean isHave=mUMShareAPI.isInstall(this,SHARE_MEDIA.WEIXIN);
        TLog.e(TAG,isHave?"安装微信了":"没有安装微信");
        mUMShareAPI.doOauthVerify(this,share_medias,umAuthListener);
    }

    /**
     * WeChat needs a second step: the openid comes from authorisation, while the unionid is
     * fetched through getUserInfo.
     */
    private void loginWeChatByUm(Map<String, String> data){
        final String openid=data.get("openid");
        getUserInfo(SHARE_MEDIA.WEIXIN,openid);
    }

    /**
     * The openid is captured from the auth step and the unionid is read from the profile map;
     * login runs only when that map is non-null. Errors and cancels are silently ignored here.
     */
    private void getUserInfo(SHARE_MEDIA share_media , final String openid){
        mUMShareAPI.getPlatformInfo(this, share_media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if(data!=null){
                    Log.e(TAG,"info is "+data.toString());
                    String unionid=data.get("unionid");
                    loginTool.loginByThirdPart(openid, LoginTool.LoginType.Login_By_WeChat,unionid,true);
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }
}
