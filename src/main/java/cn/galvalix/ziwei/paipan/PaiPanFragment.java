/*
 * Loads a Zi Wei chart for the user or a friend through a chain of JavaScript calls made with
 * MainApplication.runJsFunction, and draws it in PaipanNormalView. showView saves the user info in
 * JavaScript, and the returned token drives a user-info request that fills the header strings. The
 * begin method for the current chart type then requests twelve palaces one at a time, then twelve
 * star sets, then yao data for LiuNian and finer charts, with each response in callbackJS
 * triggering the next request. panType, the count index, the token, the year-to-minute date cursor
 * and one MingPanData per chart type are shared by these asynchronous steps, so two overlapping
 * loads would share them. The view's listener callbacks and the dialogs move the cursor and start
 * new loads, and showMingPanView draws the finished chart and checks the matching button.
 */
package cn.galvalix.ziwei.paipan;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.XingYaoData;
import cn.galvalix.ziwei.paipan.paipan.PaipanNormalView;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import org.json.JSONException;
import org.json.JSONObject;

public class PaiPanFragment extends BaseFragment implements
		PaipanNormalView.PaipanViewListener {

	private static final String TAG = "PaiPanFragment";
	/**
	 * True when the chart is the signed-in user's own (set by showPaiPan) and false for a
	 * friend's; it is passed to the view with the header text on every draw.
	 */
	private boolean isMinePaiPan = false;

	/**
	 * Date cursor shared by every chart type, seeded from the current lunar date via Tools; begin
	 * methods, navigation and dialogs all write these fields, so the next chart starts from
	 * whatever the last one used.
	 */
	private int year = Tools.getLunchaYear();
	private int month = Tools.getMonthByLunar();
	private int day = Tools.getDayByLunar();
	private int hour = Tools.getHourByLunar();
	private int minute = Tools.getMinuteByLunar();

	/**
	 * Bounds for the year lists and for clamping; _MinYear becomes the lunar birth year in
	 * initUserBaZi, and initData then sets _MaxYear to 119 past it.
	 */
	private int _MinYear = 0;
	private int _MaxYear = 2099;
	
	/**
	 * The 120 year strings offered by the year dialogs, rebuilt by initData.
	 */
	private String[] allYears;

	/**
	 * Token returned by the save call in JavaScript; every later request embeds it as the first
	 * comma-separated argument.
	 */
	private String mUserToken = null;

	/**
	 * Selects which MingPanData field, which JavaScript function family and which radio button the
	 * shared load steps use; each begin method sets it before its first request.
	 */
	private MingPanData.MingPanType panType;
	private PaipanNormalView mPaipanView;

	/**
	 * One chart per type; each begin method replaces its field with a fresh MingPanData, which the
	 * palace, star and yao responses then fill.
	 */
	private MingPanData mpXianTianMingPan = null;
	private MingPanData mpLiuNianMingPan = null;
    private MingPanData mpDaYunMingPan = null;               
	private MingPanData mpLiuYueMingPan = null;
	private MingPanData mpLiuRiMingPan = null;
	private MingPanData mpLiuShiMingPan = null;
	private MingPanData mpLiuFenMingPan = null;
	
	/**
	 * When non-empty, this is shown as the bazi instead of the bazi value in the user-info JSON.
	 */
	public String bazi;
	private String mUserBasicInfo = null;
	/**
	 * Major-period labels from resources; showDaYunDialog treats entry 0 as the current year
	 * rather than a period.
	 */
	private String[] allDaYuns;
	@Override
	protected int getLayoutId() {
		return R.layout.paipan_layout;
	}

	@Override
	protected void initView() {
		initViews();
	}
	
	
	
	public void showPaiPan() {
		// Resetting count first stops a load that was cut short earlier from shifting the palace
		// indices of the new one.
		count = 0;
		isMinePaiPan = true;
		showView(UserInfo.getInstance().getUserBasicInfoForJS());
	}

	public void showFrindPaiPan(String userInfo) {
		isMinePaiPan = false;
		showView(userInfo);
	}

	private void showView(String userInfo) {

		// Kept so onActivityResult and getXianTian can re-run the save call with the same data.
		mUserBasicInfo = userInfo;

		// The date cursor returns to today's lunar date and the chart type to XianTian, so the
		// first load after the save shows the natal chart.
		year = Tools.getLunchaYear();
		month = Tools.getMonthByLunar();
		day = Tools.getDayByLunar();

		panType = MingPanData.MingPanType.MingPan_XianTian;

		Log.i("js-->", userInfo);
		// The token comes back through jsInterface into callbackJS, which then requests the user
		// info and starts the chart load.
		MainApplication.getInstance().runJsFunction(
				JSCallBackCode.JS_CODE_ZIWEI_Save, userInfo, jsInterface);

		initViews();
	}

	private void initViews() {

		// Binds the chart view and the six chart-type buttons to this fragment; there is no DaYun
		// button, as that chart is reached through the period dialog.
		mPaipanView = (PaipanNormalView) mAllView.findViewById(R.id.paipanview);
		mPaipanView.setPaipanViewListener(this);
		mAllView.findViewById(R.id.liunian).setOnClickListener(clickListener);
		mAllView.findViewById(R.id.xiantian).setOnClickListener(clickListener);
		mAllView.findViewById(R.id.liuyue).setOnClickListener(clickListener);
		mAllView.findViewById(R.id.liuri).setOnClickListener(clickListener);
		mAllView.findViewById(R.id.liushi).setOnClickListener(clickListener);
		mAllView.findViewById(R.id.liufen).setOnClickListener(clickListener);
	}
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Re-runs the save with the stored info through interfaceSaveInfoAgain, which skips the
		// user-info step and reloads the XianTian chart directly.
		MainApplication.getInstance().runJsFunction(
				JSCallBackCode.JS_CODE_ZIWEI_Save, mUserBasicInfo, interfaceSaveInfoAgain);
	}

	public void getXianTian() {
		MainApplication.getInstance().runJsFunction(
				JSCallBackCode.JS_CODE_ZIWEI_Save, mUserBasicInfo, interfaceSaveInfoAgain);
	}

	
	/**
	 * Returns false for a VIP user; otherwise it shows a confirm dialog whose sure button opens
	 * ChargeActivity, and returns true.
	 */
	private boolean showToVip(){
		if(UserInfo.getInstance().getIsVip()){
			return false;
		}
		DialogView dialog = DialogView.createSureAndCancelDialog(getActivity(), R.string.com_To_VIP, R.string.com_cancel, R.string.com_sure);
		dialog.show();
		dialog.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				Intent intent = new Intent(getActivity(),ChargeActivity.class);
				getActivity().startActivity(intent);
			}
		});
		return true;
	}


	@Override
	protected void initData() {
		// Worked example: a lunar birth year of 1990 gives _MaxYear 2109 and allYears "1990"
		// through "2109"; while _MinYear is still 0 the list runs from "0" to "119".
		year = Tools.getLunchaYear();
		_MaxYear = _MinYear+119;
		allYears  = new String[120];
		for(int i=0;i<120;i++){
			allYears[i] = (_MinYear+i)+"";
		}
		allDaYuns =  MainApplication.getInstance().getResources().getStringArray(R.array.dayuans);
	}

	/**
	 * Stores the new token and goes straight to the XianTian load without calling getUserInfo, so
	 * the header fields keep their previous values.
	 */
	private JSInterface interfaceSaveInfoAgain = new JSInterface() {
		public void callback(int j, String s) {
			mUserToken = s;
			getXianTianBegin();
		}
	};

	/**
	 * Fills the header strings from the user-info JSON; a missing key throws JSONException, which
	 * is printed, and the fields set before it keep their new values.
	 */
	private void initUserBaZi(String userInfo) {
		try {
			if (TextUtils.isEmpty(userInfo)) {
				return;
			}
			JSONObject json = new JSONObject(userInfo);
			String gender = json.getString("gender");
			// genderDescriptor is prefixed to gender to form the first part of the header line.
			mSexDescriptorAndMingJu = json.getString("genderDescriptor") + gender;
			
			if(!TextUtils.isEmpty(bazi)){
				mBaZi = bazi;
			} else {
				mBaZi = json.getString("bazi");
			}
			
			String birthday = json.getString("birthday");
			String[] dateParts = null;
			// birthday is split on dashes into year, month, day and hour branch, so it needs at
			// least four parts; a branch containing 子 gets no 时 suffix and any other does, e.g.
			// parts 1990, 5, 3, 午 give 阳历:1990年5月3日午时.
			if(birthday!=null && birthday.length()>0){
				dateParts = birthday.split("-");
				String shichen = dateParts[3];
				if(!dateParts[3].contains("子")){
					shichen = dateParts[3]+"时";
				}
				
				mBazi_Solar = "阳历:" +dateParts[0]+"年"+dateParts[1]+"月"+dateParts[2]+"日"+shichen;
			}
			dateParts = json.getString("lunarBirthday").split("-");
			String shichen = dateParts[3];
			if(!dateParts[3].contains("子")){
				shichen = dateParts[3]+"时";
			}
			// A leap month carries 闰 in the month part; the marker is stripped before the number
			// is parsed and is written back as 年闰 before the Chinese month name.
			if(dateParts[1].contains("闰")){
				mBazi_Lunar= "阴历:" +dateParts[0]+"年闰"+LunarCalendar.getChinaMonthString(Integer.valueOf(dateParts[1].replace("闰", "")))+LunarCalendar.getChinaDayString(Integer.valueOf(dateParts[2]))+shichen;
			} else {
				mBazi_Lunar= "阴历:" +dateParts[0]+"年"+LunarCalendar.getChinaMonthString(Integer.valueOf(dateParts[1]))+LunarCalendar.getChinaDayString(Integer.valueOf(dateParts[2]))+shichen;
			}
			mBaZi_Animale = json.getString("zodiac");
			
			// The lunar birth year becomes the low end of the year range, and initData rebuilds
			// the year list from it.
			_MinYear = Integer.parseInt(dateParts[0]);
			initData();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on every palace response; a field is only overwritten when the response carries its
	 * keys, so palace data without them keeps the earlier header text.
	 */
	private void initMingJu(String mingju){
		
		if(TextUtils.isEmpty(mingju)){
			return;
		}
		
		JSONObject json = null;
		String ming = null;
		String ming_ming = null;
		String shen_ming = null;
		try {
			Log.i(TAG, "initMingJu: "+mingju);
			json = new JSONObject(mingju);
			
			ming = json.optString("mingJu", null);
			if(ming!=null){
				// Only the first three characters of mingJu are shown, followed by the zodiac set
				// in initUserBaZi.
				mMingJu = "命局:"+ming.substring(0, 3)+" "+mBaZi_Animale;
			}
			ming_ming = json.optString("mingZhu", null);
			shen_ming = json.optString("shenZhu", null);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(ming_ming!=null && shen_ming!=null){
			mMingZhu_ShengZhu = "命主:" + ming_ming+" "+"身主:"+shen_ming;
		}
		
	}

	
	/**
	 * Index of the next palace or star request within the current load.
	 */
	private int count = 0; 
	/**
	 * Major-period step of the current DaYun chart, reused when a DaYun load restarts after the
	 * user-info step.
	 */
	private int dayunStep = 1;
	// Each chart is loaded in steps: token, user info, the 12 palaces, their stars, then the yao data.
	private void callbackJS(int flag, String jsonResult) {
		// The user-info branch restarts only XianTian, DaYun or LiuNian charts; for any other
		// panType the chain stops there.
		switch (flag) {
		
		case JSCallBackCode.JS_CODE_ZIWEI_Save:
			mUserToken = jsonResult;
			getUserInfo();
			Log.i("paipanjstoken__", mUserToken);
			break;
		case JSCallBackCode.JS_CALLBACK_GetInfo:
			initUserBaZi(jsonResult);
			switch (panType) {
			case MingPan_XianTian:
				getXianTianBegin();
				break;
			case MingPan_DaYun:
				getDayYunBegin(dayunStep);
				break;
			case MingPan_LiuNian:
				getLiuNianBegin(year);
				break;
			}
			break;
		case JSCallBackCode.JS_CALLBACK_GongWei:
			// count is incremented before storing, so the response to request index 0 is stored as
			// palace 1; after the 12th response (count 12) the counter resets and star requests
			// start again at 0.
			count++;
			
			try{
				initGongWei(jsonResult, count);
			}catch(Exception e){
				e.printStackTrace();
				// On a parse failure the counter is rolled back, so the same index is requested
				// again.
				count--;
			}
			initMingJu(jsonResult);
			if (count != 12) {
				getGongWei(count);
			} else {
				count = 0;
				getXingXing(count);
			}
			break;
		case JSCallBackCode.JS_CALLBACK_XingXing:
			// Counts the same way as the palaces: stars are stored under 1 to 12, and the yao
			// requests follow the 12th.
			count++;
			initXingXing(jsonResult, count);
			if (count != 12) {
				getXingXing(count);
			} else {
				count = 0;
				getXingYao_YunYao();
			}
			break;
		case JSCallBackCode.JS_CALLBACK_XingYao_LiuYao:
			initXingYao(jsonResult, XingYaoData.XingYaoType.XingYao_LiuYao);
			showMingPanView();
			break;
		case JSCallBackCode.JS_CALLBACK_XingYao_YunYao:
			// Yun yao is requested first; its handler asks for liu yao, and that response triggers
			// the draw.
			initXingYao(jsonResult, XingYaoData.XingYaoType.XingYao_YunYao);
			getXingYao_LiuYao();
			break;
		}
	}

	private void getUserInfo() {
		// The token goes inside one quoted string argument, e.g. getUserInfo("T") for token T.
		String str = "getUserInfo(\"" + mUserToken + "\")";
		MainApplication.getInstance().runJsFunction(
				JSCallBackCode.JS_CALLBACK_GetInfo, str, jsInterface);
	}

	/**
	 * Packs all arguments into one comma-separated quoted string; for LiuNian with year 2024 and
	 * index 3 the call is getLiuNianMingPanSection("T,2024,3"). The LiuYue and finer cases read
	 * month and day names from their MingPanData, so the begin method must create it first.
	 */
	private void getGongWei(int index) {
		String restult = null;
		switch (panType) {
		case MingPan_XianTian:
			restult = "getXianTianMingPanSection(\"" + mUserToken + "," + index
					+ "\")";
			break;
		case MingPan_DaYun:
			restult = "getDaYunMingPanSection(\"" + mUserToken + ","+dayunStep+"," + index
					+ "\")";
			break;
		case MingPan_LiuNian:
			restult = "getLiuNianMingPanSection(\"" + mUserToken + "," + year
					+ "," + index + "\")";
			break;
		case MingPan_LiuYue:
			restult = "getLiuYueMingPanSection(\"" + mUserToken + "," + year
					+ "," + mpLiuYueMingPan.getPaiPanMonthName() + "," + index
					+ "\")";
			break;
		case MingPan_LiuRi:
			restult = "getLiuRiMingPanSection(\"" + mUserToken + "," + year
					+ "," + mpLiuRiMingPan.getPaiPanMonthName() + ","
					+ mpLiuRiMingPan.getLunarCalendar().getDayName() + ","
					+ index + "\")";
			break;
		case MingPan_LiuShi:
			restult = "getLiuShiMingPanSection(\"" + mUserToken + "," + year
					+ "," + mpLiuShiMingPan.getPaiPanMonthName() + ","
					+ mpLiuShiMingPan.getLunarCalendar().getDayName() + ","
					+ LunarCalendar.getTime(hour) + "," + index + "\")";
			break;
		case MingPan_LiuFen:
			restult = "getLiuFenMingPanSection(\"" + mUserToken + "," + year
					+ "," + mpLiuFenMingPan.getPaiPanMonthName() + ","
					+ mpLiuFenMingPan.getLunarCalendar().getDayName() + ","
					+ LunarCalendar.getTime(hour) + "," + minute + ","
					+ index + "\")";
			break;
		}
		Log.i("LiuFenMingPanSection-->", restult);
		MainApplication.getInstance().runJsFunction(
				JSCallBackCode.JS_CALLBACK_GongWei, restult, jsInterface);
	}

	/**
	 * Star requests carry only the token and index; the chart type is chosen by the function name
	 * alone.
	 */
	private void getXingXing(int index) {
		String type = null;
		switch (panType) {
		case MingPan_XianTian:
			type = "getXianTianMingPanSectionStars";
			break;
		case MingPan_DaYun:
			type = "getDaYunMingPanSectionStars";
			break;
		case MingPan_LiuNian:
			type = "getLiuNianMingPanSectionStars";
			break;
		case MingPan_LiuYue:
			type = "getLiuYueMingPanSectionStars";
			break;
		case MingPan_LiuRi:
			type = "getLiuRiMingPanSectionStars";
			break;
		case MingPan_LiuShi:
			type = "getLiuShiMingPanSectionStars";
			break;
		case MingPan_LiuFen:
			type = "getLiuShiMingPanSectionStars";
			break;
		}

		final String result = type + "(\"" + mUserToken + "," + index + "\")";
		Log.i("LiuShiSectionStars-->", result);
		MainApplication.getInstance().runJsFunction(
				JSCallBackCode.JS_CALLBACK_XingXing, result, jsInterface);
	}

	/**
	 * Second yao request, passing 0 where getXingYao_YunYao passes 1; its response goes to the liu
	 * yao branch of callbackJS, which draws the chart.
	 */
	private void getXingYao_LiuYao() {

		String result = "";
		switch (panType) {
		case MingPan_XianTian:
			showMingPanView();
			return;
		case MingPan_DaYun:
			showMingPanView();
			return;
		case MingPan_LiuNian:
			result = "getLiuNianMingPanSectionXingYao(\"" + mUserToken + ",0\")";
			break;
		case MingPan_LiuYue:
			result = "getLiuYueMingPanSectionXingYao(\"" + mUserToken + ",0\")";
			break;
		case MingPan_LiuRi:
			result = "getLiuRiMingPanSectionXingYao(\"" + mUserToken + ",0\")";
			break;
		case MingPan_LiuShi:
			result = "getLiuShiMingPanSectionXingYao(\"" + mUserToken + ",0\")";
			break;
		case MingPan_LiuFen:
			result = "getLiuShiMingPanSectionXingYao(\"" + mUserToken + ",0\")";
			break;
		}
		Log.i("getXingYao_LiuYao-->", result);
		MainApplication.getInstance().runJsFunction(
				JSCallBackCode.JS_CALLBACK_XingYao_LiuYao,
				result, jsInterface);
	}

	/**
	 * XianTian and DaYun charts have no yao data and are drawn as soon as their stars are in.
	 */
	private void getXingYao_YunYao() {
		String result = "";
		switch (panType) {
		case MingPan_XianTian:
			showMingPanView();
			return;
		case MingPan_DaYun:
			showMingPanView();
			return;
		case MingPan_LiuNian:
			result = "getLiuNianMingPanSectionXingYao(\"" + mUserToken + ",1\")";
			break;
		case MingPan_LiuYue:
			result = "getLiuYueMingPanSectionXingYao(\"" + mUserToken + ",1\")";
			break;
		case MingPan_LiuRi:
			result = "getLiuRiMingPanSectionXingYao(\"" + mUserToken + ",1\")";
			break;
		case MingPan_LiuShi:
			result = "getLiuShiMingPanSectionXingYao(\"" + mUserToken + ",1\")";
			break;
		case MingPan_LiuFen:
			result = "getLiuShiMingPanSectionXingYao(\"" + mUserToken + ",1\")";
			break;
		}
		Log.i("getXingYao_YunYao-->", result);
		MainApplication.getInstance().runJsFunction(
				JSCallBackCode.JS_CALLBACK_XingYao_YunYao,
				result, jsInterface);
	}

	/**
	 * Routes a palace response to the chart of the current panType; that field must be non-null,
	 * which the begin methods ensure.
	 */
	private void initGongWei(String s, int index) {
		switch (panType) {
		case MingPan_XianTian:
			mpXianTianMingPan.initGongWei(index, s);
			break;
		case MingPan_DaYun:
			mpDaYunMingPan.initGongWei(index, s);
			// During a DaYun load the year cursor follows the value from getLiuNianBeing, so a
			// later LiuNian or LiuYue chart opens there.
			year = mpDaYunMingPan.getLiuNianBeing();
			break;
		case MingPan_LiuNian:
			mpLiuNianMingPan.initGongWei(index, s);
			break;
		case MingPan_LiuYue:
			mpLiuYueMingPan.initGongWei(index, s);
			break;
		case MingPan_LiuRi:
			mpLiuRiMingPan.initGongWei(index, s);
			break;
		case MingPan_LiuShi:
			mpLiuShiMingPan.initGongWei(index, s);
			break;
		case MingPan_LiuFen:
			mpLiuFenMingPan.initGongWei(index, s);
			break;
		}
	}

	private void initXingXing(String s, int index) {
		switch (panType) {
		case MingPan_XianTian:
			mpXianTianMingPan.initXingXing(index, s);
			break;
		case MingPan_DaYun:
			mpDaYunMingPan.initXingXing(index, s);
			break;
		case MingPan_LiuNian:
			mpLiuNianMingPan.initXingXing(index, s);
			break;
		case MingPan_LiuYue:
			mpLiuYueMingPan.initXingXing(index, s);
			break;
		case MingPan_LiuRi:
			mpLiuRiMingPan.initXingXing(index, s);
			break;
		case MingPan_LiuShi:
			mpLiuShiMingPan.initXingXing(index, s);
			break;
		case MingPan_LiuFen:
			mpLiuFenMingPan.initXingXing(index, s);
			break;
		}
	}

	private void initXingYao(String s, XingYaoData.XingYaoType type) {
		switch (panType) {
		case MingPan_XianTian:
			mpXianTianMingPan.initXingYao(type, s);
			break;
		case MingPan_DaYun:
			mpDaYunMingPan.initXingYao(type, s);
			break;
		case MingPan_LiuNian:
			mpLiuNianMingPan.initXingYao(type, s);
			break;
		case MingPan_LiuYue:
			mpLiuYueMingPan.initXingYao(type, s);
			break;
		case MingPan_LiuRi:
			mpLiuRiMingPan.initXingYao(type, s);
			break;
		case MingPan_LiuShi:
			mpLiuShiMingPan.initXingYao(type, s);
			break;
		case MingPan_LiuFen:
			mpLiuFenMingPan.initXingYao(type, s);
			break;
		}

	}
	
	/**
	 * Set when a chart finishes drawing and cleared by toNext or toPre, so a second step request
	 * before the next chart is drawn is ignored.
	 */
	boolean isOnClick = false;

	private String mSexDescriptorAndMingJu = null;
	private String mMingJu = null;
	private String mBazi_Solar = null;
	private String mBazi_Lunar = null;
	private String mBaZi = null;
	private String mBaZi_Animale = null;
	private String mMingZhu_ShengZhu = null;
	
	/**
	 * Closes the progress dialog shown by the begin method and refreshes the header before
	 * drawing.
	 */
	private void showMingPanView() {
		isOnClick = true;
		MainApplication.getInstance().dissmissProgressDialog();
		mPaipanView.setUserInfo(mSexDescriptorAndMingJu+" "+mMingJu, mBazi_Solar,
				mBazi_Lunar, mMingZhu_ShengZhu, mBaZi, isMinePaiPan);
		switch (panType) {
		case MingPan_XianTian:
			// A pending showLiuRi request is consumed here: the XianTian chart is not drawn, and a
			// LiuRi load for the cursor date starts instead.
			if(isShowLiuRi){
				isShowLiuRi = false;
				getLiuRiBegin(year, month, day);
				break;
			}
			mPaipanView.draw(mpXianTianMingPan);
			break;
		case MingPan_DaYun:
			mPaipanView.draw(mpDaYunMingPan);
			break;
		case MingPan_LiuNian:
			mPaipanView.draw(mpLiuNianMingPan);
			break;
		case MingPan_LiuYue:
			mPaipanView.draw(mpLiuYueMingPan);
			break;
		case MingPan_LiuRi:
			mPaipanView.draw(mpLiuRiMingPan);
			break;
		case MingPan_LiuShi:
			mPaipanView.draw(mpLiuShiMingPan);
			break;
		case MingPan_LiuFen:
			mPaipanView.draw(mpLiuFenMingPan);
			break;
		}
		updateView();

	}

	private void updateView() {

		// Checks exactly one button; the DaYun chart shares the liunian button.
		RadioButton xiantian = (RadioButton)findViewById(R.id.xiantian);
		RadioButton liunian = (RadioButton)findViewById(R.id.liunian);
		RadioButton liuyue = (RadioButton)findViewById(R.id.liuyue);
		RadioButton liuri = (RadioButton)findViewById(R.id.liuri);
		RadioButton liushi = (RadioButton)findViewById(R.id.liushi);
		RadioButton liufen = (RadioButton)findViewById(R.id.liufen);
		xiantian.setChecked(false);
		liunian.setChecked(false);
		liuri.setChecked(false);
		liuyue.setChecked(false);
		liushi.setChecked(false);
		liufen.setChecked(false);

		switch (panType) {
		case MingPan_XianTian:
			xiantian.setChecked(true);
			break;
		case MingPan_DaYun:
			liunian.setChecked(true);
			break;
		case MingPan_LiuNian:
			liunian.setChecked(true);
			break;
		case MingPan_LiuYue:
			liuyue.setChecked(true);
			break;
		case MingPan_LiuRi:
			liuri.setChecked(true);
			break;
		case MingPan_LiuShi:
			liushi.setChecked(true);
			break;
		case MingPan_LiuFen:
			liufen.setChecked(true);
			break;
		}
	}

	private long lastClickTime = 0;

	private final int FAST_CLICK_DELAY_TIME = 800;

	/**
	 * A tap starts a new load for the tapped type from the current cursor; the month, day, hour
	 * and minute charts need a year before 2050 and show a toast otherwise.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.liunian:
				getLiuNianBegin(year);
				break;
			case R.id.xiantian:
				getXianTianBegin();
				break;
			case R.id.liuyue:
				if(!isYearOk(year)){
					UITools.showToast("请选择2050年前");
					return;
				}
				getLiuYueBegin(year, month, null);
				break;
			case R.id.liuri:
				if(!isYearOk(year)){
					UITools.showToast("请选择2050年前");
					return;
				}
				getLiuRiBegin(year, month, day);
				break;
			case R.id.liushi:
				if(!isYearOk(year)){
					UITools.showToast("请选择2050年前");
					return;
				}
				getLiuShiBegin(year, month, day, hour);
				break;
			case R.id.liufen:
				if(!isYearOk(year)){
					UITools.showToast("请选择2050年前");
					return;
				}
				getLiuFenBegin(year, month, day, hour, minute);
				break;
			}
		}
	};


	private void getLiuNianBegin(int year) {
			// Clamps the year into _MinYear to _MaxYear before storing it, e.g. with a range of
			// 1990 to 2109 a request for 1985 loads 1990.
			if(year<_MinYear){
				year = _MinYear;
				this.year = year;
			}
			if(year>_MaxYear){
				year = _MaxYear;
				this.year = year;
			}
			MainApplication.getInstance().showProgressDialog(getActivity());
			this.year = year;
			panType = MingPanData.MingPanType.MingPan_LiuNian;
			mpLiuNianMingPan = new MingPanData(year);
			getGongWei(0);
	}
	
	private void getDayYunBegin(int step){
			MainApplication.getInstance().showProgressDialog(getActivity());
			this.dayunStep = step;
			panType = MingPanData.MingPanType.MingPan_DaYun;
			mpDaYunMingPan = new MingPanData(panType,dayunStep);
			// The new chart decides its own year from the step, and that year replaces the cursor
			// year.
			year = mpDaYunMingPan.getYear();
			getGongWei(0);
	}
	
	private void getLiuYueBegin(int year, int month, String monthName) {
			MainApplication.getInstance().showProgressDialog(getActivity());
			this.year = year;
			this.month = month;
			panType = MingPanData.MingPanType.MingPan_LiuYue;
			mpLiuYueMingPan = new MingPanData(this.year, this.month);
			getGongWei(0);
	}

	private void getLiuRiBegin(int year, int month, int day) {
			MainApplication.getInstance().showProgressDialog(getActivity());
			this.year = year;
			this.month = month;
			this.day = day;
			panType = MingPanData.MingPanType.MingPan_LiuRi;
			mpLiuRiMingPan = new MingPanData(this.year, this.month, this.day);
			getGongWei(0);
	}

	private void getLiuShiBegin(int year, int month, int day, int shi) {
			MainApplication.getInstance().showProgressDialog(getActivity());
			this.year = year;
			this.month = month;
			this.day = day;
			this.hour = shi;
			panType = MingPanData.MingPanType.MingPan_LiuShi;
			mpLiuShiMingPan = new MingPanData(year, month, day, shi);
			getGongWei(0);
	}

	private void getLiuFenBegin(int year, int month, int day, int shi, int fen) {
			MainApplication.getInstance().showProgressDialog(getActivity());
			this.year = year;
			this.month = month;
			this.day = day;
			this.hour = shi;
			this.minute = fen;
			panType = MingPanData.MingPanType.MingPan_LiuFen;
			mpLiuFenMingPan = new MingPanData(year, month, day, shi, fen);
			getGongWei(0);
	}

	private void getXianTianBegin() {
			MainApplication.getInstance().showProgressDialog(getActivity());
			panType = MingPanData.MingPanType.MingPan_XianTian;
			mpXianTianMingPan = new MingPanData(panType);
			getGongWei(0);
	}

	@Override
	public void toNext(MingPanData.MingPanType type) {
		// Ignored until the previous chart has been drawn.
		if(!isOnClick){
			return;
		}
		isOnClick = false;
		switch (type) {
		case MingPan_DaYun:
			// Stepping forward from a major period opens a LiuNian chart for the year after the
			// period's year, e.g. 2020 gives 2021, clamped by getLiuNianBegin.
			year = mpDaYunMingPan.getYear();
			year += 1;
			month = 1;
			day = 1;
			getLiuNianBegin(year);
			break;
		case MingPan_LiuNian:
			year += 1;
			month = 1;
			day = 1;
			getLiuNianBegin(year);
			break;
		case MingPan_LiuYue:
			String monthName = "正月";
			day = 1;
			// The month advances only while it is below the month count LunarCalendar reports for
			// the year, so at the last month the same month reloads instead of rolling into the
			// next year.
			if (LunarCalendar.getMonthNumber(year) > this.month) {
				month++;
				monthName = Tools.getPreMonthChinese(year,
						mpLiuYueMingPan.mMonth);
			}
			getLiuYueBegin(year, month, monthName);
			break;
		case MingPan_LiuRi:
			// The day stays within the days listed for the month; at the last day the same chart
			// reloads.
			if (mpLiuRiMingPan.getLunarCalendar().getAllDayInThisMonth().size() > day) {
				day++;
			}
			getLiuRiBegin(year, month, day);
			break;
		case MingPan_LiuShi:
			// Hour is a branch index from 0 to 11, so stepping forward stops at 11.
			if (hour < 11) {
				hour++;
			}
			getLiuShiBegin(year, month, day, hour);
			break;
		case MingPan_LiuFen:
			// Minute moves in steps of 10 while it is below 109, e.g. 1 becomes 11.
			if (minute < 109) {
				minute += 10;
			}
			getLiuFenBegin(year, month, day, hour, minute);
			break;
		}
	}

	@Override
	public void toPre(MingPanData.MingPanType type) {
		if(!isOnClick){
			return;
		}
		isOnClick = false;
		
		switch (type) {
		case MingPan_DaYun:
			year = mpDaYunMingPan.getYear();
			year -= 1;
			month = 1;
			day = 1;
			getLiuNianBegin(year);
			break;
		case MingPan_LiuNian:
			year -= 1;
			month = 1;
			day = 1;
			getLiuNianBegin(year);
			break;
		case MingPan_LiuYue:
			String monthName = "正月";
			// Month 1 reloads month 1 rather than going back to the previous year.
			if (this.month != 1) {
				month--;
				monthName = Tools.getPreMonthChinese(year,
						mpLiuYueMingPan.mMonth);
			}
			getLiuYueBegin(year, month, monthName);
			break;
		case MingPan_LiuRi:
			if (day != 1) {
				day--;
			}
			getLiuRiBegin(year, month, day);
			break;
		case MingPan_LiuShi:
			// Hour stops at 0 when stepping back.
			if (hour >= 1) {
				hour--;
			}
			getLiuShiBegin(year, month, day, hour);
			break;
		case MingPan_LiuFen:
			// Minute only drops while above 10, e.g. 11 becomes 1 and 1 stays 1.
			if (minute > 10) {
				minute -= 10;
			}
			getLiuFenBegin(year, month, day, hour, minute);
			break;
		}
	}

	@Override
	public void selectDate(MingPanData.MingPanType type) {
		// LiuFen and XianTian have no case here, so for them the request opens no dialog.
		switch (type) {
		case MingPan_DaYun:
			showLiuNianDialog();
			break;
		case MingPan_LiuNian:
			showLiuNianDialog();
			break;
		case MingPan_LiuYue:
			showLiuYueDialog();
			break;
		case MingPan_LiuRi:
			showLiuRiDialog();
			break;
		case MingPan_LiuShi:
			showLiuShiDialog();
			break;
		}
	}

	@Override
	public void selectMainDate(MingPanData.MingPanType type) {
		// Opens the dialog one level up: the period list for the three year-level charts, a year
		// list for LiuYue, a month list for LiuRi and a day list for LiuShi.
		switch (type) {
		case MingPan_XianTian:
			showDaYunDialog();
			break;
		case MingPan_DaYun:
			showDaYunDialog();
			break;
		case MingPan_LiuNian:
			showDaYunDialog();
			break;
		case MingPan_LiuYue:
			showMingLiuYue_Year_Dialog();
			break;
		case MingPan_LiuRi:
			showMain_LiuRi_Yue_Dialog();
			break;
		case MingPan_LiuShi:
			showMian_LiuShi_Ri_Dialog();
			break;
		}
	}
	private void showDaYunDialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择大运", allDaYuns, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String select) {
				// Entry 0 returns to today's lunar date as a LiuNian chart; any other position
				// becomes the DaYun step.
				if(position == 0){
					year = Tools.getLunchaYear();
					month = Tools.getMonthByLunar();
					day = Tools.getDayByLunar();
					getLiuNianBegin(year);
				} else {
					getDayYunBegin(position);
				}
			}
		}).show();
	}
	
	private void showLiuNianDialog() {
		
		
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择流年", allYears, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String select) {
				// The selected string is parsed as the year, and month and day reset to 1.
				year = Integer.parseInt(select);
				month = 1;
				day = 1;
				getLiuNianBegin(year);
			}
		}).show();
	}

	private void showLiuYueDialog() {
		
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(),
				"选择月份",
				mpLiuYueMingPan.getLunarCalendar().getAllMonthInThisYear(),
				new SelectDialog.SelectDialogListener() {
					@Override
					public void select(int position, String select) {
						// Positions are zero-based, so the third entry gives month 3.
						month = position + 1;
						day = 1;
						getLiuYueBegin(year, month, select);
					}
				}).show();
	}

	private void showLiuShiDialog() {	
		
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(),
				"选择时辰",
				LunarCalendar.getAllTime(),
				new SelectDialog.SelectDialogListener() {
					@Override
					public void select(int position, String select) {
						// The position is used directly as the hour index, and minute resets to 1.
						hour = position;
						minute = 1;
						getLiuShiBegin(year, month, day, hour);
					}
				}).show();
	}


	private void showLiuRiDialog() {
	
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择日期",
				mpLiuRiMingPan.getLunarCalendar().getAllDayInThisMonth(),
				new SelectDialog.SelectDialogListener() {
					@Override
					public void select(int position, String select) {
						day = position + 1;
						getLiuRiBegin(year, month, day);
					}
				}).show();
	}

	private void showMingLiuYue_Year_Dialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择年份", allYears,
				new SelectDialog.SelectDialogListener() {
					@Override
					public void select(int position, String select) {
						// Years from 2050 on are refused, matching isYearOk.
						if(Integer.parseInt(select)>=2050){
							UITools.showToast("请选择2050年前");
							return;
						}
						year = Integer.parseInt(select);
						month = 1;
						day = 1;
						getLiuYueBegin(year, month, "正月");
					}
				}).show();
	}
	
	private void showMain_LiuRi_Yue_Dialog() {
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择月份",
				mpLiuRiMingPan.getLunarCalendar().getAllMonthInThisYear(),
				new SelectDialog.SelectDialogListener() {
					@Override
					public void select(int position, String select) {
						// Only the month changes; the current day is kept.
						month = position + 1;
						getLiuRiBegin(year, month, day);
					}
				}).show();
		
	}
	
	private void showMian_LiuShi_Ri_Dialog()
	{
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(),
				"选择日期",
				mpLiuShiMingPan.getLunarCalendar().getAllDayInThisMonth(),
				new SelectDialog.SelectDialogListener() {
					@Override
					public void select(int position, String select) {
						// The chosen day opens at hour index 0 with minute 1.
						day = position + 1;
						hour = 0;
						minute = 1;
						getLiuShiBegin(year, month, day, hour);
					}
				}).show();
				
	}
	
	/**
	 * One-shot request, consumed by showMingPanView after the next XianTian load finishes.
	 */
	private boolean isShowLiuRi = false;
	public void showLiuRi(){
		isShowLiuRi = true;
	}
	
	
	private boolean isYearOk(int year){
		// Gate for the month, day, hour and minute charts: 2049 passes and 2050 fails.
		return year < 2050;
	}
	
	
	@Override
	protected void setMessage(Message msg) {
		
	}

	/**
	 * Routes each JavaScript result from the normal load path into callbackJS by its flag.
	 */
	private JSInterface jsInterface = new JSInterface() {
		
		@Override
		public void callback(int flag, String result) {
			callbackJS(flag, result);
		}

	};

}
