/*
 * Fills an inflated home energy card from a JSON object and wires its taps to calendar, energy
 * detail, power and Tianshi screens. The constructor picks the header text from the type and the
 * isNew flag and attaches the click handlers that do not depend on data. setData then writes the
 * energy level, the date, the weather or countdown, the three GongWei lists and the age. A Handler
 * on the constructing thread then advances the displayed age every second by a fixed fraction of a
 * year, animating from the old value to the new one held in timeDesc.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.dateview.PermanentCalendarNewActivity;
import cn.galvalix.ziwei.main.home.page.TodayEnergyMoreActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.tianshi.TianshiActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.TimeUtils;
import cn.galvalix.ziwei.view.NumberAnimTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页今日能量
 */
public class HomeTodayEnergyView {
    private View mView;
    public PowerCircleView today_power_image;
    public TextView power_text;
    /**
     * Shows the age from renHeAge with an animated number and the "岁" suffix; it is hidden when
     * isNew is set.
     */
    public NumberAnimTextView sui; //年龄
    public TextView renhe;

    public TextView tv_month;
    public TextView tv_day;
    public TextView tv_month_day;
    public TextView tv_week;

    public TextView tv_current_city;
    public TextView tv_current_weather;
    public TextView tv_weather;
    public TextView tv_weather_region;

    public TextView tv_power_strong;
    public TextView tv_power_medium;
    public TextView tv_power_weak;

    private Activity mActivity;

    HomeTitleView todayEnergyTitle;

    /**
     * Types 0, 1 and 2 select today, tomorrow and yesterday; in isNew mode only 3 is treated
     * specially, as tomorrow.
     */
    private int mType;
    private boolean isNew = false;


    public HomeTodayEnergyView(Activity activity,View view,int type,boolean show){
        this.mActivity = activity;
        this.mView = view;
        this.mType = type;
        this.isNew = show;
        initView();
    }

    private void initView() {
        this.sui = mView.findViewById(R.id.sui);
        this.renhe = mView.findViewById(R.id.renhe);

        // In isNew mode the age views are hidden and the title is prefixed with "TA". Type 3 gets
        // the tomorrow title and every other type gets the today title.
        if(isNew){
            this.sui.setVisibility(View.GONE);
            this.renhe.setVisibility(View.GONE);
            if(mType!=3){
                todayEnergyTitle=new HomeTitleView(mView,"TA"+ mActivity.getResources().getString(R.string.today_energy_title_text));
            }else{
                todayEnergyTitle=new HomeTitleView(mView,"TA"+mActivity.getResources().getString(R.string.tomorrow_energy_title_text));
            }
        }else{
            switch (mType){
                case 0://今日
                    todayEnergyTitle=new HomeTitleView(mView, mActivity.getResources().getString(R.string.today_energy_title_text));
                    break;
                case 1://明日
                    todayEnergyTitle=new HomeTitleView(mView, mActivity.getResources().getString(R.string.tomorrow_energy_title_text));
                    break;
                case 2://昨日
                    todayEnergyTitle=new HomeTitleView(mView, mActivity.getResources().getString(R.string.yesterday_energy_title_text));
                    break;
                // Any type outside 0 to 2 falls back to the today title.
                default:
                    todayEnergyTitle=new HomeTitleView(mView, mActivity.getResources().getString(R.string.today_energy_title_text));
                    break;
            }
        }

        this.tv_month = mView.findViewById(R.id.tv_month);
        this.tv_day = mView.findViewById(R.id.tv_day);
        this.tv_month_day =mView.findViewById(R.id.tv_month_day);
        this.tv_week = mView.findViewById(R.id.tv_week);

        this.tv_current_city =  mView.findViewById(R.id.tv_current_city);
        this.tv_current_weather =  mView.findViewById(R.id.tv_current_weather);
        this.tv_weather =  mView.findViewById(R.id.tv_weather);
        this.tv_weather_region =  mView.findViewById(R.id.tv_weather_region);

        this.power_text =  mView.findViewById(R.id.power_text);

        this.tv_power_strong = mView.findViewById(R.id.tv_power_strong);
        this.tv_power_medium =  mView.findViewById(R.id.tv_power_medium);
        this.tv_power_weak =  mView.findViewById(R.id.tv_power_weak);

        this.today_power_image =  mView.findViewById(R.id.today_power_image);
        // The circle is given a radius value read from the eight_margin dimension, taken from the
        // application resources rather than the activity.
        this.today_power_image.setR( MainApplication.getInstance().getResources().getDimension(R.dimen.eight_margin));

        // todayEnergyTitle is assigned in both branches above, so ll_more is available here. This
        // handler forwards both isNew and type to the detail screen.
        this.todayEnergyTitle.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One fixed user id is redirected to "DLTC" instead of the detail screen.
                if("339344".equals(UserInfo.getInstance().getPkId())){
                    HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    return;
                }

                Intent intent = new Intent(mActivity, TodayEnergyMoreActivity.class);
                intent.putExtra("isNew",isNew);
                intent.putExtra("type",mType);
                mActivity.startActivity(intent);

            }
        });
        this.today_power_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, PowerQuanQuanActivity.class);
                mActivity.startActivity(intent);
            }
        });

        mView.findViewById(R.id.rl_energy_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PermanentCalendarNewActivity.class);
                // A "day" extra is added only for tomorrow-type cards (type 1, or type 3 in isNew
                // mode) and yesterday cards (type 2); all other cards open the calendar with no
                // day.
                if(isNew){
                    if(mType==3){
                        intent.putExtra("day", TimeUtils.getCurrentTimeNew1());
                    }
                }else{
                    switch (mType){
                        case 0://今日
                            break;
                        case 1://明日
                            intent.putExtra("day", TimeUtils.getCurrentTimeNew1());
                            break;
                        case 2://昨日
                            intent.putExtra("day", TimeUtils.getCurrentTimeNew2());
                            break;
                    }
                }
                mActivity.startActivity(intent);
            }
        });
    }


    public final int UpdateShow = 1001;

    /**
     * A null object leaves the card unchanged. Otherwise timeObj, energyData and the three GongWei
     * arrays must all be present: optJSONObject and optJSONArray return null for a missing key,
     * and the chained call that follows would throw.
     */
    @SuppressLint("SetTextI18n")
    public void setData(JSONObject data) {
        if (data == null) {
            return;
        }
        this.today_power_image.setPowerLevel(data.optInt("mingEnergyValue"));
        this.power_text.setText(Tools.getPowerStrByLevel(data.optInt("mingEnergyValue"))); //能量级别描述
        this.tv_month.setText(data.optJSONObject("timeObj").optString("month") + "月");
        this.tv_day.setText(data.optJSONObject("timeObj").optString("day"));
        this.tv_month_day.setText(mActivity.getResources().getString(R.string.nongli_texts) + data.optJSONObject("timeObj").optString("lunarDay"));
        this.tv_week.setText(data.optJSONObject("timeObj").optString("week") + data.optJSONObject("timeObj").optString("jieQi"));

        this.tv_current_city.setText(data.optJSONObject("energyData").optString("cityName"));
        // With weather data, realTempeture is shown as a temperature in ℃ and the right panel
        // opens Tianshi at its default page.
        if(data.optBoolean("hasWeatherData")){
            this.tv_current_weather.setText(data.optJSONObject("energyData").optInt("realTempeture") + "℃");

            mView.findViewById(R.id.rl_energy_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, TianshiActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }else{
            mView.findViewById(R.id.rl_energy_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, TianshiActivity.class);
                    intent.putExtra("tianshiIndex", 2);
                    mActivity.startActivity(intent);
                }
            });

            // Without weather data the same field is shown as a day countdown: 0 shows "已结束", 5
            // shows "第5天", and -3 shows "3天后". In this case the right panel opens Tianshi at index
            // 2.
            if(data.optJSONObject("energyData").optInt("realTempeture")==0){
                this.tv_current_weather.setText("已结束");
            }else if(data.optJSONObject("energyData").optInt("realTempeture")>0){
                this.tv_current_weather.setText("第" + data.optJSONObject("energyData").optInt("realTempeture") + "天");
            }else{
                this.tv_current_weather.setText(Math.abs(data.optJSONObject("energyData").optInt("realTempeture")) + "天后");
            }
        }

        this.tv_weather.setText(data.optJSONObject("energyData").optString("weather"));
        this.tv_weather_region.setText(data.optJSONObject("energyData").optString("tempeture"));

        // An empty list shows a placeholder; otherwise getText lays the names out two per line.
        // All three lists use text size 14 either way.
        if (data.optJSONArray("positiveGongWei").length() == 0) {
            this.tv_power_strong.setTextSize(14);
            this.tv_power_strong.setText("没有能量哦\n");
        } else {
            this.tv_power_strong.setTextSize(14);
            this.tv_power_strong.setText(getText(data.optJSONArray("positiveGongWei")));
        }
        if (data.optJSONArray("negativeGongWei").length() == 0) {
            this.tv_power_weak.setTextSize(14);
            this.tv_power_weak.setText("没有能量哦\n");
        } else {
            this.tv_power_weak.setTextSize(14);
            this.tv_power_weak.setText(getText(data.optJSONArray("negativeGongWei")));
        }
        if (data.optJSONArray("neturialGongWei").length() == 0) {
            this.tv_power_medium.setTextSize(14);
            this.tv_power_medium.setText("没有能量哦\n");
        } else {
            this.tv_power_medium.setTextSize(14);
            this.tv_power_medium.setText(getText(data.optJSONArray("neturialGongWei")));
        }

        // timeDesc stores the numeric age for the per-second ticks, while the first animation uses
        // the raw string from the same key.
        timeDesc = data.optDouble("renHeAge");
        this.sui.setPrefixString("");
        this.sui.setPostfixString("岁");
        this.sui.setDuration(800);
        this.sui.setNumberString(data.optString("renHeAge"));
        // The first tick fires one second after the initial 800 ms animation starts, so that
        // animation has finished by then.
        uiHandler.sendEmptyMessageDelayed(UpdateShow, 1000);
        this.sui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, TianshiActivity.class);
                intent.putExtra("tianshiIndex", 3);
                mActivity.startActivity(intent);
            }
        });
        this.renhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, TianshiActivity.class);
                intent.putExtra("tianshiIndex", 3);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Always prints eight decimal places, so the roughly 3e-8 added per tick stays visible: 30.5
     * formats as "30.50000000".
     */
    DecimalFormat df2 = new DecimalFormat("###.00000000");
    private Double timeDesc = 0.0;

    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UpdateShow) {
                setUpdateShow();
            }
        }
    };

    @SuppressLint("SetTextI18n")
    private void setUpdateShow() {
        // Rescheduling first keeps the one-second ticks running for as long as messages reach this
        // handler.
        uiHandler.sendEmptyMessageDelayed(UpdateShow, 1000);
        // 每秒增加的年龄（约为 1 / 一年的秒数）
        Double addTime = 3.17e-08;
        // The old value is kept so the animation runs from it to the new value. For example, 30.5
        // becomes 30.5000000317, and the display animates from "30.50000000" to "30.50000003" over
        // 600 ms.
        double num = timeDesc;
        timeDesc = timeDesc + addTime;
        this.sui.setPrefixString("");
        this.sui.setPostfixString("岁");
        this.sui.setDuration(600);
        this.sui.setNumberString(df2.format(num), df2.format(timeDesc));
    }

    /**
     * Builds the list text with two names per line, separated by five spaces, and a trailing
     * newline. For example, ["A","B","C"] gives "A     B\nC\n". A null or empty array gives "".
     */
    private String getText(JSONArray weiTongs) {
        StringBuffer stringBuilder = new StringBuffer();
        List<String> dataList = new ArrayList<>();
        if (weiTongs != null && weiTongs.length() > 0) {
            List<String> jsonArray = new ArrayList<>();
            int lenghth = weiTongs.length();
            for (int i = 0; i < lenghth; i++) {
                jsonArray.add(weiTongs.optString(i));
            }
            int number = 0;
            for (int j = 0; j < jsonArray.size(); j++) {
                // number counts the names on the current line. It is reset to 0 after the second
                // name, so the next even index starts a new line.
                if (number == 0 && j != 0) {
                    stringBuilder.append("\n");
                    number = number + 1;
                }
                if (j % 2 == 0) {
                    number = number + 1;
                } else {
                    stringBuilder.append("     ");
                    number = 0;
                }
                stringBuilder.append(jsonArray.get(j));
            }
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
