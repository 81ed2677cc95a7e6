/*
 * Builds and draws a twelve-palace chart in a SanHeMingPanView for one layer (先天, 大运, 流年, 流月, 流日,
 * 流时 or 流分), chosen from the intent's paiPanType, by calling functions in a hidden WebView script
 * page. When the page loads, the settings and birth data are saved into the script, and the token
 * it returns drives a fetch of the user info. A *Begin method then creates a MingPanData and pulls
 * 12 palace sections, 12 star sections, then 运曜 and 流曜 data before drawing. All script calls go
 * through a FIFO queue that runs one call at a time and pairs each reply with its entry by
 * callback code. In parallel, a server request fills the RecyclerView with per-palace readings;
 * tapping one opens MingPanAnalyActivity with a captured palace image, or a pay or membership
 * path. Chart navigation callbacks step the period within bounds, behind a tap lock that is
 * released when a draw finishes.
 */
package cn.galvalix.ziwei.paipan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.print.PrintHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.ShareBitmapUtils;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.MingPanData.MingPanType;
import cn.galvalix.ziwei.paipan.data.ShowSiHuaStarData;
import cn.galvalix.ziwei.paipan.data.XingYaoData.XingYaoType;
import cn.galvalix.ziwei.paipan.paipan.SanHeMingPanView;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.MKSharePictureDialog;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SanHePanNewActivity extends BaseActivity implements SanHeMingPanView.PaipanViewListener {
	private static final boolean isJSDebug = true;
	private static final String TAG = "SanHePanActivity";
	/**
	 * Static, so every instance shares it and the value outlives the activity while the process
	 * lives. It starts at today's lunar year and is overwritten by each period load, so a later
	 * launch of this screen begins from the last year shown.
	 */
	public static int year = Tools.getLunchaYear();

	public static int month = Tools.getMonthByLunar();

	public static int day = Tools.getDayByLunar();

	/**
	 * Hour index used with LunarCalendar.getTime; toNext and toPre keep it within 0..11.
	 */
	private int hour = Tools.getHourByLunar(); // 流时

	/**
	 * Stepped by 10 during 流分 navigation; the hour and day pickers reset it to 1.
	 */
	private int minute = Tools.getMinuteByLunar(); // 流分
	/**
	 * Number of sections received so far in the current 12-part fetch. The palace phase and the
	 * star phase share it, and it is reset to 0 between them.
	 */
	private int count = 0;

	/**
	 * Earliest reachable year. initUserBaZi sets it to the birth year; when oldPeople is set,
	 * initView takes it from the first four characters of AppData.getFamouseLunar(). It is also
	 * the base for age-to-year conversion (age N means year _MinYear + N - 1).
	 */
	private int _MinYear; // 最小年份

	/**
	 * Upper year bound. initView (oldPeople) and initData both reset it to _MinYear + 119, which
	 * makes exactly 120 years reachable.
	 */
	private int _MaxYear = 2099;

	/**
	 * Current 大运 index. toNext and toPre keep it within 1..10, and it is sent to the server as
	 * daYunIndex and to the script as the period argument.
	 */
	private int dayunStep = 1;

	/**
	 * A non-empty value means the chart belongs to a contact. In that case the membership banner
	 * is hidden and locked readings lead to the pay dialog instead of the membership page.
	 */
	private String contactId = "";
	public static final String BAZI = "bazi";

	public static final String PAIPAN_TYPE = "paiPanType";
	private SanHeMingPanView mPaipanView;

	/**
	 * Birth-info script string used in 起盘 mode. It is sent to the script as is, and the character
	 * just before "时" in it is read as the birth hour.
	 */
	private String _jsFun;
	private RelativeLayout rlShare;

	/**
	 * Request code that onRequestPermissionsResult matches before acting.
	 */
	private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

	private MKSharePictureDialog sharePictureDialog;

	/**
	 * Layer currently being built. It selects the script function names and the MingPanData field
	 * that receives replies, and any *Begin method can switch it (for example the XianTian
	 * main-date picker loads a 大运 chart).
	 */
	private MingPanType panType;

	/**
	 * Remembered by selectItem and used when the 四化 detail reply arrives, so that reply can be
	 * drawn against the palace that was tapped.
	 */
	private MingPanData selectItemData;

	private String selectItemGongWeiName;
	private WebView sihuaWebView;

	private RecyclerView rvPan;

	MingPanAdapter adapter;
	private RelativeLayout mpkg;
	private ImageView mpkgIv;

	/**
	 * Optional preset palace and star data from the intent. Section n of the 12-part fetch uses
	 * element n - 1.
	 */
	JSONArray gongweiArray;
	JSONArray starArray;

	public static final String TOKEN_MESSAGE = "tokenMessage";
	public static final String USER_TOKEN = "userPaiPanToken";
	/**
	 * Token the script returns after birth data is saved. Every chart function takes it as the
	 * first item of its argument string.
	 */
	private String mUserToken = null;

	/**
	 * One chart model per layer. Each *Begin method replaces its own field with a fresh object,
	 * and the 12-section replies then fill that object.
	 */
	private MingPanData mpXianTianMingPan = null;
	private MingPanData mpLiuNianMingPan = null;
	private MingPanData mpDaYunMingPan = null;
	private MingPanData mpLiuYueMingPan = null;
	private MingPanData mpLiuRiMingPan = null;
	private MingPanData mpLiuShiMingPan = null;
	private MingPanData mpLiuFenMingPan = null;

	// 用户基本信息
	private String mUserBasicInfo = null;

	/**
	 * getIntentData reads this with a default of true, so it stays true when the extra is missing.
	 */
	private boolean isMinePaiPan = false; // false:起盘 , true:我的排盘

	/**
	 * When true, the next XianTian draw loads a 流日 chart instead of drawing, and the flag is
	 * cleared at that point.
	 */
	private boolean isShowLiuRi = false;

	private int mingPanType = 0; // 0：先天盘，1：大运，2：流年，3：流月，4：流日，5：流时 6：流分
	/**
	 * Header toggle state: true while the full user-info header is shown.
	 */
	private boolean isShow = true;
	boolean oldPeople = false; // 是不是老人（计算年龄使用）
	/**
	 * Lets only one reading-list request be in flight; setMessage sets it back to true when the
	 * reply arrives.
	 */
	boolean isClick = true;
	// 获取命盘列表
	private static final int HANDLER_CODE_PAN_LIST = 1;
	private List<MingPanListObject> objects = new ArrayList<MingPanListObject>();
	/**
	 * Palace names in the order the server list and getShowBitmap use. initView swaps them for
	 * traditional forms when the text setting is "1", and the shared index translates between the
	 * two forms.
	 */
	private String[] xianTianStr = {"命宫", "事业", "财帛", "迁移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟",
			"交友"};
	/**
	 * Four-entry name list that jixiClick uses for 流月 charts.
	 */
	private String[] liuNianStr = {"命宫", "事业", "财帛", "夫妻"};
	/**
	 * Price in 天币 of one reading. getIntentData raises it to 800 for types 1, 2 and 3.
	 */
	int tianbiNumber = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getIntentData must run before initView, because it creates the adapter that initListener
		// configures. The toggle below relies on mPaipanView, which initView assigns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_san_he_pan);
		mpkg = (RelativeLayout) findViewById(R.id.mpkg);
		mpkgIv = (ImageView) findViewById(R.id.mpkgIv);
		mpkgIv.setBackgroundResource(R.mipmap.mpguan);
		// Each tap switches between the full header (showMingPanView) and a header holding only
		// 命主/身主 (noShowMingPanView). Both redraw the current layer.
		mpkg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShow) {
					mpkgIv.setBackgroundResource(R.mipmap.mpkai);
					noShowMingPanView();
					mPaipanView.setProgress();
					isShow = false;
				} else {
					mpkgIv.setBackgroundResource(R.mipmap.mpguan);
					showMingPanView();
					mPaipanView.setProgress();
					isShow = true;
				}
			}
		});
		getIntentData();

		initView();
		initListener();
	}

	/**
	 * @desc 获取意图数据
	 */
	private void getIntentData() {
		// Reads the optional preset arrays, flags and token, attaches the reading list, then maps
		// paiPanType to a title, list visibility, price and panType. A bad JSON extra is only
		// logged, which leaves its array null and falls back to script data.
		TextView title = (TextView) findViewById(R.id.san_he_title);
		String startA = getIntent().getStringExtra("startArray");
		String gongWei = getIntent().getStringExtra("paiGongWei");// 十二宫位
		if (gongWei != null && gongWei.length() > 0) {
			try {
				gongweiArray = new JSONArray(gongWei);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (startA != null && startA.length() > 0) {
			try {
				starArray = new JSONArray(startA);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		isMinePaiPan = getIntent().getBooleanExtra("PaiPanIsMine", true); // 是否使自己排盘

		_jsFun = getIntent().getStringExtra("PaiPanJSBirthday");

		bazi = getIntent().getStringExtra("bazi");

		oldPeople = getIntent().getBooleanExtra("oldPeople", false);

		contactId = getIntent().getStringExtra("PaiPanContactID");

		isFaomuse = getIntent().getBooleanExtra("isFamouse", false);

		mUserToken = getIntent().getStringExtra(USER_TOKEN);

		rvPan = (RecyclerView) findViewById(R.id.rv_pan);
		rvPan.setLayoutManager(new FullyLinearLayoutManager(this));
		rvPan.setNestedScrollingEnabled(false);
		adapter = new MingPanAdapter(this);
		rvPan.setAdapter(adapter);
		// An unknown type value matches no case, so panType stays null and tianbiNumber stays 500.
		mingPanType = getIntent().getIntExtra(PAIPAN_TYPE, 0);
		switch (mingPanType) {
			case 0:
				title.setText(getResources().getString(R.string.paipan_xiantian));
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_XianTian;
				break;


			case 1:
				tianbiNumber = 800;
				title.setText(getResources().getString(R.string.paipan_dayun));
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_DaYun;
				break;

			case 2:
				title.setText(getResources().getString(R.string.paipan_liunian));
				tianbiNumber = 800;
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_LiuNian;
				break;

			case 3:
				tianbiNumber = 800;
				title.setText(getResources().getString(R.string.paipan_liuyue));
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_LiuYue;
				break;

			// The 流日, 流时 and 流分 layers show no reading list and no banner.
			case 4:
				title.setText(getResources().getString(R.string.paipan_liuri));
				rvPan.setVisibility(View.GONE);
				goneView(R.id.rl_home_bottom_no_vip);
				panType = MingPanType.MingPan_LiuRi;
				break;

			case 5:
				title.setText(getResources().getString(R.string.paipan_liushi));
				rvPan.setVisibility(View.GONE);
				goneView(R.id.rl_home_bottom_no_vip);
				panType = MingPanType.MingPan_LiuShi;
				break;

			case 6:
				title.setText(getResources().getString(R.string.paipan_liufen));
				rvPan.setVisibility(View.GONE);
				goneView(R.id.rl_home_bottom_no_vip);
				panType = MingPanType.MingPan_LiuFen;
				break;
			// Types 7 and 8 force isFaomuse, which makes getMingPanList return early, so these
			// charts never load server readings.
			case 7:
				isFaomuse = true;
				title.setText(getResources().getString(R.string.paipan_dipan));
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_XianTian;
				break;
			case 8:
				isFaomuse = true;
				title.setText(getResources().getString(R.string.paipan_renpan));
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_XianTian;
				break;
			// Types 9, 10 and 11 differ from 0 only in title; all of them build the 先天 layer.
			case 9:
				title.setText("当前起盘");
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_XianTian;
				break;
			case 10:
				title.setText("当前起盘");
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_XianTian;
				break;
			case 11:
				title.setText("随机起盘");
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanType.MingPan_XianTian;
				break;
		}
		// Hands the final price and contact to the adapter after the switch, so per-type overrides
		// are included.
		adapter.setTianbiNumber(tianbiNumber);
		adapter.setContactId(contactId);
	}

	/**
	 * @desc 获取命盘列表
	 */
	private void getMingPanList(int paiPanType) {
		// Skipped for isFaomuse charts. Type 3 also needs mpLiuYueMingPan, because its month name
		// goes into the request.
		if (isFaomuse) {
			return;
		}
		if (paiPanType == 3 && mpLiuYueMingPan == null) {
			return;
		}
		// isClick stays false until setMessage receives the reply, so repeated triggers during
		// that time are dropped.
		if (isClick) {
			isClick = false;
			List<BasicNameValuePair> params = HttpHandler.getDefultParams();
			params.add(new BasicNameValuePair("mingPanType", String.valueOf(paiPanType)));
			if (contactId != null && contactId.length() > 0) {
				params.add(new BasicNameValuePair("contactId", contactId));
			}
			// Adds the sub-period each layer needs: the 大运 index for type 1, the year for type 2,
			// and the year plus lunar month name for type 3.
			switch (paiPanType) {
				case 1:
					// 大运
					params.add(new BasicNameValuePair("daYunIndex", String.valueOf(dayunStep)));
					break;

				case 2:
					// 流年
					params.add(new BasicNameValuePair("year", String.valueOf(year)));

					break;

				case 3:
					// 流月
					params.add(new BasicNameValuePair("year", String.valueOf(year)));
					params.add(new BasicNameValuePair("month", mpLiuYueMingPan.getPaiPanMonthName()));
					break;

			}
			params.add(new BasicNameValuePair("app", "app_placeholder"));
			// The reply reaches the activity handler under HANDLER_CODE_PAN_LIST and is handled in
			// setMessage.
			HttpHandler.httpPost("https://nginx.paipan.example/doushu/getMingPanList", params, handler, HANDLER_CODE_PAN_LIST);
		}
	}

	@Override
	protected void setMessage(Message msg) {
		if (msg.what == HANDLER_CODE_PAN_LIST) {
			// Releases the request guard before parsing, so a parse failure cannot block later
			// requests.
			isClick = true;
			setPanList(msg.obj.toString());
		}
		super.setMessage(msg);
	}

	/**
	 * @desc 解析命盘列表
	 * @param res 服务器返回的数据
	 */
	private void setPanList(String res) {
		// Replaces the list only when the reply is OK and holds a non-empty mingPanList; an empty
		// array keeps the current items. It then sets banner visibility for the layer.
		HttpNewResult result = new HttpNewResult(res);

		if (result.isOK) {
			JSONArray array = result.JsonBody.optJSONArray("mingPanList");
			if (null != array && array.length() > 0) {
				int length = array.length();
				objects = new ArrayList<MingPanListObject>();
				JSONObject object;
				for (int i = 0; i < length; i++) {
					object = array.optJSONObject(i);
					objects.add(new MingPanListObject(object));
				}
				adapter.setObjects(objects);
				adapter.notifyDataSetChanged();
			}

			// Types 0, 2 and 3 hide the banner for contacts or diamond VIPs and show it otherwise.
			// Types 7 to 11 match no case, so their banner is left as it was.
			switch (mingPanType) {
				case 0:
					if ((contactId != null && contactId.length() > 0)) {
						goneView(R.id.rl_home_bottom_no_vip);
					} else if (UserInfo.getInstance().isDiamondVIP()) {
						goneView(R.id.rl_home_bottom_no_vip);
					} else {
						showView(R.id.rl_home_bottom_no_vip);
					}
					break;
				case 1:
					// Readings exist only for 大运 steps 2 to 7; other steps hide both the list and
					// the banner, the same rule getDayYunBegin applies.
					if (dayunStep > 1 && dayunStep < 8) {
						rvPan.setVisibility(View.VISIBLE); // 0:显示
						if ((contactId != null && contactId.length() > 0)) {
							goneView(R.id.rl_home_bottom_no_vip);
						} else if (UserInfo.getInstance().isDiamondVIP()) {
							goneView(R.id.rl_home_bottom_no_vip);
						} else {
							showView(R.id.rl_home_bottom_no_vip);
						}
					} else {
						rvPan.setVisibility(View.GONE);
						goneView(R.id.rl_home_bottom_no_vip);
					}

					break;
				case 2:
					if ((contactId != null && contactId.length() > 0)) {
						goneView(R.id.rl_home_bottom_no_vip);
					} else if (UserInfo.getInstance().isDiamondVIP()) {
						goneView(R.id.rl_home_bottom_no_vip);
					} else {
						showView(R.id.rl_home_bottom_no_vip);
					}
					break;
				case 3:
					if ((contactId != null && contactId.length() > 0)) {
						goneView(R.id.rl_home_bottom_no_vip);
					} else if (UserInfo.getInstance().isDiamondVIP()) {
						goneView(R.id.rl_home_bottom_no_vip);
					} else {
						showView(R.id.rl_home_bottom_no_vip);
					}
					break;
				case 4:
					goneView(R.id.rl_home_bottom_no_vip);
					break;
				case 5:
					goneView(R.id.rl_home_bottom_no_vip);
					break;
				case 6:
					goneView(R.id.rl_home_bottom_no_vip);
					break;
			}
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// Sizes the chart view, loads the traditional name tables when needed, sets the year range
		// for oldPeople, then starts the script page.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float density = displayMetrics.density;

		int width = displayMetrics.widthPixels;

		int height = displayMetrics.heightPixels;

		mPaipanView = (SanHeMingPanView) findViewById(R.id.san_pan_view);
		// A text setting of "1" selects traditional characters; isShowJiXi and getAnswer rely on
		// both arrays keeping the same order.
		if (AppData.getPPS_Text().equals("1")) {
			xianTianStr = new String[]{"命宮", "事業", "財帛", "遷移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友"};
			liuNianStr = new String[]{"命宮", "事業", "財帛", "夫妻"};
		}
		LinearLayout.LayoutParams lph = (LinearLayout.LayoutParams) mPaipanView.getLayoutParams();
		Log.i("height--->", height + "width-->" + width);


		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
		// The title has not been laid out yet, so it is measured with unspecified specs to get its
		// wrapped height; getHeight() would still be 0 here.
		title.measure(0, 0);
		int titleWidth = title.getMeasuredWidth();
		int titleHeight = title.getMeasuredHeight();

		// 命盘高度 = 屏幕高度 - 状态栏 - 标题栏
		lph.height = height - getStatusBarHeight(this) - titleHeight;
		mPaipanView.setLayoutParams(lph);

		mPaipanView.setPaipanViewListener(this);
		rlShare = (RelativeLayout) findViewById(R.id.san_he_share);
		// For oldPeople the range comes from the stored lunar year; initUserBaZi later overwrites
		// _MinYear with the birth year, and initData recomputes _MaxYear.
		if (oldPeople) {
			_MinYear = Integer.parseInt(AppData.getFamouseLunar().substring(0, 4));
			_MaxYear = _MinYear + 119;
		}
		initListener();
		initWebViews();
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		// Registers the banner, share and list-item handlers. onCreate and initView both call
		// this, and the second call replaces the same listeners.
		findViewById(R.id.rl_home_bottom_no_vip).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeTools.toDiffActivity(getActivity(), "HYZX", "");

			}
		});

		rlShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				checkPermission(); // 检查使用权限
			}
		});
		// A list tap goes through isShowJiXi, which decides between opening the analysis, the pay
		// dialog or the membership page.
		adapter.setClickListener(new MingPanAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				isShowJiXi(position);
			}

			@Override
			public void onReportItemClick(View view, int position) {

			}

		});
	}

	/**
	 * 检查使用权限
	 */
	private void checkPermission() {
		// From Android 6.0 storage access is a runtime permission. Without it a request is made
		// and sharing waits for onRequestPermissionsResult; older versions grant it at install, so
		// sharing starts at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) { // 没有保存权限
				if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					// Explains the need only when the system reports the user has refused before;
					// the request is made in both cases.
					UITools.showToast("自Android 6.0开始需要打开存储权限");
				}
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						Permissions_WRITE_EXTERNAL_STORAGE);
				return;
			} else {
				shopShare();
			}
		} else {
			shopShare();
		}
	}

	/**
	 * Captures the view's drawing cache and sends it to the system print flow, scaled to fit the
	 * page.
	 */
	private void doPhotoPrint(View w) {

		w.setDrawingCacheEnabled(true);
		w.buildDrawingCache();
		Bitmap bitmap = w.getDrawingCache();
		// Create a PrintHelper instance
		PrintHelper photoPrinter = new PrintHelper(getActivity());
		// Set the desired scaling mode
		photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
		// Ask the helper to print the photo
		photoPrinter.printBitmap("droids.jpg - test print", bitmap);
	}

	/***
	 * @desc 八字分享图
	 */
	private void shopShare() {
		// Creates the share dialog once with the chart view and reuses it on later taps.
		if (null == sharePictureDialog) {
			sharePictureDialog = new MKSharePictureDialog(this, mPaipanView);
		}
		sharePictureDialog.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == Permissions_WRITE_EXTERNAL_STORAGE) {
			try {
				// An empty result array, as after a cancelled request, does nothing. Sharing
				// starts only if no listed permission was denied.
				if (grantResults.length > 0) {
					List<String> permissionsList = new ArrayList<String>();
					for (int i = 0; i < grantResults.length; i++) {
						int grantResult = grantResults[i];
						String permission = permissions[i];
						if (grantResult != PackageManager.PERMISSION_GRANTED) { // 没有授予
							permissionsList.add(permission);
						}
					}
					if (permissionsList.isEmpty()) { // 存储权限全部授权

						shopShare();
					} else { // 没有授权
						UITools.showToast("未授权存储权限，分享功能无法使用！请在设置中授权！");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When true there are no server readings, the flag goes to the chart view, and 先天 palace taps
	 * may send the preset stars to the 四化 detail call.
	 */
	boolean isFaomuse = false;
	/**
	 * Tap lock for chart navigation. It starts false, so navigation is ignored until the first
	 * draw; showMingPanView, noShowMingPanView and the refused-bound branches release it.
	 */
	boolean isOnClick = false; // 可以点击
	private String toastString = "到头了，不能点击了！";

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the reading-tap guard on return from another screen. For diamond VIPs the list is
		// refetched and the banner hidden, so a membership bought elsewhere shows at once.
		isShowJixiClick = true;
		if (UserInfo.getInstance().isDiamondVIP()) {
			goneView(R.id.rl_home_bottom_no_vip);
			getMingPanList(mingPanType);
		}
	}

	private boolean isShowJixiClick = true;

	/***
	 * @desc 是否显示解析
	 */
	private void isShowJiXi(int position) {
		// isShowJixiClick blocks re-entry while a tap is handled, and every branch that finishes
		// sets it back. An empty or missing list does nothing and leaves the guard set until
		// onResume.
		if (isShowJixiClick) {
			isShowJixiClick = false;
			if (null != adapter && null != adapter.getObjects() && adapter.getObjects().size() > 0) {
				if (adapter.getObjects().get(position).isViewd()) { // 可以看到解析
					// The palace name is the first two characters of the item title. It is matched
					// against the simplified list and, with setting "1", replaced by the
					// traditional form at the same index.
					String gongWei = adapter.getObjects().get(position).getTitle().substring(0, 2);

					String[] ss = {"命宫", "事业", "财帛", "迁移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友"};

					if (AppData.getPPS_Text().equals("1")) {
						for (int i = 0; i < ss.length; i++) {
							if (gongWei.equals(ss[i])) {
								gongWei = xianTianStr[i];
								break;
							}
						}
					}
					Log.i("getShowBitmap", gongWei);
					// The chart view's line target is set before the capture, so getShowBitmap
					// finds this palace's related cells.
					mPaipanView.lineGongWeiName = gongWei;
					ShareBitmapUtils.putBitmap(getActivity(), "gongweiImage", getShowBitmap());
					Intent intent = new Intent(SanHePanNewActivity.this, MingPanAnalyActivity.class);
					intent.putExtra("gongWeiName", adapter.getObjects().get(position).getTitle());
					intent.putExtra("mingPanType", mingPanType);
					if ((contactId != null && contactId.length() > 0)) {
						intent.putExtra("otherUserId", contactId);
					}
					// Adds the sub-period the analysis screen needs: the 大运 step, the year, or the
					// year plus the chart's date for 流月.
					switch (mingPanType) {
						case 1:
							intent.putExtra("subType", dayunStep);
							break;
						case 2:
							intent.putExtra("subType", year);
							break;
						case 3:
							intent.putExtra("subType", year);
							intent.putExtra("monthName", mPaipanView.mMingPanData.getDate());
							break;
					}
					isShowJixiClick = true;
					startActivity(intent);
				} else {
					if ((contactId != null && contactId.length() > 0)) {
						isShowJixiClick = true;
						showPayDialog(position);
					} else {
						isShowJixiClick = true;
						HomeTools.toDiffActivity(getActivity(), "HYZX", "");
					}

				}
			}
		}
	}

	/**
	 * Rebuilds the chart view's cache and cuts it into a 4x4 grid of cells, numbered 1..12
	 * clockwise from the bottom row's third cell, across the bottom to the left, up the left,
	 * across the top and down the right side. It then merges four watermarked cells with
	 * Tools.addBitmaps, and returns null when no line point matches a branch.
	 */
	private Bitmap getShowBitmap() {
		// The old cache is thrown away so the capture reflects the current drawing state,
		// including the line target that was just set.
		mPaipanView.destroyDrawingCache();
		mPaipanView.setDrawingCacheEnabled(false);
		mPaipanView.buildDrawingCache();
		Bitmap b = mPaipanView.getDrawingCache();
		Bitmap bitmap = null;
		boolean isBreak = false;
		// Only the first line point that equals an entry of allDiZhis counts; isBreak stops both
		// loops right after it.
		for (int i = 0; i < mPaipanView.mMingPanData.getLinePoint(mPaipanView.lineGongWeiName).length; i++) {
			for (int j = 0; j < mPaipanView.allDiZhis.length; j++) {

				if (mPaipanView.mMingPanData.getLinePoint(mPaipanView.lineGongWeiName)[i]
						.equals(mPaipanView.allDiZhis[j])) {

					// Each cell is width/4 by height/4. For an 800x1000 capture, cell 1 is the
					// 200x250 area starting at (400, 750).
					Bitmap lintBitmap1 = Bitmap.createBitmap(b, b.getWidth() / 2, b.getHeight() * 3 / 4,
							b.getWidth() / 4, b.getHeight() / 4);
					Bitmap lintBitmap2 = Bitmap.createBitmap(b, b.getWidth() / 4, b.getHeight() * 3 / 4,
							b.getWidth() / 4, b.getHeight() / 4);
					Bitmap lintBitmap3 = Bitmap.createBitmap(b, 0, b.getHeight() * 3 / 4, b.getWidth() / 4,
							b.getHeight() / 4);
					Bitmap lintBitmap4 = Bitmap.createBitmap(b, 0, b.getHeight() / 2, b.getWidth() / 4,
							b.getHeight() / 4);
					Bitmap lintBitmap5 = Bitmap.createBitmap(b, 0, b.getHeight() / 4, b.getWidth() / 4,
							b.getHeight() / 4);
					Bitmap lintBitmap6 = Bitmap.createBitmap(b, 0, 0, b.getWidth() / 4, b.getHeight() / 4);
					Bitmap lintBitmap7 = Bitmap.createBitmap(b, b.getWidth() / 4, 0, b.getWidth() / 4, b.getHeight() / 4);
					Bitmap lintBitmap8 = Bitmap.createBitmap(b, b.getWidth() / 2, 0, b.getWidth() / 4, b.getHeight() / 4);
					Bitmap lintBitmap9 = Bitmap.createBitmap(b, b.getWidth() * 3 / 4, 0, b.getWidth() / 4, b.getHeight() / 4);
					Bitmap lintBitmap10 = Bitmap.createBitmap(b, b.getWidth() * 3 / 4, b.getHeight() / 4, b.getWidth() / 4, b.getHeight() / 4);
					Bitmap lintBitmap11 = Bitmap.createBitmap(b, b.getWidth() * 3 / 4, b.getHeight() / 2, b.getWidth() / 4, b.getHeight() / 4);
					Bitmap lintBitmap12 = Bitmap.createBitmap(b, b.getWidth() * 3 / 4, b.getHeight() * 3 / 4, b.getWidth() / 4, b.getHeight() / 4);

					// For branch index j, cell j+1 is the palace itself (blank mark), cells j+5
					// and j+9 are marked 会 and cell j+7 is marked 照, counting mod 12 over 1..12.
					// For example j = 3 gives cells 4, 8, 12 and 10.
					switch (j) {
						case 0:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap1, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap5, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap9, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap7, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 1:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap2, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap6, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap10, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap8, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 2:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap3, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap7, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap11, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap9, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 3:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap4, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap8, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap12, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap10, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 4:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap5, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap9, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap1, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap11, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 5:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap6, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap10, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap2, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap12, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 6:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap7, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap11, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap3, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap1, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 7:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap8, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap12, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap4, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap2, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 8:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap9, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap1, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap5, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap3, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 9:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap10, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap2, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap6, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap4, "照",
											mPaipanView.minTextSize));
							isBreak = true;
							break;
						case 10:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap11, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap3, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap7, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap5, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						case 11:

							bitmap = Tools.addBitmaps(0,
									ShareBitmapUtils.createWatermark(lintBitmap12, " ",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap4, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap8, "会",
											mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(lintBitmap6, "照",
											mPaipanView.minTextSize));

							isBreak = true;
							break;
						default:
							isBreak = true;
							break;

					}
				}

				if (isBreak) {
					break;
				}
			}
			if (isBreak) {
				break;
			}
		}
		return bitmap;

	}

	/**
	 * Builds the 天币 purchase dialog for one reading; the last flag tells the dialog whether the
	 * chart is a contact's.
	 */
	private void showPayDialog(final int position) {
		MingPanListObject object = adapter.getObjects().get(position);
		ReportCenterDialogView rdv = null;
		if ((contactId != null && contactId.length() > 0)) {
			rdv = ReportCenterDialogView.createMingPanJiXi(this, object.getDescription(), tianbiNumber + "天币", true);
		} else {
			rdv = ReportCenterDialogView.createMingPanJiXi(this, object.getDescription(), tianbiNumber + "天币", false);
		}

		rdv._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
			@Override
			public void clickTianBi() {
				// The dialog action buys the reading only when the balance covers tianbiNumber;
				// otherwise it offers a top-up.
				if (UserInfo.getInstance().getTianGongGongBi() >= tianbiNumber) {
					getAnswer(position);
				} else {
					toVip();
				}
			}

			@Override
			public void clickExples() {

			}
		};
	}

	/**
	 * Marks the reading as viewed and opens it the same way isShowJiXi does. The name lookup uses
	 * indexOf, so an unknown name keeps its simplified form.
	 */
	private void getAnswer(int position) {
		adapter.getObjects().get(position).setViewd(true);
		adapter.notifyDataSetChanged();
		String gongWei = adapter.getObjects().get(position).getTitle().substring(0, 2);
		int titleIndex = Arrays.asList("命宫", "事业", "财帛", "迁移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友").indexOf(gongWei);
		if (AppData.getPPS_Text().equals("1") && titleIndex >= 0) gongWei = xianTianStr[titleIndex];
		mPaipanView.lineGongWeiName = gongWei;
		ShareBitmapUtils.putBitmap(getActivity(), "gongweiImage", getShowBitmap());
		Intent intent = new Intent(SanHePanNewActivity.this, MingPanAnalyActivity.class);
		intent.putExtra("gongWeiName", adapter.getObjects().get(position).getTitle());
		intent.putExtra("mingPanType", mingPanType);
		if ((contactId != null && contactId.length() > 0)) {
			intent.putExtra("otherUserId", contactId);
		}
		switch (mingPanType) {
			case 1:
				intent.putExtra("subType", dayunStep);
				break;
			case 2:
				intent.putExtra("subType", year);
				break;
			case 3:
				intent.putExtra("subType", year);
				intent.putExtra("monthName", mPaipanView.mMingPanData.getDate());
				break;
		}
		startActivity(intent);
	}

	/**
	 * Confirm dialog that opens ChargeActivity when the user accepts.
	 */
	private void toVip() {
		DialogView dialog = DialogView.createSureAndCancelDialog(SanHePanNewActivity.this,
				getResources().getString(R.string.tips), getResources().getString(R.string.tianbi_un_enough_buy), getResources().getString(R.string.cancel),
				getResources().getString(R.string.sure));
		dialog.setSureListener(new DialogView.SureListener() {

			@Override
			public void sureClick() {
				Intent intent = new Intent(SanHePanNewActivity.this, ChargeActivity.class);
				startActivity(intent);
			}
		});
		dialog.show();
	}


	/**
	 * 初始化数据
	 */
	private void initData() {
		// Must run after _MinYear is known. For _MinYear 1990 the labels run 1990..2109 and
		// _MaxYear becomes 2109; for oldPeople they run 1岁..120岁.
		_MaxYear = _MinYear + 119;
		allYears = new String[120];
		for (int ii = 0; ii < 120; ii++) {
			if (oldPeople) {
				allYears[ii] = (ii + 1) + "岁";
			} else {
				allYears[ii] = "" + (_MinYear + ii);
			}
		}
		allDaYuns = getActivity().getResources().getStringArray(R.array.dayuan);
	}

	/**
	 * Fills the header strings from the script's user-info JSON, sets _MinYear from the solar
	 * birth year, then calls initData. A missing required key throws, and the catch leaves the
	 * fields set so far.
	 */
	private void initUserBaZi(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			String gender = jsonObject.getString("gender");
			mSexDescriptorAndMingJu = jsonObject.getString("genderDescriptor") + gender;
			// A bazi passed in the intent takes precedence over the script's value.
			if (bazi != null && bazi.length() > 0) {
				mBaZi = bazi;
			} else {
				mBaZi = jsonObject.getString("bazi");
			}

			String birthday = jsonObject.getString("birthday");
			if (birthday != null && birthday.length() > 0) {
				// The date must have at least four "-" parts, with the fourth being the hour. For
				// example "1990-05-12-午" gives 阳历:1990年05月12日午时 and _MinYear 1990.
				String[] birthdayParts = birthday.split("-");
				String hour = birthdayParts[3];
				// Hour names containing 子 are used unchanged; every other hour gets 时 appended.
				if (!birthdayParts[3].contains("子")) {
					hour = birthdayParts[3] + "时";
				}
				mBazi_Solar = "阳历:" + birthdayParts[0] + "年" + birthdayParts[1] + "月" + birthdayParts[2] + "日" + hour;
				_MinYear = Integer.parseInt(birthdayParts[0]);
			}

			String lunarBirthday = jsonObject.getString("lunarBirthday");
			String[] lunarParts = lunarBirthday.split("-");
			String hour = lunarParts[3];
			if (!lunarParts[3].contains("子")) {
				hour = lunarParts[3] + "时";
			}
			// For oldPeople, 晚 is removed from the lunar hour text.
			if (oldPeople) {
				if (hour.contains("晚")) {
					mBazi_Lunar = "阴历:" + lunarParts[0] + "年" + lunarParts[1] + "月" + lunarParts[2] + "日" + hour.replaceAll("晚", "");
				} else {
					mBazi_Lunar = "阴历:" + lunarParts[0] + "年" + lunarParts[1] + "月" + lunarParts[2] + "日" + hour;
				}
			} else {
				mBazi_Lunar = "阴历:" + lunarParts[0] + "年" + lunarParts[1] + "月" + lunarParts[2] + "日" + hour;
			}
			mBaZi_Animale = jsonObject.getString("zodiac");

			// Called here because _MinYear has just been set from the birthday.
			initData();
			// Only the first three characters of mingJu are kept, followed by the zodiac.
			String mingJu = jsonObject.optString("mingJu", null);
			if (mingJu != null) {
				mMingJu = "命局:" + mingJu.substring(0, 3) + " " + mBaZi_Animale;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initMingJu(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// 命主/身主 text is set only when both keys are present, so palace replies without them
			// leave the earlier value.
			String mingZhu = jsonObject.optString("mingZhu", null);
			String shenZhu = jsonObject.optString("shenZhu", null);

			if (mingZhu != null && shenZhu != null) {
				mMingZhu_ShengZhu = "命主:" + mingZhu + " 身主:" + shenZhu;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Central dispatcher for script replies taken from the queue; each case either stores data and
	 * requests the next step, or draws.
	 */
	private void callbackJS(int callBackCode, String callBackString) {
		switch (callBackCode) {
			// User info loaded: it starts the build for the current layer. 大运 first asks for the
			// current period, and 流年 for oldPeople starts at the birth year.
			case JSCallBackCode.JS_CALLBACK_GetInfo:
				// 获取用户基本信息
				initUserBaZi(callBackString);
				switch (panType) {
					case MingPan_XianTian:
						getXianTianBegin(birthdayHour);
						break;

					case MingPan_DaYun:
						// 根据当前年获取大运阶段
						getDaYunagePeriod();
						break;

					case MingPan_LiuNian:
						if (oldPeople) {
							year = _MinYear;
						}
						getLiuNianBegin(year);
						break;

					case MingPan_LiuYue:
						getLiuYueBegin(year, month, null);
						break;

					case MingPan_LiuRi:
						getLiuRiBegin(year, month, day);
						break;

					case MingPan_LiuShi:
						getLiuShiBegin(year, month, day, hour);
						break;

					case MingPan_LiuFen:
						getLiuFenBegin(year, month, day, hour, minute);
						break;
				}
				break;
			case JSCallBackCode.JS_CALLBACK_GongWei:
				// 获取宫位
				Log.i("str", callBackString);
				// Replies from evaluateJavascript come as a quoted JSON string, so the outer
				// quotes and escape backslashes are removed before parsing.
				if (callBackString.substring(0, 1).equals("\"")) {
					callBackString = callBackString.substring(1, callBackString.length() - 1);
					callBackString = callBackString.replace("\\", "");
				}
				// Replies arrive in request order, so section n (0-based) is stored as count n +
				// 1.
				count++;
				try {

					initGongWei(callBackString, count);
				} catch (Exception e) {
					e.printStackTrace();
					// On a parse failure the count is rolled back, and the else branch below then
					// asks for the same section again.
					count--;
				}

				initMingJu(callBackString); // 用于获取命主和身主
				// After the 12th palace, the reading list is requested and the star fetch starts
				// from section 0.
				if (count == 12) {
					getMingPanList(mingPanType); // 获取命盘列表
					count = 0;
					getXingXing(count);
				} else {
					getGongWei(count);
				}
				break;
			case JSCallBackCode.JS_CALLBACK_XingXing:
				// 宫位上的星星
				count++;
				initXingXing(callBackString, count);

				// After 12 star sections, the 运曜 step runs; for 先天 it draws directly.
				if (count == 12) {
					count = 0;
					getXingYao_YunYao(count);
				} else {
					getXingXing(count);
				}
				break;
			case JSCallBackCode.JS_CALLBACK_XingYao_LiuYao:
				// 流曜
				initXingYao(callBackString, XingYaoType.XingYao_LiuYao);
				showMingPanView(); // 显示命盘
				break;

			// 运曜 stored; 流曜 follows, and for 先天 and 大运 that step draws at once.
			case JSCallBackCode.JS_CALLBACK_XingYao_YunYao:
				// 运曜
				initXingYao(callBackString, XingYaoType.XingYao_YunYao);
				getXingYao_LiuYao(0);
				break;

			case JSCallBackCode.JS_CALLBACK_GET_DaYunPeriod:
				// 大运阶段
				Log.i("GET_DaYunPeriod--->", callBackString.substring(1, callBackString.length() - 1).replace("\\", "").toString());
				// Outer quotes and backslashes are removed before the 大运 period JSON is parsed.
				initDaYunYear(callBackString.substring(1, callBackString.length() - 1).replace("\\", ""));
				break;

			case JSCallBackCode.JS_CODE_Save_SANHE_UserInfo:
				// The token reply is quoted, so the first and last characters are removed before
				// it is reused in the user-info call.
				mUserToken = callBackString.substring(1, callBackString.length() - 1);
				Log.i("paipanjstoken__", mUserToken);
				getJSUserInfo();
				break;

			// 四化 detail for the palace chosen in selectItem. An empty array leaves the chart as it
			// was.
			case JSCallBackCode.JS_CALLBACK_GET_GOONGWeiSiHuaDeatil:
				Log.i("SiHuaDeatil-->", callBackString);
				try {
					JSONArray array = new JSONArray(callBackString);
					if (array.length() > 0) {
						siHuaStarData = new ArrayList<>();
						for (int i = 0; i < array.length(); i++) {
							siHuaStarData.add(new ShowSiHuaStarData(array.optJSONObject(i)));
						}
						mPaipanView.draw(selectItemData, selectItemGongWeiName, siHuaStarData);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

		}
	}

	private void initDaYunYear(String json) {
		JSONObject object;
		int dayun = 0;
		try {
			object = new JSONObject(json);
			// Uses currentDaYun and defaults to 1 when it is absent; oldPeople always starts at 1.
			dayun = object.optInt("currentDaYun", 1);
			if (oldPeople) {
				dayun = 1;
			}
			getDayYunBegin(dayun);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void getJSUserInfo() {
		// The token is passed as a single quoted string argument.
		String function = "getUserInfo(" + "\"" + mUserToken + "\"" +")";
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_GetInfo, function, jsInterface);
	}

	/**
	 * 获取大运阶段
	 */
	private void getDaYunagePeriod() {
		// Sends the token and the current lunar year as one comma-joined string.
		String function = "getDaYunagePeriod(" + "\"" + mUserToken + "," + Tools.getLunchaYear() + "\"" + ")";
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_GET_DaYunPeriod, function, jsInterface);

	}

	/**
	 * Builds the section request for the current layer. For example 先天 section 3 becomes
	 * getXianTianMingPanSection("token,3"); later layers insert year, month name, day name, hour
	 * name or minute before the index.
	 */
	private void getGongWei(int count) {

		String function = null;
		switch (panType) {
			case MingPan_XianTian:
				function = "getXianTianMingPanSection" + "(" + "\"" + mUserToken + "," + count + "\"" + ")";
				break;
			case MingPan_DaYun:
				function = "getDaYunMingPanSection" + "(" + "\"" + mUserToken + "," + dayunStep + "," + count + "\"" + ")";
				break;
			case MingPan_LiuNian:
				function = "getLiuNianMingPanSection" + "(" + "\"" + mUserToken + "," + year + "," + count + "\"" + ")";
				break;
			case MingPan_LiuYue:
				function = "getLiuYueMingPanSection" + "(" + "\"" + mUserToken + "," + year + "," + mpLiuYueMingPan.getPaiPanMonthName() + "," + count
						+ "\"" + ")";
				break;
			case MingPan_LiuRi:
				function = "getLiuRiMingPanSection" + "(" + "\"" + mUserToken + "," + year + "," + mpLiuRiMingPan.getPaiPanMonthName() + ","
						+ mpLiuRiMingPan.getLunarCalendar().getDayName() + "," + count + "\"" + ")";

				break;
			case MingPan_LiuShi:
				function = "getLiuShiMingPanSection" + "(" + "\"" + mUserToken + "," + year + "," + mpLiuShiMingPan.getPaiPanMonthName() + ","
						+ mpLiuShiMingPan.getLunarCalendar().getDayName() + "," + LunarCalendar.getTime(hour) + "," + count + "\"" + ")";

				break;
			case MingPan_LiuFen:
				function = "getLiuFenMingPanSection" + "(" + "\"" + mUserToken + "," + year + "," + mpLiuFenMingPan.getPaiPanMonthName() + ","
						+ mpLiuFenMingPan.getLunarCalendar().getDayName() + "," + LunarCalendar.getTime(hour) + "," + minute + "," + count + "\"" + ")";

				break;
		}

		Log.i("MingPanSection-->", function);
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_GongWei, function, jsInterface);
	}

	private void getXingXing(int count) {
		String function = null;
		switch (panType) {
			case MingPan_XianTian:
				function = "getXianTianMingPanSectionStars";
				break;
			case MingPan_DaYun:
				function = "getDaYunMingPanSectionStars";
				break;
			case MingPan_LiuNian:
				function = "getLiuNianMingPanSectionStars";
				break;

			case MingPan_LiuYue:
				function = "getLiuYueMingPanSectionStars";
				break;

			case MingPan_LiuRi:
				function = "getLiuRiMingPanSectionStars";
				break;

			case MingPan_LiuShi:
				function = "getLiuShiMingPanSectionStars";
				break;

			case MingPan_LiuFen:
				function = "getLiuShiMingPanSectionStars";
				break;
		}
		// Every star function takes the same "token,index" argument.
		function += "(\"" + mUserToken + "," + count + "\")";
		Log.i("LiuShiSectionStars-->", function);
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_XingXing, function, jsInterface);
	}

	/**
	 * 流曜 request. For 先天 and 大运 it draws immediately without queueing a call; the other layers
	 * request variant 0.
	 */
	private void getXingYao_LiuYao(int count) {
		String function = "";
		switch (panType) {
			case MingPan_XianTian:
				// 先天星曜星宿（流曜）
				showMingPanView();
				return;
			case MingPan_DaYun:
				showMingPanView();
				return;

			case MingPan_LiuNian:
				function += "getLiuNianMingPanSectionXingYao(\"" + mUserToken + ",0\")";
				break;

			case MingPan_LiuYue:
				function += "getLiuYueMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",0" + "\"" + ")";
				break;

			case MingPan_LiuRi:
				function += "getLiuRiMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",0" + "\"" + ")";
				break;

			case MingPan_LiuShi:
				function += "getLiuShiMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",0" + "\"" + ")";
				break;

			case MingPan_LiuFen:
				function += "getLiuShiMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",0" + "\"" + ")";
				break;
		}
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_XingYao_LiuYao, function, jsInterface);
	}

	/**
	 * 运曜 request. For 先天 it draws immediately; the other layers request variant 1.
	 */
	private void getXingYao_YunYao(int count) {
		String function = "";
		switch (panType) {
			case MingPan_XianTian:
				// 走势图星宿星曜
				showMingPanView();
				return;

			case MingPan_DaYun:
				function = "getDaYunMingPanSectionXingYao(\"" + mUserToken + ",1\")";
				break;

			case MingPan_LiuNian:
				function = "getLiuNianMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",1" + "\"" + ")";
				break;

			case MingPan_LiuYue:
				function = "getLiuYueMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",1" + "\"" + ")";
				break;

			case MingPan_LiuRi:
				function = "getLiuRiMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",1" + "\"" + ")";
				break;

			case MingPan_LiuShi:
				function = "getLiuShiMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",1" + "\"" + ")";
				break;

			case MingPan_LiuFen:
				function = "getLiuShiMingPanSectionXingYao" + "(" + "\"" + mUserToken + ",1" + "\"" + ")";
				break;
		}
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_XingYao_YunYao, function, jsInterface);
	}

	private void initGongWei(String callBackString, int count) {

		switch (panType) {
			case MingPan_XianTian:
				if (gongweiArray != null && gongweiArray.length() > 0) {
					// Preset data from the intent is used for index count - 1, so section 1 takes
					// element 0.
					mpXianTianMingPan.initGongWei(count, callBackString, gongweiArray.optString((count - 1)));
				} else {
					mpXianTianMingPan.initGongWei(count, callBackString);
				}


				break;

			case MingPan_DaYun:
				mpDaYunMingPan.initGongWei(count, callBackString);
				// Every 大运 palace reply resets year to the period's first 流年, so later 流年 steps
				// start inside this period.
				year = mpDaYunMingPan.getLiuNianBeing();
				break;

			case MingPan_LiuNian:
				mpLiuNianMingPan.initGongWei(count, callBackString);
				break;

			case MingPan_LiuYue:
				mpLiuYueMingPan.initGongWei(count, callBackString);
				break;

			case MingPan_LiuRi:
				mpLiuRiMingPan.initGongWei(count, callBackString);
				break;

			case MingPan_LiuShi:
				mpLiuShiMingPan.initGongWei(count, callBackString);
				break;

			case MingPan_LiuFen:
				mpLiuFenMingPan.initGongWei(count, callBackString);
				break;
		}
	}

	private void initXingXing(String callBackString, int count) {
		switch (panType) {
			case MingPan_XianTian:

				if (starArray != null && starArray.length() > 0) {
					// Preset stars for 先天 follow the same count - 1 indexing as the palace
					// presets.
					mpXianTianMingPan.initXingXing(count, callBackString, starArray.optJSONArray((count - 1)));
				} else {
					mpXianTianMingPan.initXingXing(count, callBackString);
				}
				break;

			case MingPan_DaYun:
				mpDaYunMingPan.initXingXing(count, callBackString);
				break;

			case MingPan_LiuNian:
				mpLiuNianMingPan.initXingXing(count, callBackString);
				break;

			case MingPan_LiuYue:
				mpLiuYueMingPan.initXingXing(count, callBackString);
				break;

			case MingPan_LiuRi:
				mpLiuRiMingPan.initXingXing(count, callBackString);
				break;

			case MingPan_LiuShi:
				mpLiuShiMingPan.initXingXing(count, callBackString);
				break;

			case MingPan_LiuFen:
				mpLiuFenMingPan.initXingXing(count, callBackString);
				break;
		}
	}

	/**
	 * Stores 运曜 or 流曜 data on the current layer's model, chosen by xingYaoType.
	 */
	private void initXingYao(String callBackString, XingYaoType xingYaoType) {
		switch (panType) {
			case MingPan_XianTian:
				mpXianTianMingPan.initXingYao(xingYaoType, callBackString);
				break;

			case MingPan_DaYun:
				mpDaYunMingPan.initXingYao(xingYaoType, callBackString);
				break;

			case MingPan_LiuNian:
				mpLiuNianMingPan.initXingYao(xingYaoType, callBackString);
				break;

			case MingPan_LiuYue:
				mpLiuYueMingPan.initXingYao(xingYaoType, callBackString);
				break;

			case MingPan_LiuRi:
				mpLiuRiMingPan.initXingYao(xingYaoType, callBackString);
				break;

			case MingPan_LiuShi:
				mpLiuShiMingPan.initXingYao(xingYaoType, callBackString);
				break;

			case MingPan_LiuFen:
				mpLiuFenMingPan.initXingYao(xingYaoType, callBackString);
				break;
		}
	}

	/**
	 * Final step of every build. It releases the tap lock, closes the progress dialog, pushes the
	 * full header to the view and draws the current layer's model with the 命宫 palace highlighted.
	 */
	private void showMingPanView() {
		isOnClick = true;
		MainApplication.getInstance().dissmissProgressDialog();
		// _MinYear - 1 is passed so that the view can turn a year into an age the same way the
		// pickers do.
		mPaipanView.setUserInfo(mSexDescriptorAndMingJu + " " + mMingJu, mBazi_Solar, mBazi_Lunar, mMingZhu_ShengZhu, mBaZi,
				isMinePaiPan, oldPeople, _MinYear - 1, isFaomuse);
		// The highlighted palace name follows the traditional-text setting.
		String gongweiName = "命宫";
		if (AppData.getPPS_Text().equals("1")) {
			gongweiName = "命宮";
		}
		switch (panType) {
			case MingPan_XianTian:
				if (isShowLiuRi) {
					isShowLiuRi = false;
					getLiuRiBegin(year, month, day);
				} else {
					mPaipanView.draw(mpXianTianMingPan, gongweiName);
				}

				break;

			case MingPan_DaYun:
				mPaipanView.draw(mpDaYunMingPan, gongweiName);
				break;

			case MingPan_LiuNian:
				mPaipanView.draw(mpLiuNianMingPan, gongweiName);
				break;

			case MingPan_LiuYue:
				mPaipanView.draw(mpLiuYueMingPan, gongweiName);
				break;

			case MingPan_LiuRi:
				mPaipanView.draw(mpLiuRiMingPan, gongweiName);
				break;

			case MingPan_LiuShi:
				mPaipanView.draw(mpLiuShiMingPan, gongweiName);
				break;

			case MingPan_LiuFen:
				mPaipanView.draw(mpLiuFenMingPan, gongweiName);
				break;
		}
	}

	/**
	 * Same as showMingPanView but with an empty header, except for 命主/身主.
	 */
	private void noShowMingPanView() {
		isOnClick = true;

		MainApplication.getInstance().dissmissProgressDialog();

		mPaipanView.setUserInfo("", "", "", mMingZhu_ShengZhu, "", isMinePaiPan, oldPeople, _MinYear - 1, isFaomuse);
		String gongweiName = "命宫";
		if (AppData.getPPS_Text().equals("1")) {
			gongweiName = "命宮";
		}
		switch (panType) {
			case MingPan_XianTian:
				if (isShowLiuRi) {
					isShowLiuRi = false;
					getLiuRiBegin(year, month, day);
				} else {
					mPaipanView.draw(mpXianTianMingPan, gongweiName);
				}

				break;

			case MingPan_DaYun:
				mPaipanView.draw(mpDaYunMingPan, gongweiName);
				break;

			case MingPan_LiuNian:
				mPaipanView.draw(mpLiuNianMingPan, gongweiName);
				break;

			case MingPan_LiuYue:
				mPaipanView.draw(mpLiuYueMingPan, gongweiName);
				break;

			case MingPan_LiuRi:
				mPaipanView.draw(mpLiuRiMingPan, gongweiName);
				break;

			case MingPan_LiuShi:
				mPaipanView.draw(mpLiuShiMingPan, gongweiName);
				break;

			case MingPan_LiuFen:
				mPaipanView.draw(mpLiuFenMingPan, gongweiName);
				break;
		}
	}

	/**
	 * Clamps the year to the range before storing it. For example, with range 1990..2109, 2120
	 * becomes 2109. It then refreshes the reading list and starts the palace fetch.
	 */
	private void getLiuNianBegin(int year) {
		if (year < _MinYear) {
			year = _MinYear;
			SanHePanNewActivity.year = year;
		}
		if (year > _MaxYear) {
			year = _MaxYear;
			SanHePanNewActivity.year = year;
		}
		SanHePanNewActivity.year = year;
		getMingPanList(mingPanType);

		panType = MingPanType.MingPan_LiuNian;
		mpLiuNianMingPan = new MingPanData(year);
		getGongWei(0);
	}

	// 大运
	private void getDayYunBegin(int dayun) {
		// The progress dialog stays up until showMingPanView dismisses it.
		MainApplication.getInstance().showProgressDialog(getActivity());
		dayunStep = dayun;

		Log.i("getDayYunBegin-->dayun1", dayunStep + "");
		// Readings exist for steps 2 to 7 only, matching the rule in setPanList.
		if (dayunStep > 1 && dayunStep < 8) {
			rvPan.setVisibility(View.VISIBLE); // 0:显示
			getMingPanList(mingPanType);
		} else {
			rvPan.setVisibility(View.GONE);
			goneView(R.id.rl_home_bottom_no_vip);
		}

		panType = MingPanType.MingPan_DaYun;
		mpDaYunMingPan = new MingPanData(MingPanType.MingPan_DaYun, dayunStep);
		// The period model supplies the starting year, so later 流年 and 流月 views begin in this 大运.
		year = mpDaYunMingPan.getYear();
		getGongWei(0);
	}

	// 流月
	private void getLiuYueBegin(int year, int month, String monthName) {
		// Stores the year and month in the shared static fields, then builds a new 流月 model and
		// fetches its sections.
		MainApplication.getInstance().showProgressDialog(getActivity());
		SanHePanNewActivity.year = year;
		SanHePanNewActivity.month = month;

		panType = MingPanType.MingPan_LiuYue;
		mpLiuYueMingPan = new MingPanData(SanHePanNewActivity.year, SanHePanNewActivity.month);

		getGongWei(0);
	}

	// 流日
	private void getLiuRiBegin(int year, int month, int day) {
		// Stores the full date before the fetch; getGongWei reads the month and day names back
		// from the new model.
		MainApplication.getInstance().showProgressDialog(getActivity());
		SanHePanNewActivity.year = year;
		SanHePanNewActivity.month = month;
		SanHePanNewActivity.day = day;

		panType = MingPanType.MingPan_LiuRi;
		mpLiuRiMingPan = new MingPanData(SanHePanNewActivity.year, SanHePanNewActivity.month, SanHePanNewActivity.day);
		getGongWei(0);
	}

	// 流时
	private void getLiuShiBegin(int year, int month, int day, int hour) {
		// Stores the date and the hour index; the hour name sent to the script comes from
		// LunarCalendar.getTime(hour).
		MainApplication.getInstance().showProgressDialog(getActivity());
		SanHePanNewActivity.year = year;
		SanHePanNewActivity.month = month;
		SanHePanNewActivity.day = day;
		this.hour = hour;

		panType = MingPanType.MingPan_LiuShi;
		mpLiuShiMingPan = new MingPanData(year, month, day, hour);
		getGongWei(0);
	}

	// 流分
	private void getLiuFenBegin(int year, int month, int day, int hour, int minute) {
		// Like getLiuShiBegin, with the minute value added.
		MainApplication.getInstance().showProgressDialog(getActivity());
		SanHePanNewActivity.year = year;
		SanHePanNewActivity.month = month;
		SanHePanNewActivity.day = day;
		this.hour = hour;
		this.minute = minute;

		panType = MingPanType.MingPan_LiuFen;
		mpLiuFenMingPan = new MingPanData(year, month, day, hour, minute);
		getGongWei(0);
	}

	// 先天
	private void getXianTianBegin(int birthdayHour) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		panType = MingPanType.MingPan_XianTian;
		// Builds the 先天 model for the given birth-hour index and starts the fetch; the other
		// fields come from the saved birth data.
		mpXianTianMingPan = new MingPanData(birthdayHour, "");
		getGongWei(0);
	}

	/**
	 * Step forward for the layer shown. The lock is taken first; a successful step keeps it until
	 * the new chart draws, while a refused step releases it and shows a toast.
	 */
	@Override
	public void toNext(MingPanType type) {
		if (isOnClick) {
			isOnClick = false;
			switch (type) {
				case MingPan_XianTian:
					// Birth hour runs 0..11, so stepping forward stops at 11.
					if (birthdayHour < 11) {
						birthdayHour++;
						changeXiantian(birthdayHour);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}

					break;

				case MingPan_DaYun:
					if (dayunStep < 10) {
						dayunStep++;

						getDayYunBegin(dayunStep);
					} else {
						UITools.showToast(toastString);
						isOnClick = true;
					}
					break;
				case MingPan_LiuNian:
					year++;
					month = 1;
					day = 1;
					if (year > _MaxYear) {
						isOnClick = true;
						UITools.showToast(toastString);
					} else {
						getLiuNianBegin(year);
					}

					break;
				case MingPan_LiuYue:
					day = 1;
					// Stops at the year's number of lunar months from
					// LunarCalendar.getMonthNumber.
					if (LunarCalendar.getMonthNumber(year) > month) {
						month++;

						String monName = Tools.getPreMonthChinese(year, mpLiuYueMingPan.mMonth);
						getLiuYueBegin(year, month, monName);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}

					break;
				case MingPan_LiuRi:
					// Stops at the month's day count from LunarCalendar.monthDays.
					if (LunarCalendar.monthDays(year, month) > day) {
						day++;
						getLiuRiBegin(year, month, day);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}

					break;
				case MingPan_LiuShi:
					if (hour < 11) {
						hour++;
						getLiuShiBegin(year, month, day, hour);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}
					break;

				case MingPan_LiuFen:
					// Starting from the pickers' 1, taps give 11, 21 … 101, 111; at 111 the minute
					// is no longer below 109, so the step is refused.
					if (minute < 110 - 1) {
						minute = minute + 10;
						getLiuFenBegin(year, month, day, hour, minute);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}
					break;
			}
		}
	}

	/**
	 * Step backward, with the same lock rules as toNext.
	 */
	@Override
	public void toPre(MingPanType type) {
		if (isOnClick) {
			isOnClick = false;
			switch (type) {
				case MingPan_XianTian:
					if (birthdayHour >= 1) {
						birthdayHour--;
						changeXiantian(birthdayHour);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}

					break;
				case MingPan_DaYun:
					if (dayunStep > 1) {
						dayunStep--;
						getDayYunBegin(dayunStep);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}
					break;
				case MingPan_LiuNian:
					month = 1;
					day = 1;
					// Month and day are reset before the bound check, so even a refused step
					// leaves them at 1.
					if (year > _MinYear) {
						year--;
						getLiuNianBegin(year);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}

					break;
				case MingPan_LiuYue:
					if (month != 1) {
						month--;
						String monName = Tools.getPreMonthChinese(year, mpLiuYueMingPan.mMonth);
						getLiuYueBegin(year, month, monName);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}

					break;
				case MingPan_LiuRi:
					if (day != 1) {
						day--;
						getLiuRiBegin(year, month, day);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}

					break;
				case MingPan_LiuShi:
					if (hour >= 1) {
						hour--;
						getLiuShiBegin(year, month, day, hour);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}
					break;

				case MingPan_LiuFen:
					// Steps down by 10 while above 10, so 111 goes down to 11 and then 1, where it
					// stops.
					if (minute > 10) {
						minute = minute - 10;
						getLiuFenBegin(year, month, day, hour, minute);
					} else {
						isOnClick = true;
						UITools.showToast(toastString);
					}
					break;
			}
		}
	}

	/**
	 * Opens a picker for the layer. The lock stays taken until the picked chart draws.
	 */
	@Override
	public void selectDate(MingPanType type) {
		if (isOnClick) {
			isOnClick = false;
			switch (type) {
				// XianTian has no date picker, so the tap lock is released at once. Types with no
				// case here, such as LiuFen, release it the same way.
				case MingPan_XianTian:
					isOnClick = true;
					break;
				case MingPan_DaYun:
					showDaYunDialog();
					break;
				case MingPan_LiuNian:
					showLiuNianDialog();
					break;
				case MingPan_LiuYue:
					showLiuYueDialog();
					break;
				case MingPan_LiuRi:
					showLiuRiDialog();
					break;
				case MingPan_LiuShi:
					showLiuShiDialog();
					break;
				default:
					isOnClick = true;
					break;
			}
		}
	}

	/**
	 * Returns the index of the last entry equal to s, or 0 when none matches, which is the same as
	 * the first palace.
	 */
	private int getPosition(String s, String[] xianTianStr) {
		Log.i("getPosition", s + "----");


		int count = 0;
		for (int i = 0; i < xianTianStr.length; i++) {
			Log.i("getPosition", "---------" + xianTianStr[i] + "----");

			if (xianTianStr[i].equals(s)) {
				count = i;
				Log.i("getPosition", count + "--||--");

			}
		}

		return count;
	}


	/**
	 * Maps a tapped palace name on the chart to a list position: the full twelve-name table for
	 * 先天, 大运 and 流年, the four-name table for 流月. Other layers are ignored.
	 */
	@Override
	public void jixiClick(MingPanType pType, String gongwei) {
		switch (pType) {
			case MingPan_XianTian:
				isShowJiXi(getPosition(gongwei, xianTianStr));
				break;
			case MingPan_DaYun:
				isShowJiXi(getPosition(gongwei, xianTianStr));
				break;
			case MingPan_LiuNian:
				isShowJiXi(getPosition(gongwei, xianTianStr));
				break;
			case MingPan_LiuYue:
				isShowJiXi(getPosition(gongwei, liuNianStr));
				break;
		}
	}

	/**
	 * @desc 选择某一宫
	 */
	@Override
	public void selectItem(MingPanData itemData, String title, int position) {
		// Remembers the tapped palace and asks the script for its 四化 detail; the reply is drawn in
		// callbackJS.
		selectItemData = itemData;

		selectItemGongWeiName = title;
		switch (itemData.getMingPanType()) {
			case MingPan_XianTian:
				// Only isFaomuse 先天 charts with preset stars send those stars to the script.
				if (isFaomuse) {
					if (starArray != null && starArray.length() > 0) {
						getGongWeiSiHuaDeatil(position, starArray);
					} else {
						getGongWeiSiHuaDeatil(position);
					}
				} else {
					getGongWeiSiHuaDeatil(position);
				}

				break;

			case MingPan_DaYun:
				getGongWeiSiHuaDeatil(position);
				break;

			case MingPan_LiuNian:
				getGongWeiSiHuaDeatil(position);
				break;

			case MingPan_LiuYue:
				getGongWeiSiHuaDeatil(position);
				break;

			case MingPan_LiuRi:
				getGongWeiSiHuaDeatil(position);
				break;

			case MingPan_LiuShi:
				getGongWeiSiHuaDeatil(position);
				break;

			case MingPan_LiuFen:
				getGongWeiSiHuaDeatil(position);
				break;
		}
	}

	private List<ShowSiHuaStarData> siHuaStarData = new ArrayList<>();

	/**
	 * 获取四化详细（显示在命盘中间）
	 */
	public void getGongWeiSiHuaDeatil(int count, JSONArray jsonArray) {
		// The JSON array's text is appended as a second literal argument, and ",true" goes inside
		// the quoted string, so the script receives "token,index,true" and the array.
		String function = "getGongWeiSiHuaDeatil" + "(" + "\"" + mUserToken + "," + count + ",true\"" + "," + jsonArray + ")";
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_GET_GOONGWeiSiHuaDeatil, function, jsInterface);
	}

	/**
	 * 获取四化详细（显示在命盘中间）
	 */
	public void getGongWeiSiHuaDeatil(int count) {
		// Plain form: "token,index" only.
		String function = "getGongWeiSiHuaDeatil(" + "\"" + mUserToken + "," + count + "\"" + ")";
		runSanHeJsFunction(JSCallBackCode.JS_CALLBACK_GET_GOONGWeiSiHuaDeatil, function, jsInterface);
	}

	/**
	 * Picker for the enclosing period of the layer shown. For example, 流日 picks its month and 流时
	 * picks its day; 先天 and 大运 pick a 大运.
	 */
	@Override
	public void selectMainDate(MingPanType type) {
		switch (type) {
			case MingPan_XianTian:
				showDaYunDialog();
				break;
			case MingPan_DaYun:
				showDaYunDialog();
				break;
			case MingPan_LiuYue:
				showMingLiuYue_Year_Dialog();
				break;
			case MingPan_LiuRi:
				showMain_LiuRi_Yue_Dialog();
				break;
			case MingPan_LiuShi:
				showMian_LiuShi_Ri_Dialog();
				break;
		}
	}

	/**
	 * Labels from the dayuan resource array; the picked index + 1 is the 大运 step.
	 */
	private String[] allDaYuns;
	private String[] allYears;

	/**
	 * 先天盘大运选择
	 */
	private void showDaYunDialog() {
		new SelectDialog().create(getActivity(), "选择大运", allDaYuns, new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int which, String text) {
				// Picker indexes start at 0 and steps at 1, so the first entry loads step 1.
				getDayYunBegin(which + 1);
			}
		}).show();
	}

	/**
	 * 先天盘流年选择
	 */
	private void showLiuNianDialog() {
		String title = "选择流年";
		if (oldPeople) {
			title = "选择岁数";
		}
		new SelectDialog().create(getActivity(), title, allYears, new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int which, String text) {

				// An age label such as "30岁" loses its last character. With _MinYear 1950 that
				// gives 30 + 1950 - 1 = 1979.
				if (oldPeople) {
					text = text.substring(0, text.length() - 1);
					Log.i("year", Integer.parseInt(text) + "");
					year = Integer.parseInt(text) + _MinYear - 1;
				} else {
					year = Integer.parseInt(text);
				}

				month = 1;
				day = 1;
				getLiuNianBegin(year);
			}
		}).show();
	}

	/**
	 * 流年盘流月选择
	 */
	private void showLiuYueDialog() {
		new SelectDialog().create(getActivity(), "选择月份", mpLiuYueMingPan.getLunarCalendar().getAllMonthInThisYear(), new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int which, String text) {
				// Picker index 0 is month 1; the day resets to 1.
				month = which + 1;
				day = 1;

				getLiuYueBegin(year, month, text);
			}
		}).show();

	}

	/**
	 * 流时选择
	 */
	private void showLiuShiDialog() {
		new SelectDialog().create(getActivity(), "选择时辰", LunarCalendar.getAllTime(), new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int which, String text) {
				// Picker index is the hour index; the minute resets to 1.
				hour = which;
				minute = 1;
				getLiuShiBegin(year, month, day, hour);
			}

		}).show();
	}

	/**
	 * 流月盘流日选择
	 */
	private void showLiuRiDialog() {
		new SelectDialog().create(getActivity(), "选择日期", mpLiuRiMingPan.getLunarCalendar().getAllDayInThisMonth(), new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int which, String text) {
				// Picker index 0 is day 1 of the current 流日 month.
				day = which + 1;
				getLiuRiBegin(year, month, day);
			}
		}).show();
	}

	/**
	 * 命盘流月选择年
	 */
	private void showMingLiuYue_Year_Dialog() {
		new SelectDialog().create(getActivity(), "选择年份", allYears, new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int which, String text) {

				int pickedYear;
				if (oldPeople) {
					// Same age-to-year conversion as the 流年 picker.
					pickedYear = Integer.parseInt(text.substring(0, text.length() - 1)) + _MinYear - 1;
				} else {
					pickedYear = Integer.parseInt(text);
				}
				// Years from 2050 onward are refused with a toast, and the state stays unchanged.
				if (pickedYear >= 2050) {
					UITools.showToast("请选择2050年前");
					return;
				}
				year = pickedYear;
				month = 1;
				day = 1;
				getLiuYueBegin(year, month, "正月");
			}
		}).show();
	}

	/**
	 * 命盘流日选择月份
	 */
	private void showMain_LiuRi_Yue_Dialog() {
		new SelectDialog().create(getActivity(), "选择月份", mpLiuRiMingPan.getLunarCalendar().getAllMonthInThisYear(), new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int which, String text) {
				// Changes only the month and keeps the current day.
				month = which + 1;

				getLiuRiBegin(year, month, day);
			}
		}).show();
	}

	/**
	 * 显示流时的日期选择
	 */
	private void showMian_LiuShi_Ri_Dialog() {
		new SelectDialog().create(getActivity(), "选择日期", mpLiuShiMingPan.getLunarCalendar().getAllDayInThisMonth(), new SelectDialog.SelectDialogListener() {

			@Override
			public void select(int which, String text) {
				// Picking a day resets the hour to 0 and the minute to 1 before the 流时 load.
				SanHePanNewActivity.this.day = which + 1;
				SanHePanNewActivity.this.hour = 0;
				SanHePanNewActivity.this.minute = 1;
				getLiuShiBegin(year, month, SanHePanNewActivity.this.day, hour);
			}
		}).show();
	}

	/**
	 * Sets up the script page, with JavaScript on and caching off so each load reads the bundled
	 * asset afresh, and exposes the bridge object to the page as SiHuaJSData.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebViews() {
		SIhuaJSData mSIHuaJsData = SIhuaJSData.getInstance();
		sihuaWebView = (WebView) findViewById(R.id.san_he_list_wv);
		sihuaWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		sihuaWebView.getSettings().setJavaScriptEnabled(true);// js数据
		sihuaWebView.clearCache(true);// js缓存
		sihuaWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		sihuaWebView.addJavascriptInterface(mSIHuaJsData, "SiHuaJSData");
		sihuaWebView.loadUrl("file:///android_asset/sanhePan/tiangonggong.html");

		// Bridge replies come in through jsBackListener; on Android 4.4 and later,
		// evaluateJavascript results come in as well.
		SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);

		sihuaWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// Posted so that the startup calls queue on the handler after page load has
				// finished.
				handler.post(new Runnable() {

					@Override
					public void run() {


						// The settings are queued first with code 0 and no listener, so they run
						// before the birth data.
						runSanHeJsFunction(0, PaiPanSettingActivity.getPaiPanSettingConfig(), null); // 先保存配置

						// 是否起盘
						if (isMinePaiPan) {
							// 我的排盘
							birHours = UserInfo.getInstance().getUserBasicInfoForJS()
									.substring(UserInfo.getInstance().getUserBasicInfoForJS().indexOf("时") - 1, UserInfo.getInstance().getUserBasicInfoForJS().indexOf("时"));
							// The single character before the first "时" is the birth-hour name;
							// getHourTime turns it into the index used by 先天 navigation.
							birthdayHour = LunarCalendar.getHourTime(birHours);
							saveInfoToJS(UserInfo.getInstance().getUserBasicInfoForJS());
						} else {
							// 起盘
							birHours = _jsFun.substring(_jsFun.indexOf("时") - 1, _jsFun.indexOf("时"));
							birthdayHour = LunarCalendar.getHourTime(birHours);
							saveInfoToJS(_jsFun);
						}

					}
				});
			}
		});

	}

	/**
	 * Queues the birth data under the save code; its reply is the token that callbackJS uses to
	 * fetch user info.
	 */
	public void saveInfoToJS(String info) {


		runSanHeJsFunction(JSCallBackCode.JS_CODE_Save_SANHE_UserInfo, info, jsInterface);
	}

	private String birHours = "";
	private String bazi;
	/**
	 * 先天 birth-hour index, kept within 0..11 by toNext and toPre.
	 */
	private int birthdayHour = 0; // 出生的小时

	/**
	 * 改变先天盘动画
	 *
	 * @param birthHour 星盘小时
	 */
	private void changeXiantian(int birthHour) {
		// Swaps the hour character before "时" in the birth string for the new hour name and saves
		// it again. This reruns the whole chain from token to draw for the new hour.
		String timeSHi = LunarCalendar.getTime(birthHour);
		timeSHi = timeSHi.replace("时", "");

		String currentStr = "";

		if (isMinePaiPan) {
			currentStr = UserInfo.getInstance().getUserBasicInfoForJS().replace(UserInfo.getInstance().getUserBasicInfoForJS()
							.substring(UserInfo.getInstance().getUserBasicInfoForJS().indexOf("时") - 1, UserInfo.getInstance().getUserBasicInfoForJS().indexOf("时")),
					timeSHi);
		} else {
			currentStr = _jsFun.replace(_jsFun.substring(_jsFun.indexOf("时") - 1, _jsFun.indexOf("时")), timeSHi);
		}
		saveInfoToJS(currentStr);
	}

	/**
	 * 保存当前设置
	 */
	private void saveMySession() {
		// Stores the settings, then queues saveSession with the current solar date joined by
		// commas; no reply handler is attached.
		PaiPanSettingActivity.setPaiPanSetting();
		String thisFuntion = "saveSession('" + new Solar().toSpitString(",") + "')";
		runSanHeJsFunction(JSCallBackCode.JS_CODE_SIHUA_Savesession, thisFuntion, null);
	}

	/**
	 * FIFO of pending script calls. Only the head runs, and an entry leaves the queue only when a
	 * reply with its callback code arrives.
	 */
	private ArrayList<JSFunData> allCallJsFunction = new ArrayList<JSFunData>();

	/**
	 * Every script call goes through here, so calls never overlap and replies can be matched to
	 * the head entry.
	 */
	private boolean runSanHeJsFunction(int callBackCode, String funStr, JSInterface js) {

		JSFunData data = new JSFunData(callBackCode, funStr, js);
		allCallJsFunction.add(data);
		runJs();
		return true;
	}

	private boolean isRunJS = false;

	/**
	 * Starts the head entry unless a call is already running or the queue is empty;
	 * removeCallBackNew calls it again after each reply.
	 */
	private void runJs() {
		if (isRunJS) {
			return;
		}

		isRunJS = true;

		if (allCallJsFunction.size() == 0) {
			isRunJS = false;
			return;
		}
		handlerRunJS(allCallJsFunction.get(0));

	}

	/**
	 * Runs one entry on the handler thread. The bridge is told which code to expect before the
	 * script runs.
	 */
	private void handlerRunJS(final JSFunData data) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
				TLog.e(TAG, "JS Run : Old : " + data.mFun);
				String jsStr = "javascript:" + data.mFun;
				// On Android 4.4 and later, the return value also comes back through
				// evaluateJavascript. Older versions use loadUrl and rely only on the bridge
				// callback.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					sihuaWebView.evaluateJavascript(jsStr, new ValueCallback<String>() {

						@Override
						public void onReceiveValue(final String value) {
							TLog.e(TAG, "JS BackCode : " + data.mCallBackCode + " , Str : " + value);

							handler.post(new Runnable() {

								@Override
								public void run() {
									removeCallBackNew(data.mCallBackCode, value);
								}
							});

						}
					});
				} else {
					sihuaWebView.loadUrl(jsStr);
				}
			}
		});

	}

	/**
	 * 获取JS方法脚本, 把方法名和括号内的参数改写为 AndroidFacade.invoke 调用
	 *
	 * @return 新的JS脚本
	 */
	private String getJsFun(String key) {
		// Rewrites "name(args)" as "javascript:AndroidFacade.invoke(\"name\",args)". For example
		// getUserInfo("t") becomes AndroidFacade.invoke("getUserInfo","t"); a call with empty
		// parentheses keeps only the quoted name.
		if (key.endsWith(";")) {
			key = key.replace(";", "");
		}
		String jsStr;
		if (key.endsWith("()") || key.endsWith("();")) {
			key = key.replace("()", "").replace(";", "");
			jsStr = "\"" + key + "\"";
		} else {
			String funStr = key.substring(0, key.indexOf("("));
			int indexOf = key.length();
			String invokeStr = key.substring(key.indexOf("(") + 1, indexOf - 1);
			jsStr = "\"" + funStr + "\"" + "," + invokeStr;
		}

		key = "javascript:AndroidFacade.invoke(" + jsStr + ")";
		return key;
	}

	/**
	 * Finds the first queued entry with the reply's code, hands the reply to its listener if there
	 * is one, removes it and starts the next call. A reply whose code matches no entry changes
	 * nothing.
	 */
	private void removeCallBackNew(int pCode, String value) {

		int sizeAllCall = allCallJsFunction.size();
		for (int i = 0; i < sizeAllCall; i++) {
			JSFunData funData = allCallJsFunction.get(i);
			if (funData.mCallBackCode == pCode) {
				if (funData.mJS != null) {
					funData.mJS.callback(funData.mCallBackCode, value);
				}
				allCallJsFunction.remove(funData);
				isRunJS = false;
				runJs();
				return;
			}
		}
	}

	private String mSexDescriptorAndMingJu = null;// 性别及命局
	private String mMingJu;
	private String mBazi_Solar = null;// 八字阳历
	private String mBazi_Lunar = null;// 八字阴历
	private String mMingZhu_ShengZhu = null;
	private String mBaZi;
	private String mBaZi_Animale = null;// 生肖
	/**
	 * Routes each dequeued reply to callbackJS.
	 */
	private JSInterface jsInterface = new JSInterface() {

		@Override
		public void callback(int callBackCode, String callBackString) {

			callbackJS(callBackCode, callBackString);
		}
	};

	/**
	 * @desc 待执行的JS方法及其回调
	 */
	private static class JSFunData {

		/**
		 * One pending script call: the code its reply must carry, the script text, and an optional
		 * listener.
		 */
		public int mCallBackCode = 0;

		public String mFun = null;

		public JSInterface mJS = null;

		public JSFunData(int callBackCode, String fun, JSInterface js) {
			mCallBackCode = callBackCode;
			mFun = fun;
			mJS = js;
		}
	}

	/**
	 * Bridge callbacks are posted to the handler, so queue changes and chart updates run on the
	 * handler's thread.
	 */
	private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener() {

		@Override
		public void callback(final int backCode, final String str) {
			TLog.e(TAG, "JS BackCode : " + backCode + " , Str : " + str);

			handler.post(new Runnable() {

				@Override
				public void run() {
					removeCallBackNew(backCode, str);
				}
			});
		}
	};

}
