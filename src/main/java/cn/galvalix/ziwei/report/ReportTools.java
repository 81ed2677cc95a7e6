/*
 * Routes a request for a report to the right Android screen. Report codes and numeric type ids are
 * converted by getReportTypeIdByCode and getReportCodeById, which know only three pairs: 12/DYBG,
 * 5/LNBG and 7/LYBG. toReport fills in whichever of the two is missing and sends a type-12 request
 * with no period index to the period list. Otherwise it starts the introduction or the content
 * activity, with the parameters as intent extras. toAllPart picks the screen by code first, and
 * the shorter helpers call toReport with fixed arguments.
 */
package cn.galvalix.ziwei.report;

import android.app.Activity;
import android.content.Intent;

import cn.galvalix.ziwei.jieming.activity.DaYunListActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.poufuchan.PouFuChanAnswerActivity;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.yunshi.liuyue.LiuYueYunShiReportListActivity;

public class ReportTools {

	/**
	 * Marks that no period was chosen; toReport compares daYunIndex with this exact value before
	 * building an intent.
	 */
	public final static int DaYunIndex_Unknow = -1;
	/**
	 * Being below 0, this value makes toReport derive the type from the module code.
	 */
	public final static int ReportType_Unknow = -1;
	
	/**
	 * 打开报告介绍或者具体报告界面
	 * @param activity
	 * @param module 报告代码，为null时按reportType获取
	 * @param reportType 报告类型，小于0时按module获取
	 * @param showContent true打开报告内容，false打开报告介绍
	 * @param isMine 是否用户自己的报告
	 * @param memberID 
	 * @param daYunIndex 
	 * @param liuNian 
	 * @param liuYue 
	 */
	public final static void toReport(Activity activity, String module, int reportType, boolean showContent, boolean isMine, String memberID, int daYunIndex, int liuNian, String liuYue  ){
		// The module is derived before the type, so when both are missing, getReportCodeById(-1)
		// gives "" and getReportTypeIdByCode("") then gives 0; module never stays null past this
		// point.
		if(module==null){
			module = getReportCodeById(reportType);
		}
		// Any code outside the three known ones maps to 0, e.g. "HPBG" with reportType -1 becomes
		// type 0.
		if(reportType < 0){
			reportType  = getReportTypeIdByCode(module);
		
		}
		//大运报告未指定大运，跳转到大运列表
		if(reportType == 12 && daYunIndex==DaYunIndex_Unknow){
			toDaYunReportList( activity );		
			return;
		}
		TLog.e("to Report ", "Module:"+module+" , reportType:"+reportType+"  ,contactId:"+memberID+" " );
		// The two screens read different extra keys for the same values ("ContactId" against
		// "ReportContactId", "daYun" against "ReportDaYun"), and only the content screen gets
		// IsMine, so a key renamed here must also be renamed in the receiving activity.
		if(!showContent){
			Intent itInt = new Intent(activity,ReportIntroduceActivity.class);
			itInt.putExtra("ReportType", reportType);
			itInt.putExtra("ContactId", memberID);
			itInt.putExtra("daYun", daYunIndex);
			itInt.putExtra("liuNian", liuNian);
			itInt.putExtra("liuYue", liuYue);
			activity.startActivity(itInt);
		}else{
			Intent itInt = new Intent(activity,ReportContentActivity.class);
			itInt.putExtra("ReportType", reportType);
			itInt.putExtra("ReportDaYun", daYunIndex);
			itInt.putExtra("ReportOfYear", liuNian);
			itInt.putExtra("ReportLiuYue", liuYue);
			itInt.putExtra("IsMine", isMine);
			itInt.putExtra("ReportContactId", memberID);
			activity.startActivity(itInt);
		}
		
	}

	/**
	 * Same steps as the overload above; diPan is added only to the content intent, as
	 * "diPanBirthday".
	 */
	public final static void toReport(Activity activity, String module, int reportType, boolean showContent, boolean isMine, String memberID, int daYunIndex, int liuNian, String liuYue, String diPan  ){
		if(module==null){
			module = getReportCodeById(reportType);
		}
		if(reportType < 0){
			reportType  = getReportTypeIdByCode(module);

		}
		//大运报告未指定大运，跳转到大运列表
		if(reportType == 12 && daYunIndex==DaYunIndex_Unknow){
			toDaYunReportList( activity );
			return;
		}
		TLog.e("to Report ", "Module:"+module+" , reportType:"+reportType+"  ,contactId:"+memberID+" " );
		if(!showContent){
			Intent itInt = new Intent(activity,ReportIntroduceActivity.class);
			itInt.putExtra("ReportType", reportType);
			itInt.putExtra("ContactId", memberID);
			itInt.putExtra("daYun", daYunIndex);
			itInt.putExtra("liuNian", liuNian);
			itInt.putExtra("liuYue", liuYue);
			activity.startActivity(itInt);
		}else{
			Intent itInt = new Intent(activity,ReportContentActivity.class);
			itInt.putExtra("ReportType", reportType);
			itInt.putExtra("ReportDaYun", daYunIndex);
			itInt.putExtra("ReportOfYear", liuNian);
			itInt.putExtra("ReportLiuYue", liuYue);
			itInt.putExtra("IsMine", isMine);
			itInt.putExtra("ReportContactId", memberID);
			itInt.putExtra("diPanBirthday",diPan);
			activity.startActivity(itInt);
		}

	}

	/**
	 * module must be non-null because equals is called on it. LYBG without a month opens the month
	 * list for yearOfAge, and DYBG with daYunIndex <= 0 opens the period list; here 0 also counts
	 * as unset. The listed codes go to toReport, and any other code goes to
	 * HomeTools.toDiffActivity.
	 */
	public final static void toAllPart( Activity activity, String module, int reportType, boolean showContent, boolean isMine,  String memberID,int daYunIndex,int  yearOfAge , String liuYue ){
		if(module.equals("LYBG") && liuYue==null){
			toLiuYueReportList(activity ,yearOfAge);
		}else if(module.equals("DYBG") && daYunIndex<=0){
			toDaYunReportList(activity  );			
		}else if(module.equals("YYJN")){
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}else if(module.equals("CFBG")){
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}else if(module.equals("SYBG")){
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}else if(module.equals("JKBG")){
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}
		else if(module.equals("LNBG2020")){
			//2020年流年报告
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}
		else if(module.equals("LNBG2021")){
			//2021年流年报告
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}
		else if(module.equals("LNBG2022")){
			//2022年流年报告
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}
		else if(module.equals("LNBG2023")){
			//2023年流年报告
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}
		else if(module.equals("LNBG2018")){
			//2018年流年报告
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}
		else if(module.equals("LNBG2019")){
			//2019年流年报告
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}
		else if(module.equals("LNBG")){
			//流年
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}else if(module.equals("HPBG")){
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}else if(module.equals("XYKSBG")){
			toReport(activity, module, reportType,  showContent,  isMine, memberID, daYunIndex, yearOfAge, liuYue);
		}
	
		else{
			//其他明细
			HomeTools.toDiffActivity(activity, module, null);
		}
	}

	/**
	 * 打开指定模块的完整报告
	 * @param activity
	 * @param module
	 */
	public final static void toReportByModule( Activity activity, String module, boolean showContent,int daYunIndex,int  yearOfAge , String liuYue ) {

		// Always opens the report as the user's own, with no member id; the type comes from the
		// code, so module must be non-null.
		toReport(activity, module, getReportTypeIdByCode(module), showContent,true, null,daYunIndex,yearOfAge,liuYue);
	}


	public final static void toReportByReportID( Activity activity,  int reportType, boolean showContent,int daYunIndex,int  yearOfAge , String liuYue ) {

		// An id other than 12, 5 or 7 passes "" as the module code.
		toReport(activity, getReportCodeById(reportType), reportType, showContent,true, null,daYunIndex,yearOfAge,liuYue);
	}
	
	/**
	 * Any other code, including the year-suffixed LNBG codes, returns 0; a null module throws.
	 */
	public final static int getReportTypeIdByCode(String module){
		int reportType = 0;
		if(module.equals("DYBG")){
			reportType = 12;
		}else if(module.equals("LNBG")){
			reportType = 5;
		} else if(module.equals("LYBG")){
			reportType = 7;
		}
		return reportType;
	} 

	/**
	 * 打开流月报告列表，获取流月报告列表
	 * @param task
	 * @param age
	 */
	public final static void toLiuYueReportList(Activity task, int age) {
		Intent itInt = new Intent(task,LiuYueYunShiReportListActivity.class);
		itInt.putExtra("LiuNianLiuYueBaoGao", age);
		task.startActivity(itInt);
	}
	
	/**
	 * 打开大限报告列表
	 * @param task
	 */
	public final static void toDaYunReportList(Activity task) {
		Intent itInt = new Intent(task,DaYunListActivity.class);
		task.startActivity(itInt);
	}
	
	/**
	 * 获取大限报告具体内容
	 * @param task
	 * @param daYun 大限序号
	 */
	public final static void toDaYunShiLi(Activity task, int daYun) {
		// Passes isMine false, liuNian -1 and an empty month; a daYun of -1 still redirects to the
		// period list.
		toReport(task, "DYBG", 12, true, false, null,daYun,-1,"");
	}
	
	/**
	 *获取用户自己的大限报告具体内容
	 * @param task
	 * @param daYun 大限序号
	 */
	public final static void toDaYunViewedReport(Activity task, int daYun) {
		toReport(task, "DYBG", 12, true, true, null,daYun,-1,"");
	}
	
	/**
	 *   获取大限报告介绍
	 * @param task
	 * @param daYun 大限序号
	 */
	public final static void toDaYunReportIntrduce(Activity task, int daYun) {
		toReport(task, "DYBG", 12, false, true, null,daYun,-1,"");
	}
	
	/**
	 * 破符禅
	 * @param task
	 */
	public final static void toPouFuChanReport(Activity task) {
		Intent itInt = new Intent(task, PouFuChanAnswerActivity.class);
		task.startActivity(itInt);
	}
	
	
	/**
	 * 打开合盘报告
	 */
	public final static void toHePanReport(Activity task, int reportCode, boolean showContent,boolean isMe, String _toID  ) {
		// With a null module the code comes from reportCode, and with daYunIndex -1 a reportCode
		// of 12 would open the period list instead.
		toReport(task, null,reportCode ,showContent,isMe, _toID,-1,-1,null);
	}
	

	
	/**
	 * Inverse of getReportTypeIdByCode for the three known ids; any other id yields "".
	 */
	public final static String getReportCodeById(int reportId){
		switch (reportId) {
		
		case 12:
			return "DYBG";
		case 5:
			return "LNBG";
		case 7:
			return "LYBG";
		}

		return "";
		
	}
}
