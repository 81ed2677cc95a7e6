/*
 * Collects the input for two naming flows on one screen, generating names for a child or analysing
 * an existing full name, then hands the result to a listener. The title tabs set _Type, which
 * picks the panel shown, the validator sendInfo runs and the branch taken in each callback. On
 * completion the input is validated, a birth-chart string is computed by a script through
 * MainApplication, and the jsInterface callback posts it with the other fields over HTTP.
 * setMessage receives the reply and turns it into a PersonName for nameInfoListener. The birthday
 * picked in the date dialog is shared by both flows.
 */
package cn.galvalix.ziwei.name;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.UserDateSelect;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.Tools;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class NameInfoFragment extends BaseFragment {

	/**
	 * Message codes that tell setMessage which of the two HTTP requests a reply belongs to.
	 */
	private static final int HANDLER_CODE_SendInfo = 1;
	private static final int HANDLER_CODE_JieMing = 2;
	
	private PersonName mPersonName = null;
	
	/**
	 * Each gender stays null until its picker is tapped, then holds "M" or "F"; the validators
	 * rely on null meaning "not chosen".
	 */
	private String _GenderChild;
	private String _GenderMate;
	
	/**
	 * "S" after a single-name pick and "D" after a double-name pick; stays null until one is
	 * tapped.
	 */
	private String _NameTypeChild;
	private String _XingChild;
	private String _BaZiChild = null;
	
	private String _XingMate;
	private String _MingMate;
	private String _BaZiMate;
	
	public static enum NameInfoType{
		NameInfoType_Child,
		NameInfoType_Resolve,
	}
	
	/**
	 * Starts on the child flow, matching the tab activated in initView.
	 */
	private NameInfoType _Type = NameInfoType.NameInfoType_Child;
	/**
	 * mDateShow is the display text and mBirthdayTime the value sent on; both are null until a
	 * date is picked, and that null blocks submission.
	 */
	private String mDateShow;
	private String mBirthdayTime;
	
	/**
	 * Must be assigned before a successful reply arrives, since the result handlers call it
	 * without a null check.
	 */
	public NameInfoListener nameInfoListener;
	
	public interface NameInfoListener{
		void createName(PersonName personName);
		void resolveName(PersonName personName, NameItem nameItem);
	}
	
	@Override
	protected void initView() {
		setClick(R.id.back);
		setClick(R.id.name_dan);
		setClick(R.id.name_shuang);
		setClick(R.id.name_complete);
		setClick(R.id.title_child);
		setClick(R.id.title_create_name);
		setClick(R.id.name_birthday_time);
		setClick(R.id.name_child_birthday);
		setClick(R.id.name_sex_girl);
		setClick(R.id.name_sex_boy);
		setClick(R.id.name_sex_nan);
		setClick(R.id.name_sex_nv);
		// Shows the child panel and highlights its tab on first display.
		setActivity(R.id.title_child);
		setTypeface();
	}
	
	private void setTypeface(){
		ViewGroup vg = (ViewGroup) mAllView.findViewById(R.id.name_child_info);
		Tools.setTypefaceKaiTi(vg, getActivity());
		vg = (ViewGroup) mAllView.findViewById(R.id.name_charge_name);
		Tools.setTypefaceKaiTi(vg, getActivity());
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.main_name_info;
	}
	
	/**
	 * Only the two tab ids change anything; every other id falls to default, which is why
	 * onClickInFragment can pass each clicked id here.
	 */
	private void setActivity(int id) {
		switch (id) {
		case R.id.title_child:
			mAllView.findViewById(R.id.name_child_info).setVisibility(View.VISIBLE);
			mAllView.findViewById(R.id.name_charge_name).setVisibility(View.INVISIBLE);
			setChildActivity(true);
			_Type = NameInfoType.NameInfoType_Child;
			break;
		case R.id.title_create_name:
			mAllView.findViewById(R.id.name_child_info).setVisibility(View.INVISIBLE);
			mAllView.findViewById(R.id.name_charge_name).setVisibility(View.VISIBLE);
			setChildActivity(false);
			_Type = NameInfoType.NameInfoType_Resolve;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Gives exactly one of the two tabs the active text colour.
	 */
	private void setChildActivity(boolean childActivity){
		TextView tv = (TextView) mAllView.findViewById(R.id.title_child);
		if(childActivity){
			tv.setTextColor(getResources().getColor(R.color.textcolor));
		}else{
			tv.setTextColor(getResources().getColor(R.color.text_unact_color));
		}
		tv = (TextView) mAllView.findViewById(R.id.title_create_name);
		if(!childActivity){
			tv.setTextColor(getResources().getColor(R.color.textcolor));
		}else{
			tv.setTextColor(getResources().getColor(R.color.text_unact_color));
		}
	}
	
	
	@Override
	protected void onClickInFragment(int id) {
		switch (id) {
		case R.id.back:
			onFragmentBackPress();
			break;
			
		case R.id.name_sex_girl:
			setChildIsMale(false);
			break;
		case R.id.name_sex_boy:
			setChildIsMale(true);
			break;
		case R.id.name_dan:
			setChildDanAct(true);
			setChildShuangAct(false);
			break;
		case R.id.name_shuang:
			setChildDanAct(false);
			setChildShuangAct(true);
			break;
		case R.id.name_child_birthday:
		case R.id.name_birthday_time:
			showSelectDate();
			break;
		case R.id.name_sex_nan:
			setMateIsMale(true);
			break;
		case R.id.name_sex_nv:
			setMateIsMale(false);
			break;
		case R.id.name_complete:
			sendInfo();
			break;
		default:
			break;
		}
		// Runs after the switch for every click, so tab ids switch panels here while other ids are
		// ignored by setActivity.
		setActivity(id);
		super.onClickInFragment(id);
	}
	
	//
	//Data Select
	//
	private void showSelectDate() {
		// A new dialog is built on each tap; both birthday fields open the same picker.
		UserDateSelect usds = new UserDateSelect(getActivity(), R.layout.userinfo_date);
		usds.showSelectDialog();
		usds.setDateSelectClickListener(dateSelectClickListener);
	}
	
	/**
	 * Only the string form of the picked date is used; the solar and lunar callbacks are left
	 * empty.
	 */
	private UserDateSelect.DateSelectClickListener dateSelectClickListener =new UserDateSelect.DateSelectClickListener() {
		
		@Override
		public void setSolarDate(String year, String month, String day, String h, String m, String s) {
		}
		
		@Override
		public void setString(String bir) {
			mDateShow = Tools.getShowTime(bir);
			mBirthdayTime = Tools.getSolarBirthdayTime(bir);
			setBirthdayTime();
		}
		
		@Override
		public void setLunarDate(String year, String month, String day, String h, String m, String s) {
			
		}
	};
	
	/**
	 * Writes the picked date into the field of the current tab only, but the stored values apply
	 * to both flows.
	 */
	private void setBirthdayTime(){
		switch (_Type) {
		case NameInfoType_Child:
			((TextView)mAllView.findViewById(R.id.name_child_birthday)).setText(mDateShow);
			break;
		case NameInfoType_Resolve:
			((TextView)mAllView.findViewById(R.id.name_birthday_time)).setText(mDateShow);
		default:
			break;
		}
	}
	
	//------------------------------------------------------------
	// set Action
	//------------------------------------------------------------
	
	private void setChildIsMale(boolean isMale){
		if(isMale){
			_GenderChild = "M";
		}else{
			_GenderChild = "F";
		}
		ImageView girl = (ImageView) mAllView.findViewById(R.id.name_sex_girl);
		ImageView boy = (ImageView) mAllView.findViewById(R.id.name_sex_boy);
		if (isMale) {
			girl.setImageResource(R.drawable.name_nvbaobao_n);
			boy.setImageResource(R.drawable.name_nanbaobao_p);
		} else {
			girl.setImageResource(R.drawable.name_nvbaobao_p);
			boy.setImageResource(R.drawable.name_nanbaobao_n);
		}
	}
	
	/**
	 * Same pattern for the gender used when analysing an existing name.
	 */
	private void setMateIsMale(boolean isMale){
		if(isMale){
			_GenderMate = "M";
		}else{
			_GenderMate = "F";
		}
		
		ImageView girl = (ImageView) mAllView.findViewById(R.id.name_sex_nan);
		ImageView boy = (ImageView) mAllView.findViewById(R.id.name_sex_nv);
		if (isMale) {
			girl.setImageResource(R.drawable.name_nan_p);
			boy.setImageResource(R.drawable.name_nv_n);
		} else {
			girl.setImageResource(R.drawable.name_nan_n);
			boy.setImageResource(R.drawable.name_nv_p);
		}
	}
	
	/**
	 * Only sets the name type when activated; the click handler calls this together with
	 * setChildShuangAct so one option is pressed and the other released.
	 */
	private void setChildDanAct(boolean isAct){
		ImageView ivDan = (ImageView) mAllView.findViewById(R.id.name_dan);
		
		if(isAct){
			_NameTypeChild = "S";
		}
		
		if(isAct){
			ivDan.setImageResource(R.drawable.name_danming_p);
		}else{
			ivDan.setImageResource(R.drawable.name_danming_n);
		}
	}
	
	private void setChildShuangAct(boolean isAct){
		ImageView ivShuang = (ImageView) mAllView.findViewById(R.id.name_shuang);
		
		if(isAct){
			_NameTypeChild = "D";
		}
		
		if(isAct){
			ivShuang.setImageResource(R.drawable.name_suangming_p);
		}else{
			ivShuang.setImageResource(R.drawable.name_suangming_n);
		}
	}
	
	//------------------------------------------------------------
	// Send Info
	//------------------------------------------------------------
	private void sendInfo() {
		switch (_Type) {
		case NameInfoType_Child:
			sendChildInfo();
			break;
		case NameInfoType_Resolve:
			sendChargeInfo();
			break;
		default:
			break;
		}
	}
	
	private void sendChargeInfo(){
		if(_GenderMate == null){
			Toast.makeText(getActivity(), "请选择性别", Toast.LENGTH_LONG).show();
			return;
		}
		
		// Surname and given name must both be non-empty and pass the Chinese-character check
		// before the date is checked.
		_XingMate = getStringFromId(R.id.name_xing);
		if(_XingMate == null || _XingMate.length() == 0){
			Toast.makeText(getActivity(), "请输入姓氏", Toast.LENGTH_LONG).show();
			return;
		}
		if(!Tools.isChineseString(_XingMate)){
			Toast.makeText(getActivity(), "姓氏必须是汉字", Toast.LENGTH_LONG).show();
			return;
		}
		
		_MingMate = getStringFromId(R.id.name_ming);
		if(_MingMate == null || _MingMate.length() == 0){
			Toast.makeText(getActivity(), "请输入名字", Toast.LENGTH_LONG).show();
			return;
		}
		
		if(!Tools.isChineseString(_MingMate)){
			Toast.makeText(getActivity(), "名字必须是汉字", Toast.LENGTH_LONG).show();
			return;
		}
		
		if(mBirthdayTime == null){
			Toast.makeText(getActivity(), "请选择出生日期", Toast.LENGTH_LONG).show();
			return;
		}
		
		// The chosen gender decides the male flag passed to the chart calculation.
		loadBaZi(mBirthdayTime, _GenderMate.equals("M"));
	}
	
	private void sendChargeInfoToServer(){
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		// Surname and given name are joined with no separator into one name field.
		String name = _XingMate + _MingMate;
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("baZi", _BaZiMate));
		
		HttpHandler.httpPost("https://api.fortune.example//family/jieMing.action", params, handler, HANDLER_CODE_JieMing);
	}
	
	
	/**
	 * Checks surname, name type, gender and birthday in that order, showing a prompt for the first
	 * one missing.
	 */
	private void sendChildInfo(){
		_XingChild = getStringFromId(R.id.name_input);
		if(_XingChild == null || _XingChild.length() == 0){
			Toast.makeText(getActivity(), "请输入姓氏", Toast.LENGTH_LONG).show();
			return;
		}
		if (!Tools.isChineseString(_XingChild)) {
			Toast.makeText(getActivity(), "请输入汉字", Toast.LENGTH_LONG).show();
			return;
		}
		if(_NameTypeChild == null){
			Toast.makeText(getActivity(), "请选择单名还是双名", Toast.LENGTH_LONG).show();
			return;
		}
		if(_GenderChild == null){
			Toast.makeText(getActivity(), "请选择性别", Toast.LENGTH_LONG).show();
			return;
		}
		if(mBirthdayTime == null){
			Toast.makeText(getActivity(), "请选择出生日期", Toast.LENGTH_LONG).show();
			return;
		}
		loadBaZi(mBirthdayTime, _GenderChild.equals("M"));
	}
	
	private void sendChildInfoToServer(){
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		params.add(new BasicNameValuePair("gender", _GenderChild));
		params.add(new BasicNameValuePair("nameType", _NameTypeChild));
		params.add(new BasicNameValuePair("xing", _XingChild));
		params.add(new BasicNameValuePair("baZi", _BaZiChild));
		
		HttpHandler.httpPost("https://api.fortune.example//family/qiMing.action", params, handler, HANDLER_CODE_SendInfo);
	}
	
	//
	//Js Load BaZi;
	//
	private void loadBaZi(String bir, boolean ismale){
		
		saveSession(new Date());
		
		
		MainApplication.getInstance().showProgressDialog(getActivity());
		// The helper receives the negated flag, so it gets true for a female.
		String callBack_Info = Tools.getBirthdayInfoJS(bir, !ismale);
		// The helper output is embedded inside double quotes in the script call, so it must not
		// contain an unescaped double quote.
		final String callBack_com = "ZiWeiUtils.calcBaZi(\"" + callBack_Info + "\")";
		MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODe_Get_BaZi, callBack_com, jsInterface);
		
	}
	
	private void saveSession(Date aDate) {
		// The current date is turned into a comma-separated string by Solar and passed inside
		// single quotes; the callback ignores the result.
		final String callBack_com = "saveSession('" + new Solar(aDate).toSpitString(",") + "')";
		MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_Save_Temp_Session, callBack_com, new JSInterface() {
			
			@Override
			public void callback(int resultCode, String result) {
			}
		});
	}
	
	/**
	 * Closes the progress shown by loadBaZi, stores the chart for the current flow and starts that
	 * flow's HTTP request, which shows progress again. _Type is read when the script answers, so
	 * the branch follows the tab active at that moment.
	 */
	private JSInterface jsInterface = new JSInterface() {
		
		@Override
		public void callback(int resultCode, final String result) {
			MainApplication.getInstance().dissmissProgressDialog();
			switch (_Type) {
			case NameInfoType_Child:
				_BaZiChild = result;
				sendChildInfoToServer();
				break;
			case NameInfoType_Resolve:
				_BaZiMate = result;
				sendChargeInfoToServer();
				break;
			default:
				break;
			}
		}
	};
	
	//
	// Set Result
	//
	private void setNamesList(String result){
		HttpResult r = new HttpResult(result);
		if(r.isOK){
			// _GenderChild is non-null here because sendChildInfo refused to proceed without it.
			mPersonName = new PersonName(_XingChild, _BaZiChild, _GenderChild.equals("M"), _NameTypeChild);
			
			mPersonName.initOtherInfo(r.JsonBody);
			mPersonName.initNames(r.JsonBody.optJSONArray("names"));
			mPersonName.initBirthday(mBirthdayTime);
			nameInfoListener.createName(mPersonName);
		}else{
			ErrorCode.ShowErrorToast(r.aResultCode);
		}
	}
	
	/**
	 * On success wraps the reply's "sanCaiWuGe" object in a NameItem, adds the chart from "baZi"
	 * to a PersonName built from the entered name, and passes both to the listener.
	 */
	private void setJieMing(String result){
		HttpResult r = new HttpResult(result);
		if(r.isOK){
			mPersonName = new PersonName(_XingMate, _BaZiMate, _MingMate, _GenderMate.equals("M"));
			NameItem ni = new NameItem(r.JsonBody.optJSONObject("sanCaiWuGe"), r.JsonBody.optJSONObject("sanCaiWuGe"));
			mPersonName.initBaZi(r.JsonBody.optJSONObject("baZi"), _GenderMate.equals("M"));
			mPersonName.addNameAndClean(ni);
			mPersonName.initBirthday(mBirthdayTime);
			nameInfoListener.resolveName(mPersonName, ni);
		}else{
			ErrorCode.ShowErrorToast(r.aResultCode);
		}
	}

	/**
	 * Closes the progress dialog before dispatching, so it is cleared on both success and error
	 * replies.
	 */
	@Override
	protected void setMessage(Message msg) {
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_SendInfo:
			setNamesList( msg.obj.toString());
			break;
		case HANDLER_CODE_JieMing:
			setJieMing( msg.obj.toString());
			break;
		default:
			break;
		}
	}
}
