/*
 * Wires a RecyclerView to a MonthDailyAdapter, fills it from a JSON array through setData, and
 * decides what a row tap does. A user with one fixed id goes to the DLTC screen. A diamond VIP
 * opens QuestionAnswerDetailActivity for the tapped question. Anyone else gets a DiamondDialog.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.report.QuestionAnswerDetailActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MonthDailyView{

	private Activity mActivity;

	DiamondDialog dialog;
	private List<MonthDailyObject> monthDailyObjects = new ArrayList<MonthDailyObject>();

	private MonthDailyAdapter adapter;
	private View mView;

	public MonthDailyView(Activity mActivity, View mView){
		this.mActivity = mActivity;
		this.mView = mView;
		initView();
	}

	@SuppressLint("NewApi")
	private void initView(){
		RecyclerView rv_today_lucky=(RecyclerView) mView.findViewById(R.id.rv_today_lucky);
		FullyLinearLayoutManager manager=new FullyLinearLayoutManager(mActivity);
		rv_today_lucky.setLayoutManager(manager);
		adapter = new MonthDailyAdapter(mActivity);
		rv_today_lucky.setAdapter(adapter);
		adapter.setOnItemClickListener(new MonthDailyAdapter.OnItemClickListener() {
			@Override 
			public void onClick(View v, int position) {
				// The id is compared as a string; only this exact value takes the DLTC route.
				if("339344".equals(UserInfo.getInstance().getPkId())){
					HomeTools.toDiffActivity(mActivity, "DLTC", null);
				}else if(UserInfo.getInstance().isDiamondVIP()){
					
						// The position comes from the adapter's current list, which setData
						// replaced before the last refresh.
						MonthDailyObject monthDailyObject = adapter.getList().get(position);
						Intent intent = new Intent(mActivity,
								QuestionAnswerDetailActivity.class);
						intent.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_LiuYue_ItemQuestion);
						// liuYue is set by setData before any rows exist, so a tapped row always
						// has a month value.
						intent.putExtra("TITLE", liuYue);
						intent.putExtra("YinYuanCode",monthDailyObject.getParam().getQuestionId());
						intent.putExtra("LiuYue_Month", liuYue);
						intent.putExtra("", 1);
						intent.putExtra("YEAR", 2018);
						mActivity.startActivity(intent);
				}else{
					// The dialog is created and initialised once on first use, then shown again on
					// later taps.
					if(dialog==null){
						dialog=new DiamondDialog(mView.getContext());
						dialog.init();
					}
					dialog.show();
				}
			}
		});
	}
	String liuYue;
	public void setData(JSONArray dailyActionArray, String lyMonth){
		// A null or empty array leaves the previous rows and month unchanged.
		if(dailyActionArray!=null && dailyActionArray.length()>0){

			liuYue = lyMonth;

			// A fresh list is built on each call rather than appending, so rows from an earlier
			// month do not linger.
			monthDailyObjects = new ArrayList<MonthDailyObject>();
			for(int i=0; i<dailyActionArray.length(); i++){
				monthDailyObjects.add(new MonthDailyObject(dailyActionArray.optJSONObject(i)));
			}
			adapter.setList(monthDailyObjects);
			adapter.notifyDataSetChanged();

		}
	}
}
