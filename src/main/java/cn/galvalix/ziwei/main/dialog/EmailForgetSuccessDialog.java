/*
 * Shows a confirmation dialog after a password reset by email succeeds. A caller builds it with an
 * Activity, calls init to inflate the layout and wire the OK button, and then shows it. The OK
 * button closes it. So does any touch that lands outside the window's decor view, with the bounds
 * widened by the system's scaled window touch slop.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.galvalix.ziwei.R;

/**
 * 邮箱找回密码成功dialog
 */
public class EmailForgetSuccessDialog extends Dialog {

	private Activity mActivity;
	
	private View mView;

	Handler handler = new Handler();
	
	/**
	 * 构造函数.
	 */
	public EmailForgetSuccessDialog(Context context) {
		super(context, R.style.transparent_dialog);
		
		// The cast requires an Activity context; any other Context throws ClassCastException here.
		mActivity = (Activity) context;
	}
	
	public void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_forget_email_success,null);
		getWindow().setContentView(view);
		
		view.findViewById(R.id.tv_ok).setOnClickListener(onClickListener);
		
		mView = view;
		
		// 可以通过点击布局和返回键来取消
		setCanceledOnTouchOutside(true);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_ok:
				dismiss();
				break;
			default:
				break;
			}
			dismiss();
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isOutOfBounds(getContext(), event)) {
			dismiss();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Coordinates are relative to the dialog window, so negative values lie left of it or above
	 * it. For example, with a slop of 16 and a decor width of 600, x = -10 counts as inside and x
	 * = 617 as outside.
	 */
	private boolean isOutOfBounds(Context context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		return x < -slop
				|| y < -slop
				|| x > (decorView.getWidth() + slop)
				|| y > (decorView.getHeight() + slop);
	}


}
