/*
 * Shows a full-width bottom sheet that shares one promotion picture through ShareTools to any of
 * five share targets, or opens PromotionActivity. The picture is either a Bitmap handed in or the
 * drawing cache of a View, and it is captured in the constructor. The constructor also styles the
 * window, and onCreate later inflates the layout and wires the buttons. Each share button starts
 * the share and dismisses the dialog at once. umShareListener, handed to ShareTools, dismisses
 * again and shows a toast when the share reports back.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.promotion.PromotionActivity;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 推广图片分享dialog
 */
public class MKSharePromotionPictureDialog extends Dialog {
	/**
	 * Host activity. It is the share context and is also used to start PromotionActivity.
	 */
	private Activity activity;
	/**
	 * Picture shared by every share button. Either constructor sets it once and nothing reassigns
	 * it.
	 */
	private Bitmap bitmap;
	private View view;
	private LinearLayout ll_promotion;
	/**
	 * Given to ShareTools in initView. Every callback except onStart closes the dialog and shows a
	 * toast for success, failure or cancel.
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

	public MKSharePromotionPictureDialog(Activity context, View view) {
		super(context, R.style.dialog_bottom_full);
		activity = context;
		Window window = getWindow();
		this.view = view;
		// The drawing cache must be enabled and built before getDrawingCache can return the view's
		// picture, so the view should already be measured and drawn. The bitmap reflects the view
		// as it looks at this moment.
		this.view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		bitmap = view.getDrawingCache();
		// Zero decor padding, MATCH_PARENT width and bottom gravity make the dialog a sheet that
		// spans the screen width at the bottom edge. getWindow already works here because the
		// Dialog constructor has run.
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.share_animation);
	}

	public MKSharePromotionPictureDialog(Activity context, Bitmap bitmap) {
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
		setContentView(R.layout.layout_share_promotion_dialog);
		initView();
	}

	private void initView() {
		final ShareTools tools = new ShareTools();
		tools.shareListener = umShareListener;
		ll_promotion = (LinearLayout) findViewById(R.id.ll_promotion);
		// The promotion row is hidden when AppData.isGooglePlay() returns true, so that build
		// offers only the share targets.
		if(AppData.isGooglePlay()){
			ll_promotion.setVisibility(View.GONE);
		}
		findViewById(R.id.tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		findViewById(R.id.tv_go_promotion).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starts the promotion screen without calling dismiss, so the dialog stays open
				// behind it.
				activity.startActivity(new Intent(activity, PromotionActivity.class));
			}
		});
		findViewById(R.id.ll_share_wxcircle).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// All five target handlers pass the same bitmap and differ only in the label
				// string. Each dismisses right after starting the share, without waiting for the
				// listener.
				tools.shareBitmapImage(activity, bitmap, "朋友圈");
				dismiss();
			}
		});
		findViewById(R.id.ll_share_wechat).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tools.shareBitmapImage(activity, bitmap, "微信好友");
				dismiss();
			}
		});
		findViewById(R.id.ll_share_qq).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tools.shareBitmapImage(activity, bitmap, "QQ");
				dismiss();
			}
		});
		findViewById(R.id.ll_share_qzone).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tools.shareBitmapImage(activity, bitmap, "QZONE");
				dismiss();
			}
		});
		findViewById(R.id.ll_share_sina).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tools.shareBitmapImage(activity, bitmap, "微博");
				dismiss();
			}
		});
	}
}
