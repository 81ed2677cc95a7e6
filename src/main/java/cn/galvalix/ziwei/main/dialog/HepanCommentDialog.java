/*
 * Prompts the user to leave a comment. init inflates the layout and wires two buttons. The commit
 * button opens the comment screen through HomeTools.toComment and closes the dialog; the dismiss
 * button only closes it. Touches outside the dialog do not cancel it. _Create inits and shows it,
 * while setData shows an already initialized dialog only when given a non-null value.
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
 * 合盘评论dialog
 */
public class HepanCommentDialog extends Dialog {

	private Activity mActivity;
	
	private View mView;
	
	/**
	 * 构造函数.
	 */
	public HepanCommentDialog(Context context) {
		super(context, R.style.transparent_dialog);
		
		// The cast requires an Activity context, which HomeTools.toComment receives.
		mActivity = (Activity) context;
	}
	
	public void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hepan_comment,null);
		getWindow().setContentView(view);
		
		view.findViewById(R.id.tv_commit).setOnClickListener(onClickListener);
		view.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
		
		mView = view;
		
		// 点击外部不取消
		setCanceledOnTouchOutside(false);
	}
	
	// 有数据时显示
	public void setData(String money){
		// Any non-null value, whatever its content, shows the dialog; null leaves it hidden. The
		// value itself is not stored.
		if(money != null){
			show();
		}
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dismiss:
				HepanCommentDialog.this.dismiss();
				break;
			case R.id.tv_commit:
				//去评论
				HomeTools.toComment(mActivity);
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		isOutOfBounds(getContext(), event);
		// Dialog's own handling decides the result. Since init turned off cancel-on-touch-outside,
		// an outside touch leaves the dialog open.
		return super.onTouchEvent(event);
	}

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

	public static HepanCommentDialog _Create(Context context){
		HepanCommentDialog dialog = new HepanCommentDialog(context);
		dialog.init();
		dialog.show();
		return dialog;
	}
	

}
