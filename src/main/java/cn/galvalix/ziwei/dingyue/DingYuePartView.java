/*
 * Turns a JSON array of function entries into a grid of images, and opens a screen chosen by the
 * entry's functionCode when a cell is tapped. initData filters the array into aDataHolders. Both
 * the adapter and the click listener read that list by position, so it must be rebuilt before the
 * grid is bound. setData finds the grid inside the view given at construction, while setGridData
 * takes the grid directly; both bind the same adapter and listener. Call setShowAll before either
 * setter, because initData reads isShowAll while filtering.
 */
package cn.galvalix.ziwei.dingyue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.ArticleListActivity;
import cn.galvalix.ziwei.hepan.HePanNewActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoActivity;
import cn.galvalix.ziwei.jiehuo.module.MingLiActivity;
import cn.galvalix.ziwei.jiehuo.module.MustKnowActivity;
import cn.galvalix.ziwei.jieming.activity.MineCourseActivity;
import cn.galvalix.ziwei.report.MineReportActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.weigong.activity.MineQianAndZiYaoActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DingYuePartView {
	
	private Activity mActivity;
	private View mView;
	/**
	 * When false, initData keeps only entries not marked unviewed; it is read only while data is
	 * loaded.
	 */
	private boolean isShowAll = false; 
	
	/**
	 * One adapter per instance, backed by aDataHolders; rebinding reuses it.
	 */
	private BaseAdapter adapter = new PartViewAdapter();
	/**
	 * Shared by the adapter and the click listener: a grid position indexes this list directly.
	 */
	private ArrayList<DataHolder> aDataHolders = new ArrayList<DingYuePartView.DataHolder>();
	
	public DingYuePartView(Activity activity, View view) {
		mActivity = activity;
		mView = view;
	}
	
	public boolean isShowAll() {
		return isShowAll;
	}

	public void setShowAll(boolean isShowAll) {
		this.isShowAll = isShowAll;
	}

	/**
	 * Expects mView to contain R.id.mine_grid; otherwise findViewById returns null and setAdapter
	 * throws.
	 */
	public void setData(JSONArray array){
		initData(array);
		GridView partGridView = mView.findViewById(R.id.mine_grid);
		partGridView.setAdapter(adapter);
		partGridView.setFocusable(false);
		// Notify after replacing the list so an already-bound grid redraws with the new entries.
		adapter.notifyDataSetChanged();
		partGridView.requestLayout();
		partGridView.setOnItemClickListener(onItemClickListener);
	}
	
	/**
	 * Same steps as setData, but on a grid the caller supplies, so mView is not consulted.
	 */
	public void setGridData(JSONArray array, GridView partGridView){
		initData(array);
		partGridView.setAdapter(adapter);
		partGridView.setFocusable(false);
		adapter.notifyDataSetChanged();
		partGridView.requestLayout();
		partGridView.setOnItemClickListener(onItemClickListener);
	}

	private class PartViewAdapter extends BaseAdapter{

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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when the grid offers one; only new cells are inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.mine_part_item, null);
			}
			ImageView imageView = convertView
					.findViewById(R.id.image);
			
			// Only the image is drawn; name and functionCode are not shown in the cell.
			AppData.displayDownloadImageNoOptions(aDataHolders.get(position).image, imageView);
			return convertView;
		}
		
	}
	
	private void initData(JSONArray array){
		// Clearing first makes each call replace the list rather than append to it, so repeated
		// loads don't duplicate entries.
		aDataHolders.clear();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			// The YYQ and ZY codes are always dropped here, so their branches in the click
			// listener are never reached from this list (JH stays: 我的解惑 opens only from here).
			if(object.optString("functionCode").equals("YYQ")||object.optString("functionCode").equals("ZY")){
				continue;
			}
			// For a diamond VIP, the three codes below are skipped as well.
			if(UserInfo.getInstance().isDiamondVIP()){
				if(object.optString("functionCode").equals("PYHP")||object.optString("functionCode").equals("BBHP")||object.optString("functionCode").equals("ARHP")){
					continue;
				}
			}
            DataHolder dataHolder = new DataHolder(object);
            // Example: with isShowAll false, an entry whose param has viewed "N" is dropped. An
            // entry with no param, or with any other viewed value, is kept.
            if(dataHolder.viewed){
            	aDataHolders.add(dataHolder);
			}else{
				if(isShowAll){
					aDataHolders.add(dataHolder);
				}
			}
		}
	}
	
	/**
	 * Parsed copy of one entry; optString returns an empty string for absent keys, so these
	 * strings are never null.
	 */
	class DataHolder{
		/**
		 * Defaults to true so that an entry without a param object counts as viewed.
		 */
		boolean viewed = true;
		String functionCode;
		String image;
		String name;
		public DataHolder(JSONObject object) {
			functionCode = object.optString("functionCode");
			image = object.optString("image");
			name = object.optString("name");
			JSONObject paramObject = object.optJSONObject("param");
			if(paramObject != null){
				// Only the exact value "N" marks an entry unviewed; a missing or empty viewed
				// counts as viewed.
				viewed = !paramObject.optString("viewed", "").equals("N");
			}
		}
	}
	
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position maps into the filtered list, not into the original JSON array.
			String code = aDataHolders.get(position).functionCode;
			// Fixed codes are checked first; each opens its own screen with its own extras.
			if(code.equals("KPXMJ")){
				Intent intent = new Intent(mActivity, ArticleListActivity.class);
				intent.putExtra("Article", ArticleListActivity.ArticleType_XiaoMiJi_Of_Mine);
				mActivity.startActivity(intent);
			}else if(code.equals("JH")){
				Intent intent = new Intent(mActivity, MingLiActivity.class);
				intent.putExtra("Module", MingLiActivity.Module_DingYue_JieHuo);
				mActivity.startActivity(intent);
			}else if(code.equals("BZBD")){
				Intent intent = new Intent(mActivity, MustKnowActivity.class);
				intent.putExtra("DINGYUE", true);
				mActivity.startActivity(intent);
			}else if(code.equals("YYQ")){
				Intent intent = new Intent(mActivity, MineQianAndZiYaoActivity.class);
				intent.putExtra("QianType", 2);
				mActivity.startActivity(intent);
			}else if(code.equals("ZY")){
				Intent intent = new Intent(mActivity, MineQianAndZiYaoActivity.class);
				intent.putExtra("QianType", 1);
				mActivity.startActivity(intent);
			}else{
				// Reached only by codes that the chain above did not match.
				switch (aDataHolders.get(position).functionCode) {
					case "COURSE":{//明理课程
						mActivity.startActivity(new Intent(mActivity, MineCourseActivity.class));
					}
					break;
					case "REPORT":{//我的报告
						mActivity.startActivity(new Intent(mActivity, MineReportActivity.class));
					}
					break;
					case "JH":{
						mActivity.startActivity(new Intent(mActivity, JieHuoActivity.class));
					}
					break;
					case "BZBD":{
						mActivity.startActivity(new Intent(mActivity, MustKnowActivity.class));
					}
					break;
					case "KPXMJ":{
						ArticleListActivity.toArticleList(mActivity, ArticleListActivity.ArticleType_XiaoMiJi);
					}
					break;
					// Any other code opens HePanNewActivity, passing the code as types and the
					// entry's name as titles.
					default:{
						Intent intent = new Intent(mActivity, HePanNewActivity.class);
						intent.putExtra("types", aDataHolders.get(position).functionCode);
						intent.putExtra("titles", aDataHolders.get(position).name);
						mActivity.startActivity(intent);
					}
					break;
				}
			}
		}
	};
	
}
