/*
 * A RecyclerView adapter that draws one power cell per LiuYueGongWeiObject. Each cell shows a ring
 * set from the energy level, the gong-wei name and a two-line power label. For users who are not
 * diamond VIP, every cell except the first is covered by the "show" overlay and shows a fixed
 * unknown-energy text. Cell taps go to an OnItemClickListener whatever the masking, and the list
 * is set from outside without an automatic refresh.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class MonthGongAdapter extends RecyclerView.Adapter {
	private Context mActivity;
	private List<LiuYueGongWeiObject> liuYueGongWeiYunShi = new ArrayList<LiuYueGongWeiObject>();
	private OnItemClickListener onItemClickListener;
	public MonthGongAdapter (Activity mActivity){
		this.mActivity=mActivity;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A null parent means the cell root's layout parameters are not applied.
		View itemView=LayoutInflater.from(mActivity).inflate(R.layout.item_hour_home, null);
		return new MonthGongViewHolder(itemView);
	}
	private class MonthGongViewHolder extends RecyclerView.ViewHolder {
		PowerCircleView cricleView ;
		TextView home_hour_des,home_hour_power_text;
		LinearLayout ll_item_power;
		RelativeLayout show;
		public MonthGongViewHolder(View itemView) {
			super(itemView);
			cricleView=(PowerCircleView)itemView.findViewById(R.id.home_hour_power_image);
			home_hour_des=(TextView) itemView.findViewById(R.id.home_hour_des);
			home_hour_power_text=(TextView)itemView.findViewById(R.id.home_hour_power_text);
			ll_item_power=(LinearLayout)itemView.findViewById(R.id.ll_item_power);
			show=(RelativeLayout)itemView.findViewById(R.id.show);
			
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
		LiuYueGongWeiObject liuYueGongWeiObject=liuYueGongWeiYunShi.get(i);
		MonthGongViewHolder gongViewHolder =(MonthGongViewHolder)holder;
		// Row 0 is always shown in full. For a non-VIP user, rows 1 onward are masked. For
		// example, with 12 rows, a non-VIP sees one real value and 11 masked cells.
		if(!UserInfo.getInstance().isDiamondVIP() && i!=0){
			// The unmasked branch hides "show" again, so a recycled row does not keep the mask.
			gongViewHolder.show.setVisibility(View.VISIBLE);
			gongViewHolder.home_hour_power_text.setText(liuYueGongWeiObject.getGongWei());
			gongViewHolder.home_hour_des.setText("能量\n未知");
		}else{
			gongViewHolder.show.setVisibility(View.GONE);
			// The ring reflects the raw energy value, and its background drawable is set on each
			// bind.
			gongViewHolder.cricleView.setPowerLevel(liuYueGongWeiObject.getEnergy());
			gongViewHolder.cricleView.setBackgroundResource(R.drawable.com_power_ring);
			gongViewHolder.home_hour_power_text.setText(liuYueGongWeiObject.getGongWei());
			// The label text comes from Tools.getPowerStrByLevel for this energy value, and the
			// code expects it to contain a newline.
			SpannableString spannableString=new SpannableString(Tools.getPowerStrByLevel(liuYueGongWeiObject.getEnergy()));
			// The bold span runs from the first newline to the end, so everything after the first
			// line is bold. For example, for a three-character label "a\nb", the span covers
			// indices 1 to 3. If there is no newline, indexOf gives -1, which setSpan rejects.
			spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),Tools.getPowerStrByLevel(liuYueGongWeiObject.getEnergy()).indexOf("\n"),Tools.getPowerStrByLevel(liuYueGongWeiObject.getEnergy()).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			gongViewHolder.home_hour_des.setText(spannableString);
			// The colour is read from resources each time this unmasked path binds.
			gongViewHolder.home_hour_des.setTextColor(mActivity.getResources().getColor(R.color.textcolor));
		}
		// The tap listener is bound to every cell, masked or not, and captures this bind's
		// position.
		gongViewHolder.ll_item_power.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onItemClickListener!=null){
					onItemClickListener.onItemClick(v,i);
				}
			}
		});
	}
	
	@Override
	public int getItemCount() {
		// A null or empty list both count as zero cells.
		return liuYueGongWeiYunShi!=null && liuYueGongWeiYunShi.size()>0 ? liuYueGongWeiYunShi.size() : 0;
	}
	
	
	public List<LiuYueGongWeiObject> getLiuYueGongWeiYunShi() {
		return liuYueGongWeiYunShi;
	}
	
	/**
	 * This stores the reference only; the caller must notify the adapter.
	 */
	public void setLiuYueGongWeiYunShi(List<LiuYueGongWeiObject> liuYueGongWeiYunShi) {
		this.liuYueGongWeiYunShi = liuYueGongWeiYunShi;
	}
	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public interface OnItemClickListener{
		void onItemClick(View view, int position);
	}
}
