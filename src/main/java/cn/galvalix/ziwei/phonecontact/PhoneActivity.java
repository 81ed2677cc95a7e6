/*
 * Binds a phone number in two requests: the send button asks the server to text a code to the
 * typed number, and the bind button sends the number together with that code. Both read the number
 * from the same field at click time, and setMessage reports each reply by its handler code; a
 * successful bind closes the screen.
 */
package cn.galvalix.ziwei.phonecontact;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Binds a phone number to the account: the number gets a code by SMS, the code confirms it.
 */
public class PhoneActivity extends BaseActivity {

	private static final int HANDLER_CODE_SEND = 1;
	private static final int HANDLER_CODE_BIND = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		setClick(R.id.tv_back);
		setClick(R.id.tv_phone_send_code);
		setClick(R.id.btn_bind_phone);
	}

	private String getPhone() {
		// Read fresh at each click and trimmed, so a field of only spaces counts as empty.
		return ((EditText) findViewById(R.id.et_phone_number)).getText().toString().trim();
	}

	@Override
	protected void onClickInActivity(int id) {
		switch (id) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_phone_send_code:
				if (getPhone().length() == 0) {
					UITools.showToast(getResources().getString(R.string.login_phone_number));
					return;
				}
				List<BasicNameValuePair> params = HttpHandler.getDefultParams();
				params.add(new BasicNameValuePair("phone", getPhone()));
				HttpHandler.httpPost("https://nginx.app.example/user/sendBindCode", params, handler, HANDLER_CODE_SEND);
				break;
			case R.id.btn_bind_phone:
				String code = ((EditText) findViewById(R.id.et_phone_code)).getText().toString().trim();
				if (getPhone().length() == 0) {
					UITools.showToast(getResources().getString(R.string.login_phone_number));
					return;
				}
				// The code must be exactly four characters after trimming; "123" or "12345" is
				// refused here with no request sent.
				if (code.length() != 4) {
					UITools.showToast("请输入正确的验证码");
					return;
				}
				List<BasicNameValuePair> bind = HttpHandler.getDefultParams();
				bind.add(new BasicNameValuePair("phone", getPhone()));
				bind.add(new BasicNameValuePair("securityCode", code));
				HttpHandler.httpPost("https://nginx.app.example/user/bindPhone", bind, handler, HANDLER_CODE_BIND);
				break;
		}
		// Reached only when no check returned early; the base class then sees the click too.
		super.onClickInActivity(id);
	}

	@Override
	protected void setMessage(Message msg) {
		HttpResult result;
		switch (msg.what) {
			case HANDLER_CODE_SEND:
				result = new HttpResult(msg.obj.toString());
				if (result.isOK) {
					UITools.showToast(getResources().getString(R.string.send_success));
				} else {
					// A failed send shows a toast for the server's result code, while a failed
					// bind shows one fixed message.
					ErrorCode.ShowErrorToast(result.aResultCode);
				}
				break;
			case HANDLER_CODE_BIND:
				result = new HttpResult(msg.obj.toString());
				if (result.isOK) {
					UITools.showToast(getResources().getString(R.string.bind_phone_success));
					finish();
				} else {
					UITools.showToast(getResources().getString(R.string.phone_code_fail));
				}
				break;
		}
		super.setMessage(msg);
	}
}
