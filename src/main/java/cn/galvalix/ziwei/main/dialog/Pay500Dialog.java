/*
 * Shows a confirm prompt in the shared account-confirm layout with a transparent style. Its text
 * comes from the constructor or, by default, the pay500_text string. Both buttons share one click
 * handler, which calls the listener only for the confirm button and then dismisses in either case.
 * A touch outside the dialog also dismisses it without calling the listener.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * Asks the user to pay (500 tianbi) or to buy tianbi; onOk runs only on the confirm button.
 */
public class Pay500Dialog extends Dialog {

	private String mText;
	private OnClickListening onClickListening;

	/**
	 * Delegates to the two-argument constructor, so the style and text setup stay in one place.
	 */
	public Pay500Dialog(Context context) {
		this(context, context.getString(R.string.pay500_text));
	}

	public Pay500Dialog(Context context, String text) {
		super(context, R.style.transparent_dialog);
		mText = text;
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
			// The listener is read at click time, so it may be set after show; with none set,
			// confirm just closes the dialog.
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
