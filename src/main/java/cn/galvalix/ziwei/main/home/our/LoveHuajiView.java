/*
 * Fills an existing view with a card built from a JSON object. setData reads the object into a
 * HuajiObject, looks up the child views, and writes a circular progress value plus day,
 * remaining-day, title and content text.
 */
package cn.galvalix.ziwei.main.home.our;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.CircleProgressView;

import org.json.JSONObject;

public class LoveHuajiView {
    private Activity mActivity;
    private View mView;

    public LoveHuajiView(Activity mActivity, View view) {
        this.mActivity = mActivity;
        this.mView = view;
    }

    private class HuajiObject {
        public String content;
        public String title;
        public int continueDay;
        public int fromDay;
        public int leftDay;
        public int toDay;
        public int totalDays;

        /**
         * optString and optInt do not throw for a missing key; they yield an empty string or 0, so
         * a partial object still displays.
         */
        public HuajiObject(JSONObject object) {
            content = object.optString("content");
            title = object.optString("title");
            continueDay = object.optInt("continueDay");
            fromDay = object.optInt("fromDay");
            leftDay = object.optInt("leftDay");
            toDay = object.optInt("toDay");
            totalDays = object.optInt("totalDays");
        }

    }

    TextView tvDay, tv_leftDay, tv_title, tv_content;
    CircleProgressView mCircleBar;

    private void initViews() {
        tvDay = (TextView) mView.findViewById(R.id.tvDay);
        tv_leftDay = (TextView) mView.findViewById(R.id.tv_leftDay);
        tv_leftDay = (TextView) mView.findViewById(R.id.tv_leftDay);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
    }
    @SuppressLint("SetTextI18n")
    public void setData(JSONObject json) {
     HuajiObject hu=new HuajiObject(json);
        // Child views are looked up on every call, so setData works without a separate init step.
        initViews();
        mCircleBar = (CircleProgressView) mView.findViewById(R.id.circleProgressbar);
        mCircleBar.setProgress(hu.totalDays);
        mCircleBar.setProgress(hu.continueDay);
        // With continueDay 5 and leftDay 10, the texts read 第5天 and 还剩余10天.
        tvDay.setText("第" + hu.continueDay + "天");
        tv_leftDay.setText("还剩余" + hu.leftDay + "天");
        tv_title.setText(hu.title);
        tv_content.setText(hu.content);
    }
}
