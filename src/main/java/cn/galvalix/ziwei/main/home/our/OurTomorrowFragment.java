/*
 * Shows a "tomorrow" home tab for the contact stored in shared preferences. Each resume and each
 * pull-to-refresh posts one request, and setHePanInfo fills the banner, shortcut row, energy, yiji
 * and whole-day sections from numbered slots of the returned JSON array, revealing each section
 * only when its slot is present. Clicks reread contactId and type from preferences, turn the type
 * into hePanType, and open chart, fate, jiehuo, hepan or report screens. On API 23 and above,
 * scrolling the inner ScrollView hides or shows the home page's top bar.
 */
package cn.galvalix.ziwei.main.home.our;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.hepan.HePanDetailActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoActivity;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.fragment.HomeItemTitleNoMoreView;
import cn.galvalix.ziwei.mine.hisFate.HisFateActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class OurTomorrowFragment extends BaseFragment {
/**
 * Bundle key under which createFragment stores its string argument.
 */
public static final String ARGUMENT = "ARGUMENT";
	//请求合盘解读
	private static final int HANDLER_CODE_HEPAN_INFO = 1;
	private static final int HANDLER_CODE_Month_Power = 2;

	private BabyHepanEnergyView hepanEnergyView;
	private HomeItemTitleNoMoreView hepanTitle;
	private HomeItemTitleNoMoreView yijiTitle;
	private HomeItemTitleNoMoreView babyWholeTitle;
	private BabyHepanYijiView yijiView;
	private BabyWholeDayView wholeDayView;

	private ScrollView mScrollView;


	//下拉刷新
	private PullToRefreshScrollView svPullScrollView;

	/**
	 * Both fields are rewritten on every click in onClickInFragment. hePanType stays 0 until the
	 * first click, so code that reads it earlier sees 0.
	 */
	String contactId;
	int hePanType = 0;

	/**
	 * Replaced by a new list whenever a response carries slot 1. If a later response lacks slot 1,
	 * the previous entries stay.
	 */
	private List<BabyFiveObject> objects = new ArrayList<>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent. The views must exist before onResume sends the request, because
		// setMessage uses svPullScrollView when the reply arrives.
		mAllView = inflater.inflate(getLayoutId(), null);
		mAllView.setOnTouchListener(MainApplication._TouchCancel);
		initData();
		initView();
		initBack();
		return mAllView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Creates the fragment with the given string stored in its arguments under ARGUMENT.
	 */
	public static OurTomorrowFragment createFragment(String months) {
		Bundle args = new Bundle();
		args.putString(ARGUMENT, months);
		OurTomorrowFragment fragment = new OurTomorrowFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initView() {
		initViewAndClick();
	}

	@SuppressLint("CutPasteId")
	private void initViewAndClick() {
		// The pull container stays hidden while the section views are wrapped, and initPullView
		// shows it again at its end.
		hideView(R.id.home_pull_scrollview);

			// Each title and content view is built here, but its section only becomes visible in
			// setHePanInfo, once its slot arrives.
			hepanTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.baby_hepan_title), getResources().getString(R.string.tomorrow_hepan_energy));

			hepanEnergyView = new BabyHepanEnergyView(getActivity(), mAllView.findViewById(R.id.baby_hepan_content));

		yijiTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.baby_jiyi_title), getResources().getString(R.string.tomorrow_hepan_yiji));

		yijiView = new BabyHepanYijiView(getActivity(), mAllView.findViewById(R.id.baby_jiyi_content));

		babyWholeTitle = new HomeItemTitleNoMoreView(getActivity(), mAllView.findViewById(R.id.baby_whole_day_title), getResources().getString(R.string.tomorrow_hepan_whole_day));

		wholeDayView = new BabyWholeDayView(getActivity(), mAllView.findViewById(R.id.baby_whole_day_content));

		initPullView();
	}

	@SuppressLint("NewApi")
	private void initPullView() {
		svPullScrollView = (PullToRefreshScrollView) findViewById(R.id.home_pull_scrollview);
		// Only pulling down from the top triggers a refresh.
		svPullScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		svPullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Refresh reissues the same request as onResume, and setMessage stops the spinner
				// when the reply comes back.
				getOurHePanInfo();
			}
		});

		svPullScrollView.getRefreshableView();
		mScrollView = svPullScrollView.getRefreshableView();
		// setOnScrollChangeListener exists only from API 23, so older devices never toggle the top
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// Scrolling down from 650 to 680 (a 30 px step over 600) hides the bar.
					// Scrolling up from 320 to 290 (a 30 px step ending under 300) shows it.
					// Between 300 and 600, or with steps of 20 px or less, the bar is left as it
					// is.
					if (scrollY - oldScrollY > 20 && scrollY > 600) {
						HomePageFragment.hideTop();
					}
					if (oldScrollY - scrollY > 20 && scrollY < 300) {
						HomePageFragment.showTop();
					}
				}
			});
		}
		showView(R.id.home_pull_scrollview);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.baby_today_fragment_layout;
	}

	@Override
	protected void setMessage(Message message) {
		// Called before the switch, so the pull indicator stops for every message, including codes
		// the switch ignores.
		svPullScrollView.onRefreshComplete();
		switch (message.what) {
			case HANDLER_CODE_HEPAN_INFO:
				setHePanInfo(message.obj.toString());
				break;
		}
	}

	@Override
	protected void onClickInFragment(int id) {
		SharedPreferences pre = AppData.getSharedPreferences();
		contactId = pre.getString("contactId", "");
		// Defaults to 10 when the stored type is missing or matches none of the three listed
		// strings, which map to 9, 10 and 11.
		hePanType = 10;
		String type = pre.getString("type", "");
		switch (type) {
			case "爱人":
				hePanType = 9;
				break;
			case "朋友":
				hePanType = 10;
				break;
			case "宝宝":
				hePanType = 11;
				break;
		}
		switch (id) {
			// The name, birthday, avatar and gender come from HomePageFragment's model, while
			// contactId comes from preferences.
			case R.id.home_mignpan:
				Intent mingPanIntent = new Intent(getActivity(), MingPanActivity.class);
				mingPanIntent.putExtra("PaiPanContactID", contactId);
				mingPanIntent.putExtra("PaiPanContactName", HomePageFragment.getModel().getLocalName());
				mingPanIntent.putExtra("PaiPanIsMine", false);
				mingPanIntent.putExtra("PaiPanJSBirthday", HomePageFragment.getModel().getJSForZiWei());
				mingPanIntent.putExtra("PaiPanTitle", HomePageFragment.getModel().getLocalName() + "的命盘");
				startActivity(mingPanIntent);
				break;
			case R.id.home_yunshi:
				Intent hisFateIntent = new Intent(getActivity(), HisFateActivity.class);
				hisFateIntent.putExtra("ContactId", contactId);
				hisFateIntent.putExtra("ContactAvatr", HomePageFragment.getModel().getLocalAvatar());
				hisFateIntent.putExtra("ContactName", HomePageFragment.getModel().getLocalName());
				startActivity(hisFateIntent);
				break;
			case R.id.home_jiepan:
				Intent jiehuoIntent = new Intent(getActivity(), JieHuoActivity.class);
				jiehuoIntent.putExtra("JieHuoUserID", contactId);
				startActivity(jiehuoIntent);
				break;
			case R.id.home_hepan:
				Intent chongAiIntent = new Intent(getActivity(), HePanDetailActivity.class);
				chongAiIntent.putExtra("HePanContactId", contactId);
				chongAiIntent.putExtra("HePanContactSex", HomePageFragment.getModel().getLocalGender());
				startActivity(chongAiIntent);
				break;
			case R.id.home_hepan_report:
			case R.id.baby_banner://baby 报告
				// Uses the fifth entry from the last load; before any load, with a shorter
				// slot-1 array or with no viewed value, the report counts as not viewed.
				if (!(objects.size() > 4 && "Y".equals(objects.get(4).getViewed())) && !UserInfo.getInstance().isDiamondVIP()) {
					// Without a viewed slot-1 entry and without diamond VIP, the generic report
					// flow starts with empty strings and -1 placeholders. Otherwise the hepan
					// report opens directly.
					ReportTools.toReport(getActivity(), "", hePanType, false, true, "" + contactId, -1, -1, "");
				} else {
					ReportTools.toHePanReport(getActivity(), hePanType, true, true, contactId);
				}
				break;
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Refetches each time the fragment resumes, so returning from any launched screen reloads
		// every section.
		getOurHePanInfo();
	}



	/**
	 * Returns null for any hePanType other than 9, 10 or 11, including the initial 0.
	 */
	private SpannableStringBuilder getPayTitle() {

		switch (hePanType) {
			case 9:
				return new SpannableStringBuilder(getResources().getString(R.string.hepan_yinyuan_dialog_title));
			case 10:
				return new SpannableStringBuilder(getResources().getString(R.string.hepan_haoyou_dialog_title));
			case 11:
				return new SpannableStringBuilder(getResources().getString(R.string.hepan_baobao_dialog_title));
		}
		return null;
	}

	/**
	 * Same mapping as getPayTitle, but picks the report name strings; it also returns null outside
	 * 9 to 11.
	 */
	private SpannableStringBuilder getPayReportName() {

		switch (hePanType) {
			case 9:
				return new SpannableStringBuilder(getResources().getString(R.string.hepan_yinyuan_report_name));
			case 10:
				return new SpannableStringBuilder(getResources().getString(R.string.hepan_haoyou_report_name));
			case 11:
				return new SpannableStringBuilder(getResources().getString(R.string.hepan_baobao_report_name));
		}
		return null;
	}

	private void showPayDilog() {

		// Uses a fixed price string. Choosing tianbi opens the introduction screen, while the
		// examples and first-pay choices both go to the generic report flow.
		ReportCenterDialogView waitDialog = ReportCenterDialogView.createHePanDialog(getActivity(), getPayTitle(),
				getPayReportName(), "￥198.00", getResources().getString(R.string.choose_hepan_taocao_content), getResources().getString(R.string.choose_hepan_taocao_title));
		waitDialog.show();
		waitDialog._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
			@Override
			public void clickTianBi() {
				toReportIntrcude();
			}

			@Override
			public void clickExples() {
				ReportTools.toReport(getActivity(), "", hePanType, false, true, "" + contactId, -1, -1, "");
			}
		};
		waitDialog._FirstPayLisener = new ReportCenterDialogView.FirstPayLisener() {

			@Override
			public void pay() {
				ReportTools.toReport(getActivity(), "", hePanType, false, true, "" + contactId, -1, -1, "");
			}
		};
	}

	private void toReportIntrcude() {
		Intent intent = new Intent(getActivity(), ReportIntroduceActivity.class);
		// Passes ReportType equal to hePanType for 9 to 11. For any other value, the intent
		// carries no ReportType extra.
		switch (hePanType) {
			case 9:
				intent.putExtra("ReportType", 9);
				break;
			case 10:
				intent.putExtra("ReportType", 10);
				break;
			case 11:
				intent.putExtra("ReportType", 11);
				break;
		}
		startActivity(intent);
	}

	private void setHePanInfo(String string) {
		// The wait dialog is dismissed before parsing, so it closes even when the result is not
		// OK.
		dismissWaitDialog();
		HttpResultArray result = new HttpResultArray(string);
		// A failed result changes nothing, and sections shown earlier stay visible with their old
		// data.
		if (result.isOK) {
			JSONArray array = result.JsonBody;
			// Slots read: 0 is the banner object with imgUrl, 1 is the shortcut entries, 3 is the
			// energy array, 4 is an object holding texts, and 5 is the whole-day object. Slot 2 is
			// never read.
			JSONObject j0 = array.optJSONObject(0);
			if (j0 != null) {
				// The banner only becomes clickable once banner data has arrived.
				setClick(R.id.baby_banner);
				AppData.displayDownloadImageNoOptions(j0.optString("imgUrl"), (ImageView) findViewById(R.id.baby_banner));
				findViewById(R.id.baby_banner).setVisibility(View.VISIBLE);
			}
			JSONArray j1 = array.optJSONArray(1);
			if (j1 != null) {
				// A fresh list, so an empty slot-1 array leaves objects empty and makes the report
				// count as not viewed.
				objects = new ArrayList<>();
				int size = j1.length();
				for (int i = 0; i < size; i++) {
					objects.add(new BabyFiveObject(j1.optJSONObject(i)));
				}
				findViewById(R.id.baby_five_banner).setVisibility(View.VISIBLE);
				// Shortcut clicks are registered only when slot 1 is present. Until then, taps on
				// these ids never reach onClickInFragment.
				setClick(R.id.home_mignpan);
				setClick(R.id.home_yunshi);
				setClick(R.id.home_jiepan);
				setClick(R.id.home_hepan);
				setClick(R.id.home_hepan_report);
			}
			JSONArray j3 = array.optJSONArray(3);
			if (j3 != null) {
				hepanEnergyView.setData(j3);
				findViewById(R.id.baby_hepan_title).setVisibility(View.VISIBLE);
				findViewById(R.id.baby_hepan_content).setVisibility(View.VISIBLE);
			}
			JSONObject j4 = array.optJSONObject(4);
			// The yiji section appears only when texts exists and has at least one element.
			if (j4 != null && j4.optJSONArray("texts") != null && j4.optJSONArray("texts").length() > 0) {
				findViewById(R.id.baby_jiyi_title).setVisibility(View.VISIBLE);
				findViewById(R.id.baby_jiyi_content).setVisibility(View.VISIBLE);
				yijiView.setData(j4.optJSONArray("texts"));
			}
			JSONObject j5 = array.optJSONObject(5);
			// No section shown here is ever hidden again by a later response that lacks its slot.
			if (j5 != null) {
				findViewById(R.id.baby_whole_day_title).setVisibility(View.VISIBLE);
				findViewById(R.id.baby_whole_day_content).setVisibility(View.VISIBLE);
				wholeDayView.setData(j5);
			}

		}
	}

	public void getOurHePanInfo() {
		// Sends the default params plus type "tomorrow" and the stored contactId, which is an
		// empty string if unset. The reply comes back through handler under
		// HANDLER_CODE_HEPAN_INFO, and setMessage routes it to setHePanInfo.
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("type", "tomorrow"));
		SharedPreferences pre = AppData.getSharedPreferences();
		params.add(new BasicNameValuePair("contactId", pre.getString("contactId","")));
		HttpHandler.httpPost("https://api.fortune-app.example/home2/getOurHePanInfo", params, handler, HANDLER_CODE_HEPAN_INFO);
	}

}
