/*
 * Binds weekly fortune JSON to a section holding a PowerHistogramView, HomeButtonView labels and
 * up to four power TextViews. The section view may start as a ViewStub. initView inflates it once
 * and looks up the histogram, so setHomeView or setWeekData must run before setReportView,
 * setColor or scorll touch powerHistogramView. setWeekData turns each "groups" entry into a
 * HisogramItemData for the histogram, then splits each "labels" entry into label text and power
 * text. scorll refreshes the histogram once, when it first reaches the screen, and clicks on it
 * are forwarded with _type to the listener.
 */
package cn.galvalix.ziwei.main.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.yunshi.YunShiType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekYunShiLayout implements RefreshView {

	/**
	 * Receives _type when the histogram is clicked. While it is null, clicks do nothing.
	 */
	public MineYunShiHisogram.MineYunShiHisogramListener _MineYunShiHisogramListener;
	public YunShiType _type;

	private PowerHistogramView powerHistogramView;
	private Activity mActivity;

	public WeekYunShiLayout(Activity act, View view) {
		this.mActivity = act;
		this.mView = view;
	}

	public void setHomeView() {
		initView();
		powerHistogramView.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));
		setColor(MainApplication._DefulatTextUnactColor);
	}

	public void setReportView() {
		powerHistogramView.setHistogramTextColor(Color.WHITE);
	}

	private View mView;

	private void initView() {

		// After inflation mView points at the inflated layout, so later calls skip this branch and
		// the stub is inflated only once.
		if (mView instanceof ViewStub) {
			mView = ((ViewStub) mView).inflate();
		}
		powerHistogramView = (PowerHistogramView) mView.findViewById(R.id.power_curve);

		powerHistogramView.setOnClickListener(onClick);
	}

	/**
	 * Set on the first refresh so later scroll events do not refresh again. Nothing here resets
	 * it.
	 */
	private boolean isHistogramFresh = false;

	@Override
	public void scorll(int l, int t, int oldl, int oldt) {

		// i[1] is the histogram's top in window coordinates. The refresh fires once that top is
		// above the screen's bottom edge.
		int[] i = new int[2];
		powerHistogramView.getLocationInWindow(i);
		int scrollViewHeight = Tools.getScreenHeight();
		if (i[1] < scrollViewHeight && !isHistogramFresh) {
			isHistogramFresh = true;
			powerHistogramView.refresh();
		}

	}

	public void setWeekData(JSONObject json) {

		// A null json leaves the section untouched and uninflated.
		if (json == null) {
			return;
		}
		initView();
		mView.setVisibility(View.VISIBLE);

		// Without "groups", neither the histogram nor the labels are updated.
		JSONArray groups = json.optJSONArray("groups");
		if (groups == null) {
			return;
		}

		int groupCount = groups.length();

		ArrayList<HisogramItemData> items = new ArrayList<HisogramItemData>();

		for (int i = 0; i < groupCount; i++) {

			HisogramItemData item = new HisogramItemData();

			JSONObject obj = groups.optJSONObject(i);

			// Each group must carry a "cols" array. Every column's colour and value become one
			// power entry, and Color.parseColor throws IllegalArgumentException on an unrecognised
			// colour string.
			JSONArray cols = obj.optJSONArray("cols");
			int colCount = cols.length();

			for (int j = 0; j < colCount; j++) {
				JSONObject col = cols.optJSONObject(j);
				int color = Color.parseColor(col.optString("color"));
				int power = col.optInt("value");
				// The group's foreColor is reassigned for each column, so a group with no columns
				// keeps the default titleColor.
				int childColor = Color.parseColor(obj.optString("foreColor"));
				item.addPower(power);
				item.addColor(color);
				item.titleColor = childColor;
			}
			String title = obj.optString("name");
			item.title = title;
			items.add(item);

		}
		// The histogram receives all groups at once, before any label is processed.
		powerHistogramView.drawAnimation(items);

		ArrayList<Integer> labelBgColor = new ArrayList<Integer>();
		ArrayList<String> labelText = new ArrayList<String>();
		ArrayList<Boolean> labelType = new ArrayList<Boolean>();
		ArrayList<String> textPower = new ArrayList<String>();

		JSONArray labels = json.optJSONArray("labels");

		int labelCount = labels.length();
		for (int i = 0; i < labelCount; i++) {
			JSONObject obj = labels.optJSONObject(i);

			// JSON-array punctuation is stripped: both quoted-comma separators become line breaks,
			// and the remaining quotes and brackets are removed. Example: ["a","b"]|80 yields
			// label a and b on two lines, with power 80.
			String text = obj.optString("text").replace("\",\"", "\n").replace("\"", "").replace("[", "")
					.replace("]", "").replace("”，“", "\n");
			// Each label text must contain "|". Otherwise indexOf returns -1 and substring(0, -1)
			// throws.
			int index = text.indexOf("|");
			labelText.add(text.substring(0, index));
			textPower.add(text.substring(index + 1, text.length()));
			labelBgColor.add(Color.parseColor(obj.optString("bgColor")));

		}
		setTimeStr(labelBgColor, labelText, labelType);
		resetTimePower(textPower);

	}

	private static final int[] VIEW_ID = new int[] { R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4 };

	private void resetTimePower(ArrayList<String> list) {
		// Fills at most four TextViews. Extra entries are ignored and missing views are skipped.
		for (int i = 0, NUM = VIEW_ID.length; i < list.size() && i < NUM; i++) {
			TextView view = (TextView) mView.findViewById(VIEW_ID[i]);
			if (view != null) {
				TLog.e("", "---> " + list.get(i));
				view.setText(list.get(i));
			}
		}
	}

	private void setTimeStr(ArrayList<Integer> colors, ArrayList<String> list, ArrayList<Boolean> type) {
		// The label count comes from colors; setWeekData adds one colour and one text per label,
		// so the two lists stay the same length.
		int size = colors.size();
		LinearLayout ll_item = (LinearLayout) mView.findViewById(R.id.ll_item);
		if (size > 0) {
			ll_item.setVisibility(View.VISIBLE);
			for (int i = 0; i < size; i++) {
				HomeButtonView textView = getTextViewByIndex(i);
				textView.setText(list.get(i));
				textView.setColorBG(colors.get(i));
			}
		} else {
			ll_item.setVisibility(View.GONE);
		}
	}

	/**
	 * Indexes 0 to 3 map to image_1 through image_4; any higher index falls back to type_left.
	 */
	private HomeButtonView getTextViewByIndex(int index) {
		HomeButtonView textView;
		switch (index) {
		case 0:
			textView = (HomeButtonView) mView.findViewById(R.id.image_1);
			break;
		case 1:
			textView = (HomeButtonView) mView.findViewById(R.id.image_2);
			break;
		case 2:
			textView = (HomeButtonView) mView.findViewById(R.id.image_3);
			break;
		case 3:
			textView = (HomeButtonView) mView.findViewById(R.id.image_4);
			break;

		default:
			textView = (HomeButtonView) mView.findViewById(R.id.type_left);
			break;
		}
		return textView;
	}

	public void setColor(int color) {

		powerHistogramView.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));
	}

	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View paramView) {
			if (_MineYunShiHisogramListener != null) {

				_MineYunShiHisogramListener.clickHisogramView(_type);

			}
		}
	};

}
