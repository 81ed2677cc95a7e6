/*
 * Drives a home-screen widget that shows the current HH:mm time and an energy ring and label
 * fetched from the server. The lifecycle callbacks onUpdate and onEnabled push the time, request
 * the energy and schedule a once-a-minute alarm that starts WidgetServer. onReceive compares the
 * current minute and hour with the static time and hour fields. It redraws the time when the
 * minute has moved and fetches the energy again when the hour has moved. The HTTP reply comes back
 * through the weak-reference handler to setMessage, then to setPower and updatePowerImage, which
 * partially update every instance.
 */
package cn.galvalix.ziwei.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.widget.RemoteViews;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.LoadingActivity;
import cn.galvalix.ziwei.service.WidgetServer;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * App widget that shows the current time and an energy level fetched from the server; every update
 * applies to all instances of this provider.
 */
public class ZiWeiWidget extends AppWidgetProvider {
    private static final String TAG = "ZiWeiWidget";
    public static final String WigdetUpdate = "cn.galvalix.ziwei.update.power.WigdetUpdate";
    /**
     * Action that onReceive matches, ignoring case, to force both a time redraw and an energy
     * request regardless of the minute and hour checks.
     */
    public final static  String WigdetUpdateServer="cn.galvalix.ziwei.update.power";
    private static final int HANDLER_CODE_Widget = 1;
    /**
     * Minutes since the epoch at the last time redraw. It is static, so every instance of this
     * provider in the process shares it.
     */
    private static long time=System.currentTimeMillis()/1000/60;
    /**
     * Hour of day, 0 to 23, when the energy was last requested; onReceive fetches again when it
     * differs from the current hour.
     */
    private static int hour=getHour();
    public static final String WidgetUpdateAlarm = "cn.galvalix.ziwei.update.power.alarm";
    /**
     * Implicit service intent; onEnabled limits it to this app's package before starting it,
     * because the action alone names no component.
     */
    private final Intent EXAMPLE_SERVICE_INTENT = new Intent("android.appwidget.action.EXAMPLE_APP_WIDGET_SERVICE");
    /**
     * Each id gets a full update that rebinds the clicks; the time and energy are then pushed as
     * partial updates on top, and the minute alarm is scheduled again.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int i = 0; i < appWidgetIds.length; i++) {
            setCliclk(context, appWidgetIds[i]);
        }
        // The full update above resets the time and energy to the layout's defaults; both are
        // pushed again.
        updateTime(context);
        getPower();
        setServce(context);


    }

    /**
     * Schedules WidgetServer to start every 60000 ms from the next whole minute, and RTC_WAKEUP
     * fires even while the device sleeps. The same intent and request code 0 are used each time,
     * so repeated calls resolve to the same PendingIntent and AlarmManager replaces the earlier
     * alarm instead of adding another.
     */
    private void setServce(Context context) {
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, WidgetServer.class), 0);
        // Schedule the alarm!
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, getCurrentTime() , 60000, pendingIntent);
    }

    /**
     * Rounds the clock up to the start of the next minute in epoch milliseconds. At 125000 ms,
     * 125000 / 60000 = 2, so it returns 3 * 60000 = 180000. On an exact boundary such as 120000 it
     * also returns 180000, a full minute ahead.
     */
    private long getCurrentTime() {
        long time=System.currentTimeMillis()/60000;
        long newTime=(time+1)*60000;
        Time time1=new Time();
        time1.set(System.currentTimeMillis()+60000);
        return newTime;
    }

    /**
     * Runs when the first instance of this widget is placed. It does the same refresh and alarm
     * setup as onUpdate without the click rebinding, and also starts the package-limited service.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        updateTime(context);
        getPower();
        setServce(context);
        context.startService(EXAMPLE_SERVICE_INTENT.setPackage(context.getPackageName()));
    }

    /**
     * Every broadcast, whatever its action, first checks whether the minute or hour has moved
     * since the static markers were last set; the server action then forces both refreshes again.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Dividing by 1000 and then by 60 makes equal values mean the same minute since the epoch.
        long newTime=System.currentTimeMillis()/1000/60;
        if (time!=newTime){
            time=newTime;
            updateTime(context);
        }
        if (hour!=getHour()){
            hour=getHour();
            getPower();
        }
        if (action != null) {
            if (WigdetUpdateServer.equalsIgnoreCase(action)) {
                updateTime(context);
                getPower();

            }
        }
    }

    /**
     * Reads the hour in the device's default time zone, from 0 to 23.
     */
    private static int getHour() {
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Partially updates the widgets with only the time and clicks, so other views keep their
     * current state.
     */
    private void updateTime(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        Date date=new Date();
        SimpleDateFormat format=new SimpleDateFormat("HH:mm");
        String timeStr=format.format(date);
        remoteViews.setTextViewText(R.id.widget_time, timeStr);
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // Click bindings are set again on every update because a full updateAppWidget call elsewhere
        // replaces the previous RemoteViews.
        setOnClick(context, remoteViews);


        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, ZiWeiWidget.class)), remoteViews);
    }

    /**
     * Replaces the views with a fresh layout that carries only the click bindings. updateAppWidget
     * is given the provider's ComponentName, so every instance receives it and the appWidgetId
     * argument is not consulted.
     */
    private void setCliclk(Context context, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

        setOnClick(context, remoteViews);


        appWidgetManager.updateAppWidget(new ComponentName(context, ZiWeiWidget.class), remoteViews);
    }

    /**
     * Binds one request-code-0 PendingIntent for LoadingActivity to five views, so tapping the
     * ring, time, energy text, line or button opens the same screen.
     */
    private void setOnClick(Context context, RemoteViews remoteViews) {
        Intent intent = new Intent(context, LoadingActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.widget_quan, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.widget_time, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.widet_power_text, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.widget_line_p, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.widget_btn, pendingIntent);
    }

    /**
     * Posts the stored user id to the widget energy endpoint along with handler and
     * HANDLER_CODE_Widget, the code setMessage checks to recognise the reply.
     */
    private void getPower() {
        List<BasicNameValuePair> pairs = new LinkedList<>();

        pairs.add(new BasicNameValuePair("userId", AppData.getInstance().getUserID()));
        HttpHandler.httpPost("https://api.horoscope.example/home/getEnergyWidgetData", pairs, handler, HANDLER_CODE_Widget);
    }

    /**
     * Reached from WidgetHander; msg.obj is taken as the raw response text of the energy request.
     */
    public void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Widget:
                setPower(msg.obj.toString());
                break;
        }
    }

    /**
     * Parses the response and acts only when HttpResult reports success. It maps circleValue to
     * one of twelve ring drawables, and a missing circleValue defaults to 12. A failed response
     * leaves the widget unchanged.
     */
    private void setPower(String result) {
        HttpResult httpResult = new HttpResult(result);
        if (httpResult.isOK) {
            int circleValue = httpResult.JsonBody.optInt("circleValue", 12);

            int[] resIds = new int[]{R.drawable.power_w_1,
                    R.drawable.power_w_2,
                    R.drawable.power_w_3,
                    R.drawable.power_w_4,
                    R.drawable.power_w_5,
                    R.drawable.power_w_6,
                    R.drawable.power_w_7,
                    R.drawable.power_w_8,
                    R.drawable.power_w_9,
                    R.drawable.power_w_10,
                    R.drawable.power_w_11,
                    R.drawable.power_w_12};
            // Levels are one-based: circleValue 1 selects power_w_1 at index 0, and the default 12
            // selects power_w_12 at index 11.
            int resId = resIds[circleValue - 1];
            updatePowerImage(resId, circleValue);

        }
    }

    /**
     * Takes its Context from the application singleton, since this runs from the handler callback,
     * which has none of its own. The label is the level text with every line break and space
     * removed and coloured by its level band, and the clicks are bound again with it.
     */
    private void updatePowerImage(int resId, int level) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(MainApplication.getInstance());
        RemoteViews remoteViews = new RemoteViews(MainApplication.getInstance().getPackageName(), R.layout.widget);
        remoteViews.setImageViewResource(R.id.widget_quan, resId);
        remoteViews.setTextViewText(R.id.widet_power_text, Tools.getPowerStrByLevel(level).replace("\n", "").replace(" ", ""));
        int color = getColor(level);
        remoteViews.setTextColor(R.id.widet_power_text, color);
        setOnClick(MainApplication.getInstance(), remoteViews);

        // A partial update, so the time shown keeps its current state.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(MainApplication.getInstance(), ZiWeiWidget.class)), remoteViews);
    }

    /**
     * Three colour bands by level: 1 to 4, 5 to 8, and 9 upward. For example, level 6 gets #f5bf76
     * and level 12 gets #f45267.
     */
    private int getColor(int index) {
        int color = Color.parseColor("#b7e1d3");
        if (index <= 4) {
            color = Color.parseColor("#b7e1d3");
        } else if (index > 4 && index <= 8) {
            color = Color.parseColor("#f5bf76");
        } else if (index > 8) {
            color = Color.parseColor("#f45267");
        }
        return color;
    }

    /**
     * Holds the widget weakly, so a pending reply does not keep the provider instance reachable;
     * once the instance is collected, the message is dropped.
     */
    private static class WidgetHander extends Handler {
        private WeakReference<ZiWeiWidget> reference;

        public WidgetHander(ZiWeiWidget activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference.get() != null) {
                reference.get().setMessage(msg);
            }
            super.handleMessage(msg);
        }

        @Override
        public void dispatchMessage(Message msg) {
            if (reference.get() != null) {
                reference.get().setMessage(msg);
            }
            super.dispatchMessage(msg);
        }
    }

    /**
     * Created for each provider instance and bound to the Looper of the thread that constructs the
     * provider.
     */
    private Handler handler = new WidgetHander(this);


}
