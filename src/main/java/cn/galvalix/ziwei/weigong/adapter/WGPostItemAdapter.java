/*
 * Turns a list of post records into list rows of several layouts, choosing the layout from each
 * record's own view type. When no recycled view is offered, getView first inflates a layout for
 * that type and then binds it. Ziyao records go to a WGYinYuanItemView, the ad type is left
 * unbound, and every other type is cast to WGPostView and given the record plus the shared
 * listener. getItemViewType and getViewTypeCount expose the same types, so the list only recycles
 * a view into rows of the same type, which keeps those casts valid.
 */
package cn.galvalix.ziwei.weigong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.weigong.data.WGPostData;
import cn.galvalix.ziwei.weigong.data.ZiYaoYinYuan;
import cn.galvalix.ziwei.weigong.view.WGPostView;
import cn.galvalix.ziwei.weigong.view.WGYinYuanItemView;

import java.util.ArrayList;

public class WGPostItemAdapter extends BaseAdapter {
	
	private ArrayList<WGPostData> arrayList;
	
	private Context mContext;
	
	private WGPostView.WGPostViewListener mListener;
	
	public WGPostItemAdapter(Context context,ArrayList<WGPostData> array,WGPostView.WGPostViewListener listener){
		this.mContext = context;
		this.arrayList = array;
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the record object's hashCode, so it follows however WGPostData defines
		// hashCode.
		return arrayList.get(position).hashCode();
	}
	
	@Override
	public int getItemViewType(int position) {
		return arrayList.get(position).get_ViewType();
	}
	
	@Override
	public int getViewTypeCount() {
		// Every value returned by get_ViewType must be below this count, because the list uses
		// view types as indexes into its recycling pools.
		return WGPostData.VIEW_COUNT;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WGPostData postData = arrayList.get(position);
		
		if(convertView == null){
			// Types 2 and 9 have no layout here, so convertView stays null for them when
			// nothing is recycled; type 8 gets an empty view.
			switch(postData.get_ViewType()){
			case WGPostData.VIEW_AD:
				convertView = new View(mContext);
				break;
				
			case WGPostData.VIEW_IMAGE_ONE:
				// Inflating with the parent but with attachToRoot false gives the row the parent's
				// layout params without adding it to the list yet.
				convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_image_big, parent,false);
				break;
				
			case WGPostData.VIEW_IMAGE_MORE:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_image_small, parent,false);
				break;
			
			case WGPostData.VIEW_IMAGE_NONE:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_image_none, parent,false);
				break;
				
			case WGPostData.VIEW_MARRIAGE_Big:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_marriage_big, parent,false);
				break;
			
			case WGPostData.VIEW_MARRIAGE_Small:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_marriage_small, parent,false);
				break;
				
			case WGPostData.VIEW_VIOCE:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_voice, parent,false);
				break;
				
			case WGPostData.VIEW_VIOCE_NONE:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_voice_none, parent,false);
				break;
				
			case WGPostData.VIEW_ZIYAO:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_ziyao_item, parent,false);
				final ViewGroup viewGroup = (ViewGroup) convertView;
				// The KaiTi typeface is applied once, at inflation, and recycled views keep it.
				Tools.setTypefaceKaiTi(viewGroup, mContext);
				break;
			}
			
		}
		
		switch(postData.get_ViewType()){
			case WGPostData.VIEW_AD:
				// type 8 is returned without binding
				break;
			
			case WGPostData.VIEW_ZIYAO:
				ZiYaoYinYuan yinYuan = (ZiYaoYinYuan) postData;
				WGYinYuanItemView yinYuanItemView = (WGYinYuanItemView) convertView;
				yinYuanItemView.setYinYuanData(yinYuan);
				break;
			
			default:
				WGPostView postView = (WGPostView)convertView;
				postView.setData(postData);
				// The listener is reassigned on each bind because a recycled view may have served
				// another row.
				postView._WGPostViewListener = mListener;
				break;
		}
		
		return convertView;
	}
}
