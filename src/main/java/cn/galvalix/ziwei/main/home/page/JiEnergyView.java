/*
 * Shows a titled list of texts. The constructor attaches a YijiEnergyAdapter to the rv_ji
 * RecyclerView, and setData later sets the section title and passes the texts to that adapter.
 */
package cn.galvalix.ziwei.main.home.page;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeTitleView;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.power.today.TodayPowerYijiObject;

public class JiEnergyView {

	private Activity mActivity;
	private int mType = 0;
	HomeTitleView titleView;
	private View mView;
	YijiEnergyAdapter adapter;

	public JiEnergyView(Activity context, View v, int position) {
		mActivity = context;
		mView = v;
		mType = position;
		initRecyclerView();
	}

	private void initRecyclerView() {
		RecyclerView rvYi = (RecyclerView) mView.findViewById(R.id.rv_ji);
		FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mActivity);
		rvYi.setLayoutManager(manager);
		adapter = new YijiEnergyAdapter(mActivity);
		rvYi.setAdapter(adapter);
	}

	/**
	 * A null object leaves the title and list unchanged; the constructor has already created the
	 * adapter this uses.
	 */
	public void setData(TodayPowerYijiObject todayPowerData) {
		if (todayPowerData == null) {
			return;
		}
		titleView = new HomeTitleView(mView, todayPowerData.getSectionTitle());

		adapter.setTextObjects(todayPowerData.getTexts());
		adapter.notifyDataSetChanged();
	}
}
