/*
 * A dialog in the transparent style with a dismiss button and an OK button; OK opens
 * ChargeActivity. init and initContent each inflate the same layout and wire both buttons to one
 * listener; initContent also sets the message text. _Create builds the dialog, calls init and
 * shows it. Touches outside the window, allowing the system touch slop, close it.
 */
package cn.galvalix.ziwei.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.recharge.ChargeActivity;

import lengyue.apkdv.golddemo.flake.FlakeView;

/**
 * 钻石购买Dialog
 */
public class DiamondFengShuiDialog extends Dialog {

	private View mView;
	private Activity mActivity;

	Handler handler = new Handler();

	/**
	 * The context is cast to Activity, so any other context throws ClassCastException; mActivity
	 * later starts ChargeActivity.
	 */
	public DiamondFengShuiDialog(Context context) {
		super(context, R.style.transparent_dialog);
		mActivity = (Activity) context;
	}

	public void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View v = inflater.inflate(R.layout.dialog_diamond_change_fengshui,
				null);
		getWindow().setContentView(v);


		v.findViewById(R.id.tv_dismiss).setOnClickListener(onClickListener);
		v.findViewById(R.id.tv_ok).setOnClickListener(onClickListener);

		this.mView = v;

		this.setCanceledOnTouchOutside(true);

	}

	/**
	 * Calling it after init replaces the content view with a fresh inflation, and mView is reset
	 * to it.
	 */
	public void initContent(String str) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View v = inflater.inflate(R.layout.dialog_diamond_change_fengshui,
				null);
		getWindow().setContentView(v);

		TextView content = (TextView) v.findViewById(R.id.content);
		content.setText(str);

		v.findViewById(R.id.tv_dismiss).setOnClickListener(onClickListener);
		v.findViewById(R.id.tv_ok).setOnClickListener(onClickListener);

		this.mView = v;

		this.setCanceledOnTouchOutside(true);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Every click ends in dismiss, and only tv_ok also opens the charge screen.
			switch (v.getId()) {
				case R.id.tv_ok:
					// 跳转到充值界面
					Intent intent = new Intent(mActivity, ChargeActivity.class);
					mActivity.startActivity(intent);
					break;
			}
			dismiss();
		}

	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dismisses on an outside touch, but still passes the event to the base class.
		if (isOutOfBounds(getContext(), event)) {
			dismiss();
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Context context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		// With slop 16 and a 600-pixel-wide window, x = -10 or 610 is inside and x = -17 or 617 is
		// outside.
		return (x < -slop) || (y < -slop)
				|| (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}


	/**
	 * Adds a FlakeView with 8 flakes on top of the window and uses the handler to remove it 4000
	 * ms later.
	 */
	private void showLoginTianBi() {

		final ViewGroup mViewGroup = (ViewGroup) getWindow().getDecorView();
		final FlakeView flakeView = new FlakeView(mActivity);
		mViewGroup.addView(flakeView);
		flakeView.addFlakes(8);
		flakeView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// 下雨持续到4s
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mViewGroup.removeView(flakeView);

			}
		}, 4 * 1000);

	}


	public static DiamondFengShuiDialog _Create(Context context) {
		DiamondFengShuiDialog dialog = new DiamondFengShuiDialog(context);
		dialog.init();
		// Returned already showing, so callers don't call show themselves.
		dialog.show();
		return dialog;
	}
}
