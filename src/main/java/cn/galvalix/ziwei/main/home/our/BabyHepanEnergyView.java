/*
 * Fills a three-column energy panel inside an already inflated view from a JSON array. Indexes 0,
 * 1 and 2 map to the left, center and right columns. Each setData call first looks up all child
 * views and sets the circle radii in initView. It then gives each column its power level, its
 * energy text with spaces turned into line breaks, and its title. The center column also has an
 * optional result box, which is shown only when the result text is non-empty.
 */
package cn.galvalix.ziwei.main.home.our;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.PowerCircleView;

import org.json.JSONArray;
import org.json.JSONObject;

/**合盘-两人能量
 */
public class BabyHepanEnergyView {

    /**
     * Root view that contains every child id looked up in initView.
     */
    private View mView;
    private Activity mActivity;

    public BabyHepanEnergyView(Activity mActivity, View view) {
        this.mActivity = mActivity;
        this.mView = view;
    }

    private PowerCircleView power_left_image;
    private PowerCircleView power_center_image;
    private PowerCircleView power_right_image;
    private TextView power_left_text;
    private TextView power_center_text;
    private TextView power_right_text;
    private TextView tv_center_result;
    private TextView title_left_text;
    private TextView title_center_text;
    private TextView title_right_text;
    private RelativeLayout rl_center_result;

    /**
     * Runs on every setData call rather than in the constructor, so child views are resolved only
     * once data is about to be shown.
     */
    private void initView() {
        power_center_image = (PowerCircleView) mView.findViewById(R.id.power_center_image);
        power_right_image = (PowerCircleView) mView.findViewById(R.id.power_right_image);
        power_left_image = (PowerCircleView) mView.findViewById(R.id.power_left_image);
        power_center_text = (TextView) mView.findViewById(R.id.power_center_text);
        power_right_text = (TextView) mView.findViewById(R.id.power_right_text);
        power_left_text = (TextView) mView.findViewById(R.id.power_left_text);
        tv_center_result = (TextView) mView.findViewById(R.id.tv_center_result);
        title_center_text = (TextView) mView.findViewById(R.id.title_center_text);
        title_right_text = (TextView) mView.findViewById(R.id.title_right_text);
        title_left_text = (TextView) mView.findViewById(R.id.title_left_text);

        rl_center_result = (RelativeLayout) mView.findViewById(R.id.rl_center_result);


        // Circle radii come from dimension resources read through the application instance:
        // six_padding for the center and five_padding for both sides.
        power_center_image.setR(MainApplication.getInstance().getResources().getDimension(R.dimen.six_padding));
        power_right_image.setR(MainApplication.getInstance().getResources().getDimension(R.dimen.five_padding));
        power_left_image.setR(MainApplication.getInstance().getResources().getDimension(R.dimen.five_padding));
    }

    public void setData(JSONArray jsonArray) {
        // A null array returns before initView, leaving the views as they were.
        if (jsonArray==null)return;

        initView();

        // The array must hold JSON objects at indexes 0 through 2, because each one is read
        // without a null check.
        JSONObject left = jsonArray.optJSONObject(0);
        power_left_image.setPowerLevel(left.optInt("energy"));
        // Each space becomes a line break, so "strong energy" is displayed as "strong" over
        // "energy".
        power_left_text.setText(left.optString("energyText").replace(" ", "\n"));
        title_left_text.setText(left.optString("title"));

        JSONObject center = jsonArray.optJSONObject(1);
        power_center_image.setPowerLevel(center.optInt("energy"));
        power_center_text.setText(center.optString("energyText").replace(" ", "\n"));
        title_center_text.setText(center.optString("title"));

        // optString returns an empty string for a missing key, so in practice the length check
        // decides. An empty result sets the box to GONE so that it takes no space.
        if (center.optString("result")!=null&&center.optString("result").length()>0){
            rl_center_result.setVisibility(View.VISIBLE);
            tv_center_result.setText(center.optString("result"));
        }else{
            rl_center_result.setVisibility(View.GONE);
        }

        JSONObject rigth = jsonArray.optJSONObject(2);
        power_right_image.setPowerLevel(rigth.optInt("energy"));
        power_right_text.setText(rigth.optString("energyText").replace(" ", "\n"));
        title_right_text.setText(rigth.optString("title"));
    }
}
