/*
 * Connects the month luck-reminder RecyclerView to a MonthStartLuckAdapter. It fills the adapter
 * from a JSON array with setMonthData and sends non-VIP taps to the HUIYUAN screen.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.TodayLuckyObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MonthStartLuckyView {
	private Activity mActivity;
	private View mView;
	private RecyclerView rv_today_lucky;
	private List<TodayLuckyObject> objects = new ArrayList<TodayLuckyObject>();
	private MonthStartLuckAdapter adapter;

	public MonthStartLuckyView(Activity activity, View view){
		this.mActivity = activity;
		this.mView = view;
		initView();
	}


	/**
	 * 流月开运提醒
	 */
	@SuppressLint("NewApi")
	private void initView(){
		rv_today_lucky = (RecyclerView) mView.findViewById(R.id.rv_today_lucky);
		FullyLinearLayoutManager manager=new FullyLinearLayoutManager(mActivity);
		rv_today_lucky.setLayoutManager(manager);
		adapter = new MonthStartLuckAdapter(mActivity);
		rv_today_lucky.setAdapter(adapter);
		adapter.setOnItemClickListener(new MonthStartLuckAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int i) {
				// Only non-VIP taps act, opening HUIYUAN with the code "115". A VIP tap does
				// nothing here.
				if(!UserInfo.getInstance().isDiamondVIP()){
					HomeTools.toDiffActivity(mActivity,"HUIYUAN","115");
				}
			}
		});
	}

	public void setMonthData(JSONArray monthLuckyActions){
		// The local list is reset on every call. A null or empty array still skips setObjects, so
		// the adapter keeps showing its previous rows.
		objects = new ArrayList<TodayLuckyObject>();
		if(monthLuckyActions != null && monthLuckyActions.length() > 0){
			int length = monthLuckyActions.length();
			for(int i=0; i<length; i++){
				objects.add(new TodayLuckyObject(monthLuckyActions.optJSONObject(i)));
			}
			adapter.setObjects(objects);
			adapter.notifyDataSetChanged();
		}
	}

}
