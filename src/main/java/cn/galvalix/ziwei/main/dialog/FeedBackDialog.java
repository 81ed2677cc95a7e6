/*
 * Collects feedback text from the user. init inflates the layout and wires the close and submit
 * buttons to one listener. On submit, the trimmed text of update_text is read; empty input shows a
 * toast and keeps the dialog open. Otherwise the text goes to the activity's sendFeedBack when the
 * activity is a BaseRecommendActivity, and the dialog closes. The close button, and a touch-down
 * outside the window bounds plus slop, report a refusal of the review through MainNotify.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseRecommendActivity;
import cn.galvalix.ziwei.main.MainNotify;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.UITools;

import lengyue.apkdv.golddemo.flake.FlakeView;

/**
 * 意见反馈
 */
public class FeedBackDialog extends Dialog {

	private Activity mActivity;

	private View mView;

	// 用于延时移除动画
	Handler handler = new Handler();

	/**
	 * 构造函数.
	 */
	public FeedBackDialog(Context context) {
		super(context, R.style.transparent_dialog);

		// The cast requires an Activity context; the instanceof check below depends on it.
		mActivity = (Activity) context;
	}

	public void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_feedback, null);
		getWindow().setContentView(view);
		view.findViewById(R.id.dismiss).setOnClickListener(onClickListener);		// 关闭
		view.findViewById(R.id.feedback_ok).setOnClickListener(onClickListener);	// 提交按钮

		mView = view;

		// 可以通过点击布局和返回键来取消
		setCanceledOnTouchOutside(true);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dismiss:
				// Closing by the button is reported as a refusal of the review, the same report an
				// outside touch sends.
				MainNotify.uploadOperation(MainNotify.NotificationType_Review,
						MainNotify.operation_refuse, "");
				break;
			case R.id.feedback_ok:   //提交反馈
				String inputString = getInputString();
				// Because getInputString trims, input of only spaces becomes "" with length 0 and
				// is rejected like no input.
				if (inputString == null || inputString.length() <= 0) {
					UITools.showToast("请输入反馈内容");
					// Returning here skips the dismiss at the end, so the user can keep typing.
					return;
				}
				// For any other activity type, the text is not sent, but the dialog still closes
				// below.
				if (mActivity instanceof BaseRecommendActivity) {
					((BaseRecommendActivity)mActivity).sendFeedBack(inputString);
				}
				break;
			case R.id.update_ok:
				HomeTools.toUpdateURL(FeedBackDialog.this.getContext());
				MainNotify.uploadOperation(MainNotify.NotificationType_NewVersion,
						MainNotify.operation_agree, "");
				break;
			default:
				break;
			}
			// Every path except the empty-input return reaches this line.
			FeedBackDialog.this.dismiss();
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(getContext(), event)) {
			// A touch going down outside the slop area is reported once as a refusal of the review.
			onTouchOutside();
		}
		return super.onTouchEvent(event);
	}

	private boolean isOutOfBounds(Context context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		return x < -slop || y < -slop || x > (decorView.getWidth() + slop)
				|| y > (decorView.getHeight() + slop);
	}

	private void onTouchOutside() {
		MainNotify.uploadOperation(MainNotify.NotificationType_Review, MainNotify.operation_refuse, "");
	}

	/**
	 * This overlays a FlakeView with 8 flakes on the dialog's decor view and draws it on a
	 * software layer. The view is removed 4 seconds later through the handler, using the captured
	 * decor view and FlakeView references.
	 */
	private void showLoginTianBi(){
		final ViewGroup mViewGroup = (ViewGroup) getWindow().getDecorView();
		final FlakeView flakeView = new FlakeView(mActivity);
		mViewGroup.addView(flakeView);
		flakeView.addFlakes(8);
		flakeView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// 4秒后自动消失
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mViewGroup.removeView(flakeView);
			}
		}, 4000);
	}

	//获取输入内容
	private String getInputString () {
		// This reads the same update_text view that initUpdateText writes, so any preset text is
		// submitted unless the user changes it; the view must be an EditText.
		EditText editText = (EditText)mView.findViewById(R.id.update_text);
		return editText.getText().toString().trim();
	}

	public void initUpdateText(String text) {
		((TextView)mView.findViewById(R.id.update_text)).setText(text);
	}

	/**
	 * init must run before show, because init attaches the content view and the listeners.
	 */
	public static FeedBackDialog _Create(Context context){
		FeedBackDialog dialog = new FeedBackDialog(context);
		dialog.init();
		dialog.show();
		
		return dialog;
	}
}
