/*
 * Writes debug messages to the Android log, every one under the same tag.
 */
package cn.galvalix.ziwei.view.refreshview.utils;

import android.util.Log;

/** Debug logging of the refresh view and the screens beside it. */
public class LogUtils {
    private static final String TAG = "XRefreshView";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
