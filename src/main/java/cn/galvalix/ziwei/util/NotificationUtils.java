/*
 * Posts status-bar notifications through one shared instance that keeps a Context and the system
 * NotificationManager. Call init once before any other method, or the manager and context fields
 * stay null. On Android 8 and later, create a channel with createNotificationChannel before
 * sending to that channel id. Both send methods post under the same static id, so each new
 * notification replaces the one showing.
 */
package cn.galvalix.ziwei.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import cn.galvalix.ziwei.R;

public class NotificationUtils {

    private NotificationManager notificationManager;
    private Context context;

    private NotificationUtils() {
    }

    /**
     * Holder idiom: the JVM builds the instance lazily and only once, when getInstance first
     * touches this class.
     */
    private static class NotificationUtilsHolder {
        public static final NotificationUtils notificationUtils = new NotificationUtils();
    }

    public static NotificationUtils getInstance(){
        return NotificationUtilsHolder.notificationUtils;
    }


    public void init(Context context){
        this.context = context;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * NotificationChannel exists only from API 26, so callers must check the SDK level before
     * calling. Re-creating an existing channel id does not change its importance.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(String channelId,String channelName,int importance){
        NotificationChannel notificationChannel = new NotificationChannel(channelId,channelName,importance);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public void sendNotification(String channelId,String title,String content,Intent intent){
        PendingIntent pendingIntent = null;
        if (intent != null){
            // Request code 0 with FLAG_CANCEL_CURRENT means each call cancels the previous
            // PendingIntent from this class and makes a new one.
            pendingIntent = PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        }
        Notification notification = new NotificationCompat.Builder(context,channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.icon_ziwei)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        notificationManager.notify(id,notification);
    }

    /**
     * Progress is drawn against a maximum of 100, so pass a percentage from 0 to 100; no tap
     * intent is attached to this notification.
     */
    public void sendNotificationProgress(String channelId,String title,String content,Intent intent,int progress){
        PendingIntent pendingIntent = null;
        if (intent != null){
            pendingIntent = PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        }
        Notification notification = new NotificationCompat.Builder(context,channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.icon_ziwei)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setProgress(100,progress,false)
                .build();
        notificationManager.notify(id,notification);
    }

    /**
     * Shared by both send methods, so a progress update and a plain message overwrite each other.
     */
    private static int id = 666;
}
