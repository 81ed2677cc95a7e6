/*
 * A RecyclerView adapter that shows one description card per LiuYueGongWeiObject. Each card has a
 * title built from the gong-wei name and energy text, a body text, an optional summary line and an
 * icon loaded by URL. The list is supplied with setLiuYueGongWeiYunShi, and the caller refreshes
 * the view afterwards.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class MonthDesAdapter extends RecyclerView.Adapter {
	private Context mActivity;
	private List<LiuYueGongWeiObject> liuYueGongWeiYunShi = new ArrayList<LiuYueGongWeiObject>();
	public MonthDesAdapter (Activity mActivity){
		this.mActivity=mActivity;
		
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A null parent means the item root's layout parameters are not applied.
		View itemView=LayoutInflater.from(mActivity).inflate(R.layout.item_month_energy_des, null);
		return new MonthDesViewHolder(itemView);
	}
	private class MonthDesViewHolder extends RecyclerView.ViewHolder {
		TextView tv_des_title,tv_des_energy,tv_des_content,tv_des_sum;
		ImageView iv_des;
		public MonthDesViewHolder(View itemView) {
			super(itemView);
			tv_des_content= (TextView) itemView.findViewById(R.id.tv_des_content);
			tv_des_title= (TextView) itemView.findViewById(R.id.tv_des_title);
			tv_des_sum= (TextView) itemView.findViewById(R.id.tv_des_sum);
			tv_des_energy= (TextView) itemView.findViewById(R.id.tv_des_energy);
			iv_des= (ImageView) itemView.findViewById(R.id.iv_des);
		}
		
	}
	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		LiuYueGongWeiObject liuYueGongWeiObject=liuYueGongWeiYunShi.get(i);
		MonthDesViewHolder monthDesViewHolder=(MonthDesViewHolder)holder;
		// Name and energy text are joined by one space. For example, a name A and text B give "A
		// B".
		monthDesViewHolder.tv_des_title.setText(liuYueGongWeiObject.getGongWei()+" "+liuYueGongWeiObject.getEnergyText());
		monthDesViewHolder.tv_des_content.setText(liuYueGongWeiObject.getTextContent());
		// The summary row appears only for a non-null, non-empty summary. The GONE branch is
		// needed because a recycled card may still show a summary from an earlier item.
		if(liuYueGongWeiObject.getGongWeiTextSumarize()!=null && liuYueGongWeiObject.getGongWeiTextSumarize().length()>0){
			monthDesViewHolder.tv_des_sum.setVisibility(View.VISIBLE);
			monthDesViewHolder.tv_des_sum.setText(liuYueGongWeiObject.getGongWeiTextSumarize());
		}else {
			monthDesViewHolder.tv_des_sum.setVisibility(View.GONE);
		}
		// The icon is loaded through AppData into this card's ImageView on every bind, so a
		// recycled card gets the new item's image.
		AppData.displayDownloadImageNoOptions(liuYueGongWeiObject.getIconUrl(),monthDesViewHolder.iv_des);
	}
	
	@Override
	public int getItemCount() {
		// A null or empty list both yield zero cards.
		return liuYueGongWeiYunShi!=null && liuYueGongWeiYunShi.size()>0 ? liuYueGongWeiYunShi.size() : 0;
	}
	
	
	public List<LiuYueGongWeiObject> getLiuYueGongWeiYunShi() {
		return liuYueGongWeiYunShi;
	}
	
	/**
	 * The list reference is kept as given, and no refresh is triggered here.
	 */
	public void setLiuYueGongWeiYunShi(List<LiuYueGongWeiObject> liuYueGongWeiYunShi) {
		this.liuYueGongWeiYunShi = liuYueGongWeiYunShi;
	}
	
}
