/*
 * Shows the same full-width bottom share sheet, but hands target taps to a caller-supplied
 * OnShareLinsening callback instead of sharing directly. The constructors fill the same fields and
 * configure the window as in the link-sharing dialog, and onCreate inflates its own layout.
 * initView wires the cancel button and the five target buttons, each of which dismisses the
 * dialog. The callback must be set through setOnShareLinsening before a target that uses it is
 * tapped, since those handlers call it without a check.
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

public class MKShareNewDialog extends Dialog {

	/**
	 * Host Activity kept alongside the share fields.
	 */
	private Activity activity;
	
	private String shareUrl;
	private String shareContent;
	/**
	 * Defaults to empty so constructors that omit a picture leave an empty string rather than
	 * null.
	 */
	private String sharePic = "";
	private String shareTitle = "";
	/**
	 * Used as the shareType parameter of the reward request in umShareListener; only the
	 * eight-argument constructor sets it.
	 */
	private String shareType;
	/**
	 * Public field, also reachable through the getter and setter below; four of the target buttons
	 * invoke it.
	 */
	public OnShareLinsening onShareLinsening;
	
	private boolean isTask;
	/**
	 * Chooses between the reward request and the success toast in umShareListener.onResult.
	 */
	private boolean isAward = false;
	
	private Handler handler; 
	
	/**
	 * Constructor for task shares, storing the flag and the Handler used by the task-record post.
	 */
	public MKShareNewDialog(Activity activity, String shareUrl, String shareContent,boolean isTask,Handler handler) {
		super(activity,R.style.dialog_bottom_full);
		this.shareContent = shareContent;
		this.shareUrl = shareUrl;
		this.activity = activity;
		this.isTask = isTask;
		this.handler = handler;
		// Zero decor padding and FILL_PARENT width make the sheet span the screen width; BOTTOM
		// gravity docks it to the lower edge.
		Window win = this.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
		win.setAttributes(lp);

		win.setWindowAnimations(R.style.share_animation);
	}
	
	/**
	 * Constructor for a titled share without picture, reward or task flags.
	 */
	public MKShareNewDialog(Activity activity, String shareUrl,String shareContent,String shareTitle) {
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
	 * Constructor with a picture and no title.
	 */
	public MKShareNewDialog(String sharePic,Activity activity, String shareUrl,String shareContent) {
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
	 * Constructor with both picture and title.
	 */
	public MKShareNewDialog(String sharePic,Activity activity, String shareUrl,String shareContent,String shareTitle) {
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
	 * Only this constructor sets shareType and isAward.
	 */
	public MKShareNewDialog(String sharePic,Activity activity, String shareUrl,String shareContent,String shareTitle,String shareType,boolean isAward,Handler handler) {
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
		// This layout must provide the same button ids that initView looks up.
		this.setContentView(R.layout.layout_share_dialog_new);

		initView();

	}

	/**
	 * Same slop test as the other share dialog: a point counts as outside only when it lies more
	 * than slop pixels beyond the decor view's edges.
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
		// Outside touches dismiss the sheet, and the event still reaches the superclass.
		if (isOutOfBounds(getContext(), event)) {
			dismiss();
		}
		return super.onTouchEvent(event);
	}

	

	private void initView() {
		
		new ShareTools();
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MKShareNewDialog.this.dismiss();
			}
		});
		
		// The callback runs while the dialog is still showing; dismissal follows after it returns.
		findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onShareLinsening.wechatClick();
				MKShareNewDialog.this.dismiss();
			}
		});
		
		findViewById(R.id.ll_share_wxcircle).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onShareLinsening.wxcircleOnClick();
				MKShareNewDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onShareLinsening.qqClick();
				MKShareNewDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MKShareNewDialog.this.dismiss();
			}
		});
		findViewById(R.id.ll_share_sina).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onShareLinsening.sinaOnClick();
				MKShareNewDialog.this.dismiss();
			}
		});
	}
	
	
	/**
	 * One method per delegated target, so the caller performs the actual share for the target that
	 * was tapped.
	 */
	public interface OnShareLinsening {
	   public void wechatClick();
	   public void wxcircleOnClick();
	   public void qqClick();
	   public void sinaOnClick();
	}
	
	/**
	 * Returns whatever was last stored, or null if nothing was set.
	 */
	public OnShareLinsening getOnShareLinsening() {
		return onShareLinsening;
	}

	/**
	 * Must be called before show, or at least before a delegated target is tapped.
	 */
	public void setOnShareLinsening(OnShareLinsening onShareLinsening) {
		this.onShareLinsening = onShareLinsening;
	}
	
	/**
	 * Outcome handling matches the link dialog: dismiss, then a reward post or a toast, then an
	 * optional task post.
	 */
	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onCancel(SHARE_MEDIA media) {
			MKShareNewDialog.this.dismiss();
			UITools.showToast("分享取消");
		}

		@Override
		public void onError(SHARE_MEDIA media, Throwable throwable) {
			MKShareNewDialog.this.dismiss();
			UITools.showToast("分享失败");
		}

		@Override
		public void onResult(SHARE_MEDIA media) {
			MKShareNewDialog.this.dismiss();
			// Reward request when isAward is set; otherwise the user sees a success toast.
			if(isAward)
			{
				List<BasicNameValuePair> params = HttpHandler.getDefultParams();
				params.add(new BasicNameValuePair("shareType", shareType));
				HttpHandler.httpPost("https://api.example/qifugong/buddha/shareAward",params , handler, 1);
			}else {
				UITools.showToast("分享成功");
			}
			
			// Evaluated independently of isAward, so both posts can be sent after one share.
			if(isTask)
			{
				List<BasicNameValuePair> params = HttpHandler.getDefultParams();
				params.add(new BasicNameValuePair("type", "S"));
				HttpHandler.httpPost("https://api.example/user/saveSharePromotionInfo",params , handler, -1);
			}
		}

		@Override
		public void onStart(SHARE_MEDIA media) {
			
		}
	};

}
