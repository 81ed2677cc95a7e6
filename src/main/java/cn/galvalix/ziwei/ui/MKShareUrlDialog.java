/*
 * Shows a full-width bottom sheet that shares a link, its text, an optional title and an optional
 * picture URL through ShareTools to any of five targets. Five constructors fill different subsets
 * of the fields and apply the same window setup. onCreate then inflates layout_share_dialog, and
 * initView copies the text and title into a fresh ShareTools and wires the buttons. When a share
 * succeeds, umShareListener may post to the server: an award request if isAward is set, or a
 * promotion-task report if isTask is set, each passed the caller's Handler. A touch outside the
 * window's bounds also closes the dialog.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 分享链接dialog
 */
public class MKShareUrlDialog extends Dialog {
	private Activity activity;
	/**
	 * shareTitle and sharePic start as empty strings when a constructor does not set them.
	 * shareType is set only by the eight-argument constructor.
	 */
	private String shareUrl,shareContent,shareTitle="",sharePic="",shareType;
	/**
	 * isAward is set only by the eight-argument constructor and isTask only by the five-argument
	 * one, so no single dialog can send both server requests.
	 */
	private boolean isAward=false, isTask;
	/**
	 * Used only by the award and task requests, so it may be null for constructors that take no
	 * handler.
	 */
	private Handler handler;

	/**
	 * Title variant with no picture URL. The title must be non-null because initView reads its
	 * length.
	 */
	public MKShareUrlDialog(Activity activity, String url, String content,String title) {
		super(activity, R.style.dialog_bottom_full);
		this.shareContent = content;
		this.shareUrl = url;
		this.activity = activity;
		this.shareTitle=title;
		// The window is configured before onCreate so the dialog opens as a full-width,
		// bottom-anchored sheet with the share animation. The other four constructors repeat these
		// steps exactly.
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.share_animation);
	}
	/**
	 * Picture variant without a title. The title stays empty, so initView leaves whatever title
	 * ShareTools already holds.
	 */
	public MKShareUrlDialog(String picurl,Activity activity, String url, String content) {
		super(activity, R.style.dialog_bottom_full);
		this.shareContent = content;
		this.shareUrl = url;
		this.activity = activity;
		this.sharePic=picurl;
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.share_animation);
	}
	public MKShareUrlDialog(String picurl,Activity activity, String url, String content,String title) {
		super(activity, R.style.dialog_bottom_full);
		this.shareContent = content;
		this.shareUrl = url;
		this.activity = activity;
		this.sharePic=picurl;
		this.shareTitle=title;
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.share_animation);
	}

	/**
	 * Task variant with no title or picture. When isTask is true, a successful share also posts
	 * the promotion report.
	 */
	public MKShareUrlDialog(Activity activity, String url, String content, boolean isTask, Handler handler) {
		super(activity, R.style.dialog_bottom_full);
		this.shareContent = content;
		this.shareUrl = url;
		this.activity = activity;
		this.isTask = isTask;		//分享成功后是否上报推广任务
		this.handler = handler;
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.share_animation);
	}

	/**
	 * Award variant. sharetype becomes the shareType parameter of the award request, which is sent
	 * only when isAward is true.
	 */
	public MKShareUrlDialog(String picurl,Activity activity, String url, String content, String title,String sharetype, boolean isAward, Handler handler) {
		super(activity, R.style.dialog_bottom_full);
		this.shareContent = content;
		this.handler=handler;
		this.shareUrl = url;
		this.activity = activity;
		this.sharePic=picurl;
		this.shareType=sharetype;
		this.isAward=isAward;
		this.shareTitle=title;
		Window window = getWindow();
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
		setContentView(R.layout.layout_share_dialog);
		initView();
	}
	//点击外部区域隐藏
	private boolean isOutOfBounds(Context context, MotionEvent event){
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		// Event coordinates are relative to the dialog window, so a value below zero or beyond the
		// decor view's size lies outside it. The touch slop widens that border: with a slop of 16
		// px, x = -10 counts as inside and x = -20 as outside.
		return (x < 0 - slop) || (y < 0 - slop)
				|| (x > decorView.getWidth() + slop)|| (y > decorView.getHeight() + slop);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dialog.onTouchEvent is reached only for touches that no view in the window handled. An
		// outside touch dismisses the dialog, and the event still goes on to the superclass.
		if (isOutOfBounds(getContext(), event)){
			dismiss();
		}
		return super.onTouchEvent(event);
	}

	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			// Dismisses first, then either sends the award request, with no toast on that path, or
			// shows the success toast.
			dismiss();
			if(isAward){
				// Starts from HttpHandler's default parameters and adds shareType. The last
				// argument, 1, differs from the task report's -1.
				List<BasicNameValuePair> nameValuePairs = HttpHandler.getDefultParams();
				nameValuePairs.add(new BasicNameValuePair("shareType",shareType));		//分享类型
				HttpHandler.httpPost( "https://api.shareapp.example/qifugong/buddha/shareAward",
						nameValuePairs, handler, 1);
			}else{
				UITools.showToast("分享成功");
			}
			// Checked independently of isAward, but the constructors never set both flags on one
			// dialog.
			if (isTask) {
					List<BasicNameValuePair> nameValuePairs = HttpHandler.getDefultParams();
					nameValuePairs.add(new BasicNameValuePair("type","S"));  	// 分享
					HttpHandler.httpPost("https://api.shareapp.example/user/saveSharePromotionInfo",
							nameValuePairs, handler, -1);
			}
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

	private void initView() {
		final ShareTools shareTools = new ShareTools();
		// The content is copied on every path. The title overrides ShareTools' own _ShareTitle
		// only when non-empty.
		shareTools._ShareDetail = shareContent;
		shareTools.shareListener = umShareListener;
		if(shareTitle.length()>0)
			shareTools._ShareTitle=shareTitle;
		findViewById(R.id.tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		findViewById(R.id.ll_share_wxcircle).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// All five handlers share the same URL and picture URL and differ only in the
				// label string. Each dismisses at once, and umShareListener dismisses again when
				// the result arrives.
				shareTools.shareUrl(activity, shareUrl,"朋友圈",sharePic);
				dismiss();
			}
		});
		findViewById(R.id.ll_share_wechat).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareTools.shareUrl(activity, shareUrl,"微信好友",sharePic);
				dismiss();
			}
		});
		findViewById(R.id.ll_share_qq).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareTools.shareUrl(activity, shareUrl,"QQ",sharePic);
				dismiss();
			}
		});
		findViewById(R.id.ll_share_qzone).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareTools.shareUrl(activity, shareUrl,"QZONE",sharePic);
				dismiss();
			}
		});
		findViewById(R.id.ll_share_sina).setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareTools.shareUrl(activity, shareUrl,"微博",sharePic);
				dismiss();
			}
		});
	}

}
