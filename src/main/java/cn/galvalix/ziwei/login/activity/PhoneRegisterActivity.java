/*
 * Runs the phone-number entry screen for both sign-up and sign-in, with a third-party login option
 * for WeChat, QQ, Facebook and Sina through the Umeng API. The phone flow goes in order:
 * checkMobileNumber posts the number, setMessage routes the reply to setCheck, and setCheck calls
 * sendCode. sendCode's reply then goes through setMessage to setSendCode, which opens
 * PhonePasswordActivity. The isRegister flag is shared along this chain, and the isAgree flag must
 * be set before the phone or any third-party action proceeds. Third-party authorization results
 * all arrive in one shared listener, which passes the platform id to LoginTool.
 */
package cn.galvalix.ziwei.login.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.dialog.PopupwindowTopUtils;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.DeviceTools;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.view.AutoSearchClearEditText;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 手机号注册页面
 */
public class PhoneRegisterActivity extends BaseActivity {
	private final String TAG = "PhoneRegisterActivity";
	/**
	 * Read from the "isFinish" intent extra, defaulting to false; when true, back navigation just
	 * finishes this screen.
	 */
	private boolean isFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_register);
		initView();
		initListener();
	}

	/**
	 * Parallel to allContryCode: the position picked from these names in the dialog is used to
	 * read the code at the same index, so both arrays must match in length and order.
	 */
	private String[] allContryName;// 国家名称
	private String[] allContryCode;// 国家代码
	private AutoSearchClearEditText et_phone_number;// 手机号
	/**
	 * Holds "+" followed by the area code; several methods drop the first character with
	 * substring(1, length), so the text must keep that leading character.
	 */
	private TextView tv_phone_area;
	private TextView tv_title;
	private ImageView agreeIv;
	private Button btnNext;
	private UMShareAPI mUMShareAPI;

	private void initView() {
		// True only when the "isRegister" extra equals "Y"; this replaces the field's default of
		// true.
		isRegister = getIntent().getStringExtra("isRegister").equals("Y");
		isFinish = getIntent().getBooleanExtra("isFinish",false);
		allContryName = getResources().getStringArray(R.array.string_country_name);
		allContryCode = getResources().getStringArray(R.array.string_country_code);

		TextView userProtocol = (TextView) findViewById(R.id.tv_user_protocol);
		tv_phone_area = (TextView) findViewById(R.id.tv_phone_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_phone_number = (AutoSearchClearEditText) findViewById(R.id.et_phone_number);
		btnNext = (Button) findViewById(R.id.btn_phone_register_next);

		if (isRegister) {
			SpannableString tip = new SpannableString(getResources().getString(R.string.register_agree_user_protocol));
			// Colors from the eighth character to the end of the string, so the string must be at
			// least seven characters long or setSpan throws.
			tip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red_color)), 7, tip.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			userProtocol.setText(tip);
			// Register mode shows the third-party login block and the protocol text; login mode
			// hides both.
			showView(R.id.ll_other_method);
			tv_title.setText(getResources().getString(R.string.welcome_register_ziwei));
		} else {
			goneView(R.id.ll_other_method);
			userProtocol.setVisibility(View.GONE);
			tv_title.setText(getResources().getString(R.string.welcome_login_ziwei));
		}
		

		// umeng
		mUMShareAPI = UMShareAPI.get(PhoneRegisterActivity.this);
		// Asks for authorization again when user info is fetched; loginWeChatByUM applies the same
		// config again before it authorizes.
		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(true);
		mUMShareAPI.setShareConfig(config);

		agreeIv = (ImageView) findViewById(R.id.agreeIv);
	}

	private void initListener() {
		setClick(R.id.tv_user_protocol);
		setClick(R.id.btn_phone_register_next);
		setClick(R.id.tv_back);
		setClick(R.id.tv_phone_area);
		setClick(R.id.ll_weixin);
		setClick(R.id.ll_qq);
		setClick(R.id.ll_facebook);
		setClick(R.id.ll_sina);
		setClick(R.id.agreeIv);
		setClick(R.id.xieyi);
		setClick(R.id.yingsi);

		setClick(R.id.agreeIv);

		et_phone_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_phone_number.getText().toString().trim().length() == 0){
					btnNext.setBackgroundResource(R.drawable.bg_red_shadow);
				}else {
					btnNext.setBackgroundResource(R.drawable.bg_red_big);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back goes through the same routing as the tv_back button.
		goKingReportHtml();
	}


	/**
	 * Checked in order: the isHuaWeiPlay case finishes regardless of isFinish; then isFinish
	 * finishes; otherwise it either calls loginAccount with a fixed argument or opens
	 * KingReportHtmlActivity, and in both of those cases this screen is left running.
	 */
	private void goKingReportHtml(){
		if (AppData.isHuaWeiPlay()){
			finish();
		}else {
			if (isFinish){
				finish();
			}else {
				if (AppData.isFromHtml()){
					loginTool.loginAccount("352432");
				}else {
					KingReportHtmlActivity.toKingReportHtml(getActivity());
				}
			}
		}
	}

	@Override
	protected void onClickInActivity(int id) {
		switch (id) {
			case R.id.tv_back:
				goKingReportHtml();
				break;
			case R.id.agreeIv:
				if (isAgree){
					isAgree = false;
					agreeIv.setBackgroundResource(R.mipmap.icon_agree_normal);
				}else {
					// Turning agreement on also dismisses the prompt that a gated action may have
					// shown.
					if (popupwindowTopUtils != null){
						popupwindowTopUtils.PopupwindowDismiss();
					}
					isAgree = true;
					agreeIv.setBackgroundResource(R.mipmap.icon_agree);
				}
				break;
			case R.id.xieyi:
				SingleWebViewActivity.toWebView(this,"https://nginx.starchart.example/agreement/agreement.html","紫微大师服务协议");
				break;
			case R.id.yingsi:
				SingleWebViewActivity.toWebView(this,"https://nginx.starchart.example/agreement/privacyPolicy.html","紫微大师隐私条款");
				break;
			case R.id.tv_phone_area:
				showSelectDialog();
				break;
			case R.id.btn_phone_register_next:
				// 请输入手机号码
				String phone = et_phone_number.getText().toString().trim();
				// A blank or whitespace-only number shows a toast and stops here.
				if (phone.length() == 0) {
					UITools.showToast(getResources().getString(R.string.login_phone_number));
					return;
				}

				// Without agreement, a prompt is anchored to the agree icon and nothing is sent.
				if (!isAgree){
					popupwindowTopUtils = new PopupwindowTopUtils(PhoneRegisterActivity.this,agreeIv,"");
					return;
				}

				// Strips the leading "+", so an area label of "+44" sends "44" as the code.
				checkMobileNumber(phone,tv_phone_area.getText().toString().substring(
						1, tv_phone_area.getText().toString().length()));
				break;
			case R.id.tv_user_protocol:
				SingleWebViewActivity.toWebView(this,"https://nginx.starchart.example/agreement/agreement.html","紫微大师用户服务协议");
				break;
			case R.id.ll_weixin:
				if (!isAgree){
					popupwindowTopUtils = new PopupwindowTopUtils(PhoneRegisterActivity.this,agreeIv,"");
					return;
				}
				loginWeChatByUM();
				break;
			case R.id.ll_qq:
				if (!isAgree){
					popupwindowTopUtils = new PopupwindowTopUtils(PhoneRegisterActivity.this,agreeIv,"");
					return;
				}
				loginQQByUM();
				break;
			case R.id.ll_facebook:
				if (!isAgree){
					popupwindowTopUtils = new PopupwindowTopUtils(PhoneRegisterActivity.this,agreeIv,"");
					return;
				}
				setLoginFaceBook();

				break;
			case R.id.ll_sina:
				if (!isAgree){
					popupwindowTopUtils = new PopupwindowTopUtils(PhoneRegisterActivity.this,agreeIv,"");
					return;
				}
				loginSina();
				break;

		}
		super.onClickInActivity(id);
	}

	private void showSelectDialog() {
		new SelectDialog().create(getActivity(), getResources().getString(R.string.phone_get_area),
				allContryName, new SelectDialog.SelectDialogListener() {
					@Override
					public void select(int position, String name) {
						// The chosen position indexes the code array, and "+" is prepended to keep
						// the format the substring calls expect.
						tv_phone_area.setText("+" + allContryCode[position]);
					}
				}).show();
	}

	/**
	 * Builds a fresh parameter list, not the default one, with the phone, zone number and Android
	 * id; the reply comes back to setMessage as HANDLER_CODE_SEND_CODE.
	 */
	private void sendCode(String phone, String code) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("zoneNumber", code));
		params.add(new BasicNameValuePair("idfa",DeviceTools.getAndroidId(getActivity())));
		HttpHandler.httpPost1("https://nginx.starchart.example/user/phoneLogin", params, handler, HANDLER_CODE_SEND_CODE);
	}

	/**
	 * Built during field initialization with this activity.
	 */
	private LoginTool loginTool = new LoginTool(this);

	/**
	 * Overwritten in setCheck before each sendCode, and read by setSendCode when it opens the
	 * password screen.
	 */
	private boolean isRegister = true;
	/**
	 * These what-codes tell setMessage which of the two POST replies it has received.
	 */
	private static final int HANDLER_CODE_CHECK_MOBILE_NUMBER = 1;
	private static final int HANDLER_CODE_SEND_CODE = 2;

	/**
	 * Adds the number and the bare area code to the default parameters; the reply reaches setCheck
	 * through setMessage.
	 */
	private void checkMobileNumber(String phone,String code){
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("mobilePhoneNumber", phone));
		params.add(new BasicNameValuePair("areaCode", code));
		HttpHandler.httpPost("https://nginx.starchart.example/user/checkMobileNumber", params, handler, HANDLER_CODE_CHECK_MOBILE_NUMBER);
	}

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
			case HANDLER_CODE_CHECK_MOBILE_NUMBER:
				// A failure while handling the check reply is only logged, while the send-code
				// reply has no such guard.
				try {
					setCheck(msg.obj.toString());
				}catch (Exception e){
					e.printStackTrace();
				}
				break;

			case HANDLER_CODE_SEND_CODE:
				setSendCode(msg.obj.toString());
				break;
		}
		super.setMessage(msg);
	}

	private void setSendCode(String setting) {
		HttpResult result = new HttpResult(setting);
		// On success, opens the password screen first and then shows the sent-code toast; on
		// failure, shows a toast chosen by the result code.
		if (result.isOK) {
			goPassword(isRegister);
			UITools.showToast("验证码已发送到手机，请注意查收。");
		} else {
			ErrorCode.ShowErrorToast(result.aResultCode);
		}
	}

	private void setCheck(String result){
		HttpNewResult newResult = new HttpNewResult(result);
		// A failed reply does nothing. A positive userId brings up a confirm dialog, where
		// confirming switches to login mode and sends the code, and cancelling sends nothing. Any
		// other userId restores isRegister from the intent and sends the code at once.
		if (newResult.isOK){
			int userId = newResult.JsonBody.optInt("userId");
			if (userId > 0){
				DialogView dialogView = DialogView.createSureAndCancelDialog(PhoneRegisterActivity.this, getResources().getString(R.string.phone_go_login_title),
						getResources().getString(R.string.com_cancel),getResources().getString(R.string.login_text),
						getResources().getColor(R.color.textcolor), getResources().getColor(R.color.power_color_zheng));

				dialogView.setSureListener(new DialogView.SureListener() {
					@Override
					public void sureClick() {
						isRegister = false;
						sendCode(et_phone_number.getText().toString().trim(),tv_phone_area.getText().toString().substring(
								1, tv_phone_area.getText().toString().length()));
					}
				});
				dialogView.show();
			}else {
				isRegister = getIntent().getStringExtra("isRegister").equals("Y");
				sendCode(et_phone_number.getText().toString().trim(),tv_phone_area.getText().toString().substring(
						1, tv_phone_area.getText().toString().length()));
			}
		}
	}

	/**
	 * Passes the mode, the trimmed phone and the area code without "+" to PhonePasswordActivity.
	 */
	private void goPassword(boolean isRegister) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRegister", isRegister);
		bundle.putString("phone", et_phone_number.getText().toString().trim());
		bundle.putString("areaCode", tv_phone_area.getText().toString().substring(1,
				tv_phone_area.getText().toString().length()));
		mkStartActivity(PhonePasswordActivity.class, true, bundle);
	}

	/**
	 * Starts false, so every gated action first needs a tap on the agree icon.
	 */
	private boolean isAgree = false;
	private PopupwindowTopUtils popupwindowTopUtils;

	/**
	 * Shared by all four doOauthVerify calls, so onComplete must branch on the platform.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			TLog.e("", "开始授权");
		}

		@Override
		public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
			TLog.e(TAG, "All Data : " + data);
			// WeChat needs a second user-info request to obtain a unionid, QQ uses "openid", and
			// Facebook and Sina use "uid".
			switch (platform){
				case WEIXIN:
					loginWeChatByUm(data);
					break;
				case QQ:
					onQQComplete(data);
					break;
				case FACEBOOK:
					onFacebookCompeta(data);
					break;
				case SINA:
					onSinaCompeta(data);
					break;
				default:
					break;
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			// Errors and cancellations only log and show a toast naming the platform.
			t.printStackTrace();
			TLog.e("", "开始失败 ：" + t + " ， ");
			UITools.showToast(platform + "授权失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			TLog.e("", "开始取消：" + platform);
			UITools.showToast(platform + "授权取消");
		}
	};
	private void loginWeChatByUM(){
		SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
		UMShareConfig config = new UMShareConfig();
		config.isNeedAuthOnGetUserInfo(true);
		mUMShareAPI.setShareConfig(config);
		// The install check is only logged; authorization goes ahead either way.
		boolean installWechat = mUMShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
		TLog.e(TAG,installWechat ? "安装微信了": "没有安装微信");
		mUMShareAPI.doOauthVerify(PhoneRegisterActivity.this, platform, umAuthListener);
	}
	/**
	 * Only a completed call with non-null data logs in, using the openid from the earlier
	 * authorization; errors and cancels are silent.
	 */
	private void getUserInfo(SHARE_MEDIA platform,final String openid){
		mUMShareAPI.getPlatformInfo(PhoneRegisterActivity.this, platform, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				if (data != null){
					Log.e(TAG,"info is " + data.toString());
					String unionid = data.get("unionid");
					loginTool.loginByThirdPart(openid, LoginTool.LoginType.Login_By_WeChat, unionid,true);
				}
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {

			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {

			}
		});
	}

	private void loginQQByUM(){
		mUMShareAPI.doOauthVerify(PhoneRegisterActivity.this, SHARE_MEDIA.QQ, umAuthListener);
	}
	private void onQQComplete(Map<String, String> data){
		String openId = data.get("openid");
		// The openid is passed with no null check and an empty unionid.
		loginTool.loginByThirdPart(openId, LoginTool.LoginType.Login_By_QQ, "",true);
	}

	private void loginSina(){
		mUMShareAPI.doOauthVerify(PhoneRegisterActivity.this, SHARE_MEDIA.SINA, umAuthListener);
	}
	private void onSinaCompeta(Map<String, String> data){
		String openid = data.get("uid");
		// Login is skipped when the reply has no "uid".
		if (openid != null){
			loginTool.loginByThirdPart(openid, LoginTool.LoginType.Login_By_Sian, "",true);
		}
	}

	private void loginWeChatByUm(Map<String, String> data){
		String openid = data.get("openid");
		getUserInfo(SHARE_MEDIA.WEIXIN,openid);
	}

	private void setLoginFaceBook() {
		TLog.e(TAG,"set Loging Face Book");
		mUMShareAPI.doOauthVerify(PhoneRegisterActivity.this, SHARE_MEDIA.FACEBOOK, umAuthListener);
	}

	private void onFacebookCompeta(Map<String, String> data) {
		String openId = data.get("uid");
		// As with Sina, a missing "uid" means no login call is made.
		if (openId != null) {
			loginTool.loginByThirdPart(openId, LoginTool.LoginType.Login_By_FaceBook, "", true);
		}
	}
}
