/*
 * Runs a profile screen where the user enters a name, picks a sex and a solar or lunar birthday
 * with an hour, and may pick an avatar, then saves the profile to the server. Each sex or birthday
 * choice calls reloadBaZi, which runs two JavaScript functions through MainApplication; the second
 * one's callback fills mRiZhu and mMingGong, and the OK button will not save until both are set.
 * Saving first uploads the temporary avatar file when one exists, then posts all fields with the
 * returned shortUrl, or with an empty string when there is no new avatar. Both server replies come
 * back through setMessage, keyed by the two handler codes. The isSolar flag is shared state, set
 * by the date dialogs and read by reloadBaZi, getSolarBirthday and onActivityResult.
 */
package cn.galvalix.ziwei.userinfo.edit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.dingpan.DingPanActivity;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.login.LoginActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.HttpTools;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户基本相信修改界面
 */
@SuppressLint("NewApi")
public class UserInfoEditMineActivity extends BaseActivity {

	/**
	 * Handler code for the avatar upload reply; setMessage turns a successful reply into a
	 * sendUserInfo call carrying the uploaded image's shortUrl.
	 */
	private static final int HANDLER_Code_Upload_USERPIC = 4;

	/**
	 * Handler code for the save reply; setMessage passes its text to saveBaseInfo.
	 */
	private static final int HANDLE_CODE_SaveBaseIng_Msg = 14;

	private static final String TAG = "UserInfoEditActivity";

	/**
	 * Sent as both birthPlace and livePlace, since this screen collects neither.
	 */
	private static final String UnknowPlace = "未知-未知-未知";
	
	private TextView mBackToLogin = null;
	private ImageView mGetAndSetPhoto = null;
	private TextView mSex = null;
	private TextView mBathday = null;
	private ImageButton mSure = null;
	private EditText mName = null;

	private String name = null;
	private String mSexText = null;
	private String mSolarDate = null;
	private String mLunarDate = null;
	private String mRiZhu = null;
	/**
	 * Filled only by the JS_CODE_Get_RiZhu callback, so both stay null until reloadBaZi has run
	 * with a sex and a birthday set.
	 */
	private String mMingGong = null;

	//是否已经提示过选择生日
	private boolean isShowOnlyOne = false;

	private View.OnClickListener mButtonOkListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Checks run in order: name, then sex, then birthday, and the first empty one stops
			// with a toast. The trimmed name and sex are kept in fields because sendUserInfo reads
			// them later, possibly after an upload round trip.
			name = mName.getText().toString().trim();
			if (name.length() < 1) {
				Toast.makeText(UserInfoEditMineActivity.this, "请输入用户名", Toast.LENGTH_LONG).show();
				return;
			}

			mSexText = mSex.getText().toString().trim();
			if (mSexText.length() <= 0) {
				Toast.makeText(UserInfoEditMineActivity.this, "请输入性别", Toast.LENGTH_LONG).show();
				return;
			}

			String mBatdayText = mBathday.getText().toString().trim();
			if (mBatdayText.length() < 1) {
				Toast.makeText(UserInfoEditMineActivity.this, "请输入生日", Toast.LENGTH_LONG).show();
				return;
			}
			
			//当数据加载不完整的时候提示
			if(mRiZhu != null && mMingGong != null && !mRiZhu.equalsIgnoreCase("null") && !mMingGong.equalsIgnoreCase("null")) {
				resetUserHead();
			} else {
				// Reached when the JavaScript values are missing or came back as the literal text
				// "null", for example if the user never picked a sex or a birthday.
				UITools.showToast("无法加载用户参数，请退出app后重新启动");
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_layout);

		initView();
	}

	/**
	 * The name field gets no listener and is only read on OK; the OK button uses its own listener,
	 * and the other four views share mClickListener.
	 */
	private void initView() {

		mBackToLogin = (TextView) findViewById(R.id.userinfo_back_to_login);
		mBackToLogin.setOnClickListener(mClickListener);

		mGetAndSetPhoto = (ImageView) findViewById(R.id.userinfo_photo);
		mGetAndSetPhoto.setOnClickListener(mClickListener);

		mSex = (TextView) findViewById(R.id.userinfo_sex);
		mSex.setOnClickListener(mClickListener);

		mBathday = (TextView) findViewById(R.id.userinfo_bath_day);
		mBathday.setOnClickListener(mClickListener);

		mName = (EditText) findViewById(R.id.userinfo_input_name);
		mSure = (ImageButton) findViewById(R.id.userinfo_ok);
		mSure.setOnClickListener(mButtonOkListener);

	}

	/**
	 * 重新设置用户的头像
	 */
	private void resetUserHead() {

		//是否有新的头像要覆盖原先的头像
		if (AppData.getInstance().getTempUserIconFile() == null) {
			// No new avatar was picked, so the profile is saved at once with an empty avatarUrl.
			sendUserInfo("");
		} else {

			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", UserInfo.getInstance().getPkId());
			// The upload reply arrives in setMessage under HANDLER_Code_Upload_USERPIC, and the
			// profile is posted only if that reply reports success.
			HttpHandler.httpFile("https://upload.example/comm/uploadImage", handler, AppData.getInstance().getTempUserIconFile(), HANDLER_Code_Upload_USERPIC, params);
		}
	}

	/**
	 * 发送用户参数给服务器
	 * @param url
     */
	private void sendUserInfo(String url) {
		// Must run first: it fills mSolarDate and mLunarDate, which the values array below reads.
		getSolarBirthday();
		Map arg = new HashMap();
		// Keys and values are paired by index and passed to HttpPost as two parallel arrays, so an
		// entry added to one needs a matching entry at the same position in the other.
		String[] args = {
				"accountId", "riZhu", "mingGong",
				"name", "gender", "birthPlace",
				"livePlace", "birthday", "lunarBirthday",
				"c", "a", "avatarUrl"
		};

		String[] values = {
				UserInfo.getInstance().getAcountId(), mRiZhu, mMingGong,
				name, mSexText, UnknowPlace,
				UnknowPlace, mSolarDate, mLunarDate,
				"user", "saveUserBasicInfo",url
		};
		for (int i = 0; i < args.length; i++) {
			arg.put(args[i], values[i]);
		}
		AppData.getInstance().getTempUserIconFile();

		MainApplication.getInstance().showProgressDialog(UserInfoEditMineActivity.this);
		// The server's reply text comes back through setMessage under HANDLE_CODE_SaveBaseIng_Msg.
		HttpTools.getInstance().HttpPost(args, values, handler, HANDLE_CODE_SaveBaseIng_Msg);
	}

	/** 设置阴阳历的生日数据 */
	private void getSolarBirthday() {
		// The calendar prefix written by the date listeners is removed before splitting on "-".
		// The code needs year, month and day in the first three parts and the hour in the last
		// part; for a text like "阳历1990-05-12-子时" this gives 1990, 05, 12 and "子时".
		String date = mBathday.getText().toString().trim().replace("阴历", "").replace("阳历", "");
		String[] dates = date.split("-");

		Solar solar = null;
		LunarCalendar lunar = null;

		// isSolar decides which calendar the typed date is in, so the other calendar is computed
		// from it.
		if (isSolar) {
			// 如果用户选择的是阳历，此时要通过数学算法计算出是农历什么时候
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date selectDate = format.parse(dates[0] + "-" + dates[1] + "-"
						+ dates[2]);
				solar = new Solar(selectDate);
				lunar = new LunarCalendar(selectDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else { // 如果用户选择的是农历那就是农历了
			// The lunar date is built from its three parts, and the solar date is derived from the
			// lunar one's Date.
			lunar = new LunarCalendar(dates[0], dates[1], dates[2]);
			solar = new Solar(lunar.getDate());
		}

		// The solar string ends with the clock time Tools derives from the hour part, while the
		// lunar string keeps the hour name with "时" removed, so "子时" becomes "子".
		mSolarDate = solar.toFormatHttp() + "-"
				+ Tools.getTimeByShiChen(dates[dates.length - 1]);
		mLunarDate = lunar.toFormatHttp() + "-"
				+ dates[dates.length - 1].replace("时", "");
		TLog.e(TAG, "Solar : " + mSolarDate + " , " + mLunarDate);

	}

	@Override
	protected void setMessage(Message msg) {
		// The progress dialog is closed for every message before dispatch, whichever request
		// produced it.
		MainApplication.getInstance().dissmissProgressDialog();

		switch (msg.what) {
			case HANDLE_CODE_SaveBaseIng_Msg: {
				String restMsg = msg.obj.toString();
				saveBaseInfo(restMsg);
				break;
			}
			case HANDLER_Code_Upload_USERPIC:
				// Only the first element of the reply's JSON array is read for shortUrl; on a
				// failed reply nothing further is sent.
				HttpNewArrayResult httpNewArrayResult = new HttpNewArrayResult(msg.obj.toString());
				if (httpNewArrayResult.isOK) {
					String url = httpNewArrayResult.JsonBody.optJSONObject(0).optString("shortUrl");
					sendUserInfo(url);
				}
				break;
		}

	}

	private void saveBaseInfo(String restMsg) {
		// Only the exact text "1" counts as success; null or any other reply shows the failure
		// toast.
		if (restMsg != null && restMsg.equals("1")) {
			UITools.showToast("完善用户基本信息成功");
			// The temporary icon is promoted to the user icon, then LoginTool fetches the user
			// info and logs in again with the saved data.
			UserInfo.getInstance().tempIconToUserIcon();
			LoginTool loginTool = new LoginTool(UserInfoEditMineActivity.this);
			loginTool.getUserInfoAndLogin();
		} else {
			UITools.showToast("完善用户信息失败，请重新完善！");
		}
	}

	/** 当前Activity，获取相册图片回调 */
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode,
				List<PhotoInfo> resultList) {
			// Only the first returned photo is used, even if the gallery returns several.
			if (resultList != null && resultList.size() > 0) {

				PhotoInfo photoInfo = resultList.get(0);
				ImageLoader.getInstance().displayImage(
						"file://" + photoInfo.getPhotoPath(),
						mGetAndSetPhoto,
						MainApplication.getInstance().optionsRoundPic,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {

							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap map) {
								// The decoded bitmap is kept so onDestroy can recycle it, and it
								// is written to the temporary icon file that resetUserHead checks
								// to decide whether to upload.
								headMap = map;
								AppData.getInstance().saveTempUserIcon(headMap);//保存当前头像到临时文件夹
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {

							}
						});
			} else {
				Toast.makeText(UserInfoEditMineActivity.this, "获取图片失败",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(UserInfoEditMineActivity.this, "获取图片失败",
					Toast.LENGTH_LONG).show();
		}

	};

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A sex tap goes through selectDateLisenter, which opens the sex chooser; a photo tap
			// goes through the permission check before the gallery opens.
			switch (v.getId()) {
			/** 返回到登入界面 */
			case R.id.userinfo_back_to_login: {// 返回到登入界面
				backToLoginActivity();
				break;
			}
			/** 获取相册图片 */
			case R.id.userinfo_photo: {// 获取相册图片
				checkPermission();
				break;
			}
			/** 选取性别 */
			case R.id.userinfo_sex: {  //点击性别，弹出性别选择对话框
				selectDateLisenter();
				break;
			}
			/** 选取生日 */
			case R.id.userinfo_bath_day: {// 选取生日
				selectBirthday();
				break;
			}
			}

		}

	};

	private void backToLoginActivity() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	private void selectBirthday() {
		// The tips dialog appears on the first birthday or sex tap, and this flag is shared by
		// both. It is set only inside the confirm callback, so dismissing the tips without
		// confirming shows them again on the next tap.
		if(!isShowOnlyOne) {
			DialogView dialogView = DialogView.createSureDialog(UserInfoEditMineActivity.this,getResources().getString(R.string.login_register_bathday_tips));
			dialogView.setSureListener(new DialogView.SureListener() {
				@Override
				public void sureClick() {
					selectDate();
					isShowOnlyOne = true;
				}
			});
			dialogView.show();

		} else {
			selectDate();
		}
	}

	private void selectDateLisenter() {
		if(!isShowOnlyOne) {
			DialogView dialogView = DialogView.createSureDialog(UserInfoEditMineActivity.this,getResources().getString(R.string.login_register_bathday_tips));
			dialogView.setSureListener(new DialogView.SureListener() {
				@Override
				public void sureClick() {
					showChocseSex();
					isShowOnlyOne = true;
				}
			});
			dialogView.show();
		} else {

			showChocseSex();

		}
	}

	/** 弹出生日选择对话框 */
	private void selectDate() {
		// dingPanListener handles the path for a user who does not know the birth time, and
		// dateListener handles a directly chosen date; both go to the same UserDateSelect.
		UserDateSelect select = new UserDateSelect(this, R.layout.userinfo_date);
		select.setUnknowTime(dingPanListener);
		select.showSelectDialog();
		select.setDateSelectClickListener(dateListener);
	}

	/** 是否点击了阳历 */
	private boolean isSolar = false;
	/**
	 * 选择生日事件监听器,生成生日不清楚的选择对话框
	 */
	private UserDateSelect.DingPanListener dingPanListener = new UserDateSelect.DingPanListener() {
		@Override
		public void setDingPanTime(int unknown, String date, String time, String shiChen) { //不清楚生日时去定盘
			// A value of 1 marks the date as solar and any other value as lunar. Only 1 and 2 add
			// a birthday extra; 2 sends it as lunarBirthday and 1 as BIRTHDAY.
			if(unknown == 1)
				isSolar = true;
			else
				isSolar = false;
			String sex = mSex.getText().toString().trim();
			// DingPanActivity is given GENDER, so a sex must be chosen first. Request code 101 is
			// matched in onActivityResult together with result code 102.
			if(sex.length() > 0) {
				Intent dingpanIntent = new Intent(UserInfoEditMineActivity.this, DingPanActivity.class);
				dingpanIntent.putExtra("ACCOUNT_ID", UserInfo.getInstance().getAcountId());
				dingpanIntent.putExtra("GENDER", sex);
				// 按阴历或阳历保存生日
				if (unknown == 2) {
					dingpanIntent.putExtra("lunarBirthday", date + "-" + time + "-" + shiChen);
				} else if(unknown == 1) {
					dingpanIntent.putExtra("BIRTHDAY", date + "-" + time + "-" + shiChen);
				}
				startActivityForResult(dingpanIntent, 101); //为了带回到保存界面
			} else {
				UITools.showToast("选择性别后才可以定盘");
			}
		}
	};

	/**
	 * 选择生日事件监听器
	 */
	private UserDateSelect.DateSelectClickListener dateListener = new UserDateSelect.DateSelectClickListener() { //选中生日，生成生日选择对话框

		@Override
		public void setString(String resultString) {}

		@Override
		public void setLunarDate(String year, String month, String day,
								 String shiChen, String allDate, String startLunarDate) {
			// isSolar is kept in step with the "阴历" prefix written below, so getSolarBirthday and
			// reloadBaZi read the date in the right calendar.
			isSolar = false;
			mBathday.setText("阴历" + allDate);
			reloadBaZi();
		}

		@Override
		public void setSolarDate(String year, String month, String day,
								 String shiChen, String allDate, String startSolarDate) {
			// Same as the lunar case, but marks the date as solar with the "阳历" prefix.
			isSolar = true;
			mBathday.setText("阳历" + allDate);
			reloadBaZi();
		}
	};

	/** 显示选择性别 */
	private void showChocseSex() { //点击性别，弹出性别选择对话框
		// The sure callback sets male and the cancel callback sets female; both clear the field's
		// compound drawables and recompute the BaZi values.
		DialogView dialogView = DialogView.createSureAndCancelDialog(UserInfoEditMineActivity.this, R.string.userinfo_sex_text, R.string.com_female, R.string.com_male);
		dialogView.setSureListener(new DialogView.SureListener() {

			@Override
			public void sureClick() {
				mSex.setText(R.string.userinfo_sex_male);
				mSex.setCompoundDrawables(null, null, null, null);
				reloadBaZi();
			}
		});
		dialogView.setCancelListener(new DialogView.CancelListener() {
			@Override
			public void CancelClick() {
				mSex.setText(R.string.userinfo_sex_female);
				mSex.setCompoundDrawables(null, null, null, null);
				reloadBaZi();
			}
		});
		dialogView.show();
	}

	//不知道生日的定盘回来后重新定盘
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result 102 from the request 101 started in dingPanListener is handled. The TIME
		// extra replaces the whole birthday text, prefixed by the isSolar value set before
		// leaving.
		if(requestCode == 101 && resultCode == 102) {
			String shiChen = data.getStringExtra("TIME");
			mBathday.setText((isSolar ? "阳历" : "阴历") + shiChen);
			DialogView dialogView = DialogView.createSureDialog(UserInfoEditMineActivity.this, "您选择的时间为\n" + mBathday.getText().toString());
			dialogView.show();
			reloadBaZi();
		}
	}

	/** 返回阳历的生日数据格式 */
	private String getSolarDate(String date) {
		// Builds the JavaScript call text saveUserInfo("{...}") with single-quoted keys, a fixed
		// name of 'abc' and "年" removed from the date. It differs from getLunarDate only in
		// isLunarDate being false.
		StringBuffer buffer = new StringBuffer();
		buffer.append("saveUserInfo(\"{'sysFont':'0', ");
		buffer.append("'name' : 'abc',");
		buffer.append("'gender' : '" + mSex.getText().toString().trim() + "', ");
		buffer.append("'birthday' : '" + date.replace("年", "") + "', ");
		buffer.append("'isLunarDate' : false ");
		buffer.append("}\")");
		return buffer.toString();
	}

	/** 返回阴历的生日数据格式 */
	private String getLunarDate(String date) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("saveUserInfo(\"{'sysFont':'0', ");
		buffer.append("'name' : 'abc',");
		buffer.append("\'gender\' : \'" + mSex.getText().toString().trim()
				+ "\', ");
		buffer.append("'birthday' : '" + date.replace("年", "") + "', ");
		buffer.append("'isLunarDate' : true ");
		buffer.append("}\")");
		return buffer.toString();
	}

	/** 没次选择生日或者性别都要来重排词用户的八字 */
	private void reloadBaZi() {

		String date = mBathday.getText().toString().trim()
				.replace("阴历", "").replace("阳历", "");

		// Both a sex and a birthday are required; otherwise no script runs and mRiZhu and
		// mMingGong keep their earlier values.
		if (mSex.getText().toString().trim().length() > 0 && date.length() > 0) {
			String str = "";
			if (isSolar) {
				str = getSolarDate(date);
			} else {
				str = getLunarDate(date);
			}

			//刷新八字日柱
			MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_SaveUserInfo, str, mJSDataCallbackBackListener);
			//加载日柱、命宫参数，刷新我的界面上方的背景信息
			MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_Get_RiZhu, "getRiZhuAndMingGongInfo()", mJSDataCallbackBackListener);
		}

	}

	private JSInterface mJSDataCallbackBackListener = new JSInterface() {
		@Override
		public void callback(int code, String data) {
			switch (code) {
			case JSCallBackCode.JS_CODE_SaveUserInfo: //刷新八字日柱
				break;
			case JSCallBackCode.JS_CODE_Get_RiZhu: {
				// 获取我的命宫日柱
				TLog.e(TAG, "JS : " + data);
				JSONObject json;
				try {
					json = new JSONObject(data);
					// Missing keys become empty strings, and spaces are removed from mingGong. A
					// JSON parse error leaves the earlier values in place.
					mRiZhu = json.optString("riZhu", "");
					mMingGong = json.optString("mingGong", "").replace(" ", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}

			}
		}
	};

	/**
	 * Request code that onRequestPermissionsResult matches to tell this storage request apart.
	 */
	private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

	/**
	 * 权限检测
	 */
	private void checkPermission() {
		// 权限检查
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// On API 23 and later the storage permission is checked. The rationale toast is only
			// extra text, and the request is sent either way.
			if (ActivityCompat.checkSelfPermission(getActivity(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(
						getActivity(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

					// 此处进行提示
					UITools.showToast(getResources().getString(
							R.string.tip_permission_write_external_storage));
				}
				requestPermissions(new String[] {
								Manifest.permission.WRITE_EXTERNAL_STORAGE },
						Permissions_WRITE_EXTERNAL_STORAGE);

			} else {// 权限已经被允许, 打开相册
				getNewSelecPicture();
			}
		} else {// Android api版本23以下的系统不需要权限检测
			getNewSelecPicture();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The gallery opens only if every returned result is granted. An empty result array, as
		// when the request is interrupted, does nothing.
		if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
			try {
				if (grantResults.length > 0) {
					List<String> failed = new ArrayList<String>();
					for (int i = 0; i < grantResults.length; i++) {
						int grantResult = grantResults[i];
						String permission = permissions[i];
						if (grantResult != PackageManager.PERMISSION_GRANTED) {
							failed.add(permission);
						}
					}
					if (failed.isEmpty()) {// 如果没有失败权限的情况下，才进入
						getNewSelecPicture();
					} else {// 失败权限的acton
						UITools.showToast(getResources()
								.getString(
										R.string.denied_permission_write_external_storage));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 获取相册图片 */
	private void getNewSelecPicture() {
		ImageSelector imageSelector = new ImageSelector();
		imageSelector.initConfigSelcetHead(UserInfoEditMineActivity.this);

		// Opens the gallery for a single image with the head-picture config; its result goes to
		// mOnHanlderResultCallback.
		GalleryFinal.openGallerySingle(
				1001,
				imageSelector.getFunctionConfig(), mOnHanlderResultCallback);
	}

	private Bitmap headMap;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The avatar bitmap is recycled here only if it was loaded and is not already recycled.
		if (headMap != null && !headMap.isRecycled()) {
			headMap.recycle();
		}
	}
}
