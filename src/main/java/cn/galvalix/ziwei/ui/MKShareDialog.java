/*
 * Shows a full-width bottom sheet that shares a link, with an optional title and picture, to one
 * of five targets through a ShareTools instance, and dismisses itself after each tap. The
 * constructors differ only in which fields they fill. Each one also docks the window to the bottom
 * edge with a slide animation, before onCreate inflates the layout. initView installs this
 * dialog's UMShareListener as the static ShareTools.shareListener, so share outcomes come back
 * here. On success the listener may post a reward request, a task-record request, or both through
 * HttpHandler, handing over the caller's Handler.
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
import android.view.WindowManager;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.UITools;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MKShareDialog extends Dialog {

	/**
	 * Host Activity handed to ShareTools on every target tap; it is also the dialog's context.
	 */
	private Activity activity;
	
	private String shareUrl;
	private String shareContent;
	/**
	 * Defaults to empty so constructors that omit a picture pass an empty string to ShareTools
	 * rather than null.
	 */
	private String sharePic = "";
	/**
	 * Empty by default; initView copies it into ShareTools only when it has at least one
	 * character.
	 */
	private String shareTitle = "";
	/**
	 * Sent as the shareType parameter of the reward request; only the eight-argument constructor
	 * sets it.
	 */
	private String shareType;
	
	/**
	 * When true, a successful share also posts a promotion record; only the first constructor sets
	 * it.
	 */
	private boolean isTask;
	/**
	 * Chooses between posting a reward request and showing a success toast when a share succeeds.
	 */
	private boolean isAward = false;
	
	/**
	 * Passed to HttpHandler.httpPost; it stays null unless a constructor that takes a Handler is
	 * used.
	 */
	private Handler handler; 
	
	/**
	 * Constructor for task shares: no picture or title, and the success path may record a
	 * promotion entry.
	 */
	public MKShareDialog(Activity activity, String shareUrl, String shareContent,boolean isTask,Handler handler) {
		super(activity,R.style.dialog_bottom_full);
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.activity = activity;
		this.isTask = isTask;
		this.handler = handler;
		// Zero decor padding plus FILL_PARENT width lets the sheet span the whole screen width,
		// and BOTTOM gravity pins it to the lower edge.
		Window win = this.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		win.setAttributes(lp);

		// The animation style is used when the window appears and disappears.
		win.setWindowAnimations(R.style.share_animation);
	}
	
	/**
	 * Constructor for a titled link share without picture, reward or task posting.
	 */
	public MKShareDialog(Activity activity, String shareUrl,String shareContent,String shareTitle) {
		super(activity,R.style.dialog_bottom_full);
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.activity = activity;
		this.shareTitle = shareTitle;
		Window win = this.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		win.setAttributes(lp);

		win.setWindowAnimations(R.style.share_animation);
	}
	
	/**
	 * Constructor for a link share with a picture and no title.
	 */
	public MKShareDialog(String sharePic,Activity activity, String shareUrl,String shareContent) {
		super(activity,R.style.dialog_bottom_full);
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.activity = activity;
		this.sharePic = sharePic;
		Window win = this.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		win.setAttributes(lp);

		win.setWindowAnimations(R.style.share_animation);
	}
	
	/**
	 * Constructor for a link share with both picture and title.
	 */
	public MKShareDialog(String sharePic,Activity activity, String shareUrl,String shareContent,String shareTitle) {
		super(activity,R.style.dialog_bottom_full);
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.activity = activity;
		this.sharePic = sharePic;
		this.shareTitle = shareTitle;
		Window win = this.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		win.setAttributes(lp);

		win.setWindowAnimations(R.style.share_animation);
	}
	
	/**
	 * Only this constructor sets shareType and isAward, enabling the reward request on success.
	 */
	public MKShareDialog(String sharePic,Activity activity, String shareUrl,String shareContent,String shareTitle,String shareType,boolean isAward,Handler handler) {
		super(activity,R.style.dialog_bottom_full);
		this.shareContent = shareContent;
		this.handler = handler;
		this.shareUrl = shareUrl;
		this.activity = activity;
		this.sharePic = sharePic;
		this.shareType = shareType;
		this.isAward = isAward;
		this.shareTitle = shareTitle;
		Window win = this.getWindow();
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
		// initView must run after setContentView because it looks up every button in this layout.
		this.setContentView(R.layout.layout_share_dialog);

		initView();

	}

	/**
	 * Worked example with a slop of 8 and a decor width of 720: x = 728 stays inside (728 > 728 is
	 * false), x = 729 or x = -9 counts as outside.
	 */
	private boolean isOutOfBounds(Context context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch beyond the decor bounds plus slop dismisses the sheet; the event is still passed
		// on to the superclass.
		if (isOutOfBounds(getContext(), event)) {
			dismiss();
		}
		return super.onTouchEvent(event);
	}

	

	private void initView() {
		
		// One ShareTools instance per dialog carries the detail and optional title and is captured
		// by all five click handlers.
		final ShareTools tools = new ShareTools();
		tools._ShareDetail = shareContent;
		// The listener is static, so whichever dialog ran initView most recently receives the
		// share callbacks.
		ShareTools.shareListener = umShareListener;
		if(shareTitle.length()>0)
		{
			tools._ShareTitle = shareTitle;
		}
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MKShareDialog.this.dismiss();
			}
		});
		
		// Each target handler passes its own target label with the link and picture, then
		// dismisses at once; the outcome arrives later through umShareListener.
		findViewById(R.id.ll_share_wxcircle).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareUrl(activity, shareUrl, "朋友圈",sharePic);
				MKShareDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareUrl(activity, shareUrl, "微信好友",sharePic);
				MKShareDialog.this.dismiss();
				
			}
		});
		findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareUrl(activity, shareUrl, "QQ",sharePic);
				MKShareDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareUrl(activity, shareUrl, "QZONE",sharePic);
				MKShareDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_sina).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tools.shareUrl(activity, shareUrl, "微博",sharePic);
				MKShareDialog.this.dismiss();
			}
		});
	}
	
	/**
	 * A field initializer runs before any constructor body, so this listener already exists when
	 * initView installs it.
	 */
	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onCancel(SHARE_MEDIA media) {
			MKShareDialog.this.dismiss();
			UITools.showToast("分享取消");
		}

		@Override
		public void onError(SHARE_MEDIA media, Throwable throwable) {
			MKShareDialog.this.dismiss();
			UITools.showToast("分享失败");
		}

		@Override
		public void onResult(SHARE_MEDIA media) {
			MKShareDialog.this.dismiss();
			// Example: isAward and isTask both true give two posts and no toast; both false give
			// only the success toast.
			if(isAward)
			{
				List<BasicNameValuePair> params = HttpHandler.getDefultParams();
				params.add(new BasicNameValuePair("shareType", shareType));
				HttpHandler.httpPost("https://api.example/qifugong/buddha/shareAward",params , handler, 1);
			}else {
				UITools.showToast("分享成功");
			}
			
			// Independent of isAward, so a task share can also post a reward request if both flags
			// are set.
			if(isTask)
			{
				List<BasicNameValuePair> params = HttpHandler.getDefultParams();
				params.add(new BasicNameValuePair("type", "S"));
				HttpHandler.httpPost("https://api.example/user/saveSharePromotionInfo",params , handler, -1);
			}
		}

		// Nothing is done when a share starts; only the outcome callbacks react.
		@Override
		public void onStart(SHARE_MEDIA media) {
			
		}
	};

}
