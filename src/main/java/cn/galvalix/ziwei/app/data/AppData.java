/*
 * Keeps the app's process-wide data and settings: a lazily built singleton holds lookup tables and
 * emoji tokens read from resources, plus the image and download folder paths. Static helpers read
 * and write flags and strings in one private SharedPreferences file. getInstance builds the
 * singleton on first use, and again whenever imageFolderPath is still null; many static file
 * helpers depend on that path, so getInstance or initAppData has to run before them. Remote images
 * are cached on disk under names made from their URLs and shown through Universal Image Loader.
 * Downloads go through FinalHttp and report to a caller's Handler, and lists and maps are stored
 * as Base64 text of their Java serialization.
 */
package cn.galvalix.ziwei.app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.DataCleanManager;
import cn.galvalix.ziwei.util.TLog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class AppData {

	public static final String TAG = "AppData";
	/**
	 * Singleton instance; created and replaced only inside getInstance.
	 */
	private static AppData appData = null;

	/**
	 * Holds the same emoji tokens as faceNames, copied in the same order by initFaceData.
	 */
	public ArrayList<String> faceNameArr;
	public String[] faceNames;
	/**
	 * Lookup tables filled by initPaiPanData and read through getKeyValue; LinkedHashMap keeps the
	 * order of the resource arrays.
	 */
	private LinkedHashMap<String, String> xianTian_KeyValue;
	private LinkedHashMap<String, String> liuNian_keyValue;
	private LinkedHashMap<String, String> dayun_KeyValue;

	/**
	 * Preference keys for the accessors below; changing any of these strings orphans values
	 * already saved under the old key.
	 */
	private static final String _WQRule = "WQRule";
	private static final String ACCOUNT_ID = "ACCOUNT_ID";
	private static final String PART_ID = "partID";
	private static final String YUNSHI_NEW = "yunshi";
	private static final String Longitude_NAME = "longitude";
	private static final String Latitude_NAME = "latitude";
	private static final String PROVICE_NAME = "provinceName";
	private static final String CITY_NAME = "cityName";
	private static final String COUNTRY_NAME = "countryName";
	private static final String ENERGY_NOTIFY = "energyNotify";
	private static final String CULTURE_NOTIFY = "cultureNotify";
	private static final String PPS_TEXT = "paipanText";
	private static final String PPS_GuiGan = "guigan";
	private static final String PPS_XinGan = "xinhan";
	private static final String PPS_JiaGan = "jiagan";
	private static final String PPS_WuHua = "wuganihua";
	private static final String PPS_GenHua = "GenHua";
	private static final String PPS_RenHua = "RenHua";
	private static final String PPS_TianMa = "TianMa";
	private static final String PPS_MiaoWang = "MiaoWang";
	private static final String PPS_RunYue = "RunYue";
	private static final String PPS_WanZiShi = "wanzishi";
	
	private static final String FAMOUSE_LUNAR = "FAMOUSE_LUNAR";
	
	private static final String QFLOGINFIRST = "QFLoginTimes";

	public static int RefreshTime = 400;

	public static final String nickName="nickName";
	public static final String SEX="sex";
	
	public static String appZiweidashi = "app_ziweidashi";
	
	/**
	 * Name of the current temporary avatar file inside downloadFolderPath. saveTempUserIcon
	 * replaces it with a timestamped name and getTempUserIconFile reads it, so the two agree only
	 * within one process run.
	 */
	public static String _TempHeadImageFile = "tempHead.jpg";
	/**
	 * Both folder paths are set by initWriteAndReadFolderPath and stay null until a singleton has
	 * been initialised.
	 */
	public static String downloadFolderPath;
	public static String imageFolderPath;
	
	public static String pushToken1 = "";
	public static String pushToken2 = "";
	public static String pushToken3 = "";
	public static String pushToken4 = "";


	public static boolean showStatus = false;
	
	public static String url = "";
	/**
	 * URLs with a download in flight in downFileToFolder. An entry is added before the request and
	 * removed in either callback, so a repeat request for the same URL is dropped while the first
	 * one runs.
	 */
	private static ArrayList<String> downloadFiles = new ArrayList<String>();
	
	/**
	 * Rebuilds the singleton whenever imageFolderPath is still null, not just on the first call,
	 * so if no folder can be resolved every call repeats the full resource and folder
	 * initialisation. Synchronized on the class so two threads cannot both build it.
	 */
	public synchronized static AppData getInstance() {
		if (appData == null || imageFolderPath == null) {
			appData = new AppData();
			appData.initAppData(MainApplication.getInstance());
		}
		return appData;
	}

	private AppData() {
	}

	/**
	 * Each step fills its own fields. getTime calls this again when mAllTimes is null, which
	 * re-reads every resource.
	 */
	public synchronized void initAppData(Context context) {

		Resources mResources = context.getResources();
		initPaiPanData(mResources);
		initFaceData();
		initWriteAndReadFolderPath(context);
	}

	/**
	 * Builds each table by pairing the key array and the value array index by index, so the value
	 * array must be at least as long as the key array or an ArrayIndexOutOfBoundsException is
	 * thrown. A duplicate key keeps its first position but takes the later value. Every 大运 key
	 * maps to the same fixed text, and the lunar hour labels are kept as a plain array for
	 * getTime.
	 */
	private void initPaiPanData(Resources mResources) {
		// 先天
		xianTian_KeyValue = new LinkedHashMap<String, String>();
		String[] xiantianKey = mResources
				.getStringArray(R.array.gongwei_xiantian_key);
		String[] xiantianValue = mResources
				.getStringArray(R.array.gongwei_xiantian_value);
		for (int i = 0; i < xiantianKey.length; i++) {
			xianTian_KeyValue.put(xiantianKey[i], xiantianValue[i]);
		}
		// 流年
		liuNian_keyValue = new LinkedHashMap<String, String>();
		String[] liuniankey = mResources
				.getStringArray(R.array.gongwei_liunian_key);
		String[] liunianValue = mResources
				.getStringArray(R.array.gongwei_liunian_value);
		for (int i = 0; i < liuniankey.length; i++) {
			liuNian_keyValue.put(liuniankey[i], liunianValue[i]);
		}
		// 大运
		dayun_KeyValue = new LinkedHashMap<String, String>();
		String[] dayuns = mResources.getStringArray(R.array.gongwei_dayun_key);

		for (int i = 0; i < dayuns.length; i++) {
			dayun_KeyValue.put(dayuns[i], "后天运势");
		}
		// 农历时间
		mAllTimes = mResources.getStringArray(R.array.userinfo_lunar_time);

	}

	/**
	 * Thirteen bracketed emoji tokens; their order fixes the index each token has in faceNames and
	 * faceNameArr.
	 */
	private void initFaceData() {
		faceNames = new String[] { "[amazed]", "[blankly]", "[dizzy]",
				"[drool]", "[embarrassingbig]", "[injustice]", "[rejoice]",
				"[sellmoe]", "[serious]", "[sick]", "[smile]", "[speechless]",
				"[speechlesst]" };
		faceNameArr = new ArrayList<String>();
		for (int i = 0; i < faceNames.length; i++) {
			faceNameArr.add(faceNames[i]);
		}
	}

	/**
	 * Resolves each path through the same fallback chain: the app-specific external Pictures or
	 * Downloads directory, then the internal files directory, then the external storage root. If
	 * all three are null, the field keeps its earlier value, which is null in a fresh process, and
	 * getInstance tries again on its next call.
	 */
	private void initWriteAndReadFolderPath(Context context) {
		File pictrureSaveFolder = context
				.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (pictrureSaveFolder != null) {
			imageFolderPath = pictrureSaveFolder.toString();
		} else {
			File privatFolder = context.getFilesDir();
			if (privatFolder != null) {
				imageFolderPath = privatFolder.toString();
			} else {
				File extFolder = Environment.getExternalStorageDirectory();
				if (extFolder != null) {
					imageFolderPath = extFolder.toString();
				}
			}
		}

		// Same fallback for downloads; on a device with no external app storage, both paths end up
		// equal to the internal files directory.
		File pictrureDownloadFolder = context
				.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (pictrureDownloadFolder != null) {
			downloadFolderPath = pictrureDownloadFolder.toString();
		} else {
			File privatFolder = context.getFilesDir();
			if (privatFolder != null) {
				downloadFolderPath = privatFolder.toString();
			} else {
				File extFolder = Environment.getExternalStorageDirectory();
				if (extFolder != null) {
					downloadFolderPath = extFolder.toString();
				}
			}
		}

	}
	
	/**
	 * Hands the current temp avatar path to DataCleanManager.cleanCustomCache when hasFile reports
	 * it present. It then writes the bitmap as a quality-100 JPEG under a new name made from the
	 * current time in milliseconds. If the file cannot be opened, the exception is only printed,
	 * yet the name has already changed, so getTempUserIconFile then returns null.
	 */
	public void saveTempUserIcon(Bitmap bitmap) {
		// hasFile answers false while imageFolderPath is null, whatever path it is given.
		if(hasFile(downloadFolderPath + "/" + _TempHeadImageFile)) {
			DataCleanManager.cleanCustomCache(downloadFolderPath + "/" + _TempHeadImageFile);
		} 
		_TempHeadImageFile = System.currentTimeMillis() + ".jpg";
		File iconFile = new File(downloadFolderPath, _TempHeadImageFile);
		try {
			FileOutputStream localFileOutputStream = new FileOutputStream(iconFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, localFileOutputStream);
			localFileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when the file named by _TempHeadImageFile is absent, including the initial
	 * tempHead.jpg name before any save in this process.
	 */
	public File getTempUserIconFile() {
		if(!hasFile(downloadFolderPath + "/" + _TempHeadImageFile)) {
			return null;
		} else {
			return new File(downloadFolderPath, _TempHeadImageFile);
		}
	}

	/** 根据样式、评级和性别获取对应的图标资源 */
	public static int getVipInfo(int itemStyle, int gradeInt, int sex){
		// Grade picks the icon family: 1 negative, 2 medium, 3 positive, anything else positive.
		// itemStyle 2 and 3 pick the _pt and _dim variants. Only when the VIP state is 3 does
		// itemStyle 1 switch to a gendered icon, with sex 1 giving male and any other value
		// female. For example, grade 2, style 1, VIP state 3 and sex 0 return medium_female; the
		// same call with VIP state 2 returns medium.
		int VIPStates = UserInfo.getInstance().getVIPStates();
		switch (gradeInt) {
			case 1:
				if(VIPStates != 3){
					switch (itemStyle) {
					case 2:
						return R.drawable.negative_pt;
					case 3:
						return R.drawable.negative_dim;
					default:
						return R.drawable.negative;
					}
				}else{
					switch (itemStyle) {
						case 1: {
							if(sex == 1){
								return R.drawable.negative_male;
							} else return R.drawable.negative_female;
						}
						case 2:
							return R.drawable.negative_pt;
						case 3:
							return R.drawable.negative_dim;
						default:
							return R.drawable.negative;
					}
				}

			case 2:
				if(VIPStates != 3){
					switch (itemStyle) {
					case 2:
						return R.drawable.medium_pt;
					case 3:
						return R.drawable.medium_dim;
					default:
						return R.drawable.medium;
					}
				}else{
					switch (itemStyle) {
						case 1: {
							if(sex == 1){
								return R.drawable.medium_male;
							} else return R.drawable.medium_female;
						}
					case 2:
						return R.drawable.medium_pt;
					case 3:
						return R.drawable.medium_dim;
					default:
						return R.drawable.medium;
					}
				}
			case 3:
				if(VIPStates != 3){
					switch (itemStyle) {
					case 2:
						return R.drawable.positive_pt;
					case 3:
						return R.drawable.positive_dim;
					default:
						return R.drawable.positive;
					}
				}else{
					switch (itemStyle) {
						case 1: {
							if(sex == 1){
								return R.drawable.positive_male;
							} else return R.drawable.positive_female;
						}
					case 2:
						return R.drawable.positive_pt;
					case 3:
						return R.drawable.positive_dim;
					default:
						return R.drawable.positive;
					}
				}

			default:
				return R.drawable.positive;
		}

	}

	/**
	 * Chooses the table by chart type and looks the key up. Returns null for an unknown key or an
	 * unlisted type; going through getInstance builds the tables on first use.
	 */
	public static String getKeyValue(MingPanData.MingPanType mMingPanType, String key) {
		String value = null;

		switch (mMingPanType) {
		case MingPan_XianTian:
			value = getInstance().xianTian_KeyValue.get(key);
			break;

		case MingPan_LiuNian:
			value = getInstance().liuNian_keyValue.get(key);
			break;

		case MingPan_DaYun:
			value = getInstance().dayun_KeyValue.get(key);
			break;

		default:
			break;
		}

		return value;
	}
	
	/**
	 * Indexes the resource array from its end: live 12 reads element 0 and live 1 reads element
	 * 11. live must lie between 13 minus the array length and 12, or the array access throws.
	 */
	public static String getPowerIntroduce(int live) {
		String[] values = MainApplication.getInstance().getResources().getStringArray(R.array.main_dialog_suggess_title);
		return values[12-live];
	}
	
	/** 设置农历生日 */
	public static void setFamouseLunar(String lunar) {
		// commit writes synchronously; the setters that use apply return at once and write in the
		// background.
		SharedPreferences.Editor editor = getEditor();
		editor.putString(FAMOUSE_LUNAR, lunar);
		editor.commit();
	}
	
	/** 获取农历生日 */
	public static String getFamouseLunar() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(FAMOUSE_LUNAR, null);
	}

	public static void setAccountId(String id) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(ACCOUNT_ID, id);
		editor.commit();
	}

	/**
	 * Null until setAccountId has stored a value.
	 */
	public static String getAccuntID() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(ACCOUNT_ID, null);
	}

	/**
	 * Each call asks the application for the same private preference file by name; every accessor
	 * in this class reads and writes this one file.
	 */
	public static SharedPreferences getSharedPreferences() {
		return MainApplication.getInstance().getSharedPreferences(
				"SharedPreferences_User", Context.MODE_PRIVATE);
	}

	/**
	 * Returns a fresh editor on each call, so each setter commits only its own change.
	 */
	public static SharedPreferences.Editor getEditor() {
		return getSharedPreferences().edit();
	}


	public static void setPartID(String id) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(PART_ID, id);
		editor.commit();
	}

	/**
	 * Always stores false under the yunshi key; the Context argument is not used.
	 */
	public static void setYunShiIsSee(Context c) {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(YUNSHI_NEW, false);
		editor.commit();
	}

	/** 地图经度 */
	public final static void setLongitudeName(String text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(Longitude_NAME, text);
		editor.commit();
	}

	/**
	 * Returns an empty string when unset, as do the latitude, province and city getters.
	 */
	public final static String getLongitudeName() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(Longitude_NAME, "");
	}

	/** 地图纬度 */
	public final static void setLatitudeName(String text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(Latitude_NAME, text);
		editor.commit();
	}

	public final static String getLatitudeName() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(Latitude_NAME, "");
	}

	public final static void setProvinceName(String text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(PROVICE_NAME, text);
		editor.commit();
	}

	public final static String getProvinceName() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PROVICE_NAME, "");
	}

	public final static void setCityName(String text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(CITY_NAME, text);
		editor.commit();
	}

	public final static String getCityName() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(CITY_NAME, "");
	}

	public final static void setCountryName(String text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(COUNTRY_NAME, text);
		editor.commit();
	}

	public final static String getCountryName() {
		SharedPreferences locationSP = getSharedPreferences();
		// Unlike the other location getters, defaults to 中国 rather than an empty string.
		return locationSP.getString(COUNTRY_NAME, "中国");
	}

	/**
	 * Writes a full-quality PNG into imageFolderPath under the given name, overwriting any file of
	 * that name. Failures are swallowed and the caller gets no result.
	 */
	public static void saveShotScreenWithName(Context c, Bitmap bitmap, String name) {
		// 保存图片至图片目录
		File file = new File(imageFolderPath, name);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		}
	}

	/**
	 * Same PNG write, but returns the saved path, or null when the file cannot be opened or the
	 * write throws.
	 */
	public static String saveShotScreen(Context c, Bitmap bitmap, String name) {
		// 保存图片至图片目录，返回保存路径
		File file = new File(imageFolderPath, name);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			return null;
		}
		return imageFolderPath + "/" + name;

	}
	
	/**
	 * JPEG counterpart of saveShotScreen; the name's extension is not checked, so the caller
	 * chooses it.
	 */
	public static String saveShotScreenAsJPG(Context c, Bitmap bitmap, String name) {
		// 保存图片至图片目录，返回保存路径
		File file = new File(imageFolderPath, name);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			return null;
		}
		return imageFolderPath + "/" + name;

	}

	/**
	 * Lunar hour labels from resources, filled by initPaiPanData.
	 */
	private String[] mAllTimes;

	/**
	 * Scans in resource order and returns the first label containing line as a substring, or an
	 * empty string when none does. An empty line matches the first label, since every string
	 * contains the empty string.
	 */
	public String getTime(String line) {

		// Re-runs the full initialisation if the table was never filled.
		if (mAllTimes == null) {
			initAppData(MainApplication.getInstance());
		}

		for (int i = 0; i < mAllTimes.length; i++) {

			if (mAllTimes[i].contains(line)) {
				return mAllTimes[i];
			}

		}

		return "";
	}

	/**
	 * Removes Power_0 through Power_31, 32 keys, in one commit; entries stored under a higher
	 * index stay.
	 */
	public static void clearPower() {
		SharedPreferences.Editor editor = getEditor();
		
		for(int i = 0; i <= 31; i++) {
			editor.remove("Power_" + i);
		}
		
		editor.commit();
	}

	/**
	 * The key is Power_ plus the index. The Context is unused and the write is asynchronous via
	 * apply.
	 */
	public static void setPower(int live, String power, Context context) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString("Power_" + live, power);
		editor.apply();
	}

	/**
	 * Null when nothing is stored for that index.
	 */
	public static String getPowerByIndex(int live, Context context) {

		SharedPreferences preferences = getSharedPreferences();
		return preferences.getString("Power_" + live, null);
	}
	
	/**
	 * Clears HeartPower_0 through HeartPower_31 in one commit.
	 */
	public static void clearHeartPower() {
		SharedPreferences.Editor editor = getEditor();
		
		for(int i = 0; i <= 31; i++) {
			editor.remove("HeartPower_" + i);
		}
		
		editor.commit();
	}
	
	/**
	 * Null if the key is absent.
	 */
	public static String getHeartPower(int live, Context context) {
		SharedPreferences preferences = getSharedPreferences();
		return preferences.getString("HeartPower_" + live, null);
	}

	/** 能量提醒 */
	public final static void setEnergyNotify(boolean text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(ENERGY_NOTIFY, text);
		editor.commit();
	}

	public final static boolean getEnergyNotify() {
		SharedPreferences locationSP = getSharedPreferences();
		// Notification flags default to true until set false.
		return locationSP.getBoolean(ENERGY_NOTIFY, true);
	}

	/** 文化提醒 */
	public final static void setCultureNotify(boolean text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(CULTURE_NOTIFY, text);
		editor.commit();
	}

	public final static boolean getCultureNotify() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getBoolean(CULTURE_NOTIFY, true);
	}

	public final static void setPPS_Text(String text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_TEXT, text);
		editor.commit();
	}

	/**
	 * Every PPS getter returns the string 0 when unset; getPPS_TextDefault lets the caller supply
	 * that default instead.
	 */
	public final static String getPPS_Text() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_TEXT, "0");
	}
	
	public final static String getPPS_TextDefault(String text) {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_TEXT, text);
	}

	public final static void setPPS_WuHua(String text) {

		// Each PPS setter stores the raw string under its own key with a synchronous commit.
		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_WuHua, text);
		editor.commit();

	}

	public final static String getPPS_WuHua() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_WuHua, "0");
	}

	public final static void setPPS_GenHua(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_GenHua, text);
		editor.commit();

	}

	public final static String getPPS_GenHua() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_GenHua, "0");
	}

	public final static void setPPS_RenHua(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_RenHua, text);
		editor.commit();

	}

	public final static String getPPS_RenHua() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_RenHua, "0");
	}

	public final static void setPPS_TianMa(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_TianMa, text);
		editor.commit();

	}

	public final static String getPPS_TianMa() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_TianMa, "0");
	}

	public final static void setPPS_MiaoWang(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_MiaoWang, text);
		editor.commit();

	}

	public final static String getPPS_MiaoWang() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_MiaoWang, "0");
	}

	public final static void setPPS_RunYue(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_RunYue, text);
		editor.commit();

	}

	public final static String getPPS_RunYue() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_RunYue, "0");
	}

	public final static void setPPS_WanZiShi(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_WanZiShi, text);
		editor.commit();

	}

	public final static String getPPS_WanZiShi() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_WanZiShi, "0");
	}

	public final static void setPPS_JiaGan(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_JiaGan, text);
		editor.commit();

	}

	public final static String getPPS_JiaGan() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_JiaGan, "0");
	}

	public final static void setPPS_XinGan(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_XinGan, text);
		editor.commit();

	}

	public final static String getPPS_XinGan() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_XinGan, "0");
	}

	public final static void setPPS_GuiGan(String text) {

		SharedPreferences.Editor editor = getEditor();
		editor.putString(PPS_GuiGan, text);
		editor.commit();

	}

	public final static String getPPS_GuiGan() {

		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(PPS_GuiGan, "0");
	}

	/** 是否点击指战 */
	public final static boolean getTodayZiZhan() {
		// The key changes with each calendar day, so the flag reads false again on a new day;
		// earlier days' keys are left in the file.
		return getSharedPreferences().getBoolean(getZiZhanToday(), false);
	}

	/** 设置当前点击指战 */
	public static final void setTodayZiZhanClick() {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(getZiZhanToday(), true);
		editor.commit();
	}
	
	/**
	 * Pattern zz is the time-zone short name, so the key is that name followed by year, month and
	 * day. A change of device time zone gives a different key on the same day.
	 */
	@SuppressLint("SimpleDateFormat") 
	private final static String getZiZhanToday() {
		return (new SimpleDateFormat("zz-yyyy-MM-dd")).format(new Date());
	}

	/**
	 * Checks for the local copy named by getFilePathByHttpFile; false when imageFolderPath is
	 * null.
	 */
	public static final boolean hasSameNameImage(String httpImageUrl) {
		return hasFile(getFilePathByHttpFile(httpImageUrl));
	}

	public static final String getFilePathByHttpFile(String httpUrl) {
		String fileName = httpUrl.replace("/", "").replace("\\", "").replace(":", "");
		return getFillPath(fileName);
	}
	
	/**
	 * Same stripping as getFilePathByHttpFile, but returns only the name and passes null through.
	 */
	public static final String getFileNameByHttpUrl(String httpUrl) {
		if (httpUrl == null)
			return null;
		else {
			String fileName = httpUrl.replace("/", "").replace("\\", "").replace(":", "");
			return fileName;
		}
	}

	/**
	 * Null while imageFolderPath is unset.
	 */
	public static final String getFillPath(String fileName) {
		if (imageFolderPath == null)
			return null;
		else
			return imageFolderPath + "/" + fileName;
	}

	/**
	 * False when imageFolderPath is unset, the path is null, the file is absent, or File.exists
	 * throws.
	 */
	public static final boolean hasFile(String fillPath) {
		if (imageFolderPath == null || fillPath == null)
			return false;
		try {
			File mFile = new File(fillPath);
			boolean hasExist = mFile.exists();
			if (hasExist) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
			return false;
		}
	}
	
	/**
	 * 传进来的文件名称，文件结尾必须是 .png .jpg 或者 .jpeg 暂时支持这些后缀对应的格式
	 */
	public static void saveFileToImagePath(Bitmap bitmap, String fileName)
			throws Exception {
		// A null name is rejected before any stream is opened.
		if (fileName == null) {
			throw new Exception("fileName ==null");
		}
		// mkdir creates only the last directory level, so the parent of imageFolderPath must
		// already exist.
		File saveDir = new File((imageFolderPath));
		if (!saveDir.exists()) {
			saveDir.mkdir();
		}

		File mFile = new File(imageFolderPath, fileName);

		// The stream is opened, and the file created, before the format check. The suffix test is
		// case-sensitive: .png or .PNG write PNG, and .jpg, .jpeg, .JPG or .JPEG write JPEG at
		// quality 100. Any other suffix, such as .Png or .webp, closes the stream, deletes the
		// just-created empty file and throws.
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(mFile));
		if (fileName.endsWith(".png") || fileName.endsWith(".PNG")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		} else if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg")
				|| fileName.endsWith(".JPG") || fileName.endsWith(".JPEG")) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		} else {
			bos.close();
			mFile.delete();
			throw new Exception("unsupported file type: " + fileName);
		}
		bos.flush();
		bos.close();
	}

	/**
	 * Plain alias for displayDownloadImageNoOptions.
	 */
	public static final void displayDownloadImageOriginal(String url, ImageView imageView) {
		displayDownloadImageNoOptions(url, imageView);
	}


	/**
	 * Returns early on a null URL. The 1000-pixel corner radius rounds the image's edge heavily,
	 * and RGB_565 uses two bytes per pixel instead of four.
	 */
	public static final void displayDownloadImageRound(String url, ImageView imageView) {
		if (url == null) {
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(1000))
				.build();
		displayImageAndSave(url, imageView, options);

	}

	/**
	 * Same memory and disk caching without rounding. url must be non-null here, since
	 * hasSameNameImage calls replace on it.
	 */
	public static final void displayDownloadImageNoOptions(String url,ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
								.bitmapConfig(Bitmap.Config.RGB_565)
								.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		displayImageAndSave(url, imageView, options);
	}

	public static final void displayImageAndSave(final String imageHttpUrl,ImageView imageView,DisplayImageOptions options) {
		if (hasSameNameImage(imageHttpUrl)) {
			
			String fileUrl = "file://" + getFilePathByHttpFile(imageHttpUrl);
			ImageLoader.getInstance().displayImage(fileUrl, imageView, options);
			
		} else {
			TLog.e(TAG, "本地没有这张图片，开始下载：" + imageHttpUrl);
			try {
				ImageLoader.getInstance().displayImage(imageHttpUrl,imageView,options,new ImageLoadingListener() {
							
							@Override
							public void onLoadingStarted(String imageUri, View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(
									String imageUri, 
									View view,
									Bitmap loadedImage) {
								try {
									saveFileToImagePath(loadedImage,getFileNameByHttpUrl(imageHttpUrl));
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
							@Override
							public void onLoadingCancelled(String imageUri,View view) {

							}
						}
				);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Defaults to false; the Context is unused.
	 */
	public static boolean isShowWeiQuanRule(Context c) {
		return getSharedPreferences().getBoolean(_WQRule, false);
	}
	
	public static void setShowWeiQuanRule() {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(_WQRule, true);
		editor.apply();
	}

	/**
	 * Downloads into imageFolderPath.
	 */
	public static void downFile(String fileUrl,final Handler handler) {
		downFileToFolder(fileUrl, handler, imageFolderPath);
	}

	public static void downFileToFolder(final String fileUrl,final Handler handler,String toFolder) {
		if (downloadFiles.contains(fileUrl)) {
			return;
		} else
			downloadFiles.add(fileUrl);
		FinalHttp fh = new FinalHttp();
		String[] strs = new String(fileUrl).split("/");
		final String fileName = strs[strs.length - 1];
		final String localUrl = toFolder + "/" + fileName;
		fh.download(fileUrl, localUrl, new AjaxCallBack<File>() {

			@Override
			public void onSuccess(File t) {
				TLog.e(TAG, "下载成功");
				Message msg = new Message();
				msg.what = 201;
				msg.obj = fileName;
				// The handler is optional; with null, the download still runs but nobody is told
				// of the result.
				if (handler != null) {
					handler.sendMessage(msg);
				}
				super.onSuccess(t); 
				downloadFiles.remove(fileUrl);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				TLog.e(TAG, "下载失败");
				Message msg = new Message();
				msg.what = 405;
				msg.obj = fileName;
				if (handler != null) {
					handler.sendMessage(msg);
				}
				super.onFailure(t, errorNo, strMsg);
				downloadFiles.remove(fileUrl);
			}
		});
	}

	private static final String user = "User_Info"; 
	
	/**
	 * Stores the given text as is; getUserInfo returns null if nothing was ever saved.
	 */
	public static void saveUserInfo(String info) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(user, info);
		editor.commit();
	}
	
	public static String getUserInfo() {
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getString(user, null);
	}
	
	private static final String URL = "IO_URL";

	/**
	 * Returns a built-in default host when no server has been stored; setServerURL overrides it
	 * asynchronously.
	 */
	public static String getServerURL() {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getString(URL, "203.0.113.10");
	}

	public static void setServerURL(String URL_New) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(URL, URL_New);
		editor.apply();
	}
	
	private static final String isNew = "V5_1_1";
	
	/**
	 * False until setIsNewVersion runs; changing the key string makes every install read false
	 * again.
	 */
	public static boolean getISNewVersion() {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getBoolean(isNew, false);
	}

	public static void setIsNewVersion() {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(isNew, true);
		editor.apply();
	}

	public static final String isNewDay = "isNewDay";

	/**
	 * Compares today's day of the year with the one saveToday stored. The default -1 never
	 * matches, so this is true until saveToday first runs. Only the day number is compared, so the
	 * same day number in a later year reads as not new.
	 */
	public static boolean isNewDay() {
		return getTodayOfYear() != isSaveData();
	}
	
	/**
	 * Day of the year in the default time zone and calendar, 1 to 366.
	 */
	public static int getTodayOfYear() {
		Date date = new Date();
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTime(date);
		return mCalendar.get(Calendar.DAY_OF_YEAR);
	}
	
	public static void saveToday() {
		SharedPreferences.Editor editor = getEditor();
		editor.putInt(isNewDay, getTodayOfYear());
		editor.apply();
	}

	/**
	 * Returns the day of the year stored by saveToday, or -1 if none.
	 */
	public static int isSaveData() {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getInt(isNewDay, -1);
	}

	private static final String USERID = "USERID";

	/**
	 * Null until setUserID has stored a value.
	 */
	public static String getUserID() {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getString(USERID, null);
	}

	public static void setUserID(String USERID_New) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(USERID, USERID_New);
		editor.apply();
	}

	private static final String ISUapteUserInfo = "ISUapteUserInfo";
	private static final String ISCOMMENT = "ISCOMMENT";
	
	/**
	 * Both flags default to false and have only setters that turn them on; nothing in this class
	 * sets them back.
	 */
	public static boolean isUpdateUserinfo() {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getBoolean(ISUapteUserInfo, false);
	}
	
	public static void setUpdateUserinfo() {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(ISUapteUserInfo, true);
		editor.apply();
	}

	public static boolean isComment() {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getBoolean(ISCOMMENT, false);
	}
	
	public static void setComment() {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(ISCOMMENT, true);
		editor.apply();
	}
	
	private static final String USER_AVATAR = "USER_AVATAR";
	
	/**
	 * Empty string, not null, when no avatar URL is stored.
	 */
	public static String getUserAvatar() {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getString(USER_AVATAR, "");
	}
	
	public static void setUserAvatar(String imgUrl) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(USER_AVATAR, imgUrl);
		editor.apply();
	}
	
	private static final String FIRST_OPEN = "FIRST_OPEN";
	
	// 第一次打开应用
	public static boolean isFristOpen() {
		
		// Defaults to true, so a fresh install reads as a first open until setNotFirstOpen writes
		// false.
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getBoolean(FIRST_OPEN, true);
		
	}
	
	public static void setNotFirstOpen() {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(FIRST_OPEN, false);
		editor.apply();
	}

	// 区分第一次登录
	public static String isQFFristOpen() {

		// Stored as a string: 0 when unset, 1 after setNotQFFirstOpen, or whatever setQFOpen was
		// given.
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getString(QFLOGINFIRST,"0");

	}

		public static void setQFOpen(String times) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(QFLOGINFIRST,times);
		editor.apply();
	}

	public static void setNotQFFirstOpen() {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(QFLOGINFIRST,"1");
		editor.apply();
	}
	
	private static final String FROM_HTML = "fromHtml";
	
	/** 是否是从网页跳转 */
	public static boolean isFromHtml() {
		// Defaults to false; setFromHtml writes whichever value the caller passes.
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getBoolean(FROM_HTML, false);
	}
	
	public static void setFromHtml(boolean fromHtml) {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(FROM_HTML, fromHtml);
		editor.apply();
	}
	
	/**
	 * Reads any caller-chosen key from the shared file, so such a key can collide with the fixed
	 * keys in this class; empty string when unset.
	 */
	public static String getHtmlData(String key) {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getString(key, "");
	}
	
	public static void setHtmlData(String key , String value) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(key, value);
		editor.apply();
	}
	
	private static final String UPDATE_TODAY = "updateToday";
	private static final String UPDATE_TOMORROW = "updateTomorrow";
	private static final String UPDATE_YESTERDAY = "updateYesterday";
	private static final String UPDATE_WEEK = "updateWeek";
	private static final String UPDATE_MONTH = "updateMonth";
	private static final String UPDATE_YEAR = "updateYear";
	private static final String UPDATE_JIEMING = "updateJieming";
	
	/**
	 * Each pair below reads or writes one boolean under its own key through isUpdateHomeData and
	 * setUpdateHomeData; all default to false.
	 */
	public static boolean isUpdateTodayData() {
		return isUpdateHomeData(UPDATE_TODAY);
	}
	
	public static void setUpdateTodayData(boolean isUpdatePMResult) {
		setUpdateHomeData(UPDATE_TODAY, isUpdatePMResult);
	}

	public static boolean isUpdateTomorrowData() {
		return isUpdateHomeData(UPDATE_TOMORROW);
	}
	
	public static void setUpdateTomorrowData(boolean isUpdatePMResult) {
		setUpdateHomeData(UPDATE_TOMORROW, isUpdatePMResult);
	}

	public static boolean isUpdateYesterdayData() {
		return isUpdateHomeData(UPDATE_YESTERDAY);
	}
	
	public static void setUpdateYesterdayData(boolean isUpdatePMResult) {
		setUpdateHomeData(UPDATE_YESTERDAY, isUpdatePMResult);
	}

	public static boolean isUpdateWeekData() {
		return isUpdateHomeData(UPDATE_WEEK);
	}
	
	public static void setUpdateWeekData(boolean isUpdatePMResult) {
		setUpdateHomeData(UPDATE_WEEK, isUpdatePMResult);
	}

	public static boolean isUpdateMonthData() {
		return isUpdateHomeData(UPDATE_MONTH);
	}
	
	public static void setUpdateMonthData(boolean isUpdatePMResult) {
		setUpdateHomeData(UPDATE_MONTH, isUpdatePMResult);
	}

	public static boolean isUpdateYearData() {
		return isUpdateHomeData(UPDATE_YEAR);
	}
	
	public static void setUpdateYearData(boolean isUpdatePMResult) {
		setUpdateHomeData(UPDATE_YEAR, isUpdatePMResult);
	}
	
	public static boolean isUpdateJiemingData() {
		return isUpdateHomeData(UPDATE_JIEMING);
	}
	
	public static void setUpdateJiemingData(boolean isUpdatePMResult) {
		setUpdateHomeData(UPDATE_JIEMING, isUpdatePMResult);
	}
	
	/**
	 * Generic boolean read behind the wrappers above; false when the key is absent.
	 */
	public static boolean isUpdateHomeData(String data) {
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getBoolean(data, false);
	}
	
	public static void setUpdateHomeData(String data, boolean isUpdatePMResult) {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(data, isUpdatePMResult);
		editor.apply();
	}
	
	private static final String FIRST_REGISTER = "FIRST_REGISTER";
	// 第一次注册应用
	public static boolean isFristRegister() {

		// Defaults to false; setNotFirstRegister writes that same false value and
		// setIsFirstRegister writes true.
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getBoolean(FIRST_REGISTER, false);

	}

	public static void setNotFirstRegister() {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(FIRST_REGISTER, false);
		editor.apply();
	}

	public static void setIsFirstRegister() {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(FIRST_REGISTER, true);
		editor.apply();
	}

	/** 签到 */
	public static final boolean isTodaySign() {
		// Keyed by today's yy/MM/dd string, so signing marks only the current day; past days' keys
		// remain in the file.
		SharedPreferences msharedPreferences = getSharedPreferences();
		return msharedPreferences.getBoolean(getTodayStr(), false);
	}

	public static final void setTodaySign() {
		getEditor().putBoolean(getTodayStr(), true).apply();
	}

	/**
	 * Two-digit year pattern, so a day's key recurs only every hundred years.
	 */
	@SuppressLint("SimpleDateFormat") 
	private final static String getTodayStr() {
		return (new SimpleDateFormat("yy/MM/dd")).format(new Date());
	}
	
	
	public final static String mSolarDate = "mSolarDate";
	public final static String mLunarDate = "mLunarDate";
	public final static String mRiZhu = "mRiZhu";
	public final static String mMingGong = "mMingGong";
	
	/**
	 * Lazy caches: the version name from the package manager, and one copy of the build channel
	 * string per channel check.
	 */
	private static String versionName = null;
	private static String isGoogle = null;
	private static String isHuaWei = null;
	private static String isYingyongbao = null;
	private static String is360 = null;
	private static String OPPO = null;
	private static String Vivo = null;
	private static String XiaoMi = null;
	private static String Qita = null;
	/**
	 * Caches the version name after the first successful lookup. If the package lookup fails, the
	 * field stays null and the next call tries again.
	 */
	public static String getVersion() {
		
		if(versionName != null) {
			return versionName;
		}
		
		try {
			versionName = MainApplication.getInstance().getPackageManager().
					getPackageInfo(MainApplication.getInstance().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return versionName;
	}

	/**
	 * Each channel check stores BuildTools.getChannelStr in its own field on first use and
	 * compares it case-insensitively with a fixed name. For example, a channel of HUAWEI matches
	 * isHuaWeiPlayNew.
	 */
	public static boolean isGooglePlay() {

		if(isGoogle != null) {
			return isGoogle.equalsIgnoreCase("google");
		}
		
		isGoogle = BuildTools.getChannelStr();
		
		return isGoogle.equalsIgnoreCase("google");
	}

	public static boolean isYingyongbaoPlay() {

		if(isYingyongbao != null) {
			return isYingyongbao.equalsIgnoreCase("yingyongbao");
		}

		isYingyongbao = BuildTools.getChannelStr();

		return isYingyongbao.equalsIgnoreCase("yingyongbao");
	}



	/**
	 * True for any of six channels: huawei, vivo, c360, xiaomi, oppo or qita. google and
	 * yingyongbao are not among them.
	 */
	public static boolean isHuaWeiPlay() {

		if (isHuaWeiPlayNew()) {
			return true;
		}else if (isVivo()){
			return true;
		}else if (is360()){
			return true;
		}else if (isXiaoMi()){
			return true;
		}else if (isOPPO()){
			return true;
		}else if (isQita()){
			return true;
		}

		return false;
	}

	/**
	 * Checks the same channels in the same order as isHuaWeiPlay and returns an upper-case label
	 * for the first match, e.g. c360 gives 360. Returns an empty string for any other channel.
	 */
	public static String qunDaoStr() {
		if (isHuaWeiPlayNew()) {
			return "HUAWEI";
		}else if (isVivo()){
			return "VIVO";
		}else if (is360()){
			return "360";
		}else if (isXiaoMi()){
			return "XIAOMI";
		}else if (isOPPO()){
			return "OPPO";
		}else if (isQita()){
			return "QITA";
		}
		return "";
	}



	public static boolean isHuaWeiPlayNew() {
		if(isHuaWei != null) {
			return isHuaWei.equalsIgnoreCase("huawei");
		}

		isHuaWei = BuildTools.getChannelStr();

		return isHuaWei.equalsIgnoreCase("huawei");
	}
	public static boolean isQita() {
		if(Qita != null) {
			return Qita.equalsIgnoreCase("Qita");
		}

		Qita = BuildTools.getChannelStr();

		return Qita.equalsIgnoreCase("Qita");
	}
	public static boolean is360() {
		if(is360 != null) {
			return is360.equalsIgnoreCase("c360");
		}

		is360 = BuildTools.getChannelStr();

		return is360.equalsIgnoreCase("c360");
	}
	public static boolean isXiaoMi() {
		if(XiaoMi != null) {
			return XiaoMi.equalsIgnoreCase("XiaoMi");
		}

		XiaoMi = BuildTools.getChannelStr();

		return XiaoMi.equalsIgnoreCase("XiaoMi");
	}
	public static boolean isOPPO() {
		if(OPPO != null) {
			return OPPO.equalsIgnoreCase("OPPO");
		}

		OPPO = BuildTools.getChannelStr();

		return OPPO.equalsIgnoreCase("OPPO");
	}
	public static boolean isVivo() {
		if(Vivo != null) {
			return Vivo.equalsIgnoreCase("Vivo");
		}

		Vivo = BuildTools.getChannelStr();

		return Vivo.equalsIgnoreCase("Vivo");
	}

	/**
	 * Serialization errors, such as a nested element that is not serializable at runtime, are
	 * printed and nothing is stored.
	 */
	public static void putList(String key, List<? extends Serializable> list) {
		try {
			put(key, list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The cast to List is checked at runtime: a stored object that is not a List throws, which is
	 * caught and gives null. A list with other element types passes here and fails later at the
	 * caller. Also returns null when the key is absent or the data cannot be read.
	 */
	public static <E extends Serializable> List<E> getList(String key) {
		try {
			return (List<E>) get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static <K extends Serializable, V extends Serializable> void putMap(String key, Map<K, V> map) {
		try {
			put(key, map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern as getList: a non-Map value or unreadable data gives null, while mismatched key
	 * or value types surface only at the caller.
	 */
	public static <K extends Serializable, V extends Serializable>  Map<K, V> getMap(String key) {
		try {
			return (Map<K, V>) get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Serializes the object in memory, Base64-encodes the bytes and stores the text with apply. A
	 * null object returns without touching the key, so any earlier value stays in place.
	 */
	private static void put(String key, Object obj) throws IOException {
		if (obj == null) {
			return;
		}
		
		// 将对象序列化为二进制数据
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(obj);

		// 将二进制数据编码为BASE64字符串
		String str = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
		baos.close();
		oos.close();

		// 保存该BASE64字符串到SharedPreferences
		getEditor().putString(key, str).apply();
	}

	/**
	 * Reverses put: reads the Base64 text, decodes it and deserializes one object. An absent or
	 * empty value returns null; corrupt text or a class that no longer matches the stored form
	 * throws to the caller.
	 */
	private static Object get(String key) throws IOException,  ClassNotFoundException {
		// 获取保存的二进制对象字符串
		String personBase64 = getSharedPreferences().getString(key, ""); //"" 是默认值，防止出现空指针异常

		if (TextUtils.isEmpty(personBase64)) {
            return null; // no object stored
        }

		// 将BASE64字符串解码成二进制数据
		byte[] base64Bytes = Base64.decode(personBase64.getBytes(), Base64.DEFAULT);

		// 将二进制数据反序列化成对象
		ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
		ObjectInputStream ois;

		ois = new ObjectInputStream(bais);
		Object obj = ois.readObject();
		bais.close();
		ois.close();

		return obj;
	}

	/**
	 * Picks one of five colour resources by the exact stem or branch character given. The groups
	 * are 甲乙寅卯, 丙丁巳午, 戊己丑醜戌辰未, 庚辛申酉 and 壬癸亥子. Any other text, including multi-character strings,
	 * leaves the current colour unchanged.
	 */
	public static void getTextColor(Context context, TextView textView, String text) {
		switch (text) {
			case "甲":
			case "乙":
			case "寅":
			case "卯":
				textView.setTextColor(context.getResources().getColor(R.color.dayun_mulv));
				break;
			case "丙":
			case "丁":
			case "巳":
			case "午":
				textView.setTextColor(context.getResources().getColor(R.color.dayun_huohong));
				break;
			case "戊":
			case "己":
			case "丑":
			case "醜":
			case "戌":
			case "辰":
			case "未":
				textView.setTextColor(context.getResources().getColor(R.color.dayun_tuhuang));
				break;
			case "庚":
			case "辛":
			case "申":
			case "酉":
				textView.setTextColor(context.getResources().getColor(R.color.dayun_jinghuang));
				break;
			case "癸":
			case "壬":
			case "亥":
			case "子":
				textView.setTextColor(context.getResources().getColor(R.color.dayun_shuilan));
				break;
			default:
				break;
		}
	}

	private static final String lightModel = "lightModel";
	/** 光明模式 */
	public final static void setLightModel(boolean text) {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(lightModel, text);
		editor.commit();
	}

	/** 获取光明模式 */
	public final static boolean getLightModel() {
		// False until setLightModel stores true.
		SharedPreferences locationSP = getSharedPreferences();
		return locationSP.getBoolean(lightModel, false);
	}

	/** 根据样式和评级获取对应的图标资源，样式为4时返回大师图标 */
	public static int getVipInfo(int gradeInt, int times){

		// gradeInt 4 wins whatever times is. Otherwise times picks the negative, medium or
		// positive family, with any other value giving positive, and gradeInt 2 or 3 picks the _pt
		// or _dim variant. For example, times 1 with gradeInt 3 gives negative_dim, while times 5
		// with gradeInt 1 gives positive.
		if(gradeInt == 4) {
			return R.drawable.ziweidashi;
		}
		switch (times) {
			case 1:
				switch (gradeInt) {
					case 2:
						return R.drawable.negative_pt;
					case 3:
						return R.drawable.negative_dim;
					default:
						return R.drawable.negative;
				}
			case 2:

				switch (gradeInt) {
					case 2:
						return R.drawable.medium_pt;
					case 3:
						return R.drawable.medium_dim;
					default:
						return R.drawable.medium;
				}
			case 3:

				switch (gradeInt) {
					case 2:
						return R.drawable.positive_pt;
					case 3:
						return R.drawable.positive_dim;
					default:
						return R.drawable.positive;
				}
			default:
				return R.drawable.positive;
		}

	}

}
