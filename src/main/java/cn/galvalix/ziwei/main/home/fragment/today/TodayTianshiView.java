/*
 * Binds a weather panel inside a given root view and fills it from a JSON object. The constructor
 * looks up the views at once, so mView must already contain them. setData then builds a
 * TodayWeatherDataModel and writes its texts. It also loads up to two weather icons and an
 * optional influence icon with Glide.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.tianshi.TodayWeatherDataModel;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

public class TodayTianshiView {
    private Activity mActivity;
    private View mView;

    private TodayWeatherDataModel weatherDataModel;

    private TextView tv_real_temperature ;
    private TextView tv_weather_influence ;
    private TextView tv_temperature_region ;
    private TextView tv_city_name;
    private ImageView iv_weather_icon1;
    private ImageView iv_weather_icon2;

    private ImageView imageViews[];
    /**
     * These view ids are in the same order as imageViews, so index 0 is the first icon slot.
     */
    private Integer imgIds[]= new Integer[]{R.id.iv_weather_icon1,R.id.iv_weather_icon2};

    public TodayTianshiView(Activity mActivity, View mView) {
        this.mActivity = mActivity;
        this.mView = mView;

        initView();
        initListener();

    }

    private void initView() {
        tv_real_temperature = (TextView) mView.findViewById(R.id.tv_real_temperature);
        tv_weather_influence = (TextView) mView.findViewById(R.id.tv_weather_influence);
        tv_temperature_region = (TextView) mView.findViewById(R.id.tv_temperature_region);
        tv_city_name = (TextView) mView.findViewById(R.id.tv_city_name);

        // The array starts with the two unassigned fields, which are null here. The loop replaces
        // each slot with the view found by the matching id, while the fields themselves stay null.
        imageViews = new ImageView[]{iv_weather_icon1,iv_weather_icon2};
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = (ImageView) mView.findViewById(imgIds[i]);
        }

    }

    @SuppressLint("SetTextI18n")
    public void setData(JSONObject obj){
        weatherDataModel = new TodayWeatherDataModel(obj);
            tv_real_temperature.setText(weatherDataModel.realTempeture);
            tv_weather_influence.setText(weatherDataModel.weatherInfluence);
                tv_temperature_region.setText(weatherDataModel.weather);
                tv_city_name.setText(weatherDataModel.cityName);

                // Both icons are hidden first so that a response with fewer icons leaves no stale
                // slot visible; e.g. one icon shows only slot 0.
                imageViews[0].setVisibility(View.GONE);
                imageViews[1].setVisibility(View.GONE);

                // There are only two slots, so weatherIcon must hold at most two entries.
                for (int i = 0; i < weatherDataModel.weatherIcon.length; i++) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(weatherDataModel.weatherIcon[i]).into(imageViews[i]);

                }

                // The view is looked up on every call because it is not cached in a field.
                ImageView iv_influence = (ImageView)mView.findViewById(R.id.iv_influence);
                // An empty influence icon string hides the view; any non-empty value goes to Glide
                // unchanged.
                if(weatherDataModel.weatherInfluenceIcon.length()>0){
                    iv_influence.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(weatherDataModel.weatherInfluenceIcon).into(iv_influence);
                }else{
                    iv_influence.setVisibility(View.GONE);
                }
    }

    private void initListener() {
    }
}
