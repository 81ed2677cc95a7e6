/*
 * Shows the compatibility result between the user's chart and one contact, for the love (9),
 * friend (10) or baby (11) type. onCreate reads the intent extras, picks colours by type, and
 * wires the fading title bar and the question list. Each onResume posts two requests: one checks
 * for an unused package and one fetches the pairing data. Both replies come back through
 * setMessage, which sends them by what code to a parser that fills shared fields. hasUnusedPackage
 * and mHePanData then decide what a tap on the report image or a question does.
 */
package cn.galvalix.ziwei.hepan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.hepan.HePanAdapter.OnItemClickListener;
import cn.galvalix.ziwei.hepan.HePanData.PeiDuiItem;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView.FirstPayLisener;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView.ShowResultListener;
import cn.galvalix.ziwei.report.Question;
import cn.galvalix.ziwei.report.QuestionAnswerDetailActivity;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.ui.ObservableScrollView;
import cn.galvalix.ziwei.ui.ObservableScrollView.ScrollViewListener;
import cn.galvalix.ziwei.ui.WaveView;
import cn.galvalix.ziwei.ui.WaveView.ShapeType;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.yinyuan.YinYuanBookActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;

/**
 * Screen for one two-person pairing, driven by the intent extras below and two server replies.
 */
public class AnyHePanDetailActivity extends BaseActivity {

	/**
	 * Intent extra keys callers use; the user's own contact id is read under the literal key
	 * "MyContactId" instead.
	 */
	public static final String HePanType = "HePanType";
	public static final String HePanContactId = "HePanContactId";
	public static final String HePanContactSex = "HePanContactSex";

	/**
	 * Message what codes passed to HttpHandler and matched in setMessage to pick the reply parser.
	 */
	private static final int HANDLER_CODE_HePan = 1;
	private static final int HANDLER_CODE_Package = 2;
	private static final int HANDLER_CODE_UsePackage = 3;

	/**
	 * Stays false until the package-check reply says "Y", so a tap before that reply shows the pay
	 * texts instead of the package texts.
	 */
	private boolean hasUnusedPackage = false;

	private RelativeLayout relativeLayout;
	private ObservableScrollView scrollView;
	/**
	 * Title bar background; it is mutated before its alpha changes so the change stays on this
	 * view's copy of the drawable.
	 */
	private Drawable drawable;

	private HePanData mHePanData;

	/**
	 * Replaced in initData, where a missing extra gives 9.
	 */
	private int _HePanType = 10;
	private String _ContactID;
	private boolean _isContactMale;

	/**
	 * Sent as contactId1 next to _ContactID as contactId2, and passed on when a viewed question is
	 * opened.
	 */
	private String MyContactId = "";
	/**
	 * Colours and item background set once per type in initView, then reused by the header, pair
	 * cards and status bar.
	 */
	private int color_score;
	private int color_fenxi;
	private int bgId;
	private int color_bg;
	/**
	 * Any non-zero vertical offset makes the bar fully opaque with dark text and a white status
	 * bar; only offset 0 returns it to transparent with white text and a color_bg status bar.
	 * Scrolling down 1px already gives alpha 255.
	 */
	private ScrollViewListener scrollViewListener = new ScrollViewListener() {
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			int alpha = 0;
			if (t != 0) {
				alpha = 255;
			}

			drawable.mutate().setAlpha(alpha);

			TextView more = (TextView) findViewById(R.id.more);
			TextView back = (TextView) findViewById(R.id.back);
			TextView title = (TextView) findViewById(R.id.title);
			if (alpha == 255) {
				int resd = getResources().getColor(R.color.textcolor);
				more.setTextColor(resd);
				back.setTextColor(resd);
				title.setTextColor(resd);
				back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_arrow_left),
						null, null, null);
				try {

					// Setting the status bar colour needs API 21, and any failure is only printed
					// so scrolling goes on.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						Window windows = getWindow();
						windows.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						windows.setStatusBarColor(getResources().getColor(R.color.white));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (alpha == 0) {
				try {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						Window windows = getWindow();
						windows.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						windows.setStatusBarColor(color_bg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				more.setTextColor(Color.WHITE);
				back.setTextColor(Color.WHITE);
				title.setTextColor(Color.WHITE);
				back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.com_white_back),
						null, null, null);
			}
		}
	};
	/**
	 * Hidden until initHead runs for the first loaded data.
	 */
	View line_vertical;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before initView because the type picks the colours there, and initView
		// must run before initListener because it creates hePanAdapter.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_hepan_layout);
		initScrollView();
		initData();
		initView();
		initListener();
	}

	/**
	 * Created on the first tap on an unviewed question and reused for later taps.
	 */
	DiamondDialog dialog;

	private void initListener() {
		hePanAdapter.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// The position indexes the adapter's current list, which initBottom replaces after
				// each data reply.
				Question question = hePanAdapter.getAllQuestions().get(position);
				// A viewed question opens its answer page; otherwise the diamond dialog is shown.
				if (question.viewed) {
					Intent i = new Intent(getActivity(), QuestionAnswerDetailActivity.class);
					// The type picks the question kind and the page title; any type other than 9
					// or 11 gets the friend values.
					switch (_HePanType) {
					case 9:
						i.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_HePan_YinYuan_ItemQuestion);
						i.putExtra("TITLE", "姻缘合盘的问题");
						break;
					case 11:
						i.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_HePan_BaoBao_ItemQuestion);
						i.putExtra("TITLE", "宝宝合盘的问题");
						break;
					case 10:
						i.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_HePan_Friend_ItemQuestion);
						i.putExtra("TITLE", "好友合盘的问题");
						break;
					default:
						i.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_HePan_Friend_ItemQuestion);
						i.putExtra("TITLE", "好友合盘的问题");
						break;
					}
					i.putExtra("ContactId", _ContactID);
					i.putExtra("myContactID", MyContactId);
					// The question id goes under "YinYuanCode" for every type.
					i.putExtra("YinYuanCode", question.getQuestionId());
					startActivity(i);
				} else {
					if (dialog == null) {
						dialog = new DiamondDialog(getActivity());
						dialog.init();
					}
					dialog.show();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		// Both requests run on every resume, so coming back from a payment page reloads the
		// package state and viewed flags; the two replies may arrive in either order.
		getUnUsePackage();
		getHePanData();
		super.onResume();
	}

	private void initData() {
		Intent intent = getIntent();
		MyContactId = intent.getStringExtra("MyContactId");
		_ContactID = intent.getStringExtra(HePanContactId);
		_HePanType = intent.getIntExtra(HePanType, 9);
		_isContactMale = intent.getBooleanExtra(HePanContactSex, false);
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		TextView title = (TextView) findViewById(R.id.title);
		View more = findViewById(R.id.more);
		Resources resources = getResources();
		View infoContain = findViewById(R.id.hepan_info_contain);
		ImageView hepanInfoLine = (ImageView) findViewById(R.id.hepan_info_line);
		line_vertical = findViewById(R.id.line_vertical);

		// Nested scrolling is off so the list scrolls with the outer ObservableScrollView and
		// doesn't scroll by itself.
		RecyclerView rv = (RecyclerView) findViewById(R.id.rv_questions);
		rv.setNestedScrollingEnabled(false);
		rv.setLayoutManager(new FullyLinearLayoutManager(this));
		hePanAdapter = new HePanAdapter(this);
		rv.setAdapter(hePanAdapter);
		// Every branch hides "more"; only type 9 also registers it for clicks.
		switch (_HePanType) {
		case 9: {
			title.setText("爱人合盘");
			more.setVisibility(View.GONE);
			color_bg = resources.getColor(R.color.hepan_airen_bg);
			color_fenxi = resources.getColor(R.color.hepan_airen_fenxi_bg);
			color_score = resources.getColor(R.color.hepan_airen_score);
			bgId = R.drawable.bg_hepain_peidui_airen_item_bg;
			hepanInfoLine.setImageResource(R.drawable.hepan_airen_bolang);
			setClick(R.id.more);
			break;
		}
		case 11: {
			title.setText("宝宝合盘");
			more.setVisibility(View.GONE);
			color_bg = resources.getColor(R.color.hepan_baobao_bg);
			color_fenxi = resources.getColor(R.color.hepan_baobao_fenxi_bg);
			color_score = resources.getColor(R.color.hepan_baobao_score);
			bgId = R.drawable.bg_hepain_peidui_baobao_item_bg;
			hepanInfoLine.setImageResource(R.drawable.hepan_baobao_bolang);
			break;
		}
		case 10: {
			title.setText("朋友合盘");
			more.setVisibility(View.GONE);
			color_bg = resources.getColor(R.color.hepan_friend_bg);
			color_fenxi = resources.getColor(R.color.hepan_friend_fenxi_bg);
			color_score = resources.getColor(R.color.hepan_friend_score);
			bgId = R.drawable.bg_hepain_peidui_friend_item_bg;
			hepanInfoLine.setImageResource(R.drawable.hepan_friend_bolang);
			break;
		}
		default:
			title.setText("朋友合盘");
			more.setVisibility(View.GONE);
			color_bg = resources.getColor(R.color.hepan_friend_bg);
			color_fenxi = resources.getColor(R.color.hepan_friend_fenxi_bg);
			color_score = resources.getColor(R.color.hepan_friend_score);
			bgId = R.drawable.bg_hepain_peidui_friend_item_bg;
			hepanInfoLine.setImageResource(R.drawable.hepan_friend_bolang);
			break;
		}
		try {

			// The first status bar colour matches the header, which matches the unscrolled state
			// of the scroll listener.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window windows = getWindow();
				windows.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				windows.setStatusBarColor(color_bg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		infoContain.setBackgroundColor(color_bg);
		line_vertical.setBackgroundColor(color_score);
		// Taps on the report image reach onClickInActivity as R.id.hepan_image.
		setClick(R.id.hepan_image);
	}

	/**
	 * Reads mHePanData, which stays null until the first successful pairing reply.
	 */
	private void clickToYinYuanBook() {
		Intent in = new Intent(this, YinYuanBookActivity.class);
		in.putExtra("CONTACT_ICON_URL", mHePanData.contactAvatar);
		in.putExtra("CONTACT_NAME", mHePanData.contactName2);
		startActivity(in);
	}

	@Override
	protected void onClickInActivity(int click) {
		switch (click) {
		case R.id.more: {
			clickToYinYuanBook();
			break;
		}
		case R.id.hepan_image: {
			clickToHePanQuestionDetail();
			break;
		}
		default:
			break;
		}
		// The base class still gets every click after the local handling.
		super.onClickInActivity(click);
	}

	/**
	 * 查看合盘报告详情
	 */
	private void clickToHePanQuestionDetail() {
		// 有免费权限的套餐
		if (hasUnusedPackage) {
			// An unused package is checked first, so even a paid or VIP user is offered the
			// package dialog while one is available.
			showUseTaoCanDialog();
		} else if ((mHePanData != null && mHePanData.viewed) || UserInfo.getInstance().isDiamondVIP())// 已普通支付或者为会员
		{
			// The user has already paid for this pairing or is a diamond VIP, so the report opens
			// directly.
			ReportTools.toHePanReport(getActivity(), _HePanType, true, true, _ContactID);
		} else {
			showPayDilog();
		}
	}

	/**
	 * 显示支付对话框
	 */
	private void showPayDilog() {
		// The title, report name and price text all follow hasUnusedPackage at the moment the
		// dialog is built.
		final ReportCenterDialogView dialog = ReportCenterDialogView.createHePanDialog(getActivity(),
				getPayTitle(), getPayReportName(), getPayMoney(), "看以上报告所有问题可选择更超值套餐", "合盘套餐");
		dialog.show();
		dialog._FirstPayLisener = new FirstPayLisener() {

			@Override
			public void pay() {
				// Opens the report flow for this type with the loaded contact id, so mHePanData
				// must be set by now.
				ReportTools.toReport(getActivity(), "", getHePanReportType(), false, true, mHePanData.contactId + "", -1,-1,"");
			}
		};
		dialog._ShowResultListener = new ShowResultListener() {

			@Override
			public void clickTianBi() {
				// With a package, this uses it through usePackage; without one, it opens the
				// report introduction page.
				if (hasUnusedPackage) {
					useTaoCan();
				} else {
					toReportIntrcude();
				}
			}

			@Override
			public void clickExples() {
				ReportTools.toReport(getActivity(), "", getHePanReportType(), false, true, mHePanData.contactId + "", -1,-1,"");
			}
		};
	}

	/**
	 * Shows the same dialog as showPayDilog; the package wording comes only from hasUnusedPackage.
	 */
	private void showUseTaoCanDialog() {
		showPayDilog();
	}

	private void toRecharge() {
		Intent intent = new Intent(getActivity(), ChargeActivity.class);
		intent.putExtra("CHARGE_TYPE", 4);
		startActivityForResult(intent, 10902);
	}

	/**
	 * Known types map to themselves and any other value gives 0.
	 */
	private int getHePanReportType() {
		switch (_HePanType) {

		case 9:
			return 9;
		case 11:
			return 11;
		case 10:
			return 10;
		default:
			break;
		}
		return 0;
	}

	/**
	 * 获取支付对话框标题
	 */
	private SpannableStringBuilder getPayTitle() {
		// The package title takes priority over the type; an unknown type with no package gives
		// null.
		if (hasUnusedPackage) {
			return new SpannableStringBuilder("使用套餐开启问题答案（推荐）");
		}
		switch (_HePanType) {

		case 9:
			return new SpannableStringBuilder("支付开启爱人合盘报告权限");
		case 11:
			return new SpannableStringBuilder("支付开启宝宝合盘报告权限");
		case 10:
			return new SpannableStringBuilder("支付开启好友合盘报告权限");
		default:
			break;
		}
		return null;
	}

	private SpannableStringBuilder getPayReportName() {
		if (hasUnusedPackage) {
			return new SpannableStringBuilder("单人合盘套餐（已订阅）");
		}
		switch (_HePanType) {

		case 9:
			return new SpannableStringBuilder("我们的爱情合盘报告");
		case 11:
			return new SpannableStringBuilder("宝宝合盘报告");
		case 10:
			return new SpannableStringBuilder("朋友合盘报告");
		default:
			break;
		}
		return null;
	}

	/**
	 * One fixed price text for all types, replaced by package wording when one is available.
	 */
	private String getPayMoney() {
		if (hasUnusedPackage) {
			return "使用套餐";
		} else {
			return "￥198.00";
		}
	}

	// 跳转到合盘报告说明页面
	private void toReportIntrcude() {
		Intent intent = new Intent(getActivity(), ReportIntroduceActivity.class);
		// An unknown type starts the introduction page with no ReportType extra.
		switch (_HePanType) {
		case 9:
			intent.putExtra("ReportType", 9);
			break;
		case 10:
			intent.putExtra("ReportType", 10);
			break;
		case 11:
			intent.putExtra("ReportType", 11);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	/**
	 * The bar starts transparent and the content invisible; setMessage shows the content when the
	 * first pairing reply arrives.
	 */
	private void initScrollView() {
		relativeLayout = (RelativeLayout) findViewById(R.id.title_contain);
		drawable = relativeLayout.getBackground();
		drawable.mutate().setAlpha(0);

		scrollView = (ObservableScrollView) findViewById(R.id.observable_scrollView);
		scrollView.setScrollListener(scrollViewListener);
		scrollView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (scrollView != null) {
			scrollView = null;
		}
	}

	/**
	 * 获取合盘数据
	 */
	private void getHePanData() {
		// The default params are extended with both contact ids and the type; the reply comes back
		// as HANDLER_CODE_HePan.
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("contactId1", MyContactId));
		params.add(new BasicNameValuePair("contactId2", _ContactID));
		params.add(new BasicNameValuePair("type", _HePanType + ""));
		HttpHandler.httpPost("https://api.backend.example/hepan/getTwoPeopleHePan", params, handler, HANDLER_CODE_HePan);
	}

	/**
	 * 解析合盘数据
	 */
	private void setHePanData(String body) {
		// Only an OK reply with a body replaces mHePanData and refreshes the views; any other
		// reply leaves the earlier data showing.
		HttpResult result = new HttpResult(body);
		if (result.isOK && result.JsonBody != null) {
			mHePanData = new HePanData(result.JsonBody);
			initViewData();
		}
	}

	/**
	 * 使用套餐
	 */
	private void useTaoCan() {
		// The progress dialog goes up before the post; the reply is handled in setUseTaoCan.
		MainApplication.getInstance().showProgressDialog(this);
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("contactId", _ContactID));
		HttpHandler.httpPost("https://api.backend.example/hepan/usePackage", params, handler, HANDLER_CODE_UsePackage);
	}

	/**
	 * 解析使用套餐的结果
	 */
	private void setUseTaoCan(String body) {
		HttpResult result = new HttpResult(body);
		// Success opens the report the same way a paid user reaches it; a failed reply does
		// nothing here.
		if (result.isOK) {
			ReportTools.toHePanReport(getActivity(), _HePanType, true, true, _ContactID);
		}
	}

	/**
	 * 是否有未使用的套餐
	 */
	private void getUnUsePackage() {
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("contactId", _ContactID));
		HttpHandler.httpPost("https://api.backend.example/hepan/hasUnusedPackage", params, handler, HANDLER_CODE_Package);
	}

	/**
	 * 解析是否有未使用的套餐
	 */
	private void setUnUsePackage(String body) {
		HttpResult result = new HttpResult(body);
		if (result.isOK) {
			// Only the exact string "Y" counts as having a package, so "N", "y" or a missing key
			// all give false.
			hasUnusedPackage = result.JsonBody.optString("hasUnusedPackage", "").equals("Y");
		}
	}

	/**
	 * All three steps read mHePanData, so they run only after setHePanData has parsed it.
	 */
	private void initViewData() {
		initHead();
		initPeiDui();
		initBottom();
	}

	HePanAdapter hePanAdapter;

	private void initBottom() {
		// Replaces the whole list so question positions match the new data.
		hePanAdapter.setAllQuestions(mHePanData.getAllQuestions());
		hePanAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("deprecation")
	private void initHead() {
		ImageView headMine = (ImageView) findViewById(R.id.head_mine);
		ImageView headMate = (ImageView) findViewById(R.id.head_mate);
		TextView nameMine = (TextView) findViewById(R.id.name_mine);
		TextView nameMate = (TextView) findViewById(R.id.name_mate);
		TextView hepanScore = (TextView) findViewById(R.id.hepan_score);
		TextView hepanPeiduiTitle = (TextView) findViewById(R.id.hepan_peidui_title);

		// An empty avatar or the literal text "null" falls back to userAvatar, and both sides use
		// that same fallback.
		if (TextUtils.isEmpty(mHePanData.contactAvatar1) || "null".equals(mHePanData.contactAvatar1)) {
			AppData.displayDownloadImageRound(mHePanData.userAvatar, headMine);
		} else {
			AppData.displayDownloadImageRound(mHePanData.contactAvatar1, headMine);
		}

		if (TextUtils.isEmpty(mHePanData.contactAvatar2) || "null".equals(mHePanData.contactAvatar2)) {
			AppData.displayDownloadImageRound(mHePanData.userAvatar, headMate);
		} else {
			AppData.displayDownloadImageRound(mHePanData.contactAvatar2, headMate);
		}

		if (TextUtils.isEmpty(mHePanData.contactName1) || "null".equals(mHePanData.contactName1)) {
			nameMine.setText(mHePanData.userName);
		} else {
			nameMine.setText(mHePanData.contactName1);
		}

		if (TextUtils.isEmpty(mHePanData.contactName2) || "null".equals(mHePanData.contactName2)) {
			nameMate.setText(mHePanData.userName);
		} else {
			nameMate.setText(mHePanData.contactName2);
		}

		// Only the number carries the large size span; with SPAN_EXCLUSIVE_EXCLUSIVE the appended
		// "分" stays outside it, so a score of 85 shows a large "85" and a normal "分".
		SpannableStringBuilder sb = new SpannableStringBuilder(mHePanData.yinYuanFen + "");
		sb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.hepan_score_size)), 0,
				sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sb.append("分");
		hepanScore.setText(sb);
		hepanPeiduiTitle.setText(mHePanData.getPeiDuiTitle2());
		hepanPeiduiTitle.setTextColor(color_score);

		WaveView waveView = (WaveView) findViewById(R.id.waveview);
		waveView.setWaveColor(color_bg, color_bg);
		waveView.setBorder(20, Color.WHITE);
		waveView.setShapeType(ShapeType.CIRCLE);
		// The score is read as a percentage of the water level; for example 85 gives 0.85 and 100
		// fills the circle.
		waveView.setMaxWaterLevelRatio(mHePanData.yinYuanFen / 100.0F);
		waveView.setShowWave(true);

		ImageView hepanImage = (ImageView) findViewById(R.id.hepan_image);
		AppData.displayDownloadImageOriginal(mHePanData.baoGaoImg, hepanImage);
		line_vertical.setVisibility(View.VISIBLE);

	}

	private void initPeiDui() {
		FlowLayout peiduiContain = (FlowLayout) findViewById(R.id.yinyuan_hepan_peidui);
		// Old cards are cleared so each resume rebuilds the list instead of adding to it.
		peiduiContain.removeAllViews();
		int titlesNum = mHePanData.getAllPeiDuiItems().size();
		LayoutInflater from = LayoutInflater.from(this);
		for (int i = 0; i < titlesNum; i++) {
			PeiDuiItem peiDuiItem = mHePanData.getAllPeiDuiItems().get(i);
			// Inflated without a parent; the card is attached by addView at the end of the loop.
			View peiDui_item = from.inflate(R.layout.hepan_peidui_item, null);
			View contain = peiDui_item.findViewById(R.id.hepan_peidui_contain);
			contain.setBackgroundResource(bgId);
			TextView hepan_peidui_item_title = (TextView) peiDui_item.findViewById(R.id.peidui_title);
			hepan_peidui_item_title.setText(peiDuiItem.itemTitle);
			hepan_peidui_item_title.setBackgroundColor(color_bg);
			((TextView) peiDui_item.findViewById(R.id.peidui_name)).setText(peiDuiItem.peiDuiTitle);
			((TextView) peiDui_item.findViewById(R.id.peidui_name)).setTextColor(color_score);
			((TextView) peiDui_item.findViewById(R.id.peidui_content_title)).setText(peiDuiItem.peiDuiResult);
			((TextView) peiDui_item.findViewById(R.id.peidui_content_title)).setTextColor(color_score);
			((TextView) peiDui_item.findViewById(R.id.peidui_content)).setText(peiDuiItem.resultContent);

			TextView infoMine = (TextView) peiDui_item.findViewById(R.id.peidui_info_mine);
			infoMine.setText(peiDuiItem.mineInfo);
			// The user's icon follows the stored sex of the user, and the mate's icon follows the
			// sex extra from the intent.
			infoMine.setCompoundDrawablesWithIntrinsicBounds(
					UserInfo.getInstance().isMale ? R.drawable.icon_boy : R.drawable.icon_girl, 0, 0, 0);

			TextView infoMate = (TextView) peiDui_item.findViewById(R.id.peidui_info_mate);
			infoMate.setText(peiDuiItem.mateInfo);
			infoMate.setCompoundDrawablesWithIntrinsicBounds(_isContactMale ? R.drawable.icon_boy : R.drawable.icon_girl,
					0, 0, 0);
			peiduiContain.addView(peiDui_item);
		}
	}

	@Override
	protected void setMessage(Message msg) {
		// Each reply body is passed as text to the parser for its request code.
		switch (msg.what) {
		case HANDLER_CODE_HePan: {
			setHePanData(msg.obj.toString());
			// The content becomes visible after any pairing reply, even one that setHePanData did
			// not accept.
			scrollView.setVisibility(View.VISIBLE);
			break;
		}
		case HANDLER_CODE_Package: {
			setUnUsePackage(msg.obj.toString());
			break;
		}
		case HANDLER_CODE_UsePackage: {
			setUseTaoCan(msg.obj.toString());
			break;
		}
		default:
			break;
		}
		super.setMessage(msg);
	}
}
