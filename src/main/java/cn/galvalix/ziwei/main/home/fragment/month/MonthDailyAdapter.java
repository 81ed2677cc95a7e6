/*
 * A RecyclerView adapter that shows one row per MonthDailyObject, with the question text and a
 * view count. It hands row taps to a single OnItemClickListener. The list is set from outside
 * through setList, and the caller must then call notifyDataSetChanged, as MonthDailyView does.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.ArrayList;
import java.util.List;

public class MonthDailyAdapter extends RecyclerView.Adapter{

	private List<MonthDailyObject> list=new ArrayList<MonthDailyObject>();
	private Context mActivity;
	private OnItemClickListener onItemClickListener;
	public MonthDailyAdapter(Activity mActivity){
		this.mActivity=mActivity;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the layout parameters on the inflated root are not applied.
		View itemView=LayoutInflater.from(mActivity).inflate(R.layout.item_home_must_konw, null);
		return new MonthDailyViewHolder(itemView);
	}
	private class MonthDailyViewHolder extends RecyclerView.ViewHolder{

		TextView item_tv_content,item_tv_number;
		LinearLayout ll_item;
		public MonthDailyViewHolder(View itemView) {
			super(itemView);
			ll_item=(LinearLayout) itemView.findViewById(R.id.ll_item);
			item_tv_content=(TextView) itemView.findViewById(R.id.item_tv_content);
			item_tv_number=(TextView) itemView.findViewById(R.id.item_tv_number);
		}
	}
	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
		MonthDailyObject dayDailyObject=list.get(i);
		MonthDailyViewHolder monthDailyViewHolder=(MonthDailyViewHolder)holder;
		monthDailyViewHolder.item_tv_content.setText(dayDailyObject.getParam().getQuestion());
		// The view count from getParam is followed by a fixed label, so a count of 12 shows as "12
		// 揭晓答案>".
		monthDailyViewHolder.item_tv_number.setText(dayDailyObject.getParam().getViewNum()+"  揭晓答案>");
		// The listener is replaced on every bind and captures that bind's position, so a recycled
		// row reports its current index. Taps are dropped while no listener is set.
		monthDailyViewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onItemClickListener!=null){
					onItemClickListener.onClick(v,i);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null or empty list both count as zero rows.
		return list!=null && list.size()>0?list.size():0;
	}

	public List<MonthDailyObject> getList() {
		return list;
	}
	/**
	 * This stores the reference only and does not refresh the view.
	 */
	public void setList(List<MonthDailyObject> list) {
		this.list = list;
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	public interface OnItemClickListener{
		void onClick(View view, int i);
	}
}
