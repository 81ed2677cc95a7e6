/*
 * Offers the user a lucky-star claim. init inflates the layout and wires the close button to
 * dismiss. It wires the report button to open the "RSBG" screen through HomeTools.toDiffActivity
 * and then dismiss. Because onTouchEvent returns false without calling super, the dialog closes
 * only through its two buttons or the back key.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.ui.HomeTools;

/**
 * 是否领取幸运星的对话框
 */
public class GetLuckyDialog extends Dialog {

	private Activity mActivity;
	
	private View mView;
	/**
	 * 构造函数.
	 */
	public GetLuckyDialog(Context context) {
		super(context, R.style.transparent_dialog);
		
		// The cast requires an Activity context, which is needed to start the report screen.
		mActivity = (Activity) context;
	}
	
	public void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_get_lucky,null);
		getWindow().setContentView(view);
		
		view.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
		view.findViewById(R.id.btn_go_report).setOnClickListener(onClickListener);
		
		mView = view;
		
		// 可以通过点击布局和返回键来取消
		setCanceledOnTouchOutside(true);
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dismiss:
				GetLuckyDialog.this.dismiss();
				break;
			case R.id.btn_go_report:
				// null is passed as the extra argument for the "RSBG" target.
				HomeTools.toDiffActivity(mActivity, "RSBG", null);
				dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without calling super means Dialog's default outside-touch handling is
		// not reached from this method.
		return false;
	}

	/**
	 * This is the same bounds test as in the other dialogs: a point counts as outside only beyond
	 * the decor view's edges plus the scaled window touch slop.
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
