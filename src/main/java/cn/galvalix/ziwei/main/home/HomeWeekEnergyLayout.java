/*
 * Drives the histogram block of a week section. It turns a JSON "graph" object into
 * HisogramItemData bars for a PowerHistogramView, styles the chart, and replays its animation the
 * first time the chart scrolls on screen. The host view may be a ViewStub, which initView inflates
 * on first use and replaces with the inflated view, so all later lookups run against the real
 * layout. Both setWeekData and setHomeView call initView, which finds the chart again and
 * reattaches the click handler. Chart clicks are passed, together with _type, to the optional
 * listener.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeButtonView;
import cn.galvalix.ziwei.main.ui.MineYunShiHisogram;
import cn.galvalix.ziwei.main.ui.PowerHistogramView;
import cn.galvalix.ziwei.main.ui.RefreshView;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.yunshi.YunShiType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWeekEnergyLayout implements RefreshView{
    private Activity mActivity;

    private PowerHistogramView powerHistogramView;
    private View mView;
    /**
     * Set once scorll has refreshed the chart, so further scrolling does not restart the
     * animation.
     */
    private boolean isHistogramFresh = false;

    public YunShiType _type;

    public MineYunShiHisogram.MineYunShiHisogramListener _MineYunShiHisogramListener;

    /**
     * Clicks on the chart are dropped while no listener is set; otherwise the listener receives
     * the current _type.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(_MineYunShiHisogramListener != null){
				_MineYunShiHisogramListener.clickHisogramView(_type);
			}
		}
	};

    public HomeWeekEnergyLayout(Activity mActivity, View mView) {
        this.mActivity = mActivity;
        this.mView = mView;
    }

    /**
     * Can run more than once. After the first call mView is the inflated layout rather than a
     * ViewStub, so the stub is never inflated twice. The chart is still looked up again, and
     * isShow and the listener are set again, on every call.
     */
    private void initView() {
        if (mView instanceof ViewStub) {
            mView = ((ViewStub) mView).inflate();
        }

        powerHistogramView = (PowerHistogramView) mView.findViewById(R.id.power_curve);
        powerHistogramView.isShow=false;
        powerHistogramView.setOnClickListener(onClick);
    }

    public void setHomeView(){
        initView();
        powerHistogramView.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));

        setColor(MainApplication._DefulatTextUnactColor);
    }

    /**
     * Needs initView to have run first, through setHomeView or setWeekData, because it uses
     * powerHistogramView.
     */
    public void setReportView(){

        powerHistogramView.setHistogramTextColor(Color.WHITE);
    }


    /**
     * A null object leaves the view untouched. A missing "groups" array still makes the view
     * visible but draws nothing.
     */
    public void setWeekData(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }

        initView();

        mView.setVisibility(View.VISIBLE);

        JSONArray groups = jsonObject.optJSONArray("groups");

        if(groups == null){
            return;
        }

        int groupLen = groups.length();
        ArrayList<HisogramItemData> hisogramItemDatas = new ArrayList<HisogramItemData>();
        // Each group becomes one bar entry, and each of its cols adds one value and one colour.
        // For example, {"name":"Mon","foreColor":"#ff0000","cols":[{"color":"#00ff00","value":3}]}
        // gives an entry titled Mon with power 3, a green column and a red title.
        for(int i = 0; i<groupLen; i++){
            HisogramItemData itemData = new HisogramItemData();
            JSONObject group = groups.optJSONObject(i);
            JSONArray colsArr = group.optJSONArray("cols");

            int colLength = colsArr.length();

            for(int j = 0; j<colLength; j++){
                 JSONObject colss = colsArr.optJSONObject(j);

                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse, and the exception propagates out of this method.
                int col = Color.parseColor(colss.optString("color"));
                int value = colss.optInt("value");
                // The title colour is parsed inside the column loop, so a group with no cols keeps
                // the default titleColor of HisogramItemData.
                int titleColor = Color.parseColor(group.optString("foreColor"));

                itemData.addPower(value);
                itemData.addColor(col);

                itemData.titleColor = titleColor;
            }

            itemData.title = group.optString("name");
            hisogramItemDatas.add(itemData);
        }

        // All groups are handed to the chart in a single call after parsing, in the same order as
        // the JSON array.
        powerHistogramView.drawAnimation(hisogramItemDatas);

        ArrayList<Integer> nycolorArr = new ArrayList<Integer>();
        ArrayList<String> nynameArr = new ArrayList<String>();
        ArrayList<Boolean> nynotArr = new ArrayList<Boolean>();

        return;
    }

    /**
     * Writes at most four strings into text_1 to text_4 and stops when either the list or the ids
     * run out. For example, six strings fill only the four views. Views missing from the layout
     * are skipped.
     */
    private void resetTimePower(ArrayList<String> timea){
        int[] ids = new int[]{R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4};
        for(int i = 0;i<timea.size() && i<ids.length; i++){
            TextView textView = (TextView)mView.findViewById(ids[i]);

            if(textView != null){
                TLog.e("", "---> " + timea.get(i));
                textView.setText(timea.get(i));
            }
        }
    }

    /**
     * The size of the colour list decides how many buttons are filled, so timeStr must hold at
     * least that many entries. An empty colour list hides the whole ll_item row instead.
     */
    private void setTimeStr(ArrayList<Integer> timeColor, ArrayList<String> timeStr, ArrayList<Boolean> notcolor){
        int len = timeColor.size();
        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.ll_item);

        if(len > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            HomeButtonView textView;

            for(int i = 0; i<len; i++ ){
                textView = getTextViewByIndex(i);
                textView.setText(timeStr.get(i));
                textView.setColorBG(timeColor.get(i));
            }
        }
        else{
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Indices 0 to 3 map to image_1 to image_4; any other index falls back to type_left.
     */
    private HomeButtonView getTextViewByIndex(int index){
        switch (index){
            case 0:
                return (HomeButtonView)mView.findViewById(R.id.image_1);
            case 1:
                return (HomeButtonView)mView.findViewById(R.id.image_2);
            case 2:
                return (HomeButtonView)mView.findViewById(R.id.image_3);
            case 3:
                return (HomeButtonView)mView.findViewById(R.id.image_4);
        }

        return (HomeButtonView)mView.findViewById(R.id.type_left);
    }

	public void setColor(int color) {
		powerHistogramView.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));
	}
	

	/**
	 * Compares the chart's top edge, in window coordinates, with the screen height. On a 1920 px
	 * screen, a top edge at 2100 does nothing, while scrolling it up to 1500 triggers the one-time
	 * refresh.
	 */
	@Override
	public void scorll(int l, int t, int oldl, int oldt) {
		int[] location = new int[2];
		powerHistogramView.getLocationInWindow(location);
		int viewHeight = location[1];
		int screenHeight = Tools.getScreenHeight();

		if(viewHeight < screenHeight){
			if(!isHistogramFresh){
				isHistogramFresh = true;
				powerHistogramView.refresh();
			}
		}
	}
 
}
