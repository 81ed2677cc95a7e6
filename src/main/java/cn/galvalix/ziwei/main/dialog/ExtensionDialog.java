/*
 * Shows a share-and-feedback dialog. init inflates the layout and routes the dismiss, share and
 * feedback buttons through one listener, which closes the dialog and then shares the app link or
 * opens FeedBackDialog. _Create runs the calls in the order they need: init, show, then
 * setDismissDelay, which closes the dialog after five seconds if it is still showing. A touch
 * going down outside the window bounds plus the touch slop reports a refusal of the new-version
 * notice through MainNotify.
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
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.MainNotify;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.ShareTools;

/**
 * 分享与反馈dialog
 */
public class ExtensionDialog extends Dialog {

	private Activity mActivity;
	
	private View mView;

	// 用于延时关闭对话框
	Handler handler = new Handler();
	
	/**
	 * 构造函数.
	 */
	public ExtensionDialog(Context context) {
		super(context, R.style.transparent_dialog);
		
		// The cast requires an Activity context, which the share and feedback actions use.
		mActivity = (Activity) context;
	}
	
	public void init() {
		View view = LayoutInflater.from(getContext())
				.inflate(R.layout.dialog_extension,null);
		getWindow().setContentView(view);
		view.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
		view.findViewById(R.id.remmond).setOnClickListener(onClickListener);
		view.findViewById(R.id.feedback_btn).setOnClickListener(onClickListener);
		
		mView = view;
		
		// 可以通过点击布局和返回键来取消
		setCanceledOnTouchOutside(true);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The dialog is closed before branching, so every button, including those that open
			// another dialog or screen, leaves this one closed.
			ExtensionDialog.this.dismiss();
			switch (v.getId()) {
			case R.id.dismiss:
				
				break;
			case R.id.remmond:
				//分享应用
				new ShareTools().shareAppUrl(mActivity);
				break;
			case R.id.feedback_btn:
				// This builds, inits and shows a separate feedback dialog on the same activity.
				FeedBackDialog._Create(mActivity);
				break;
			case R.id.update_ok:
				HomeTools.toUpdateURL(ExtensionDialog.this.getContext());
				// This records that the user agreed to the new-version notice; the empty string is
				// passed as the extra argument.
				MainNotify.uploadOperation(MainNotify.NotificationType_NewVersion,
						MainNotify.operation_agree, "");
				break;
			default:
				break;
			}
			ExtensionDialog.this.dismiss();
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(getContext(), event)) {
			// A touch going down outside the slop area is reported once as a refusal of the notice,
			// even though setCanceledOnTouchOutside also closes the dialog.
			onTouchOutside();
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Context context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		// For example, with a slop of 16 and a decor height of 400, y = -20 and y = 417 both count
		// as outside, while y = -5 counts as inside.
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		return x < -slop
				|| y < -slop
				|| x > (decorView.getWidth() + slop)
				|| y > (decorView.getHeight() + slop);
	}

	/**
	 * This reports a refusal of the new-version notice with an empty extra argument; it is called
	 * once for each outside ACTION_DOWN.
	 */
	private void onTouchOutside(){
		MainNotify.uploadOperation(MainNotify.NotificationType_NewVersion,
				MainNotify.operation_refuse, "");
	}
	
	/**
	 * 设置超时自动消失时间
	 */
	public void setDismissDelay() {
		//5秒种后自动消失
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// If the user already closed the dialog during the five seconds, the delayed
				// runnable does nothing.
				if(ExtensionDialog.this.isShowing()) {
					ExtensionDialog.this.dismiss();
				}
			}
		}, 5000);
	}

	/**
	 * This needs init to have run first, since mView is set there; the update_text view must be a
	 * TextView.
	 */
	public void initUpdateText(String text) {
		((TextView)mView.findViewById(R.id.update_text)).setText(text);
	}
	
	/**
	 * The timer starts only after show, so the five seconds count from when the dialog appears.
	 */
	public static ExtensionDialog _Create(Context context){
		ExtensionDialog dialog = new ExtensionDialog(context);
		dialog.init();
		dialog.show();
		dialog.setDismissDelay();
		
		return dialog;
	}
	

}
