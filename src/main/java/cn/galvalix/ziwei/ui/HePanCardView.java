/*
 * A card showing one person's HePanPersonData: name, main star, avatar, power summary and tag
 * image in a header, plus a ListView of daily power rows. setHePanData ignores the same instance;
 * otherwise it fills the header and hands the day list to a PowerAdapter. The adapter is built
 * lazily on the first binding and kept, so later bindings only swap its list and notify the
 * ListView. The header and list children must already be inflated before data is set.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.hepan.HePanPersonData;

import java.util.ArrayList;

public class HePanCardView extends RelativeLayout {

	private HePanPersonData mData;

	public HePanCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHePanData(HePanPersonData data) {
		// Compares references. Passing the same object again skips rebinding even if its fields
		// changed, while a different object with equal content rebinds.
		if (mData == data) {
			return;
		}
		mData = data;
		setHePanView();
		initListPower();
	}

	private void setHePanView() {
		TextView tvName = (TextView) findViewById(R.id.name);
		tvName.setText(mData.getNameAndSex());
		TextView tvZhuXing = (TextView) findViewById(R.id.zhuxing);
		tvZhuXing.setText(mData.getZhuXing());
		ImageView ivHead = (ImageView) findViewById(R.id.head);
		AppData.displayDownloadImageRound(mData.avatar, ivHead);
		TextView tvPower = (TextView) findViewById(R.id.power);
		tvPower.setText(mData.getMonthAndYearPower());
		ImageView ivTagImage = (ImageView) findViewById(R.id.hepan_card_tagimage);
		ivTagImage.setImageResource(mData.getTagImage());
	}

	/**
	 * 设置每天运势状态（单独设置）
	 */
	private void initListPower() {
		// Built once. Later calls reuse the adapter instead of resetting the ListView's adapter.
		if (mAdapter == null) {
			ListView ListPower = (ListView) findViewById(R.id.list);
			mAdapter = new PowerAdapter(mData.getDayPowers(),
					LayoutInflater.from(getContext()));
			ListPower.setAdapter(mAdapter);
		}
		// On the first binding the list reaches the adapter twice. This second pass only adds a
		// notifyDataSetChanged.
		mAdapter.setDayPowers(mData.getDayPowers());
	}

	/**
	 * Holds a reference to the caller's list. getCount and getView read it on each layout pass, so
	 * the list must be non-null.
	 */
	private static class PowerAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;
		private ArrayList<HePanPersonData.DayPower> mDayPowers = null;

		public PowerAdapter(ArrayList<HePanPersonData.DayPower> dayPowers,
				LayoutInflater inflater) {
			mDayPowers = dayPowers;
			mInflater = inflater;
		}

		public void setDayPowers(ArrayList<HePanPersonData.DayPower> dayPowers) {
			mDayPowers = dayPowers;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mDayPowers.size();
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
			HePanPersonData.DayPower power = mDayPowers.get(position);
			// Inflates and creates a holder only when no recycled row is offered. The holder rides
			// in the view's tag so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.layout_hepan_catd_item_listitem, null);
				ViewHolder holder = new ViewHolder();
				holder.ivTip = (ImageView) convertView.findViewById(R.id.today);
				holder.ivWeekday = (ImageView) convertView
						.findViewById(R.id.days_image);
				holder.tvPower = (TextView) convertView
						.findViewById(R.id.days_title);
				holder.tvDetail = (TextView) convertView
						.findViewById(R.id.days_detail);
				convertView.setTag(holder);
			}

			// The same path covers new and recycled rows, so every field below must be set on each
			// call.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.tvPower.setText(power.status);
			holder.tvPower.setTextColor(power.statusForeColor);
			holder.tvDetail.setText(power.text);
			// Visibility is set both ways because a recycled row keeps the state from its previous
			// position.
			holder.ivTip.setVisibility(power.has ? View.VISIBLE : View.GONE);

			AppData.displayDownloadImageOriginal(power.icon, holder.ivWeekday);
			return convertView;
		}

		class ViewHolder {
			ImageView ivTip;
			ImageView ivWeekday;
			TextView tvPower;
			TextView tvDetail;
		}
	}

	/**
	 * Null until the first initListPower call.
	 */
	private PowerAdapter mAdapter = null;

}
