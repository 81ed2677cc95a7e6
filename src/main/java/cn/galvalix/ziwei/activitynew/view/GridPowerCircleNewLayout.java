/*
 * Shows one grid column per item, each cell holding a PowerCircleView, a level string and a
 * coloured title. setTitleAndPower stores three parallel lists and builds the adapter. The adapter
 * records each circle it binds in a position-keyed map, and setSrcoll walks that map to call
 * refresh. setEngerTextColor needs setTitleAndPower to have run first, because the adapter only
 * exists after initGridView.
 */
package cn.galvalix.ziwei.activitynew.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GridPowerCircleNewLayout {
	private GridView mGridView;
	private ArrayList<String> mTitles;				//标题
	private ArrayList<Integer> mPowers;				//能量值
	private ArrayList<Integer> mColors;				//颜色
	private BaseAdapter baseAdapter;
	public int _Color = Color.WHITE;				//正能量字体颜色
	/**
	 * Filled by getView: one entry per position bound so far, and binding a position again
	 * replaces its entry.
	 */
	private Map<Integer,PowerCircleView> circle=new HashMap<Integer,PowerCircleView>();
	
	public GridPowerCircleNewLayout(GridView mGridView){
		this.mGridView = mGridView;
	}
	
	//设置需要绘制的数据
	public void setTitleAndPower(ArrayList<Integer> powers,ArrayList<String> titles, ArrayList<Integer> colors){
		TLog.e("", this.getClass().getSimpleName()+" -- > Set Circle Data");
		this.mTitles = titles;
		this.mPowers = powers;
		this.mColors = colors;
		//初始化GridView
		initGridView();
	}
	
	//设置正能量字体颜色
	public void setEngerTextColor(int color){
		this._Color = color;
		baseAdapter.notifyDataSetChanged();
	}
	
	//滚动时重画
	public void setSrcoll(int first,int last){
		int[] loc = new int[2];
		mGridView.getLocationInWindow(loc);
		int height = Tools.getScreenHeight();
		// Refresh only runs while the grid's top edge, in window coordinates, is above the bottom
		// of the screen: loc[1]=1500 on a 1920-pixel screen refreshes, loc[1]=2000 does not.
		if(loc[1]<height){
			Iterator iter = circle.entrySet().iterator();
		    	while (iter.hasNext()) {
		    		Map.Entry entry = (Map.Entry) iter.next();
		    		PowerCircleView power = (PowerCircleView) entry.getValue();
		    		power.refresh();
		    	}
		}
	}
	
	//初始化gridView
	private void initGridView(){
		// The column count comes from the powers list while getCount uses the titles list, so a
		// single row of cells relies on both lists having the same size.
		mGridView.setNumColumns(mPowers.size());
		baseAdapter = new GridAdapter();
		mGridView.setAdapter(baseAdapter);
		baseAdapter.notifyDataSetChanged();
	}
	
	private class GridAdapter extends BaseAdapter{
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
				convertView = LayoutInflater.from(
						mGridView.getContext()).inflate(
						R.layout.rp_power_circle_itemnew, null);
			}
			// Recorded so that setSrcoll can refresh this circle later, even after the view has
			// been recycled.
			PowerCircleView power = (PowerCircleView)convertView.findViewById(R.id.power);
			circle.put(position, power);
			power.setPowerLevel(mPowers.get(position));
			TextView power_str = (TextView)convertView.findViewById(R.id.power_str);
			power_str.setText(Tools.getPowerStrByLevel(mPowers.get(position)));
			// Reads _Color on every bind, which is why setEngerTextColor only needs to notify the
			// adapter.
			power_str.setTextColor(_Color);
			TextView title = (TextView)convertView.findViewById(R.id.title);
			title.setText(mTitles.get(position));
			title.setTextColor(mColors.get(position));
			return convertView;
		}
	}
}
