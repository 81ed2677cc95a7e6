/*
 * Static helpers shared across the app: bitmap rounding, scaling and joining; Gregorian and lunar
 * date and shichen conversions that feed pickers and birthday strings; multipart HTTP uploads;
 * resolving a file path from an image Uri; mapping power values to colors, drawables and text;
 * version comparison; and window brightness and keep-screen-on control. The class keeps no mutable
 * state of its own. Several methods read process-wide singletons (MainApplication, UserInfo,
 * NameActivity._Typeface) or depend on LunarCalendar and Solar. The birthday helpers expect an
 * underscore-separated string. Its first field is 1 for a solar date. Fields 1 to 3 hold year,
 * month and day, and the shichen text starts at character 11 of field 4.
 */
package cn.galvalix.ziwei.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.baidu.android.pushservice.PushManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * All members are static and are called directly on the class.
 */
public final class Tools {
	public final static float lightLow = 30F;

	/**
	 * 如果是头像，切圆角
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		// The output has the same size as the input and uses ARGB_8888, so the cut-off corners can
		// stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		// The radius is half the width, computed with integer division (101 becomes 50), so a
		// square input becomes a full circle and a wider input gets rounded ends.
		final float roundPx = bitmap.getWidth() / 2;

		paint.setAntiAlias(true);
		// The canvas is cleared to fully transparent first, so only the rounded-rect mask holds
		// opaque pixels.
		canvas.drawARGB(0, 255, 255, 255);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// With SRC_IN the source bitmap shows only where the mask was drawn, which clips it to the
		// rounded shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		// The input bitmap is recycled here, so callers must not draw or read it after this call.
		bitmap.recycle();

		return output;
	}

	/**
	 * 获取当前月份的天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getMonthDays(int year, int month) {
		// The month argument is 1-based. For example (2024, 2) sets Calendar.MONTH to 1 and
		// returns 29.
		Calendar calendar = Calendar.getInstance();
		// The day is pinned to 1 so a current date such as the 31st cannot push a short target
		// month forward into the next month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取md5加密的数据
	 * 
	 * @param password
	 * @return
	 */
	public static String getMD5(String password) {
		// Hashes the bytes of the string in the platform default charset and returns 32 uppercase
		// hex characters.
		char[] hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

		char str[] = null;
		byte[] strTemp = null;
		try {
			strTemp = password.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			str = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to an int before the shift, and masking with 0xf still
				// gives the high nibble. For example 0xAB (-85) gives 'A', then 'B' from the next
				// line.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String(str);
	}

	/**
	 * Returns the last two characters. A string shorter than two characters makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String getLunarTime(String solarDateStyle) {
		if (solarDateStyle == null) {
			return null;
		} else {
			return solarDateStyle.substring(solarDateStyle.length() - 2,
					solarDateStyle.length());
		}
	}

	/**
	 * Same logic as getLunarTime(String).
	 */
	public static String getLunarTimenew(String solarDateStyle) {
		if (solarDateStyle == null) {
			return null;
		} else {
			return solarDateStyle.substring(solarDateStyle.length() - 2,
					solarDateStyle.length());
		}
	}

	/**
	 * 农历时辰
	 * 
	 * @param index
	 * @return
	 */
	public static String getLunarTime(int index) {
		// index is an hour of day, 0 to 23, and each shichen spans two hours of the array. For
		// example 13 / 2 = 6 gives 午时, and 23 / 2 = 11 gives 亥时.
		String[] hrs = { "子时", "丑时", "寅时", "卯时", "辰时", "巳时", "午时", "未时",
				"申时", "酉时", "戌时", "亥时" };
		return hrs[index / 2];
	}

	/**
	 * 更改指定的字符串，让其显示成图片
	 * 
	 * @param context
	 * @param allMsg
	 * @param msg
	 * @param resId
	 * @return
	 */
	public static SpannableStringBuilder getTextViewStringBuilder(
			final Context context, String allMsg, String msg, int resId) {
		SpannableStringBuilder style = new SpannableStringBuilder(allMsg);
		// msg is compiled as a regular expression, so regex metacharacters in it must be escaped.
		// Every match is covered by an ImageSpan, so the drawable is shown in place of the matched
		// text.
		Pattern pattern = Pattern.compile(msg);
		Matcher matcher = pattern.matcher(allMsg);
		while (matcher.find()) {
			style.setSpan(new ImageSpan(context, resId), matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return style;
	}

	/**
	 * 更改指定的字符串，让其显示成图片，多个形式
	 * 
	 * @param context
	 * @param allMsg
	 * @param msg
	 * @param resId
	 * @return
	 */
	public static SpannableStringBuilder getTextViewStringBuilder(
			final Context context, String allMsg, String[] msg, int[] resId) {
		SpannableStringBuilder style = new SpannableStringBuilder(allMsg);
		// msg and resId are parallel arrays, so resId needs at least msg.length entries. Every
		// pattern is matched against the original allMsg text.
		for (int i = 0; i < msg.length; i++) {
			String mm = msg[i];
			int resId1 = resId[i];
			Pattern pattern = Pattern.compile(mm);
			Matcher matcher = pattern.matcher(allMsg);
			while (matcher.find()) {
				style.setSpan(new ImageSpan(context, resId1),
						matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return style;
	}

	public static Date getNextDate() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Relies on lenient Calendar arithmetic to carry over month or year ends, for example Jan
		// 31 becomes Feb 1. The current time of day is kept.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
		return calendar.getTime();
	}

	public static int getDayIndex(String lunarStr) {
		// Maps a single numeral 一 to 十 onto 1 to 10. Any other text returns 0. Every comparison is
		// logged through TLog.
		String arr[] = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
		for (int k = 0; k < arr.length; k++) {
			TLog.e("", arr[k] + "->" + lunarStr);
			if (arr[k].equals(lunarStr)) {
				return k + 1;
			}
		}
		return 0;
	}

	public static String[] getAllMonth(int year, boolean isLunar) {
		String res[] = null;
		if (isLunar) {
			// A leapMonth of 0 means the year has no leap month, so the list has 12 names.
			// Otherwise it has 13.
			int leapMonth = LunarCalendar.leapMonth(year);
			if (leapMonth == 0) {
				res = new String[12];
			} else {
				res = new String[13];
			}

			int index = 0;
			for (int i = 1; i <= 12; i++) {
				// The leap month's entry, prefixed with 闰, is inserted right after the normal
				// month of the same number. With leapMonth 4 the list runs ..., 四月, 闰四月, 五月, ...
				if (i == leapMonth) {
					res[index++] = LunarCalendar.getChinaMonthString(i);
					res[index++] = "闰" + LunarCalendar.getChinaMonthString(i);
				} else {
					res[index++] = LunarCalendar.getChinaMonthString(i);
				}
			}

		} else {
			// Solar months are the plain strings "1" to "12".
			res = new String[12];
			for (int i = 1; i <= 12; i++) {
				res[i - 1] = i + "";
			}
		}
		return res;
	}

	/**
	 * For lunar years, monthIndex is a 1-based position in the getAllMonth list, so it is shifted
	 * by one for every month after an inserted leap month.
	 */
	public static String[] getAllDays(int year, int monthIndex, boolean isLunar) {
		int month = monthIndex;
		String res[] = null;
		if (isLunar) {
			int leapmonth = LunarCalendar.leapMonth(year);
			int monthday = 0;
			// Example with leapMonth 4: monthIndex 5 is the leap month and uses leapDays;
			// monthIndex 6 is real month 5 and uses monthDays(year, 5); monthIndex 4 and below are
			// used as they are.
			if (leapmonth > 0 && month > leapmonth) {
				if (leapmonth == month - 1) {
					monthday = LunarCalendar.leapDays(year);
				} else {
					monthday = LunarCalendar.monthDays(year, month - 1);
				}
			} else {
				monthday = LunarCalendar.monthDays(year, month);
			}
			res = new String[monthday];
			for (int i = 1; i <= res.length; i++) {
				res[i - 1] = LunarCalendar.getChinaDayString(i);
			}
		} else {
			// The solar branch gives the strings "1" up to 28 to 31, depending on the 1-based
			// month.
			int monthday = Tools.getMonthDays(year, month);
			res = new String[monthday];
			for (int i = 0; i < monthday; i++) {
				res[i] = (i + 1) + "";
			}
		}
		return res;
	}

	public static String getSolarTime(String birthdayInfo, String lunarTime) {
		// Only the part after the last '-' is kept, so both "x-午" and "午" are accepted.
		String timeArr[] = lunarTime.split("-");
		lunarTime = timeArr[timeArr.length - 1];

		String solarDate = birthdayInfo.split(" ")[0];

		String lunars[] = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉",
				"戌", "亥" };

		String dayTime = "";

		// Each entry is one earthly-branch character, and its index times two is the hour at which
		// that shichen starts. The loop does not break, so the last matching entry wins.
		for (int i = 0; i < lunars.length; i++) {
			if (lunars[i].contains(lunarTime)) {
				dayTime = (i * 2) + "";
			}
		}
		// Pads to two digits. For example 丑 gives "02" and 午 gives "12". When nothing matches, the
		// empty string becomes "0".
		if (dayTime.length() <= 1) {
			dayTime = "0" + dayTime;
		}
		String sTime = solarDate + "-" + dayTime;
		return sTime;
	}

	/**
	 * 由时辰计算出对应的时间
	 * 
	 * @param timeStr
	 * @return
	 */
	public static String getTimeByShiChen(String timeStr) {
		// Early and late 子 both count as 子时, so both give "00".
		if ("早子".equals(timeStr) || "晚子".equals(timeStr)) {
			timeStr = "子时";
		}
		String[] hrs = { "子时", "丑时", "寅时", "卯时", "辰时", "巳时", "午时", "未时",
				"申时", "酉时", "戌时", "亥时" };
		for (int i = 0; i < hrs.length; i++) {
			if (hrs[i].equals(timeStr)) {
				// The pattern "00" zero-pads the start hour. For example 卯时 at index 3 gives "06".
				// Text that is not recognised returns null.
				DecimalFormat decimalFormat = new DecimalFormat("00");
				return decimalFormat.format(i * 2);
			}
		}
		return null;
	}

	/**
	 * Scales both axes by the same factor with filtering. The source bitmap is left as it is.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		Bitmap rs = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return rs;
	}

	/**
	 * time is in epoch seconds. Each unit is reported only when all larger units are zero. For
	 * example a 90061 s difference gives day 1, "1天前", and 3700 s gives "1小时前".
	 */
	public static String getCreateTime(long time) {
		long diffTime = (System.currentTimeMillis() / 1000L) - time;
		long minute = diffTime % 3600 / 60;
		long hour = diffTime % 86400 / 3600;
		long day = diffTime / 86400;

		if (day > 0) {
			return day + "天前";
		}
		if (hour > 0) {
			return hour + "小时前";
		}
		if (minute > 0) {
			return minute + "分钟前";
		}
		// Differences under a minute, as well as timestamps in the future (where every unit is
		// zero or negative), both end up as "刚刚".
		if (diffTime > 0) {
			return "刚刚";
		}
		return "刚刚";
	}

	/**
	 * 获取标签的颜色
	 * 
	 * @param type
	 * @return
	 */
	public static int getColorByType(int type) {
		// Tag types 1 to 6 each have their own color. Any other type falls back to the color of
		// type 1.
		switch (type) {
		case 1:
			return Color.parseColor("#f2987d");
		case 2:
			return Color.parseColor("#a1ded9");
		case 3:
			return Color.parseColor("#a2d7dd");
		case 4:
			return Color.parseColor("#fdd26a");
		case 5:
			return Color.parseColor("#f7adbc");
		case 6:
			return Color.parseColor("#d9d0ef");
		default:
			return Color.parseColor("#f2987d");
		}
	}

	/**
	 * 当前公历时间
	 * 
	 * @return
	 */
	public static final int getYear() {
		Date d = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.YEAR);
	}

	/**
	 * 当前农历时间
	 * 
	 * @return
	 */
	public static final int getLunchaYear() {
		// Returns the year of a LunarCalendar built with no arguments.
		LunarCalendar lunar = new LunarCalendar();
		return lunar.getYear();
	}

	/**
	 * 该时间的农历时间
	 * 
	 * @return
	 */
	public static final int getLunchaDateYear(Date selectDate) {
		LunarCalendar lunar = new LunarCalendar(selectDate);
		return lunar.getYear();
	}

	/**
	 * 当前农历月份
	 * 
	 * @return
	 */
	public static final int getMonthByLunar() {
		LunarCalendar lunar = new LunarCalendar(new Date());

		return lunar.getMonthIndex();
	}

	/**
	 * 相对于那一天的农历月份
	 * 
	 * @param selectDate
	 * @return
	 */
	public static final int getMonthByLunarDate(Date selectDate) {
		LunarCalendar lunar = new LunarCalendar(selectDate);
		return lunar.getMonthIndex();
	}

	/**
	 * 当前农历日期
	 * 
	 * @return
	 */
	public static final int getDayByLunar() {
		LunarCalendar lunar = new LunarCalendar();

		return lunar.getDayIndexInMonth();
	}

	/**
	 * 当前的时辰
	 * 
	 * @return
	 */
	public static final int getHourByLunar() {
		Date d = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		int index = c.get(Calendar.HOUR_OF_DAY);

		// The hour is shifted by one before halving, so shichen boundaries fall on odd hours. For
		// example 23 becomes 24, then 0 (子); 0 becomes 1, then 0; 1 becomes 2, then 1 (丑); 12
		// becomes 13, then 6 (午). The result is 0 to 11.
		index++;
		if (index < 0) {
			index = 0;
		}
		if (index == 24) {
			index = 0;
		}

		index = index / 2;
		return index;
	}

	/**
	 * 当前的分钟
	 * 
	 * @return
	 */
	public static int getMinuteByLunar() {
		// Returns the minutes elapsed in the current two-hour shichen, 0 to 119, matching the
		// boundaries of getHourByLunar.
		int index = 0;
		Date d = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		index = c.get(Calendar.MINUTE);

		Log.i("getMinuteByLunar-->", "" + index);

		int hour = c.get(Calendar.HOUR_OF_DAY);
		hour++;
		if (hour < 0) {
			hour = 0;
		}
		// At 23:xx the shichen has just started, so the raw minute is returned.
		if (hour == 24) {
			return index;
		}
		// An odd shifted hour means this is the second hour of the shichen, so 60 is added. For
		// example 12:20 gives 13, which is odd, so 80; 11:20 gives 12, so 20.
		if (hour % 2 == 1) {
			index = index + 60;
		}
		Log.i("minute-->", "" + index);
		return index;
	}

	/**
	 * 给百度推送发布一个tag
	 * 
	 * @param context
	 */
	public static void setTagToBaiDuPush(Context context) {
		// Tags the device on the push service with the current user's pkId, which lets pushes be
		// aimed at that user.
		List<String> listTag = new ArrayList<String>();
		listTag.add(UserInfo.getInstance().getPkId());
		PushManager.setTags(context, listTag);
	}

	/**
	 * 删除百度推送上的tag
	 * 
	 * @param context
	 */
	public static void delTagFromBaiDuPush(Context context) {
		List<String> listTag = new ArrayList<String>();
		// Removes the same pkId tag, so it must run while the same user is still loaded in
		// UserInfo.
		listTag.add(UserInfo.getInstance().getPkId());
		PushManager.delTags(context, listTag);
	}

	/**
	 * 获取今年的年份
	 * 
	 * @return i 年份
	 */
	public static int getThisYear() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 获取当前的日期
	 * 
	 * @param date
	 * @return
	 */
	public static int getDayIndex(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 由uri来获取path
	 * @param imageUri
	 * @param act
	 * @return
	 */
	public static String getImagePathByUri(Uri imageUri, Activity act) {
		// Tries three resolvers in order. Each one runs only when the earlier ones gave null.
		// Exceptions in the last two are printed and treated as null.
		String path = Tools.getAbsoluteImagePath(imageUri, act);
		if (path == null) {
			try {
				path = Tools.getImagePathFromUrl(imageUri, act);
			} catch (Exception e1) {
				e1.printStackTrace();
				path = null;
			}
		}
		try {
			if (path == null) {
				path = ImageLoad.getImagePath(act, imageUri);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			path = null;
		}
		return path;

	}

	/**
	 * 通过查询uri的_data列获取图片路径
	 */
	public static String getAbsoluteImagePath(Uri uri, Activity act) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// Queries only the MediaStore _data column through the activity's managedQuery.
		Cursor cursor = act.managedQuery(uri, proj, // Which columns to return
				null, // WHERE clause; which rows to return (all rows)
				null, // WHERE clause selection arguments (none)
				null); // Order-by clause (ascending by name)

		// A null cursor gives null, which lets getImagePathByUri move on to its next resolver.
		if (cursor == null) {
			return null;
		}
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();

		return cursor.getString(column_index);
	}

	/**
	 * 对获取的path的处理，path可能会返回 content://media/external/...和
	 * file://storage/sdcard0/...两种形式的path，因此此处对两种情况分别处理
	 */
	public static String getImagePathFromUrl(Uri uri, Context context) {
		String imagePath = null;
		if (uri != null) {
			// content URIs are resolved by reading the MediaStore _data column of the first row.
			// Other schemes besides file return null.
			if (uri.getScheme().toString().compareTo("content") == 0) {
				Cursor cursor = context.getContentResolver().query(uri, null,
						null, null, null);
				if (cursor != null && cursor.moveToFirst()) {

					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					imagePath = cursor.getString(column_index);
					// Paths that start with neither /storage nor /mnt get a /mnt prefix, so
					// "/sdcard/a.jpg" becomes "/mnt/sdcard/a.jpg".
					if (!imagePath.startsWith("/storage")
							&& !imagePath.startsWith("/mnt")) {
						imagePath = "/mnt" + imagePath;
					}
					cursor.close();
				}
			} else if (uri.getScheme().compareTo("file") == 0) {

				uri.toString();
				imagePath = uri.toString().replace("file://", "");
				// For file URIs the path is cut so it starts at the external storage directory, if
				// that directory appears in it.
				int index = imagePath.indexOf(Environment
						.getExternalStorageDirectory().getPath());// 从外部存储路径处开始截取
				if (index != -1) {
					imagePath = imagePath.substring(index);
				}
				// Any path not already under /mnt gets the prefix. For example
				// "/storage/sdcard0/a.jpg" becomes "/mnt/storage/sdcard0/a.jpg".
				if (!imagePath.startsWith("/mnt")) {
					imagePath = "/mnt" + imagePath;
				}
			}
		}
		return imagePath;
	}

	/**
	 * 上传图像，
	 * 
	 * @param actionUrl
	 * @param params
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static String uploadSubmit(String actionUrl,
			Map<String, String> params, File file) throws Exception {
		TLog.e("Tool", "URL : " + actionUrl + ",params : " + params);
		HttpPost post = new HttpPost(actionUrl);
		MultipartEntity entity = new MultipartEntity();
		// Null or blank values are left out of the request entirely, not sent as empty parts.
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() != null
						&& entry.getValue().trim().length() > 0) {
					// Text parts are encoded as UTF-8, so Chinese values reach the server intact.
					StringBody value = new StringBody(entry.getValue(),
							Charset.forName("utf-8"));
					entity.addPart(entry.getKey(), value);
					TLog.e("Tool:", entry.getKey() + "->" + entry.getValue());
				}
			}
		}

		// The file goes in a part named "upload", and only when it exists on disk. Otherwise only
		// the text parts are sent.
		if (file != null && file.exists()) {// 文件上传
			entity.addPart("upload", new FileBody(file));
		}
		post.setEntity(entity);

		// Runs a blocking request on a new DefaultHttpClient, so callers must be off the Android
		// main thread.
		HttpResponse response = new DefaultHttpClient().execute(post);
		int stateCode = response.getStatusLine().getStatusCode();
		StringBuffer sBuffer = new StringBuffer();
		// Any status other than 200 gives an empty string. Response lines are joined with no
		// newline between them.
		if (stateCode == HttpStatus.SC_OK) {
			HttpEntity responseEntity = response.getEntity();
			if (responseEntity != null) {
				InputStream content = responseEntity.getContent();
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(content));
				String sTemp;
				while ((sTemp = bReader.readLine()) != null) {
					sBuffer.append(sTemp);
				}
			}
		}
		// Aborting releases the connection whether or not the body was read.
		post.abort();
		return sBuffer.toString();
	}

	public static String uploadSubmitFile(String actionUrl,
			Map<String, String> params, ArrayList<String> filePaths)
			throws Exception {
		TLog.e("Tool", "URL : " + actionUrl + ",params : " + params);
		// A null list returns null without any request. An empty list still sends the text
		// parameters.
		if (filePaths == null) {
			return null;
		}
		HttpPost post = new HttpPost(actionUrl);
		MultipartEntity entity = new MultipartEntity();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() != null
						&& entry.getValue().trim().length() > 0) {
					StringBody value = new StringBody(entry.getValue(),
							Charset.forName("utf-8"));
					entity.addPart(entry.getKey(), value);
					TLog.e("Tool:", entry.getKey() + "->" + entry.getValue());
				}
			}
		}
		for (int i = 0; i < filePaths.size(); i++) {
			// Every path is added as its own part, all under the same name "upload". Unlike
			// uploadSubmit, this loop does not check that the files exist.
			entity.addPart("upload", new FileBody(new File(filePaths.get(i))));
		}

		post.setEntity(entity);

		HttpResponse response = new DefaultHttpClient().execute(post);
		int stateCode = response.getStatusLine().getStatusCode();
		StringBuffer sBuffer = new StringBuffer();
		if (stateCode == HttpStatus.SC_OK) {
			HttpEntity responseEntity = response.getEntity();
			if (responseEntity != null) {
				InputStream content = responseEntity.getContent();
				BufferedReader bReader = new BufferedReader(
						new InputStreamReader(content));
				String sTemp;
				while ((sTemp = bReader.readLine()) != null) {
					sBuffer.append(sTemp);
				}
			}
		}
		post.abort();
		return sBuffer.toString();
	}

	public static int getDayofweek(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		// month is 0-based here, unlike getMonthDays. The result runs from Calendar.SUNDAY (1) to
		// Calendar.SATURDAY (7).
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DAY_OF_MONTH, day);
		return c.get(Calendar.DAY_OF_WEEK);
	}

	public static int getDayCountOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		// Same as getMonthDays but with a 0-based month, so (2024, 1) gives 29.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month);
		return (c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	public static int getCurrentMonthLastDay() {
		Calendar c = Calendar.getInstance();
		// Rolling back one day from the 1st wraps within the month without changing the month,
		// which lands on its last day, for example 30 in April.
		c.set(Calendar.DATE, 1);
		c.roll(Calendar.DATE, -1);
		int maxDate = c.get(Calendar.DATE);
		return maxDate;
	}

	public static int getMonthIndex() {
		Date d = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// The result is 0-based, January = 0.
		return c.get(Calendar.MONTH);
	}

	private static boolean isChineseChar(String str) {
		// Matches one character in the basic CJK Unified Ideographs block.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		return p.matcher(str).find();
	}

	public static boolean isChineseString(String str) {
		// Each character is tested alone. An empty string returns true.
		for (int i = 0; i < str.length(); i++) {
			if (!isChineseChar(str.substring(i, i + 1)))
				return false;
		}
		return true;
	}

	public static void setTypefaceKaiTi(ViewGroup parentView, Context c) {
		// Uses the static typeface held by NameActivity, which must be set before this is called.
		// Only direct children are styled; nested ViewGroups are not walked.
		Typeface tf = NameActivity._Typeface;
		final int count = parentView.getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = parentView.getChildAt(i);
			if (child instanceof TextView) {
				TextView v = (TextView) child;
				v.setTypeface(tf);
				v.getPaint().setFakeBoldText(true);// 加粗
			}
			if (child instanceof EditText) {
				EditText e = (EditText) child;
				e.setTypeface(tf);
				e.getPaint().setFakeBoldText(true);// 加粗
			}
		}
	}

	public static final String getShowTime(String birthdayInfo) {
		// Spaces are removed and the string is split on '_'. Field 0 equal to 1 selects the branch
		// that makes sure exactly one 月 and one 日 follow the month and day.
		String split[] = birthdayInfo.replace(" ", "").split("_");
		int sex = Integer.parseInt(split[0]);
		// For example fields "1", "1990", "5月", "20" give "19905月20日" followed by field 4 from
		// character 11.
		if (sex == 1) {
			String info = "" + split[1] + split[2].replace("月", "") + "月"
					+ split[3].replace("日", "") + "日"
					+ split[4].substring(11, split[4].length());
			return info;
		} else {
			String info = "" + split[1] + split[2] + split[3]
					+ split[4].substring(11, split[4].length());
			return info;
		}
	}

	/**
	 * 将填写的信息转成公历的生日
	 * 
	 * @param birthdayInfo
	 * @return
	 */
	public static final String getSolarBirthdayTime(String birthdayInfo) {

		String allData = birthdayInfo.replace(" ", "");
		String split[] = allData.split("_");
		int sex = Integer.parseInt(split[0]);
		boolean isLunar = sex != 1;
		// A 晚子 birth moves the date one day forward before conversion, in whichever calendar the
		// date was entered.
		boolean isNight = allData.contains("晚子");

		LunarCalendar lunar = null;
		Solar solar = null;
		if (isNight) {
			if (isLunar) {
				lunar = new LunarCalendar(split[1], split[2], split[3]);
				lunar = lunar.getNextDay();
				solar = new Solar(lunar);
			} else {
				solar = new Solar(split[1], split[2], split[3]);
				solar = solar.getNextDay();
				lunar = solar.toLunar();
			}
		} else {
			if (isLunar) {
				lunar = new LunarCalendar(split[1], split[2], split[3]);
				solar = new Solar(lunar);
			} else {
				solar = new Solar(split[1], split[2], split[3]);
				lunar = solar.toLunar();
			}
		}

		// The result is the solar date with dashes removed plus the two-digit start hour. For
		// example, if toFormatHttp gives "1990-05-20" and the shichen is 午时, the result is
		// "1990052012".
		String solarYearMonthDay = solar.toFormatHttp();
		lunar.toFormatHttp();
		String shichen = split[4].substring(11);

		String finalBirthdayStr = solarYearMonthDay.replace("-", "")
				+ Tools.getTimeByShiChen(shichen);
		return finalBirthdayStr;
	}

	public static Drawable readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 halves pixel memory compared with ARGB_8888 but drops alpha. The purgeable flags
		// let older Android releases reclaim the pixel data.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bt = BitmapFactory.decodeStream(is, null, opt);
		Drawable d = new BitmapDrawable(bt);
		return d;
	}

	public static String getTimeHourMin() {
		Date d = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);
		// Builds an object-like string with unquoted keys, for example "{hour:9, min:5}".
		return "{hour:" + hour + ", min:" + min + "}";
	}

	/**
	 * null gives 1. Checks run in order, so text containing both 钻石 and 铂金 gives 3. The single
	 * letters D and P are accepted as codes.
	 */
	public static int getRole(String role) {
		if (role == null) {
			return 1;
		}
		if (role.contains("钻石") || role.equals("D")) {
			return 3;
		} else if (role.contains("铂金") || role.equals("P")) {
			return 2;
		} else if (role.contains("系统")) {
			return 4;
		} else {
			return 1;
		}
	}

	public static int getVipDrawableIdString(String role) {
		// 0 means no badge drawable. Unlike getRole, the letter codes are not recognised here.
		if (role == null) {
			return 0;
		}
		if (role.contains("钻石")) {
			return R.drawable.vip_zuanshi;
		} else if (role.contains("铂金")) {
			return R.drawable.vip_bojin;
		} else if (role.contains("系统")) {
			return R.drawable.vip_zitong;
		} else {
			return 0;
		}

	}

	/**
	 * Uses the same thresholds as powerToLevel: up to 4 gives level 1, 5 to 8 gives level 2,
	 * anything above gives level 3.
	 */
	public static int getPowerCrileDrawableByAllPower(int allPower) {
		int id = R.drawable.positive;
		if (allPower <= 4) {// 阴
			id = Tools.getPowerCrile(1);
		} else if (allPower <= 8) {// 中
			id = Tools.getPowerCrile(2);
		} else if (allPower <= 12) {// 阳
			id = Tools.getPowerCrile(3);
		} else {
			id = Tools.getPowerCrile(3);
		}
		return id;
	}

	public static boolean isInteger(String value) {
		if (value == null) {
			return false;
		}
		if (value.length() == 0) {
			return false;
		}
		// Allows an optional sign followed by any number of digits, so a lone "+" or "-" matches.
		// Size is not checked, so digit strings beyond the int range also match.
		String reg = "^[-\\+]?[\\d]*$";
		return Pattern.compile(reg).matcher(value).matches();
	}

	/**
	 * 全角转半角
	 * 
	 * @param input
	 *            String.
	 * @return 半角字符串.
	 */
	public static String ToDBC(String input) {
		// Converts full-width characters to half-width. The ideographic space U+3000 becomes an
		// ASCII space.
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);

			}
		}
		return new String(c);
	}

	public static int getScreenHeight() {
		// Reads the default display size through the application context, in pixels.
		WindowManager windowManager = (WindowManager) MainApplication
				.getInstance().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenHeight = display.getHeight();
		return screenHeight;
	}

	public static int getScreenWidth() {
		WindowManager windowManager = (WindowManager) MainApplication
				.getInstance().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		return screenWidth;
	}

	/**
	 * 农历切换,上一个月
	 * 
	 * @param month
	 * @return
	 */
	public static String getPreMonthChinese(int year, String month) {
		if (month == null) {
			return null;
		}
		// The month names come from the LunarCalendar list for this year. A month not found (-1),
		// or the first month (0), returns null.
		ArrayList<String> monthes = new LunarCalendar(year, 1, 1, false)
				.getAllMonthInThisYear();
		int currentIndex = monthes.indexOf(month);
		if (currentIndex <= 0) {
			return null;
		}
		if (currentIndex > monthes.size()) {
			return null;
		}
		return monthes.get(currentIndex - 1);

	}

	/**
	 * 获取信息的UUID
	 * 
	 * @return
	 */
	public static String getMsgUUID() {
		// The id is the current millisecond timestamp, so two calls in the same millisecond return
		// the same value.
		return System.currentTimeMillis() + "";
	}

	/**
	 * 添加请求的参数
	 * 
	 * @param params
	 * @param key
	 * @param value
	 */
	public static void addParams(List<BasicNameValuePair> params, String key,
			String value) {
		params.add(new BasicNameValuePair(key, value));
	}

	/**
	 * 由图片的url地址获取参数的值
	 * 
	 * @param string
	 * @param key
	 * @return
	 */
	public static String getStringFromURLStr(String string, String key) {
		if (string == null) {
			return null;
		}
		// Only the text after the first '?' is searched. A string with no '?' returns null.
		int startIndex = string.indexOf("?");
		if (startIndex >= 0) {
			startIndex++;
		} else {
			return null;
		}
		String params[] = string.substring(startIndex, string.length()).split(
				"&");
		// The first parameter that contains key anywhere is used. Every occurrence of key and of
		// '=' is then removed. For example "a.jpg?w=100&h=200" with key "h" gives "200".
		for (String param : params) {
			if (param.contains(key)) {
				param = param.replace(key, "");
				param = param.replace("=", "");
				return param;
			}
		}
		return null;
	}

	/**
	 * 判断是否包含emoji表情
	 * 
	 * @param source
	 * @return
	 */
	public static boolean containsEmoji(String source) {
		// Scans UTF-16 chars one at a time. Surrogate halves fall outside every range of
		// isEmojiCharacter, so any character above the BMP makes this return true.
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true for tab, line feed, carriage return, NUL and the ordinary ranges 0x20 to 0xD7FF
	 * and 0xE000 to 0xFFFD.
	 */
	private static boolean isEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
				|| (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	// 获取通用的力量等级文字
	public static String getPowerStrByLevel(int level) {
		// level is 1-based. A value outside the array bounds throws
		// ArrayIndexOutOfBoundsException.
		return MainApplication.getInstance().getResources()
				.getStringArray(R.array.power_level)[level - 1];
	}

	public static String getPowerStrByLevelNoNewLine(int level) {
		return MainApplication.getInstance().getResources()
				.getStringArray(R.array.power_level)[level - 1].replace("\n",
				"");
	}

	/**
	 * 获取单一的能量表示
	 * 
	 * @param level
	 * @return
	 */
	public static String getSinglePowerByLevel(int level) {
		// Levels 1 to 4, 5 to 8 and 9 to 12 map to entries 0, 1 and 2. Any other level keeps entry
		// 0 from the initial assignment.
		String str = MainApplication.getInstance().getResources()
				.getStringArray(R.array.power_single_level)[0];
		switch (level) {
		case 1:
		case 2:
		case 3:
		case 4:
			str = MainApplication.getInstance().getResources()
					.getStringArray(R.array.power_single_level)[0];
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			str = MainApplication.getInstance().getResources()
					.getStringArray(R.array.power_single_level)[1];
			break;
		case 9:
		case 10:
		case 11:
		case 12:
			str = MainApplication.getInstance().getResources()
					.getStringArray(R.array.power_single_level)[2];
			break;
		}
		return str;
	}

	/**
	 * 设置能量的显示文本颜色
	 * 
	 * @param c
	 * @param tv
	 * @param powerLevel
	 */
	public static void setEnergyTextColor(Context c, TextView tv, int powerLevel) {
		// Uses the same three bands as getSinglePowerByLevel. A level outside 1 to 12 leaves the
		// current text color unchanged.
		switch (powerLevel) {
		case 1:
		case 2:
		case 3:
		case 4:
			tv.setTextColor(c.getResources().getColor(R.color.power_color_fu));
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			tv.setTextColor(c.getResources().getColor(
					R.color.power_color_zheng_fu));
			break;
		case 9:
		case 10:
		case 11:
		case 12:
			tv.setTextColor(c
					.getResources().getColor(R.color.power_color_zheng));
			break;
		}
	}

	/**
	 * 将两个图片合成一个
	 * 
	 * @param b1
	 * @param b2
	 * @return
	 */
	public static Bitmap add2Bitmap(Bitmap b1, Bitmap b2) {
		// b2 is scaled uniformly to b1's width and drawn directly below b1. For example b1 200
		// wide and b2 100x50 give a scale of 2, so b2 becomes 200x100 and the result is 200 by (b1
		// height + 100).
		float wScale = (float) b1.getWidth() / (float) b2.getWidth();

		b2 = big(b2, wScale);
		Bitmap bitmal = Bitmap.createBitmap(
				Math.max(b1.getWidth(), b2.getWidth()),
				b1.getHeight() + b2.getHeight(), Bitmap.Config.ARGB_8888);
		// 得到画布
		Canvas canvas = new Canvas(bitmal);
		// 将背景放入画布中
		canvas.drawBitmap(b1, 0, 0, null);
		canvas.drawBitmap(b2, 0, b1.getHeight(), null);
		return bitmal;
	}

	/**
	 * 多个Bitmap合成一个
	 * 
	 * @param margin
	 *            图片间的间距
	 * @param bitmaps
	 *            分别为从左向右依次放置
	 * @return
	 */
	public static Bitmap addBitmaps(int margin, Bitmap... bitmaps) {
		// Null entries are skipped. A margin follows each bitmap, and one trailing margin is
		// removed, so widths 10 and 20 with margin 5 give 10+5+20+5-5 = 35.
		int resultWidth = 0;
		int resultHeight = 0;
		for (int i = 0; i < bitmaps.length; ++i) {
			if (bitmaps[i] != null) {
				resultWidth += bitmaps[i].getWidth() + margin;
				resultHeight = Math.max(resultHeight, bitmaps[i].getHeight());
			}
		}
		// With no non-null bitmaps the width is -margin or 0, and createBitmap throws
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(resultWidth - margin, resultHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		float offsetX = 0;
		for (int i = 0; i < bitmaps.length; ++i) {
			if (bitmaps[i] == null)
				continue;
			// Images are bottom-aligned: each is drawn at y = tallest height minus its own height.
			canvas.drawBitmap(bitmaps[i], offsetX, resultHeight
					- bitmaps[i].getHeight(), null);
			offsetX += bitmaps[i].getWidth() + margin;
		}
		return bitmap;
	}

	/**
	 * 缩放图片
	 * 
	 * @param mBitmap
	 * @param wScale
	 * @return
	 */
	private static Bitmap big(Bitmap mBitmap, float wScale) {
		// Same uniform scaling as scaleBitmap, used by add2Bitmap.
		Matrix m = new Matrix();
		m.postScale(wScale, wScale);

		return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
				mBitmap.getHeight(), m, true);
	}

	public static String getMonthIndexByChineseName(String chineseName) {
		if (chineseName == null) {
			return "";
		} else {
			// The 闰 prefix is removed, so a leap month maps to the same number as its normal
			// month. Both numeral and traditional names are accepted. Any other text gives "".
			chineseName = chineseName.replace("闰", "");
			if (chineseName.equals("一月") || chineseName.equals("正月")) {
				return "1";
			} else if (chineseName.equals("二月")) {
				return "2";
			} else if (chineseName.equals("三月")) {
				return "3";
			} else if (chineseName.equals("四月")) {
				return "4";
			} else if (chineseName.equals("五月")) {
				return "5";
			} else if (chineseName.equals("六月")) {
				return "6";
			} else if (chineseName.equals("七月")) {
				return "7";
			} else if (chineseName.equals("八月")) {
				return "8";
			} else if (chineseName.equals("九月")) {
				return "9";
			} else if (chineseName.equals("十月")) {
				return "10";
			} else if (chineseName.equals("十一月")
					|| chineseName.equals("冬月")) {
				return "11";
			} else if (chineseName.equals("十二月")
					|| chineseName.equals("腊月")) {
				return "12";
			} else {
				return "";
			}
		}

	}

	/**
	 * 根据天干返回颜色 1-4负为绿色，5-8中为橙色，其余正为红色
	 * 
	 * @param tiangan
	 * @return
	 */
	public static int getColorByPower(int tiangan) {
		// Bands 1 to 4 and 5 to 8 have their own colors. Everything else, including 0 and negative
		// values, takes the third color.
		if (tiangan >= 1 && tiangan <= 4) {// 阴
			return Color.rgb(105, 203, 180);
		} else if (tiangan >= 5 && tiangan <= 8) {// 中
			return Color.rgb(255, 190, 64);
		} else {// 阳
			return Color.rgb(245, 92, 103);
		}
	}
	/**
	 * Uses the same three bands as getColorByPower with a different set of colors.
	 */
	public static int getColorByPowerRGB(int tiangan) {
		if (tiangan >= 1 && tiangan <= 4) {// 阴
			return Color.rgb(180, 226, 215);
		} else if (tiangan >= 5 && tiangan <= 8) {// 中
			return Color.rgb(248, 144, 116);
		} else {// 阳
			return Color.rgb(246, 92, 103);
		}
	}

	/**
	 * 当前的包名是否以ziwei结尾
	 * 
	 * @return
	 */
	public static boolean isZiWei() {
		if (MainApplication.getInstance().getPackageName().endsWith("ziwei")) {
			return true;
		} else {
			return false;
		}
	}

	public static int getUserIdByCode(String code) {
		if (code == null) {
			return -1;
		}
		if (code.length() < 1) {
			return -1;
		}
		// The code must carry the "zwds-" prefix. For example "zwds-123" gives 123.
		if (!code.startsWith("zwds-")) {
			return -1;
		}
		// replace removes every occurrence of "zwds-", not only the leading one. A signed
		// remainder such as "-5" passes isInteger, and digits beyond the int range make parseInt
		// throw NumberFormatException.
		code = code.replace("zwds-", "");
		if (isInteger(code) && code.length() >= 1) {
			return Integer.parseInt(code);
		}
		return -1;
	}

	public static String getBirthdayInfoJS(String birthdayInfo, boolean isFemale) {

		StringBuffer info = new StringBuffer();
		// Builds a single-quoted object literal. The name is fixed and the birthday is the
		// getZiWeiDate result with commas turned into dashes.
		info.append("{'sysFont':'0','name':'XXX'");
		info.append(",'gender':'").append(isFemale ? "女" : "男").append("'");
		info.append(",'birthday':'");
		String birthdaJSStr = Tools.getZiWeiDate(birthdayInfo).replace(",",
				"-");
		info.append(birthdaJSStr);
		info.append("', 'isLunarDate' :'true'}");
		String bir = info.toString();
		// Every occurrence of "月-二" is rewritten to "月-廿".
		if (bir.contains("月-二")) {
			bir = bir.replace("月-二", "月-廿");
		}
		return bir;

	}

	public static String getZiWeiDate(String birthdayInfo) {
		// The input is yyyyMMddHH. When it ends in "00", "01" is appended to the whole string.
		if (birthdayInfo.endsWith("00")) {
			birthdayInfo = birthdayInfo.substring(0, birthdayInfo.length())
					+ "01";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");

		String rs = "";
		try {
			// A ParseException is printed and leaves rs empty, so the method returns "".
			Date d = formatter.parse(birthdayInfo);
			LunarCalendar lunar = new LunarCalendar(d);
			rs = lunar.toFormatHttp();
			Calendar c = Calendar.getInstance();
			c.setTime(d);

			int hour = c.get(Calendar.HOUR_OF_DAY);
			// The hour is turned into a shichen name with getLunarTime(int), for example 13 gives
			// 午时.
			rs = rs + "-" + getLunarTime(hour);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Removes a 0 that directly follows a comma. If toFormatHttp gives "1990,05,20", the
		// result is "1990,5,20".
		return rs.replace(",0", ",");
	}

	/**
	 * 获取不包含wh的字符串
	 * 
	 * @param eastDestinyImage
	 * @return
	 */
	public static String getImagePathWithoutWH(String eastDestinyImage) {
		// Everything from the first '&' onward is cut off. No '&', or '&' at position 0, returns
		// the input unchanged.
		int index = eastDestinyImage.indexOf("&");
		if (index <= 0) {
			return eastDestinyImage;
		}
		if (index <= 0) {
			index = 0;
		}
		return eastDestinyImage.substring(0, index);

	}

	/**
	 * 生成标签
	 * 
	 * @param text
	 * @param textSize
	 * @param backgroundColor
	 * @param textColor
	 * @return
	 */
	public static Bitmap createByTag(String text, float textSize, int backgroundColor,
			int textColor) {
		// The tag is textSize pixels tall and textSize times the character count wide, so 40f and
		// "VIP" give a 120x40 bitmap.
		int tH = (int) textSize;
		int tW = tH * text.length();
		return createTag(text, textSize, tH, tW, backgroundColor, textColor);
	}

	public final static Bitmap createTag(String text, float textSize,
			int textHeight, int textWidth, int backgroudcolor, int textcolor) {
		Bitmap srcBitmap = Bitmap.createBitmap(textWidth, textHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(srcBitmap);
		Paint mSectorPaint;
		mSectorPaint = new Paint();
		mSectorPaint.setColor(backgroudcolor);
		mSectorPaint.setStyle(Paint.Style.FILL);
		mSectorPaint.setAntiAlias(true);

		// The background fills the whole bitmap as a rounded rect with a corner radius of half the
		// original textSize.
		RectF oval3 = new RectF(canvas.getClipBounds());
		float roundWidth = textSize / 2;
		canvas.drawRoundRect(oval3, roundWidth, roundWidth, mSectorPaint);

		TextPaint paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(textcolor);
		// Text is drawn at 80% of the size, with its baseline at that scaled size. Centering uses
		// the width of "我" per character, which assumes full-width glyphs.
		textSize = textSize * 0.8F;
		paint.setTextSize((int) textSize);
		float tW = paint.measureText("我") * text.length();
		canvas.drawText(text, (textWidth - tW) / 2, textSize, paint);

		return srcBitmap;

	}

	/**
	 * 比较版本号的大小,前者大则返回一个正数,前者小则返回一个负数,相等则返回0 for 2.2.0.0 and 2.1.1.1
	 * for 3082 and 3034
	 */
	public static int compareVersion(String version1, String version2) {
		// Segments are compared as integers, from the left. Non-numeric segments throw
		// NumberFormatException. The result is always -1, 0 or 1.
		if (version1.equals(version2)) {
			return 0;
		}
		String[] version1Array = version1.split("\\.");
		String[] version2Array = version2.split("\\.");
		int index = 0;
		int minLen = Math.min(version1Array.length, version2Array.length);
		int diff = 0;
		while (index < minLen
				&& (diff = Integer.parseInt(version1Array[index])
						- Integer.parseInt(version2Array[index])) == 0) {
			index++;
		}
		// When the common prefix is equal, any nonzero extra segment decides, so "1.0.0" vs "1.0"
		// gives 0 and "1.0.1" vs "1.0" gives 1.
		if (diff == 0) {
			for (int i = index; i < version1Array.length; i++) {
				if (Integer.parseInt(version1Array[i]) > 0) {
					return 1;
				}
			}

			for (int i = index; i < version2Array.length; i++) {
				if (Integer.parseInt(version2Array[i]) > 0) {
					return -1;
				}
			}
			return 0;
		} else {
			return diff > 0 ? 1 : -1;
		}
	}

	/**
	 * Either argument null gives 0. Segments are compared by length first and then lexically,
	 * which orders digit strings numerically without parsing, so "10" beats "9".
	 */
	public static int compareVersion2(String version, String compare) {
		if (version == null || compare == null) {
			return 0;
		}
		String[] thisParts = version.split("\\.");
		String[] thatParts = compare.split("\\.");
		int length = Math.min(thisParts.length, thatParts.length);
		int diff = 0;
		for (int i = 0; i < length; i++) {
			diff = thisParts[i].length() - thatParts[i].length();
			if (diff == 0) {
				diff = thisParts[i].compareTo(thatParts[i]);
				if (diff != 0) {
					break;
				}
			} else {
				break;
			}
		}
		// When every shared segment is equal, the difference in segment count is returned, so
		// "1.0" vs "1.0.0" gives -1, unlike compareVersion. Only the sign of the result has
		// meaning.
		diff = diff == 0 ? thisParts.length - thatParts.length : diff;
		return diff;
	}

	/**
	 * 获取时区
	 * 
	 * @return
	 */
	public static final String getTimeArea() {
		StringBuffer areaName = new StringBuffer();

		TimeZone timeZone = TimeZone.getDefault();// 本地时区
		// The name asked for is the daylight-time name, so in a zone that observes DST the offset
		// includes the DST shift.
		String displayName = timeZone.getDisplayName(true, TimeZone.SHORT);// 获取本地的时区简写名称，如GMT+08:00
		Log.e("gmx-->", displayName);
		// Only names like "GMT+08:00" (longer than 8 characters, with GMT and a colon) are parsed.
		// Anything else falls back to "8".
		if (displayName.length() > 8 && displayName.contains("GMT")
				&& displayName.contains(":")) {// 如果有:
			String value = displayName.substring(
					displayName.indexOf("GMT") + 3, displayName.indexOf("GMT")
							+ 4);
			if (value.equals("-")) {
				// 减法
				areaName.append("-");
			}

			// The hours between the sign and the colon are kept, without a leading zero, and
			// minutes are dropped. So "GMT+08:00" gives "8", "GMT-05:00" gives "-5" and
			// "GMT+05:30" gives "5".
			value = displayName.substring(displayName.indexOf("GMT") + 4,
					displayName.indexOf(":"));

			if (value.substring(0, 1).equals("0")) {
				areaName.append(value.substring(1, 2));
			} else {
				areaName.append(value.substring(0, 2));
			}
		} else {
			areaName.append("8");// 默认东八区
		}
		Log.e("gmx-->", areaName.toString());
		return areaName.toString();
	}

	public static final boolean isTestUser() {
		Log.i("isTestUser---》", UserInfo.getInstance().getAcountId() + "---"
				+ UserInfo.getInstance().getPkId() + "---");
		// True when either the pkId or the account id equals its fixed identifier.
		boolean isTest = false;

		if ("339344".equals(UserInfo.getInstance().getPkId())) {
			isTest = true;
		}
		if ("352432".equals(UserInfo.getInstance().getAcountId())) {
			isTest = true;
		}

		return isTest;
	}

	/**
	 * 根据系统亮度设置屏幕的亮度
	 * 
	 * @param activity
	 * @param brightValue
	 */
	public static final void setLight(Activity activity, float brightValue) {
		// The system brightness setting is on a 0 to 255 scale. Only this window's brightness, a 0
		// to 1 fraction, is changed.
		int sb = getSystemBrightness(activity);

		WindowManager.LayoutParams layout = activity.getWindow()
				.getAttributes();
		// The bands are open at both ends, so 0, exactly 80, exactly 160 and any other value all
		// fall to the last branch.
		if (sb > 0 && sb < 80) {
			layout.screenBrightness = 0.011764707F;
		} else if (sb > 80 && sb < 160) {
			layout.screenBrightness = 0.023529414F;
		} else if (sb > 160 && sb < 320) {
			layout.screenBrightness = 0.11764707F;
		} else {
			layout.screenBrightness = 0.11764707F;
		}
		activity.getWindow().setAttributes(layout);

	}

	/**
	 * 获取系统的屏幕亮度，获取失败时返回0
	 * 
	 * @return
	 */
	private static int getSystemBrightness(Activity context) {
		// 0 is also what setLight gets when the setting is missing, and that sends it to its final
		// branch.
		int systemBrightness = 0;
		try {
			systemBrightness = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);

		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return systemBrightness;
	}

	/**
	 * 将当前窗口的亮度恢复为默认值
	 * 
	 * @param activity
	 */
	public static final void getLight(Activity activity) {

		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		float light = lp.screenBrightness;
		// -1 removes the window's own brightness, so the system setting applies again. The earlier
		// value is logged.
		lp.screenBrightness = -1;
		activity.getWindow().setAttributes(lp);
		Log.i("light-->", "" + light);
	}

	public static boolean isNetworkConnected(Context context) {
		// A null context, a missing manager or no active network all give false. Otherwise the
		// result is isAvailable, not isConnected.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = null;
			if (mConnectivityManager != null) {
				mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			}
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 保持界面常亮
	 * 
	 * @param keep
	 *            true保持常亮,否则恢复默认
	 * 
	 */
	public static void keepScreenLongLight(Activity activity, boolean keep) {
		boolean isKeep;
		Window window;
		isKeep = keep;
		window = activity.getWindow();
		// The flag keeps the screen on only while this window is visible. Passing false clears it.
		if (isKeep) {
			// 保持屏幕常亮
			window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public static int getPowerCrile(int level) {
		int id = R.drawable.positive;
		// Levels 1, 2 and 3 pick the negative, medium and positive drawables. Any other level
		// keeps the positive default.
		switch (level) {
		case 1:
			id = R.drawable.negative;
			break;
		case 2:
			id = R.drawable.medium;
			break;
		case 3:
			id = R.drawable.positive;
			break;
		}
		return id;
	}

	/** 将力量值转换成几个等级 */
	public static int powerToLevel(int power) {
		// Values of 4 or less, including zero and negatives, give level 1; 5 to 8 give 2; anything
		// higher gives 3.
		if (power <= 4) {
			return 1;
		}
		if (power >= 5 && power <= 8) {
			return 2;
		}
		return 3;
	}
}
