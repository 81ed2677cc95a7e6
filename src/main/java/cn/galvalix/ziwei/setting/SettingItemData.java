/*
 * Builds the rows of the settings screen as a flat list, each row holding a title, an optional
 * subtitle and a short module code that identifies the row. getAllSettingItems reads every string
 * through the static activity field, so that field must be set before it is called. It fills some
 * subtitles with live values: the bound phone number, the size of the image cache folder and the
 * app version. The three-argument constructor makes child rows and the one-argument constructor
 * makes title rows; getAllSettingItems uses only the three-argument one.
 */
package cn.galvalix.ziwei.setting;

import android.app.Activity;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.DataCleanManager;

import java.util.ArrayList;

public class SettingItemData {

    /**
     * Equals the number of distinct view types below, title and child.
     */
    public static final int ViewTypeCount = 2;
    public static final int ViewType_Title = 0;
    public static final int ViewType_Child = 1;
    /**
     * Shared by every call to getAllSettingItems, which dereferences it for each string, so it
     * must hold a live Activity first.
     */
    public static Activity activity;

    private int _viewType;

    private String title;
    private String subTitle;
    /**
     * Starts as an empty string so title rows, which never set it, still return a non-null module;
     * their subTitle stays null.
     */
    private String module = "";

    /**
     * Rebuilt on each getAllSettingItems call from the close and open strings, index 0 for close
     * and 1 for open.
     */
    private static String[] allStatusShow;

    public int get_viewType() {
        return _viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getModule() {
        return module;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Rows are added in a fixed order and the module codes in the third argument tell them apart.
     * Values such as the cache size are read once here, so a caller must call it again to show
     * fresh values.
     */
    public static ArrayList<SettingItemData> getAllSettingItems() {
        allStatusShow = new String[]{
                activity.getResources().getString(R.string.setting_sign_close),
                activity.getResources().getString(R.string.setting_sign_open)
        };

        ArrayList<SettingItemData> list = new ArrayList<>();
        // 个人信息
        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_title), "", "GRXX"));
        String sendTextNote = UserInfo.getInstance().get_PhoneNumber();
        if (sendTextNote == null || sendTextNote.length() <= 0) {
            sendTextNote = activity.getResources().getString(R.string.setting_phone_bind_send_tianbi);
        }
        list.add(new SettingItemData(activity.getResources().getString(R.string.pps_title), "", "MPSZ"));
        list.add(new SettingItemData(activity.getResources().getString(R.string.modulemanage_setup), "", "MKSZ"));
        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_language_title), "", "YYSZ"));
        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_message_title), "", "XXTZ"));
        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_yinsi_title), "", "YSSZ"));
        // An empty or missing phone number shows the prompt string as the subtitle instead.
        sendTextNote = UserInfo.getInstance().get_PhoneNumber();
        if (sendTextNote == null || sendTextNote.length() <= 0) {
            sendTextNote = activity.getResources().getString(R.string.setting_phone_bind_send_tianbi);
        }
        list.add(new SettingItemData(activity.getResources().getString(R.string.address_telephone), sendTextNote, "SJHM"));

        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_introduce_people), "", "FXZWDS"));
        // Computed at build time from the image folder, so the row shows the size as of this call.
        String clearSize = DataCleanManager.getFolderSize(AppData.imageFolderPath);
        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_delete_image), clearSize, "QCHC"));
        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_version_now), AppData.getVersion(), "DQBB"));
        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_mian_ze), "", "MZSM"));
        list.add(new SettingItemData(activity.getResources().getString(R.string.setting_yinsitiaokuan), "", "YSTK"));
        // Appended last and only when AppData.showStatus is true; its title is a literal rather
        // than a resource string.
        if (AppData.showStatus) {
            list.add(new SettingItemData("音乐专区", "", "YinYue"));
        }
        return list;
    }

    public SettingItemData(String title, String sub, String module) {
        _viewType = ViewType_Child;
        this.title = title;
        this.subTitle = sub;
        this.module = module;
    }

    /**
     * Title rows carry only a title; subTitle stays null and module stays empty.
     */
    public SettingItemData(String title) {
        _viewType = ViewType_Title;
        this.title = title;
    }

}
