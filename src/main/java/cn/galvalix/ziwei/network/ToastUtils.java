/*
 * Shows short or long toasts through one shared Toast instance.
 */
package cn.galvalix.ziwei.network;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    /**
     * Cancels the toast currently showing before making a new one, so fast repeated calls replace
     * the message instead of queueing several toasts.
     */
    public static void showMsg(Context context, String msg) {
        // Uses the application context, so the static toast does not keep an Activity alive.
        context = context.getApplicationContext();
        if (context == null) return;

        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showLongMsg(Context context, String msg) {
        context = context.getApplicationContext();
        if (context == null) return;
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            toast.cancel();
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        }
        toast.show();
    }

}
