/*
 * Shows the answer page for one palace and question type. onCreate reads the "gongWei" and
 * "questionType" extras and hides the content, and each onResume refreshes the VIP buttons and
 * posts a new request. The reply comes back through setMessage with what 1. On success, setDatas
 * reveals the scroll view and fills up to two question blocks, the summary and up to two function
 * links. Tapping a function link routes by its "functionCode", passing along whether that function
 * was already viewed.
 */
package cn.galvalix.ziwei.report.kingreport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class KingReportQuestionActivity extends BaseActivity{
	/**
	 * Keys shared by the intent extras; GongWei is also used as the request parameter name.
	 */
	public static final String GongWei = "gongWei";
	public static final String QuestionType = "questionType";
	
	private String _GongWei;
	private String _QuestionType;
	
	/**
	 * Must equal the last argument of httpPost in getData, since that is the value setMessage
	 * matches on.
	 */
	private static final int HANLDER_CODE_Type = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.king_report_question_layout);
		hideView(R.id.scrollview);
		setClick(R.id.pay_vip);
		setClick(R.id.to_vip_btn);
		initData();
	}
	
	/**
	 * Runs on every return to the screen, so VIP changes and new server data show without
	 * recreating the activity; the extras were already read in onCreate.
	 */
	protected void onResume() {
		initVipBtn();
		getData(_GongWei, _QuestionType);
		super.onResume();
	}
	
	private void initVipBtn(){
		if (UserInfo.getInstance().isDiamondVIP()) {
			hideView(R.id.pay_vip);
			hideView(R.id.view);
		}else{
			showView(R.id.pay_vip);
			showView(R.id.view);
		}
	}
	
	private void initData(){
		Intent intent = getIntent();
		_GongWei = intent.getStringExtra(GongWei);
		_QuestionType = intent.getStringExtra(QuestionType);
	}
	
	private void getData(String gongWei,String questionType){
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair(GongWei, gongWei));
		params.add(new BasicNameValuePair("type", questionType));
		HttpHandler.httpPost("https://api.horoscope.example/baogao/getXianTianJieXi",params ,handler, 1);
	}
	
	private void setDatas(String json){
		HttpResult htResult = new HttpResult(json);
		// A failed result leaves the views as they were, so on the first load the content stays
		// hidden.
		if (htResult.isOK) {
			showView(R.id.scrollview);
			setQuesiont(htResult.JsonBody.optJSONArray("questions"));
			setFunction(htResult.JsonBody);
			setFunctions(htResult.JsonBody.optJSONArray("functions"));
		}
	}
	
	private void setQuesiont(JSONArray questiones){
		// titles is indexed in step with ids, so only the first two questions are shown and any
		// further entries are ignored.
		int ids[] = {R.id.king_answer_1,R.id.king_answer_2};
		String titles[] = {"为什么","怎么做"};
		if (questiones == null) {
			return;
		}
		for (int i = 0; i < questiones.length(); i++) {
			if (i >= ids.length) {
				break;
			}
			JSONObject questioneObj = questiones.optJSONObject(i);
			View layout = findViewById(ids[i]);
			
			layout.setVisibility(View.VISIBLE);
			TextView titleTv = (TextView)layout.findViewById(R.id.king_answer_title);
			TextView questionTv = (TextView)layout.findViewById(R.id.king_answer_item_title);
			TextView contentTv = (TextView)layout.findViewById(R.id.king_answer_item_content);
			
			questionTv.setText(questioneObj.optString("question"));
			titleTv.setText(titles[i]);
			
			JSONArray answers = questioneObj.optJSONArray("answer");
			StringBuilder sBuilder = new StringBuilder();
			// A question without an "answer" array makes optJSONArray return null, and the content
			// is then left empty.
			for (int j = 0; answers != null && j < answers.length(); j++) {
				String answerStr = answers.optString(j);
				sBuilder.append(answerStr);
				sBuilder.append("\n");
			}
			contentTv.setText(sBuilder.toString());
		}
	}
	
	
	private void setFunction(JSONObject body){
		String summary = body.optString("summary");
		// optString renders a JSON null as the text "null", so that value, in any letter case, is
		// treated as no summary and the view is hidden.
		if (summary.equalsIgnoreCase("null")) {
			summary = "";
		}
		
		TextView summaryTv = (TextView)findViewById(R.id.king_answer_summary);
		if (summary != null && summary.length() > 0) 
		{
			summaryTv.setVisibility(View.VISIBLE);
			summaryTv.setText(summary);
		}else{
			summaryTv.setVisibility(View.GONE);
		}
	}
	
	private void setFunctions(JSONArray functions){
		if (functions == null) {
			return;
		}
		
		int ids[] = {R.id.king_report_dashi_question_1,R.id.king_report_dashi_question_2};
		// Walks at most two entries, and the first entry whose code is "BBHP" or "PYHP" stops the
		// loop. For example, [A, BBHP] shows only slot 1 and [BBHP, A] shows none.
		for (int i = 0; i < ids.length; i++) {
			if (i >= functions.length()) {
				break;
			}
			
			JSONObject functionObj = functions.optJSONObject(i);
			
			if (functionObj.optString("functionCode").equals("BBHP")
					|| functionObj.optString("functionCode").equals("PYHP")) {
				break;
			}
			
			TextView tv = (TextView)findViewById(ids[i]);
			tv.setText("  " + functionObj.optString("desp"));
			tv.setVisibility(View.VISIBLE);
			tv.setTag(functionObj.optString("functionCode"));
			tv.setVisibility(View.VISIBLE);
			// The click listener casts the tag to JSONObject, so the whole entry must be the tag
			// in effect when the view is clicked.
			tv.setTag(functionObj);
			tv.setOnClickListener(onClickListener);
		}
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			JSONObject functionObj = (JSONObject)v.getTag();
			String functionCode = functionObj.optString("functionCode");
			// With no "param" object the function counts as viewed. With one, only a "viewed"
			// value of exactly "Y" counts, and a missing value gives "" and therefore false.
			boolean isViewed = true;
			JSONObject o = functionObj.optJSONObject("param");
			if(o !=null){
				String viewd = o.optString("viewed", "");
				isViewed = viewd.equals("Y");
			}
			if ("YYHP".equals(functionCode)) 
			{
				Intent intent = new Intent(KingReportQuestionActivity.this,MineHePanActivity.class);
				startActivity(intent);
			}else{
				HomeTools.toDiffActivityByViewed(KingReportQuestionActivity.this, functionCode,isViewed);	
			}
		}
	};
	
	
	
	
	
	@Override
	protected void onClickInActivity(int v) {
		// Both VIP buttons lead to the same "HUIYUAN" route.
		if (v == R.id.to_vip_btn || v == R.id.pay_vip) {
			HomeTools.toDiffActivity(this, "HUIYUAN", null);
		}
		super.onClickInActivity(v);
	}
	
	@Override
	protected void setMessage(Message msg) {
		if (msg.what == HANLDER_CODE_Type) {
			setDatas(msg.obj.toString());
		}
		super.setMessage(msg);
	}
	
}
