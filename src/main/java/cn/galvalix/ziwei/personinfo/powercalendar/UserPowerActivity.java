/*
 * Loads a person's profile from the server and hands it to the embedded MateTwoFragment. onCreate
 * finds the fragment, reads the id and type extras and posts a request. The reply returns as a
 * handler message with HANDLER_CODE_Info. On success the profile is sent to the JavaScript engine
 * before setFamily issues the fragment's own queries; on failure the screen closes.
 */
package cn.galvalix.ziwei.personinfo.powercalendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.personinfo.UserInfoData;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 处理 爱情合盘能量的 页面
 */
public class UserPowerActivity extends BaseActivity {
	private static final int HANDLER_CODE_Info = 101;  //返回用户信息

	public static final String UserPowerType = "UserPowerType";// int
	public static final String UserPowerType_Id = "UserPowerType_Id";// String 用户id

	//必须传递的参数
	public static final int UserPowerType_Firend = 1;// int  朋友 1 InApp
	public static final int UserPowerType_Mate = 2;// int 爱人 2 Local

	private UserInfoData data;
	
	//合盘 fragment
	private MateTwoFragment fMate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_user_power);
		
		initView();
		initData();
	}

	private void initView() {
		fMate = (MateTwoFragment) getFragment(R.id.fragment_mate);
	}

	private void initData() {
		Intent intent = getIntent();
		if(intent!=null){
			String id = intent.getStringExtra(UserPowerType_Id);
			int type = intent.getIntExtra(UserPowerType, 0);
			loadInfo(id, type);
		}
	}

	/**
	 * 加载合盘能量的 数据
	 */
	private void loadInfo(String uid,int UserPowerType_Type) {
		MainApplication.getInstance().showProgressDialog(this);

		List<BasicNameValuePair> params = HttpHandler.getDefultParams();

		String url = "";
		switch (UserPowerType_Type) {
		case UserPowerType_Firend:
			params.add(new BasicNameValuePair("type", "INAPP"));
			url = "https://api.calendar.example//user/getPersonalInfo";
			break;
		default:
			params.add(new BasicNameValuePair("type", "LOCAL"));
			url = "https://api.calendar.example//user/getPersonalInfo";
			break;
		}
		// The id extra is passed on unchanged, null included.
		params.add(new BasicNameValuePair("identifier", uid));
		HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Info);
	}
	
	/**
	 * 获取到用户信息
	 * 实时更新 data 数据
	 */
	private void setUserInf(String result) {
		HttpResult mhr = new HttpResult(result);
		if (mhr.isOK){
			data = new UserInfoData(mhr.JsonBody);
			MateDate.initData("");

			// 调用js 更新 基础数据
			MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_Save_Mate_Info, data.getMateBasicInfoJS(), null);
			fMate.setFamily(data);
		}else {
			// 获取数据失败
			onBackPressed();
		}
	}
	
	@Override
	protected void setMessage(Message msg) {
		// Only the profile reply is handled here, and every message still reaches the base handler
		// afterwards.
		if (msg.what == HANDLER_CODE_Info) {
			setUserInf(msg.obj.toString());
		}
		super.setMessage(msg);
	}
}
