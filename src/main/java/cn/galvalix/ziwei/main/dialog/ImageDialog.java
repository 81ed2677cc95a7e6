/*
 * Shows a single image in a transparent dialog. Each _Create overload runs init, show and
 * setDismissDelay, and then loads the image. One loads from a URL through
 * AppData.displayDownloadImageNoOptions; the other sets a drawable resource id. The dialog closes
 * on its dismiss button, on an outside touch, or eight seconds after setDismissDelay if it is
 * still showing. setImageClickListener lets callers attach their own action to the image.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

/**
 * Dialog带图片
 */
public class ImageDialog extends Dialog {

	private View mView;

	// 用于延时关闭对话框
	Handler handler = new Handler();

	/**
	 * 构造函数.
	 */
	public ImageDialog(Context context) {
		super(context, R.style.transparent_dialog);

	}

	public void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.image_dialog, null);
		getWindow().setContentView(view);
		view.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
		mView = view;

		setCanceledOnTouchOutside(true);

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	// 设置超时自动消失时间
	public void setDismissDelay() {
		// 8秒种后自动消失
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// If the dialog was already closed within the eight seconds, the delayed runnable
				// does nothing.
				if (ImageDialog.this.isShowing()) {
					ImageDialog.this.dismiss();
				}
			}
		}, 8000);
	}

	// 设置图片的url
	public void setImage(String imageUrl) {
		// This requires init to have run, since mView is set there; the image view is passed to
		// AppData for loading.
		AppData.displayDownloadImageNoOptions(imageUrl, (ImageView)mView.findViewById(R.id.image));
	}
	
	// 设置图片的id
	public void setImageId(int resId) {
		((ImageView)mView.findViewById(R.id.image)).setImageResource(resId);
	}
	
	// 设置图片点击事件
	public void setImageClickListener(View.OnClickListener listener) {
		((ImageView)mView.findViewById(R.id.image)).setOnClickListener(listener);
	}
	
	public WeekLoginDialogClickListener _ClickListener;
	public interface WeekLoginDialogClickListener{
		public void clickGetRewardBtn();
	}
	
	/**
	 * The timer is started before setImage, so the eight seconds count from show, not from when
	 * the image finishes loading.
	 */
	public static ImageDialog _Create(Context context,String imageUrl) {
		ImageDialog dialog = new ImageDialog(context);
		dialog.init();
		dialog.show();
		dialog.setDismissDelay();//设置自动消失
		dialog.setImage(imageUrl);//设置图片
		
		return dialog;
	}
	
	/**
	 * This follows the same sequence as the URL overload, but sets a drawable resource on the
	 * image view directly.
	 */
	public static ImageDialog _Create(Context context, int resId) {
		ImageDialog dialog = new ImageDialog(context);
		dialog.init();
		dialog.show();
		dialog.setDismissDelay();//设置自动消失
		dialog.setImageId(resId);//设置图片
		
		return dialog;
	}
}
