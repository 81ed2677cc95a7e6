/*
 * Fills a day's energy summary in a host view from one JSON object. The "energy" level drives the
 * circle graphic, the energy text is split onto lines, the "texts" array becomes icon-prefixed
 * lines, and the "image" value is loaded into the image view.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.ui.PowerCircleView;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayPowerView {

    private Activity mActivity;
    private View mView;

    public TodayPowerView(Activity activity, View allView) {
        mActivity = activity;
        mView = allView;
    }


    public void setData(JSONObject jsonObject) {
        // A null object leaves all fields as they were.
        if (jsonObject == null) {
            return;
        }

        ((PowerCircleView) mView.findViewById(R.id.power_image)).setPowerLevel(jsonObject.optInt("energy"));

        TextView textView = (TextView) mView.findViewById(R.id.power_text);
        // Each space becomes a line break, so "a b" shows on two lines.
        textView.setText(jsonObject.optString("energyText").replace(" ", "\n"));
        textView = (TextView) mView.findViewById(R.id.today_detail);
        // optJSONArray gives null when "texts" is missing, and getText then gives no lines.
        textView.setText(getText(jsonObject.optJSONArray("texts")));
        ImageView image = (ImageView) mView.findViewById(R.id.image);
        AppData.displayDownloadImageNoOptions(jsonObject.optString("image"), image);


    }


    // each line is prefixed with a tip icon in place of the "*" placeholder
    private SpannableStringBuilder getText(JSONArray jsonArray) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int index = 0; jsonArray != null && index < jsonArray.length(); index++) {
            // i and j bracket just the "*" character, so the icon replaces it and the line text
            // stays plain. The first line gets the span [0,1); if its text is "abc", the next line
            // starts at 5 with the span [5,6).
            int i = builder.length();
            builder.append("*");
            int j = builder.length();
            builder.append(jsonArray.optString(index) + "\n");
            ImageSpan span = new ImageSpan(mActivity, R.drawable.home_tip);
            builder.setSpan(span, i, j, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }
}
