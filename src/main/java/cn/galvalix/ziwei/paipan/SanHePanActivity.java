/*
 * Shows one person's twelve-section chart at a chosen scope: XianTian, DaYun, LiuNian, LiuYue,
 * LiuRi, LiuShi or LiuFen. Each chart is computed by JavaScript functions in a local asset page
 * loaded into a WebView, and drawn by a SanHeMingPanView. Once the page loads, the birth info
 * string is saved into it. The token it returns starts a chain: user info, twelve section calls,
 * twelve star calls, then two transit-star calls, after which the chart is drawn. Every page call
 * goes through one queue that runs a single call at a time and pairs each reply with it by
 * callback code. HTTP requests add the list of paid readings and, for LiuRi, LiuShi and LiuFen
 * charts, energy text drawn onto the chart. Previous/next buttons and picker dialogs change the
 * shared year, month, day, hour, minute or dayunStep fields and restart the chain for the new
 * position.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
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
import cn.galvalix.ziwei.event.BaoGaoEvent;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.jiehuo.module.MustKnowActivity;
import cn.galvalix.ziwei.jieming.activity.BatchYearActivity;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.js.SIhuaJSData;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.paipan.data.MingPanData;
import cn.galvalix.ziwei.paipan.data.MingPanData.MingPanType;
import cn.galvalix.ziwei.paipan.data.ShowSiHuaStarData;
import cn.galvalix.ziwei.paipan.data.XingYaoData;
import cn.galvalix.ziwei.paipan.dialog.DaYunSelect;
import cn.galvalix.ziwei.paipan.dialog.LiuFenSelectNew;
import cn.galvalix.ziwei.paipan.dialog.LiuNianSelect;
import cn.galvalix.ziwei.paipan.dialog.LiuRiSelectNew;
import cn.galvalix.ziwei.paipan.dialog.LiuShiSelectNew;
import cn.galvalix.ziwei.paipan.dialog.LiuYueSelectNew;
import cn.galvalix.ziwei.paipan.dialog.XianTianSelect;
import cn.galvalix.ziwei.paipan.paipan.SanHeMingPanView;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.report.kingreport.KingReportActivity;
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
import cn.galvalix.ziwei.utils.TimeUtils;
import cn.galvalix.ziwei.yunshi.YunShiActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the chart view's listener, so previous/next, date pickers, section taps and section
 * selection all come back into this activity as callbacks.
 */
public class SanHePanActivity extends BaseActivity implements SanHeMingPanView.PaipanViewListener {
	/**
	 * Extra holding an initial JS token; the token field is replaced by whatever the page returns
	 * when the user info is saved.
	 */
	public final static String USER_TOKEN = "userPaiPanToken";
	public final static String BAZI = "bazi";
	/**
	 * Extra carrying the launch type 0 to 11, which getIntentData maps to a title, a price and a
	 * starting chart kind.
	 */
	public final static String PAIPAN_TYPE = "paiPanType";

	public static final String TOKEN_MESSAGE = "tokenMessage";

	/**
	 * Shared counter for the section and star phases of the JS chain. It counts replies from 1 to
	 * 12 and is reset to 0 between phases, so only one chain may run at a time.
	 */
	private int count = 0;
	/**
	 * One-based DaYun index. toNext and toPre keep it between 1 and 12, and getMingPanList sends
	 * it as daYunIndex.
	 */
	private int dayunStep = 1;
	/**
	 * Current lunar position shared by every chart kind. Navigation and pickers write these fields
	 * before calling the matching begin method, and getGongWei reads them to build the JS
	 * arguments.
	 */
	public int year = Tools.getLunchaYear();
	public int month = Tools.getMonthByLunar();
	public int day = Tools.getDayByLunar();
	private int hour = Tools.getHourByLunar();
	private int minute = Tools.getMinuteByLunar();
	/**
	 * Year range for LiuNian navigation. _MinYear stays 0 until initUserBaZi reads the birth year
	 * (or initView reads the stored lunar date for oldPeople), and initData then sets _MaxYear to
	 * 119 years later.
	 */
	private int _MinYear, _MaxYear = 2099;
	private String contactId = "";
	/**
	 * Token passed as the first argument of every chart JS function; it is set from the
	 * save-user-info reply before any chart call is queued.
	 */
	private String mUserToken = null;

	private String[] allDaYuns;
	private String[] allYears;

	/**
	 * Section picked on the chart, kept so the four-transformation reply that arrives later can be
	 * drawn against the same data and name.
	 */
	private MingPanData selectItemData;
	private String selectItemGongWeiName;

	/**
	 * One chart model per scope. Only the one matching panType is rebuilt and filled by each
	 * chain, while the others keep their last state or stay null.
	 */
	private MingPanData mpXianTianMingPan = null;
	private MingPanData mpLiuNianMingPan = null;
	private MingPanData mpDaYunMingPan = null;
	private MingPanData mpLiuYueMingPan = null;
	private MingPanData mpLiuRiMingPan = null;
	private MingPanData mpLiuShiMingPan = null;
	private MingPanData mpLiuFenMingPan = null;

	/**
	 * Kind of chart the JS chain is building now. It can differ from mingPanType, which records
	 * the launch type and decides list and energy handling.
	 */
	private MingPanData.MingPanType panType;

	private SanHeMingPanView mPaipanView;

	private RecyclerView rvPan;

    private WebView sihuaWebView;

    private RelativeLayout rlShare;

	private String mUserBasicInfo = null;
	/**
	 * True when the chart belongs to the signed-in user, whose JS info string comes from UserInfo;
	 * otherwise the string comes from the PaiPanJSBirthday extra.
	 */
	private boolean isMinePaiPan = false;
	/**
	 * When set, the next XianTian render loads a LiuRi chart instead, and the flag is cleared so
	 * this happens once.
	 */
	private boolean isShowLiuRi = false;

	private int mingPanType = 0;
	private RelativeLayout mpkg;
	private ImageView mpkgIv;
	/**
	 * Whether the personal details header is shown; the top toggle flips it and redraws with or
	 * without those details.
	 */
	private boolean isShow = true;
	private boolean mingren = false;
	private String diPanBirthday,types;
	private String liuri;
	/**
	 * Lets the next LiuRi, LiuShi or LiuFen load request energy once. Each load clears it and each
	 * user step sets it again, so redrawing without a step sends no request.
	 */
	private boolean isOpenEnergy = true;


	/**
	 * Optional per-section star and section data from the intent. When present, the XianTian parts
	 * of the chain pass entry position-1 to the model together with the JS result.
	 */
	JSONArray starArray;
	JSONArray gongweiArray;

	private static final String TAG = "SanHePanActivity";

	private static final boolean isJSDebug = true;

	boolean oldPeople = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered here and unregistered in onDestroy, so report and VIP events refresh the
		// reading list only while the activity exists.
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_san_he_pan);

		mingren = getIntent().getBooleanExtra("mingren", false);
		types = getIntent().getStringExtra("types");
		liuri = getIntent().getStringExtra("liuri");
		// When launched with the liuri marker, the starting year, month and day come from the date
		// stored in TimeUtils, converted to lunar, instead of today.
		if("liuri".equals(liuri)){
			Date date = TimeUtils.parseDate(TimeUtils.dataStr);
			LunarCalendar lc = new LunarCalendar(date);
			year = lc.getYear();
			month = lc.getMonthIndex();
			day = lc.getDayIndexInMonth();
		}
		mpkg = (RelativeLayout) findViewById(R.id.mpkg);
		mpkgIv = (ImageView) findViewById(R.id.mpkgIv);
		mpkgIv.setBackgroundResource(R.mipmap.mpguan);
		// Toggles between the full header (showMingPanView) and the header without birth details
		// (noShowMingPanView). Both redraw the current chart and swap the icon to match the new
		// state.
		mpkg.setOnClickListener(new View.OnClickListener() {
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

		// getIntentData has to run first because it creates the adapter that initListener, also
		// called from initView, attaches its click listener to.
		getIntentData();
		initView();
		initListener();
	}

	/**
	 * Reads the intent into fields and prepares the reading list. The launch type picks the title,
	 * the price in tianbi, the list visibility and the starting panType.
	 */
	private void getIntentData() {
		TextView titleTV = (TextView) findViewById(R.id.san_he_title);
		String pipanStars = getIntent().getStringExtra("startArray");
		String paiGongWeiArray = getIntent().getStringExtra("paiGongWei");
		if (paiGongWeiArray != null && paiGongWeiArray.length() > 0) {
			try {
				gongweiArray = new JSONArray(paiGongWeiArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (pipanStars != null && pipanStars.length() > 0) {
			try {
				starArray = new JSONArray(pipanStars);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Defaults to the user's own chart when the extra is absent.
		isMinePaiPan = getIntent().getBooleanExtra("PaiPanIsMine", true);
		_jsFun = getIntent().getStringExtra("PaiPanJSBirthday");
		bazi = getIntent().getStringExtra(BAZI);
		oldPeople = getIntent().getBooleanExtra("oldPeople", false);
		contactId = getIntent().getStringExtra("PaiPanContactID");
        isFaomuse = getIntent().getBooleanExtra("isFamouse", false);
		mUserToken = getIntent().getStringExtra(USER_TOKEN);
		diPanBirthday = getIntent().getStringExtra("diPanBirthday");
		rvPan = (RecyclerView) findViewById(R.id.rv_pan);
		rvPan.setLayoutManager(new FullyLinearLayoutManager(this));
		rvPan.setNestedScrollingEnabled(false);
		adapter = new MingPanAdapter(this);
		rvPan.setAdapter(adapter);
		// Types 0 to 6 map one to one onto the seven chart kinds. Types 7 to 11 all start a
		// XianTian chart with isFaomuse set, which stops getMingPanList from ever requesting
		// readings.
		mingPanType = getIntent().getIntExtra(PAIPAN_TYPE,0);
		switch (mingPanType){
			case 0:
				titleTV.setText(getResources().getString(R.string.paipan_xiantian));
				if (!TextUtils.isEmpty(types)){
					// Replaces each 命 in the title resource with the types extra, so one resource
					// string serves different subjects.
					titleTV.setText(getResources().getString(R.string.paipan_xiantian).replace("命",types));
				}
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_XianTian;
				break;
			case 1:
				// DaYun, LiuNian and LiuYue readings cost 800 in place of the 500 default; the
				// number is shown in the pay dialog and compared with the user's balance.
				tianbiNumber = 800;
				titleTV.setText(getResources().getString(R.string.paipan_dayun));
				if (!TextUtils.isEmpty(types)){
					titleTV.setText(getResources().getString(R.string.paipan_dayun).replace("命",types));
				}
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_DaYun;
				break;
			case 2:
				titleTV.setText(getResources().getString(R.string.paipan_liunian));
				if (!TextUtils.isEmpty(types)){
					titleTV.setText(getResources().getString(R.string.paipan_liunian).replace("命",types));
				}
				tianbiNumber = 800;
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_LiuNian;
				break;
			case 3:
				tianbiNumber = 800;
				titleTV.setText(getResources().getString(R.string.paipan_liuyue));
				if (!TextUtils.isEmpty(types)){
					titleTV.setText(getResources().getString(R.string.paipan_liuyue).replace("命",types));
				}
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_LiuYue;
				break;
			case 4:
				titleTV.setText(getResources().getString(R.string.paipan_liuri));
				if (!TextUtils.isEmpty(types)){
					titleTV.setText(getResources().getString(R.string.paipan_liuri).replace("命",types));
				}
				rvPan.setVisibility(View.GONE);
				// The LiuRi, LiuShi and LiuFen scopes show no reading list, so the member banner
				// is hidden as well.
				goneView(R.id.rl_home_bottom_no_vip);
				panType = MingPanData.MingPanType.MingPan_LiuRi;
				break;
			case 5:
				titleTV.setText(getResources().getString(R.string.paipan_liushi));
				if (!TextUtils.isEmpty(types)){
					titleTV.setText(getResources().getString(R.string.paipan_liushi).replace("命",types));
				}
				rvPan.setVisibility(View.GONE);
				goneView(R.id.rl_home_bottom_no_vip);
				panType = MingPanData.MingPanType.MingPan_LiuShi;
				break;
			case 6:
				titleTV.setText(getResources().getString(R.string.paipan_liufen));
				if (!TextUtils.isEmpty(types)){
					titleTV.setText(getResources().getString(R.string.paipan_liufen).replace("命",types));
				}
				rvPan.setVisibility(View.GONE);
				goneView(R.id.rl_home_bottom_no_vip);
				panType = MingPanData.MingPanType.MingPan_LiuFen;
				break;
			case 7:
                // Types 7 to 11 act as isFaomuse charts: no reading list is fetched, and section
                // taps on XianTian may send the intent's star array to the page.
                isFaomuse = true;
				titleTV.setText(getResources().getString(R.string.paipan_dipan));
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_XianTian;
				break;
			case 8:
                isFaomuse = true;
				titleTV.setText(getResources().getString(R.string.paipan_renpan));
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_XianTian;
				break;
			case 9:
                isFaomuse = true;
				titleTV.setText("当前起盘");
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_XianTian;
				break;
			case 10:
                isFaomuse = true;
				titleTV.setText("当前起盘");
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_XianTian;
				break;
			case 11:
                isFaomuse = true;
				titleTV.setText("随机起盘");
				rvPan.setVisibility(View.VISIBLE);
				panType = MingPanData.MingPanType.MingPan_XianTian;
				break;
			default:
				break;
		}
		// For mingren launches the list stays hidden whatever the type chose.
		if (mingren) {
			rvPan.setVisibility(View.GONE);
		}
		// The adapter receives the price and contact only after the switch, because the switch can
		// change tianbiNumber.
		adapter.setTianbiNumber(tianbiNumber);
		adapter.setContactId(contactId);
	}
    int tianbiNumber = 500;

	MingPanAdapter adapter;
	private static final int HANDLER_CODE_PAN_LIST = 1;

	private static final int Energy_Info = 3;
	/**
	 * Posts the energy request from a background thread after a short wait: 100 ms for day (type
	 * 1), 200 ms for hour (type 2) and 500 ms otherwise. The reply reaches setMessage as
	 * Energy_Info and is drawn onto the current chart.
	 */
	private void getEnergyInfo(final String time, final int type) {
		new Thread() {
			public void run() {
				try {
					if (type == 1){
						sleep(100);
					}else if (type == 2){
						sleep(200);
					}else {
						sleep(500);
					}
					List<BasicNameValuePair> params = HttpHandler.getDefultParams();
					if (!TextUtils.isEmpty(contactId)) {
						params.add(new BasicNameValuePair("contactId", contactId));
					}
					params.add(new BasicNameValuePair("time", time));
					params.add(new BasicNameValuePair("type", type + ""));
					// The reply is delivered through the activity handler, so setMessage handles
					// it on the main thread.
					HttpHandler.httpPost("https://nginx.paipan.example/doushu/getEnergyInfo", params, handler, Energy_Info);
				} catch (InterruptedException e) {}
			};
		}.start();
	}

	/**
	 * Gate for the reading-list request. It stays false from sending until the
	 * HANDLER_CODE_PAN_LIST reply arrives, so calls made in between are dropped, not queued.
	 */
	boolean isClick = true;

	//获取选盘拆解的项
	private void getMingPanList(int panCode) {
        // isFaomuse charts have no paid readings, so no request is sent.
        if (isFaomuse) return;
		// A LiuYue request needs the month name from the LiuYue model, so it is skipped until that
		// model exists.
		if (panCode == 3 && mpLiuYueMingPan == null) {
			return;
		}
		if (isClick) {
			isClick = false;
			List<BasicNameValuePair> params = HttpHandler.getDefultParams();
			params.add(new BasicNameValuePair("mingPanType", String.valueOf(panCode)));
			if (this.contactId!=null && this.contactId.length()>0)
				params.add(new BasicNameValuePair("contactId", this.contactId));

			// The server needs the scope's position: year and month name for LiuYue, year for
			// LiuNian, DaYun index for DaYun. Other codes send only the type and contact.
			switch (panCode) {
				case 3:
					params.add(new BasicNameValuePair("year", String.valueOf(year)));
					params.add(new BasicNameValuePair("month", mpLiuYueMingPan.getPaiPanMonthName()));
					break;
				case 2:
					params.add(new BasicNameValuePair("year", String.valueOf(year)));
					break;

				case 1:
					params.add(new BasicNameValuePair("daYunIndex", String.valueOf(dayunStep)));
					break;
			}

			params.add(new BasicNameValuePair("app", "YOUR_APP_ID"));
			HttpHandler.httpPost("https://nginx.paipan.example/doushu/getMingPanList", params, handler,
					HANDLER_CODE_PAN_LIST);
		}
	}

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
			case HANDLER_CODE_PAN_LIST:
				// Reopened before parsing, so a reply that fails parsing still lets the next
				// request through.
				isClick = true;
				setPanList(msg.obj.toString());
				break;

			//能量信息
			case Energy_Info:
				HttpNewResult energyResult = new HttpNewResult(msg.obj.toString());
				if (energyResult.isOK) {
					String total = energyResult.JsonBody.optString("ganzhi");
					String energyStr = energyResult.JsonBody.optString("energyStr");

					// Chosen by the launch type, not panType. A LiuRi launch (4) writes into
					// mpLiuRiMingPan, which must already exist; the energy request is made only
					// after the begin method has created it.
					switch (mingPanType){
						//流日能量
						case 4:
							mpLiuRiMingPan.setGanzhi(total);
							mpLiuRiMingPan.setEnergyStr(energyStr);
							mPaipanView.drawEnergy(mpLiuRiMingPan);
							break;
						//流时能量
						case 5:
							mpLiuShiMingPan.setGanzhi(total);
							mpLiuShiMingPan.setEnergyStr(energyStr);
							mPaipanView.drawEnergy(mpLiuShiMingPan);
							break;
						//流分能量
						case 6:
							mpLiuFenMingPan.setGanzhi(total);
							mpLiuFenMingPan.setEnergyStr(energyStr);
							mPaipanView.drawEnergy(mpLiuFenMingPan);
							break;
					}
				}
				break;
		}
		super.setMessage(msg);
	}

	/**
	 * Last reading list given to the adapter. It is replaced as a whole only when a reply has at
	 * least one item, so an empty reply keeps the old list on screen.
	 */
	private List<MingPanListObject> objects = new ArrayList<MingPanListObject>();
	/**
	 * Fills the reading list, then sets the member banner by launch type. The banner is hidden
	 * when a contact is being viewed or the user is a diamond VIP and shown otherwise, except for
	 * DaYun steps outside 2 to 7 and the LiuRi, LiuShi and LiuFen types, where list and banner are
	 * both hidden.
	 */
	private void setPanList(String result) {
		HttpNewResult httpResult = new HttpNewResult(result);
		if (httpResult.isOK) {
			JSONArray array = httpResult.JsonBody.optJSONArray("mingPanList");
			if (array != null && array.length() > 0) {
				int len = array.length();
				objects = new ArrayList<MingPanListObject>();
				for (int i = 0; i < len; i++) {
					objects.add(new MingPanListObject(array.optJSONObject(i)));
				}
				adapter.setObjects(objects);
				adapter.notifyDataSetChanged();
			}
			switch (mingPanType){
				case 1:
					// Only DaYun steps 2 to 7 have readings: step 1 or steps 8 to 12 hide both
					// list and banner.
					if (dayunStep > 1 && dayunStep < 8) {
                        if (mingren) {
                            rvPan.setVisibility(View.GONE);
                        }else {
                            rvPan.setVisibility(View.VISIBLE);
                        }
						if (this.contactId!=null && this.contactId.length()>0) {
							goneView(R.id.rl_home_bottom_no_vip);
						}else if (UserInfo.getInstance().isDiamondVIP()){
							goneView(R.id.rl_home_bottom_no_vip);
						}else {
							showView(R.id.rl_home_bottom_no_vip);
						}
					}else {
						rvPan.setVisibility(View.GONE);
						goneView(R.id.rl_home_bottom_no_vip);
					}
					break;
				case 2:
					if (this.contactId!=null && this.contactId.length()>0) {
						goneView(R.id.rl_home_bottom_no_vip);
					}else if (UserInfo.getInstance().isDiamondVIP()){
						goneView(R.id.rl_home_bottom_no_vip);
					}else {
						showView(R.id.rl_home_bottom_no_vip);
					}
					break;
				case 3:
					if (this.contactId!=null && this.contactId.length()>0) {
						goneView(R.id.rl_home_bottom_no_vip);
					}else if (UserInfo.getInstance().isDiamondVIP()){
						goneView(R.id.rl_home_bottom_no_vip);
					}else {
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
				case 0:
					if (this.contactId!=null && this.contactId.length()>0) {
						goneView(R.id.rl_home_bottom_no_vip);
					}else if (UserInfo.getInstance().isDiamondVIP()){
						goneView(R.id.rl_home_bottom_no_vip);
					}else {
						showView(R.id.rl_home_bottom_no_vip);
					}
					break;
			}
		}
	}

	/**
	 * Section names in the chart's order, used to turn a tapped section name into a list position.
	 * LiuYue lists only the first four.
	 */
	private String[] xianTianStr = {"命宫", "事业", "财帛", "迁移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友"};
	private String[] liuNianStr = {"命宫", "事业", "财帛", "夫妻"};

	/**
	 * Sizes the chart view to fill the screen below the status bar and the title bar, sets the
	 * listener, and sets the oldPeople year range, then wires the listeners and the WebView.
	 */
	private void initView() {
		final DisplayMetrics dm = getResources().getDisplayMetrics();
		final float density = dm.density;
		final int width = dm.widthPixels;
		final int height = dm.heightPixels;
		mPaipanView = (SanHeMingPanView) findViewById(R.id.san_pan_view);
		// When the text setting is 1 the names switch to their traditional-character spellings, so
		// matching against chart labels uses the same characters the view shows.
		if (AppData.getPPS_Text().equals("1")){
			xianTianStr = new String[]{"命宮", "事業", "財帛", "遷移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友"};
			liuNianStr = new String[]{"命宮", "事業", "財帛", "夫妻"};
		}
		LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mPaipanView.getLayoutParams();
		Log.i("height--->", height + "width-->" + width);
		RelativeLayout titles = (RelativeLayout) findViewById(R.id.title);
		// Measured with unspecified specs because the layout pass has not happened yet in
		// onCreate. Example: a 2000-pixel screen with a 60-pixel status bar and a 120-pixel title
		// gives the chart 1820 pixels.
		titles.measure(0, 0);
		int titleWidth = titles.getMeasuredWidth();
		int titleHeight = titles.getMeasuredHeight();
		layoutParams.height = height - getStatusBarHeight(this) - titleHeight;
		mPaipanView.setLayoutParams(layoutParams);
		mPaipanView.setPaipanViewListener(this);

        rlShare = (RelativeLayout) findViewById(R.id.san_he_share);

		// For oldPeople the range starts at the stored lunar year (its first four characters) and
		// spans 120 years, e.g. 1900 gives 1900 to 2019. initUserBaZi later overwrites _MinYear
		// with the birth year.
		if (oldPeople) {
			String tempDate = AppData.getFamouseLunar();
			String yearStr = tempDate.substring(0, 4);
			_MinYear = Integer.parseInt(yearStr);
			_MaxYear = _MinYear + 120 - 1;
		}

		// initView also calls initListener, so onCreate sets these listeners a second time; each
		// call replaces the listeners set before.
		initListener();
        initWebViews();
	}

	/**
	 * Wires the member banner, the share button and the reading list. A reading tap opens its
	 * analysis; a report tap opens a screen chosen by the item's type and module.
	 */
	private void initListener() {
		findViewById(R.id.rl_home_bottom_no_vip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeTools.toDiffActivity(getActivity(), "HYZX", "");
			}
		});
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
		adapter.setClickListener(new MingPanAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				isShowJiXi(position);
			}

			@Override
			public void onReportItemClick(View view, int position) {
				MingPanListObject mPanListObject = adapter.getObjects().get(position);
				// Report routing: type 1 opens the king report with the dipan birthday, type 19
				// the batch-year page, module BZBD the must-know page. Types 5, 7 and 12 have
				// their own handling and anything else goes through HomeTools by module.
				if (mPanListObject.getType().equals("1")) {
					Intent intent = new Intent(SanHePanActivity.this, KingReportActivity.class);
					intent.putExtra("diPanBirthday", diPanBirthday);
					startActivity(intent);
				}else if(mPanListObject.getType().equals("19")){
					Intent intent = new Intent(SanHePanActivity.this, BatchYearActivity.class);
					intent.putExtra("year", String.valueOf(year));
					intent.putExtra("isViewed", mPanListObject.isViewd());
					startActivity(intent);
				} else {
					boolean isViewed = mPanListObject.isViewd();
					if (mPanListObject.getModule().equals("BZBD")) {
						//跳到八字必知
						Intent intent = new Intent(SanHePanActivity.this, MustKnowActivity.class);
						startActivity(intent);
					} else if ("5".equals(mPanListObject.getType())){
						if(year == 2018){
							mPanListObject.setModule("LNBG2018");
						}else if(year == 2019){
							mPanListObject.setModule("LNBG2019");
						}else if(year == 2020){
							mPanListObject.setModule("LNBG2020");
						}else if(year == 2021){
							mPanListObject.setModule("LNBG2021");
						}else if(year == 2022){
							mPanListObject.setModule("LNBG2022");
						}else if(year == 2023){
							mPanListObject.setModule("LNBG2023");
						}else if(year == 2024){
							mPanListObject.setModule("LNBG2024");
						}else if(year == 2025){
							mPanListObject.setModule("LNBG2025");
						}else if(year == 2026){
							mPanListObject.setModule("LNBG2026");
						}else if(year == 2027){
							mPanListObject.setModule("LNBG2027");
						}else if(year == 2028){
							mPanListObject.setModule("LNBG2028");
						}else if(year == 2029){
							mPanListObject.setModule("LNBG2029");
						}else if(year == 2030){
							mPanListObject.setModule("LNBG2030");
						}
						HomeTools.toDiffActivityByViewed(SanHePanActivity.this, mPanListObject.getModule(), isViewed);
					} else if ("7".equals(mPanListObject.getType())){
						// Passes the current year and the LiuYue model's month name, so this
						// assumes the LiuYue chart has been built.
						ReportTools.toReport(getActivity(), "LYBG", 7, isViewed, true, "", -1, year, mpLiuYueMingPan.getPaiPanMonthName());
					} else if ("12".equals(mPanListObject.getType()))
					{
						//流年大运
						if (isViewed){
							// DaYun steps 3 to 7 have their own report pages. For other steps a
							// viewed item opens the fortune screen for that step, and an unviewed
							// one does nothing.
							if ((dayunStep == 3) || (dayunStep == 4) || (dayunStep == 5) || (dayunStep == 6) || (dayunStep == 7)){
								ReportTools.toDaYunViewedReport(getActivity(), dayunStep);
							}else {
								Intent intent = new Intent(SanHePanActivity.this, YunShiActivity.class);
								intent.putExtra("YunShi", YunShiActivity.YUNSHI_TYPE_DaYun_Index);
								intent.putExtra("YUNSHI_TYPE_DaYun_Year",dayunStep);
								startActivity(intent);
							}
						}else {
							if ((dayunStep == 3) || (dayunStep == 4) || (dayunStep == 5) || (dayunStep == 6) || (dayunStep == 7)){
								ReportTools.toDaYunReportIntrduce(getActivity(), dayunStep);
							}
						}
					} else {
						//看看是否有地盘出生日期
						if (!TextUtils.isEmpty(diPanBirthday)) {
							HomeTools.toDiffActivityByViewed(SanHePanActivity.this, mPanListObject.getModule(), isViewed, diPanBirthday);
						}else {
							HomeTools.toDiffActivityByViewed(SanHePanActivity.this, mPanListObject.getModule(), isViewed);
						}
					}
				}
			}
		});
	}

    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;
	/**
	 * Sharing saves an image, so on Android 6.0 and later the storage permission must be granted
	 * first. If it is missing, the request goes out and onRequestPermissionsResult opens the share
	 * dialog on success.
	 */
	private void checkPermission() {
		//检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
			// Runtime permissions exist only from API 23; earlier versions grant at install, so
			// the dialog opens at once.
			if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					UITools.showToast("自Android 6.0开始需要打开存储权限");
				}
				//申请权限
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
			} else { 
				shopShare();
            }
		}else {
			shopShare();
		}
	}

    /**
     * 截取视图的图像并打印
     */
    private void doPhotoPrint(View view) {
        // Prints the view's current drawing cache as a bitmap scaled to fit the page, using the
        // support PrintHelper.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        PrintHelper photoPrinter = new PrintHelper(getActivity());
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        photoPrinter.printBitmap("droids.jpg - test print", bitmap);
    }

	private MKSharePictureDialog sharePictureDialog;
    private void shopShare() {
		// Created on first use and reused afterwards; it keeps a reference to the chart view, so
		// it captures whatever the view shows when it opens.
		if (sharePictureDialog == null) sharePictureDialog = new MKSharePictureDialog(this, mPaipanView);
		sharePictureDialog.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The share dialog opens only when every requested permission came back granted; any
		// denial shows the settings hint, and an empty result array does nothing.
		if (requestCode ==  Permissions_WRITE_EXTERNAL_STORAGE){
			try {
				if (grantResults.length>0){
					List<String> unapplyPermissions = new ArrayList<String>();
					for (int i = 0; i < grantResults.length ; i++) {
						int grantResult = grantResults[i];
						String permission = permissions[i];
						if (grantResult != PackageManager.PERMISSION_GRANTED){
							unapplyPermissions.add(permission);
						}
					}
					if (unapplyPermissions.isEmpty()){
						shopShare();
					}else {
						UITools.showToast("未授权存储权限，分享功能无法使用！请在设置中授权！");
					}
				}
			}catch (Exception exception){
				exception.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the reading-tap gate in case a previous tap left for another screen.
		isShowJixiClick = true;

		// A user who became diamond VIP elsewhere gets the banner hidden and the reading list
		// refreshed on return.
		if (UserInfo.getInstance().isDiamondVIP()){
			goneView(R.id.rl_home_bottom_no_vip);
			getMingPanList(mingPanType);
		}
	}

	@Subscribe
	public void onBaoGaoEvent(BaoGaoEvent event) {
		getMingPanList(mingPanType);
	}

	@Subscribe
	public void onBecomeVIPEvent(BecomeVIPEvent event) {
		getMingPanList(mingPanType);
	}

	private boolean isShowJixiClick = true;
	boolean isFaomuse = false;
	//看对应解析的数据
	private void isShowJiXi(int myPosition) {
		// Gate against double taps; it is reopened before each exit that leaves the activity or
		// opens a dialog.
		if (!isShowJixiClick) return;
		isShowJixiClick = false;
		if (adapter == null || adapter.getObjects() == null || adapter.getObjects().size() <= 0)
			return;
		// Unviewed items go to the pay dialog when viewing a contact, or to the member center for
		// the user's own chart.
		if (!adapter.getObjects().get(myPosition).isViewd()) {
			if (contactId != null && contactId.length() > 0) {
				isShowJixiClick = true;
				showPayDialog(myPosition);
			} else {
				isShowJixiClick = true;
				HomeTools.toDiffActivity(getActivity(), "HYZX", "");
			}
			return;
		}
		// The first two characters of the title name the section; with the traditional setting,
		// the simplified name is swapped for the entry at the same index, so it matches the label
		// the chart draws.
		String gongweiName = adapter.getObjects().get(myPosition).getTitle().substring(0, 2);
		String[] allTitles = new String[]{"命宫", "事业", "财帛", "迁移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友"};
		if (AppData.getPPS_Text().equals("1")){
			for (int i = 0; i < allTitles.length; i++) {
				if (gongweiName.equals(allTitles[i])) {
					gongweiName = xianTianStr[i];
					break;
				}
			}
		}
		// Sets the section the chart highlights before capture, so getShowBitmap cuts the tiles
		// for that section.
		mPaipanView.lineGongWeiName = gongweiName;
		// The combined image is handed over through ShareBitmapUtils under gongweiImage, not
		// through the intent.
		ShareBitmapUtils.putBitmap(getActivity(), "gongweiImage", getShowBitmap());
		Intent intent = new Intent(this, MingPanAnalyActivity.class);
		intent.putExtra("gongWeiName", adapter.getObjects().get(myPosition).getTitle());
		intent.putExtra("mingPanType", mingPanType);
		//如果有地盘生日，就把地盘生日传过去
		if (!TextUtils.isEmpty(diPanBirthday)) {
			intent.putExtra("diPanBirthday", diPanBirthday);
		}
		if (this.contactId!=null && this.contactId.length()>0)
			intent.putExtra("otherUserId", this.contactId);
		// DaYun passes the step, LiuNian the year, and LiuYue the year plus the date the view's
		// current model reports.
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
	}

	/**
	 * Builds a composite image for the highlighted section from four of the twelve border tiles of
	 * a 4x4 grid, each a quarter of the width and height. It takes the first linePoint entry equal
	 * to one of allDiZhis; with j its index, the tiles are j, j+4 and j+8 going clockwise (marked
	 * 会) and j+6 (marked 照). It returns null when no entry matches.
	 */
	private Bitmap getShowBitmap() {
		mPaipanView.destroyDrawingCache();
		mPaipanView.setDrawingCacheEnabled(false);
		mPaipanView.buildDrawingCache();
		Bitmap viewBitmap = mPaipanView.getDrawingCache();
		String lineGongwei = mPaipanView.lineGongWeiName;
		String[] shensha = mPaipanView.mMingPanData.getLinePoint(lineGongwei);
		boolean isOK = false;
		Bitmap allBitmap = null;
		// Stops at the first matching entry in both loops, so later entries in linePoint are
		// ignored.
		for (int i = 0; i < shensha.length; i++) {
			for (int j = 0; j < mPaipanView.allDiZhis.length; j++) {
				if (shensha[i].equals(mPaipanView.allDiZhis[j])) {
					isOK = true;
					// The tiles run clockwise from bottom row, third column (index 0) through the
					// bottom-left corner, up the left column, along the top and down the right. On
					// a 1080x1440 cache each tile is 270x360, and index 0 starts at x=540, y=1080.
					Bitmap bitmap5 = Bitmap.createBitmap(viewBitmap, viewBitmap.getWidth() / 2, viewBitmap.getHeight() * 3 / 4, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmap4 = Bitmap.createBitmap(viewBitmap, viewBitmap.getWidth() / 4, viewBitmap.getHeight() * 3 / 4, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmap3 = Bitmap.createBitmap(viewBitmap, 0, viewBitmap.getHeight() * 3 / 4, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmap2 = Bitmap.createBitmap(viewBitmap, 0, viewBitmap.getHeight() / 2, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmap1 = Bitmap.createBitmap(viewBitmap, 0, viewBitmap.getHeight() / 4, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmap = Bitmap.createBitmap(viewBitmap, 0, 0, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmapL = Bitmap.createBitmap(viewBitmap, viewBitmap.getWidth() / 4, 0, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmapT = Bitmap.createBitmap(viewBitmap, viewBitmap.getWidth() / 2, 0, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmapTR = Bitmap.createBitmap(viewBitmap, viewBitmap.getWidth() * 3 / 4, 0, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmapR = Bitmap.createBitmap(viewBitmap, viewBitmap.getWidth() * 3 / 4, viewBitmap.getHeight() / 4, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmapDR = Bitmap.createBitmap(viewBitmap, viewBitmap.getWidth() * 3 / 4, viewBitmap.getHeight() / 2, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					Bitmap bitmapD = Bitmap.createBitmap(viewBitmap, viewBitmap.getWidth() * 3 / 4, viewBitmap.getHeight() * 3 / 4, viewBitmap.getWidth() / 4, viewBitmap.getHeight() / 4);
					switch (j) {
						// Example for index 0: its own tile, tiles 4 and 8 (left column second
						// row, top-right corner) marked 会, and tile 6 (top row second column)
						// marked 照. Every case follows the same offsets modulo 12.
						case 0:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmap5, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap1, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapTR, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapL, "照", mPaipanView.minTextSize));
							break;
						case 1:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmap4, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapR, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapT, "照", mPaipanView.minTextSize));
							break;
						case 2:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmap3, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapL, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapDR, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapTR, "照", mPaipanView.minTextSize));
							break;
						case 3:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmap2, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapT, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapD, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapR, "照", mPaipanView.minTextSize));
							break;
						case 4:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmap1, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapTR, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap5, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapDR, "照", mPaipanView.minTextSize));
							break;
						case 5:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmap, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapR, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap4, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapD, "照", mPaipanView.minTextSize));
							break;
						case 6:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmapL, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapDR, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap3, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap5, "照", mPaipanView.minTextSize));
							break;
						case 7:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmapT, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapD, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap2, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap4, "照", mPaipanView.minTextSize));
							break;
						case 8:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmapTR, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap5, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap1, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap3, "照", mPaipanView.minTextSize));
							break;
						case 9:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmapR, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap4, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap2, "照", mPaipanView.minTextSize));
							break;
						case 10:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmapDR, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap3, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapL, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap1, "照", mPaipanView.minTextSize));
							break;
						case 11:
							allBitmap = Tools.addBitmaps(0, ShareBitmapUtils.createWatermark(bitmapD, " ", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap2, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmapT, "会", mPaipanView.minTextSize),
									ShareBitmapUtils.createWatermark(bitmap, "照", mPaipanView.minTextSize));
							break;
					}
				}
				if (isOK) break;
			}
			if (isOK) return allBitmap;
		}
		return allBitmap;
	}

	/**
	 * Builds the unlock dialog with the item's description and the price text, e.g. 800天币. The
	 * purchase goes ahead only if the tianbi balance covers the price; otherwise the recharge
	 * prompt opens.
	 */
	private void showPayDialog(final int myPosition){
		MingPanListObject panListObject = adapter.getObjects().get(myPosition);

		ReportCenterDialogView dialogView = null;

		if (this.contactId!=null && this.contactId.length()>0) {
			dialogView = ReportCenterDialogView.createMingPanJiXi(this,panListObject.getDescription(), tianbiNumber + "天币",true);
		}else {
			dialogView = ReportCenterDialogView.createMingPanJiXi(this,panListObject.getDescription(), tianbiNumber + "天币",false);
		}

		dialogView._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
			@Override
			public void clickTianBi() {
				if (UserInfo.getInstance().getTianGongGongBi() >= tianbiNumber) {
					getAnswer(myPosition);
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
	 * Marks the item viewed on the client only, then opens the analysis the same way isShowJiXi
	 * does. The traditional-character swap uses indexOf, so a title whose first two characters are
	 * not in the list keeps its name.
	 */
	private void getAnswer(int position) {
		adapter.getObjects().get(position).setViewd(true);
		adapter.notifyDataSetChanged();
		String gongweiName = adapter.getObjects().get(position).getTitle().substring(0, 2);
		int titleIndex = Arrays.asList("命宫", "事业", "财帛", "迁移", "夫妻", "福德", "疾厄", "田宅", "子女", "父母", "兄弟", "交友").indexOf(gongweiName);
		if (AppData.getPPS_Text().equals("1") && titleIndex >= 0) gongweiName = xianTianStr[titleIndex];
		mPaipanView.lineGongWeiName = gongweiName;
		ShareBitmapUtils.putBitmap(getActivity(), "gongweiImage", getShowBitmap());
		Intent intent = new Intent(this, MingPanAnalyActivity.class);
		intent.putExtra("gongWeiName", adapter.getObjects().get(position).getTitle());
		intent.putExtra("mingPanType", mingPanType);

		if (this.contactId!=null && this.contactId.length()>0)
			intent.putExtra("otherUserId", this.contactId);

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
	 * Confirm dialog whose sure button opens the recharge screen; cancel just closes it.
	 */
	private void toVip() {
		DialogView dialogView = DialogView.createSureAndCancelDialog(this, getResources().getString(R.string.tips), getResources().getString(R.string.tianbi_un_enough_buy), getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
		dialogView.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				Intent intent = new Intent(SanHePanActivity.this, ChargeActivity.class);
				startActivity(intent);
			}
		});
		dialogView.show();
	}

	/**
	 * Builds the 120 LiuNian picker entries from _MinYear. Ordinary users get years, e.g. 1990 to
	 * 2109; oldPeople get ages 1岁 to 120岁, which the listeners turn back into _MinYear plus the
	 * age. It also loads the DaYun labels.
	 */
	private void initData() {
		int min = _MinYear;
		_MaxYear = min + 120 - 1;
		allYears = new String[120];
		for (int i = 0; i < allYears.length; i++) {
			if (oldPeople) {
				allYears[i] = (i + 1) + "岁";
			} else {
				allYears[i] = (min + i) + "";
			}
		}
		allDaYuns = getActivity().getResources().getStringArray(R.array.dayuanss);
	}

	/**
	 * Starts the DaYun transit-star phase. XianTian has no such stars and is drawn at once; other
	 * kinds call the page with the token and flag 1, and LiuFen uses the LiuShi function name. The
	 * reply comes back as BACK_CODE_GET_LIUNIAN_MINGPAN_YUNYAO.
	 */
	@SuppressWarnings("unchecked")
	private void getXingYao_YunYao(int gongWeiIndex) {
		//返回流年大运星曜数据 结束集体请求星曜数据
		String funName = "";
		switch (panType) {
			case MingPan_XianTian:
				showMingPanView();
				return;
			case MingPan_DaYun:
				funName = "getDaYunMingPanSectionXingYao";
				break;
			case MingPan_LiuNian:
				funName = "getLiuNianMingPanSectionXingYao";
				break;
			case MingPan_LiuYue:
				funName = "getLiuYueMingPanSectionXingYao";
				break;
			case MingPan_LiuRi:
				funName = "getLiuRiMingPanSectionXingYao";
				break;
			case MingPan_LiuShi:
				funName = "getLiuShiMingPanSectionXingYao";
				break;
			case MingPan_LiuFen:
				funName = "getLiuShiMingPanSectionXingYao";
				break;
		}
		funName += "(\"" + mUserToken + "," + 1 + "\")";
		runSanHeJsFunction(BACK_CODE_GET_LIUNIAN_MINGPAN_YUNYAO, funName, jsInterface);
	}

	/**
	 * Starts the LiuNian transit-star phase with flag 0. XianTian and DaYun have none and are
	 * drawn at once; the LiuYao reply is the last step before drawing.
	 */
	@SuppressWarnings("unchecked")
	private void getXingYao_LiuYao(int gongWeiIndex) {
		String funName = "";
		switch (panType) {
			case MingPan_XianTian:
				showMingPanView();
				return;
			case MingPan_DaYun:
				showMingPanView();
				return;
			case MingPan_LiuNian:
				funName = "getLiuNianMingPanSectionXingYao";
				break;
			case MingPan_LiuYue:
				funName = "getLiuYueMingPanSectionXingYao";
				break;
			case MingPan_LiuRi:
				funName = "getLiuRiMingPanSectionXingYao";
				break;
			case MingPan_LiuShi:
				funName = "getLiuShiMingPanSectionXingYao";
				break;
			case MingPan_LiuFen:
				funName = "getLiuShiMingPanSectionXingYao";
				break;
		}
		funName += "(\"" + mUserToken + "," + 0 + "\")";
		runSanHeJsFunction(BACK_CODE_GET_LIUNIAN_MINGPAN_LIUYAO, funName, jsInterface);

	}

	/**
	 * Requests the stars of one section for the current kind, e.g.
	 * getLiuNianMingPanSectionStars("T,3") for index 3. Replies are counted in callbackJS until 12
	 * have arrived.
	 */
	@SuppressWarnings("unchecked")
	private void getXingXing(int gongWeiIndex) {
		//循环请求星曜数据
		String funName = "";
		switch (panType) {
			case MingPan_XianTian:
				funName = "getXianTianMingPanSectionStars";
				break;
			case MingPan_DaYun:
				funName = "getDaYunMingPanSectionStars";
				break;
			case MingPan_LiuNian:
				funName = "getLiuNianMingPanSectionStars";
				break;
			case MingPan_LiuYue:
				funName = "getLiuYueMingPanSectionStars";
				break;
			case MingPan_LiuRi:
				funName = "getLiuRiMingPanSectionStars";
				break;
			case MingPan_LiuShi:
				funName = "getLiuShiMingPanSectionStars";
				break;
			case MingPan_LiuFen:
				funName = "getLiuShiMingPanSectionStars";
				break;
		}
		funName += "(\"" + mUserToken + "," + gongWeiIndex + "\")";
		Log.i("LiuShiSectionStars-->", funName);
		runSanHeJsFunction(BACK_CODE_GET_LIUNIAN_MINGPAN_XINGXING, funName, jsInterface);
	}

	/**
	 * Reads the current DaYun index from the period reply, defaulting to 1 (always 1 for
	 * oldPeople), and starts building that DaYun chart.
	 */
	private void initDaYunYear(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			dayunStep = jsonObject.optInt("currentDaYun", 1);
			if (oldPeople) {
				dayunStep = 1;
			}
			getDayYunBegin(dayunStep);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Second link of the chain: fetches gender, bazi, birthdays and zodiac for the token just
	 * saved.
	 */
	private void getJSUserInfo() {
		runSanHeJsFunction(BACK_CODE_GET_USER_INFO, "getUserInfo(\"" + mUserToken + "\")", jsInterface);
	}

	/**
	 * Asks the page which DaYun covers the current lunar year; the reply picks the starting step.
	 */
	private void getDaYunagePeriod() {
		runSanHeJsFunction(BACK_CODE_GetDaYunPeriod, "getDaYunagePeriod(\"" + mUserToken + "," + Tools.getLunchaYear() + "\")", jsInterface);
	}

	/**
	 * Requests one section of the current chart. Arguments are joined with commas inside one
	 * quoted string, with the section index last. Example: LiuNian, year 2024, index 5 gives
	 * getLiuNianMingPanSection("T,2024,5"). Each reply leads callbackJS to request the next index
	 * until 12 are in.
	 */
	private void getGongWei(int gongWeiIndex) {

		//循环请求宫位数据
		String funName = "";
		switch (panType) {
			case MingPan_XianTian:
				funName = "getXianTianMingPanSection";
				break;
			case MingPan_DaYun:
				funName = "getDaYunMingPanSection";
				break;
			case MingPan_LiuNian:
				funName = "getLiuNianMingPanSection";
				break;
			case MingPan_LiuYue:
				funName = "getLiuYueMingPanSection";
				break;
			case MingPan_LiuRi:
				funName = "getLiuRiMingPanSection";
				break;
			case MingPan_LiuShi:
				funName = "getLiuShiMingPanSection";
				break;
			case MingPan_LiuFen:
				funName = "getLiuFenMingPanSection";
				break;
		}
		// Each kind adds its position before the index: DaYun the step, LiuNian the year, LiuYue
		// the year and month name, LiuRi also the day name, LiuShi also the hour name, LiuFen also
		// the minute. The month and day names are read from the model the begin method just
		// created.
		switch (panType) {
			case MingPan_XianTian:
				funName += "(\"" + mUserToken + "," + gongWeiIndex + "\")";
				break;
			case MingPan_DaYun:
				funName += "(\"" + mUserToken + "," + dayunStep + "," + gongWeiIndex + "\")";
				break;
			case MingPan_LiuNian:
				funName += "(\"" + mUserToken + "," + year + "," + gongWeiIndex + "\")";
				break;
			case MingPan_LiuYue:
				funName += "(\"" + mUserToken + "," + year + "," + mpLiuYueMingPan.getPaiPanMonthName() + "," + gongWeiIndex + "\")";
				break;
			case MingPan_LiuRi:
				funName += "(\"" + mUserToken + "," + year + "," + mpLiuRiMingPan.getPaiPanMonthName() + "," + mpLiuRiMingPan.getLunarCalendar().getDayName() + "," + gongWeiIndex + "\")";
				break;
			case MingPan_LiuShi:
				funName += "(\"" + mUserToken + "," + year + "," + mpLiuShiMingPan.getPaiPanMonthName() + "," + mpLiuShiMingPan.getLunarCalendar().getDayName() + ","
						+ LunarCalendar.getTime(hour) + "," + gongWeiIndex + "\")";
				break;
			case MingPan_LiuFen:
				funName += "(\"" + mUserToken + "," + year + "," + mpLiuFenMingPan.getPaiPanMonthName() + "," + mpLiuFenMingPan.getLunarCalendar().getDayName() + ","
						+ LunarCalendar.getTime(hour) + "," + minute + "," + gongWeiIndex + "\")";
				break;
		}
		Log.i("MingPanSection-->", funName);
		runSanHeJsFunction(BACK_CODE_GET_USER_MINGPAN_SECTION, funName, jsInterface);
	}

	private String bazi;
	/**
	 * Parses the user-info reply into the header strings and sets _MinYear to the solar birth year
	 * before initData builds the year list. A missing required key throws and skips everything
	 * after it, including initData.
	 */
	private void initUserBaZi(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String panName = jsonObject.getString("gender");

			mSexDescriptorAndMingJu = jsonObject.getString("genderDescriptor") + panName;

			// A bazi passed in the intent overrides the page's value.
			if (bazi != null && bazi.length() > 0) {
				mBaZi = bazi;
			} else {
				mBaZi = jsonObject.getString("bazi");
			}
			String yangli = jsonObject.getString("birthday");
			if (yangli!=null && yangli.length()>0){
				String[] yangliIndex = yangli.split("-");
				// The solar birthday is split on dashes into year, month, day and hour name; 时 is
				// appended unless the name holds 子. Example: 1990-5-12-辰 gives 阳历:1990年5月12日辰时.
				String sx = yangliIndex[3];
				if (!yangliIndex[3].contains("子")){
					sx = yangliIndex[3] + "时";
				}
				yearNew = Integer.valueOf(yangliIndex[0]);
				mBazi_Solar = "阳历:" + yangliIndex[0] + "年" + yangliIndex[1] + "月" + yangliIndex[2] + "日" +sx;
				// From here the LiuNian range starts at the birth year, replacing any value
				// initView set.
				_MinYear = Integer.parseInt(yangliIndex[0]);
			}
			String yinli = jsonObject.getString("lunarBirthday");
			String[] yinliIndex = yinli.split("-");
			String sx = yinliIndex[3];
			if (!yinliIndex[3].contains("子")){
				sx = yinliIndex[3] + "时";
			}

			// A leap month arrives as 闰 plus the number, so 闰 is stripped before the month number
			// is turned into its Chinese name, and 年闰 marks it in the text.
			if (yinliIndex[1].contains("闰")){
				mBazi_Lunar ="阴历:" +  yinliIndex[0] + "年闰" + LunarCalendar.getChinaMonthString(Integer.valueOf(yinliIndex[1].replace("闰",""))) + LunarCalendar.getChinaDayString(Integer.valueOf(yinliIndex[2])) + sx;
			}else {
				mBazi_Lunar ="阴历:" + yinliIndex[0] + "年" +LunarCalendar.getChinaMonthString(Integer.valueOf(yinliIndex[1])) + LunarCalendar.getChinaDayString(Integer.valueOf(yinliIndex[2])) + sx;
			}
			mBaZi_Animale = jsonObject.getString("zodiac");

			initData();
			String mingJu = jsonObject.optString("mingJu", null);
			if (mingJu != null) {
				// Keeps only the first three characters of mingJu, followed by the zodiac.
				mMingJu = "命局:" + mingJu.substring(0, 3) + " " + mBaZi_Animale;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private String mSexDescriptorAndMingJu = null;
	private String mMingJu = null;
	private String mBazi_Solar = null;
	private String mBazi_Lunar = null;
	private String mBaZi = null;
	private String mBaZi_Animale = null;
	private String mMingZhu_ShengZhu = null;

	/**
	 * Called on every section reply; the text changes only when both keys are present, so replies
	 * without them keep the earlier value.
	 */
	private void initMingJu(String result) {
		String mingZhu = null;
		String shenZhu = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			mingZhu = jsonObject.optString("mingZhu", null);
			shenZhu = jsonObject.optString("shenZhu", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (mingZhu != null && shenZhu != null) {
			mMingZhu_ShengZhu = "命主:" + mingZhu + " 身主:" + shenZhu;
		}
	}

	/**
	 * Continues the JS chain from each reply. Save-info gives the token and leads to user info;
	 * user info starts the chart kind; twelve section replies lead to twelve star replies, then
	 * YunYao, then LiuYao, then drawing. The DaYun period and section four-transformation replies
	 * are handled on their own.
	 */
	private void callbackJS(int callbackCode, String result) {
		switch (callbackCode) {
			//用户八字信息
			case BACK_CODE_GET_USER_INFO:
				initUserBaZi(result);
				// Opens the chart kind in panType at the stored position; XianTian uses the hour
				// index taken from the birth info.
				switch (panType) {
					case MingPan_XianTian:
						getXianTianBegin(birthdayHour);
						break;
					case MingPan_DaYun:
						getDaYunagePeriod();
						break;
					case MingPan_LiuNian:
						// For oldPeople the first LiuNian chart is the year after the birth year,
						// matching age 1 in the picker.
						if (oldPeople) {
                            year = _MinYear + 1;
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

			//宫位信息
			case BACK_CODE_GET_USER_MINGPAN_SECTION:
                // evaluateJavascript returns the JS value JSON-encoded, so a string result arrives
                // in quotes with escaped characters. Removing the outer pair and every backslash
                // leaves the raw JSON text.
                if (result.substring(0, 1).equals("\"")) {
                    result = result.substring(1, result.length() - 1);
                    result = result.replace("\\", "");
                }
				// count now holds the 1-based number of this section, which initGongWei uses as
				// its position.
				count++;
				try {
					initGongWei(result, count);
				} catch (Exception e) {
					e.printStackTrace();
					// On a parse failure the count goes back, so the same index is requested
					// again.
					count--;
				}

				initMingJu(result);
				// After the twelfth section (index 11) the readings list is requested and the star
				// phase starts at index 0. Otherwise count is the next 0-based index, e.g. after
				// the third reply getGongWei(3).
				if (count == 12) {
					getMingPanList(mingPanType);
					count = 0;
					getXingXing(count);
				} else {
					getGongWei(count);
				}
				break;
			//星星信息
			case BACK_CODE_GET_LIUNIAN_MINGPAN_XINGXING:
				count++;
				initXingXing(result, count);
				// The star phase uses the same counter: twelve replies, then the YunYao call.
				if (count == 12) {
					count = 0;
					getXingYao_YunYao(count);
				} else {
					getXingXing(count);
				}
				break;

			//流年大运星曜
			case BACK_CODE_GET_LIUNIAN_MINGPAN_YUNYAO:
				initXingYao(result, XingYaoData.XingYaoType.XingYao_YunYao);
				getXingYao_LiuYao(0);
				break;

			//流年星曜
			case BACK_CODE_GET_LIUNIAN_MINGPAN_LIUYAO:
				initXingYao(result, XingYaoData.XingYaoType.XingYao_LiuYao);
				showMingPanView();
				break;

			//保存信息到js
			case BACK_CODE_SAVE_USER_INFO:
				// The token comes back as a quoted JS string, so the outer quotes are removed.
				mUserToken = result.substring(1, result.length() - 1);
				Log.i("paipanjstoken__", mUserToken);
				getJSUserInfo();
				break;

			case BACK_CODE_GetDaYunPeriod:
				Log.i("GET_DaYunPeriod--->", result.substring(1, result.length() - 1).replace("\\", "").toString());
				initDaYunYear(result.substring(1, result.length() - 1).replace("\\", ""));
				break;

            case BACK_CODE_GetGongweiSiHua:
                Log.i("SiHuaDeatil-->", result);
                try {
                    // Draws the four-transformation detail for the section saved by selectItem; an
                    // empty array leaves the chart as it is.
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        siHuaStarData = new ArrayList<ShowSiHuaStarData>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            siHuaStarData.add(new ShowSiHuaStarData(jsonArray.optJSONObject(i)));
                        }
                        mPaipanView.draw(selectItemData, selectItemGongWeiName, siHuaStarData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
		}
	}

	/**
	 * webview和本身交互设置
	 */
    @SuppressLint("SetJavaScriptEnabled")
	private void initWebViews() {
		// Loads the chart page into the WebView and connects both reply routes: the SiHuaJSData JS
		// object and evaluateJavascript results. Nothing is queued until the page finishes
		// loading.
		SIhuaJSData sihuaJSData = SIhuaJSData.getInstance();

        sihuaWebView = (WebView) findViewById(R.id.san_he_list_wv);
        sihuaWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        sihuaWebView.getSettings().setJavaScriptEnabled(true);
		sihuaWebView.clearCache(true);
		sihuaWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages call back through this object under the name SiHuaJSData; its replies reach
        // jsBackListener.
        sihuaWebView.addJavascriptInterface(sihuaJSData,"SiHuaJSData");


        sihuaWebView.loadUrl("file:///android_asset/sanhePan/tiangonggong.html");
		SIhuaJSData.getInstance().setJSDataCallBackListener(jsBackListener);

        sihuaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on the handler so the queue is used only from the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Applies the saved chart settings first, with no callback; the queue runs
                        // it before the save-info call.
                        runSanHeJsFunction(BACK_CODE_Null, PaiPanSettingActivity.getPaiPanSettingConfig(), null);
                        if (isMinePaiPan) {
                            String userInfo = UserInfo.getInstance().getUserBasicInfoForJS();

                            // The birth hour index comes from the hour character just before the
                            // first 时 in the info string, or 子 when present. Example: a string
                            // holding 辰时 gives 辰, which getHourTime turns into birthdayHour.
                            if (userInfo.contains("子")) {
                                birHours = "子";
                            } else {
                                birHours = userInfo.substring(userInfo.indexOf("时") - 1, userInfo.indexOf("时"));
                            }
                            birthdayHour = LunarCalendar.getHourTime(birHours);
                            // The info string is itself a JS call, and saving it starts the chain
                            // that ends with the chart drawn.
                            saveInfoToJS(UserInfo.getInstance().getUserBasicInfoForJS());
                        } else {
                            if (_jsFun.contains("子")) {
                                birHours = "子";
                            } else {
                                birHours = _jsFun.substring(_jsFun.indexOf("时") - 1, _jsFun.indexOf("时"));
                            }
                            birthdayHour = LunarCalendar.getHourTime(birHours);
                            saveInfoToJS(_jsFun);
                        }
                    }
                });
            }
        });
	}

	private String birHours = "";
	private int birthdayHour = 0;
	private String _jsFun;

	/**
	 * Queues the given JS info call; its reply, with the token in quotes, leads to callbackJS.
	 */
	public void saveInfoToJS(String jsFun) {
		runSanHeJsFunction(BACK_CODE_SAVE_USER_INFO, jsFun, jsInterface);
	}

	/**
	 * Rebuilds the chart for another birth hour by editing the info string and saving it again,
	 * which runs the whole chain with a new token. Choosing a 子 hour saves the original string
	 * unchanged.
	 */
	private void changeXiantian(int hour) {
		String time = LunarCalendar.getTime(hour).replace("时", "");
		String jsFunNew = "";
		if (isMinePaiPan) {
			jsFunNew = UserInfo.getInstance().getUserBasicInfoForJS();
		} else {
			jsFunNew = _jsFun;
		}
		//如果选子时, reset
		if (time.contains("子")) {

			saveInfoToJS(jsFunNew);

		} else {
			// 早子 and 晚子 are checked before a plain 子, so both characters are replaced, not just
			// the second one.
			if (jsFunNew.contains("早子")) {
				saveInfoToJS(jsFunNew.replace("早子", time + "时"));
			} else if (jsFunNew.contains("晚子")) {
				saveInfoToJS(jsFunNew.replace("晚子", time + "时"));
			} else if (jsFunNew.contains("子")) {
				saveInfoToJS(jsFunNew.replace("子", time + "时"));
			} else {
				// Otherwise the single character before the first 时 is swapped for the new hour
				// name, e.g. 辰 becomes 巳.
				String needChange = jsFunNew.substring(jsFunNew.indexOf("时") - 1, jsFunNew.indexOf("时"));
				saveInfoToJS(jsFunNew.replace(needChange, time));
			}
		}
	}

	/**
	 * Stores the chart settings, then sends the current solar time, joined with commas, to the
	 * page's saveSession; no callback reads the reply.
	 */
	private void saveMySession() {
		PaiPanSettingActivity.setPaiPanSetting();
		Solar solar = new Solar();
		String timeShow = solar.toSpitString(",");
		String func = "saveSession('" + timeShow + "')";
		runSanHeJsFunction(BACK_CODE_None_Need, func, null);
	}

	/**
	 * Callback shared by every chart-building call; it hands each reply to callbackJS with its
	 * code.
	 */
	private JSInterface jsInterface = new JSInterface() {
		@Override
		public void callback(int callbackCode, String result) {
			callbackJS(callbackCode, result);
		}
	};

	/**
	 * FIFO of pending page calls. Only the head runs, and it stays in the list until its reply
	 * arrives.
	 */
	private ArrayList<JSFunData> allCallJsFunction = new ArrayList<JSFunData>();

	/**
	 * One pending page call: the code its reply will carry, the JS text, and an optional callback.
	 */
	private static class JSFunData{
		public int mCallBackCode = BACK_CODE_Null;
		public String mFun = null;
		public JSInterface mJS = null;

		public JSFunData(int callBackCode, String fun, JSInterface js){
			this.mCallBackCode = callBackCode;
			this.mFun = fun;
			this.mJS = js;
		}
	}

	/**
	 * Appends the call and starts it if nothing else is running; the boolean result is always
	 * true.
	 */
	private boolean runSanHeJsFunction(int callBackCode, String fun, JSInterface js){

		JSFunData data = new JSFunData(callBackCode, fun,js);
		allCallJsFunction.add(data);

		runJs();
		return true;
	}

	/**
	 * True while a call is waiting for its reply; removeCallBackNew clears it and starts the next
	 * call.
	 */
	private boolean isRunJS = false;
	private void runJs(){
		if (isRunJS){
			return;
		}
		isRunJS = true;
		if (allCallJsFunction.size() == 0){
			isRunJS = false;
			return;
		}
		// Runs the head but does not remove it; removal happens only when a reply with its code
		// arrives.
		JSFunData data = allCallJsFunction.get(0);
		handlerRunJS(data);
	}
	/**
	 * Posts the call to the main thread. It first gives the code to SIhuaJSData so a reply sent
	 * through the JS interface carries it.
	 */
	private void handlerRunJS(final JSFunData data){
		handler.post(new Runnable() {
			@Override
			public void run() {
				//将回调CODE设置到JS 中；
				SIhuaJSData.getInstance().setBackCode(data.mCallBackCode);
				TLog.e(TAG, "JS Run : Old : " + data.mFun);
				final String myUrl = "javascript:" + data.mFun;

				// evaluateJavascript from API 19 returns the value directly. Earlier versions use
				// loadUrl, and the reply can come only through the JS interface listener.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					sihuaWebView.evaluateJavascript(myUrl, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String s) {
							//此处为 js 返回的结果
							TLog.e(TAG, "JS BackCode : " + data.mCallBackCode + " , Str : " + s);
							// Both reply routes end in removeCallBackNew on the main thread, so
							// the queue is changed from one thread only.
							handler.post(new Runnable() {
								@Override
								public void run() {
									removeCallBackNew(data.mCallBackCode,s);
								}
							});
						}
					});
				} else {
					sihuaWebView.loadUrl(myUrl);
				}
			}
		});
	}

	/**
	 * Turns a call like name(args); into javascript:AndroidFacade.invoke("name",args). Example:
	 * getUserInfo("T") gives invoke("getUserInfo","T"), and foo() gives invoke("foo").
	 */
	private String getJsFun(String fun){
		if (fun.endsWith(";")){
			fun = fun.replace(";","");
		}
		String funAndVal = "";
		if (fun.endsWith("()") || fun.endsWith("();")){
			funAndVal = "\"" + fun.replace("()","").replace(";","") + "\"";
		}else {

			int i = fun.indexOf("(");
			int length = fun.length();

			// Takes the text between the first opening parenthesis and the last character as the
			// argument list, so the call must end in its closing parenthesis once the semicolon is
			// gone.
			funAndVal = "\"" + fun.substring(0, i) + "\"," + fun.substring(i + 1, length - 1);
		}
		return "javascript:AndroidFacade.invoke(" + funAndVal + ")";
	}

	/**
	 * Finds the first queued call with this code, gives it the reply, removes it and starts the
	 * next. A reply whose code matches no queued call changes nothing, and the running call stays
	 * marked busy.
	 */
	private void removeCallBackNew(int callBackCode, String backJs){
		int size = allCallJsFunction.size();

		for (int i = 0; i < size; i++) {
			JSFunData data = allCallJsFunction.get(i);

			if (data.mCallBackCode == callBackCode){
				if (data.mJS != null) data.mJS.callback(data.mCallBackCode,backJs);
				allCallJsFunction.remove(data);
				isRunJS = false;
				runJs();
				return;
			}
		}
	}

	/**
	 * Receives replies sent through the JS interface, which may come on a non-main thread, and
	 * posts them to the handler before touching the queue.
	 */
	private SIhuaJSData.SihuaJSDataCallBackListener jsBackListener = new SIhuaJSData.SihuaJSDataCallBackListener() {
		@Override
		public void callback(final int backCode, final String data) {
			TLog.e(TAG, "JS BackCode : " + backCode + " , Str : " + data);

			handler.post(new Runnable() {
				@Override
				public void run() {
					removeCallBackNew(backCode,data);
				}
			});
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate so EventBus holds no reference to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void toNext(MingPanType panType) {
		// isOnClick is cleared here and set again when showMingPanView draws the result, so steps
		// cannot overlap a chain in progress. Limit cases set it back right away with a toast.
		if (!isOnClick) return;
		isOnClick = false;
		switch (panType) {
			case MingPan_XianTian:
				// Birth hour index runs 0 to 11, so moving forward stops at 11.
				if (birthdayHour < 11) {
					birthdayHour++;
					changeXiantian(birthdayHour);
				}else {
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
			case MingPan_DaYun:
				// DaYun steps run from 1 to 12.
				if (dayunStep < 12) {
					dayunStep++;
					getDayYunBegin(dayunStep);
				} else {
					UITools.showToast(toastString);
					isOnClick = true;
				}
				break;
			case MingPan_LiuNian:
				// The year is increased before the check, so past _MaxYear only the toast shows
				// and no chart is built.
				year++;
				month = 1;
				day = 1;
				if (year > _MaxYear) {
					isOnClick = true;
					UITools.showToast(toastString);
					return;
				}
				getLiuNianBegin(year);
				break;
			case MingPan_LiuYue:
				day = 1;
				// getMonthNumber gives the months in the lunar year, 13 in a leap year, so month
				// can reach 13 there.
				if (LunarCalendar.getMonthNumber(year) > month) {
					month++;
					String oldName = Tools.getPreMonthChinese(year,mpLiuYueMingPan.mMonth);
					getLiuYueBegin(year, month, oldName);
				} else {
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
			case MingPan_LiuRi:
				// The day stops at the number of days in the current LiuRi model's month.
				if (mpLiuRiMingPan.getLunarCalendar().getAllDayInThisMonth().size() > day) {
					isOpenEnergy = true;
					day++;
					getLiuRiBegin(year, month, day);
				} else {
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
			case MingPan_LiuShi:
				if (hour < 11) {
					isOpenEnergy = true;
					hour++;
					getLiuShiBegin(year, month, day, hour);
				} else {
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
			case MingPan_LiuFen:
				// Moves in 10-minute steps while minute is below 109.
				if (minute < 109) {
					isOpenEnergy = true;
					minute += 10;
					getLiuFenBegin(year, month, day, hour, minute);
				}else{
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
		}
	}

	private String toastString = "到头了，不能点击了！";
	@Override
	public void toPre(MingPanType panType) {
		// Same gate as toNext; the lower bounds are hour index 0, DaYun 1, _MinYear, month 1, day
		// 1 and a minute of at least 10 before stepping back.
		if(!isOnClick)return;
		isOnClick = false;
		switch (panType) {
			case MingPan_XianTian:
				if (birthdayHour >= 1) {
					birthdayHour--;
					changeXiantian(birthdayHour);
				}else{
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
			case MingPan_DaYun:
				if (dayunStep > 1) {
					dayunStep--;
					getDayYunBegin(dayunStep);
				} else {
					UITools.showToast(toastString);
					isOnClick = true;
				}
				break;
			case MingPan_LiuNian:
				//流年
				month = 1;
				day = 1;
				// Stops at the first year of the range, so no chart before _MinYear is requested.
				if (year <= _MinYear) {
					isOnClick = true;
					UITools.showToast(toastString);
					return;
				}
				year -= 1;
				getLiuNianBegin(year);
				break;
			case MingPan_LiuYue:
				if (month != 1) {
					month--;
					String oldName = Tools.getPreMonthChinese(year,mpLiuYueMingPan.mMonth);
					getLiuYueBegin(year, month, oldName);
				}else{
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
			case MingPan_LiuRi:
				if (day != 1) {
					isOpenEnergy = true;
					day--;
					getLiuRiBegin(year, month, day);
				}else{
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
			case MingPan_LiuShi:
				if (hour >= 1) {
					isOpenEnergy = true;
					hour--;
					getLiuShiBegin(year, month, day, hour);
				}else{
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
			case MingPan_LiuFen:
				if (minute > 10) {
					isOpenEnergy = true;
					minute -= 10;
					getLiuFenBegin(year, month, day, hour, minute);
				} else{
					isOnClick = true;
					UITools.showToast(toastString);
				}
				break;
		}
	}

	/**
	 * LiuYue picker result: the 0-based month index becomes the month, the day resets to 1, and
	 * the chart is rebuilt for the picked lunar year.
	 */
	private LiuYueSelectNew.HePanClickListener liuyueListener = new LiuYueSelectNew.HePanClickListener() {
		@Override
		public void setLunarDate(String yearName, String monthName, String dayName, String index, String subIndex, String other) {
			LunarCalendar calendar = new LunarCalendar(yearName, monthName, dayName);
			// index is the 0-based position in the picker, so index 0 gives month 1.
			int selectMonth = Integer.valueOf(index) + 1;
			calendar.getMonth();
			int lunarYear = calendar.getYear();
			yearss = lunarYear;
			month = selectMonth;
			day = 1;
			getLiuYueBegin(lunarYear, month, monthName);
		}

		@Override
		public void setGuLunarDate(String yearName, String monthName, String dayName, String index, String subIndex, String other) {
		}

		@Override
		public void setSolarDate(String yearName, String monthName, String dayName, String index, String subIndex, String other) {
		}
	};

	/**
	 * LiuRi picker result: the picked day and month build a new LiuRi chart, and energy is fetched
	 * again.
	 */
	private LiuRiSelectNew.HePanClickListener hepanListener = new LiuRiSelectNew.HePanClickListener() {
		@Override
		public void setLunarDate(String yearName, String monthName, String dayName, String index, String subIndex, String other) {
			isOpenEnergy = true;
			LunarCalendar calendar = new LunarCalendar(yearName, monthName, dayName);
			int selectDay = Integer.valueOf(index) + 1;
			int lunarMonth = calendar.getMonth();
			int lunarYear = calendar.getYear();
			day = selectDay;
			//有闰月的年份，闰月及其后的月份序号要加一
			if (LunarCalendar.getMonthNumber(lunarYear) > 12) {
				// Example for a year with a leap fourth month: 闰四月 (lunarMonth 4) gives month 5,
				// 六月 gives 7, and 三月 stays 3.
				if (monthName.contains("闰")) {
					month = lunarMonth + 1;
					getLiuRiBegin(lunarYear, month, selectDay);
				} else if (lunarMonth > LunarCalendar.leapMonth(lunarYear)) {
					getLiuRiBegin(lunarYear, lunarMonth + 1, selectDay);
					month = lunarMonth + 1;
				} else {
					getLiuRiBegin(lunarYear, lunarMonth, selectDay);
					month = lunarMonth;
				}
			} else {
				getLiuRiBegin(lunarYear, lunarMonth, selectDay);
				month = lunarMonth;
			}
		}

		@Override
		public void setGuLunarDate(String yearName, String monthName, String dayName, String index, String subIndex, String other) {
		}

		@Override
		public void setSolarDate(String yearName, String monthName, String dayName, String index, String subIndex, String other) {
		}
	};

	/**
	 * LiuFen picker result. It uses the same leap-month shift as the LiuRi picker, and minute
	 * becomes the minute index times ten, e.g. index 3 gives 30.
	 */
	private LiuFenSelectNew.HePanClickListener liuFenListener = new LiuFenSelectNew.HePanClickListener() {
		@Override
		public void setLunarDate(String yearName, String monthName, String dayName, String hourIndex, String minuteIndex, String other) {
			isOpenEnergy = true;
			LunarCalendar calendar = new LunarCalendar(yearName, monthName, dayName);
			int selectHour = Integer.valueOf(hourIndex);
			int lunarMonth = calendar.getMonth();
			int lunarYear = calendar.getYear();
			int lunarDay = calendar.getDay();
			yearss = lunarYear;
			day = lunarDay;
			hour = selectHour;
			if (LunarCalendar.getMonthNumber(lunarYear) > 12) {
				if (monthName.contains("闰")) {
					hour = selectHour;
					minute = 1;
					month = lunarMonth + 1;
					minute = Integer.valueOf(minuteIndex) * 10;
					getLiuFenBegin(lunarYear, month, lunarDay, selectHour, minute);
				} else if (lunarMonth > LunarCalendar.leapMonth(lunarYear)) {
					hour = selectHour;
					minute = 1;
					month = lunarMonth + 1;
					minute = Integer.valueOf(minuteIndex) * 10;
					getLiuFenBegin(lunarYear, month, lunarDay, selectHour, minute);
				} else {
					hour = selectHour;
					minute = 1;
					minute = Integer.valueOf(minuteIndex) * 10;
					getLiuFenBegin(lunarYear, lunarMonth, lunarDay, selectHour, minute);
					month = lunarMonth;
				}
			} else {
				hour = selectHour;
				minute = 1;
				month = lunarMonth;
				minute = Integer.valueOf(minuteIndex) * 10;
				getLiuFenBegin(lunarYear, lunarMonth, lunarDay, selectHour, minute);
			}
		}

		@Override
		public void setGuLunarDate(String yearName, String monthName, String dayName, String hourIndex, String minuteIndex, String other) {
		}

		@Override
		public void setSolarDate(String yearName, String monthName, String dayName, String hourIndex, String minuteIndex, String other) {
		}
	};

	/**
	 * LiuShi picker result. It uses the same leap-month shift and takes the hour index as given,
	 * then rebuilds the LiuShi chart with energy.
	 */
	private LiuShiSelectNew.HePanClickListener liuShiListener = new LiuShiSelectNew.HePanClickListener() {
		@Override
		public void setLunarDate(String yearName, String monthName, String dayName, String hourIndex, String subIndex, String other) {
			isOpenEnergy = true;
			LunarCalendar calendar = new LunarCalendar(yearName, monthName, dayName);
			int selectHour = Integer.valueOf(hourIndex);
			int lunarMonth = calendar.getMonth();
			int lunarYear = calendar.getYear();
			int lunarDay = calendar.getDay();
			yearss = lunarYear;
			day = lunarDay;
			hour = selectHour;
			if (LunarCalendar.getMonthNumber(lunarYear) > 12) {
				if (monthName.contains("闰")) {
					hour = selectHour;
					minute = 1;
					month = lunarMonth + 1;
					getLiuShiBegin(lunarYear, month, lunarDay, selectHour);
				} else if (lunarMonth > LunarCalendar.leapMonth(lunarYear)) {
					hour = selectHour;
					minute = 1;
					month = lunarMonth + 1;
					getLiuShiBegin(lunarYear, month, lunarDay, selectHour);
				} else {
					hour = selectHour;
					minute = 1;
					getLiuShiBegin(lunarYear, lunarMonth, lunarDay, selectHour);
					month = lunarMonth;
				}
			} else {
				hour = selectHour;
				minute = 1;
				getLiuShiBegin(lunarYear, lunarMonth, lunarDay, selectHour);
				month = lunarMonth;
			}
		}

		@Override
		public void setGuLunarDate(String yearName, String monthName, String dayName, String hourIndex, String subIndex, String other) {
		}

		@Override
		public void setSolarDate(String yearName, String monthName, String dayName, String hourIndex, String subIndex, String other) {
		}
	};

	/**
	 * XianTian hour picker: the position is the 0-based hour index, and changeXiantian saves an
	 * edited info string to rebuild the chart.
	 */
	private XianTianSelect.PlaceSelectListener xiantianPlaceListener = new XianTianSelect.PlaceSelectListener() {
		@Override
		public void select(int position) {
			hour = position;
			birthdayHour = position;
			minute = 1;
			changeXiantian(position);
		}
	};

	/**
	 * DaYun picker positions are 0-based, while steps start at 1.
	 */
	private DaYunSelect.PlaceSelectListener dayunPlaceListener = new DaYunSelect.PlaceSelectListener() {
		@Override
		public void select(int position) {
			dayunStep = position + 1;
			getDayYunBegin(dayunStep);
		}
	};

	private LiuNianSelect.PlaceSelectListener liunianPlaceListener = new LiuNianSelect.PlaceSelectListener() {
		@Override
		public void select(String result) {
			if (oldPeople) {
				// Age entries end in 岁, so the last character is dropped, e.g. 30岁 with _MinYear
				// 1990 gives 2020.
				String str = result.substring(0,result.length() - 1);
				Log.i("year",""+Integer.parseInt(str));
				year = Integer.parseInt(str) + _MinYear;
			}else {
				year = Integer.parseInt(result);
			}
			month = 1;
			day = 1;
			getLiuNianBegin(year);
		}
	};

	@Override
	public void selectDate(MingPanType panType) {
		// Sets the gate open instead of closing it, so pickers can be opened again while a chart
		// is loading.
		if(!isOnClick)return;
		isOnClick = true;
		switch (panType) {
			case MingPan_XianTian:
				XianTianSelect xianTianSelect = new XianTianSelect(this, R.layout.userinfo_star, birthdayHour);
				xianTianSelect.showSelectDialog();
				xianTianSelect.setPlaceSelectListener(xiantianPlaceListener);
				break;
			case MingPan_DaYun:
				DaYunSelect dayunSelect = new DaYunSelect(this, R.layout.userinfo_star, allDaYuns, dayunStep);
				dayunSelect.showSelectDialog();
				dayunSelect.setPlaceSelectListener(dayunPlaceListener);
				break;
			case MingPan_LiuNian:
				LiuNianSelect liunianSelect = new LiuNianSelect(this, R.layout.userinfo_star, allYears, year);
				liunianSelect.showSelectDialog();
				liunianSelect.setPlaceSelectListener(liunianPlaceListener);
				break;
			case MingPan_LiuYue:
				LiuYueSelectNew lysn = new LiuYueSelectNew(this,R.layout.liuri_select,yearNew,yearss,month);
				lysn.showSelectDialog();
				lysn.setHePanClickListener(liuyueListener);
				break;
			case MingPan_LiuRi:
				LiuRiSelectNew lrsn = new LiuRiSelectNew(this,R.layout.liuri_select,yearNew,yearss,month,day);
				lrsn.showSelectDialog();
				lrsn.setHePanClickListener(hepanListener);
				break;
			case MingPan_LiuShi:
				LiuShiSelectNew lssn = new LiuShiSelectNew(this,R.layout.liuri_select,yearNew,yearss,month,day,hour);
				lssn.showSelectDialog();
				lssn.setHePanClickListener(liuShiListener);
				break;
			case MingPan_LiuFen:
				LiuFenSelectNew lfsn = new LiuFenSelectNew(this,R.layout.liufen_select,yearNew,yearss,month,day,hour,minute);
				lfsn.showSelectDialog();
				lfsn.setHePanClickListener(liuFenListener);
				break;
		}
	}

	/**
	 * Sends the given array as a second JS argument after the quoted string, with true added
	 * inside the string. It is used for isFaomuse XianTian charts that came with a star array.
	 */
	public void getGongWeiSiHuaDeatil(int gongWeiIndex, JSONArray gongweiArray) {
        //请求宫位四化详情
        runSanHeJsFunction(BACK_CODE_GetGongweiSiHua, "getGongWeiSiHuaDeatil(\"" + mUserToken + "," + gongWeiIndex + ",true\"," + gongweiArray + ")", jsInterface);
    }

    /**
     * Plain form with token and section index; the reply is drawn for the section saved by
     * selectItem.
     */
    public void getGongWeiSiHuaDeatil(int gongWeiIndex) {
        //请求宫位四化详情
        runSanHeJsFunction(BACK_CODE_GetGongweiSiHua, "getGongWeiSiHuaDeatil(\"" + mUserToken + "," + gongWeiIndex + "\")", jsInterface);
    }

    /**
     * Returns the last index whose name matches, or 0 when none does, so an unknown name selects
     * the first list item.
     */
    private int getPosition(String gongWeiName, String[] myStrs) {
		Log.i("getPosition", gongWeiName + "----");
		int position = 0;
		for (int i = 0; i < myStrs.length; i++) {
			Log.i("getPosition", "---------" + myStrs[i] + "----");
			if (myStrs[i].equals(gongWeiName)) {
				position = i;
				Log.i("getPosition", position + "--||--");
			}
		}
		return position;
	}

	/**
	 * Year passed to the date pickers as their first year argument; it keeps 2021 until
	 * initUserBaZi sets the solar birth year.
	 */
	private int yearNew = 2021;
	private int yearss = Tools.getLunchaYear();
	private int yuess = 1;
	private int riss = 1;
	private List<ShowSiHuaStarData> siHuaStarData = new ArrayList<ShowSiHuaStarData>();

	/**
	 * Main-title picker for DaYun; the 0-based choice becomes step choice+1.
	 */
	private void showDaYunDialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择大运", allDaYuns, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int day, String selectDay) {
				getDayYunBegin(day + 1);
			}
		}).show();
	}

	/**
	 * Same result handling as liunianPlaceListener, through the generic select dialog.
	 */
	private void showLiuNianDialog(){
		String title = "选择流年";
		if (oldPeople) title = "选择岁数";
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), title, allYears, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String result) {
				if (oldPeople) {
					String str = result.substring(0,result.length() - 1);
					Log.i("year",""+Integer.parseInt(str));
					year = Integer.parseInt(str) + _MinYear;
				}else {
					year = Integer.parseInt(result);
				}
				month = 1;
				day = 1;
				getLiuNianBegin(year);
			}
		}).show();
	}

	private void showLiuYueDialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择月份", mpLiuYueMingPan.getLunarCalendar().getAllMonthInThisYear(), new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String result) {
				month = position + 1;
				day = 1;
				getLiuYueBegin(year, month, result);
			}
		}).show();
	}

	private void showLiuShiDialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择时辰", LunarCalendar.getAllTime(), new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String result) {
				hour = position;
				minute = 1;
				getLiuShiBegin(year, month, day, hour);
			}
		}).show();
	}

	private void showLiuRiDialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择日期", mpLiuRiMingPan.getLunarCalendar().getAllDayInThisMonth(), new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String result) {
				day = position + 1;
				getLiuRiBegin(year, month, day);
			}
		}).show();
	}

	private void showMingLiuYue_Year_Dialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择年份", allYears, new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String result) {
				int selectYear = oldPeople ? Integer.parseInt(result.substring(0, result.length() - 1)) + _MinYear : Integer.parseInt(result);
				// Years from 2050 on are refused here before the LiuYue chart is rebuilt from its
				// first month.
				if (selectYear >= 2050 ) {
					UITools.showToast("请选择2050年前");
					return;
				}
				year = selectYear;
				month = 1;
				day = 1;
				getLiuYueBegin(year, month, "正月");
			}
		}).show();
	}

	/**
	 * Changes only the month of the LiuRi chart and keeps the current day.
	 */
	private void showMain_LiuRi_Yue_Dialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择月份", mpLiuRiMingPan.getLunarCalendar().getAllMonthInThisYear(), new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String result) {
				month = position + 1;
				getLiuRiBegin(year, month, day);
			}
		}).show();
	}

	/**
	 * Picking a day for a LiuShi chart starts again at hour index 0.
	 */
	private void showMian_LiuShi_Ri_Dialog(){
		SelectDialog dialog = new SelectDialog();
		dialog.create(getActivity(), "选择日期", mpLiuShiMingPan.getLunarCalendar().getAllDayInThisMonth(), new SelectDialog.SelectDialogListener() {
			@Override
			public void select(int position, String result) {
				day = position + 1;
				hour = 0;
				minute = 1;
				getLiuShiBegin(year, month, day, hour);
			}
		}).show();
	}

	@Override
	public void jixiClick(MingPanType panType, String gongWei) {
		// Maps a tapped section name to its reading list position. LiuYue uses the four-name list,
		// and other kinds do nothing.
		switch (panType){
			case MingPan_XianTian:
				isShowJiXi(getPosition(gongWei, xianTianStr));
				break;
			case MingPan_DaYun:
				isShowJiXi(getPosition(gongWei, xianTianStr));
				break;
			case MingPan_LiuNian:
				isShowJiXi(getPosition(gongWei, xianTianStr));
				break;
			case MingPan_LiuYue:
				isShowJiXi(getPosition(gongWei, liuNianStr));
				break;
		}
	}

	@Override
	public void selectItem(MingPanData data, String gongWeiName, int position) {
		// Stored before the request because the four-transformation reply arrives later through
		// the queue and is drawn with these.
		this.selectItemData = data;
		this.selectItemGongWeiName = gongWeiName;
		switch (data.getMingPanType()) {
			case MingPan_XianTian:
				// An isFaomuse XianTian chart with stars from the intent sends that array to the
				// page with the request.
				if (isFaomuse && starArray != null && starArray.length() > 0) {
					getGongWeiSiHuaDeatil(position, starArray);
				}else{
					getGongWeiSiHuaDeatil(position);
				}
				break;
			default:
				getGongWeiSiHuaDeatil(position);
				break;
		}
	}

	@Override
	public void selectMainDate(MingPanType panType) {
		// Opens the gate before showing the chosen picker. XianTian also shows the DaYun picker,
		// and LiuNian has no main-title picker here.
		isOnClick = true;
		switch (panType) {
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
	 * Starts false, so no previous/next step is taken before the first chart has been drawn.
	 */
	boolean isOnClick = false;

	/**
	 * Routes one section reply to the model for panType; position is 1-based, matching the 1-based
	 * count.
	 */
	private void initGongWei(String result, int position) {
		switch (panType) {
			case MingPan_XianTian:
				if (gongweiArray == null || gongweiArray.length() <= 0) {
					mpXianTianMingPan.initGongWei(position, result);
				} else {
					// The intent's section array is 0-based, so entry position-1 goes with section
					// position.
					mpXianTianMingPan.initGongWei(position, result, gongweiArray.optString(position - 1));
				}
				break;
			case MingPan_DaYun:
				mpDaYunMingPan.initGongWei(position, result);
				// Each DaYun section reply updates year to the model's LiuNian start, so the DaYun
				// readings and later LiuNian steps use it.
				year = mpDaYunMingPan.getLiuNianBeing();
				break;
			case MingPan_LiuNian:
				mpLiuNianMingPan.initGongWei(position, result);
				break;
			case MingPan_LiuYue:
				mpLiuYueMingPan.initGongWei(position, result);
				break;
			case MingPan_LiuRi:
				mpLiuRiMingPan.initGongWei(position, result);
				break;
			case MingPan_LiuShi:
				mpLiuShiMingPan.initGongWei(position, result);
				break;
			case MingPan_LiuFen:
				mpLiuFenMingPan.initGongWei(position, result);
				break;
		}
	}

	/**
	 * Routes one star reply to the model for panType; XianTian charts take entry position-1 of the
	 * intent's star array when there is one.
	 */
	private void initXingXing(String result, int position) {
		switch (panType) {
			case MingPan_XianTian:
				if (starArray == null || starArray.length() <= 0) {
					mpXianTianMingPan.initXingXing(position, result);
				} else {
					mpXianTianMingPan.initXingXing(position, result, starArray.optJSONArray(position - 1));
				}
				break;
			case MingPan_DaYun:
				mpDaYunMingPan.initXingXing(position, result);
				break;
			case MingPan_LiuNian:
				mpLiuNianMingPan.initXingXing(position, result);
				break;
			case MingPan_LiuYue:
				mpLiuYueMingPan.initXingXing(position, result);
				break;
			case MingPan_LiuRi:
				mpLiuRiMingPan.initXingXing(position, result);
				break;
			case MingPan_LiuShi:
				mpLiuShiMingPan.initXingXing(position, result);
				break;
			case MingPan_LiuFen:
				mpLiuFenMingPan.initXingXing(position, result);
				break;
		}
	}

	/**
	 * Stores a transit-star reply, tagged YunYao or LiuYao, in the current model.
	 */
	private void initXingYao(String result, XingYaoData.XingYaoType xingyaoType) {
		switch (panType) {
			case MingPan_XianTian:
				mpXianTianMingPan.initXingYao(xingyaoType, result);
				break;
			case MingPan_DaYun:
				mpDaYunMingPan.initXingYao(xingyaoType, result);
				break;
			case MingPan_LiuNian:
				mpLiuNianMingPan.initXingYao(xingyaoType, result);
				break;
			case MingPan_LiuYue:
				mpLiuYueMingPan.initXingYao(xingyaoType, result);
				break;
			case MingPan_LiuRi:
				mpLiuRiMingPan.initXingYao(xingyaoType, result);
				break;
			case MingPan_LiuShi:
				mpLiuShiMingPan.initXingYao(xingyaoType, result);
				break;
			case MingPan_LiuFen:
				mpLiuFenMingPan.initXingYao(xingyaoType, result);
				break;
		}
	}

	/**
	 * Last link of the chain: closes the progress dialog, reopens the navigation gate, sets the
	 * header text and draws the model for panType, with the main section named in the chosen
	 * character set.
	 */
	private void showMingPanView() {
		isOnClick = true;
		MainApplication.getInstance().dissmissProgressDialog();
		mPaipanView.setUserInfo(mSexDescriptorAndMingJu + " " + mMingJu, mBazi_Solar, mBazi_Lunar, mMingZhu_ShengZhu, mBaZi, isMinePaiPan,
				oldPeople, _MinYear, isFaomuse);
		String mainTitle = "命宫";
		if (AppData.getPPS_Text().equals("1")){
			mainTitle = "命宮";
		}
		switch (panType) {
			case MingPan_XianTian:
				if (isShowLiuRi) {
					isShowLiuRi = false;
					getLiuRiBegin(year, month, day);
				} else {
					mPaipanView.draw(mpXianTianMingPan, mainTitle);
				}
				break;
			case MingPan_DaYun:
				mPaipanView.draw(mpDaYunMingPan, mainTitle);
				break;
			case MingPan_LiuNian:
				mPaipanView.draw(mpLiuNianMingPan, mainTitle);
				break;
			case MingPan_LiuYue:
				mPaipanView.draw(mpLiuYueMingPan, mainTitle);
				break;
			case MingPan_LiuRi:
				mPaipanView.draw(mpLiuRiMingPan, mainTitle);
				break;
			case MingPan_LiuShi:
				mPaipanView.draw(mpLiuShiMingPan, mainTitle);
				break;
			case MingPan_LiuFen:
				mPaipanView.draw(mpLiuFenMingPan, mainTitle);
				break;
		}
	}

	/**
	 * Same as showMingPanView but with empty birth, gender and bazi text; only the ming zhu line
	 * stays in the header.
	 */
	private void noShowMingPanView(){
		isOnClick = true;
		MainApplication.getInstance().dissmissProgressDialog();
		mPaipanView.setUserInfo("", "", "", mMingZhu_ShengZhu, "", isMinePaiPan,
				oldPeople, _MinYear, isFaomuse);
		String mainTitle = "命宫";
		if (AppData.getPPS_Text().equals("1")){
			mainTitle = "命宮";
		}
		switch (panType) {
			case MingPan_XianTian:
				if (isShowLiuRi) {
					isShowLiuRi = false;
					getLiuRiBegin(year, month, day);
				} else {
					mPaipanView.draw(mpXianTianMingPan, mainTitle);
				}
				break;
			case MingPan_DaYun:
				mPaipanView.draw(mpDaYunMingPan, mainTitle);
				break;
			case MingPan_LiuNian:
				mPaipanView.draw(mpLiuNianMingPan, mainTitle);
				break;
			case MingPan_LiuYue:
				mPaipanView.draw(mpLiuYueMingPan, mainTitle);
				break;
			case MingPan_LiuRi:
				mPaipanView.draw(mpLiuRiMingPan, mainTitle);
				break;
			case MingPan_LiuShi:
				mPaipanView.draw(mpLiuShiMingPan, mainTitle);
				break;
			case MingPan_LiuFen:
				mPaipanView.draw(mpLiuFenMingPan, mainTitle);
				break;
		}
	}

	/**
	 * Clamps the year into _MinYear to _MaxYear, e.g. 1980 with _MinYear 1990 becomes 1990. It
	 * asks for readings before building the chart, because getMingPanList sends this.year.
	 */
	private void getLiuNianBegin(int year) {
		if (year < _MinYear) {
			year = _MinYear;
			this.year = year;
		}
		if (year > _MaxYear) {
			year = _MaxYear;
			this.year = year;
		}
		this.year = year;
		getMingPanList(mingPanType);
		panType = MingPanType.MingPan_LiuNian;
		mpLiuNianMingPan = new MingPanData(year);
		getGongWei(0);
	}

	//大运
	private void getDayYunBegin(int dayunStep) {
		// Each DaYun step shows the loading dialog; showMingPanView closes it at the end of the
		// chain.
		MainApplication.getInstance().showProgressDialog(getActivity());
		this.dayunStep = dayunStep;
        Log.i("getDayYunBegin-->dayun1", "" + this.dayunStep);
		// Only steps 2 to 7 have a reading list, so other steps hide it and skip the request.
		if (this.dayunStep > 1 && this.dayunStep < 8) {
            if (mingren) {
                rvPan.setVisibility(View.GONE);
            }else {
                rvPan.setVisibility(View.VISIBLE);
            }
			getMingPanList(mingPanType);
		}else {
			rvPan.setVisibility(View.GONE);
			goneView(R.id.rl_home_bottom_no_vip);
		}
		panType = MingPanType.MingPan_DaYun;
		mpDaYunMingPan = new MingPanData(MingPanType.MingPan_DaYun, this.dayunStep);
		// The new DaYun model sets year, which later LiuNian or reading requests use.
		year = mpDaYunMingPan.getYear();
		getGongWei(0);
	}

	/**
	 * Stores the position first, because getGongWei reads the month name from the new LiuYue
	 * model.
	 */
	private void getLiuYueBegin(int year, int month, String oldMonthName) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		this.year = year;
		this.month = month;
		panType = MingPanType.MingPan_LiuYue;
		mpLiuYueMingPan = new MingPanData(this.year, this.month);
		getGongWei(0);
	}

	/**
	 * Builds the LiuRi model and starts its section chain; an energy request is added only when
	 * isOpenEnergy allows it.
	 */
	private void getLiuRiBegin(int year, int month, int day) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		this.year = year;
		this.month = month;
		this.day = day;
		panType = MingPanType.MingPan_LiuRi;
		mpLiuRiMingPan = new MingPanData(this.year, this.month, this.day);
		getGongWei(0);

        //流日能量

		if (isOpenEnergy) {
			// The date is formatted from the lunar year, month and day for the energy request,
			// type 1.
			LunarCalendar calendar = new LunarCalendar(year, month, day);
			getEnergyInfo(calendar.toFormatHttpAddYear(), 1);
			isOpenEnergy = false;
		}
	}

	/**
	 * Like getLiuRiBegin with the hour added; the energy time is the date, a dash, and the hour
	 * name without 时.
	 */
	private void getLiuShiBegin(int year, int month, int day, int hour) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		panType = MingPanType.MingPan_LiuShi;
		mpLiuShiMingPan = new MingPanData(year, month, day, hour);
		getGongWei(0);

        //流时能量

        if (isOpenEnergy) {
			String timeName = LunarCalendar.getTime(hour).replaceAll("时", "");
            LunarCalendar calendar = new LunarCalendar(year, month, day);
            String date = calendar.toFormatHttpAddYear();

            String parms = date + "-" + timeName;
			getEnergyInfo(parms, 2);

            isOpenEnergy = false;
        }
	}

	/**
	 * Like getLiuShiBegin with the minute added; the energy time also ends with the minute name
	 * that getMinTime gives for this hour and minute.
	 */
	private void getLiuFenBegin(int year, int month, int day, int hour, int minute) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		panType = MingPanType.MingPan_LiuFen;
		mpLiuFenMingPan = new MingPanData(year, month, day, hour, minute);
		getGongWei(0);

        //流分能量

        if (isOpenEnergy) {
            String timeName = LunarCalendar.getTime(hour).replaceAll("时", "");
            String min = LunarCalendar.getMinTime(hour, minute);

            LunarCalendar calendar = new LunarCalendar(year, month, day);
            String time = calendar.toFormatHttpAddYear() + "-" + timeName + "-" + min;


			getEnergyInfo(time, 3);

            isOpenEnergy = false;
        }
	}

	/**
	 * Builds a XianTian model for the given hour index and starts its section chain.
	 */
	private void getXianTianBegin(int hour) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		panType = MingPanType.MingPan_XianTian;
		mpXianTianMingPan = new MingPanData(hour, "");
		getGongWei(0);
	}

	/**
	 * Codes pass through SIhuaJSData to the page and match replies to queued calls, so each kind
	 * of call needs its own value.
	 */
	private static final int BACK_CODE_GetGongweiSiHua = 10029;
	private static final int BACK_CODE_GetDaYunPeriod = 10008;

	/**
	 * 保存用户信息到js
	 */
	private static final int BACK_CODE_SAVE_USER_INFO = 10028;

	/**
	 * js获取用户信息
	 */
	private static final int BACK_CODE_GET_USER_INFO = 10002;

	/**
	 * 本地用户宫位信息
	 */
	private static final int BACK_CODE_GET_USER_MINGPAN_SECTION = 10003;

	/**
	 * 本地用户宫位星星
	 */
	private static final int BACK_CODE_GET_LIUNIAN_MINGPAN_XINGXING = 10004;

	/**
	 * 对应的流年星曜
	 */
	private static final int BACK_CODE_GET_LIUNIAN_MINGPAN_LIUYAO = 10005;

	/**
	 * 对应的流年大运星曜
	 */
	private static final int BACK_CODE_GET_LIUNIAN_MINGPAN_YUNYAO = 10006;

	/**
	 * Code for calls queued with no callback, such as the settings call made after the page loads.
	 */
	private static final int BACK_CODE_Null = 0;

	/**
	 * Code for saveSession, whose reply only frees the queue.
	 */
	private static final int BACK_CODE_None_Need = 10009;

}
