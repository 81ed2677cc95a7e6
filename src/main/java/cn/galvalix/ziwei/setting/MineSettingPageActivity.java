/*
 * Shows the account settings screen as a list of title and detail rows and sends each tap on a
 * detail row, by its module code, to another screen, a dialog, cache clearing, a version check or
 * a share dialog. The rows come from SettingItemData.getAllSettingItems(), and the alldatas field
 * is replaced and redrawn whenever stored state changes. Network requests post their replies
 * through the inherited handler to setMessage, which routes them by message code. Logging out
 * wipes local data, stops chat and push work, and then logs in either the first other saved
 * account or a fixed default account.
 */
package cn.galvalix.ziwei.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.ModuleManageActivity;
import cn.galvalix.ziwei.activitynew.mvp.presenter.TuiSongPresenter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.event.FinishUiEvent;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.login.activity.SingleWebViewActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.paipan.PaiPanSettingActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.service.UpdataService;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.MKShareDialog;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.DataCleanManager;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.TagAliasOperatorHelper;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.weigong.activity.WGYanZhiActivity;
import cn.galvalix.ziwei.weigong.data.WGBannerThemeDO;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youzan.androidsdk.YouzanSDK;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineSettingPageActivity extends BaseActivity {

    /**
     * Message codes that route HttpHandler replies in setMessage; each request must pass the code
     * its reply handler is switched on.
     */
    private static final int HANDLER_CODE_YanZhiKanXiang = 1;
    private static final int HANDLER_CODE_Chech_Update = 6;
    private static final int HANDLER_CODE_Phone =  105;
    /**
     * Stays null until the category request succeeds, and the YZKX row checks it before opening
     * its screen.
     */
    private WGBannerThemeDO wgYanZhiKanXiang;

    public static final String SIGN_STATUS = "SIGN_STATUS";
    private MKShareDialog shareDialog;

    /**
     * Request code that ties the storage permission request in checkPermission to its answer in
     * onRequestPermissionsResult.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
    private LoginTool loginTool = new LoginTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_page);
        // Index 0 is the "off" text and index 1 the "on" text, which the GBDD dialog maps to
        // SIGN_STATUS false and true.
        allStatus = new String[]{
                getResources().getString(R.string.setting_sign_close_text),
                getResources().getString(R.string.setting_sign_open_text)
        };
        // Both requests start before onResume builds the list, so their replies are handled after
        // initListView has set alldatas and adapter.
        getBindPhone();
        getYanZhiKanXiangData();

    }

    @Override
    protected void onResume() {
        // The adapter and the click listeners are rebuilt on every resume, so rows built from
        // stored settings are fresh after returning from a sub-screen.
        initListView();
        alldatas.clear();
        alldatas = SettingItemData.getAllSettingItems();
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Built from the application's package name when the class loads, so MainApplication must
     * already have an instance; quit broadcasts it.
     */
    public static final String ACTION_FINSH = MainApplication.getInstance().getPackageName()+".MineSettingPageActivity";

    ////////////////////////////////////////////////////////////////////////////
    //setting Items
    //////////////////////////////////////////////////////////////////////////
    private ArrayList<SettingItemData> alldatas;
    private SettingItemAdapter adapter;
    private ListView listView;

    private String[] allStatus;

    /**
     * Reads the activity's alldatas field rather than its own copy, so assigning a new list to
     * that field and calling notifyDataSetChanged is enough to redraw.
     */
    private class SettingItemAdapter extends BaseAdapter{

        public SettingItemAdapter(ArrayList<SettingItemData> datas){
            alldatas = datas;
        }
        @Override
        public int getCount()
        {
            return alldatas.size();
        }

        @Override
        public Object getItem(int i)
        {
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SettingItemData aItemData = alldatas.get(i);
            if (view == null)
            {
                ViewHolder holder = new ViewHolder();
                // Each row type inflates its own layout and fills only the holder fields that
                // layout has, so title holders leave subTitle and module null.
                switch (aItemData.get_viewType())
                {
                    case SettingItemData.ViewType_Title:

                        view = LayoutInflater.from(MineSettingPageActivity.this).inflate(R.layout.setting_item_title, null);
                        holder.title = (TextView) view.findViewById(R.id.title);


                        break;
                    case SettingItemData.ViewType_Child:

                        view = LayoutInflater.from(MineSettingPageActivity.this).inflate(R.layout.setting_item_detail, null);
                        // Detail rows carry a module code. Title rows never set it.
                        holder.module = aItemData.getModule();
                        holder.title = (TextView) view.findViewById(R.id.setting_item_title);
                        holder.subTitle = (TextView) view.findViewById(R.id.setting_item_subtitle);

                        break;
                }

                // The holder rides on the view so that recycled views skip findViewById and the
                // click listener can read the row's module code.
                view.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) view.getTag();

            switch (aItemData.get_viewType())
            {
                case SettingItemData.ViewType_Title:

                    holder.title.setText(aItemData.getTitle());

                    break;
                case SettingItemData.ViewType_Child: {

                    holder.title.setText(aItemData.getTitle());
                    holder.subTitle.setText(aItemData.getSubTitle());
                    // Set again when binding because a recycled child view may still hold the
                    // module of the row it showed before.
                    holder.module = aItemData.getModule();
                    break;
                }
            }
            return view;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * BaseAdapter requires values from 0 to getViewTypeCount()-1, so the two view type
         * constants must stay within 0 and 1.
         */
        @Override
        public int getItemViewType(int position) {
            return alldatas.get(position).get_viewType();
        }

        class ViewHolder {

            TextView title;

            TextView subTitle;

            String module;

        }

    }

    private void initListView()
    {
        // SettingItemData reads this static reference when it builds its rows, so it is set before
        // the first getAllSettingItems call.
        SettingItemData.activity = this;
        alldatas = SettingItemData.getAllSettingItems();
        adapter = new SettingItemAdapter(alldatas);
        listView = (ListView)findViewById(R.id.setting_list);
        alldatas.clear();
        alldatas = SettingItemData.getAllSettingItems();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(onItemClickListener);

        findViewById(R.id.to_change_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChangerUserActivity.class));
            }
        });
        findViewById(R.id.to_exit_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userExit();
            }
        });

    }

    /**
     * On Android 6.0 and later, runtime permission is needed before sharing; the rationale toast
     * is shown only when the system reports an earlier refusal. Without permission, the answer
     * arrives later in onRequestPermissionsResult.
     */
    private void checkPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            }
            else
            {
                shopShare();
            }
        }
        else // 6.0以下
        {
            // Below Android 6.0, permissions are granted at install, so the share dialog opens at
            // once.
            shopShare();
        }
    }

    private void shopShare() {
        // The dialog is built once with a fixed link and texts and then reused on later taps.
        if (shareDialog == null) shareDialog = new MKShareDialog(this, "http://share.example", "运势预测领导品牌，3000万用户的一致选择!", "星盘助手，好运开始");
        shareDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE)
        {
            try {
                // An empty result means the request was cancelled, so neither the share dialog nor
                // the refusal toast appears.
                if (grantResults.length > 0)
                {

                    List<String> refusedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            refusedPermissions.add(permission);
                        }
                    }
                    // Sharing goes ahead only when every requested permission was granted; one
                    // refusal leads to the denial toast.
                    if (refusedPermissions.isEmpty()) {
                        //允许权限
                        shopShare();
                        return;

                    }
                    {


                        UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    private void getYanZhiKanXiangData() {
        String url = "https://service.example/weigong/getYanZhiKanXiangCategory";
        // The reply comes back in setMessage under HANDLER_CODE_YanZhiKanXiang and is stored by
        // setWgYanZhiKanXiang.
        HttpHandler.httpPost(url, HttpHandler.getDefultParams(), handler, HANDLER_CODE_YanZhiKanXiang);
    }

    private void setWgYanZhiKanXiang(String result) {
        HttpResultArray hr = new HttpResultArray(result);
        // A failed reply leaves wgYanZhiKanXiang unchanged, so the YZKX row asks for the data
        // again on its next tap.
        if (hr.isOK) {
            wgYanZhiKanXiang=new WGBannerThemeDO(hr.JsonBody );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1001 with data; every other result goes straight on to the
        // superclass.
        if( requestCode == 1001 && data != null ) {
            String qrCodeResult = data.getStringExtra( "result" );
            int userId  = Tools.getUserIdByCode( qrCodeResult );
            // Tools.getUserIdByCode yields zero or less when the code maps to no user, and then
            // only a toast is shown.
            if( userId <= 0 ) {
                Toast.makeText( this, "没有发现任何微友", Toast.LENGTH_LONG ).show();
                return;
            }
            toUserDetailInfo( userId );
        }
        super.onActivityResult( requestCode, resultCode, data );
    }

    private void toUserDetailInfo( int userId ) {
        Intent intent = new Intent( this, OtherUserDetailActivity.class );
        intent.putExtra( "type", "INAPP" );
        // The user id is passed as a string extra together with the "INAPP" type.
        intent.putExtra( "Identifier", userId + "" );
        startActivity( intent );
    }

    private void showDeleteImages()
    {
        DialogView dialogViewSP = DialogView.createSureAndCancelDialog(this, "是否清空缓存?");
        dialogViewSP.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                // Clears the image folder on disk and then each cache level of the shared
                // ImageLoader before the list is reloaded.
                DataCleanManager.cleanCustomCache(AppData.imageFolderPath);
                ImageLoader.getInstance().clearDiscCache();
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                UITools.showToast("清理完成");

                // The rows are rebuilt after clearing so that each row is made again from the
                // state left after the clean.
                alldatas.clear();
                alldatas = SettingItemData.getAllSettingItems();
                adapter.notifyDataSetChanged();
            }
        });
        dialogViewSP.show();
    }


    //查看具体模块的入口
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // Title rows keep a null module in their holder, so taps on them return here without
            // any action.
            SettingItemAdapter.ViewHolder vh = (SettingItemAdapter.ViewHolder) view.getTag();
            if (vh.module == null) return;

            if(vh.module.equals("QCHC"))
            {
                showDeleteImages();
            }
            else if(vh.module.equals("DQBB")){
                checkNewVersion();
            }
            else if(vh.module.equals("MPSZ")){
                startActivity(new Intent(getActivity(), PaiPanSettingActivity.class));
            }
            else if(vh.module.equals("MKSZ")){
                startActivity(new Intent(getActivity(), ModuleManageActivity.class));
            }

            else if(vh.module.equals("YYSZ")){
                startActivity(new Intent(getActivity(), LanguageSettingActivity.class));
            }

            else if(vh.module.equals("XXTZ")){
                startActivity(new Intent(getActivity(), SettingMessageActivity.class));
            }

            else if(vh.module.equals("YSSZ")){
                startActivity(new Intent(getActivity(), PrivacySettingActivity.class));
            }else if (vh.module.equals("YinYue")) {
                // Opens AppData.url in the in-app web view with an empty title.
                SingleWebViewActivity.toWebView(getActivity(),AppData.url,"");
            }
            else if (vh.module.equals("GBDD")) {

                SelectDialog selectDialo = new SelectDialog();
                selectDialo.create(getActivity(), getResources().getString(R.string.setting_sign_title), allStatus, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void select(int which, String current) {
                        // apply writes the in-memory preferences at once and saves to disk in the
                        // background, so the rows rebuilt just below already see the new value.
                        SharedPreferences.Editor editor = AppData.getSharedPreferences().edit();
                        if (which == 0) {
                            editor.putBoolean(SIGN_STATUS, false);
                        } else {
                            editor.putBoolean(SIGN_STATUS, true);
                        }
                        editor.apply();
                        alldatas.clear();
                        alldatas = SettingItemData.getAllSettingItems();
                        adapter.notifyDataSetChanged();
                        UITools.showToast(current + "成功");

                    }
                }).show();


            }

            else if(vh.module.equals("MZSM")){
                SingleWebViewActivity.toWebView(MineSettingPageActivity.this, "https://service.example/agreement/agreement.html","星盘助手用户服务协议");
            }

            else if(vh.module.equals("YSTK")){
                SingleWebViewActivity.toWebView(true, MineSettingPageActivity.this, "https://service.example/agreement/privacyPolicy.html","星盘助手隐私条款");
            }
            else if (vh.module.equals("YZKX")) {
                // When the category data has not arrived yet, the tap only starts a new request,
                // and the user must tap again after it succeeds.
                if (wgYanZhiKanXiang == null) {
                    getYanZhiKanXiangData();
                    return;
                }
                Intent intent=new Intent(MineSettingPageActivity.this,WGYanZhiActivity.class);
                // The shared object's theme is set before it is passed as the extra for the next
                // screen.
                wgYanZhiKanXiang.setTheme("颜值看相");
                intent.putExtra("WGDetailActivityThemeId", wgYanZhiKanXiang);
                startActivity(intent);
            } else
                if (vh.module.equals("FXZWDS")) {

                // The share dialog opens only after the storage permission check in
                // checkPermission passes.
                checkPermission();
            } else {
                // Any module code not matched above is passed to HomeTools.toDiffActivity with an
                // empty extra.
                HomeTools.toDiffActivity(MineSettingPageActivity.this, vh.module, "");
            }


        } };


    //用户退出
    private void userExit()
    {
        DialogView dialogViewSP = DialogView.createSureAndCancelDialog(this, R.string.setting_exit_tip);
        dialogViewSP.show();
        dialogViewSP.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {

                // After confirmation, the device identification is reported with "Y", the store
                // SDK session is ended, local state is reset in quit, and then a FinishUiEvent is
                // posted for subscribed screens.
                new TuiSongPresenter(MineSettingPageActivity.this).saveUserEquipmentIdentification("Y");
                youzanLogout();

                YouzanSDK.userLogout(MineSettingPageActivity.this);
                quit();
                EventBus.getDefault().post(new FinishUiEvent());

            }
        });

    }

    /**
     * Order of steps: wipe app data, stop ChatService, broadcast ACTION_FINSH, pick and log in the
     * next account, then clear the push alias.
     */
    private void quit() {
        cleanData( this );
        stopService( new Intent( this, ChatService.class ) );
        sendBroadcast( new Intent( ACTION_FINSH ) );
        checkUser();
        cleanAlias();
    }

    /**
     * 清除别名
     */
    private void cleanAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean= new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action=4;
        // Passes the helper's shared sequence number together with the bean's action code to the
        // push alias helper.
        TagAliasOperatorHelper.getInstance().handleAction( getApplicationContext(),TagAliasOperatorHelper.sequence,tagAliasBean);
    }

    /**
     * 退出登陆，如果有切换账号的其他账号，自动切换账号，无其他账号，登陆默认账号
     */
    private void checkUser()
    {


        List<ChangeUserModel> list=new ArrayList<>();
        list= AppData.getList("changerUserModel");
        // A null or empty saved list skips both the switch and the default login, so no login
        // request is made at all.
        if (list!=null&&list.size()>0){
            for (int i = 0; i <list.size() ; i++) {
                // The account being left is kept in the list but cleared of its user id, head,
                // account flag and account id, so it can no longer be chosen below.
                if (list.get(i).getCurrent()){
                    //隐藏当前账号所有信息
                    list.get(i).setCurrent(false);
                    list.get(i).setUserId("");
                    list.get(i).setUserHead("");
                    list.get(i).setAccount(false);
                    list.get(i).setAccountId("");
                }
            }
            int positionList=-1;
            for (int i = 0; i <list.size() ; i++) {
                Log.i("checkUser-->",list.get(i).getAccountId()+"--"+list.get(i).getAccount()+"--"
                        +list.get(i).getCurrent()+"--"+list.get(i).getAcconutMethod()+"--"
                        +list.get(i).getUserHead()+"--"+list.get(i).getUserId()+"--");
                // Only the first entry still flagged as an account becomes current, and every
                // later entry is reset, so at most one entry is current.
                if (list.get(i).getAccount()&&positionList==-1){
                    list.get(i).setCurrent(true);
                    positionList=i;
                }else {
                    list.get(i).setCurrent(false);
                }
            }
            // Example: with [A current, B account, C not an account], A is cleared, B becomes
            // current at position 1, the list is saved, and B's accountId is logged in. If A was
            // the only account, positionList stays -1 and the default id is used instead.
            if (positionList!=-1){
                //有账号
                AppData.putList("changerUserModel",list);

                // Exactly one entry is current at this point, so exactly one login request is
                // sent.
                for (int i = 0; i <list.size() ; i++) {
                    if (list.get(i).getCurrent()){
                        String accountId=list.get(i).getAccountId(); //得到要登陆身份的id
                        loginTool.loginAccount(accountId);  //然后发起登陆请求
                    }
                }

            }else {
                //没有其他账号
                loginTool.loginAccount("352432"); //默认账号的id

            }
        }

    }


    /**
     * 清除用户数据
     * @param _context
     */
    private static void cleanData( Context _context ) {
        // Stops push work, wipes all app data, and then sets AppData up again from the context
        // before clearing the two stored power values.
        PushManager.stopWork( MainApplication.getInstance() );
        DataCleanManager.cleanAllAppData( _context );
        AppData.getInstance().initAppData( _context );
        AppData.clearHeartPower();
        AppData.clearPower();
    }

    /**
     * The reply reaches setBindPhone through setMessage under HANDLER_CODE_Phone.
     */
    private void getBindPhone() {
        String url = "https://service.example/user/ifBindPhone";
        HttpHandler.httpPost(url, HttpHandler.getDefultParams(), handler, HANDLER_CODE_Phone);
    }

    private void setBindPhone(String result) {
        HttpResult hr = new HttpResult(result);
        if (hr.isOK) {
            JSONObject json = new JSONObject();
            // If parsing fails, json stays empty and optString returns "", which is not "N", so
            // the user is marked as bound with an empty phone number.
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String phone = json.optString("body", "");
            // The body is "N" when no phone is bound; any other value is stored as the bound
            // number.
            if (phone.equals("N")) {
                UserInfo.getInstance().setBindPhone(false);
            } else {
                UserInfo.getInstance().setBindPhone(true);
                UserInfo.getInstance().set_PhoneNumber(phone);
            }
            // The ListView is looked up again here in case the reply arrives before initListView
            // has assigned it.
            if (listView==null){
                listView = (ListView)findViewById(R.id.setting_list);
            }
            // The rows are rebuilt after UserInfo is updated so that phone-related rows show the
            // new binding; this needs alldatas and adapter from initListView.
            alldatas.clear();
            alldatas = SettingItemData.getAllSettingItems();
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void setMessage(Message msg) {
        // The progress dialog is dismissed for every message before routing; codes with no case
        // are ignored, and matched codes require a non-null msg.obj.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_YanZhiKanXiang:
                setWgYanZhiKanXiang(msg.obj.toString());
                break;
            case HANDLER_CODE_Chech_Update:
                setNewVersion(msg.obj.toString());
                break;

            case 202:
                setLogout(msg.obj.toString());
                break;

            case HANDLER_CODE_Phone:
                setBindPhone(msg.obj.toString());
                break;
        }
    }

    private void setLogout(String result) {
        boolean isOK = new HttpNewResult(result).isOK;
    }

    ////////////////////////////////////////////////////////////////////////////
    //检查更新
    ////////////////////////////////////////////////////////////////////////////
    private void checkNewVersion()
    {
        // The server is told the package name and the build channel so it can decide whether an
        // update is available.
        List<BasicNameValuePair> params = new LinkedList<>();

        params.add(new BasicNameValuePair("app", getPackageName()));
        params.add(new BasicNameValuePair("platform", BuildTools.getChannelStr()));

        String url = "https://service.example//comm/checkVersion";

        HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Chech_Update);
    }

    private void setNewVersion(String result)
    {

        HttpResult hr = new HttpResult(result);
        if (hr.isOK)
        {
            boolean isNew = false;
            String newVersionStr = hr.JsonBody.optString("update", "");
            // Only an "update" value of exactly "Y" counts as a new version; a missing value
            // defaults to "" and counts as up to date.
            isNew = (newVersionStr.equals("Y") ? true : false);

            String newVersionName = hr.JsonBody.optString("address", null);
            if (isNew)
                showDownLoadDialog(newVersionName);
            else
            {
                Toast.makeText(this, "已经是最新版本", Toast.LENGTH_LONG).show();
            }
        }
        else
            Toast.makeText(this, "已经是最新版本", Toast.LENGTH_LONG).show();
    }

    private void showDownLoadDialog(final String _address)
    {
        DialogView dialogViewSP = DialogView.createSureAndCancelDialog(this, R.string.com_update_tip);
        // The dialog is shown before its listener is attached, which still works because the
        // listener is needed only when the confirm button is pressed.
        dialogViewSP.show();
        dialogViewSP.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {

                //启动下载服务
                Intent intent = new Intent(MineSettingPageActivity.this, UpdataService.class);
                // The download service is started with this fixed action string, and the service
                // reacts to that action.
                intent.setAction("cn.galvalix.ziwei.update");
                startService(intent);

            }
        });
    }



}
