/*
 * Sets up the app process: it configures networking and image loading at once, then waits until
 * the shared preference "yinsi" holds 2 before starting the push, analytics, sharing and shop
 * SDKs. In the main process it also fills the static text colors and image display options and
 * builds an off-screen WebView that loads a bundled HTML page. JavaScript calls are queued and
 * sent one at a time: the next call goes out only after JSData reports a callback whose code
 * matches a queued entry. The class also owns two shared progress dialogs and exposes itself
 * through getInstance.
 */
package cn.galvalix.ziwei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.BaseConstants;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSData;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.network.networks.business.MKNetwork;
import cn.galvalix.ziwei.paipan.PaiPanSettingActivity;
import cn.galvalix.ziwei.ui.CustomProgressDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.TLog;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses lint warnings for calls to newer APIs and for enabling JavaScript in the WebView
 * below.
 */
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class MainApplication extends MultiDexApplication {

	// Shared listener that returns true for every event, so a view using it consumes all touches
	// and its own touch handling never runs.
	static public View.OnTouchListener _TouchCancel = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};

	// Shared text colors stay 0 until initData runs, which happens only in the main process and
	// only after the preference gate opens.
	static public int _BlankTextColor = 0;
	static public int _YELLOWTextColor = 0;
	static public int _RedTextColor = 0;
	static public int _ZHENGFUTextColor = 0;
	static public int _FUTextColor = 0;
	static public int _WhiteTextColor = 0;
	static public int _DefulatTextColor = 0;
	
	
	static public int _AlphaRedTextColor = 0;
	static public int _DefulatTextUnactColor = 0;
	
	// Built in initData; they stay null before it runs or in any other process.
	public DisplayImageOptions optionsRoundPic;
	public DisplayImageOptions optionOriginalPic;
	public DisplayImageOptions optionJieHuo;
	public DisplayImageOptions optionOriginalPicNoDefult;
	public DisplayImageOptions optionGiftPic;
	
	
	private static final boolean isJSDebug=false;

	// Assigned in onCreate, so getInstance returns null only before the Application is created.
	private static MainApplication mApp;	
	
	// Returns early in LeakCanary's analyzer process, so install runs only in the app's own
	// processes.
	protected void setupLeakCanary() {
	    if (LeakCanary.isInAnalyzerProcess(this)) {
	      return;
	    }
	    LeakCanary.install(this);
	  }


	// Holds the same client id string that initSdk passes literally to YouzanSDK.init.
	private final String CLIENT_ID="YOUR_YOUZAN_CLIENT_ID";
	// Created in onCreate on the main thread, so everything posted to it, including the JavaScript
	// queue work, runs on the main thread.
	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
		
		mApp = this;
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		// 使字体缩放密度与显示密度一致，使得App的界面大小恒定
		dm.scaledDensity = dm.density;

		// The network layer and image loader start before the preference gate, so they are ready
		// even while the SDKs are still waiting.
		MKNetwork.getInstance().init(this);
		MultiDex.install(this);
		initImageLoader(this);
		// Only pre-initializes Umeng with channel "Umeng"; the full UMConfigure.init waits in
		// initShare until the gate opens.
		UMConfigure.preInit(this.getApplicationContext(), this.getResources()
				.getString(R.string.youmeng_id), "Umeng");
		 //初始化内容
		handler=new Handler() {

		    @Override
		    public void handleMessage(Message msg) {
		        // Message 0 re-checks the preference and re-queues itself every 2 seconds.
		        // Example: value 0 at launch gives checks at 2 s, 4 s and so on until one reads 2;
		        // then initSdk runs once and nothing more is queued.
		        if (msg.what == 0) {
		            if (AppData.getSharedPreferences().getInt("yinsi", 0) != 2) {
		                handler.sendEmptyMessageDelayed(0, 2 * 1000);
		            } else {
		                initSdk();
		            }
		        }
		        super.handleMessage(msg);
		    }
		};

		// If the value is already 2 at launch, initSdk runs synchronously here and the polling
		// never starts.
		if (AppData.getSharedPreferences().getInt("yinsi", 0) != 2) {
		    handler.sendEmptyMessageDelayed(0, 2 * 1000);
		    Log.e("initUmengjson","失败");
		} else {
		    Log.e("initUmengjson","成功");
		    initSdk();
		}

	}

	// Called only from initSdk, so Umeng and the share platforms are configured only after the
	// preference gate opens.
	private void initShare(){
        //设置分享
        //Umeng
		UMConfigure.init( this,getResources()
                .getString(R.string.youmeng_id), BuildTools.getChannelStr()
                ,UMConfigure.DEVICE_TYPE_PHONE,BuildTools.getChannelStr());
        //不捕获未处理异常
        MobclickAgent.setCatchUncaughtExceptions(false);
        //统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //设置微信
        PlatformConfig.setWeixin(BaseConstants.WECHAT_ID,BaseConstants.WECHAT_AppSecret);
        // All three share platforms use one FileProvider authority, which has to match a provider
        // declared for this package.
        PlatformConfig.setWXFileProvider("cn.galvalix.ziwei.fileprovider");
        //新浪微博(第三个参数为回调地址)
        PlatformConfig.setSinaWeibo(BaseConstants.SINA_APP_KEY, BaseConstants.SINA_APP_Secret,"https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setSinaFileProvider("cn.galvalix.ziwei.fileprovider");
        //QQ
        PlatformConfig.setQQZone(BaseConstants.APP_QQ_ID,BaseConstants.APP_QQ_KEY);
        PlatformConfig.setQQFileProvider("cn.galvalix.ziwei.fileprovider");

        // Tells the Tencent SDK that permission is granted, so it can proceed with its own setup.
        Tencent.setIsPermissionGranted(true);
    }

    // Order matters: app data and the WebView come first, then push, then the shop SDK, then
    // sharing, and finally MiPush on matching devices.
    private void initSdk() {
		initAllData();
		String brand = android.os.Build.BRAND;
		//非华为、小米、oppo、vivo机型且非GooglePlay渠道时使用极光推送
		if (!brand.contains("HUAWEI")
				&&!brand.contains("Xiaomi")
				&&!brand.contains("oppo")
				&&!brand.contains("vivo")) {
			// Reached only when BRAND contains none of the four listed strings; contains() is
			// case-sensitive, so a BRAND written in a different case still passes.
			if(!AppData.isGooglePlay()){
				JPushInterface.setDebugMode(true);
				JPushInterface.init(this);
			}
		}
		
		// The shop SDK starts on every device, with its debug mode switched off right after init.
		YouzanSDK.init(this, "YOUR_YOUZAN_CLIENT_ID", new YouzanBasicSDKAdapter());
		YouzanSDK.isDebug(false);
	
		initShare();
		
		// MiPush registration, its logger and sHandler are set up only when BRAND contains
		// "Xiaomi".
		if(brand.contains("Xiaomi")){
	        // Registers push only in the process named after the package, so secondary processes
	        // skip it.
	        if (shouldInit()) {
	            MiPushClient.registerPush(this, APP_ID, APP_KEY);
	        }	        
	        // Routes MiPush log output to Log.d under TAG1; tags passed to setTag are ignored.
	        Logger.setLogger(this, new LoggerInterface() {
				
				@Override
				public void setTag(String tag) {
					// ignore
				}
				
				@Override
				public void log(String content, Throwable t) {
					Log.d(TAG1, content, t);
				}
				
				@Override
				public void log(String content) {
					Log.d(TAG1, content);
				}
			});
	        
	        // Created once per process; later calls keep the existing handler.
	        if (sHandler == null) {
	            sHandler = new DemoHandler(getApplicationContext());
	        }						
		}
	}
	
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
	
    public static final String TAG1 = "com.tianxun.xj";
    public static final String TAG = "MainApplication";
    
	private static DemoHandler sHandler = null;
	private static MainActivity sMainActivity = null;
	
	public static DemoHandler getHandler() {
        return sHandler;
    }

    public static void setMainActivity(MainActivity activity) {
        sMainActivity = activity;
    }
    
    // Returns true only when a running process has this pid and the package name as its process
    // name; getRunningAppProcesses must not return null here.
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    
	// Keeps the context it is given; getHandler exposes the single instance created in initSdk.
	public static class DemoHandler extends Handler {
		private Context context;
		public DemoHandler(Context context) {
			this.context = context;
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Casts msg.obj to String, so a message carrying a non-String object throws
			// ClassCastException.
			String s = (String) msg.obj;
		}
	}
	
	// initData and initWebView run only when the current process name equals the package name; a
	// null process name also skips them.
	private void initAllData() {
        //仅在主进程中初始化数据和WebView
        String packageName = getPackageName();
        String processName = getProcessName(MainApplication.this, android.os.Process.myPid());
        if (processName != null && processName.equals(packageName)) {
			initData();
			initWebView();
        }        
    }
	
	  // Returns null when the process list is unavailable or no entry has the given pid.
	  private static String getProcessName(Context cxt, int pid) {
	        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
	        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
	        if (runningApps == null) {
	            return null;
	        }
	        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
	            if (procInfo.pid == pid) {
	                return procInfo.processName;
	            }
	        }
	        return null;
	    }

	// Reads the colors from resources and builds the five image option sets used by image loading;
	// _YELLOWTextColor is given the same value as _BlankTextColor.
	private void initData() {
		Resources res = this.getResources();
		_ZHENGFUTextColor = res.getColor(R.color.power_color_medium);
		_FUTextColor = res.getColor(R.color.power_color_weak);
		_AlphaRedTextColor = res.getColor(R.color. red_color_alpha_text);
		_RedTextColor = res.getColor(R.color.text_red_color);
		_BlankTextColor = res.getColor(R.color.textcolor);
		_WhiteTextColor = res.getColor(R.color.white);
		_YELLOWTextColor = _BlankTextColor;
		_DefulatTextColor = res.getColor(R.color.text_defalt_color);
		_DefulatTextUnactColor = res.getColor(R.color.text_unact_color);
		
		// Radius 1000 px is larger than half of any side up to 2000 px, so such bitmaps are drawn
		// as ovals, or circles when square; RGB_565 uses 2 bytes per pixel instead of 4.
		optionsRoundPic = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_def)
				.showImageForEmptyUri(R.drawable.icon_ziwei)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.icon_def).cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(1000))
				.build();
		
		// Same placeholders as optionsRoundPic but drawn unrounded.
		optionOriginalPic = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_def)
				.showImageForEmptyUri(R.drawable.icon_ziwei)
				.showImageOnFail(R.drawable.icon_def).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)			
				.cacheOnDisk(true)
				.considerExifParams(true).build();

		// Uses a transparent placeholder for loading, empty URI and failure, with corner radius
		// taken from a dimension resource.
		optionJieHuo = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_def_transparent)
				.showImageForEmptyUri(R.drawable.icon_def_transparent)
				.showImageOnFail(R.drawable.icon_def_transparent)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)	
				.cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(res.getDimensionPixelSize(R.dimen.jiehuo_item_radius)))
				.considerExifParams(true).build();
	

		
		// Sets only a loading image, so an empty URI or a failed load falls back to the library's
		// default handling.
		optionOriginalPicNoDefult = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.com_white)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)			
				.cacheOnDisk(true)
				.considerExifParams(true).build();
		
		// Uses one drawable for the loading, empty and failed states.
		optionGiftPic = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.index)
				.showImageForEmptyUri(R.drawable.index)
				.bitmapConfig(Bitmap.Config.RGB_565)					
				.showImageOnFail(R.drawable.index).cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true).build();
				
	}

	// Priority NORM_PRIORITY - 2 is 5 - 2 = 3, below normal; LIFO loads the newest request first;
	// the disk cache is 10 × 1024 × 1024 = 10485760 bytes, with MD5 file names.
	private static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(10 * 1024 * 1024) // 10 MiB
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.threadPoolSize(5)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static MainApplication getInstance() {
		return mApp;
	}

	/**
	 * 将Info存到JS
	 */
	public void saveInfoToJS() {
		// Queued like any other call; with no JSInterface, no Java callback runs when it
		// completes.
		runJsFunction(JSCallBackCode.JS_CODE_SaveUserInfo,
				UserInfo.getInstance().getUserInfoJson(), null);
	}

	// Stays null outside the main process or before the gate opens; handlerRunJS then posts calls
	// that evaluate nothing.
	private WebView vWebView = null;

	// The WebView is built on the application context and never attached to a layout; it only runs
	// the bundled page's scripts.
	private void initWebView() {

		JSData jsData = JSData.getInstance();
		vWebView = new WebView(getApplicationContext());
		vWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		vWebView.getSettings().setJavaScriptEnabled(true);
		// Clearing the cache and using LOAD_NO_CACHE makes the asset page load fresh each time.
		vWebView.clearCache(true);

		// 不使用缓存
		vWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Exposes JSData to the page as window.JSData, the channel the page uses to report
		// callbacks.
		vWebView.addJavascriptInterface(jsData, "JSData");
		vWebView.loadUrl("file:///android_asset/js_embeded/tiangonggong.html");

		// Completion callbacks from JSData reach listener, which advances the queue.
		JSData.getInstance().setJSDataCallBackListener(listener);

		vWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Posting defers saveSession to the handler's main-thread queue rather than
				// running it inside the WebView callback.
				handler.post(new Runnable() {

					@Override
					public void run() {
						saveSession();
					}
				});
			}
		});
	}

	/**
	 * 页面加载完成后初始化排盘设置并保存会话
	 */
	private void saveSession() {
		// 初始化默认设置
		PaiPanSettingActivity.setPaiPanSetting();
		// Single quotes keep the comma-joined string as one JavaScript argument. Example: "x,y"
		// becomes saveSession('x,y'), sent as
		// javascript:AndroidFacade.invoke("saveSession",'x,y').
		runJsFunction(
				JSCallBackCode.JS_CODE_Savesession,
				"saveSession('" + new Solar().toSpitString(",") + "')",
				null);
	}

	// Pending calls in arrival order; index 0 is the one sent to the page.
	private ArrayList<JSFunData> allCallJsFunction = new ArrayList<JSFunData>();
	// True while a call has been sent and its callback has not yet arrived; it blocks sending
	// another.
	private boolean isRunJS = false;
	// KITKAT is API 19, the first level with evaluateJavascript; older versions fall back to
	// loadUrl.
	private static boolean isNewAPI = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
	
	// One queued call: the callback code the page reports back, the call text and an optional Java
	// receiver.
	private static class JSFunData {
		public int mCallBackCode = 0;
		public String mFun = null;
		public JSInterface mJS = null;

		public JSFunData(int code, String js, JSInterface jsi) {
			mCallBackCode = code;
			mFun = js;
			mJS = jsi;
		}
	}

	// Always returns true; fun must not be null, since new String(fun) throws on null.
	public boolean runJsFunction(int jsCallBack, String fun, JSInterface jsInterface) {
		JSFunData jfd = new JSFunData(jsCallBack, new String(fun), jsInterface);
		allCallJsFunction.add(jfd);
		runJs();
		return true;
	}

	// Sends only the head of the queue, and only when nothing is in flight; an empty queue clears
	// the flag.
	private void runJs() {
		if (isRunJS) {
			return;
		}
		isRunJS = true;
		if (allCallJsFunction.size() == 0) {
			isRunJS = false;
			return;
		}
		final JSFunData data = allCallJsFunction.get(0);
		handlerRunJS(data);
	}

	// The callback code is set on JSData right before the script runs, so the page's reply can be
	// matched to this entry.
	private void handlerRunJS(final JSFunData data) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				JSData.getInstance().setBackCode(data.mCallBackCode);
				String js = getJsFun(data.mFun);
				
				if (vWebView != null) {
			        if (isNewAPI) {
			        	vWebView.evaluateJavascript(js, null);
			        } else {
			        	vWebView.loadUrl(js);
			        }
				}
			}
		});
	}

	// Takes the first queued entry whose code matches, which need not be the head; a code that
	// matches nothing leaves the queue unchanged.
	private void removeCallBackNew(int jsCallBack, String parmaters) {
		int nSize = allCallJsFunction.size();
		for (int i = 0; i < nSize; ++i) {
			JSFunData data = allCallJsFunction.get(i);
			if (data.mCallBackCode != jsCallBack) {
				continue;
			}
			if (data.mJS != null) {
				data.mJS.callback(data.mCallBackCode, parmaters);
			}
			// Removing the entry and clearing the flag before runJs lets the next queued call go
			// out; break stops the loop from reading the shortened list.
			allCallJsFunction.remove(data);
			isRunJS = false;
			runJs();
			break;
		}
	}

	// Rewrites a call into AndroidFacade.invoke with the function name as a quoted first argument.
	// Example: "bar();" becomes javascript:AndroidFacade.invoke("bar").
	private String getJsFun(String fun) {
		if (fun.endsWith(";")) {
			// replace removes every semicolon in the string, not only the final one.
			fun = fun.replace(";", "");
		}
		String jsFun;
		String parmaters;
		if (fun.endsWith("()") || fun.endsWith("();")) {
			jsFun = fun.replace("()", "").replace(";", "");
			parmaters = "\"" + jsFun + "\"";
		} else {
			// fun must contain "(" and end with ")"; without "(", index is -1 and substring
			// throws. Example: "foo(1,2)" gives "foo" plus 1,2, so invoke("foo",1,2).
			int index = fun.indexOf("(");
			int lastIndex = fun.length();
			jsFun = fun.substring(0, index);
			parmaters = "\"" + jsFun + "\"" + ","
					+ fun.substring(index + 1, lastIndex - 1);
		}
		return "javascript:AndroidFacade.invoke(" + parmaters + ")";
	}


	// Fields initialize before onCreate, so listener exists by the time initWebView registers it.
	private JSData.JSDataCallBackListener listener = new JSData.JSDataCallBackListener() {

		@Override
		public void callback(final int jsCallBack,final String parmaters) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					removeCallBackNew(jsCallBack, parmaters);
				}
			});
		}
	};

	// Does nothing for a null context, a finishing Activity or a dialog already showing; otherwise
	// it replaces the stored dialog.
	public void showProgressDialog(Context context) {
		
		if(context==null){
			return;
		}
		
		if(context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		
		if(progressDialog!=null && progressDialog.isShowing()) {	
			return;
		}
		
		progressDialog = new CustomProgressDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
	
	private ProgressDialog progressDialog = null;
	
	// Dismisses both dialogs; any exception is only printed, and both references are cleared
	// either way.
	public void dissmissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (progressDialogTrastan != null && progressDialogTrastan.isShowing()) {
				progressDialogTrastan.dismiss();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
        progressDialogTrastan = null;
	}
	
	private ProgressDialog progressDialogTrastan = null;
	
	// Reuses nothing: when no dialog is showing it creates a new one each time.
	public void showProgressDialogTrastan(Context context) {
		try {		
			if (progressDialogTrastan !=null && progressDialogTrastan.isShowing()) {
				TLog.e(TAG, "progressDialogTrastan = " + progressDialogTrastan);
				TLog.e(TAG, "progressDialogTrastan isShow " + progressDialogTrastan.isShowing());
				return;
			}
			progressDialogTrastan = new CustomProgressDialog(context);
			progressDialogTrastan.setCanceledOnTouchOutside(false);
			
			progressDialogTrastan.show();
			// After show, the content is replaced by an ImageView with color 0, a fully
			// transparent background, so none of the dialog's own layout is visible.
			ImageView ii = new ImageView(context);
			ii.setBackgroundColor(0);
			progressDialogTrastan.setContentView(ii);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	// Returns the versionCode as text, or an empty string if the package lookup fails.
	public String getVersionCode() {
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			return packageInfo.versionCode + "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	

	// URL_IM ends with an empty alias parameter; all four addresses carry the same kdt_id value as
	// the constant below.
	public static String URL_IM = "https://h5.youzan.com/v2/im?c=wsc&v=2&kdt_id=YOUR_KDT_ID&alias=";

	public static String URL_ORDER = "https://h5.youzan.com/v2/orders/all?kdt_id=YOUR_KDT_ID";

	public static String URL_CART = "https://h5.youzan.com/v2/trade/cart?kdt_id=YOUR_KDT_ID";

	public static String URL_COUPONS = "https://h5.youzan.com/v2/coupons?kdt_id=YOUR_KDT_ID";

	public static final String kdt_id = "YOUR_KDT_ID";
}
