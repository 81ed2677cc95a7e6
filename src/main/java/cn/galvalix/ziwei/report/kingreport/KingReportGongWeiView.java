/*
 * Binds one palace JSON object to a view inflated from kingreport_gongwei. It sets the title, the
 * energy caption and level, the title without its first two characters, detail text sized to the
 * label, and up to two colored tags. The class holds no fields, so each call depends only on its
 * arguments. hideTip lets the caller hide the power tip on every palace but the first.
 */
package cn.galvalix.ziwei.report.kingreport;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.report.views.ReportXianTianView;

import org.json.JSONArray;
import org.json.JSONObject;

public class KingReportGongWeiView {

    public void setData(JSONObject object, Activity activity, View view) {
        String title = object.optString("gongWeiTitle");
        TextView name = (TextView) view.findViewById(R.id.king_report_gongwei_title);
        name.setText(title);

        TextView powerName = (TextView) view.findViewById(R.id.king_gongwei_power_text);
        // The caption joins energyTitle and energyText with an ASCII colon. Missing keys give
        // empty strings around it.
        powerName.setText(object.optString("energyTitle") + ":" + object.optString("energyText"));

        PowerCircleView powerCircleView = (PowerCircleView) view.findViewById(R.id.king_gongwei_power_image);
        // A missing energy key gives level 0 through optInt.
        powerCircleView.setPowerLevel(object.optInt("energy"));

        // 去掉标题前两个字
        TextView type = (TextView) view.findViewById(R.id.king_gongwei_type);
        // A title shorter than two characters throws StringIndexOutOfBoundsException. A
        // four-character title shows its last two characters.
        type.setText(title.substring(2, title.length()));

        TextView value = (TextView) view.findViewById(R.id.king_gongwei_content);
        // The label's current text size is passed so getDetail can size its content to match the
        // text.
        value.setText(ReportXianTianView.getDetail(object.optJSONArray("gongWeiText"), value.getTextSize()));

        setTags(object.optJSONArray("tags"), view);
    }

    private void setTags(JSONArray array, View view) {
        int[] Ids = {R.id.king_gongwei_tag_1, R.id.king_gongwei_tag_2};
        // At most two tags are shown. A null tags array fails on length().
        for (int i = 0; i < Ids.length && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            TextView textView = (TextView) view.findViewById(Ids[i]);
            textView.setText(object.optString("tagText"));
            textView.setVisibility(View.VISIBLE);
            // Recolors this view's own mutated copy of the background drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
            // Missing or malformed tagBackColor makes Color.parseColor throw
            // IllegalArgumentException.
            gradientDrawable.setColor(Color.parseColor(object.optString("tagBackColor")));
        }
    }

    public void hideTip(View view) {
        view.findViewById(R.id.king_gongwei_power_tip).setVisibility(View.GONE);
    }

    private SpannableStringBuilder getGongWeiText(JSONArray array) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // Each entry's icon, chosen by its type, is placed before that entry's text in the
            // same builder.
            HomeTools.addZiWeiIcon(stringBuilder, object.optInt("type"));
            stringBuilder.append(object.optString("text"));
        }
        return stringBuilder;
    }
}
