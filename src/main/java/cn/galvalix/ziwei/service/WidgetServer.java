/*
 * Keeps home-screen widgets refreshing by restarting itself on an alarm. Each start arms an alarm
 * one minute ahead that starts this service again, then broadcasts ACTION_UPDATE_ALL at once, so
 * while the alarm keeps firing the broadcast goes out about once a minute. UpdateThread and
 * timerTask offer a repeating broadcast through _SendBroadCast, which depends on mContext.
 */
package cn.galvalix.ziwei.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;

import java.util.Timer;
import java.util.TimerTask;

public class WidgetServer extends Service {

    public static final String ACTION_UPDATE_ALL = "cn.galvalix.ziwei.update_widget";

    /**
     * Pause between UpdateThread broadcasts, 5 seconds.
     */
    private static final int UPDATE_TIME = 1000 * 5;
    private UpdateThread mUpdateThread;

    private Timer timer;

    private Context mContext;

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            _SendBroadCast();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        wakeMySelf();
        sendAction();
        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mUpdateThread != null) {
            mUpdateThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    private void sendAction() {
        Intent intent = new Intent(ACTION_UPDATE_ALL);
        sendBroadcast(intent);
    }

    private class UpdateThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // Runs until interrupted; an interrupt during sleep throws InterruptedException
                // and ends the loop, as onDestroy's interrupt call does.
                while (true) {
                    _SendBroadCast();
                    Thread.sleep(UPDATE_TIME);
                }
            } catch (InterruptedException e) {
                // 线程被中断时结束循环
            }
        }
    }

    private void _SendBroadCast() {
        Intent intent = new Intent(ACTION_UPDATE_ALL);
        // No broadcast is sent while mContext is null.
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        }
    }

    private void wakeMySelf() {
        Intent intent = new Intent(ACTION_UPDATE_ALL);
        intent.setClass(this, WidgetServer.class);
        // Request code 0 and an equal intent give the same PendingIntent on every call, so set
        // replaces the pending alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        Time time = new Time();
        time.set(System.currentTimeMillis() + 60000);
        // The Time round trip yields the current time plus 60000 ms; RTC_WAKEUP wakes the device
        // when it fires.
        long triggerTime = time.toMillis(true);
        ((AlarmManager) getSystemService(Service.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }
}
