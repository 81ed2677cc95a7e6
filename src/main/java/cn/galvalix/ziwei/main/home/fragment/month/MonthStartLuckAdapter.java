/*
 * A RecyclerView adapter for the month's luck reminders, with one row per TodayLuckyObject. Every
 * row loads its icon. A diamond VIP sees the coloured reminder text, and other users see the
 * rl_des_normal placeholder instead. Only taps on that placeholder reach the OnItemClickListener,
 * and the list is supplied with setObjects, followed by a refresh from the caller.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.home.fragment.today.TodayLuckyObject;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MonthStartLuckAdapter extends RecyclerView.Adapter{
	private OnItemClickListener onItemClickListener;
	/**
	 * The item type is shared with the daily luck screen, so the same JSON fields drive both.
	 */
	private List<TodayLuckyObject> objects= new ArrayList<TodayLuckyObject>();

	private Context mActivity;
	public MonthStartLuckAdapter(Activity activity){
		this.mActivity=activity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A null parent means the row root's layout parameters are not applied.
		View itemView=LayoutInflater.from(mActivity).inflate(R.layout.item_today_luck, null);
		return new MonthStartLuckViewHolder(itemView);
	}

	private class MonthStartLuckViewHolder extends RecyclerView.ViewHolder{

		ImageView iv_lucky;
		TextView tv_lucky_content;
		LinearLayout ll_item,ll_des_normal;
		RelativeLayout rl_des_normal;
		public MonthStartLuckViewHolder(View itemView) {
			super(itemView);
			iv_lucky=(ImageView) itemView.findViewById(R.id.iv_lucky);
			ll_item=(LinearLayout) itemView.findViewById(R.id.ll_item);
			tv_lucky_content=(TextView) itemView.findViewById(R.id.tv_lucky_content);
			ll_des_normal=(LinearLayout) itemView.findViewById(R.id.ll_des_normal);
			rl_des_normal=(RelativeLayout) itemView.findViewById(R.id.rl_des_normal);
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
		TodayLuckyObject todayLuckyObject= objects.get(i);
		final MonthStartLuckViewHolder weekLuckViewHolder=(MonthStartLuckViewHolder)holder;
		// The icon is loaded before the VIP check, so masked rows still show their image.
		AppData.displayDownloadImageOriginal(todayLuckyObject.getIcon(),weekLuckViewHolder.iv_lucky);
		// VIP status is read at bind time, so a change only appears after the rows are bound
		// again. Both branches set both views' visibility, which stops a recycled row from keeping
		// the other state.
		if(!UserInfo.getInstance().isDiamondVIP()){
			weekLuckViewHolder.ll_item.setVisibility(View.GONE);
			weekLuckViewHolder.rl_des_normal.setVisibility(View.VISIBLE);
		}else{
			weekLuckViewHolder.ll_item.setVisibility(View.VISIBLE);
			weekLuckViewHolder.rl_des_normal.setVisibility(View.GONE);
			// The text comes from getText and the colour from getStatusForeColor; Color.parseColor
			// throws on a value that is not a colour string.
			weekLuckViewHolder.tv_lucky_content.setText(todayLuckyObject.getText());
			weekLuckViewHolder.tv_lucky_content.setTextColor(Color.parseColor(todayLuckyObject.getStatusForeColor()));

		}

		// The listener is attached to rl_des_normal on every row. That view is GONE for VIP users,
		// so in practice taps arrive only from non-VIP rows. The listener captures the position of
		// this bind.
		weekLuckViewHolder.rl_des_normal.setOnClickListener(new View.OnClickListener() {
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
		// A null or empty list both count as zero rows.
		return objects!=null && objects.size()>0 ? objects.size() : 0;
	}

	public List<TodayLuckyObject> getObjects() {
		return objects;
	}

	/**
	 * The reference is stored as given, and no refresh happens here.
	 */
	public void setObjects(List<TodayLuckyObject> objects) {
		this.objects = objects;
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
