/*
 * Both conversions hand the context and value straight to DensityUtil, so any rounding and the
 * density used come from there.
 */
package cn.galvalix.ziwei.utils;

import android.content.Context;

/** dp/px conversion used by the chart views and the AI data screens. */
public class UtilApp {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        return DensityUtil.px2dip(context, pxValue);
    }
}
