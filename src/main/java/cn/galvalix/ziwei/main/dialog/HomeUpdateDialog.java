/*
 * Announces an app update. _Create builds the dialog, runs init with the activity, shows it, and
 * then fills in the release notes with initUpdateText. The go-update button starts UpdataService
 * with action "cn.galvalix.ziwei.update" and closes the dialog. The close icon and any touch
 * outside the decor bounds plus slop also close it. init also sizes the window to wrap its content
 * and centers it.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.service.UpdataService;

/**
 * 升级dialog
 */
public class HomeUpdateDialog extends Dialog {

	private Activity mActivity;
	
	private View mView;

	Handler handler = new Handler();
	
	/**
	 * 构造函数.
	 */
	public HomeUpdateDialog(Context context) {
		// Unlike the other dialogs, this constructor does not keep the context; init must receive
		// the activity before the update button can start the service.
		super(context, R.style.transparent_dialog);
		
	}
	
	public void init(Activity context) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_update,null);
		Window window = getWindow();
		window.setContentView(view);
		
		// The update button is wired only after this assignment, so its click never runs with
		// mActivity unset.
		mActivity = context;
		
		view.findViewById(R.id.tv_go_update).setOnClickListener(onClickListener);
		view.findViewById(R.id.iv_dismiss).setOnClickListener(onClickListener);
		
		mView = view;
		
		// 可以通过点击布局和返回键来取消
		setCanceledOnTouchOutside(true);
		
		if(window != null){
			// The attributes object is edited in place. In _Create, init runs before show, so
			// these values are set when the window is first shown.
			WindowManager.LayoutParams lp = window.getAttributes();
			if(lp != null){
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度可设置为固定值
				lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度可设置为固定值
				lp.gravity = Gravity.CENTER;	
			}
		}
	}
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_dismiss:
				dismiss();
				break;
			case R.id.tv_go_update:
				//去下载
				Intent intent = new Intent(mActivity,UpdataService.class);
				intent.setAction("cn.galvalix.ziwei.update");
				mActivity.startService(intent);
				dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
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
		return x < -slop
				|| y < -slop
				|| x > (decorView.getWidth() + slop)
				|| y > (decorView.getHeight() + slop);
	}

	/**
	 * This requires init first, because mView is assigned there; tv_update_content must be a
	 * TextView.
	 */
	public void initUpdateText(String text) {
		((TextView)mView.findViewById(R.id.tv_update_content)).setText(text);
	}
	
	/**
	 * The order matters: init sets mView before show, and initUpdateText runs after it on the
	 * inflated view.
	 */
	public static HomeUpdateDialog _Create(Activity context,String filesize,String content){
		HomeUpdateDialog dialog = new HomeUpdateDialog(context);
		dialog.init(context);
		dialog.show();
		dialog.initUpdateText(content);
		return dialog;
	}
}
