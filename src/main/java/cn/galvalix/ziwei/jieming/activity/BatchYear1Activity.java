/*
 * Shows a yearly grid of monthly status icons and a vertical summary text for a chosen lunar year.
 * onCreate must run initView before initListener, because the listener wiring uses the adapter
 * that initView builds. initView settles the year from the intent, picks the VIP or non-VIP
 * layout, and then lets getIntentData switch to the VIP layout if extras are present. Diamond VIP
 * users, and any launch with extras, get data from the traditionalYearInfo request; other users
 * see the bundled defaultYearJson and a bottom bar that calls HomeTools.toDiffActivity with
 * "HYZX". Responses return through setMessage keyed by YEAR_INFO or YEAR_Deatil, and tapping an
 * icon with code "1" or "2" fetches that month's detail for BatchYearDialog.
 */
package cn.galvalix.ziwei.jieming.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoadingActivity;
import cn.galvalix.ziwei.main.dialog.BatchYearDialog;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.SharedPreferencesUtils;
import cn.galvalix.ziwei.view.TextViewVertical;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class BatchYear1Activity extends BaseActivity {
	/**
	 * The what codes that tag the two requests, so setMessage can tell their responses apart.
	 */
	private static final int YEAR_INFO = 1;
	private static final int YEAR_Deatil = 2;
	private boolean isback = true;
	private TextView tv_title;
	/**
	 * Summary text size, computed once in initView from the screen size and applied on every year
	 * response.
	 */
	float mTextSize;
	String year="2021";
	String[] gongweis={"事业","财运","感情","出行","健康","父母","子女","心情","朋友","田宅"};
	/**
	 * Sample year data parsed for users without diamond VIP. Its keys sit under data, and each
	 * monthStatus holds ten codes, one per icon column.
	 */
	String defaultYearJson="{\"code\":0,\"data\":{\"monthSummary\":[{\"monthInfo\":\"正月\",\"monthStatus\":[1,1,2,2,1,5,5,2,5,5]},{\"monthInfo\":\"二月\",\"monthStatus\":[3,4,3,2,1,2,1,5,1,1]},{\"monthInfo\":\"三月\",\"monthStatus\":[1,1,1,1,2,5,5,1,2,5]},{\"monthInfo\":\"四月\",\"monthStatus\":[2,3,2,3,2,1,1,5,1,2]},{\"monthInfo\":\"五月\",\"monthStatus\":[1,1,2,2,2,5,5,2,5,2]},{\"monthInfo\":\"六月\",\"monthStatus\":[3,3,3,3,1,2,2,1,2,1]},{\"monthInfo\":\"七月\",\"monthStatus\":[2,2,1,1,5,2,4,1,2,5]},{\"monthInfo\":\"八月\",\"monthStatus\":[3,4,3,3,2,1,1,2,1,2]},{\"monthInfo\":\"九月\",\"monthStatus\":[1,1,1,3,2,5,5,1,5,5]},{\"monthInfo\":\"十月\",\"monthStatus\":[3,4,2,5,1,2,2,5,2,1]},{\"monthInfo\":\"冬月\",\"monthStatus\":[2,2,1,1,5,5,1,1,3,5]},{\"monthInfo\":\"腊月\",\"monthStatus\":[3,2,3,3,1,1,1,5,1,2]}],\"mainSummary\":\"己\"},\"message\":\"ok\"}\n";
	private List<MonthSummaryModel> summaryModels=new ArrayList<>();
	private BatchAdapter adapter;
	private RecyclerView rv_batch,rv_batch_vip;
	private HorizontalScrollView sv;
	private TextViewVertical tv_content;
	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new Handler() {

		// Message 1 scrolls the horizontal container by the vertical text's width.
		// setTraditionalYearInfo posts it right after it sets new summary text.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				sv.scrollBy(tv_content.getTextWidth(), 0);

				break;

			default:
				break;
			}
		}
	};
	private BatchYearDialog dialog;
	private ImageView iv_batch_year_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_batch_year);
		getUserInfo();
		initView();
		initListener();
	}
	private void getIntentData(Intent intent) {
		HashMap<String, String> map;
		// Any extras at all switch the screen to the VIP layout and trigger a request. The year
		// comes from the "year" extra and keeps its current value if that key is absent.
		if (getIntent().getExtras() != null) {
			Set<String> keys = getIntent().getExtras().keySet();
			map = new HashMap<String, String>();
			if (keys != null) {
				for (String key : keys) {
					// Each value is read with getStringExtra, so an extra stored as a non-string
					// type gives null and counts as absent in the year check below.
					map.put(key, intent.getStringExtra(key));
				}
			}
			// The adapter exists here because getIntentData runs at the end of initView.
			// setATui(true) switches every row to the full layout.
			if (adapter!=null){
				adapter.setATui(true);
			}
			if (!TextUtils.isEmpty(map.get("year"))) {
				// "0" asks for the current lunar year from Tools.getLunchaYear, and any other
				// non-empty value is used as given.
				year = map.get("year").equals("0") ? Tools.getLunchaYear()+"" : map.get("year");
			}
			sv.setVisibility(View.VISIBLE);
			tv_content.setVisibility(View.VISIBLE);
			traditionalYearInfo();
			goneView(R.id.rl_home_bottom_no_vip);
			goneView(R.id.ll_title_no_vip);
			showView(R.id.ll_title_vip);
			showView(R.id.rv_batch_vip);
			goneView(R.id.rv_batch);
			goneView(R.id.rl_no_vip);
		}
	}
	@SuppressLint("SetTextI18n")
	private void initView() {
		tv_title = findViewById(R.id.tv_title);
		// Same year rule as in getIntentData: a missing or empty extra keeps the field's initial
		// value, and "0" maps to Tools.getLunchaYear().
		if (getIntent().getStringExtra("year") != null && getIntent().getStringExtra("year").length() > 0) {
			year=getIntent().getStringExtra("year");
			if (year.equals("0")){
				year=Tools.getLunchaYear()+"";
			}
		}
		iv_batch_year_title=findViewById(R.id.iv_batch_year_title);
		tv_content=findViewById(R.id.tv_content);
		TextView tv_no_vip=findViewById(R.id.tv_no_vip);
		// The non-VIP prompt is batch_year_no_vip, then the year, then batch_year_title.
		tv_no_vip.setText(getResources().getString(R.string.batch_year_no_vip)+year+getResources().getString(R.string.batch_year_title));
		sv=findViewById(R.id.sv);
		tv_content.setHandler(uiHandler);
		rv_batch=findViewById(R.id.rv_batch);
		rv_batch_vip=findViewById(R.id.rv_batch_vip);
		adapter=new BatchAdapter(getActivity());
		rv_batch.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv_batch.setAdapter(adapter);
		rv_batch_vip.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Both lists share one adapter, so whichever RecyclerView is visible shows the same rows.
		rv_batch_vip.setAdapter(adapter);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		int dHeight = dm.heightPixels;
		int dWidth = dm.widthPixels;
		// Integer division runs before the conversion to float. On a 1080 by 1920 screen this
		// gives 38 and 48, and the smaller value, 38, becomes mTextSize.
		float marginSize = dWidth / 28;
		float marginSize1 = dHeight / 40;
		mTextSize = marginSize > marginSize1 ? marginSize1 : marginSize;
		//文字大小按屏幕宽28格、高40格中较小的一格取值
		if (UserInfo.getInstance().isDiamondVIP()){
			sv.setVisibility(View.VISIBLE);
			tv_content.setVisibility(View.VISIBLE);
			traditionalYearInfo();
			goneView(R.id.rl_home_bottom_no_vip);
			goneView(R.id.ll_title_no_vip);
			showView(R.id.ll_title_vip);
			showView(R.id.rv_batch_vip);
			goneView(R.id.rv_batch);
			goneView(R.id.rl_no_vip);
		}else {
			tv_content.setVisibility(View.GONE);
			sv.setVisibility(View.GONE);
			// Non-VIP users send no request here; the bundled JSON fills the grid directly.
			setTraditionalYearInfo(defaultYearJson);
			showView(R.id.rl_home_bottom_no_vip);
			showView(R.id.ll_title_no_vip);
			goneView(R.id.ll_title_vip);
			goneView(R.id.rv_batch_vip);
			showView(R.id.rv_batch);
			showView(R.id.rl_no_vip);
		}
		// Runs after the VIP choice, so intent extras can switch to the VIP layout and request
		// data. It also runs before the title is set, so the title shows the final year.
		getIntentData(getIntent());
		tv_title.setText(year+getResources().getString(R.string.batch_year_title));
	}

	private void initListener() {
		findViewById(R.id.rl_home_bottom_no_vip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HomeTools.toDiffActivity(getActivity(),"HYZX","");
			}
		});
		adapter.setClickListener(new BatchAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, int monthIndex) {
				// Only codes "1" and "2" open a detail. The request sends the row as month and the
				// column as gongWei, both 1-based, so the third icon of the second row sends month
				// "2" and gongWei "3".
				if(adapter.getSummaryModels().get(position).getMonthStatus().get(monthIndex).equals("1")
						|| adapter.getSummaryModels().get(position).getMonthStatus().get(monthIndex).equals("2") ){
					traditionalMonthDetailInfo((position+1)+"",
							(monthIndex+1)+"", adapter.getSummaryModels().get(position).getMonthStatus().get(monthIndex));
				}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	private void traditionalYearInfo() {
		// With no pkId in UserInfo, the parameters are built by hand, using the pkId stored in
		// SharedPreferences as userId. Otherwise HttpHandler's default parameters are extended
		// with liuNian.
		if (TextUtils.isEmpty(UserInfo.getInstance().getPkId())){
			// With isback true, pressing back returns to LoadingActivity.
			isback = true;
			List<BasicNameValuePair> list = new LinkedList<>();
			String uid = (String) SharedPreferencesUtils.getParam(this, "pkId", "");
			list.add(new BasicNameValuePair("liuNian", year));
			list.add(new BasicNameValuePair("userId", uid));
			HttpHandler.httpPost("https://api.horoscope.example/user/traditionalYearInfo", list, handler, YEAR_INFO);
		}else {
			List<BasicNameValuePair> basicNameValuePairList= HttpHandler.getDefultParams();
			basicNameValuePairList.add(new BasicNameValuePair("liuNian", year));
			HttpHandler.httpPost("https://api.horoscope.example/user/traditionalYearInfo", basicNameValuePairList, handler, YEAR_INFO);
		}

	}
	/**
	 * Builds its parameters in the same two ways as traditionalYearInfo, sending year as lunarYear
	 * along with the month, the column and the status code.
	 */
	private void traditionalMonthDetailInfo(String month,String gongWei,String monthStatus) {
		if (TextUtils.isEmpty(UserInfo.getInstance().getPkId())){
			List<BasicNameValuePair> list = new LinkedList<>();
			String uid = (String) SharedPreferencesUtils.getParam(this, "pkId", "");
			list.add(new BasicNameValuePair("userId", uid));
			list.add(new BasicNameValuePair("lunarYear", year));
			list.add(new BasicNameValuePair("month", month));
			list.add(new BasicNameValuePair("gongWei", gongWei));
			list.add(new BasicNameValuePair("monthStatus", monthStatus));
			HttpHandler.httpPost("https://api.horoscope.example/user/traditionalMonthDetailInfo", list, handler, YEAR_Deatil);
		}else {
			List<BasicNameValuePair> basicNameValuePairList= HttpHandler.getDefultParams();
			basicNameValuePairList.add(new BasicNameValuePair("lunarYear", year));
			basicNameValuePairList.add(new BasicNameValuePair("month", month));
			basicNameValuePairList.add(new BasicNameValuePair("gongWei", gongWei));
			basicNameValuePairList.add(new BasicNameValuePair("monthStatus", monthStatus));
			HttpHandler.httpPost("https://api.horoscope.example/user/traditionalMonthDetailInfo", basicNameValuePairList, handler, YEAR_Deatil);
		}
	}

	@Override
	protected void setMessage(Message msg) {
		// The wait dialog is dismissed before dispatch, for either response type.
		dismissWaitDialog();
		switch (msg.what) {
			case YEAR_INFO:
				setTraditionalYearInfo(msg.obj.toString());
				break;
			case YEAR_Deatil:
				setDetailDialog(msg.obj.toString());
				break;
			default:
				break;
		}
	}

	private void setDetailDialog(String s) {
		HttpNewResult result=new HttpNewResult(s);
		// A dialog appears only when the response is OK and hasDaysDeatil is true; otherwise the
		// tap shows nothing.
		if (result.isOK&&result.JsonBody.optBoolean("hasDaysDeatil",false)){
			// The dialog is created and initialised once, then reused with new text on later taps.
			if (dialog==null){
				dialog=new BatchYearDialog(getActivity());
				dialog.init();
			}
			dialog.setText(result.JsonBody.optString("gongWeiInfo"),
					result.JsonBody.optString("dayDeatilInfo"));
			dialog.show();
		}
	}

	private void setTraditionalYearInfo(String s) {
		HttpNewResult result=new HttpNewResult(s);
		if (result.isOK){
			tv_content.setTextSize(mTextSize);
			tv_content.setText(result.JsonBody.optString("mainSummary"));
			if (uiHandler != null) {
				uiHandler.sendEmptyMessage(1);
			}
			// A missing or empty monthSummary leaves the adapter on its previous list. Otherwise a
			// fresh list replaces it and the adapter is refreshed.
			JSONArray jsonArray=result.JsonBody.optJSONArray("monthSummary");
			if (jsonArray!=null&&jsonArray.length()>0){
				summaryModels=new ArrayList<>();
				for(int i=0;i<jsonArray.length();i++){
					summaryModels.add(new MonthSummaryModel(jsonArray.optJSONObject(i)));
				}
				adapter.setSummaryModels(summaryModels);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (isback) {
			Intent goback = new Intent(this, LoadingActivity.class);
			// With CLEAR_TOP, a LoadingActivity already in the task is brought forward and the
			// activities above it are closed; this screen then finishes itself.
			goback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(goback);
			finish();
		} else {
			finish();
		}
	}

}
