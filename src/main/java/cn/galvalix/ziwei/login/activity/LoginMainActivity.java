/*
 * Each button either starts the phone or e-mail screen, or runs an OAuth flow through UMShareAPI,
 * whose listener hands the returned openid to LoginTool. The visitor option logs in directly with
 * a fixed account. onActivityResult must pass results on to UMShareAPI, because the third-party
 * authorisation comes back through it.
 */
package cn.galvalix.ziwei.login.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.login.LoginTool;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The login entry shown on the first open: log in or register with a phone number, log in with
 * e-mail or WeChat, or look around first with the visitor account.
 */
public class LoginMainActivity extends BaseActivity {

	/**
	 * Built as a field initializer, before onCreate runs, and protected so that subclasses use the
	 * same instance.
	 */
	protected LoginTool loginTool = new LoginTool(this);
	private UMShareAPI mUMShareAPI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		mUMShareAPI = UMShareAPI.get(this);
		setClick(R.id.btn_login_phone);
		setClick(R.id.btn_register_phone);
		setClick(R.id.btn_login_email);
		setClick(R.id.ll_weixin);
		setClick(R.id.ll_qq);
		setClick(R.id.go_to_see);
	}

	protected int getLayoutId() {
		return R.layout.activity_login_main;
	}

	@Override
	protected void onClickInActivity(int id) {
		switch (id) {
			case R.id.btn_login_phone:
			case R.id.btn_register_phone:
				Intent intent = new Intent(this, PhoneRegisterActivity.class);
				// Both buttons open the same phone screen: the extra is "Y" for register and "N"
				// for login, and isFinish is true in both cases.
				intent.putExtra("isRegister", id == R.id.btn_register_phone ? "Y" : "N");
				intent.putExtra("isFinish", true);
				startActivity(intent);
				break;
			case R.id.btn_login_email:
				Intent email = new Intent(this, EmailLoginActivity.class);
				email.putExtra("isFinish", true);
				startActivity(email);
				break;
			case R.id.ll_weixin:
				mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
				break;
			case R.id.ll_qq:
				mUMShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
				break;
			case R.id.go_to_see:
				// Logs in with the fixed account id at once, with no screen in between.
				loginTool.loginAccount("352432");
				break;
		}
		// The base handler runs after every case, unmatched ids included.
		super.onClickInActivity(id);
	}

	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			// WeChat also passes its unionid; any other platform, which here can only be QQ,
			// passes an empty string in that place.
			if (platform == SHARE_MEDIA.WEIXIN) {
				loginTool.loginByThirdPart(data.get("openid"), LoginTool.LoginType.Login_By_WeChat, data.get("unionid"), true);
			} else {
				loginTool.loginByThirdPart(data.get("openid"), LoginTool.LoginType.Login_By_QQ, "", true);
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			// The toast names the platform whose authorisation failed; onCancel below does the
			// same for a cancelled one.
			UITools.showToast(platform + "授权失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			UITools.showToast(platform + "授权取消");
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// UMShareAPI needs this result to finish the authorisation and then call umAuthListener.
		mUMShareAPI.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
