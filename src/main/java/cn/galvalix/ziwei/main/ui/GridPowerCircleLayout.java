/*
 * Shows a GridView of circular power gauges laid out as one row, where each cell holds a
 * PowerCircleView dot, the text from Tools.getPowerStrByLevel and a colored title.
 * setTitleAndPower must run first, because it stores the three lists and builds the adapter.
 * setEngerTextColor and setSrcoll depend on that adapter and on the position-to-gauge map that
 * fills as cells are bound. On scroll, every bound gauge replays its dot sweep once the grid's top
 * lies above the screen bottom.
 */
package cn.galvalix.ziwei.main.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GridPowerCircleLayout {

	public int _Color = Color.WHITE;
	private GridView mGridView;
	private ArrayList<Integer> mPowers;
	private ArrayList<String> mTitles;
	private ArrayList<Integer> mColors;

	private BaseAdapter baseAdapter;

	/** key=position,value=View **/
	private Map<Integer, PowerCircleView> circle = new HashMap<Integer, PowerCircleView>();

	public GridPowerCircleLayout(GridView gridView) {
		mGridView = gridView;
	}

	/**
	 * 參數集合
	 * @param powers
	 * @param titles
	 * @param colors
	 */
	public void setTitleAndPower(ArrayList<Integer> powers, ArrayList<String> titles, ArrayList<Integer> colors) {
		// getView reads powers, titles and colors at the same position, so powers and colors each
		// need at least as many entries as titles, which sets the cell count.
		TLog.e("", this.getClass().getSimpleName() + " -- > Set Circle Data");
		mTitles = titles;
		mPowers = powers;
		mColors = colors;
		initGridView();
	}

	public void setEngerTextColor(int color) {
		_Color = color;
		// The adapter only exists after setTitleAndPower, so calling this earlier throws; the
		// refresh re-binds each visible cell with the new level-text color.
		baseAdapter.notifyDataSetChanged();
	}

	/**
	 * 滑動
	 * @param l
	 * @param t
	 */
	public void setSrcoll(int l, int t) {
		int[] loc = new int[2];
		mGridView.getLocationInWindow(loc);
		int screenHeight = Tools.getScreenHeight();
		// getLocationInWindow gives the grid's top edge in window coordinates; gauges restart only
		// while that edge is above the screen height.
		if (loc[1] < screenHeight) {
			for (Map.Entry<Integer, PowerCircleView> entry : circle.entrySet()) {
				// Each gauge's refresh replays its sweep at most once in its lifetime and is
				// ignored mid-animation, so repeated scroll events do not stack.
				entry.getValue().refresh();
			}
		}
	}

	private void initGridView() {
		// There is one column per power value, so every cell sits in a single row.
		mGridView.setNumColumns(mPowers.size());
		baseAdapter = new GridAdapter();
		mGridView.setAdapter(baseAdapter);
		baseAdapter.notifyDataSetChanged();
	}

	private class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mTitles.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mGridView.getContext()).inflate(R.layout.rp_power_circle_item, null);
			}
			PowerCircleView powerView = (PowerCircleView) convertView.findViewById(R.id.power);
			// Recycled cells can leave one PowerCircleView stored under several positions; the map
			// keeps the last gauge bound for each position.
			circle.put(position, powerView);
			// setPowerLevel is ignored while this view's previous sweep is still running.
			powerView.setPowerLevel((mPowers.get(position)));
			TextView powerStr = (TextView) convertView.findViewById(R.id.power_str);
			powerStr.setText(Tools.getPowerStrByLevel(mPowers.get(position)));
			powerStr.setTextColor(_Color);
			TextView engerTxt = (TextView) convertView.findViewById(R.id.title);
			engerTxt.setText(mTitles.get(position));
			engerTxt.setTextColor(mColors.get(position));
			return convertView;
		}
	}

}
