/*
 * Shows a contact's innate fortune analysis. It reads the contact id and avatar from the launching
 * Intent and posts the id to a remote endpoint. When the reply arrives through setMessage, it
 * fills a chart view, an overall-fortune layout and three fortune sections (marriage, career and
 * wealth, work). Each section gets a row of animated index icons, a block of styled description
 * text and a grid of power circles. How much of that text and how many circle values are shown
 * depends on whether the current user is a diamond VIP, and taps from other users open the
 * membership screen through HomeTools.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.view.HisFateXianNewTianLayout;
import cn.galvalix.ziwei.activitynew.view.HisFateZhuXingNewView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.ant.liao.GifView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class HisFateNewActivity extends BaseActivity {

	/**
	 * Intent extra keys a caller uses to pass the contact; initData reads them back with these
	 * same keys.
	 */
	public final static String ContactId = "ContactId";
	public final static String ContactName = "ContactName";
	public final static String ContactAvatr = "ContactAvatr";
	/**
	 * Message what-code that links the HTTP reply to setFateInfo inside setMessage.
	 */
	private final static int HANDLER_CODE_FateInfo = 1;

	/**
	 * Stays null when the caller passes no ContactId; the request then omits contactId, and
	 * setZongTiYunShi treats the data as the user's own.
	 */
	private String mContactId = null;
	private String _ContactName = null;
	private String _ContactAvatr = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_his_fatenew);
		// initData must run first, because initView needs the avatar field and getFateInfo needs
		// the contact id.
		initData();
		initView();
		// The wait dialog opened here is dismissed in setMessage for every message, whatever its
		// code.
		showWaitDialog();
		getFateInfo();
	}

	private void initView() {
		ImageView head = (ImageView) findViewById(R.id.head);
		TextView name = (TextView) findViewById(R.id.name);

		AppData.displayDownloadImageRound(_ContactAvatr, head);
		name.setText("先天运势分析");
		onBackPress(R.id.back);

	}

	private void initData() {
		Intent i = getIntent();
		mContactId = i.getStringExtra(ContactId);
		_ContactName = i.getStringExtra(ContactName);
		_ContactAvatr = i.getStringExtra(ContactAvatr);
	}

	private void getFateInfo() {
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		// The contact id is only sent when one was passed in; otherwise only the default
		// parameters go out.
		if (mContactId != null) {
			params.add(new BasicNameValuePair("contactId", mContactId));
		}
		// The reply comes back through handler as a Message whose what equals
		// HANDLER_CODE_FateInfo and whose obj holds the response body.
		HttpHandler.httpPost("https://api.fortune.example/hepan/contactFateInfo", params, handler,
				HANDLER_CODE_FateInfo);
	}

	@Override
	protected void setMessage(Message msg) {
		dismissWaitDialog();
		// Only this request's messages are parsed; every message is still passed on to the base
		// class afterwards.
		if (msg.what == HANDLER_CODE_FateInfo) {
			setFateInfo(msg.obj.toString());
		}
		super.setMessage(msg);
	}

	private void setFateInfo(String result) {
		HttpResult hr = new HttpResult(result);
		// When the result is not OK, nothing below runs, so the scroll view is neither shown nor
		// filled.
		if (hr.isOK) {
			showView(R.id.scollview);
			// 柱形信息
			JSONObject mingPan = hr.JsonBody.optJSONObject("contcatBasicInfo");
			// The basic chart data goes to a separate view object that draws the pillar section.
			setZhuXingInfo(mingPan);
			//先天总运
			setZongTiYunShi(hr.JsonBody.optJSONObject("contcatFate")
					.optString("zongTiYunShiTitle"), hr.JsonBody.optJSONObject(
					"contcatFate").optJSONObject("zongTiYunShi"), hr.JsonBody
					.optJSONObject("mingli"));

			// 夫妻运
			setItemYinYuan(
					"姻缘运势",
					"TA命里另一半评级",
					hr.JsonBody.optJSONObject("contcatFate")
							.optJSONObject("yinYuanYunShi"),
					findViewById(R.id.yunshi_yinyuan));
			// The power grid reads the same yinYuanYunShi object that the text section above used,
			// but from its energys array only.
			setPowerCircle(
					hr.JsonBody.optJSONObject("contcatFate").optJSONObject(
							"yinYuanYunShi"),
					findViewById(R.id.yunshi_yinyuan));
			// 事业财富
			setItemYunShi("事业财富", "TA事业方面的评级", hr.JsonBody.optJSONObject(
					"contcatFate").optJSONObject("shiYeYunShi"),
					findViewById(R.id.yunshi_shiye));

			setPowerCircle(
					hr.JsonBody.optJSONObject("contcatFate").optJSONObject(
							"shiYeYunShi"),
					findViewById(R.id.yunshi_shiye));
			// 工作
			setItemYunShi("工作运势", "TA工作方面的评级", hr.JsonBody.optJSONObject(
					"contcatFate").optJSONObject("gongZuoYunShi"),
					findViewById(R.id.yunshi_zhichang));

			setPowerCircle(
					hr.JsonBody.optJSONObject("contcatFate").optJSONObject(
							"gongZuoYunShi"),
					findViewById(R.id.yunshi_zhichang));

		}
	}

	/**
	 * @param title
	 *            yunshi 中的title
	 * @param subtitle
	 *            yunshi中的说明
	 * @param yunshi
	 *            运势事业财富、工作运势
	 * @param yunshiV
	 *            运势的view 用于取得zhiShuLayout
	 */
	private void setItemYunShi(String title, String subtitle,
			JSONObject yunshi, View yunshiV) {
		((TextView) yunshiV.findViewById(R.id.yunshi_title)).setText(title);
		((TextView) yunshiV.findViewById(R.id.flowlayout_zhishu_title))
				.setText(subtitle);
		((TextView) yunshiV.findViewById(R.id.shuoming))
				.setText("成为钻石会员可查看TA的大运事业财富解析");
		// 添加图形
		JSONArray indexes = yunshi.optJSONArray("indexes");
		// The whole section view is passed on as the layout, so the later findViewById lookups for
		// the flow layout and content text stay within this section.
		ViewGroup zhishuLayout = (ViewGroup) yunshiV;
		initZhiShu(indexes, zhishuLayout);
		final RelativeLayout desNormalLayout = (RelativeLayout) yunshiV
				.findViewById(R.id.rl_des_normal);
		// VIP status is checked at click time, not when the listener is set, so the click leads to
		// the membership screen only for a user who is not a diamond VIP at that moment.
		desNormalLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 会员要跳转
				if (!UserInfo.getInstance().isDiamondVIP()) {
					HomeTools.toDiffActivity(HisFateNewActivity.this,
							"HUIYUAN", null);
				}
			}
		});
		// A VIP gets every energy description and the prompt layout is hidden; any other user gets
		// only the first description, with the prompt left visible as the link to membership.
		if (UserInfo.getInstance().isDiamondVIP()) {
			showView(R.id.yinyuan_content);
			desNormalLayout.setVisibility(View.GONE);
			initContent(yunshi.optJSONArray("energys"), zhishuLayout);
		} else {
			desNormalLayout.setVisibility(View.VISIBLE);
			showView(R.id.yinyuan_content);
			initOneContent(yunshi.optJSONArray("energys"), zhishuLayout);
		}

	}

	/**
	 * Builds the text from the first energys entry only; with an empty array the text view is set
	 * to an empty string.
	 */
	private void initOneContent(JSONArray jsonArray, ViewGroup zhishuLayout) {

		int l = jsonArray.length();
		SpannableStringBuilder sb = new SpannableStringBuilder();
		if (jsonArray.length() > 0) {
			JSONObject jo = jsonArray.optJSONObject(0);
			addToStringBuilder(sb, jo.optJSONObject("energyDesp"));
		}
		TextView tv = (TextView) zhishuLayout
				.findViewById(R.id.yinyuan_content);
		tv.setText(sb);

	}

	private void setZhuXingInfo(JSONObject basicInfo) {
		// A fresh helper object is created on each call and given the activity, the basic info and
		// the container view to fill.
		new HisFateZhuXingNewView().setData(this, basicInfo,
				this.findViewById(R.id.ta_fate_zhuxing));
	}

	private void setZongTiYunShi(String title,JSONObject zongTiYunShi,JSONObject mingli){
		HisFateXianNewTianLayout hisFateXianNewTianLayout = new HisFateXianNewTianLayout(this,findViewById(R.id.ta_fate_xiantian));
		// True only when no contact id was passed, so the layout can tell the user's own chart
		// from a contact's.
		hisFateXianNewTianLayout.setMineData(mContactId==null);
		hisFateXianNewTianLayout.setXianTianZongYun(zongTiYunShi, mingli);
		
	}
	
	/**
	 * @param subtitle
	 *            下部分小标题
	 * @param yinyuan
	 *            yinyuanyunshi命盘信息
	 * @param yinyuanV
	 *            姻缘运势的view
	 */
	private void setItemYinYuan(String title, String subtitle,
			JSONObject yinyuan, View yinyuanV) {
		((TextView) yinyuanV.findViewById(R.id.yunshi_title)).setText(title);
		((TextView) yinyuanV.findViewById(R.id.flowlayout_zhishu_title))
				.setText(subtitle);
		((TextView) yinyuanV.findViewById(R.id.shuoming))
				.setText("成为钻石会员可查看TA的大运和本年爱情解析");
		// 添加图形
		JSONArray indexes = yinyuan.optJSONArray("mateIndexes");
		ViewGroup zhishuLayout = (ViewGroup) yinyuanV;
		initYinYuanZhiShu(indexes, zhishuLayout);

		final RelativeLayout desNormalLayout = (RelativeLayout) yinyuanV
				.findViewById(R.id.rl_des_normal);
		desNormalLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 会员要跳转
				if (!UserInfo.getInstance().isDiamondVIP()) {
					HomeTools.toDiffActivity(HisFateNewActivity.this,
							"HUIYUAN", null);
				}
			}
		});
		if (UserInfo.getInstance().isDiamondVIP()) {
			showView(R.id.yinyuan_content);
			desNormalLayout.setVisibility(View.GONE);
			initContent(yinyuan.optJSONArray("energys"), zhishuLayout);
		} else {
			showView(R.id.yinyuan_content);
			desNormalLayout.setVisibility(View.VISIBLE);
			initOneContent(yinyuan.optJSONArray("energys"), zhishuLayout);
		}

	}

	/**
	 * Concatenates every entry's styled title and content into one text. For two entries with
	 * titles A and B and contents x and y, the result is "A\nx" followed by "B\ny", giving
	 * "A\nxB\ny". Entries without energyDesp add nothing.
	 */
	private void initContent(JSONArray energys, ViewGroup zhishuLayout) {
		int l = energys.length();
		SpannableStringBuilder sb = new SpannableStringBuilder();
		for (int i = 0; i < l; i++) {
			JSONObject jo = energys.optJSONObject(i);
			addToStringBuilder(sb, jo.optJSONObject("energyDesp"));
		}
		TextView tv = (TextView) zhishuLayout
				.findViewById(R.id.yinyuan_content);
		tv.setText(sb);

	}

	/**
	 * A null description is skipped, so a missing energyDesp leaves the builder unchanged.
	 */
	private void addToStringBuilder(SpannableStringBuilder sb, JSONObject jo) {
		if (jo == null) {
			return;
		}
		String title = jo.optString("title");
		// The styled range runs from start to end and includes the trailing newline, so only the
		// title line gets the spans; the content appended later stays unstyled.
		int start = sb.length();
		sb.append(title + "\n");
		int end = sb.length();
		// Three styling helpers are applied in turn to the same title range: bold, colour and size
		// here, then the two HomeTools spans.
		setTitleStye(sb, start, end);
		HomeTools.setBlankColor(sb, start, end);
		HomeTools.setBigSize(sb, start, end);
		// 追加内容
		sb.append(jo.optJSONArray("content").optString(0));
	}

	private void setTitleStye(SpannableStringBuilder sb, int start, int end) {
		// 设置粗体
		sb.setSpan(new StyleSpan(Typeface.BOLD), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 设置颜色
		final ForegroundColorSpan fcs = new ForegroundColorSpan(
				Color.parseColor("#333333"));
		sb.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The single-argument AbsoluteSizeSpan takes its size in pixels, not density-independent
		// units.
		sb.setSpan(new AbsoluteSizeSpan(14), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Turns the marriage pairs into parallel name and value lists, then reuses the shared icon
	 * builder.
	 */
	private void initYinYuanZhiShu(JSONArray array,
			ViewGroup zhiShuLayout) {
		ArrayList<String> name = new ArrayList<String>();
		ArrayList<Integer> value = new ArrayList<Integer>();
		initYinYuanZhiShuValues(array, name, value);
		initZhiShu(name, value, zhiShuLayout);
	}

	private void initYinYuanZhiShuValues(JSONArray indexes,
			ArrayList<String> names, ArrayList<Integer> values) {
		int l = indexes.length();
		for (int i = 0; i < l; i++) {
			// Marriage indexes come as pairs [name, value], unlike the other sections, which use
			// objects with "name" and "value". A non-array entry makes pair null and throws.
			JSONArray pair = indexes.optJSONArray(i);
			names.add(pair.optString(0));
			values.add(pair.optInt(1));
		}
	}

	/**
	 * Object-style counterpart of initYinYuanZhiShu; both end in the same list-based overload, so
	 * the icon rendering is identical across sections.
	 */
	private void initZhiShu(JSONArray array, ViewGroup zhiShuLayout) {
		ArrayList<String> name = new ArrayList<String>();
		ArrayList<Integer> value = new ArrayList<Integer>();
		initZhiShuValues(array, name, value);
		initZhiShu(name, value, zhiShuLayout);

	}

	/**
	 * optString and optInt give an empty name and a value of 0 when a field is missing, so such an
	 * entry still produces an icon.
	 */
	private void initZhiShuValues(JSONArray indexes, ArrayList<String> names,
			ArrayList<Integer> values) {
		int l = indexes.length();
		for (int i = 0; i < l; i++) {
			JSONObject jo = indexes.optJSONObject(i);
			names.add(jo.optString("name"));
			values.add(jo.optInt("value"));
		}
	}

	@SuppressLint("NewApi")
	private void initZhiShu(ArrayList<String> names, ArrayList<Integer> values,
			ViewGroup zhiShuLayout) {
		// The old icons are cleared first, so a repeated call replaces the row instead of
		// appending to it.
		FlowLayout layout = (FlowLayout) zhiShuLayout
				.findViewById(R.id.flowlayout_zhishu);
		layout.removeAllViews();
		final LayoutInflater mInflater = LayoutInflater.from(this);
		View view;
		// Icon dimensions are read once before the loop and applied to every GIF through
		// setShowDimension.
		int imageWidth = MainApplication.getInstance().getResources()
				.getDimensionPixelSize(R.dimen.rp_zhishu_width);
		int imageHeight = MainApplication.getInstance().getResources()
				.getDimensionPixelSize(R.dimen.rp_zhishu_height);
		int l = names.size();
		for (int i = 0; i < l; i++) {
			// Each name and value pair gets its own inflated item; names and values are paired by
			// index, so both lists must be the same length.
			view = mInflater.inflate(R.layout.report_zhishu, null);
			TextView zhishu = (TextView) view.findViewById(R.id.zhishu);
			zhishu.setText(names.get(i));
			zhishu.setTextColor(getResources().getColor(R.color.textcolor));
			GifView gv = (GifView) view.findViewById(R.id.gif_zhishu);
            gv.setBackground(null);
			gv.setGifImageType(GifView.GifImageType.WAIT_FINISH);
			gv.setShowDimension(imageWidth, imageHeight);
			// UITools maps the numeric index value to the GIF resource that is shown.
			gv.setGifImage(UITools.getZhiShuIdByPower(values.get(i)));
			gv.showAnimation();
			layout.addView(view);
		}
	}

	/**
	 * 显示（力量、智慧等） 工作运势、事业运势、姻缘运势都用到
	 */
	private void setPowerCircle(JSONObject yinyuan, View yinyuanV) {
		// Parallel lists filled by initPowers; entry i of energy belongs to entry i of subtitles.
		ArrayList<String> subtitles = new ArrayList<String>();
		ArrayList<Integer> energy = new ArrayList<Integer>();
		JSONArray energys = yinyuan.optJSONArray("energys");
		initPowers(energys, subtitles, energy);
		initPowerCircleAdapter(yinyuanV, subtitles, energy);
	}

	/**
	 * 初始化全部power和子标题信息
	 */
	private void initPowers(JSONArray energys, ArrayList<String> mSubTitles,
			ArrayList<Integer> mPower) {
		int l = energys.length();
		for (int i = 0; i < l; i++) {
			JSONObject energy = energys.optJSONObject(i);
			// Missing fields default to 0 and an empty string, so every entry adds one item to
			// each list and the lists stay the same length.
			mPower.add(energy.optInt("energy"));
			mSubTitles.add(energy.optString("energyText"));
		}
	}

	private void initPowerCircleAdapter(View yinyuanV,
			ArrayList<String> mSubTitles, ArrayList<Integer> mPower) {
		GridView gridView = (GridView) yinyuanV.findViewById(R.id.grid_powers);
		// One column per entry puts all circles of a section on a single row.
		gridView.setNumColumns(mSubTitles.size());
		gridView.setAdapter(new CircleAdapter(mPower, mSubTitles));
		// A transparent selector removes the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// As with the description area, a tap on any circle opens the membership screen only for
		// users who are not diamond VIPs.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!UserInfo.getInstance().isDiamondVIP()) {
					HomeTools.toDiffActivity(HisFateNewActivity.this,
							"HUIYUAN", null);
				}

			}
		});
	}

	/**
	 * Adapter for the power circle grid. Items are addressed only by position, so getItem and
	 * getItemId return placeholders.
	 */
	private class CircleAdapter extends BaseAdapter {
		private ArrayList<String> mSubTitles;
		private ArrayList<Integer> mPower;

		public CircleAdapter(ArrayList<Integer> mPower,
				ArrayList<String> mSubTitles) {
			this.mPower = mPower;
			this.mSubTitles = mSubTitles;
		}

		@Override
		public int getCount() {
			// The count comes from the power list; initPowers keeps the subtitle list the same
			// length.
			return mPower.size();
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
			// A recycled view is reused, and every branch below rewrites the level, background,
			// text and title of that view.
			if (convertView == null) {
				convertView = LayoutInflater.from(HisFateNewActivity.this)
						.inflate(R.layout.home_power_circle_item, null);
			}
			PowerCircleView circleView = (PowerCircleView) convertView
					.findViewById(R.id.power);
			TextView circleText = (TextView) convertView
					.findViewById(R.id.power_str);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			//第一项为自己的不显示问号
			if (UserInfo.getInstance().isDiamondVIP() || position == 0) {
				circleView.setPowerLevel(mPower.get(position));
				circleView.setBackgroundResource(R.drawable.com_power_ring);
				circleText.setText(Tools.getPowerStrByLevel(mPower
						.get(position)));
				circleText.setTextColor(getResources().getColor(
						R.color.textcolor));
				title.setText(mSubTitles.get(position));
			} else {
				// The circle still gets its real power level, but the label shows a question mark
				// in bold red over the non-VIP ring background.
				circleText.setText("？");
				circleView.setPowerLevel(mPower.get(position));
				circleView.setBackgroundResource(R.drawable.noviphuan);
				circleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				circleText.setTextColor(getResources().getColor(
						R.color.text_red_color));
				title.setText(mSubTitles.get(position));
			}
			return convertView;
		}

	}
}
