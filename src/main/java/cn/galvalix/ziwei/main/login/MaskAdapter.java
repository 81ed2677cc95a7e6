/*
 * Binds a list of MaskData task entries to mask_item_banner rows. Each row's text views are cached
 * in a ViewHolder stored as the row's tag, so recycled rows skip findViewById. The adapter holds
 * the caller's list by reference, so changes to it appear after notifyDataSetChanged.
 */
package cn.galvalix.ziwei.main.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.ArrayList;

public class MaskAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private ArrayList<MaskData> allMaskData = new ArrayList<MaskData>();  
	public MaskAdapter(Context context, ArrayList<MaskData> datas){
		inflater = LayoutInflater.from(context);
		// Replaces the empty list from the field initializer with the caller's list.
		this.allMaskData = datas;
	}
	
	@Override
	public int getViewTypeCount() {
		// Uses the default single view type, so every row shares one layout.
		return super.getViewTypeCount();
	}
	
	@Override
	public int getCount() {
		return allMaskData.size();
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
		ViewHolder holder;
		MaskData itm = allMaskData.get(position);
		if(convertView == null){
			// The ViewHolder is created only with a new row; recycled rows reuse it through
			// getTag.
			convertView = inflater.inflate(R.layout.mask_item_banner, null);
			holder = new ViewHolder();
			holder.tvDetail = (TextView) convertView.findViewById(R.id.mask_detail);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.mask_title);
			holder.ivComplete = convertView.findViewById(R.id.mask_complete_image);
			holder.tvToDo = (TextView) convertView.findViewById(R.id.mask_to_do);
			holder.toDtailView = convertView.findViewById(R.id.to_detail_view);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}	
		
		holder.tvTitle.setText(itm.taskName);
		holder.tvDetail.setText(itm.taskDesp);
		holder.tvToDo.setText(itm.taskBtn);
		// The completion image shows only for finished tasks, and the detail view only when
		// isToDetail is true.
		holder.ivComplete.setVisibility(itm.finish ? View.VISIBLE : View.GONE);
		holder.toDtailView.setVisibility(itm.isToDetail ? View.VISIBLE : View.GONE);
		return convertView;
	}
	 class ViewHolder{
			TextView tvDetail;
			TextView tvTitle;
			View ivComplete;
			TextView tvToDo;
			View toDtailView;
		}
}
