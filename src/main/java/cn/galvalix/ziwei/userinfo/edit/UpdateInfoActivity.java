/*
 * Lets a signed-in user edit their profile name, avatar, birthplace, residence and birthday. It
 * loads the current values from the server on create and posts changes back. Every network reply
 * arrives through setMessage, keyed by the HANDLER_Code constants. The initial fetch (5) fills the
 * form, a profile post (1) or birthday post (3) triggers a re-fetch (2), and that re-fetch saves
 * the profile and closes the screen. When the avatar changed, the image upload (4) must finish
 * first, because its returned short URL becomes the avatarUrl of the profile post.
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.dingpan.DingPanActivity;
import cn.galvalix.ziwei.main.login.ZhuXiaoActivity;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpTools;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置用户信息
 */
public class UpdateInfoActivity extends BaseActivity {

	public static final String TAG = UpdateInfoActivity.class.getSimpleName();

	private EditText etInputName;
	private Button btnResetUserInfoOk;
	private ImageView ivPhoto;
	private TextView tvSex;
	private TextView tvBirthday;
	private TextView tvBathPlace;
	private TextView tvLivePlace;

	/**
	 * Bitmap of the newly picked avatar, kept so onDestroy can recycle it.
	 */
	private Bitmap headMap = null;
	/**
	 * Set only after a picked photo has finished displaying and been saved as the temporary icon
	 * file. It routes saving through the image upload and is cleared in update.
	 */
	private boolean imageHasChange = false;
	/**
	 * True once the date dialog has returned a date; isChangeBirthday reports no change while this
	 * is false.
	 */
	private boolean isSelectBrithday = false;
	private LinearLayout zhuxiao;

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every tappable view shares this listener; the sex row only shows a notice that sex
			// cannot be changed.
			switch (v.getId()) {
			case R.id.setting_photo:
				checkPermission();
				break;
			case R.id.setting_sex:
				showCannotResetDailog();
				break;
			case R.id.setting_birthday:
				showResetDialog();
				break;
			case R.id.setting_bath_place:
				// A fresh place dialog is made on each tap, and the listener passed in decides
				// which text view receives the chosen place.
				PlaceSelectNew psn = new PlaceSelectNew(UpdateInfoActivity.this, R.layout.userinfo_place_new);
				psn.showSelectDialog();
				psn.setPlaceSelectListener(mBathPlaceListener);
				break;
			case R.id.setting_live_place:
				PlaceSelectNew psn2 = new PlaceSelectNew(UpdateInfoActivity.this, R.layout.userinfo_place_new);
				psn2.showSelectDialog();
				psn2.setPlaceSelectListener(mLivePlaceListener);
				break;
			case R.id.zhuxiao:
				startActivity(new Intent(UpdateInfoActivity.this, ZhuXiaoActivity.class));
				break;
			case R.id.setting_reset_sure:
				// With a new avatar, the profile post waits until the upload reply supplies the
				// image URL; otherwise it is posted at once with an empty icon path.
				if (imageHasChange) {
					resetUserHead();
				} else {
					resetUserInfo(""); //没有头像改变，直接上传信息
				}
				//处理生日, 如果生日修改过直接通过生日接口上传
				if (isChangeBirthday()) {
					uploadBirthday();
				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * 修改生日规则
	 */
	private DialogView.SureListener sureListener = new DialogView.SureListener() {
		@Override
		public void sureClick() {
			selectDate();
		}
	};

	/**
	 * 顶盘
	 */
	private boolean isSolar = false;
	private UserDateSelect.DingPanListener dingPanListener = new UserDateSelect.DingPanListener() {

		@Override
		public void setDingPanTime(int d, String year, String month, String day) {
			// d equals 1 for a solar date and 2 for a lunar one; any other value starts the chart
			// screen with neither birthday extra.
			isSolar = d == 1;
			Intent intent = new Intent(UpdateInfoActivity.this, DingPanActivity.class);
			intent.putExtra("ACCOUNT_ID", UserInfo.getInstance().getAcountId());
			intent.putExtra("GENDER", UserInfo.getInstance().isMale? "男" : "女");
			if (d == 2) {
				intent.putExtra("lunarBirthday", year + "-" + month + "-" + day);
			} else if (d == 1) {
				intent.putExtra("BIRTHDAY", year + "-" + month + "-" + day);
			}
			// Request code 101 is matched in onActivityResult, which also requires result code
			// 102.
			startActivityForResult(intent, 101);
		}
	};

	/**
	 * 修改生日
	 */
	private UserDateSelect.DateSelectClickListener dateListener = new UserDateSelect.DateSelectClickListener() {

		@Override
		public void setSolarDate(String year, String month, String day, String hour, String time, String zodiac) {
			// Marks the birthday as picked so the save button can detect and upload it.
			isSelectBrithday = true;
			isSolar = true;
			// The prefix with its colon is what getSolarBirthday and isChangeBirthday strip off
			// before parsing.
			tvBirthday.setText("阳历:" + time);

		}

		@Override
		public void setLunarDate(String year, String month, String day, String hour, String time, String zodiac) {
			isSelectBrithday = true;
			isSolar = false;
			tvBirthday.setText("阴历:" + time);
		}

		@Override
		public void setString(String birthday) {
		}
	};

	private PlaceSelectNew.PlaceSelectListener mBathPlaceListener = new PlaceSelectNew.PlaceSelectListener() {
		@Override
		public void setPlace(String place) {
			tvBathPlace.setText(place);
		}
	};

	private PlaceSelectNew.PlaceSelectListener mLivePlaceListener = new PlaceSelectNew.PlaceSelectListener() {

		@Override
		public void setPlace(String place) {
			tvLivePlace.setText(place);
		}
	};

	/**
	 * Message codes that tell setMessage which request a reply belongs to.
	 */
	private final int HANDLER_Code_Upload_UserInfo = 1;
	private final int HANDLER_Code_Reload_UserInfo = 2;
	private final int HANDLER_Code_Upload_Brithday = 3;
	private final int HANDLER_Code_Upload_USERPIC = 4;
	private final int HANDLER_Code_load_UserInfo = 5;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_userinfo_layout);
		initViews();
		// The form is filled only after the server reply arrives in load, not from local data
		// here.
		loadInfo();
	}

	protected void initViews() {
		etInputName = (EditText) findViewById(R.id.resetting_input_name);
		// The cursor is shown only once the name field is tapped.
		etInputName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				etInputName.setCursorVisible(true);
			}
		});
		btnResetUserInfoOk = (Button) findViewById(R.id.setting_reset_sure);
		btnResetUserInfoOk.setOnClickListener(clickListener);
		ivPhoto = (ImageView) findViewById(R.id.setting_photo);
		ivPhoto.setOnClickListener(clickListener);
		tvSex = (TextView) findViewById(R.id.setting_sex);
		tvSex.setOnClickListener(clickListener);
		tvBirthday = (TextView) findViewById(R.id.setting_birthday);
		tvBirthday.setOnClickListener(clickListener);
		tvBathPlace = (TextView) findViewById(R.id.setting_bath_place);
		tvBathPlace.setOnClickListener(clickListener);
		tvLivePlace = (TextView) findViewById(R.id.setting_live_place);
		tvLivePlace.setOnClickListener(clickListener);
		zhuxiao = (LinearLayout) findViewById(R.id.zhuxiao);
		zhuxiao.setOnClickListener(clickListener);

		onBackPress(R.id.back_to_setting);

	}

	private void showUserInfo() {
		// Filters also apply to setText, so a 20-character limit is set first to show longer
		// stored names. Then 8 limits what the user may type afterwards. Example: a stored
		// 12-character name is shown whole, but new input cannot make it longer.
		etInputName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		etInputName.setText(UserInfo.getInstance().getmName());
		etInputName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), ivPhoto);
		tvSex.setText(UserInfo.getInstance().getmSex());
		// A county is appended only when it is present and not the literal text "null"; for
		// example, place P with county C shows as "P-C".
		if (!TextUtils.isEmpty(UserInfo.getInstance().getBirthCounty()) && !"null".equals(UserInfo.getInstance().getBirthCounty())) {
			tvBathPlace.setText(UserInfo.getInstance().getmBathPlace() + "-" + UserInfo.getInstance().getBirthCounty());

		} else {
			tvBathPlace.setText(UserInfo.getInstance().getmBathPlace());
		}
		if (!TextUtils.isEmpty(UserInfo.getInstance().getLiveCounty()) && !"null".equals(UserInfo.getInstance().getLiveCounty())) {
			tvLivePlace.setText(UserInfo.getInstance().getmLivePlace() + "-" + UserInfo.getInstance().getLiveCounty());

		} else {
			tvLivePlace.setText(UserInfo.getInstance().getmLivePlace());
		}
	}

	private void showResetDialog() {
		DialogView dialog = null;
		// isUpdate comes from the server's hasUpdate flag in load. Before any change, a confirm
		// dialog leads to the date picker; afterwards only an explanatory dialog is shown, with no
		// listener attached.
		if (! isUpdate) {
			// Diamond VIP and normal users differ only in the rule text shown.
			if (UserInfo.getInstance().isDiamondVIP()) {
				dialog = DialogView.createSureAndCancelDialog(this, getResources().getString(R.string.tips),
						getResources().getString(R.string.update_user_diamond_power) + "\n" + getResources().getString(R.string.update_info_special_power), "否", "是");
				dialog.setSureListener(sureListener);
				dialog.show();
			} else {
				dialog = DialogView.createSureAndCancelDialog(this, getResources().getString(R.string.tips),
						getResources().getString(R.string.update_user_normal_power) + "\n" + getResources().getString(R.string.update_info_special_power), "否", "是");
				dialog.setSureListener(sureListener);
				dialog.show();
			}
		} else {
			if (UserInfo.getInstance().isDiamondVIP()) {
				dialog = DialogView.createSignRuleDialog(this, getResources().getString(R.string.tips), getResources().getString(R.string.update_birthday_tip));
			} else {
				// Non-VIP users also see the diamond charge notice.
				dialog = DialogView.createSignRuleDialog(this, getResources().getString(R.string.tips),
						getResources().getString(R.string.update_birthday_tip) + "\n" + getResources().getString(R.string.update_birthday_charge_diamond));
			}
			dialog.show();
		}
	}

	private void showCannotResetDailog() {
		DialogView dialog = DialogView.createSureDialog(this, getResources().getString(R.string.info_sex_error));
		dialog.show();
	}

	private void selectDate() {
		UserDateSelect usd = new UserDateSelect(this, R.layout.userinfo_date);
		// The date dialog gets two listeners: one for picking an exact date and one that sends
		// unknown times to the chart screen.
		usd.setUnknowTime(dingPanListener);
		usd.showSelectDialog();
		usd.setDateSelectClickListener(dateListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result 102 from request 101 carries the chosen time in the TIME extra; other
		// results are ignored.
		if (requestCode == 101 && resultCode == 102) {
			String mBirthday = data.getStringExtra("TIME");
			tvBirthday.setText((isSolar? "阳历" : "阴历") + mBirthday);
			//顶盘提示
			DialogView.createSureDialog(UpdateInfoActivity.this, "您选择的时间为\n" + tvBirthday.getText().toString()).show();
		}
	}

	//上传头像
	private void resetUserHead() {
		// Uploads the temporary icon file saved by the gallery callback; the reply comes back as
		// HANDLER_Code_Upload_USERPIC.
		if (imageHasChange) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", UserInfo.getInstance().getPkId());
			HttpHandler.httpFile("https://api.service.example/comm/uploadImage", handler, AppData.getInstance().getTempUserIconFile(), HANDLER_Code_Upload_USERPIC, map);
		}
	}

	private void resetUserInfo(String iconPath) {
		// An empty or whitespace-only name stops the save with a toast and sends no request.
		final String mName = etInputName.getText().toString().trim();
		if (mName.length() == 0) {
			UITools.showToast(getResources().getString(R.string.update_info_user_name));
			return;
		}
		String mSex = UserInfo.getInstance().getmSex();
		// The solar birthday sent here is derived by Tools.getSolarTime from both stored
		// birthdays; birthday edits in the form are not part of this request.
		String mSolarBirthday = Tools.getSolarTime(UserInfo.getInstance().getmSolarBathday(), UserInfo.getInstance().getmLunarBathday());
		String mLunarBirthday = UserInfo.getInstance().getmLunarBathday();
		// Places pass through getPlace, so blank or unknown text becomes the four-part unknown
		// placeholder and other text gets the country prefix.
		String bathPlace = getPlace(tvBathPlace);
		String livePlace = getPlace(tvLivePlace);
		// 判断改变
		if (!imageHasChange && UserInfo.getInstance().getmName().equals(mName) && bathPlace.equals(UserInfo.getInstance().getmBathPlace())
				&& livePlace.equals(UserInfo.getInstance().getmLivePlace())) {
			if (!isChangeBirthday()) {// 如果生日没发生变化
				UITools.showToast(R.string.userinfo_update);
			}
			return;
		}

		MainApplication.getInstance().showProgressDialog(this);
		// key and value are parallel arrays: each key at index i is sent with the value at the
		// same index.
		String[] key = {}, value = {};
		// The avatarUrl pair is added only when a new image was uploaded, and it carries the short
		// URL from the upload reply.
		if (imageHasChange) {
			key = new String[] { "a", "c", "lunarBirthday", "birthday", "livePlace", "birthPlace", "gender", "name", "mingGong", "riZhu", "userId", "avatarUrl" };
			value = new String[] { "updateUserInfo", "user", mLunarBirthday, mSolarBirthday, livePlace, bathPlace, mSex, mName, UserInfo.getInstance().getmMingGong(),
					UserInfo.getInstance().getmRiZhu(), UserInfo.getInstance().getPkId(), iconPath };
		} else {
			key = new String[] { "a", "c", "lunarBirthday", "birthday", "livePlace", "birthPlace", "gender", "name", "mingGong", "riZhu", "userId" };
			value = new String[] { "updateUserInfo", "user", mLunarBirthday, mSolarBirthday, livePlace, bathPlace, mSex, mName, UserInfo.getInstance().getmMingGong(),
					UserInfo.getInstance().getmRiZhu(), UserInfo.getInstance().getPkId() };
		}

		// The reply is handled in setMessage under HANDLER_Code_Upload_UserInfo, which re-fetches
		// the profile.
		HttpTools.getInstance().HttpPost(key, value, handler, HANDLER_Code_Upload_UserInfo);
	}

	/**
	 * 上传生日
	 */
	private String mLunarDate; //农历生日
	/**
	 * Both birthday fields are filled by getSolarBirthday just before uploadBirthday reads them.
	 */
	private String mSolarDate; //阳历生日

	private void uploadBirthday() {
		// Must run first so mLunarDate and mSolarDate reflect the current birthday text.
		getSolarBirthday();
		// Starts from the shared default parameter list and adds both birthday forms.
		List<BasicNameValuePair> list = HttpHandler.getDefultParams();
		list.add(new BasicNameValuePair("lunarBirthday", mLunarDate));
		list.add(new BasicNameValuePair("birthday", mSolarDate));
		HttpHandler.httpPost("https://api.service.example/user/modifyBirthday", list, handler, HANDLER_Code_Upload_Brithday);
	}

	@SuppressLint("SimpleDateFormat")
	private void getSolarBirthday() {
		try {
			// Removes either prefix so the text splits into date parts on hyphens; text such as
			// "阴历:1990-05-12-辰时" would give four parts, the last being the hour.
			String birthday = tvBirthday.getText().toString().trim().replace("阴历:", "").replace("阳历:", "");
			String[] dateParts = birthday.split("-");

			LunarCalendar lunar = null;
			Solar solar = null;

			// For a lunar choice, the first three parts build the lunar date and the solar date is
			// converted from it. For a solar choice, both are built from the parsed date.
			if (!isSolar) {
				lunar = new LunarCalendar(dateParts[0], dateParts[1], dateParts[2]);
				solar = new Solar(lunar.getDate());
			} else {
				Date d = null;
				try {
					d = new SimpleDateFormat("yyyy-MM-dd").parse(dateParts[0] + "-" + dateParts[1] + "-" + dateParts[2]);
					solar = new Solar(d);
					lunar = new LunarCalendar(d);
				} catch (ParseException e) {
					e.printStackTrace();
					// A parse failure only shows a toast; solar and lunar stay null, and the outer
					// catch absorbs the exception raised when they are used.
					ToastUtils.showMsg(this, "显示日期有误");
				}
			}

			// The last "-" segment is taken as the hour part, so text without a "-" makes this the
			// whole string and dateParts[1] above throws first.
			String mLunarHour = dateParts[dateParts.length - 1];
			// Hours carrying the early or late zi markers keep their full text on the lunar side;
			// other hours drop the 时 character.
			if (mLunarHour.contains("早子") || mLunarHour.contains("晚子")) {
				mLunarDate = lunar.toFormatHttp() + "-" + mLunarHour;
				// The solar time comes from Tools.getTimeByShiChen on the last part, with every
				// "-0" removed; both branches build it the same way.
				mSolarDate = solar.toFormatHttp() + "-" + Tools.getTimeByShiChen(dateParts[dateParts.length - 1]).replace("-0", "");
			} else {
				mLunarDate = lunar.toFormatHttp() + "-" + mLunarHour.replace("时", "");
				mSolarDate = solar.toFormatHttp() + "-" + Tools.getTimeByShiChen(dateParts[dateParts.length - 1]).replace("-0", "");
			}
		} catch (Exception e) {
			// Any failure is only logged, so the two birthday fields keep whatever they held
			// before, which is initially null.
			e.printStackTrace();
		}
	}

	// 判断生日是否发生变化
	private boolean isChangeBirthday() {
		// Without a fresh pick from the date dialog, the birthday counts as unchanged.
		if (!isSelectBrithday) {
			return false;
		}
		if (isSolar) {
			String tempBirthday = tvBirthday.getText().toString().trim().replace("阳历:", "");
			// The last three characters are dropped as the time portion; for example, a
			// 14-character text keeps its first 11 for the date comparison.
			String dateBirthday = tempBirthday.substring(0, tempBirthday.length() - 3); //去掉具体时间
			// The birthday counts as unchanged only when the stored solar birthday contains the
			// date part and the shown text contains the stored time.
			if (UserInfo.getInstance().getmSolarBathday().contains(dateBirthday) && tempBirthday.contains(UserInfo.getInstance().getBrithdayTime())) {
				return false; //生日没有发生变化
			}
		} else {
			// Lunar text also has every 年 removed, and its date part is matched against the
			// detailed solar birthday string.
			String tempBirthday = tvBirthday.getText().toString().trim().replace("阴历:", "").replace("年", "");
			String dateBirthday = tempBirthday.substring(0, tempBirthday.length() - 3); //去掉具体时间
			if (UserInfo.getInstance().getDetailSolarBathday().contains(dateBirthday) && tempBirthday.contains(UserInfo.getInstance().getBrithdayTime())) {
				return false; //生日没有发生变化
			}
		}
		// Any mismatch in date or time counts as a change.
		return true;
	}

	private String getPlace(TextView tv) {
		String place = tv.getText().toString().trim();
		// Example: an empty field, or any text containing 未知, becomes the four-part unknown value.
		if (place == null || place.length() <= 0 || place.contains("未知")) {
			//未知无效
			place = "未知-未知-未知-未知";
		} else {
			// Example: "广东-广州" becomes "中国-广东-广州", while text that already contains 中国 is kept as
			// is.
			if (!place.contains("中国")) {
				place = "中国-" + place;
			}
		}
		return place;
	}

	@Override
	protected void setMessage(Message msg) {
		// After handling, every message is also passed to the base class.
		switch (msg.what) {
		case HANDLER_Code_Upload_UserInfo: //上传用户信息 成功重新获取用户信息
			// The reply body is not inspected here, so any reply to the profile post leads to a
			// re-fetch.
			reloadInfo();
			break;
		case HANDLER_Code_Reload_UserInfo: //重新加载用户信息
			update(msg.obj.toString());
			break;
		case HANDLER_Code_Upload_Brithday:
			HttpResult result = new HttpResult(msg.obj.toString());
			// Result code 1188 marks a refused birthday change. updateStatus is cleared so update
			// skips its success toast, and the rule text is shown before the re-fetch.
			if (!result.isOK && result.aResultCode == 1188) {
				updateStatus = false;
				if (UserInfo.getInstance().isDiamondVIP()) {
					UITools.showToast(getResources().getString(R.string.update_birthday_tip));
					reloadInfo();
				} else {
					UITools.showToast(getResources().getString(R.string.update_birthday_tip) + "\n" + getResources().getString(R.string.update_birthday_charge_diamond));
					reloadInfo();
				}
				break;
			}
			// Any other birthday reply also re-fetches.
			reloadInfo();
			break;
		case HANDLER_Code_Upload_USERPIC: //上传用户头像
			HttpNewArrayResult result3 = new HttpNewArrayResult(msg.obj.toString());
			// Only the first JSON object of a successful upload is read. Its short URL goes into
			// the profile post and its long URL becomes the stored avatar; a failed upload sends
			// nothing further.
			if (result3.isOK) {
				JSONArray Jarray = result3.JsonBody;
				JSONObject obj = Jarray.optJSONObject(0);
				String urlHttp = obj.optString("shortUrl");
				resetUserInfo(urlHttp);
				AppData.setUserAvatar("");
				AppData.setUserAvatar(obj.optString("longUrl"));
			}
			break;
		case HANDLER_Code_load_UserInfo: {
			// The initial fetch from onCreate fills the form without saving or closing.
			load(msg.obj.toString());
			break;
		}
		}
		super.setMessage(msg);
	}

	/**
	 * 刷新用户信息
	 */
	private void reloadInfo() {
		// Same request as loadInfo, but the reply code routes it to update, which saves and
		// finishes.
		MainApplication.getInstance().showProgressDialog(this);
		HttpTools.getInstance().HttpPost(new String[] { "c", "a", "accountId" }, new String[] { "user", "getUserInfo", UserInfo.getInstance().getAcountId() }, handler,
				HANDLER_Code_Reload_UserInfo);
	}

	/**
	 * 获取用户信息
	 */
	private void loadInfo() {
		// The reply arrives as HANDLER_Code_load_UserInfo and is handled by load.
		MainApplication.getInstance().showProgressDialog(this);
		HttpTools.getInstance().HttpPost(new String[] { "c", "a", "accountId" }, new String[] { "user", "getUserInfo", UserInfo.getInstance().getAcountId() }, handler,
				HANDLER_Code_load_UserInfo);
	}

	/**
	 * 是否修改过
	 */
	private boolean isUpdate = false;

	private void load(String result) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(result);
			String hasUpdate = obj.optJSONObject("baseInfo").optString("hasUpdate");
			// Decides which dialog showResetDialog opens.
			isUpdate = hasUpdate.equals("1");
			try {
				String str_birthday = obj.optJSONObject("baseInfo").optString("lunarBirthday_front");
				// A hyphenated lunar birthday means the solar form is shown: the date part before
				// the first space of birthday_front, plus the fourth hyphen part of the lunar
				// string. Otherwise the lunar string is shown as is.
				if (str_birthday.contains("-")) {
					String[] birthday_split = str_birthday.split("-");
					String str_solar_birthday = obj.optJSONObject("baseInfo").optString("birthday_front");
					tvBirthday.setText("阳历:" + str_solar_birthday.split(" ")[0] + " " + birthday_split[3]);
				} else {
					tvBirthday.setText("阴历:" + str_birthday);
				}
			} catch (Exception e) {
				// On a parse or index failure, the form falls back to the detailed solar birthday
				// held in UserInfo.
				e.printStackTrace();
				tvBirthday.setText(UserInfo.getInstance().getDetailSolarBathday());
			}
			// 显示用户信息
			showUserInfo();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Cleared when the server refuses a birthday change, so update then skips the success toast.
	 */
	private boolean updateStatus = true;

	private void update(String result) {
		// A new avatar is promoted from the temporary icon before the flag is cleared.
		if (imageHasChange) {
			UserInfo.getInstance().tempIconToUserIcon();
		}
		imageHasChange = false;
		// Stores the profile and starts the avatar download before the form is refreshed.
		saveUserInfo(result);
		JSONObject obj = null;
		try {
			obj = new JSONObject(result);
			String str_birthday = obj.optJSONObject("baseInfo").optString("lunarBirthday_front");
			if (str_birthday.contains("-")) {
				String[] birthday_split = str_birthday.split("-");
				String str_solar_birthday = obj.optJSONObject("baseInfo").optString("birthday_front");
				// Same layout as in load, but the time is taken from the fifth hyphen part of the
				// lunar string.
				tvBirthday.setText("阳历:" + str_solar_birthday.split(" ")[0] + " " + birthday_split[4]);
			} else {
				tvBirthday.setText("阴历:" + str_birthday);
			}
		} catch (Exception e) {
			e.printStackTrace();
			tvBirthday.setText(UserInfo.getInstance().getDetailSolarBathday());
		}
		// 显示用户信息
		showUserInfo();
		if (updateStatus) {
			UITools.showToast(getResources().getString(R.string.update_user_info_success));
		}

		// After saving, the profile is pushed onward and the screen closes, so every re-fetch ends
		// this activity.
		MainApplication.getInstance().saveInfoToJS();
		finish();
	}

	private void saveUserInfo(String result) {
		try {
			JSONObject obj = new JSONObject(result);
			// The singleton stores the full reply before the avatar path is read from baseInfo.
			UserInfo.getInstance().saveUserInfo(obj, this);
			JSONObject topJson = new JSONObject(result);
			JSONObject base = topJson.getJSONObject("baseInfo");
			String headUrl = base.getString("avatar");
			// Avatar values without a scheme are treated as paths on the static host; for example,
			// "/a/b.png" and "a/b.png" both become the host base followed by "a/b.png".
			if (!headUrl.contains("http://") && !headUrl.contains("https://")) {
				// 相对路径补全为完整地址
				if (headUrl.startsWith("/")) {
					headUrl = headUrl.substring(1, headUrl.length());
					headUrl = "https://static.service.example/tiangonggong/" + headUrl;
				} else {
					headUrl = "https://static.service.example/tiangonggong/" + headUrl;
				}
				// Relative and absolute avatar URLs are both downloaded into the same folder
				// through the handler.
				AppData.downFileToFolder(headUrl, handler, AppData.downloadFolderPath);
				return;
			}
			AppData.downFileToFolder(headUrl, handler, AppData.downloadFolderPath);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 权限
	 */

	private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

	private void checkPermission() {
		//小于23  OK
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The runtime check is needed only on API 23 and above; older versions go straight to
			// the gallery.
			int result = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (result != PackageManager.PERMISSION_GRANTED) {
				// The rationale toast appears only after an earlier denial, and the permission is
				// requested either way.
				if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
				}
				requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, Permissions_WRITE_EXTERNAL_STORAGE);

			} else { //已经拥有权限
				getNewSelecPicture();
			}
		} else { //OK
			getNewSelecPicture();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for other request codes are ignored here.
		if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
			try {
				// An empty result array, as after a cancelled request, does nothing.
				if (grantResults.length > 0) {
					List<String> deniedPermissions = new ArrayList<>();
					for (int i = 0; i < grantResults.length; i++) {
						int grantResult = grantResults[i];
						String permission = permissions[i];
						if (grantResult != PackageManager.PERMISSION_GRANTED) {
							deniedPermissions.add(permission);
						}
					}
					// The gallery opens only when every requested permission was granted.
					if (deniedPermissions.isEmpty()) {
						getNewSelecPicture();
					} else {
						UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gallery Finel
	 */
	private void getNewSelecPicture() {
		ImageSelector is = new ImageSelector();
		is.initConfigSelcetHead(this);
		// Opens a single-pick gallery with request code 1001 and the head-image config; results
		// come to mOnHanlderResultCallback.
		GalleryFinal.openGallerySingle(1001, is.getFunctionConfig(), mOnHanlderResultCallback);
	}

	private cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			// Only the first selected photo is used.
			if (resultList != null && resultList.size() > 0) { // 选择图片
				PhotoInfo pi = resultList.get(0);
				String imagePath = pi.getPhotoPath();
				// The picked file is shown with round options. The change is recorded only when
				// loading completes, so a failed or cancelled load leaves the previous avatar in
				// effect.
				ImageLoader.getInstance().displayImage("file://" + imagePath, ivPhoto, MainApplication.getInstance().optionsRoundPic, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
					}

					@Override
					public void onLoadingComplete(String arg0, View arg1, Bitmap bm) {
						imageHasChange = true;
						headMap = bm;
						// This saved temporary file is what resetUserHead uploads.
						AppData.getInstance().saveTempUserIcon(bm);
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}
				});
			} else {
				Toast.makeText(UpdateInfoActivity.this, "获取图片失败", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			Toast.makeText(UpdateInfoActivity.this, "获取图片失败", Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The profile singleton is written into the saved state before the base class saves its
		// own.
		UserInfo.getInstance().saveToBundle(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the picked bitmap once the activity is destroyed, skipping it if it was never
		// set or is already recycled.
		if (headMap != null && !headMap.isRecycled()) {
			headMap.recycle();
		}
	}

}
