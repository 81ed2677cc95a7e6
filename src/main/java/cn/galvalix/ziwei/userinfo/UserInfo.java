/*
 * Holds the signed-in user's profile in one shared instance that is created on first use: name,
 * sex, solar and lunar birth dates, places, membership level, account identifiers and head-image
 * file name. Data arrives mainly through saveUserInfo, which parses a server JSON object and
 * rewrites the lunar date into dash-separated segments; the lunar getters later split those
 * segments apart again. saveToBundle and initFromBundler copy most fields to and from an Android
 * Bundle. Other getters turn the stored dates into display text and into argument strings for
 * JavaScript calls. Static helpers manage a timestamp-named temporary head image under
 * AppData.imageFolderPath, and some setters also write through to AppData and SharedPreferences.
 */
package cn.galvalix.ziwei.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.kaiyun.address.Address;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.SharedPreferencesUtils;
import cn.galvalix.ziwei.view.refreshview.utils.LogUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    /**
     * The single shared instance, created by the first getInstance call; methods that call
     * getInstance() internally read this same object.
     */
    private static UserInfo mInfo = null;

    /**
     * SharedPreferences keys used by saveUserAccountEmail and saveUserPassword through
     * AppData.getEditor().
     */
    private static final String USER_ACCOUNT_EMAIL = "User_account_email";
    private static final String USER_PASSWORD = "User_password";

    // 用户姓名
    private String mName = null;
    // 出生地点
    private String mBathPlace = null;
    // 出生县市
    private String birthCounty = null;
    // 居住地点
    private String mLivePlace = null;
    // 居住县市
    private String liveCounty = null;
    // 出生的阳历
    private String mSolarBathday = null;
    // 出生的阴历
    private String mLunarBathday = null;
    // 天功工币
    private int mTianGongGongBi = 0;
    // 用户性别
    private String mSex = null;
    // 日主
    private String mRiZhu = null;
    //命宫
    private String mMingGong = null;
    // 是否是会员
    private boolean isVip = false;
    //账户ID
    private String acountId = "";
    // PKID
    private String pkId = null;
    // 是否是男性
    public boolean isMale = false;
    // 会员的名字，铂金，钻石
    private String VIPName = null;
    // 会员的级别，1：普通，2：铂金，3：钻石
    private int VIPStates = 0;
    // 会员的结束时间
    private String vipEndTime = "";
    // 用户命局
    private String mingJu = null;
    // 八字的性别
    private String baZi_Sex;
    // 八字的阳历时间
    private String baZi_Solar;
    // 八字的阴历时间
    private String baZi_Lunar;
    // 八字的生肖
    private String baZi_Animal;
    // 八字的详细字
    public String[] baZi;
    // 每天看看的计数
    public int mLookCount = -1;

    // 出生的年
    private int birthYear;
    // 年龄
    private int age;

    // 虚岁
    public int mXuSui = 0;

    /**
     * Held only in memory through its accessors; saveToBundle does not write it.
     */
    private  int continuedDays;

    // 用户的所有地址
    public ArrayList<Address> mAllAddresses = new ArrayList<Address>();

    // 主星信息。
    private  String zhuXing;

    // 是否绑定电话。
    private boolean isBindPhone = false;

    // 下载的头像的URL
    private String avatar = null;

    /**
     * Static name of the temporary head image under AppData.imageFolderPath, stamped with the
     * millisecond time at class initialisation; resetTempHeadName replaces it so a later save goes
     * to a new file.
     */
    public static String tempHeadName = "temphead" + System.currentTimeMillis() + ".jpg";

    //电话号码
    private String _PhoneNumber;

    /**
     * Head image file name, which loadRoundHead resolves against AppData.downloadFolderPath;
     * tempIconToUserIcon sets it from AppData._TempHeadImageFile.
     */
    private String _HeadImageName;

    /**
     * Private so that instances come only from getInstance.
     */
    private UserInfo() {
    }

    public static UserInfo getInstance() {
        if (mInfo == null) {
            mInfo = new UserInfo();
        }
        return mInfo;
    }

    // 保存用户信息到Bundle
    public void saveToBundle(Bundle bundle) {
        // Keys here must match those read in initFromBundler; zhuXing, continuedDays, birthYear,
        // age, the phone number and the address list are not saved.
        bundle.putString("mName", mName);
        bundle.putString("mBathPlace", mBathPlace);
        bundle.putString("birthCounty", birthCounty);
        bundle.putString("mLivePlace", mLivePlace);
        bundle.putString("liveCounty", liveCounty);
        bundle.putString("mSolarBathday", mSolarBathday);
        bundle.putString("mLunarBathday", mLunarBathday);
        bundle.putInt("mTianGongGongBi", mTianGongGongBi);
        bundle.putString("mSex", mSex);
        bundle.putString("mRiZhu", mRiZhu);
        bundle.putString("mMingGong", mMingGong);
        bundle.putBoolean("isVip", isVip);
        bundle.putString("pkId", pkId);
        bundle.putBoolean("isMale", isMale);
        bundle.putString("VIPName", VIPName);
        bundle.putInt("VIPStates", VIPStates);
        bundle.putString("baZi_Sex", baZi_Sex);
        bundle.putString("baZi_Solar", baZi_Solar);
        bundle.putString("baZi_Lunar", baZi_Lunar);
        bundle.putString("baZi_Animal", baZi_Animal);
        bundle.putStringArray("baZi", baZi);
        bundle.putString("mingJu", mingJu);
        // The account ID is stored a second time under "PKID", read through the singleton;
        // initFromBundler restores pkId only from the "pkId" key.
        bundle.putString("PKID", UserInfo.getInstance().getAcountId());
        bundle.putInt("LookCount", mLookCount);
        bundle.putInt("XuSui", mXuSui);
        bundle.putString("AccountId", acountId);
        bundle.putString("vipEndTime", vipEndTime);
        bundle.putString("avatar", avatar);
        bundle.putBoolean("PHONE", isBindPhone);
        bundle.putString("_HeadImageName", _HeadImageName);
    }

    public void setContinuedDays(int continuedDays) {
        this.continuedDays = continuedDays;
    }

    public int getContinuedDays() {
        return continuedDays;
    }

    @SuppressLint("NewApi")
    public void initFromBundler(Bundle bundle) {
        // Entries down to mingJu pass the current field as the default, so a missing key leaves
        // that field unchanged; getString with a default needs API 12, which is why the lint check
        // is suppressed.
        mName = bundle.getString("mName", mName);
        mBathPlace = bundle.getString("mBathPlace", mBathPlace);
        birthCounty = bundle.getString("birthCounty", birthCounty);
        mLivePlace = bundle.getString("mLivePlace", mLivePlace);
        liveCounty = bundle.getString("liveCounty", liveCounty);
        mSolarBathday = bundle.getString("mSolarBathday", mSolarBathday);
        mLunarBathday = bundle.getString("mLunarBathday", mLunarBathday);
        mTianGongGongBi = bundle.getInt("mTianGongGongBi", mTianGongGongBi);
        mSex = bundle.getString("mSex", mSex);
        mRiZhu = bundle.getString("mRiZhu", mRiZhu);
        mMingGong = bundle.getString("mMingGong", mMingGong);
        isVip = bundle.getBoolean("isVip", isVip);
        pkId = bundle.getString("pkId", pkId);
        isMale = bundle.getBoolean("isMale", isMale);
        VIPName = bundle.getString("VIPName", VIPName);
        VIPStates = bundle.getInt("VIPStates", VIPStates);
        baZi_Sex = bundle.getString("baZi_Sex", baZi_Sex);
        baZi_Solar = bundle.getString("baZi_Solar", baZi_Solar);
        baZi_Lunar = bundle.getString("baZi_Lunar", baZi_Lunar);
        baZi_Animal = bundle.getString("baZi_Animal", baZi_Animal);
        // No default is given here, so a bundle without "baZi" sets the array to null.
        baZi = bundle.getStringArray("baZi");
        mingJu = bundle.getString("mingJu", mingJu);

        // From here on the defaults are fixed values: a missing key sets avatar, account ID, end
        // time and head name to null, the look count and XuSui to -1, and the phone flag to false.
        avatar = bundle.getString("avatar", null);
        acountId = bundle.getString("AccountId");
        mLookCount = bundle.getInt("LookCount", -1);
        mXuSui = bundle.getInt("XuSui", -1);
        vipEndTime = bundle.getString("vipEndTime");

        isBindPhone = bundle.getBoolean("PHONE", false);
        _HeadImageName = bundle.getString("_HeadImageName");
    }

    // 主星信息。
    public String getZhuXing() {
        return zhuXing;
    }

    public void setZhuXing(String zhuXing) {
        this.zhuXing = zhuXing;
    }

    public String getAcountId() {
        return acountId;
    }

    /**
     * Also copies the ID into pkId when pkId is null or empty; an existing pkId is kept. This
     * direct assignment skips setPkId, so AppData and the preferences are not updated.
     */
    public void setAcountId(String acountId) {
        this.acountId = acountId;

        if ((pkId == null) || (pkId.length() < 1)) {
            pkId = acountId;
        }
    }

    public int getVIPStates() {
        return VIPStates;
    }

    public void set_HeadImageName(String headImageName) {
        this._HeadImageName = headImageName;
    }

    /**
     * Cuts the name to at most six characters, so a nine-character name returns its first six;
     * mName must be non-null.
     */
    public String getSimpleName() {
        if(mName.length()>6){
            return mName.substring(0,6);
        }else{
            return mName;
        }
    }

    /**
     * Returns the first character of the name, or "" for an empty name; mName must be non-null.
     */
    public String getNameXing() {
        if (mName.length() > 0) {
            return mName.substring(0, 1);
        } else {
            return "";
        }
    }

    public void setBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public String get_PhoneNumber() {
        return _PhoneNumber;
    }

    public void set_PhoneNumber(String phoneNumber) {
        this._PhoneNumber = phoneNumber;
    }

    public String getLiveCounty() {
        return liveCounty;
    }

    public void setLiveCounty(String liveCounty) {
        this.liveCounty = liveCounty;
    }

    /**
     * Does nothing for a null view. The options show the default head drawable for an empty URI or
     * a failed load, cache in memory and on disk, decode as RGB_565 and round the corners with
     * radius 1000.
     */
    public void loadRoundHead(ImageView imageView) {
        if (imageView != null) {
            DisplayImageOptions op = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.touxiang)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .showImageOnFail(R.drawable.touxiang).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(1000)).build(); // 设置成圆角图片

            // A locally saved head image is used when both its name and the download folder are
            // set; otherwise the URI from AppData.getUserAvatar() is loaded.
            if (_HeadImageName != null && AppData.downloadFolderPath != null) {
                ImageLoader.getInstance().displayImage(
                        "file://" + AppData.downloadFolderPath + "/" + _HeadImageName, imageView, op);
            }else {
                ImageLoader.getInstance().displayImage(AppData.getUserAvatar(), imageView, op);
            }
        }
    }

    // 会员图标信息。
    public int getVipIconInfo() {
        // Level 2 gives the platinum badge and level 3 the diamond badge; any other level returns
        // 0, meaning no drawable.
        if (VIPStates == 2) {
            return R.drawable.vip_bojin;
        } else if (VIPStates == 3) {
            return R.drawable.vip_zuanshi;
        }
        return 0;
    }

    public String getPkId() {
        return pkId;
    }

    /**
     * Besides setting the field, passes the ID to AppData's user ID and saves it under the "pkId"
     * preference key, so every call here writes it out.
     */
    public void setPkId(String pkId) {
        this.pkId = pkId;
        AppData ad = AppData.getInstance();
        ad.setUserID(pkId);
        SharedPreferencesUtils.setParam(MainApplication.getInstance(), "pkId",  pkId);
    }

    public String getmRiZhu() {
        return mRiZhu;
    }

    private void setmRiZhu(String mRiZhu) {
        this.mRiZhu = mRiZhu;
    }

    public String getmMingGong() {
        return mMingGong;
    }

    private void setmMingGong(String mMingGong) {
        this.mMingGong = mMingGong;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getmName() {
        return mName;
    }

    public SpannableStringBuilder getSexAndName(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The empty builder is replaced at once. The name is padded with a heart that is also
        // passed as the text to match, along with the boy or girl icon chosen by isMale.
        builder = Tools.getTextViewStringBuilder(context, mName + "  ❤️  ", "❤️",isMale ? R.drawable.icon_boy :R.drawable.icon_girl);
        return builder;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmBathPlace() {
        return mBathPlace;
    }

    public void setmBathPlace(String mBathPlace) {
        this.mBathPlace = mBathPlace;
    }

    public String getBirthCounty() {
        return birthCounty;
    }

    public void setBirthCounty(String birthCounty) {
        this.birthCounty = birthCounty;
    }

    public int getTianGongGongBi() {
        return mTianGongGongBi;
    }

    public void setTianGongGongBi(int mTianGongGongBi) {
        this.mTianGongGongBi = mTianGongGongBi;
    }

    public String getmSex() {
        return mSex;
    }

    /**
     * Any value other than exactly "男" sets isMale to false; a null value throws.
     */
    private void setmSex(String mSex) {
        this.mSex = mSex;
        if (mSex.equals("男")) {
            isMale = true;
        } else {
            isMale = false;
        }
    }

    public String getmSolarBathday() {
        return mSolarBathday;
    }

    public String getDetailSolarBathday() {
        // Keeps only the text before the first space and appends the hour from the lunar date, so
        // solar "1990-06-25 08:00" with a lunar date ending in 子 gives "阳历:1990-06-25 子时".
        String[] datas = mSolarBathday.split(" ");
        return "阳历:" + datas[0] + " " + getBrithdayTime();
    }

    public String getDetailLunarBrithday() {
        // Drops the last character and adds it back with 时 through getBrithdayTime:
        // "1990-五月-初三-晚子" becomes "阴历:1990-五月-初三-晚子时".
        String regex = mLunarBathday.substring(0, mLunarBathday.length() - 1);
        return "阴历:" + regex + getBrithdayTime();
    }

    // 出生的时辰
    public String getBrithdayTime() {
        // Only the final character is used as the hour, so "晚子" and "早子" both give "子时"; an empty
        // lunar date makes substring throw.
        int length = mLunarBathday.length();
        String brithdayTime = mLunarBathday.substring(length - 1, length);
        return brithdayTime + "时";
    }

    public void setmSolarBathday(String mSolarBathday) {
        this.mSolarBathday = mSolarBathday;
        // Needs at least four characters. If they parse as an integer, birthYear takes that value
        // and age becomes Tools.getYear() minus it; otherwise both keep their previous values.
        String year = mSolarBathday.substring(0, 4);
        if (Tools.isInteger(year)) {
            birthYear = Integer.parseInt(year);
            age = Tools.getYear() - Integer.parseInt(year);
        }
    }

    public int getBirthYear() {
        return birthYear;
    }

    public int getAge() {
        return age;
    }

    public String getmLunarBathday() {
        return mLunarBathday;
    }

    public String getBaZiBirthday() {
        // Joins the first ten characters of the solar date with the lunar hour character:
        // "1990-06-25 08:00" and a lunar date ending in 子 give "1990-06-25-子时". The solar date
        // needs at least ten characters.
        int length = mLunarBathday.length();
        String brithdayTime = mLunarBathday.substring(length - 1, length);
        String sourceString = mSolarBathday.substring(0, 10);
        String regex = "-";
        return sourceString + regex + brithdayTime + "时";
    }

    public void setmLunarBathday(String mLunarBathday) {
        this.mLunarBathday = mLunarBathday;
    }

    public String getmLivePlace() {
        return mLivePlace;
    }

    public String getLiveCity() {
        // Both a real null and the literal text "null" count as no place.
        if (mLivePlace == null) {
            return "";
        }
        if (mLivePlace.equals("null")) {
            return "";
        } else {
            // Returns the last dash segment unless it is "未知": "中国-广东-深圳" gives "深圳".
            String[] regex = mLivePlace.split("-");
            if (regex.length == 0 || regex[regex.length - 1].equals("未知"))
                return "";
            else {
                if (regex.length > 0) {
                    return regex[regex.length - 1];
                } else {
                    return "";
                }
            }
        }
    }

    public String getLunarBirthday() {
        // Reads through the singleton and needs at least four dash segments: "1990-五月-初三-晚子"
        // becomes "1990年五月初三晚子时出生".
        String lunar = UserInfo.getInstance().getmLunarBathday();
        String[] regex = lunar.split("-");
        return regex[0] + "年" + regex[1] + regex[2] + regex[3] + "时出生";
    }

    public void setmLivePlace(String mLivePlace) {
        this.mLivePlace = mLivePlace;
    }

    public String getZiWeiData() {
        String regex = "-";
        // Joins the four dash segments with commas: "1990-五月-初三-晚子" gives "1990,五月,初三,晚子", while
        // an hour of "午" gives "1990,五月,初三,午时".
        String[] data = mLunarBathday.split(regex);
        StringBuilder ziweiBuilder = new StringBuilder();
        ziweiBuilder.append(data[0]);
        ziweiBuilder.append(",");
        ziweiBuilder.append(data[1]);
        ziweiBuilder.append(",");
        ziweiBuilder.append(data[2]);
        ziweiBuilder.append(",");
        ziweiBuilder.append(data[3]);
        // 子时不追加“时”
        if (!(data[3].contains("子"))) {
            ziweiBuilder.append("时");
        }
        return ziweiBuilder.toString();
    }

    public String transLunarZiWeiData(String lunarStr) {
        String regex = "-";
        String[] data = lunarStr.split(regex);
        StringBuilder ziweiBuilder = new StringBuilder();
        ziweiBuilder.append(data[0]);
        ziweiBuilder.append(",");
        ziweiBuilder.append(data[1]);
        ziweiBuilder.append(",");
        ziweiBuilder.append(data[2]);
        ziweiBuilder.append(",");
        ziweiBuilder.append(data[3]);
        // Unlike getZiWeiData, this checks for 时 rather than 子, so a "子" hour becomes "子时" here
        // and an hour already ending in 时 is left alone.
        if (!(data[3].contains("时"))) {
            ziweiBuilder.append("时");
        }
        return ziweiBuilder.toString();
    }

    /**
     * 重新生成临时头像文件名。
     */
    public static void resetTempHeadName() {
        tempHeadName = "temphead" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 保存用户头像到本地。
     *
     * @param head
     * @param context
     * @return
     */
    public static boolean saveTempUserIcon(Bitmap head, Context context) {
        // Writes to whatever tempHeadName holds at the time of the call, replacing any file of
        // that name, as JPEG at quality 100. Any exception, such as a missing folder, returns
        // false.
        File file = new File(AppData.imageFolderPath, tempHeadName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            head.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void tempIconToUserIcon() {
        // The adopted name is later resolved by loadRoundHead under AppData.downloadFolderPath.
        _HeadImageName = AppData._TempHeadImageFile;
    }

    public static File getTempIconFile(Context context) {
        // Returns the temporary head file if it exists. Otherwise it copies the bundled
        // touxiang.png asset to a new .png file named by the millisecond time, so each fallback
        // call creates another file.
        if (fileIsExists(context, tempHeadName)) {
            return new File(AppData.imageFolderPath, tempHeadName);
        } else {
            try {
                InputStream is = MainApplication.getInstance().getResources()
                        .getAssets().open("touxiang.png");
                File targetFile = new File(AppData.imageFolderPath + "/"
                        + System.currentTimeMillis() + ".png");
                OutputStream os = new FileOutputStream(targetFile);
                // 1024 << 3 is 8192, so the copy moves up to 8 KiB per read until read returns -1.
                byte[] buffer = new byte[1024 << 3];
                int length = 0;
                while ((length = is.read(buffer, 0, 1024 << 3)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.close();
                is.close();
                return targetFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断文件是否存在。
     *
     * @param context
     * @param fileName
     * @return
     */
    public static boolean fileIsExists(Context context, String fileName) {
        // Any exception while building or checking the path counts as the file not existing.
        try {
            File f = new File(AppData.imageFolderPath, fileName);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 保存用户账号邮箱地址到SP文件。
     *
     * @param email
     */
    public void saveUserAccountEmail(String email) {
        SharedPreferences.Editor e = AppData.getEditor();
        e.putString(USER_ACCOUNT_EMAIL, email);
        // commit writes on the calling thread, and its boolean result is ignored.
        e.commit();
    }

    /**
     * 不把用户密码存到SP文件（登录只用当次输入的密码），并清除早先存下的密码。
     *
     * @param password
     */
    public void saveUserPassword(String password) {
        // The password argument is not used; the call only deletes any value stored under
        // USER_PASSWORD.
        SharedPreferences.Editor e = AppData.getEditor();
        e.remove(USER_PASSWORD);
        e.commit();
    }

    public String getLunarBirthdayForBazi() {
        String lunar = UserInfo.getInstance().getmLunarBathday();
        // Keeps only the first four dash segments and joins them again, dropping any further
        // segments.
        String[] regex = lunar.split("-");
        LogUtils.d("mLunarBathday" + mLunarBathday);
        return regex[0] + "-" + regex[1] + "-" + regex[2] + "-" + regex[3];
    }

    public String getUserLunarBathday() {
        String lunar = UserInfo.getInstance().getmLunarBathday();
        String[] regex = lunar.split("-");
        // The first segment must parse as an integer, otherwise NumberFormatException is thrown;
        // it is passed to LunarCalendar.cyclical, and month, day and hour follow with 时 appended.
        return LunarCalendar.cyclical(Integer.parseInt(regex[0])) + regex[1] + regex[2] + regex[3] + "时";
    }

    public void saveUserInfo(JSONObject jObject, Context context) {
        try {

            // A JSONException at any step stops the rest of the method, and fields already
            // assigned keep their new values.
            JSONObject jObjectBase = jObject.getJSONObject("baseInfo");

            getInstance().setmName(jObjectBase.getString("name"));
            this.setmSex(jObjectBase.getString("gender"));
            // setmSolarBathday also derives birthYear and age from this value.
            this.setmSolarBathday(jObjectBase.getString("birthday"));


            // Rewrites the server lunar text into the dash form that the lunar getters split. 子 is
            // expanded before 时 is removed, and "月月" keeps one 月. With criticalHour "1",
            // "1990年五月月初三日子时" becomes "1990-五月-初三-晚子".
            switch (jObjectBase.getString("criticalHour")) {
                case "1":
                    this.setmLunarBathday(jObjectBase.getString("lunarBirthday").replace("子", "晚子").replace("年", "-").replace("月月", "月-").replace("日", "-").replace("时", ""));
                    break;
                case "2":
                    this.setmLunarBathday(jObjectBase.getString("lunarBirthday").replace("子", "早子").replace("年", "-").replace("月月", "月-").replace("日", "-").replace("时", ""));
                    break;
                case "0":
                default:
                    this.setmLunarBathday(jObjectBase.getString("lunarBirthday").replace("年", "-").replace("月月", "月-").replace("日", "-").replace("时", ""));
                    break;
            }
            this.setmRiZhu(jObjectBase.getString("riZhu"));
            this.setBirthCounty(jObjectBase.getString("birthCounty"));
            this.setLiveCounty(jObjectBase.getString("liveCounty"));
            this.setmMingGong(jObjectBase.getString("mingGong"));
            // Goes through setPkId, so the value also reaches AppData and the "pkId" preference.
            this.setPkId(jObjectBase.getString("pkId"));
            // The avatar is a fixed image-host prefix followed by the server's avatar value.
            avatar = "https://images.example/" + jObjectBase.getString("avatar");
            // Places are stored as country-province-city joined by dashes, and getLiveCity splits
            // them again.
            this.setmLivePlace(jObjectBase.getString("liveCountry") + "-" + jObjectBase.getString("liveProvince") + "-" + jObjectBase.getString("liveCity"));
            this.setmBathPlace(jObjectBase.getString("birthCountry") + "-" + jObjectBase.getString("birthProvince") + "-" + jObjectBase.getString("birthCity"));

            JSONObject jObjectVIP = jObject.getJSONObject("roleInfo");

            // A missing balance reads as -1; only a positive balance replaces mTianGongGongBi, so
            // a balance of zero also leaves it unchanged.
            int balance = jObject.optInt("acctBalance", -1);
            if (balance > 0) {
                mTianGongGongBi = balance;
            }
            setVIPInfo(jObjectVIP);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setVIPInfo(JSONObject jObjectVIP) {

        // A missing _code reads as "" and reaches the last branch, which sets the same values as
        // the primary level: level 1, not VIP and an empty name.
        String role = jObjectVIP.optString("_code", "");
        if (role.equals("role_primary-level")) {
            VIPName = "";
            VIPStates = 1;
            isVip = false;
        } else if (role.equals("role_middle-level")) {
            VIPName = "铂金VIP";
            VIPStates = 2;
            isVip = true;
        } else if (role.equals("role_advance-level")) {
            VIPName = "钻石VIP";
            VIPStates = 3;
            isVip = true;
        } else {
            isVip = false;
            VIPName = "";
            VIPStates = 1;
        }

        // A missing remainTime clears the text; a value such as "30" becomes "剩余:30天".
        String time = jObjectVIP.optString("remainTime", null);
        if (time != null) {
            vipEndTime = "剩余:" + time + "天";
        } else {
            vipEndTime = "";
        }

    }

    public String getUserInfoJson() {
        // Builds a JavaScript call whose argument is a single-quoted object literal; the name is
        // the fixed "XXXX" placeholder, and sex and lunar date are inserted as stored, with 时
        // after the date.
        String revStr = "saveUserInfo(\"{'sysFont':'0','name':'XXXX','gender':'"
                + mSex
                + "','birthday':'"
                + mLunarBathday
                + "时', 'isLunarDate' :'true'}\")";
        return revStr;
    }

    public String getUserBasicInfoForJS() {
        // Passes one comma-separated string: AppData.getPPS_Text(), a fixed placeholder, the sex,
        // the four comma fields from getZiWeiData, and "true".
        String revStr = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX,"
                + getInstance().getmSex() + "," +
                getInstance().getZiWeiData() + ",true\")";
        return revStr;
    }

    public String getUserBasicInfoSanHeForJS() {
        // Uses the same argument layout as getUserBasicInfoForJS but puts "0" in the first slot
        // instead of AppData.getPPS_Text().
        String revStr = "saveUserBasicInfo(\"0,XXX,"
                + getInstance().getmSex() + "," +
                getInstance().getZiWeiData() + ",true\")";
        return revStr;
    }


    /**
     * The level numbers match getVipIconInfo: 2 here and 3 in isDiamondVIP.
     */
    public boolean isPtVIP() {
        return VIPStates == 2;
    }

    public boolean isDiamondVIP() {
        return VIPStates == 3;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }


}
