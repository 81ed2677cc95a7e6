/*
 * Shows the same bottom share-sheet layout as MKShareUrlDialog but shares a picture through
 * ShareTools to five targets. Which constructor is used picks the picture source: a View whose
 * drawing cache is built at construction, or a String image reference. initView captures the view
 * once, and each button checks it: non-null means shareBitmapImage with the view, otherwise
 * shareImagenew with the string. Each button dismisses right after starting the share.
 * umShareListener closes the dialog again and shows a toast when the share reports back.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 秘籍图片分享dialog
 */
public class MiJiSharePictureDialog extends Dialog {
	/**
	 * Host activity, used as the share context.
	 */
	private Activity activity;
	/**
	 * Holds an image reference as a String, not a Bitmap, and is passed unchanged to
	 * shareImagenew; a dialog built with a view shares the view's picture instead.
	 */
	private String bitmap;
	/**
	 * Null when the dialog is built from a string, which sends every button down the shareImagenew
	 * path.
	 */
	private View view;
	
	/**
	 * Handed to ShareTools in initView. Every callback except onStart dismisses the dialog and
	 * shows a toast for success, failure or cancel.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {}
	
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			dismiss();
			UITools.showToast("分享成功");
		}
	
		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			dismiss();
			UITools.showToast("分享失败");
		}
	
		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			dismiss();
			UITools.showToast("分享取消");
		}
	};

	/**
	 * Builds the view's drawing cache; the share buttons then share the view's picture.
	 */
	public MiJiSharePictureDialog(Activity context, View view) {
		super(context, R.style.dialog_bottom_full);
		activity = context;
		Window window = getWindow();
		this.view = view;
		this.view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		// Zero decor padding, full width and bottom gravity make the dialog a bottom-anchored
		// sheet. getWindow already works here because the Dialog constructor has run.
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.share_animation);
	}

	/**
	 * String variant. view stays null, so every button passes this string to shareImagenew.
	 */
	public MiJiSharePictureDialog(Activity context, String bitmap) {
		super(context, R.style.dialog_bottom_full);
		activity = context;
		Window window = getWindow();
		this.bitmap = bitmap;
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.share_animation);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same layout as MKShareUrlDialog, so the same button ids are wired below.
		setContentView(R.layout.layout_share_dialog);
		initView();
	}

	private void initView() {
		final ShareTools tools = new ShareTools();
		tools.shareListener = umShareListener;
		// The view the dialog was built with (the handlers' own parameter hides the field).
		final View shot = view;
		findViewById(R.id.tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		findViewById(R.id.ll_share_wxcircle).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The choice between the two share calls is made on each click from the captured
				// view. Only the label string differs across the five handlers.
				if (shot != null) tools.shareBitmapImage(activity, shot, "朋友圈");
				else tools.shareImagenew(activity, bitmap, "朋友圈");
				dismiss();
			}
		});
		findViewById(R.id.ll_share_wechat).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shot != null) tools.shareBitmapImage(activity, shot, "微信好友");
				else tools.shareImagenew(activity, bitmap, "微信好友");
				dismiss();
			}
		});
		findViewById(R.id.ll_share_qq).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shot != null) tools.shareBitmapImage(activity, shot, "QQ");
				else tools.shareImagenew(activity, bitmap, "QQ");
				dismiss();
			}
		});
		findViewById(R.id.ll_share_qzone).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shot != null) tools.shareBitmapImage(activity, shot, "QZONE");
				else tools.shareImagenew(activity, bitmap, "QZONE");
				dismiss();
			}
		});
		findViewById(R.id.ll_share_sina).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (shot != null) tools.shareBitmapImage(activity, shot, "微博");
				else tools.shareImagenew(activity, bitmap, "微博");
				dismiss();
			}
		});
	}
}
