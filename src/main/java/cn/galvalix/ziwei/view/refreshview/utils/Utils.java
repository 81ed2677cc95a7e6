/*
 * Reads the width in pixels from the context's current display metrics on every call.
 */
package cn.galvalix.ziwei.view.refreshview.utils;

import android.content.Context;

/** Screen measures for the refresh view and the date picker. */
public class Utils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
