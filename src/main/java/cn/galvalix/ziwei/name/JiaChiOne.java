/*
 * Fills a result page with a BaZi chart: the coloured header text, the personality text and a grid
 * of the chart table. The caller constructs it with the page view and then calls init. init sets
 * the typeface and both text views, then builds the list that the inner grid adapter reads by
 * position.
 */
package cn.galvalix.ziwei.name;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

public class JiaChiOne {
	private Context mContext;
	private View mAllView;
	
	/**
	 * Replaced in initData by the list from getAllXiShen; the adapter always reads whichever list
	 * this field currently holds.
	 */
	private ArrayList<String> strings = new ArrayList<String>();
	private BaZi mBaZi;
	
	public JiaChiOne(Context context, View allView, BaZi baZi) {
		mContext = context;
		mAllView = allView;
		mBaZi = baZi;
	}
	
	public void init() {
		Tools.setTypefaceKaiTi((ViewGroup)mAllView.findViewById(R.id.linear), mContext);
		
		TextView resolve = (TextView)mAllView.findViewById(R.id.bazi_resolve);
		resolve.setText(mBaZi.getBaiZiFenXi());
		
		TextView xingge = (TextView)mAllView.findViewById(R.id.bazi_xingge);
		xingge.setText(mBaZi.getBaiZiXingGe());
		
		initData();
	}
	
	private void initData() {
		strings.clear();
		// The clear above only empties the old list; this line swaps in a new 25-entry list.
		strings = mBaZi.getAllXiShen();
		
        GridView yearGridView = (GridView) mAllView.findViewById(R.id.grid);
        yearGridView.setAdapter(new JiaChiAdapter());
	}
	
	private class JiaChiAdapter extends BaseAdapter{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New cells are inflated and given the typeface once, and recycled cells only get new
			// text.
			if (convertView == null) {
				LayoutInflater layoutInflater = LayoutInflater.from(mContext);
				convertView = layoutInflater.inflate(R.layout.com_jiachi, null);
				Tools.setTypefaceKaiTi((ViewGroup)convertView, mContext);
			}
			
			TextView textView = (TextView)convertView.findViewById(R.id.text);
			textView.setText(strings.get(position));
			
			return convertView;
		}
		
		@Override
		public long getItemId(int arg0) {
			return 0;
		}
		
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		
		@Override
		public int getCount() {
			// Fixed at 25, which is 5 rows by 5 columns, matching the size of getAllXiShen. If
			// that list shrinks, strings.get(position) throws IndexOutOfBoundsException.
			return 25;
		}
	}
}
