/*
 * Shows the bottom share sheet for an image and sends a single bitmap to the tapped target through
 * ShareTools.shareBitmapImage. The bitmap is either passed in directly or snapshotted from a
 * View's drawing cache when the dialog is built. initView installs this dialog's UMShareListener
 * as the static ShareTools.shareListener, so share outcomes dismiss the sheet and show a toast.
 * Unlike the link-sharing dialogs, no network request follows a successful share.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MKSharePictureDialog extends Dialog {

	private Activity activity;
	
	/**
	 * The single image every target button shares; each constructor sets it once.
	 */
	private Bitmap bitmap;
	
	/**
	 * Only the View-based constructor fills this field.
	 */
	private View view;
	public MKSharePictureDialog(Activity activity, View view) {
		super(activity,R.style.dialog_bottom_full);
		this.activity = activity;
		Window win = this.getWindow();
		this.view = view;
		// The snapshot is taken here, when the dialog is built, not when a target is tapped.
		this.view.setDrawingCacheEnabled(true);
		this.view.buildDrawingCache();
		this.bitmap=this.view.getDrawingCache();
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		win.setAttributes(lp);

		win.setWindowAnimations(R.style.share_animation);
	}
	
	/**
	 * Uses the caller's bitmap as given, with no snapshot step.
	 */
	public MKSharePictureDialog(Activity activity, Bitmap bitmap) {
		super(activity,R.style.dialog_bottom_full);
		this.activity = activity;
		Window win = this.getWindow();
		this.bitmap = bitmap;
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		win.setAttributes(lp);

		win.setWindowAnimations(R.style.share_animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the link-sharing layout, so the same button ids are found by initView.
		this.setContentView(R.layout.layout_share_dialog);

		initView();

	}

	private void initView() {
		
		final ShareTools tools = new ShareTools();
		// The listener is static, so the dialog that last ran initView receives the share
		// outcomes.
		ShareTools.shareListener = umShareListener;
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MKSharePictureDialog.this.dismiss();
			}
		});
		
		// Each target handler passes its own target label with the bitmap, then dismisses without
		// waiting; the result comes back through umShareListener.
		findViewById(R.id.ll_share_wxcircle).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareBitmapImage(activity, bitmap, "朋友圈");
				MKSharePictureDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareBitmapImage(activity, bitmap, "微信好友");
				MKSharePictureDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareBitmapImage(activity, bitmap, "QQ");
				MKSharePictureDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareBitmapImage(activity, bitmap, "QZONE");
				MKSharePictureDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_sina).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareBitmapImage(activity, bitmap, "微博");
				MKSharePictureDialog.this.dismiss();
			}
		});
	}
	
	/**
	 * Assigned by a field initializer, which runs before the constructor, so it is set by the time
	 * initView installs it.
	 */
	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onCancel(SHARE_MEDIA media) {
			MKSharePictureDialog.this.dismiss();
			UITools.showToast("分享取消");
		}

		@Override
		public void onError(SHARE_MEDIA media, Throwable throwable) {
			MKSharePictureDialog.this.dismiss();
			UITools.showToast("分享失败");
		}

		@Override
		public void onResult(SHARE_MEDIA media) {
			// Success only dismisses and shows a toast; this dialog has no reward or task flags.
			MKSharePictureDialog.this.dismiss();
			UITools.showToast("分享成功");
		}

		@Override
		public void onStart(SHARE_MEDIA media) {
			
		}
	};
	
	

}
