/*
 * Fills the home screen's energy section from one JSON object: a vertical list fed from
 * allGongWei, a seven-column grid fed from fateStatus, and a header with the date, a status line,
 * an icon and a power circle. The constructor resolves both RecyclerViews, attaches their adapters
 * and wires the calendar area, so setData can be called any time after construction. Each setData
 * call rebuilds the three lists from scratch and uses only the first energyStatus entry for the
 * date colour, status text, icon and circle level. Tapping the calendar area opens
 * PermanentCalendarNewActivity, and tapping the circle opens PowerQuanQuanActivity.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.PowerQuanQuanActivity;
import cn.galvalix.ziwei.main.home.dateview.PermanentCalendarNewActivity;
import cn.galvalix.ziwei.main.home.fragment.today.AllGongWei;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主页能量运势界面view
 */

public class TodayEnergyView {
    private Activity mActivity;
    private View mView;
    private RecyclerView rv_home_gong;
    private HomeGongAdapter homeGongAdapter;
    private RecyclerView rv_home_energy;
    private HomeEnergyStateAdapter stateAdapter;


    public TodayEnergyView(Activity mActivity, View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
        initView();
        initListener();
    }

    private void initListener() {
        mView.findViewById(R.id.rl_calendar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PermanentCalendarNewActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    private void initView() {
        rv_home_gong = (RecyclerView) mView.findViewById(R.id.rv_home_gong);
        homeGongAdapter = new HomeGongAdapter(mActivity);
        rv_home_gong.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_home_gong.setAdapter(homeGongAdapter);

        rv_home_energy = (RecyclerView) mView.findViewById(R.id.rv_home_energy);
        stateAdapter = new HomeEnergyStateAdapter(mActivity);
        // Seven columns per row, so 14 fateStatus entries fill exactly two rows and 10 fill one
        // row plus three cells.
        rv_home_energy.setLayoutManager(new GridLayoutManager(mActivity, 7));
        rv_home_energy.setAdapter(stateAdapter);
    }

    /**
     * These keep the result of the last setData call; allGongWeis and fateStatus are handed to the
     * adapters, while energyStatus is read only inside setData.
     */
    List<AllGongWei> allGongWeis = new ArrayList<>();
    List<AllGongWei> fateStatus = new ArrayList<>();
    List<AllGongWei> energyStatus = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    public void setData(JSONObject dataObject) {
        // New lists are created rather than cleared, so the lists handed to the adapters by an
        // earlier call are left as they were.
        allGongWeis = new ArrayList<>();
        fateStatus = new ArrayList<>();
        energyStatus = new ArrayList<>();

        JSONArray array = dataObject.optJSONArray("allGongWei");
        int size = array.length();
        for (int i = 0; i < size; i++) {
            allGongWeis.add(new AllGongWei(array.optJSONObject(i)));
        }
        homeGongAdapter.setAllGongWeis(allGongWeis);
        homeGongAdapter.notifyDataSetChanged();
        JSONArray array_state = dataObject.optJSONArray("fateStatus");
        int size_state = array_state.length();
        for (int i = 0; i < size_state; i++) {
            fateStatus.add(new AllGongWei(array_state.optJSONObject(i)));
        }
        stateAdapter.setFateStatus(fateStatus);
        stateAdapter.notifyDataSetChanged();

        JSONArray array_energy = dataObject.optJSONArray("energyStatus");
        int size_energy = array_energy.length();
        for (int i = 0; i < size_energy; i++) {
            energyStatus.add(new AllGongWei(array_energy.optJSONObject(i)));
        }
        // The time object supplies the day, lunarDay and week strings shown in the header.
        JSONObject obj_time = dataObject.optJSONObject("time");

        TextView tv_day = (TextView) mView.findViewById(R.id.tv_home_day);
        tv_day.setText(obj_time.optString("day"));
        //按能量值设置日期文字的颜色
        Tools.setEnergyTextColor(mActivity, tv_day, energyStatus.get(0).getEnergyValue());

        TextView tv_lunarDay = (TextView) mView.findViewById(R.id.tv_home_lunar);
        tv_lunarDay.setText(obj_time.optString("lunarDay"));

        TextView tv_time = (TextView) mView.findViewById(R.id.tv_home_week);
        tv_time.setText(obj_time.optString("week"));

        TextView tv_status_one = (TextView) mView.findViewById(R.id.tv_status_one);
        tv_status_one.setText(energyStatus.get(0).getTitle() + "：" + energyStatus.get(0).getText());
        setLeftImage(tv_status_one, energyStatus.get(0).getEnergyValue());

        PowerCircleView powerCircleView = (PowerCircleView) mView.findViewById(R.id.today_power_image);
        // The circle gets the same first energy value as the date colour and the icon. Its click
        // listener is set again on each setData call and replaces the previous one.
        powerCircleView.setPowerLevel(energyStatus.get(0).getEnergyValue());

        TextView tv_energy_one = (TextView) mView.findViewById(R.id.power_text);
        // Each space becomes a line break, so every word sits on its own line inside the circle;
        // "a b" is shown as "a" above "b".
        tv_energy_one.setText(energyStatus.get(0).getText().replace(" ", "\n"));

        //跳转能量详情
        powerCircleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PowerQuanQuanActivity.class);
                mActivity.startActivity(intent);
            }
        });

    }

    /**
     * Picks the left icon by energy value in bands of four: 1 to 4 gives weak, 5 to 8 gives medium
     * and 9 to 12 gives strong, so 6 gives the medium icon. A value outside 1 to 12 matches no
     * case and leaves the TextView's current compound drawables unchanged.
     */
    public void setLeftImage(TextView tv, int energyValue) {
        switch (energyValue) {
            case 1:
            case 2:
            case 3:
            case 4:
                Drawable weak = mView.getResources().getDrawable(R.drawable.icon_energy_weak);
                // setCompoundDrawables uses the drawable's bounds as set, so they are set here to
                // half the intrinsic size; a 40 by 40 icon is drawn at 20 by 20.
                weak.setBounds(0, 0, weak.getIntrinsicWidth() / 2, weak.getIntrinsicHeight() / 2);
                tv.setCompoundDrawables(weak, null, null, null);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                Drawable medium = mView.getResources().getDrawable(R.drawable.icon_energy_medium);
                medium.setBounds(0, 0, medium.getIntrinsicWidth() / 2, medium.getIntrinsicHeight() / 2);
                tv.setCompoundDrawables(medium, null, null, null);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                Drawable strong = mView.getResources().getDrawable(R.drawable.icon_energy_strong);
                strong.setBounds(0, 0, strong.getIntrinsicWidth() / 2, strong.getIntrinsicHeight() / 2);
                tv.setCompoundDrawables(strong, null, null, null);
                break;
        }
    }

}
