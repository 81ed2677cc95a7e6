/*
 * Shows a grid of feature images from a JSON array. setData or setGridData parses each entry into
 * a DataHolder, binds the inner adapter to a GridView and adds a click listener that opens the
 * entry's functionCode through HomeTools. The adapter and listener read the same list by position,
 * and each call clears the list first, so earlier entries are replaced.
 */
package cn.galvalix.ziwei.mine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.ui.HomeTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MinePartView {
	private Activity mActivity;
	private View mView;
	/**
	 * One adapter per instance, reused across repeated setData calls.
	 */
	private BaseAdapter adapter = new PartViewAdapter();
	private ArrayList<DataHolder> aDataHolders = new ArrayList<MinePartView.DataHolder>();

	class DataHolder {
		String functionCode;
		String image;
		String name;
	}

	public MinePartView(Activity activity, View view) {
		mActivity = activity;
		mView = view;
	}

	/**
	 * Looks up mine_grid inside the view passed to the constructor; setGridData does the same work
	 * for a grid the caller supplies.
	 */
	public void setData(JSONArray array) {
		initData(array);
		GridView view = (GridView) mView.findViewById(R.id.mine_grid);
		view.setAdapter(adapter);
		view.setFocusable(false);
		// Makes a grid already bound to this adapter redraw with the refilled list.
		adapter.notifyDataSetChanged();
		view.requestLayout();
		view.setOnItemClickListener(onItemClickListener);
	}
	
	public void setGridData(JSONArray array,GridView view){
		initData(array);
		view.setAdapter(adapter);
		view.setFocusable(false);
		adapter.notifyDataSetChanged();
		view.requestLayout();
		view.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * The name is stored, but getView shows only the image.
	 */
	private void initData(JSONArray array) {
		aDataHolders.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			DataHolder temp = new DataHolder();
			temp.functionCode = json.optString("functionCode");
			temp.image = json.optString("image");
			temp.name = json.optString("name");
			aDataHolders.add(temp);
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			HomeTools.toDiffActivity(mActivity,
					aDataHolders.get(position).functionCode, "");
		}
	};

	private class PartViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return aDataHolders.size();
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
		public View getView(int position, View convertView, ViewGroup arg2) {
			// Reuses a recycled cell when one is given and rebinds only its image.
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.mine_part_item, null);
			}
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.image);
			AppData.displayDownloadImageNoOptions(
					aDataHolders.get(position).image, imageView);
			return convertView;
		}
	}
}
