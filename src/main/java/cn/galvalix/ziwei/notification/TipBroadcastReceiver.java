/*
 * On each broadcast, reads two values keyed by today's day of month from AppData and posts a
 * notification for each one that is not null. Every notification has the same ticker text, opens
 * LoadingActivity when tapped, plays the default notification sound and is dismissed on tap.
 */
package cn.galvalix.ziwei.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.LoadingActivity;

import java.util.Date;
import java.util.Random;

public class TipBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.galvalix.ziwei.notifi";
    public static final String TIP_STR = "tip";
    private static final String TAG = "TipBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Date date = new Date();

        // Date.getDate() gives the day of the month (1 to 31) in local time, which both lookups
        // take as their index.
        powerTip(AppData.getPowerByIndex(date.getDate(), context), context);
        powerTip(AppData.getHeartPower(date.getDate(), context), context);
    }

    private void powerTip(String power, Context context) {
        if (power == null) return;

        NotificationManager notificationManager = (NotificationManager) MainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notify = new Notification(
                R.drawable.icon_ziwei, "能量值提醒。",
                System.currentTimeMillis());
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(context, LoadingActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A random request code from 0 to 999999 makes each PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT rarely finds an existing one to update.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(1000000), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notify.contentIntent = pendingIntent;
        notify.sound = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Every call posts under this one fixed id, so a later call replaces the notification
        // shown by an earlier one.
        notificationManager.notify(R.string.app_name, notify);

    }
}
