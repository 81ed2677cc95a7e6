/*
 * Shows the account-deletion confirm prompt in the shared confirm layout, with its text fixed to
 * the zhuxiao_confirm_text string. One handler serves both buttons: it calls the listener only for
 * confirm, then dismisses. A touch outside dismisses the dialog without calling the listener.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Asks the user to confirm deleting the account; onOk runs only on the confirm button.
 */
public class QuitDialog extends Dialog {

	private String mText;
	private OnClickListening onClickListening;

	public QuitDialog(Context context) {
		super(context, R.style.transparent_dialog);
		mText = context.getString(R.string.zhuxiao_confirm_text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_account_confirm);
		((TextView) findViewById(R.id.tv_confirm_text)).setText(mText);
		findViewById(R.id.tv_confirm_ok).setOnClickListener(onClickListener);
		findViewById(R.id.tv_confirm_cancel).setOnClickListener(onClickListener);
		setCanceledOnTouchOutside(true);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A null listener is allowed, and confirm then only dismisses. The listener is read
			// when the button is tapped, not when the dialog is built.
			if (v.getId() == R.id.tv_confirm_ok && onClickListening != null) {
				onClickListening.onOk();
			}
			dismiss();
		}
	};

	public void setOnClickListening(OnClickListening onClickListening) {
		this.onClickListening = onClickListening;
	}

	public interface OnClickListening {
		void onOk();
	}
}
