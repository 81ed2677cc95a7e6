/*
 * Renders the settings list built from SettingItemData and handles the rows by their module code.
 * Title rows carry no module; child rows branch on it to open a dialog, a web page, a share or
 * another screen, and any other code goes to HomeTools.toDiffActivity. Network replies, the
 * face-reading category on create and version-check results, come back through setMessage and are
 * matched by message code. Logging out wipes app data, stops ChatService and broadcasts
 * ACTION_FINSH. The list is rebuilt in onResume and after the cache is cleared, so rows always
 * show freshly built data.
 */
package cn.galvalix.ziwei.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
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
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.activity.SingleWebViewActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.service.ChatService;
import cn.galvalix.ziwei.service.UpdataService;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.DataCleanManager;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.weigong.activity.WGYanZhiActivity;
import cn.galvalix.ziwei.weigong.data.WGBannerThemeDO;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SettingActivity extends BaseActivity {

    /**
     * Preference key shared with PrivacySettingActivity, which writes it when leaving that screen.
     */
    public static final String SIGN_STATUS = "SIGN_STATUS";
    /**
     * Made from the running package name when the class loads, so MainApplication must already
     * have an instance by then.
     */
    public static final String ACTION_FINSH = MainApplication.getInstance().getPackageName()
            + ".SettingActivity";
    private static final int HANDLER_CODE_Chech_Update = 6;
    private WGBannerThemeDO wgYanZhiKanXiang;
    private static final int HANDLER_CODE_YanZhiKanXiang = 1;
    /**
     * Field initialisers run in order: this list is created first, and then the adapter below is
     * built from it.
     */
    private ArrayList<SettingItemData> alldatas = SettingItemData.getAllSettingItems();

    /**
     * SettingItemAdapter is an inner class that reads the outer alldatas field on every call, so
     * giving that field a new list changes what the adapter shows.
     */
    private BaseAdapter adapter = new SettingItemAdapter(alldatas);

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SettingItemAdapter.ViewHolder viewHolder = (SettingItemAdapter.ViewHolder) view.getTag();
            // Only child rows get a module in getView; title rows keep null and ignore taps.
            if (viewHolder.module == null) return;
            if (viewHolder.module.equals("QCHC")) {
                showDeleteImages();
            } else if (viewHolder.module.equals("DQBB")) {
                // 当前版本项点击不做处理
            } else if (viewHolder.module.equals("MZSM")) {
                SingleWebViewActivity.toWebView(SettingActivity.this,
                        "https://api.example/agreement/agreement.html", "紫微大师用户服务协议");
            } else if (viewHolder.module.equals("MPSZ")) {
                UITools.showToast("开发中");
            } else if (viewHolder.module.equals("GBDD")) {
                // Position 0 of allStatus turns the sign-in activity flag off and position 1 turns
                // it on; the toast joins the chosen label with a success suffix.
                new SelectDialog().create(getActivity(), "签到动态设置", allStatus,
                        new SelectDialog.SelectDialogListener() {
                            @Override
                            public void select(int position, String string) {
                                SharedPreferences.Editor edit = AppData.getSharedPreferences().edit();
                                if (position == 0) {
                                    edit.putBoolean(SIGN_STATUS, false);
                                } else {
                                    edit.putBoolean(SIGN_STATUS, true);
                                }
                                edit.apply();
                                UITools.showToast(string + "成功");
                            }
                        }).show();
            } else if (viewHolder.module.equals("YZKX")) {
                // If the category has not loaded yet, the tap only starts a new fetch and returns,
                // so the user must tap again after the reply arrives.
                if (wgYanZhiKanXiang == null) {
                    getYanZhiKanXiangData();
                    return;
                }
                Intent intent = new Intent(SettingActivity.this, WGYanZhiActivity.class);
                // The theme title is set on the fetched object before it is put into the intent
                // for WGYanZhiActivity.
                wgYanZhiKanXiang.setTheme("颜值看相");
                intent.putExtra("WGDetailActivityThemeId", wgYanZhiKanXiang);
                startActivity(intent);
            } else if (viewHolder.module.equals("FXZWDS")) {
                final ShareTools shareTools = new ShareTools();
                shareTools._ShareTitle = "紫微大师，好运开始";
                shareTools._ShareDetail = "运势预测领导品牌，3000万用户的一致选择!";
                // Title and detail are set on the ShareTools fields before shareUrl, which is
                // expected to read them.
                shareTools.shareUrl(SettingActivity.this, "http://share.example");
            } else {
                // Any module not matched above is passed to HomeTools with an empty extra
                // argument.
                HomeTools.toDiffActivity(SettingActivity.this, viewHolder.module, "");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_setting_layout);
        // Fetched early so the face-reading row usually has its data ready before it is tapped.
        getYanZhiKanXiangData();
    }

    @Override
    protected void onResume() {
        // The list is rebuilt on every resume, before the base class resume runs, so changes made
        // on other screens show on return.
        initListView();
        super.onResume();
    }

    private void initListView() {
        ListView settingList = (ListView) findViewById(R.id.setting_list);
        // The old list is emptied first, then the field is pointed at a new list, which the
        // adapter picks up through the outer field.
        alldatas.clear();
        alldatas = SettingItemData.getAllSettingItems();
        settingList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        settingList.setOnItemClickListener(onItemClickListener);

        findViewById(R.id.to_exit_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userExit();
            }
        });
    }

    private void getYanZhiKanXiangData() {
        HttpHandler.httpPost("https://api.example/weigong/getYanZhiKanXiangCategory",
                HttpHandler.getDefultParams(), handler, HANDLER_CODE_YanZhiKanXiang);
    }

    private void setWgYanZhiKanXiang(String str) {
        HttpResultArray hr = new HttpResultArray(str);
        if (hr.isOK) {
            // On failure the field stays null, and the next tap on the face-reading row triggers a
            // new fetch.
            wgYanZhiKanXiang = new WGBannerThemeDO(hr.JsonBody);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1001 with a result extra; the scanned text is mapped to a user
        // id.
        if (requestCode == 1001 && data != null) {
            String recode = data.getStringExtra("result");
            int scan_id = Tools.getUserIdByCode(recode);
            // A non-positive id means the scanned text names no user, so a toast is shown and the
            // method returns early.
            if (scan_id <= 0) {
                Toast.makeText(this, "没有发现任何微友", Toast.LENGTH_LONG).show();
                return;
            }
            toUserDetailInfo(scan_id);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void toUserDetailInfo(int id) {
        Intent intent = new Intent(this, OtherUserDetailActivity.class);
        intent.putExtra("type", "INAPP");
        // The id is passed as a string extra along with the "INAPP" type.
        intent.putExtra("Identifier", id + "");
        startActivity(intent);
    }

    private class SettingItemAdapter extends BaseAdapter {
        public SettingItemAdapter(ArrayList<SettingItemData> datas) {
            // Assigns the same list the field already holds, so the adapter and the activity share
            // one list from the start.
            alldatas = datas;
        }

        @Override
        public int getCount() {
            return alldatas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let the ListView recycle title and child rows separately;
            // get_viewType must return a value from 0 to 1.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            SettingItemData itemData = alldatas.get(position);
            return itemData.get_viewType();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            SettingItemData itemData = alldatas.get(position);
            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                // A new row is inflated by type; because recycling follows getItemViewType, a
                // reused view always has the holder layout that matches itemData.
                switch (itemData.get_viewType()) {
                    case SettingItemData.ViewType_Title:
                        convertView = LayoutInflater.from(SettingActivity.this).inflate(
                                R.layout.setting_item_title, null);
                        holder.title = (TextView) convertView.findViewById(R.id.title);
                        break;
                    case SettingItemData.ViewType_Child:
                        convertView = LayoutInflater.from(SettingActivity.this).inflate(
                                R.layout.setting_item_detail, null);
                        holder.module = itemData.getModule();
                        holder.title = (TextView) convertView.findViewById(R.id.setting_item_title);
                        holder.subTitle = (TextView) convertView
                                .findViewById(R.id.setting_item_subtitle);
                        break;
                }
                convertView.setTag(holder);
            }

            // Read from the tag for both new and recycled views, so the bind step below has one
            // path.
            holder = (ViewHolder) convertView.getTag();

            switch (itemData.get_viewType()) {
                case SettingItemData.ViewType_Title:
                    holder.title.setText(itemData.getTitle());
                    break;
                case SettingItemData.ViewType_Child:
                    holder.title.setText(itemData.getTitle());
                    holder.subTitle.setText(itemData.getSubTitle());
                    // The module is set again at bind time because a recycled view may have shown
                    // a different row before; the click listener reads it from this tag.
                    holder.module = itemData.getModule();
                    break;
            }

            return convertView;
        }

        class ViewHolder {
            String module;
            TextView title;
            TextView subTitle;
        }
    }

    private void showDeleteImages() {
        DialogView dialog = DialogView.createSureAndCancelDialog(SettingActivity.this, "是否清空缓存?");
        dialog.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                // Clears the app's image folder and then Universal Image Loader's disk and memory
                // caches.
                DataCleanManager.cleanCustomCache(AppData.imageFolderPath);
                ImageLoader.getInstance().clearDiscCache();
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                UITools.showToast("清理完成");
                // Rebuilds the items after cleaning, so the rows are drawn again from new
                // SettingItemData.
                alldatas.clear();
                alldatas = SettingItemData.getAllSettingItems();
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    /**
     * Labels for the sign-in dialog; their index decides the saved flag in the GBDD branch.
     */
    private String[] allStatus = {"关闭签到动态", "开启签到动态"};

    private void userExit() {
        DialogView dialogView = DialogView.createSureAndCancelDialog(this, R.string.setting_exit_tip);
        dialogView.show();
        // The listener is attached after show, but it only runs on a later tap of the confirm
        // button.
        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                quit();
            }
        });
    }

    private void quit() {
        // Data is wiped first, then ChatService is stopped, then the finish broadcast goes to
        // whichever receivers listen for ACTION_FINSH.
        cleanData(this);
        stopService(new Intent(SettingActivity.this, ChatService.class));
        sendBroadcast(new Intent(ACTION_FINSH));
    }

    /* 清除缓存 */
    private static void cleanData(Context context) {
        // Stops Baidu push on the application context before the app data is wiped.
        PushManager.stopWork(MainApplication.getInstance());
        DataCleanManager.cleanAllAppData(context);
        // AppData is initialised again only after everything is deleted, so it starts from empty
        // storage.
        AppData.getInstance().initAppData(context);
        AppData.clearHeartPower();
        AppData.clearPower();
    }

    @Override
    protected void setMessage(Message msg) {
        // The progress dialog is dismissed for every reply, including codes that are not handled.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_YanZhiKanXiang: {
                setWgYanZhiKanXiang(msg.obj.toString());
                break;
            }
            case HANDLER_CODE_Chech_Update:
                setNewVersion(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    private void checkNewVersion() {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("app", getPackageName()));
        params.add(new BasicNameValuePair("platform", BuildTools.getChannelStr()));
        HttpHandler.httpPost("https://api.example//comm/checkVersion", params, handler,
                HANDLER_CODE_Chech_Update);
    }

    private void setNewVersion(String str) {
        HttpResult hr = new HttpResult(str);
        if (hr.isOK) {
            // Only the exact value "Y" counts as an update; a missing field defaults to an empty
            // string and reads as up to date.
            String update = hr.JsonBody.optString("update", "");
            boolean isUpdate = update.equals("Y");
            String address = hr.JsonBody.optString("address", null);
            if (isUpdate) {
                showDownLoadDialog(address);
            } else {
                Toast.makeText(this, "已经是最新版本", Toast.LENGTH_LONG).show();
            }
        } else {
            // A failed or unparseable reply shows the same up-to-date toast as a real "no update"
            // answer.
            Toast.makeText(this, "已经是最新版本", Toast.LENGTH_LONG).show();
        }
    }

    private void showDownLoadDialog(String url) {
        DialogView dialogView = DialogView.createSureAndCancelDialog(this, R.string.com_update_tip);
        dialogView.show();
        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent serviceIntent = new Intent(SettingActivity.this, UpdataService.class);
                // UpdataService is started with this explicit action once the user confirms the
                // dialog.
                serviceIntent.setAction("cn.galvalix.ziwei.update");
                startService(serviceIntent);
            }
        });
    }
}
