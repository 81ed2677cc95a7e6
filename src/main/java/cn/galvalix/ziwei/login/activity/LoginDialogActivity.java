/*
 * Reuses all of LoginMainActivity's setup and click handling, changing only the layout and adding
 * a close button that finishes the dialog.
 */
package cn.galvalix.ziwei.login.activity;

import android.os.Bundle;

import cn.galvalix.ziwei.R;

/**
 * The login prompt that visitors get when they open something that needs an account; the same
 * choices as {@link LoginMainActivity} in a closable dialog. The "type" extra names what asked.
 */
public class LoginDialogActivity extends LoginMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, which has already set this class's layout as the content
		// view.
		setClick(R.id.iv_close);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_dialog;
	}

	@Override
	protected void onClickInActivity(int id) {
		if (id == R.id.iv_close) {
			finish();
			// Returning here keeps the close tap away from the base handling.
			return;
		}
		super.onClickInActivity(id);
	}
}
