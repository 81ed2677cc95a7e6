/*
 * Builds share content and sends it through the UMeng ShareAction to one platform. The content can
 * be an image from a view snapshot, a bitmap, a file or a path/URL string, or a web link with
 * title, description and thumbnail. The platform comes either from a SelectDialog listing the
 * labels of getSharePlatform, or from a label string passed in. On both paths getShareMediaByStr
 * turns the label into a SHARE_MEDIA, and MORE means nothing is shared. The web-link methods read
 * the instance fields _ShareTitle and _ShareDetail, so these must be set before such calls, as
 * shareAppUrl does, and every ShareAction reports to the one static shareListener.
 */
package cn.galvalix.ziwei.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.SelectDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;

public class ShareTools {

	public ShareTools() {
	}

	public void shareImage(final Activity activity, View view) {
		ArrayList<String> sharePlatform = getSharePlatform();
		// The view's drawing cache is built and read as the bitmap to share, so the image is
		// whatever the view draws at this moment; the app icon is attached as the thumbnail.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bmp = view.getDrawingCache();
		final UMImage image = new UMImage(activity, bmp);
		UMImage thum = new UMImage(activity, R.drawable.icon_ziwei);
		image.setThumb(thum);
		// The dialog lists the five labels and passes the tapped label's text back. The cancel
		// label, or an app that is not installed, maps to MORE, so no ShareAction is started.
		new SelectDialog().create(activity, "分享", sharePlatform, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int which, String text) {
				SHARE_MEDIA share = getShareMediaByStr(activity, text);
				if (share != SHARE_MEDIA.MORE) {
					new ShareAction(activity).withMedia(image).setCallback(shareListener).setPlatform(share).share();
				}
			}
		}).show();
	}
	
	public void shareBitmapImage(final Activity activity, View view, String platform) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bmp = view.getDrawingCache();
		final UMImage image = new UMImage(activity, bmp);
		UMImage thum = new UMImage(activity, R.drawable.icon_ziwei);
		image.setThumb(thum);
		SHARE_MEDIA share = getShareMediaByStr(activity, platform);
		if (share != SHARE_MEDIA.MORE) {
			new ShareAction(activity).withMedia(image).setCallback(shareListener).setPlatform(share).share();
		}
	}

	/**
	 * Unlike the View overload, the bitmap itself also serves as its own thumbnail instead of the
	 * app icon.
	 */
	public void shareBitmapImage(final Activity activity, Bitmap bmp, String platform) {
		final UMImage image = new UMImage(activity, bmp);
		UMImage thum = new UMImage(activity,bmp);
		image.setThumb(thum);
		SHARE_MEDIA share = getShareMediaByStr(activity, platform);
		if (share != SHARE_MEDIA.MORE) {
			new ShareAction(activity).withMedia(image).setCallback(shareListener).setPlatform(share).share();
		}
	}
	
	public void shareImage(final Activity activity, String path) {
		ArrayList<String> sharePlatform = getSharePlatform();
		final UMImage image = new UMImage(activity, new File(path));
		UMImage thum = new UMImage(activity, R.drawable.icon_ziwei);
		image.setThumb(thum);
		new SelectDialog().create(activity, "分享", sharePlatform, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int which, String text) {
				SHARE_MEDIA share = getShareMediaByStr(activity, text);
				if (share != SHARE_MEDIA.MORE) {
					new ShareAction(activity).withMedia(image).setCallback(shareListener).setPlatform(share).share();
				}
			}
		}).show();
	}

	/**
	 * Only the path string is captured here; the UMImage is built after a platform is picked,
	 * inside shareImage(activity, imagePath, share).
	 */
	public void shareImageFromURL(final Activity activity, final String imagePath) {
		ArrayList<String> sharePlatform = getSharePlatform();
		new SelectDialog().create(activity, "分享", sharePlatform, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int which, String text) {
				SHARE_MEDIA share = getShareMediaByStr(activity, text);
				if (share != SHARE_MEDIA.MORE) {
					shareImage(activity, imagePath, share);
				}
			}
		}).show();
	}

	/**
	 * There is no MORE check here because the callers in this class filter MORE before calling, so
	 * a direct caller must pass a real platform.
	 */
	public void shareImage(final Activity activity, String imagePath, SHARE_MEDIA share) {
		UMImage image = new UMImage(activity, imagePath);
		UMImage thum = new UMImage(activity, R.drawable.icon_ziwei);
		image.setThumb(thum);
		new ShareAction(activity).withMedia(image).setCallback(shareListener).setPlatform(share).share();
	}

	/**
	 * text is a platform label such as those of getSharePlatform, matched by substring in
	 * getShareMediaByStr.
	 */
	public void shareImagenew(final Activity activity, String imagePath, String text) {
		SHARE_MEDIA share = getShareMediaByStr(activity, text);
		if (share != SHARE_MEDIA.MORE) {
			shareImage(activity, imagePath, share);
		}
	}

	/**
	 * Title and description are read from the fields when this method runs, not when a dialog item
	 * is tapped.
	 */
	public void shareUrl(final Activity activity, final String url) {
		ArrayList<String> sharePlatform = getSharePlatform();
		final UMWeb web = new UMWeb(url);
		web.setTitle(_ShareTitle);// 标题
		web.setThumb(new UMImage(activity, R.drawable.icon_ziwei));
		web.setDescription(_ShareDetail);// 描述
		new SelectDialog().create(activity, "分享", sharePlatform, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int which, String text) {
				SHARE_MEDIA share = getShareMediaByStr(activity, text);
				if (share != SHARE_MEDIA.MORE) {
					new ShareAction(activity).withMedia(web).setCallback(shareListener).setPlatform(share).share();
				}
			}
		}).show();
	}

	private void showUMShareUrl(final Activity activity, String url) {
		ArrayList<String> sharePlatform = getSharePlatform();
		final UMWeb web = new UMWeb(url);
		web.setTitle(_ShareTitle);// 标题
		web.setThumb(new UMImage(activity, R.drawable.icon_ziwei));
		web.setDescription(_ShareDetail);// 描述
		new SelectDialog().create(activity, "分享", sharePlatform, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int which, String text) {
				SHARE_MEDIA share = getShareMediaByStr(activity, text);
				if (share != SHARE_MEDIA.MORE) {
					new ShareAction(activity).withMedia(web).setCallback(shareListener).setPlatform(share).share();
				}
			}
		}).show();
	}

	/**
	 * Overwrites both fields on this instance, so later shareUrl calls on the same ShareTools keep
	 * using these texts.
	 */
	public void shareAppUrl(Activity activity) {
		this._ShareTitle = "紫微大师，好运开始";
		this._ShareDetail = "运势预测领导品牌，3000万用户的一致选择!";
		shareUrl(activity, "http://share.example");
	}

	public void shareAppUrl(Activity activity, String platform) {
		this._ShareTitle = "紫微大师，好运开始";
		this._ShareDetail = "运势预测领导品牌，3000万用户的一致选择!";
		shareUrl(activity, "http://share.example", platform);
	}
	
	public void shareUrl(final Activity activity, final String url, String platform) {
		UMWeb web = new UMWeb(url);
		web.setTitle(_ShareTitle);// 标题
		web.setThumb(new UMImage(activity, R.drawable.icon_ziwei));
		web.setDescription(_ShareDetail);// 描述
		SHARE_MEDIA share = getShareMediaByStr(activity, platform);
		if (share != SHARE_MEDIA.MORE) {
			new ShareAction(activity).withMedia(web).setCallback(shareListener).setPlatform(share).share();
		}
	}
	
	/**
	 * A null or empty imgUrl falls back to the app icon as the thumbnail; any other value is
	 * loaded as an image from that string.
	 */
	public void shareUrl(final Activity activity, final String url, String platform, String imgUrl) {
		UMWeb web = new UMWeb(url);
		web.setTitle(_ShareTitle);// 标题
		if(imgUrl!=null && imgUrl.length()>0) {
			web.setThumb(new UMImage(activity,imgUrl));
		}else {
			web.setThumb(new UMImage(activity, R.drawable.icon_ziwei));
		}
		
		web.setDescription(_ShareDetail);// 描述
		SHARE_MEDIA share = getShareMediaByStr(activity, platform);
		if (share != SHARE_MEDIA.MORE) {
			new ShareAction(activity).withMedia(web).setCallback(shareListener).setPlatform(share).share();
		}
	}

	/**
	 * url is wrapped as a UMImage, so the platform receives an image loaded from it rather than a
	 * web link with title and description.
	 */
	public void shareUrlNew(final Activity activity, final String url, String platform) {
		UMImage web = new UMImage(activity, url);
		SHARE_MEDIA share = getShareMediaByStr(activity, platform);
		if (share != SHARE_MEDIA.MORE) {
			new ShareAction(activity).withMedia(web).setCallback(shareListener).setPlatform(share).share();
		}
	}
	
	/**
	 * Labels are tested by substring in a fixed order, and the first hit wins. "微信朋友圈" hits 朋友圈
	 * and becomes WEIXIN_CIRCLE, "分享到QQ" becomes QQ, "微博分享" becomes SINA, and "取消" matches nothing
	 * and stays MORE. A matched platform whose app is not installed shows a toast and also returns
	 * MORE.
	 */
	public SHARE_MEDIA getShareMediaByStr(Activity activity, String text) {
		SHARE_MEDIA share = SHARE_MEDIA.MORE;
		// Install state of all three apps is queried on every call, whichever label is given.
		UMShareAPI umShareAPI = UMShareAPI.get(MainApplication.getInstance());
		boolean installedWx = umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN);
		boolean installedWb = umShareAPI.isInstall(activity, SHARE_MEDIA.SINA);
		boolean installedQQ = umShareAPI.isInstall(activity, SHARE_MEDIA.QQ);
		if (text.contains("朋友圈")) {
			if (installedWx) {
				share = SHARE_MEDIA.WEIXIN_CIRCLE;
			} else {
				UITools.showToast("微信未安装");
			}
		} else if (text.contains("微信好友")) {
			if (installedWx) {
				share = SHARE_MEDIA.WEIXIN;
			} else {
				UITools.showToast("微信未安装");
			}
		} else if (text.contains("QQ")) {
			if (installedQQ) {
				share = SHARE_MEDIA.QQ;
			} else {
				UITools.showToast("QQ未安装");
			}
		} else if (text.contains("QZONE")) {
			if (installedQQ) {
				share = SHARE_MEDIA.QZONE;
			} else {
				UITools.showToast("QQ空间未安装");
			}
		} else if (text.contains("微博")) {
			if (installedWb) {
				share = SHARE_MEDIA.SINA;
			} else {
				UITools.showToast("微博未安装");
			}
		}
		return share;
	}

	/**
	 * This order is the order of the dialog items. Each label must contain one of the substrings
	 * tested by getShareMediaByStr, or choosing it shares nothing.
	 */
	private ArrayList<String> getSharePlatform() {
		ArrayList<String> platform = new ArrayList<String>();
		platform.add("微信朋友圈");
		platform.add("微信好友");
		platform.add("分享到QQ");
		platform.add("微博分享");
		platform.add("取消");
		return platform;
	}

	/**
	 * Default texts for web shares, replaced by shareAppUrl and kept on the instance afterwards.
	 */
	public String _ShareTitle = "紫微大师";
	public String _ShareDetail = "紫微大师";

	/**
	 * Static, so one listener serves every instance and every share call; success, failure and
	 * cancel are each reported with a toast.
	 */
	public static UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			TLog.e("onResult", "Share Success");
			UITools.showToast("分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			UITools.showToast("分享失败");
			throwable.printStackTrace();
			TLog.e("UM", "Error MSg :" + throwable.getMessage());
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			UITools.showToast("取消分享");
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}
	};
}
