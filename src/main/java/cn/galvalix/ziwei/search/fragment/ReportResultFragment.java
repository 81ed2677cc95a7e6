/*
 * Shows report search results in a list and routes a tapped row to a report screen, a payment
 * dialog, a recharge screen or a diamond dialog. The choice depends on the row's category,
 * sub-type and viewed flag and on the user's diamond status. The host pushes results in through
 * setQuestionList, which fills the adapter and switches between the list and the empty-state view.
 * On the paid period-report path, a tap stores the chosen period and viewed flag in fields and
 * then requests the account balance. The reply arrives in setMessage, which reads those fields to
 * pick the detail screen or a top-up prompt.
 */
package cn.galvalix.ziwei.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.bean.ContactDO;
import cn.galvalix.ziwei.event.PaySuccessEvent;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.report.QuestionAnswerDetailActivity;
import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.report.dayun.gongwei.ReportGongWeiJieXiActivity;
import cn.galvalix.ziwei.search.adapter.ReportSearchAdapter;
import cn.galvalix.ziwei.search.model.ReportSearchObject;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.yunshi.YunShiActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportResultFragment extends BaseFragment{
	private RecyclerView recyclerView;
	private LinearLayout ll_no_data;
	/**
	 * Created in initView and dereferenced by initListener, so onCreateView must call initView
	 * before initListener.
	 */
	private ReportSearchAdapter newAdapter;
	/**
	 * The row last tapped, reassigned on each tap outside the single-user branch and read by the
	 * click routing.
	 */
	private ReportSearchObject object;
	private int positions;

	/**
	 * Created lazily on the first non-diamond tap of category 10, 11 or 12 and then reused for
	 * later taps.
	 */
	DiamondDialog dialog;
	/**
	 * Overwritten on each category 20/21 tap, so between taps it holds the last mapped report type
	 * rather than resetting to 10.
	 */
	int hePanType = 10 ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, the layout_* attributes of the inflated root are not applied.
		mAllView = inflater.inflate(getLayoutId(), null);
		mAllView.setOnTouchListener(MainApplication._TouchCancel);
		// Registered here and unregistered in onDestroyView, so events are delivered only while
		// the fragment has a view.
		EventBus.getDefault().register(this);
		initData();
		initView();
		initListener();
		initBack();
		return mAllView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	private void initListener() {
		newAdapter.setOnItemClickListener(new ReportSearchAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				positions = position;

				//白名单 可以进入大六壬测试
				if("339344".equals(UserInfo.getInstance().getPkId())){
					HomeTools.toDiffActivity(getActivity(),"DLTC",null);
				}else{
					// Reads the row from the adapter's current list, so the position must index
					// the list last given to setObjects.
					object = newAdapter.getObjects().get(position);
					// An empty code means a branch has already navigated; a non-empty one is
					// handed to the generic navigation after the switch.
					String  viewType = "";
					// Categories are matched as strings. Any value not listed falls to default and
					// the tap does nothing.
					switch (object.categoryType){
						case "1":
							// Categories 1, 3, 4, 8 and 13 share this shape. A viewed row with
							// subType "1" opens palace analysis for a daYun period, "2" opens it
							// for a liuNian year, and other subtypes or unviewed rows go through
							// the generic navigation with the category's code.
							if(object.isViewed){
								switch (object.subType){
									case "1":
										Intent YYJN_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										YYJN_Intent.putExtra("DaYun",object.getParams("daYun"));
										YYJN_Intent.putExtra("GongWei",object.getParams("gongWei"));
										YYJN_Intent.putExtra("IsMine",true);
										YYJN_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_DaYun);
										getActivity().startActivity(YYJN_Intent);
										break;
									case "2":
										Intent LNJN_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										LNJN_Intent.putExtra("GongWei",object.getParams("gongWei"));
										LNJN_Intent.putExtra("IsMine",true);
										LNJN_Intent.putExtra("LiuNian",object.getParams("liuNian"));
										LNJN_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_LiuNian);
										getActivity().startActivity(LNJN_Intent);
										break;
									default:
										viewType="YYJN";
								}
							}else{
								viewType="YYJN";
							}
							break;
						case "2":
							// Parsed before the viewed check, so every category-2 row needs a
							// numeric daYun param; a non-numeric value throws
							// NumberFormatException out of this click handler.
							int daYunYear = Integer.parseInt(object.getParams("daYun"));
							if(object.isViewed){
								switch (object.subType){
									case "1":
										Intent DLBG_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										DLBG_Intent.putExtra("DaYun",object.getParams("daYun"));
										DLBG_Intent.putExtra("GongWei",object.getParams("gongWei"));
										DLBG_Intent.putExtra("IsMine",true);
										DLBG_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_DaYun);
										getActivity().startActivity(DLBG_Intent);
										break;
									// For a viewed row with empty subType, periods 3 to 7 open the
									// viewed report and others open the fortune detail. For
									// example, daYun 5 calls toDaYunViewedReport(5), while daYun 8
									// calls toDaYunDetail(8).
									case "":
										if(daYunYear  == 3 || daYunYear  == 4 || daYunYear  ==5 ||daYunYear  == 6 || daYunYear  ==7){
											ReportTools.toDaYunViewedReport(getActivity(),daYunYear);
										}else{
											toDaYunDetail(daYunYear);
										}
										break;
									default:
										viewType="DYBG";
								}
							}else{
								// Unviewed rows for periods 3 to 7 get an introduction screen.
								// Other periods enter the paid flow, which checks the balance
								// before opening the detail.
								if(daYunYear  == 3 || daYunYear  == 4 || daYunYear  ==5 ||daYunYear  == 6 || daYunYear  ==7){
									ReportTools.toDaYunReportIntrduce(getActivity(),daYunYear);
								} else{
									showPayTianBi(daYunYear,object.question,object.isViewed);
								}
							}
							break;
						case "3":
							if(object.isViewed){
								switch (object.subType){
									case "1":
										Intent CFBG_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										CFBG_Intent.putExtra("DaYun",object.getParams("daYun"));
										CFBG_Intent.putExtra("GongWei",object.getParams("gongWei"));
										CFBG_Intent.putExtra("IsMine",true);
										CFBG_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_DaYun);
										getActivity().startActivity(CFBG_Intent);
										break;
									case "2":
										Intent LNCF_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										LNCF_Intent.putExtra("GongWei",object.getParams("gongWei"));
										LNCF_Intent.putExtra("IsMine",true);
										LNCF_Intent.putExtra("LiuNian",object.getParams("liuNian"));
										LNCF_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_LiuNian);
										getActivity().startActivity(LNCF_Intent);
										break;
									default:
										viewType="CFBG";
								}
							}else{
								viewType="CFBG";
							}
							break;
						case "4":
							if(object.isViewed){
								switch (object.subType){
									case "1":
										Intent SXBG_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										SXBG_Intent.putExtra("DaYun",object.getParams("daYun"));
										SXBG_Intent.putExtra("GongWei",object.getParams("gongWei"));
										SXBG_Intent.putExtra("IsMine",true);
										SXBG_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_DaYun);
										getActivity().startActivity(SXBG_Intent);
										break;
									case "2":
										Intent LNSX_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										LNSX_Intent.putExtra("GongWei",object.getParams("gongWei"));
										LNSX_Intent.putExtra("IsMine",true);
										LNSX_Intent.putExtra("LiuNian",object.getParams("liuNian"));
										LNSX_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_LiuNian);
										getActivity().startActivity(LNSX_Intent);
										break;
									default:
										viewType="SYBG";
								}
							}else{
								viewType="SYBG";
							}
							break;
						case "5":
							// Year substrings are tested in order from 2018 to 2023 and the first
							// match wins. A question mentioning both 2018 and 2020 maps to
							// LNBG2018, and one with none of these years falls back to LNBG2021.
							String question=object.question;
							if(question.contains("2018")){
								viewType = "LNBG2018";
							}else if(question.contains("2019")){
								viewType = "LNBG2019";
							}else if(question.contains("2020")){
								viewType = "LNBG2020";
							}
							else if(question.contains("2021")){
								viewType = "LNBG2021";
							}
							else if(question.contains("2022")){
								viewType = "LNBG2022";
							}
							else if(question.contains("2023")){
								viewType = "LNBG2023";
							}else {
								viewType = "LNBG2021";
							}
							break;
						case "6":
							viewType = "LNBG2018";
							break;
						case "7":
							// Opens the monthly report directly: liuNian is parsed to an int,
							// while liuYue is passed through as a string.
							ReportTools.toReport(getActivity(), "LYBG", 7, object.isViewed, true, "", -1,
									Integer.parseInt(object.getParams("liuNian")), object.getParams("liuYue"));
							break;
						case "8":
							if(object.isViewed){
								switch (object.subType){
									case "1":
										Intent JKBG_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										JKBG_Intent.putExtra("DaYun",object.getParams("daYun"));
										JKBG_Intent.putExtra("GongWei",object.getParams("gongWei"));
										JKBG_Intent.putExtra("IsMine",true);
										JKBG_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_DaYun);
										getActivity().startActivity(JKBG_Intent);
										break;
									case "2":
										Intent LNJK_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										LNJK_Intent.putExtra("GongWei",object.getParams("gongWei"));
										LNJK_Intent.putExtra("IsMine",true);
										LNJK_Intent.putExtra("LiuNian",object.getParams("liuNian"));
										LNJK_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_LiuNian);
										getActivity().startActivity(LNJK_Intent);
										break;
									default:
										viewType="JKBG";
								}
							}else{
								viewType="JKBG";
							}
							break;
						case "9":
							// A viewed row opens the content screen by questionId. Otherwise the
							// price dialog is shown, whose pay button leads to recharge.
							if(object.isViewed){
								viewType="";
								Intent intent =new Intent(getActivity(), ReportContentActivity.class);
								intent.putExtra("ReportType", ReportContentActivity.ReportType_BiZhiBiDong);
								intent.putExtra("ReportQuestionId",object.getParams("questionId"));
								intent.putExtra("IsMine",true);
								startActivity(intent);
							}else{
								showPayDailog(object);
							}
							break;
						case "10":
							// Categories 10 to 12 are gated on diamond status rather than on
							// isViewed; non-diamond users see the shared diamond dialog.
							viewType="";
							if(UserInfo.getInstance().isDiamondVIP()){
								Intent intent=new Intent(getActivity(),QuestionAnswerDetailActivity.class);
								// The raw params text is searched for the key name. Without it,
								// the "type" param picks "3" or "4", and any other type launches
								// the screen with no QuestionType or TITLE extra.
								if(object.params.contains("getYinYuanJinNangAnswer")){
									intent.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_Mine_YinYuan);
									intent.putExtra("TITLE","姻缘锦囊");
									intent.putExtra("YinYuanCode",object.getParams("questionCode"));
								}else{
									switch (object.getParams("type")){
										case "3":
											intent.putExtra("QuestionType",QuestionAnswerDetailActivity.QuestionType_GongZuo);
											intent.putExtra("TITLE","职场报告");
											intent.putExtra("YinYuanCode",object.getParams("questionId"));
											break;
										case "4":
											intent.putExtra("QuestionType",QuestionAnswerDetailActivity.QuestionType_ShiYe);
											intent.putExtra("TITLE","事业财富报告");
											intent.putExtra("YinYuanCode",object.getParams("questionId"));
											break;
									}
								}
								intent.putExtra("",1);
								getActivity().startActivity(intent);
							}else{
								if(dialog==null){
									dialog=new DiamondDialog(getActivity());
									dialog.init();
								}
								dialog.show();
							}
							break;
						case "11":
							viewType="";
							if(UserInfo.getInstance().isDiamondVIP()){
								Intent intent=new Intent(getActivity(),QuestionAnswerDetailActivity.class);
								intent.putExtra("QuestionType",QuestionAnswerDetailActivity.QuestionType_LiuYue_ItemQuestion);
								intent.putExtra("TITLE",object.getParams("liuYue"));
								intent.putExtra("YinYuanCode",object.getParams("questionId"));
								intent.putExtra("LiuYue_Month", object.getParams("liuYue"));
								intent.putExtra("",1);
								intent.putExtra("YEAR",object.getParams("liuNian"));
								getActivity().startActivity(intent);
							}else{
								if(dialog==null){
									dialog=new DiamondDialog(getActivity());
									dialog.init();
								}
								dialog.show();
							}
							break;
						case "12":
							viewType="";
							if (UserInfo.getInstance().isDiamondVIP()) {
								Intent intent=new Intent(getActivity(),QuestionAnswerDetailActivity.class);
								intent.putExtra("QuestionType",QuestionAnswerDetailActivity.QuestionType_LiuNian_ItemQuestion);
								intent.putExtra("TITLE",object.getParams("liuNian"));
								intent.putExtra("YinYuanCode",object.getParams("questionId"));
								// YEAR goes as an int here, while case 11 puts the raw string, so
								// the receiver must read it with the matching getter for each
								// path.
								intent.putExtra("YEAR",Integer.parseInt(object.getParams("liuNian")));
								intent.putExtra("",1);
								getActivity().startActivity(intent);
							}else{
								if(dialog==null){
									dialog=new DiamondDialog(getActivity());
									dialog.init();
								}
								dialog.show();
							}
							break;
						case "13":
							if(object.isViewed){
								switch (object.subType){
									case "1":
										Intent XYKS_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										XYKS_Intent.putExtra("DaYun",object.getParams("daYun"));
										XYKS_Intent.putExtra("GongWei",object.getParams("gongWei"));
										XYKS_Intent.putExtra("IsMine",true);
										XYKS_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_DaYun);
										getActivity().startActivity(XYKS_Intent);
										break;
									case "2":
										Intent LNXYKS_Intent = new Intent(getActivity(), ReportGongWeiJieXiActivity.class);
										LNXYKS_Intent.putExtra("GongWei",object.getParams("gongWei"));
										LNXYKS_Intent.putExtra("IsMine",true);
										LNXYKS_Intent.putExtra("LiuNian",object.getParams("liuNian"));
										LNXYKS_Intent.putExtra("TimeType",ReportGongWeiJieXiActivity.TimeType_LiuNian);
										getActivity().startActivity(LNXYKS_Intent);
										break;
									default:
										viewType="XYKSBG";
								}
							}else{
								viewType="XYKSBG";
							}
							break;
						case "20":
						// Both categories map the contact's type to a report type, and several
						// contact types share one. For example, "26" to "29" all give 22, "2" and
						// "12" give 9, and any unlisted type gives 10.
						case "21":
							ContactDO contactDO = object.contactDO;
							// 按合盘对象的类型确定合盘报告类型
							switch (contactDO.type){
								case "2":
									hePanType = 9;
									break;
								case "3":
									hePanType = 11;
									break;
								case "12":
									hePanType = 9;
									break;
								case "13":
									hePanType = 21;
									break;
								case "14":
									hePanType = 21;
									break;
								case "15":
									hePanType = 24;
									break;
								case "16":
									hePanType = 25;
									break;
								case "17":
									hePanType = 26;
									break;
								case "18":
									hePanType = 30;
									break;
								case "19":
									hePanType = 31;
									break;
								case "20":
									hePanType = 28;
									break;
								case "21":
									hePanType = 27;
									break;
								case "22":
									hePanType = 32;
									break;
								case "23":
									hePanType = 33;
									break;
								case "26":
									hePanType = 22;
									break;
								case "27":
									hePanType = 22;
									break;
								case "28":
									hePanType = 22;
									break;
								case "29":
									hePanType = 22;
									break;
								case "30":
									hePanType = 34;
									break;
								default:
									hePanType = 10;
							}

							// Viewed reports open directly by contact id. Unviewed ones go through
							// toReport with viewed false and the id converted to a string.
							if(object.isViewed){
								ReportTools.toHePanReport(getActivity(),hePanType,true,true,contactDO.contactId);
							}else{
								ReportTools.toReport(getActivity(), "",hePanType,false,true,contactDO.contactId+"", -1, -1, "");
							}
							break;
						default:
							break;
					}
					// Only branches that did not navigate themselves leave a code here, and the
					// viewed flag lets the target screen differ for bought reports.
					if(viewType.length() > 0){
						HomeTools.toDiffActivityByViewed(getActivity(), viewType, object.isViewed);
					}
				}
			}
		});
	}

	/**
	 * Opens the fortune screen on its period index with the chosen daYun value. It serves both
	 * viewed rows and unviewed rows that pass the balance check.
	 */
	private void toDaYunDetail(int daYunYear){
		Intent toDetailIntent =  new Intent(getActivity(), YunShiActivity.class);
		toDetailIntent.putExtra("YunShi",YunShiActivity.YUNSHI_TYPE_DaYun_Index);
		toDetailIntent.putExtra("YUNSHI_TYPE_DaYun_Year",daYunYear);
		startActivity(toDetailIntent);
	}

	/**
	 * These fields carry the tapped period and viewed flag from the dialog's pay click across the
	 * network round trip to setMessage. They must be set before reGetTianGongGongBi is called.
	 */
	private int dayYun = 0;
	private boolean isViewed = false;
	/**
	 * The price text is dayunCost followed by the currency string resource, so the shown amount
	 * always equals the threshold used in toQuestionDetail. The examples button does nothing.
	 */
	private void showPayTianBi(final int dayun, String question, final boolean viewed){
		ReportCenterDialogView dialogView = ReportCenterDialogView.create(
				getActivity(),
				ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_DaYun_Pay,
				question,
				dayunCost+getResources().getString(R.string.mine_tianbi),
				null,
				null,
				null,
				null);
		dialogView._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
			@Override
			public void clickExples() {}

			@Override
			public void clickTianBi() {
				dayYun = dayun;
				isViewed = viewed;
				reGetTianGongGongBi();
			}
		};
	}

	/**
	 * One value serves as both the displayed price and the minimum balance checked before opening
	 * a period detail.
	 */
	private int dayunCost = 2000;
	private void toQuestionDetail(int daYun, boolean viewed){
		// The detail opens if the balance is at least dayunCost, the user is a diamond member, or
		// the row was viewed. For example, balance 1500, not diamond and not viewed gives the buy
		// prompt, while balance 2500 opens the detail.
		if( UserInfo.getInstance().getTianGongGongBi() < dayunCost && !UserInfo.getInstance().isDiamondVIP() && !viewed ){
			showBuyTianBi();
		}
		else{
			toDaYunDetail(daYun);
		}
	}
	/**
	 * Only the confirm button has a listener, and it opens the recharge screen; the cancel button
	 * is left to the dialog's own handling.
	 */
	private void showBuyTianBi(){
		DialogView dialogView = DialogView.createSureAndCancelDialog(getActivity(),"提示", "余额不足，购买天币或钻石", "取消","确定");
		dialogView.show();
		dialogView.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				Intent tianBi = new Intent(getActivity(), ChargeActivity.class);
				startActivity(tianBi);
			}
		});
	}

	@Override
	protected void initView() {
		recyclerView = (RecyclerView) findViewById(R.id.rv_search_result);
		ll_no_data=(LinearLayout) findViewById(R.id.ll_no_data);
		// The adapter starts with no rows until setQuestionList supplies them.
		newAdapter = new ReportSearchAdapter(getActivity(),1);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(newAdapter);
	}

	/**
	 * The reply is delivered asynchronously to the fragment's handler under
	 * MESSGAE_CODE_GET_TianGongGongBi and is processed in setMessage, not here.
	 */
	protected void reGetTianGongGongBi() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("c", "account"));
		params.add(new BasicNameValuePair("a", "getAccountInfo"));
		params.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
		HttpHandler.httpPost("https://api.example/tiangonggong/index.php?", params, handler, MESSGAE_CODE_GET_TianGongGongBi);
	}

	@Override
	protected void setMessage(Message message) {
		// Only the balance reply is handled. Any exception from reading the reply or from the
		// navigation that follows is printed and dropped, so the tap then has no visible result.
		if (message.what == MESSGAE_CODE_GET_TianGongGongBi) {
			try {
				String kk = message.obj.toString();
				setTianBiMsg(kk);
				// Runs after the stored balance is updated, so the balance check uses the server's
				// value when parsing succeeds.
				toQuestionDetail(dayYun, isViewed);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The same code tags the request and selects the reply in setMessage; they must stay in step.
	 */
	protected static final int MESSGAE_CODE_GET_TianGongGongBi	= 10101;

	private void setTianBiMsg(String details) {
		try {
			JSONObject jsonObject = new JSONObject(details);
			// A missing accountBalance field stores 0, which leads to the buy prompt unless the
			// user is a diamond member or the row is viewed. A JSON parse failure leaves the
			// previous stored balance unchanged.
			UserInfo.getInstance().setTianGongGongBi(jsonObject.optInt("accountBalance", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null checks let this run before the view exists. In that case an empty result leaves the
	 * adapter untouched, while a non-empty result hits the unset adapter and the
	 * NullPointerException is caught below.
	 */
	public void setQuestionList(JSONArray jsonArray, List<String> words) {
		List<ReportSearchObject> objects = new ArrayList<>();
		try {
			objects.clear();
			// When there are no results, the adapter's previous rows are cleared, the list is
			// hidden and the empty-state view is shown.
			if (jsonArray == null || jsonArray.length() <= 0) {
				if (recyclerView != null) {
					newAdapter.setObjects(objects);
					newAdapter.notifyDataSetChanged();
					recyclerView.setVisibility(View.GONE);
				}
				if (ll_no_data != null) {
					ll_no_data.setVisibility(View.VISIBLE);
				}
				return;
			}

			//添加问题单个对象
			int questionLength = jsonArray.length();
			if (questionLength == 0) {
				return;
			}
			for (int i = 0; i < questionLength; i++) {
				// Each array entry becomes one row in array order; the adapter's click position
				// indexes this same order.
				ReportSearchObject object = new ReportSearchObject(jsonArray.optJSONObject(i));
				objects.add(object);
			}

			// Results replace the previous rows wholesale rather than being appended, and the list
			// is shown again if an earlier empty result hid it.
			if(recyclerView != null)
				recyclerView.setVisibility(View.VISIBLE);
			if(ll_no_data != null)
				ll_no_data.setVisibility(View.GONE);
			newAdapter.setObjects(objects);
			// The search words are passed to the adapter together with the rows before the
			// refresh.
			newAdapter.setQueryWords(words);
			newAdapter.notifyDataSetChanged();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	private void showPayDailog(final ReportSearchObject object) {
		// The price string is built as "¥ " plus the cost plus ".00"; for example, a cost of 18
		// shows "¥ 18.00".
		final ReportCenterDialogView dialogView = ReportCenterDialogView.createBiZhiBiDong(getActivity(),object.question,"¥ " +object.getMenoyCost()+".00");
		dialogView.show();
		dialogView._ShowResultListener=new ReportCenterDialogView.ShowResultListener() {
			@Override
			public void clickTianBi() {
				// The recharge screen receives the charge type and the question's price, text, id
				// and code, so the purchase is tied to this row.
				Intent tianBi = new Intent(getActivity(), ChargeActivity.class);
				tianBi.putExtra("CHARGE_TYPE",117);
				tianBi.putExtra("BiZhiBiDongQuestionPay",object.getMenoyCost());
				tianBi.putExtra("BiZhiBiDongQuestionStr",object.question);
				tianBi.putExtra("BiZhiBiDongQuestionID",object.getParams("questionId"));
				tianBi.putExtra("BiZhiBiDongQuestionCode",object.questionCode);
				startActivity(tianBi);
			}

			@Override
			public void clickExples() {}
		};
	}

	@Override
	protected int getLayoutId() {
		// The fragment inflates this layout in onCreateView, and initView looks up the list and
		// the empty-state view inside it.
		return R.layout.item_search_result;
	}
	@Subscribe
	public void onPaySuccessEvent(PaySuccessEvent event) {}
}
