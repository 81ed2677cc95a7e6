/*
 * Shows a three-page month calendar for a mate or child family member, with daily tag labels, an
 * energy banner and a fortune card. initView must run first. It builds three MateTwoData months
 * and one GridView page per month, each with a DateAdapter whose list index matches the pager
 * page. setFamily(UserInfoData) then styles the header for the member type and sends JavaScript
 * queries through MainApplication. The results come back to jsInterface by callback code and fill
 * the banner, the fortune card and the tags of the selected date, mMateDate, which the date
 * listener, the callbacks and the label rebuild all share.
 */
package cn.galvalix.ziwei.personinfo.powercalendar;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.personinfo.UserInfoData;
import cn.galvalix.ziwei.personinfo.edit.FamilyDO;
import cn.galvalix.ziwei.ui.DateView;
import cn.galvalix.ziwei.ui.MateDayLabelView;
import cn.galvalix.ziwei.util.ShareTools;
import cn.galvalix.ziwei.util.TLog;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.yunshi.HomeMyYunShi;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爱人合盘
 */
public class MateTwoFragment extends BaseFragment {

	private ViewPager vpDate;
	private ArrayList<View> pageViews = new ArrayList<View>();
	private FlowLayout flowlayout = null;
	private LayoutInflater inflater;

	/** 万年历数据 */
	private Map<Integer, MateTwoData> allMateDates = new HashMap<Integer, MateTwoData>();
	/**
	 * One adapter per pager page in page order; notifi indexes this list with the current page.
	 */
	private ArrayList<DateAdapter> allDateAdapter = new ArrayList<DateAdapter>();

	// 当前日期
	private MateDate mMateDate;
	private ScrollView mScrollView;

	/**
	 * Member whose type and data drive every JS query and the header; assigned only by
	 * setFamily(UserInfoData) and read without a null check.
	 */
	private UserInfoData _FamilyDO;

	@Override
	protected void initView() {
		inflater = LayoutInflater.from(getActivity());

		// Order matters: initMateDate must fill allMateDates before initGridView counts it to
		// build the pages.
		initViews();
		initMateDate();
		initGridView();
	}

	private void initViews() {
		vpDate = (ViewPager) mAllView.findViewById(R.id.jn_date_pager);
		flowlayout = (FlowLayout) mAllView.findViewById(R.id.flowlayout);
		mAllView.findViewById(R.id.jn_label).setVisibility(View.GONE);

		mAllView.findViewById(R.id.jn_content).setOnClickListener(clickListener);

		mAllView.findViewById(R.id.jn_to_pre).setOnClickListener(clickListener);
		mAllView.findViewById(R.id.jn_to_next).setOnClickListener(clickListener);

		mAllView.findViewById(R.id.jn_head_male).setOnClickListener(clickListener);
		mAllView.findViewById(R.id.jn_head_female).setOnClickListener(clickListener);
		mScrollView = (ScrollView) mAllView.findViewById(R.id.scrollview);

		mAllView.findViewById(R.id.jn_to_jiepan).setOnClickListener(clickListener);
		mAllView.findViewById(R.id.jn_head_child).setOnClickListener(clickListener);
	}

	/**
	 * Does not read fdo; it refreshes from the stored _FamilyDO, so setFamily(UserInfoData) must
	 * have run before this call.
	 */
	public void setFamily(FamilyDO fdo) {
		setFamilyInfo();
		loadJS();
		loadToday();// 当天

		mScrollView.scrollTo(0, 0);
		notifi();
	}

	/**
	 * Stores the member, redraws the header, then requests month energy, fortune and today's tags.
	 * Those results arrive later in jsInterface, so the notifi here draws the calendar before
	 * today's tags are filled.
	 */
	public void setFamily(UserInfoData data) {
		this._FamilyDO = data;
		setFamilyInfo();
		loadJS();
		loadToday();// 当天

		mScrollView.scrollTo(0, 0);
		notifi();
	}

	private void setFamilyInfo() {
		// Any other member type leaves the header as it was.
		switch (_FamilyDO.getFamilType()) {
		case FamilType_Child:
			setChildInfo();
			break;
		case FamilType_Mate:
			setMateInfo();
			break;

		default:
			break;
		}

	}

	/**
	 * Child layout: hides both parent avatars and shows the child avatar. It shows the label area
	 * and hides the jn_content toggle, so the labels cannot be collapsed, and every panel gets one
	 * fixed colour.
	 */
	private void setChildInfo() {
		ImageView head_male = (ImageView) mAllView.findViewById(R.id.jn_head_male);
		ImageView head_female = (ImageView) mAllView.findViewById(R.id.jn_head_female);
		head_male.setVisibility(View.INVISIBLE);
		head_female.setVisibility(View.INVISIBLE);

		ImageView head_child = (ImageView) mAllView.findViewById(R.id.jn_head_child);
		AppData.displayImageAndSave(_FamilyDO.getFamilHead(), head_child, MainApplication.getInstance().optionsRoundPic);
		head_child.setVisibility(View.VISIBLE);

		((TextView) mAllView.findViewById(R.id.jiachi_days)).setText(_FamilyDO.getJiaChi());

		mAllView.findViewById(R.id.jn_label).setVisibility(View.VISIBLE);
		mAllView.findViewById(R.id.jn_content).setVisibility(View.GONE);

		int color = Color.parseColor("#f89074");
		mAllView.findViewById(R.id.top).setBackgroundColor(color);
		mAllView.findViewById(R.id.jn_label).setBackgroundColor(color);
		mAllView.findViewById(R.id.jn_info).setBackgroundColor(color);
		mAllView.setBackgroundColor(color);
		mAllView.findViewById(R.id.scrollview).setBackgroundColor(color);
		((TextView) mAllView.findViewById(R.id.back)).setText("宝宝");
		((TextView) mAllView.findViewById(R.id.jn_to_jiepan)).setText("宝贝解盘");

	}

	/**
	 * Mate layout: the user's own avatar goes in the male slot and the member's photo in the
	 * female slot, and the label area starts hidden behind the jn_content toggle.
	 */
	private void setMateInfo() {
		ImageView head_male = (ImageView) mAllView.findViewById(R.id.jn_head_male);
		ImageView head_female = (ImageView) mAllView.findViewById(R.id.jn_head_female);
		head_male.setVisibility(View.VISIBLE);
		head_female.setVisibility(View.VISIBLE);
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), head_male);
		ImageLoader.getInstance().displayImage(_FamilyDO.getFamilHead(),
				head_female, MainApplication.getInstance().optionsRoundPic);

		mAllView.findViewById(R.id.jn_head_child).setVisibility(View.INVISIBLE);

		((TextView) mAllView.findViewById(R.id.jiachi_days)).setText(_FamilyDO.getJiaChi());

		mAllView.findViewById(R.id.jn_label).setVisibility(View.GONE);
		mAllView.findViewById(R.id.jn_content).setVisibility(View.VISIBLE);

		((TextView) mAllView.findViewById(R.id.back)).setText("爱人");

		mAllView.findViewById(R.id.top).setBackgroundColor(getResources().getColor(R.color.text_red_color));
		mAllView.findViewById(R.id.jn_label).setBackgroundColor(getResources().getColor(R.color.text_red_color));
		mAllView.findViewById(R.id.jn_info).setBackgroundColor(getResources().getColor(R.color.text_red_color));
		mAllView.setBackgroundColor(getResources().getColor(R.color.text_red_color));
		mAllView.findViewById(R.id.scrollview).setBackgroundColor(getResources().getColor(R.color.text_red_color));

		((TextView) mAllView.findViewById(R.id.jn_to_jiepan)).setText("合盘解盘");
	}

	/**
	 * 下个月
	 */
	private void toNextMonth() {
		int index = vpDate.getCurrentItem();
		int count = vpDate.getChildCount();

		// index is pre-incremented; with count 3 and current page 2 it becomes 3 and the method
		// returns without moving.
		if (++index >= count) {
			return;
		}

		vpDate.setCurrentItem(index);
		setVisable();
	}

	/**
	 * 前一个月
	 */
	private void toPreNext() {
		int index = vpDate.getCurrentItem();
		// Page 0 has no earlier month, so nothing changes.
		if (--index < 0) {
			return;
		}
		vpDate.setCurrentItem(index);
		setVisable();
	}

	private void setVisable() {
		int index = vpDate.getCurrentItem();
		int count = allMateDates.size();
		mAllView.findViewById(R.id.jn_to_next).setVisibility(View.VISIBLE);
		mAllView.findViewById(R.id.jn_to_pre).setVisibility(View.VISIBLE);
		// Page 0 hides the previous arrow. Otherwise --count turns the size into the last index,
		// for example 3 months give 2, and that page hides the next arrow.
		if (index == 0) {
			mAllView.findViewById(R.id.jn_to_pre).setVisibility(View.GONE);
		} else if (index == --count) {
			mAllView.findViewById(R.id.jn_to_next).setVisibility(View.GONE);
		} else {
			mAllView.findViewById(R.id.jn_to_next).setVisibility(View.VISIBLE);
			mAllView.findViewById(R.id.jn_to_pre).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载爱人的合盘属性表
	 */
	private void loadJS() {
		// One dialog is shown for two queries, and each of the two callbacks dismisses it.
		MainApplication.getInstance().showProgressDialog(getActivity());

		String jsCodeInfo = "", jsCodePower = "";

		switch (_FamilyDO.getFamilType()) {
		case FamilType_Child:
			jsCodeInfo = "Family.getThisLunarMonthInfo4Child()";
			jsCodePower = "Family.getChildLiuRiYunShi('" + Tools.getTimeHourMin() + "')"; // 宝宝运势
			break;
		case FamilType_Mate:
			jsCodeInfo = "Family.getThisLunarMonthInfo4Mate()";
			jsCodePower = "Family.getMateLiuRiYunShi('" + Tools.getTimeHourMin() + "')";
			break;
		// For an unknown member type both code strings stay empty and are still sent.
		default:
			break;
		}

		// JS_CODE_Mate_Power returns the month energy JSON for setMatePower, and 4011 returns the
		// fortune JSON for setYunShiPower; the fortune call carries the current hour and minute
		// from Tools.
		MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_Mate_Power, jsCodeInfo, jsInterface);
		MainApplication.getInstance().runJsFunction(4011, jsCodePower, jsInterface);
	}

	/**
	 * 加载指定某天
	 */
	private void loadDayJs(int callbackCode, int year, int month, int day) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		String jsCode = "";

		switch (_FamilyDO.getFamilType()) {
		case FamilType_Child:
			jsCode = "Family.getSpecifyDateChildRelationShipInfo";
			break;
		case FamilType_Mate:
			jsCode = "Family.getSpecifyDateMateRelationShipInfo";
			break;

		default:
			break;
		}

		// Appends the date as a quoted object literal, as in
		// getSpecifyDateMateRelationShipInfo('{year:Y,month:M,day:D}'); callbackCode decides which
		// jsInterface branch handles the reply.
		jsCode += "('{year:" + year + ",month:" + month + ",day:" + day + "}');";
		MainApplication.getInstance().runJsFunction(callbackCode, jsCode, jsInterface);
	}

	/**
	 * 选择日期
	 */
	private DateView.DateViewListener listener = new DateView.DateViewListener() {
		@Override
		public void click(MateDate mateDate) {
			// Dates marked not clickable ignore taps and keep the current selection.
			if (!mateDate.getCanClick()) {
				return;
			}

			// Only one date is active at a time: the old one is switched off before the new one is
			// marked.
			if (mMateDate != null) {
				mMateDate.setActivity(false);
			}
			mMateDate = mateDate;
			mMateDate.setActivity(true);

			// Tags already fetched are reused. Otherwise code 4012 fetches them and the callback
			// stores them on mMateDate, which is why the selection is set before the request.
			if (mMateDate.isHaveData()) {
				notifi();
			} else {
				loadDayJs(4012, mateDate.getYearIndex(), mateDate.getMonthIndex(), mateDate.getDayIndex());
			}
		}
	};

	/**
	 * 加载当天数据
	 */
	private void loadToday() {
		// Checks each month, and every month whose getTodayMateDate is non-null becomes the
		// selection and is queried with the today code. If no month holds today, mMateDate keeps
		// its previous value.
		for (Map.Entry<Integer, MateTwoData> entry : allMateDates.entrySet()) {
			MateDate mateDate = entry.getValue().getTodayMateDate();
			if (mateDate != null) {
				mMateDate = mateDate;
				mMateDate.setToday(true);
				TLog.e(getTag(), "mateDate : " + mMateDate.toString());
				MainApplication.getInstance().showProgressDialog(getActivity());
				loadDayJs(JSCallBackCode.JS_CODE_Mate_Day_Today, mateDate.getYearIndex(), mateDate.getMonthIndex(), mateDate.getDayIndex());
			} else {
				TLog.e(getTag(), "mateDate");
			}
		}
	}

	private void resetFlowLayout() {
		flowlayout.removeAllViews();
		if (mMateDate != null) {
			// Index i of the four parallel arrays forms one label, so each array needs at least
			// getCount() entries; with no selection the row stays empty.
			int count = mMateDate.getCount();
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			for (int index = 0; index < count; index++) {
				MateDayLabelView v = (MateDayLabelView) inflater.inflate(R.layout.mate_day_label, null);
				v.setMateDate(mMateDate.get_BigDrawables()[index], mMateDate.get_Introduce()[index], mMateDate.get_ShareDrawableId()[index], mMateDate.get_ShareStr()[index]);
				flowlayout.addView(v);
			}
		}
	}

	private void setYunShiPower(String jsonData) {
		TextView tvName = (TextView) findViewById(R.id.yunshi_name);
		TextView tvXinzuo = (TextView) findViewById(R.id.yunshi_xinzuo);
		TextView tvContent = (TextView) findViewById(R.id.yunshi_content);

		ImageView ivAvatar = (ImageView) findViewById(R.id.yunshi_image);

		HomeMyYunShi myYunShi = new HomeMyYunShi(jsonData, _FamilyDO.getFamilyName());

		tvName.setText(myYunShi.getMasterName());
		tvXinzuo.setText(myYunShi.getHoroscope());
		tvContent.setText(myYunShi.getContent());

		ImageLoader.getInstance().displayImage(myYunShi.getAvatar(), ivAvatar, MainApplication.getInstance().optionsRoundPic);

		// Child fortunes show name, sign and avatar only; the text body is hidden.
		tvContent.setVisibility(_FamilyDO.getFamilType() == FamilyDO.FamilType.FamilType_Child ? View.GONE : View.VISIBLE);
	}

	/**
	 * 设置爱情的能量
	 *
	 * @param jsonData
	 */
	private void setMatePower(String jsonData) {
		try {
			// Expects year, month, energy and the objects fromDay and toDay with m and d fields;
			// missing scalar keys fall back to empty text or false.
			JSONObject result = new JSONObject(jsonData);
			String year = result.optString("year", "");
			String month = result.optString("month", "");
			boolean energy = result.optBoolean("energy", false);

			JSONObject fromDay = result.optJSONObject("fromDay");
			JSONObject toDay = result.optJSONObject("toDay");

			// Builds the range as m.d-m.d, so fromDay {m:3,d:5} and toDay {m:3,d:12} give
			// 3.5-3.12. Both objects must be present, because only JSONException is caught.
			String time = fromDay.optString("m") + "." + fromDay.optString("d") + "-" + toDay.optString("m") + "." + toDay.optString("d");
			String mancuo = "";
			// A positive energy period clears the banner; otherwise the range is followed by a
			// mate or child warning line.
			if (energy) {
				mancuo = "";
			} else {
				if (_FamilyDO.getFamilType() == FamilyDO.FamilType.FamilType_Mate) {
					mancuo = time + "\n注意感情负能量";
				} else {
					mancuo = time + "\n注意宝宝健康";
				}
			}

			((TextView) mAllView.findViewById(R.id.jn_power)).setText(mancuo);
			((TextView) mAllView.findViewById(R.id.jn_date)).setText(year + "年" + month);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private JSInterface jsInterface = new JSInterface() {
		@Override
		public void callback(int code, String message) {
			// Every callback, whatever its code, closes the progress dialog.
			MainApplication.getInstance().dissmissProgressDialog();

			switch (code) {
			case JSCallBackCode.JS_CODE_Mate_Power:
				setMatePower(message);
				break;
			case 4011:
				setYunShiPower(message);
				break;
			// Reply for a tapped date: the tags go on the selection that the date listener set
			// before sending the request.
			case 4012:
				try {
					JSONObject jdate = new JSONObject(message);
					mMateDate.setData(jdate.optString("tags"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				notifi();
				break;
			case JSCallBackCode.JS_CODE_Mate_Day_Today: // 今天数据回调
				try {
					JSONObject jdate = new JSONObject(message);
					mMateDate.setData(jdate.optString("tags"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Page 1 is the middle of the three months built by initMateDate, the one at
				// Tools.getMonthIndex(), so the pager moves there once today's tags arrive.
				setMonthIndex(1);
				notifi();
				break;

			default:
				break;
			}

		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.main_mate;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jn_content:
				View mLabel = mAllView.findViewById(R.id.jn_label);
				// Toggles the label area and swaps the arrow: a visible area becomes gone with
				// click_down, and a gone area becomes visible with click_up.
				boolean flag = mLabel.getVisibility() != View.GONE;
				// flag == true : 隐藏
				flag = !flag;
				mLabel.setVisibility(flag ? View.VISIBLE : View.GONE);
				((ImageView) mAllView.findViewById(R.id.jn_content)).setImageResource(flag ? R.drawable.click_up : R.drawable.click_down);
				break;
			// The avatar and jn_to_jiepan ids are also registered with this listener but have no
			// case, so taps on them do nothing.
			case R.id.jn_to_pre:
				toPreNext();
				break;
			case R.id.jn_to_next:
				toNextMonth();
				break;
			}
		}
	};

	/**
	 * 填充日历
	 */
	private void initGridView() {
		pageViews.clear();
		int count = allMateDates.size();
		for (int i = 0; i < count; i++) {
			View v = inflater.inflate(R.layout.com_date_gridview, null);
			GridView gv = (GridView) v.findViewById(R.id.grid);
			// 获取万年历数据
			DateAdapter adapter = new DateAdapter(allMateDates.get(i).getMateDates());
			allDateAdapter.add(adapter);
			gv.setAdapter(adapter);
			pageViews.add(v);
		}
		vpDate.setAdapter(new PagerViewAdapter(pageViews));
		vpDate.addOnPageChangeListener(pageChangeListener);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			// Keeps the title, arrows and labels in step with swipes as well as arrow taps.
			setMonthIndex(index);
		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	private class DateAdapter extends BaseAdapter {

		/**
		 * Holds the month's own list, so setData on a MateDate shows after notifyDataSetChanged.
		 */
		private ArrayList<MateDate> mateDatas;

		public DateAdapter(ArrayList<MateDate> datas) {
			mateDatas = datas;
		}

		@Override
		public int getCount() {
			return mateDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are rebound, and the listener is assigned on every bind so each
			// DateView reports taps to this fragment.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.date_item, null);
			}
			DateView dateView = (DateView) convertView;
			dateView.setMate(mateDatas.get(position));
			dateView.listener = listener;
			return convertView;
		}
	}

	public void notifi() {
		// Only the visible page's adapter is notified, then the label row is rebuilt from
		// mMateDate.
		int index = vpDate.getCurrentItem();
		allDateAdapter.get(index).notifyDataSetChanged();
		resetFlowLayout();
	}

	/**
	 * 初始化万年历数据
	 */
	private void initMateDate() {
		int year = Tools.getThisYear();
		int monthIndex = Tools.getMonthIndex();
		// Pages start one month before Tools.getMonthIndex(): a month index of 5 gives MateTwoData
		// months 4, 5 and 6, all in the current year.
		monthIndex--;
		for (int i = 0; i < 3; i++) {
			MateTwoData data = new MateTwoData(year, monthIndex + i);
			allMateDates.put(i, data);
		}
	}

	private void setMonthIndex(int index) {
		vpDate.setCurrentItem(index);
		// Sets the title from the month's getYearMonth, then updates the arrows and labels for
		// this page.
		MateTwoData data = allMateDates.get(index);
		((TextView) mAllView.findViewById(R.id.jn_date)).setText(data.getYearMonth());
		setVisable();
		clearLabel();
	}

	private void clearLabel() {
		int index = vpDate.getCurrentItem();
		int month = Tools.getMonthIndex();
		month += index;
		// Labels stay only when the selected date's month index equals Tools.getMonthIndex() plus
		// the page index, for example 5 + 1 = 6; otherwise the row is emptied. mMateDate must be
		// non-null here.
		if (mMateDate.getMonthIndex() != month) {
			flowlayout.removeAllViews();
		} else {
			resetFlowLayout();
		}
	}

	@Override
	protected void setMessage(Message msg) {

	}

	/**
	 * Shares plain text to WeChat, and ShareTools.shareListener receives the result.
	 */
	private void shareToWeChat(String content) {
		new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareTools.shareListener)
				.withText(content).share();
	}

	//接受标签成功 事件 做进一步处理
	private MateDayLabelView.MateDayLabelViewListener labelViewListener = new MateDayLabelView.MateDayLabelViewListener() {
		@Override
		public void share(String value) {
			shareToWeChat(value);
		}
	};
}
