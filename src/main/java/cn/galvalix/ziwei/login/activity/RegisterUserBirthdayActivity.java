/*
 * Collects a new user's birth date and hour, works out its solar and lunar forms, and posts them
 * with riZhu, mingGong and the nickname and sex from the starting intent as the user's basic info.
 * A pick from UserDateSelect, or a time returned by DingPanActivity, is stored in selectTime.
 * reloadBaZi then runs JS functions whose callback stores mRiZhu and mMingGong. showDialog shows
 * the pick in a confirmation dialog; confirming it, or tapping Next, calls sendUserInfo, which
 * rebuilds mSolarDate and mLunarDate from selectTime and posts through HttpTools. setMessage
 * passes the reply to saveBaseInfo, which on success finishes registration and logs in.
 */
package cn.galvalix.ziwei.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.dingpan.DingPanActivity;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.login.DeviceTools;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.main.dialog.SureBirthdayDialog;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.UserDateSelect;
import cn.galvalix.ziwei.util.HttpTools;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.bigkoo.pickerviews.utils.LunarCalendars;
import com.necer.entity.Lunar;
import com.necer.utils.LunarUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户完善信息:生日设置
 *
 */
public class RegisterUserBirthdayActivity extends BaseActivity {

	/**
	 * Sent as both birthPlace and livePlace, since this screen never asks for places.
	 */
	private static final String UnknowPlace = "未知-未知-未知";
	private Button btnNext;
	private TextView tvBirthday;
	private String nickName;
	private boolean mSex;
	private TextView tv_back;
	private final String TAG = "RegisterUserBirthdayActivity";
	/**
	 * Becomes true once a date has been picked, either from the date listener or from a
	 * DingPanActivity result of 102; Next does nothing while it is false.
	 */
	private boolean isClick = false;
	/**
	 * Lets selectBirthday show the tips dialog only until it has been confirmed once.
	 */
	private boolean isShowOnlyOne = false;
	/**
	 * Display text for the confirmation dialog, filled by getSolarBirthday(String); it is not sent
	 * to the server.
	 */
	private String dialogSolarDate;
	/**
	 * Request values rebuilt from selectTime by getSolarBirthday() on each send.
	 */
	private String mSolarDate = null;
	private String mLunarDate = null;
	/**
	 * Filled by the JS callback; sending is refused while either one is null or the text "null".
	 */
	private String mRiZhu = null;
	private String mMingGong = null;
	/**
	 * Guards against repeat submissions. It is cleared before each send, and on this screen it is
	 * set back to true when saveBaseInfo gets a failed result or riZhu/mingGong have not arrived.
	 */
	boolean isNextClick = true;
	
	/**
	 * The what-code sendUserInfo passes to HttpPost, so that setMessage routes the reply to
	 * saveBaseInfo.
	 */
	private final int HANDLE_CODE_SaveBaseIng_Msg = 14;
	private String dialogLunarDate;
	/**
	 * True for a solar pick. It picks the parse path in both getSolarBirthday overloads, the
	 * isLunar value ("0" solar, "1" lunar) and the JS function text.
	 */
	private boolean isSolar = false;
	private SureBirthdayDialog sureBirthdayDialog;
	private LoginTool loginTool;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_user_birthday);
		initView();
		initListener();
	}

	
	private void initView() {
		loginTool = new LoginTool(this);
		// The starting intent must carry extras holding nickName and sex, because data is read
		// with no null check.
		Bundle data = getIntent().getExtras();
		nickName = data.getString("nickName");
		mSex = data.getBoolean("sex");
		btnNext = (Button) findViewById(R.id.btn_register_birthday);
		tvBirthday= (TextView) findViewById(R.id.tv_register_birthday);
		tv_back= (TextView) findViewById(R.id.tv_back);
		
	}
	
	@Override
	public void onBackPressed() {
		// Back takes the same route as the back text view instead of a plain finish.
		goKingReportHtml();
		
	}


	private void goKingReportHtml() {
		// Three outcomes: the Huawei flag just closes the screen; otherwise a visit that came from
		// the website logs in through LoginTool, and any other visit opens KingReportHtmlActivity.
		if (AppData.isHuaWeiPlay()) {
			finish();
		} else {
			if (AppData.isFromHtml()) {// 来自网站
				loginTool.loginAccount("352432");
			} else {
				KingReportHtmlActivity.toKingReportHtml(getActivity());
			}
		}
	}


	private void initListener() {
		tv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goKingReportHtml();
			}
		});
		
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both gates must pass: no send may be in flight, and a date must have been
				// picked.
				if (!isNextClick) {
					return;
				}
				if (!isClick) {
					return;
				}
				// Cleared before the parameter check; a missing riZhu/mingGong sets it back, so a
				// later tap can send once they have arrived.
				isNextClick = false;
				if (mRiZhu == null || mMingGong == null || mRiZhu.equalsIgnoreCase("null")
						|| mMingGong.equalsIgnoreCase("null")) {
					isNextClick = true;
					UITools.showToast("无法加载用户参数，请退出app后重新启动");
					return;
				}
				// A fixed avatar path is sent as avatarUrl.
				sendUserInfo("group1/M00/00/05/i4FCnVtX6ECASj_iAACbbVtQJLY861_big.png");
			}
		});
		tvBirthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDate();
			}
		});
	}
	
	/**
	 * 发送用户信息
	 */
	private void sendUserInfo(String avatarUrl) {
		// Rebuilds mSolarDate and mLunarDate from the current selectTime, so the request matches
		// the latest pick.
		getSolarBirthday();
		String gender="女";
		if (mSex) {
			gender="男";
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("accountId", UserInfo.getInstance().getAcountId());
		map.put("riZhu", mRiZhu);
		Log.i("idfa--->", DeviceTools.getAndroidId(getActivity()));
		String idfa = DeviceTools.getAndroidId(this);
		map.put("idfa",idfa);
		map.put("mingGong", mMingGong);
		map.put("name", nickName);
		map.put("gender", gender);
		map.put("birthPlace", UnknowPlace);
		map.put("livePlace", UnknowPlace);
		map.put("birthday", mSolarDate);
		map.put("lunarBirthday", mLunarDate);
		map.put("c", "user");
		map.put("a", "saveUserBasicInfo");
		map.put("avatarUrl",avatarUrl );
		map.put("isLunar", isSolar?"0":"1");
		AppData.getInstance().getTempUserIconFile();
		// keys and value are parallel arrays: each index in one names the entry at the same index
		// in the other, so both must be edited together; for example, index 11 pairs "isLunar"
		// with isl.
		String[] keys = new String[] { "accountId", "riZhu", "idfa", "mingGong", "name", "gender", "birthPlace",
				"livePlace", "birthday", "lunarBirthday","avatarUrl","isLunar", "c", "a" };
		String isl = "1";//阴历
		if (isSolar) {
			isl = "0";//阳历
		}
		String[] value = new String[] { UserInfo.getInstance().getAcountId(), mRiZhu,idfa, mMingGong, nickName, gender, UnknowPlace,
				UnknowPlace, mSolarDate, mLunarDate, avatarUrl, isl, "user", "saveUserBasicInfo"};
		// The progress dialog is dismissed in setMessage when the handler message comes back.
		MainApplication.getInstance().showProgressDialog(this);
		HttpTools.getInstance().HttpPost(keys, value, handler, HANDLE_CODE_SaveBaseIng_Msg);
	}
	
	/**
	 * 取得阳历和阴历时间
	 */
	private void getSolarBirthday() {
		Solar solar = null;
		LunarCalendar mLunarCalendar = null;
		Lunar lunar=null;
		// selectTime holds a calendar prefix, then the date and hour joined by dashes; for
		// example, "阴历1990-5-12-早子" splits into ["1990","5","12","早子"]. The first three parts are
		// the date and the last part is the hour.
		String[] split = selectTime.replace("阴历", "").replace("阳历", "").split("-");
		if (isSolar) {
			// Solar pick: the date is parsed as a Gregorian date, and LunarUtil supplies its lunar
			// year, month and day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date;
			try {
				date = sdf.parse(split[0] + "-" + split[1] + "-" + split[2]);
				lunar = LunarUtil.getLunar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
				solar = new Solar(date);
//				阴历
				mLunarCalendar = new LunarCalendar(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			// Lunar pick: the three lunar parts build a LunarCalendar, and its getDate() gives the
			// solar date.
			mLunarCalendar = new LunarCalendar(split[0], split[1], split[2]);
			solar = new Solar(mLunarCalendar.getDate());
			
		}
		// The hour goes through Tools.getTimeByShiChen for the solar string but stays as text in
		// the lunar string.
		mSolarDate = solar.toFormatHttp() + "-" + Tools.getTimeByShiChen(split[split.length - 1]);
		if (isSolar) {
			// Removes "时" from the hour part; with the example above, 早子 stays unchanged.
			mLunarDate = lunar.lunarYear + "-" + lunar.lunarMonthStr + "-" + lunar.lunarDayStr+"-"+split[split.length - 1].replace("时", "");
		} else {
			mLunarDate = mLunarCalendar.toFormatHttp() + "-" + split[split.length - 1].replace("时", "");
		}
		TLog.e(TAG, "Solar : " + mSolarDate+" , "+mLunarDate);
	}
	
	/**
	 * 计算确认框中显示的阳历和阴历时间
	 */
	private void getSolarBirthday(String time) {
		// Same parsing as getSolarBirthday(), but it fills dialogSolarDate and dialogLunarDate.
		// For a lunar pick it takes the solar date from LunarCalendars.lunarToSolar, read as
		// [year, month, day].
		LunarCalendar mLunarCalendar = null;
		int[] maxHouLuWutian = null;
		time = time.replace("阴历", "").replace("阳历", "");
		String[] timeSplit = time.split("-");
		
		Solar solar = null;//阳历时间
		Lunar lunar = null;//阴历时间
		if (isSolar) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date;
			try {
				date = sdf.parse(timeSplit[0] + "-" + timeSplit[1] + "-" + timeSplit[2]);
				solar = new Solar(date);
				lunar = LunarUtil.getLunar(Integer.valueOf(timeSplit[0]), Integer.valueOf(timeSplit[1]), Integer.valueOf(timeSplit[2]));
//				阴历
				mLunarCalendar = new LunarCalendar(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			mLunarCalendar = new LunarCalendar(timeSplit[0], timeSplit[1], timeSplit[2]);
			solar = new Solar(mLunarCalendar.getDate());
			int lunarYear = mLunarCalendar.getYear();
			int month = mLunarCalendar.getMonth();
			int day = mLunarCalendar.getDay();
			// 判断该年是否有闰月
			if (LunarCalendars.leapMonth(lunarYear) == 0) {
				maxHouLuWutian = LunarCalendars.lunarToSolar(lunarYear,month, day, false);
			} else {
				if (mLunarCalendar.isLeap()) {
					maxHouLuWutian = LunarCalendars.lunarToSolar(lunarYear,
							month, day, true);
				} else {
					maxHouLuWutian = LunarCalendars.lunarToSolar(lunarYear,
							month, day, false);
				}
			}
		}
		// 晚子 and 早子 are checked before the general case. Each adds its marker straight after the
		// date, while other hours append the last split part; for example, [1990,5,12] with last
		// part "早子" becomes "1990年5月12日早子".
		if (time.contains("晚子")) {
			if (isSolar) {
				dialogLunarDate = lunar.lunarYear + "年" + lunar.lunarMonthStr+lunar.lunarDayStr + "晚子";
				dialogSolarDate = new StringBuilder(String.valueOf(solar.getYearString())).append("年")
						.append(solar.getMonthString()).append("月").append(solar.getDayString()).append("日晚子").toString();
			} else {
				// Uses the LunarCalendar's string form as the lunar date text.
				dialogLunarDate = mLunarCalendar + "晚子";// 农历
				dialogSolarDate = maxHouLuWutian[0] + "年" + maxHouLuWutian[1] + "月" + maxHouLuWutian[2] + "日晚子";
			}
		} else if (time.contains("早子")) {
			if (isSolar) {
				dialogLunarDate = lunar.lunarYear + "年" + lunar.lunarMonthStr+lunar.lunarDayStr + "早子";
				dialogSolarDate = new StringBuilder(String.valueOf(solar.getYearString())).append("年")
						.append(solar.getMonthString()).append("月").append(solar.getDayString()).append("日早子").toString();
			} else {
				dialogLunarDate = mLunarCalendar + "早子";// 农历
				dialogSolarDate = maxHouLuWutian[0] + "年" + maxHouLuWutian[1] + "月" + maxHouLuWutian[2] + "日早子";
			}
		} else {
			if (isSolar) {
				dialogLunarDate = lunar.lunarYear + "年" + lunar.lunarMonthStr+lunar.lunarDayStr + timeSplit[timeSplit.length - 1];
				dialogSolarDate = new StringBuilder(String.valueOf(solar.getYearString())).append("年")
						.append(solar.getMonthString()).append("月").append(solar.getDayString()).append("日")
						.append(timeSplit[timeSplit.length - 1]).toString();
			} else {
				dialogLunarDate = mLunarCalendar + timeSplit[timeSplit.length - 1];// 农历
				dialogSolarDate = maxHouLuWutian[0] + "年" + maxHouLuWutian[1] + "月" + maxHouLuWutian[2] + "日"
						+ timeSplit[timeSplit.length - 1];
			}
		}
		TLog.e(TAG, "Solar : " + dialogSolarDate+" , "+dialogLunarDate);
	}
	
	/**
	 * 选择生日
	 */
	private void selectBirthday() {
		if (!isShowOnlyOne) {
			DialogView dialog=DialogView.createSureDialog(this, getResources().getString(R.string.login_register_bathday_tips));
			dialog.setSureListener(new DialogView.SureListener() {
				@Override
				public void sureClick() {
					selectDate();
					isShowOnlyOne = true;
				}
			});
			dialog.show();
		} else {
			selectDate();
		}
	}
	
	/**
	 * 时间选择器
	 */
	private void selectDate() {
		// dingPanListener handles the picker's unknown-time route, and dateListener handles a
		// normal pick.
		UserDateSelect dateSelect = new UserDateSelect(this, R.layout.userinfo_date);
		dateSelect.setUnknowTime(dingPanListener);
		dateSelect.showSelectDialog();
		dateSelect.setDateSelectClickListener(dateListener);
	}
	
	private void showDialog(String time) {
		
		// Must run first, because setText below reads dialogSolarDate and dialogLunarDate.
		getSolarBirthday(time);
		
		// The dialog is created once and reused; each call replaces its texts and its confirm
		// listener.
		if (sureBirthdayDialog == null) {
			sureBirthdayDialog = new SureBirthdayDialog(getActivity());
			sureBirthdayDialog.init();
		}
		// Removes dashes and shows 十二月 and 十一月 as 腊月 and 冬月 in the lunar text.
		sureBirthdayDialog.setText(
				getActivity().getResources().getString(R.string.sure_time_yangli) + dialogSolarDate.replace("-", ""),
				getActivity().getResources().getString(R.string.sure_time_yinli)
						+ dialogLunarDate.replace("-", "").replace("十二月", "腊月").replace("十一月", "冬月"));
		sureBirthdayDialog.show();
		sureBirthdayDialog.sure_time_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// If a send is already in flight, the tap only closes the dialog.
				if (isNextClick) {
					isNextClick = false;
					if (!isClick) {
						return;
					}
					if (mRiZhu == null || mMingGong == null || mRiZhu.equalsIgnoreCase("null")
							|| mMingGong.equalsIgnoreCase("null")) {
						isNextClick = true;
						UITools.showToast("无法加载用户参数，请退出app后重新启动");
						return;
					}
					sendUserInfo("group1/M00/00/05/i4FCnVtX6ECASj_iAACbbVtQJLY861_big.png");
				}
				
				// The dialog is dismissed whether or not a send started.
				sureBirthdayDialog.dismiss();
			}
			
		});
		
	}
	
	
	/**
	 * 生日选择触发接口
	 */
	private UserDateSelect.DateSelectClickListener dateListener = new UserDateSelect.DateSelectClickListener() {
		@Override
		public void setLunarDate(String time1, String time2, String time3, String birth, String births, String birth4) {
			// isSolar is set before reloadBaZi and showDialog, because both read it. The label and
			// dialog use birth4, while selectTime stores births, so births must keep the
			// dash-separated form that the parsers expect.
			isSolar = false;
			tvBirthday.setText("阴历" + birth4);
			selectTime = "阴历" + births;
			btnNext.setBackgroundResource(R.drawable.bg_red_big);
			isClick = true;
			reloadBaZi();
			showDialog("阴历" + birth4);
		}
		
		@Override
		public void setSolarDate(String time1, String time2, String time3, String birth, String births, String birth4) {
			/* 获取阳历里的八字 */
			isSolar = true;
			tvBirthday.setText("阳历" + birth4);
			selectTime = "阳历" + births;
			btnNext.setBackgroundResource(R.drawable.bg_red_big);
			isClick = true;
			reloadBaZi();
			showDialog("阳历" + birth4);
		}
		
		@Override
		public void setString(String time) {
		}
	};

	private String selectTime = "";
	String yearStr = "";
	/**
	 * Handles the picker's unknown-time route. lunarOrSolar 1 passes the date as BIRTHDAY and 2 as
	 * lunarBirthday; both store 早子 as a placeholder hour, so reloadBaZi and the parsers still see
	 * a four-part time.
	 */
	private UserDateSelect.DingPanListener dingPanListener=new UserDateSelect.DingPanListener() {
		@Override
		public void setDingPanTime(int lunarOrSolar, String time1, String time2, String time3) {
			isSolar = (lunarOrSolar == 1);
			String sex = "女";
			if (mSex) {
				sex = "男";
			}
			if (sex.length() > 0) {
				Intent intenttime = new Intent(RegisterUserBirthdayActivity.this, DingPanActivity.class);
				intenttime.putExtra("types", "1");
				intenttime.putExtra("ACCOUNT_ID", UserInfo.getInstance().getAcountId());
				intenttime.putExtra("GENDER",sex);
				if (lunarOrSolar == 2) {
					intenttime.putExtra("lunarBirthday", time1+"-"+time2+"-"+time3);
					yearStr = time1 + "-" + time2 + "-" + time3;
					selectTime = (isSolar ? "阳历" : "阴历") + yearStr + "-早子";
					reloadBaZi();
				} else if (lunarOrSolar == 1) {
					intenttime.putExtra("BIRTHDAY",time1+"-"+time2+"-"+time3);
					yearStr = time1 + "-" + time2 + "-" + time3;
					selectTime = (isSolar ? "阳历" : "阴历") + yearStr + "-早子";
					reloadBaZi();
				}
				// Request code 101 is matched in onActivityResult.
				startActivityForResult(intenttime, 101);
			} else {
				UITools.showToast("选择性别后才可以定盘");
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 103 keeps the 早子 placeholder and sends at once with no confirmation dialog.
		// Result 102 takes the hour text from the TIME extra and goes through the confirmation
		// dialog like a normal pick.
		if (requestCode == 101) {
			if (resultCode == 103) {
				tvBirthday.setText((isSolar ? "阳历" : "阴历") + yearStr + "-早子");
				selectTime = (isSolar ? "阳历" : "阴历") + yearStr + "-早子";
				reloadBaZi();
				sendUserInfo("group1/M00/00/05/i4FCnVtX6ECASj_iAACbbVtQJLY861_big.png");
			} else if (resultCode == 102) {
				String extra = data.getStringExtra("TIME");
				tvBirthday.setText((isSolar ? "阳历" : "阴历") + extra);
				btnNext.setBackgroundResource(R.drawable.bg_red_big);
				isClick = true;
				selectTime = (isSolar ? "阳历" : "阴历") + extra;
				Log.i("selectTime-->", selectTime);
				reloadBaZi();
				showDialog(selectTime);
			}

		}
	}
	
	/**
	 * Builds the JS call text: a single-quoted object with a fixed name 'abc', the gender and the
	 * birthday with "年" removed. For example, "1990-5-12-早子" gives 'birthday' : '1990-5-12-早子'
	 * with isLunarDate false.
	 */
	private String getSolarDate(String solarBirthday) {
		return "saveUserInfo(\"{'sysFont':'0', 'name' : 'abc'," + "'gender' : '" + (mSex ? "男" : "女") + "', "
				+ "'birthday' : '" + solarBirthday.replace("年", "") + "', 'isLunarDate' : false }\")";
	}

	private String getLunarDate(String lunarBirthday) {
		return "saveUserInfo(\"{'sysFont':'0', 'name' : 'abc'," + "'gender' : '" + (mSex ? "男" : "女") + "', "
				+ "'birthday' : '" + lunarBirthday.replace("年", "") + "', 'isLunarDate' : true }\")";
	}

	private void reloadBaZi() {
		// Does nothing while selectTime is still empty.
		String birthday = selectTime.replace("阴历", "").replace("阳历", "");
		String sex = "女";
		if (mSex) {
			sex = "男";
		}
		if (sex.length() > 0 && birthday.length() > 0) {
			String function = null;
			if(isSolar){
				function = getSolarDate(birthday);
			}else{
				function = getLunarDate(birthday);
			}
			// Saves the birthday in the JS side first, then asks for riZhu and mingGong; the
			// callback tells the two replies apart by their codes.
			MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_SaveUserInfo, function,
					mJSDataCallbackBackListener);
			MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_Get_RiZhu,
					"getRiZhuAndMingGongInfo()", mJSDataCallbackBackListener);
		}
	}
	
	private JSInterface mJSDataCallbackBackListener = new JSInterface() {
		@Override
		public void callback(int type, String value) {
			switch (type) {
			// The reply to the save call is ignored.
			case JSCallBackCode.JS_CODE_SaveUserInfo:
				break;
			case JSCallBackCode.JS_CODE_Get_RiZhu:
				TLog.e(TAG, "JS : " + value);
				JSONObject json;
				try {
					json = new JSONObject(value);
					// Missing keys become empty strings rather than null; a parse failure leaves
					// the previous values in place. Spaces are removed from mingGong.
					mRiZhu = json.optString("riZhu", "");
					mMingGong = json.optString("mingGong", "").replace(" ", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	protected void setMessage(Message msg) {
		// The progress dialog from sendUserInfo is dismissed before the message code is checked.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
			case HANDLE_CODE_SaveBaseIng_Msg:// 保存用户基本信息
				saveBaseInfo(msg.obj.toString());
				break;
		}
	}

	/**
	 * 保存用户基本信息并登录获取用户信息
	 */
	private void saveBaseInfo(String result) {
		// Only the exact text "1" counts as success; anything else allows another send.
		if (result == null || !result.equals("1")) {
			isNextClick = true;
			UITools.showToast("完善用户信息失败，请重新完善！");
			return;
		}
		UITools.showToast("完善用户基本信息成功");
		// On success the first-register flag is set and the temporary icon becomes the user icon,
		// then getUserInfoAndLogin continues the flow.
		AppData.setIsFirstRegister();
		// 将临时头像转为用户头像
		UserInfo.getInstance().tempIconToUserIcon();
		LoginTool loginTool = new LoginTool(this);
		loginTool.getUserInfoAndLogin();
	}

	private void sendCouponNewUse() {
	}

}
