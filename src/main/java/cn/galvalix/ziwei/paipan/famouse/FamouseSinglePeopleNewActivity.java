/*
 * Shows a famous person's chart list by driving a local HTML page in a WebView and feeding what
 * its scripts return into a RecyclerView adapter. When the page finishes loading, a user-info call
 * is queued. The token it returns triggers a getEnergy call, and that call's JSON array becomes
 * the list models. Script calls wait in a first-in-first-out queue where only the head runs. A
 * call leaves the queue only when a result with its code arrives, either from evaluateJavascript
 * or from the SIhuaJSData bridge listener. Taps open the SiHua, FeiXing or per-row chart screens,
 * each given the same intent values.
 */
package cn.galvalix.ziwei.paipan.famouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.paipan.SanHePanAdapter;
import cn.galvalix.ziwei.paipan.SanHePanNewActivity;
import cn.galvalix.ziwei.paipan.SanhePanListModel;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FamouseSinglePeopleNewActivity extends BaseActivity implements View.OnClickListener {

	private WebView sihuaWebView;
	/**
	 * Contact id and script text come from the launching intent and are forwarded unchanged to
	 * every screen opened from here; _jsFun is also the first script run when the chart is not the
	 * user's own.
	 */
	private String _ContactID;
	private String _jsFun;
	/**
	 * Re-read from the intent in famousData, then passed to the adapter and to every screen opened
	 * from here.
	 */
	boolean oldPeople ;
	private TextView tvSiHua;
	private TextView tvFeiXing;
	private TextView tvToolbar;
	private SanHePanAdapter sanHePanAdapter;
	private RecyclerView rvSanHe;
	/**
	 * Holds the token returned by the first script call; it stays null until that result arrives,
	 * so screens opened before then receive a null token.
	 */
	private String mUserToken = null;
	private LinearLayout ll_open_back;
	private List<SanhePanListModel> models = new ArrayList<>();
	/**
	 * One queued script call: its result code, the JavaScript source to evaluate, and the
	 * interface that receives the result.
	 */
	private static class JSFunData {

		public int mCallBackCode=0;
		public String mFun=null;
		public JSInterface mJS=null;
		
		public JSFunData(int nBackCode, String strFun, JSInterface js) {
			mCallBackCode=nBackCode;
			mFun=strFun;
			mJS=js;
		}
	}
	/**
	 * Queue state: isRunJS is true while the head call is in flight, runningJsData is that call,
	 * and allCallJsFunction holds calls in order with the running one at index 0.
	 */
	private boolean isRunJS=false;
	private JSFunData runningJsData=null;
	private ArrayList<JSFunData> allCallJsFunction = new ArrayList<JSFunData>();
	
	private boolean isMinePaiPan = true; // 是否是我的排盘
	private int famousType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_famouse_single_people);
		
		initView();
		initListener();
	}

	private void initView() {
		tvSiHua = (TextView) findViewById(R.id.sihua);
		tvFeiXing = (TextView) findViewById(R.id.feixing);
		tvToolbar = (TextView) findViewById(R.id.tv_toolbar);
		ll_open_back = (LinearLayout)findViewById(R.id.ll_open_back);
		rvSanHe = (RecyclerView) findViewById(R.id.rv_san_he);
		rvSanHe.setLayoutManager(new LinearLayoutManager(this));
		sanHePanAdapter = new SanHePanAdapter(this);
		sanHePanAdapter.setName(getActivity().getIntent().getStringExtra("name")); 
		rvSanHe.setAdapter(sanHePanAdapter);
		
		// Defaults to true, so without the extra the page is fed the signed-in user's info instead
		// of _jsFun.
		isMinePaiPan = getIntent().getBooleanExtra("PaiPanIsMine", true);
		_ContactID = getIntent().getStringExtra("PaiPanContactID");
		_jsFun = getIntent().getStringExtra("PaiPanJSJianBirthday");
		initWebView();

		tvSiHua.setOnClickListener(this);
		tvFeiXing.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, re-reading the intent extras each time.
		famousData();
	}

	private void famousData() {
		showProgressDialog();
		famousType = getIntent().getIntExtra("type", 0);
		oldPeople = getIntent().getBooleanExtra("oldPeople", false);
		sanHePanAdapter.setOldPerson(oldPeople);
		// Only type 99 sets the toolbar title, taken from the name extra; other types keep the
		// layout's title.
		if (famousType == 99) {
			String lunarInfo = getIntent().getStringExtra("lunar");
			String xingbie = getIntent().getStringExtra("sex");
			boolean sex = xingbie.equals("F") ? true : false;
			
			tvToolbar.setText(getIntent().getStringExtra("name"));
		}
		dismissProgressDialog();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Replaced before famousData runs so it reads the new intent's extras rather than those
		// from launch.
		setIntent(intent);
		famousData();
		super.onNewIntent(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sihua:
			// Both chart screens get identical extras, and _jsFun is sent under two keys.
			Intent intent = new Intent(this, SiHuaPanActivity.class);
			intent.putExtra("oldPeople", oldPeople);
			intent.putExtra("PaiPanIsMine", isMinePaiPan);
			intent.putExtra("PaiPanContactID", _ContactID);
			intent.putExtra("PaiPanJSJianBirthday", _jsFun);
			intent.putExtra("PaiPanJSBirthday", _jsFun);
			intent.putExtra("userPaiPanToken", mUserToken);
			startActivity(intent);
			break;
		case R.id.feixing:
			Intent feixingIntent = new Intent(this, FeiXingPanActivity.class);
			feixingIntent.putExtra("oldPeople", oldPeople);
			feixingIntent.putExtra("PaiPanIsMine", isMinePaiPan);
			feixingIntent.putExtra("PaiPanContactID", _ContactID);
			feixingIntent.putExtra("PaiPanJSJianBirthday", _jsFun);
			feixingIntent.putExtra("PaiPanJSBirthday", _jsFun);
			feixingIntent.putExtra("userPaiPanToken", mUserToken);
			startActivity(feixingIntent);
			break;
		default:
			break;
		}
	}
	
	private void handlerRunJS(final JSFunData data) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// Records the call's code on the shared bridge object before the script runs.
				SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
				runningJsData=data;
				// The queued text is evaluated as JavaScript source, so any string passed to
				// saveInfoToJS must itself be a valid script expression.
				String sAll="javascript:"+data.mFun;
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					sihuaWebView.evaluateJavascript(sAll, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(final String value) {
							handler.post(new Runnable() {

								@Override
								public void run() {
									// Skips delivery when this call is no longer the running one,
									// for example when jsBackListener already delivered its result
									// and removeCallBackNew cleared runningJsData.
									if(runningJsData==data)
										removeCallBackNew(data.mCallBackCode, value);
								}
							});
						}
					});
				} else {
					// Below KitKat, loadUrl returns no value, so the result can only come back
					// through jsBackListener.
					sihuaWebView.loadUrl(sAll);
				}
			}
		});
	}
	
	@SuppressLint("SimpleDateFormat")
	private void getEnergy() {
		// The token and this dash-separated year-month-day-hour-minute stamp are joined by a comma
		// into one quoted argument; for token abc the script reads getEnergy("abc,<stamp>").
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
		Date curDate = new Date();
		String str = formatter.format(curDate);
		String function = "getEnergy(\"" + mUserToken + "," + str + "\")";
		Log.i("js-->" , function);
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_GET_ENERGY, function, jsInterface);
	}
	
	private void getRiZhuAndMingGongInfo() {
		String function = "getRiZhuAndMingGongInfo()";
		Log.i("js-->" , function);
		runSanHeJsFunction(JSCallBackCode.JS_CODE_Get_RiZhu, function, jsInterface);
	}
	
	private void saveUserInfo() {
		runSanHeJsFunction(3001, UserInfo.getInstance().getUserInfoJson(), jsInterface);
	}
	
	/**
	 * Always returns true; it only appends to the queue and starts the queue if it is idle.
	 */
	private boolean runSanHeJsFunction(int nCallbackCode,String strFun,JSInterface js) {
		JSFunData data=new JSFunData(nCallbackCode,strFun,js);
		allCallJsFunction.add(data);
		runJs();
		return true;
	}
	
	private void runJs() {
		// This guard keeps a single call in flight; calls queued meanwhile wait until
		// removeCallBackNew clears the flag.
		if(isRunJS) return;
		isRunJS=true;
		if(allCallJsFunction.size()==0) {
			isRunJS=false;
			return;
		}
		// The head is read but not removed; it stays at index 0 until its result arrives.
		JSFunData data=allCallJsFunction.get(0);
		handlerRunJS(data);
	}
	
	public void saveInfoToJS(String userInfo) {
		runSanHeJsFunction(JSCallBackCode.JS_CODE_Save_SANHE_UserInfo, userInfo, jsInterface);
	}
	
	private JSInterface jsInterface = new JSInterface() {
		
		@Override
		public void callback(int backCode, String backData) {
			FamouseSinglePeopleNewActivity.this.callbackJS(backCode, backData);
		}
	};
	
	private void callbackJS(int backCode,String backData) {
		switch (backCode) {
		case JSCallBackCode.JS_CODE_Save_SANHE_UserInfo: {
			// evaluateJavascript hands back a JSON-encoded value, so a string arrives wrapped in
			// quotes: a 4-character "ab" with its quotes becomes ab, while values of 3 characters
			// or fewer are kept as they are.
			if(backData.length()>3) {
				backData = backData.substring(1, backData.length()-1);
			}
			mUserToken = backData;
			
			// getEnergy is queued while this call is still the head and isRunJS is true, so it
			// starts only after removeCallBackNew removes this call and calls runJs.
			getEnergy();
			break;
		}
		case JSCallBackCode.JS_CALLBACK_GET_ENERGY: {
			// Strips the outer quotes and every backslash, turning encoded text such as
			// "[{\"a\":1}]" into the array text [{"a":1}].
			backData = backData.substring(1, backData.length() - 1);
			backData = backData.replace("\\", "");
			getData(backData);
			// Closes the dialog that getData opened.
			dismissProgressDialog();
			break;
		}
		// 3001 is the code saveUserInfo uses; its result queues the RiZhu query and then the
		// user-info save, which restarts the token and energy chain.
		case 3001: {
			getRiZhuAndMingGongInfo();
			saveInfoToJS(UserInfo.getInstance().getUserBasicInfoSanHeForJS());
			break;
		}
		case JSCallBackCode.JS_CODE_Get_RiZhu: {
			
			break;
		}
		default:
			break;
		}
		
	}
	
	private void getData(String xmlString) {
		showProgressDialog();
		try {
			JSONArray array = new JSONArray(xmlString);
			// An empty array or a parse failure leaves the previous models and adapter contents in
			// place.
			if (array.length() > 0) {
				int length = array.length();
				models = new ArrayList<>();
				for (int i = 0; i < length; i++) {
					models.add(new SanhePanListModel(array.optJSONObject(i)));
				}
				sanHePanAdapter.setSanhePanListModels(models);
				sanHePanAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True when the package manager finds the package name, false on NameNotFoundException.
	 */
	private boolean isPkgInstalled(String pkgName) {  
	    PackageInfo packageInfo = null;  
	    try {  
	         packageInfo = getPackageManager().getPackageInfo(pkgName, 0);  
	        } catch (PackageManager.NameNotFoundException e) {  
	         e.printStackTrace();  
	         packageInfo = null;  
	        }   
	    return packageInfo == null? false : true;   
	} 
	
	private void initListener() {
		ll_open_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Each row opens SanHePanNewActivity with its row position passed as paiPanType.
		sanHePanAdapter.setClickListener(new SanHePanAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, final SanhePanListModel model, String birthday) {
				Intent intent = new Intent(FamouseSinglePeopleNewActivity.this,SanHePanNewActivity.class);
				intent.putExtra("oldPeople", oldPeople);
				intent.putExtra("oldPeople", oldPeople);
				intent.putExtra("PaiPanContactID", _ContactID);
				intent.putExtra("paiPanType", position);
				intent.putExtra("userPaiPanToken", mUserToken);
				intent.putExtra("isFamouse", true);
				// Only rows 7 and 8 also carry a star array and a palace value, read from that
				// row's model through the DiPan or RenPan getters.
				if (position == 7) {
					intent.putExtra("startArray", sanHePanAdapter.getSanhePanListModels().get(position).getDiPanStarArray());
					intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(position).getDiPanGongWei());
				} else if (position == 8) {
					intent.putExtra("startArray",  sanHePanAdapter.getSanhePanListModels().get(position).getRenPanStarArray());
					intent.putExtra("paiGongWei", sanHePanAdapter.getSanhePanListModels().get(position).getRenPanGongWei());
				}
				intent.putExtra("PaiPanIsMine", isMinePaiPan);
				intent.putExtra("PaiPanJSJianBirthday", _jsFun);
				intent.putExtra("PaiPanJSBirthday", _jsFun);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Finds the call in flight when its code matches, delivers the result, removes that call and
	 * starts the next one. An unmatched code leaves the queue stalled, with isRunJS still true.
	 */
	private void removeCallBackNew(int nCallbackCode,String backData) { 
		// Calls appended by the callback lie past the captured size and are not visited; the loop
		// breaks right after the removal.
		int nSize=allCallJsFunction.size();
		for(int i=0;i<nSize;i++) {
			JSFunData data= allCallJsFunction.get(i);
			if(data!=runningJsData || data.mCallBackCode!=nCallbackCode)
				continue;
			
			JSInterface js=data.mJS;
			if(js!=null) {
				// The result reaches the call's interface before the call is removed, so any calls
				// it queues wait for the runJs below.
				js.callback(data.mCallBackCode,backData);
			}
			allCallJsFunction.remove(data);
			runningJsData=null;
			isRunJS=false;
			runJs();
			break;
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		SIhuaJSData js=SIhuaJSData.getInstance();

		sihuaWebView = (WebView) findViewById(R.id.san_he_list_wv);
	    sihuaWebView.getSettings().setDefaultTextEncodingName("UTF-8");
	    sihuaWebView.getSettings().setJavaScriptEnabled(true); // 启用js
	    // Cache is cleared and disabled so the asset page is not served from cache when the screen
	    // is created.
	    sihuaWebView.clearCache(true);
	    sihuaWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
	    // Exposes the shared bridge object to the page under the name SiHuaJSData; the listener
	    // registered below receives what the bridge reports.
	    sihuaWebView.addJavascriptInterface(js, "SiHuaJSData"); 
	    sihuaWebView.loadUrl("file:///android_asset/sanhePan/tiangonggong.html");
	    SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);
	    
	    sihuaWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						// Starts the call chain: the signed-in user's basic info for one's own
						// chart, otherwise the script text from the intent.
						if (isMinePaiPan) {
							saveInfoToJS(UserInfo.getInstance().getUserBasicInfoSanHeForJS());
						} else {
							saveInfoToJS(_jsFun);
						}
					}
				});
			}
	    });
	}
	
	private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener() {
		
		@Override
		public void callback(final int backCode, final String backData) {
			// Moves delivery onto the handler so removeCallBackNew runs on the same thread as the
			// evaluateJavascript path.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					removeCallBackNew(backCode, backData);
				}
			});
		}
	};
	private static final boolean isJSDebug=true;
}
