/*
 * print reads the activity's screen width, height, density and density dpi, plus dimension
 * resource w in three forms (float, pixel offset, pixel size). It joins them into one string and
 * passes it to e under the tag "Screen : ".
 */
package cn.galvalix.ziwei.util;

import android.app.Activity;
import android.util.DisplayMetrics;

import cn.galvalix.ziwei.R;

public final class TLog {

	public static void print(Activity act) {
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);

		String sw = "width=" + dm.widthPixels + "  height=" + dm.heightPixels + "   dendity=" + dm.density + "  densitydpi=" + dm.densityDpi;
		sw += " ; getDimension=" + act.getResources().getDimension(R.dimen.w);
		sw += "  getDimensionPixelOffset:" + act.getResources().getDimensionPixelOffset(R.dimen.w);
		sw += " getDimensionPixelSize=" + act.getResources().getDimensionPixelSize(R.dimen.w);
		TLog.e("Screen : ", sw);
	}

	public static void e(String fun, String msg) {
	}

	public static void i(String fun, String msg) {
	}

}
