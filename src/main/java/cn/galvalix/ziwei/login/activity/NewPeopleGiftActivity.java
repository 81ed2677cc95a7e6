/*
 * Requests the gift list once in onCreate. The reply arrives in setMessage under HANDLER_CODE_GIFT
 * and fills one text view with each gift's name on its own line. The register button opens the
 * phone screen in register mode and closes this screen.
 */
package cn.galvalix.ziwei.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

/**
 * The new user's gift: what registering brings, as the server lists it, and the way to register.
 */
public class NewPeopleGiftActivity extends BaseActivity {

	private static final int HANDLER_CODE_GIFT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_people_gift);
		setClick(R.id.tv_back);
		setClick(R.id.btn_get_gift);
		// The reply comes back through the activity's handler and is told apart by
		// HANDLER_CODE_GIFT.
		HttpHandler.httpPost("https://nginx.app.example/user/newPeopleGift", HttpHandler.getDefultParams(), handler,
				HANDLER_CODE_GIFT);
	}

	@Override
	protected void onClickInActivity(int id) {
		if (id == R.id.tv_back) {
			finish();
		} else if (id == R.id.btn_get_gift) {
			Intent intent = new Intent(this, PhoneRegisterActivity.class);
			intent.putExtra("isRegister", "Y");
			intent.putExtra("isFinish", true);
			startActivity(intent);
			// Finishing here takes the gift screen off the back stack once registration starts.
			finish();
		}
		super.onClickInActivity(id);
	}

	@Override
	protected void setMessage(Message msg) {
		if (msg.what == HANDLER_CODE_GIFT) {
			HttpResultArray result = new HttpResultArray(msg.obj.toString());
			StringBuilder sb = new StringBuilder();
			// A failed reply leaves the builder empty, so the text view is cleared. Names A and B
			// give "A", newline, "B", newline, which trim cuts to "A", newline, "B".
			if (result.isOK) {
				for (int i = 0; i < result.JsonBody.length(); i++) {
					sb.append(result.JsonBody.optJSONObject(i).optString("name")).append('\n');
				}
			}
			((TextView) findViewById(R.id.tv_gift_content)).setText(sb.toString().trim());
		}
		// Messages with other codes go straight to the base handler.
		super.setMessage(msg);
	}
}
