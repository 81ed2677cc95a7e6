/*
 * Shows a SanCaiWuGe as a six-row list. Row 0 is the san cai detail text, and rows 1 to 5 each
 * show one ge through WuGeView. The caller constructs it and then calls init, which sets the
 * typeface and attaches the adapter. The adapter reports two view types, so a recycled row always
 * has the layout its position needs.
 */
package cn.galvalix.ziwei.name;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.WuGeView;
import cn.galvalix.ziwei.util.Tools;

public class JiaChiTwo {
	private Context mContext;
	private View mAllView;
	
	private SanCaiWuGe mSanCaiWuGe;
	
	public JiaChiTwo(Context context, View allView, SanCaiWuGe sanCaiWuGe) {
		mContext = context;
		mAllView = allView;
		
		mSanCaiWuGe = sanCaiWuGe;
	}
	
	public void init() {
		Tools.setTypefaceKaiTi((ViewGroup)mAllView, mContext);
		
        ListView listView = (ListView)mAllView.findViewById(R.id.list);
        listView.setAdapter(new JiaChiTwoAdapter());
	}
	
	private class JiaChiTwoAdapter extends BaseAdapter{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reusing convertView is safe only because getItemViewType separates row 0 from the
			// others, so a recycled view already has the matching layout.
			if (convertView == null) {
				if (position == 0) {
					LayoutInflater layoutInflater = LayoutInflater.from(mContext);
					convertView = layoutInflater.inflate(R.layout.name_sancai, null);
					Tools.setTypefaceKaiTi((ViewGroup)convertView, mContext);
				}else {
					LayoutInflater layoutInflater = LayoutInflater.from(mContext);
					// The wuge layout does not get the KaiTi typeface here, unlike the san cai
					// row.
					convertView = layoutInflater.inflate(R.layout.name_wuge, null);
				}
			}
			
			if (position == 0) {
				TextView textView = (TextView)convertView.findViewById(R.id.sancai);
				textView.setText(mSanCaiWuGe.getSanCai().getDetail());
			}else{
				// The root of name_wuge must be a WuGeView for this cast.
				WuGeView wuGeView = (WuGeView)convertView;
				// List positions 1 to 5 map to ge indexes 0 to 4.
				wuGeView.setWuGe(mSanCaiWuGe.getGeByIndex(position - 1));
			}
			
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
			// One san cai row plus five ge rows.
			return 6;
		}
		
		@Override
		public int getViewTypeCount() {
			// Must equal the number of distinct values from getItemViewType, which are 0 and 1.
			return 2;
		}
		
		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return 0;
			}else {
				return 1;
			}
		}
	}
}
