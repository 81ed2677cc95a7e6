/*
 * Shows a fortune report page for either the signed-in user or a contact whose id, name and avatar
 * come in as intent extras. onCreate reads the extras, starts an asynchronous POST and fills the
 * header. The reply comes back through setMessage and is parsed into several sections. The overall
 * section goes to ReportXianTianLayout. The marriage, career and work sections each get animated
 * index badges, a styled text block and a grid of power circles. A row of clickable images is also
 * built.
 */
package cn.galvalix.ziwei.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.main.ui.ReportXianTianLayout;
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

public class WelfareActivity extends BaseActivity {

	/**
	 * Ties the request sent in getWelfareData to the matching case in setMessage; both must use
	 * the same value.
	 */
	private static final int HANDLER_CODE_Welfare = 1;
	/**
	 * Intent extra keys. When ContactId is absent, the page shows the signed-in user's own data.
	 */
	public final static String ContactId = "ContactId";
	public final static String ContactName = "ContactName";
	public final static String ContactAvatr = "ContactAvatr";

	private String mContactId = null;
	private String _ContactName = null, _ContactAvatr = null;
	
	/**
	 * True only when no contact id was supplied. It picks the header source and is passed on to
	 * HomeTools when an image is clicked.
	 */
	private boolean isMine = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before getWelfareData and initUserInfo, because both read mContactId
		// and isMine. The request returns later through setMessage, so the header shows before any
		// report data.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_welfare_layout);
		initData();
		getWelfareData();
		initUserInfo();
	}

	private void initData() {
		Intent intent = this.getIntent();
		mContactId = intent.getStringExtra(ContactId);
		_ContactName = intent.getStringExtra(ContactName);
		_ContactAvatr = intent.getStringExtra(ContactAvatr);
		isMine = (mContactId == null);
	}

	private void initUserInfo() {
		ImageView head = (ImageView) findViewById(R.id.head);
		TextView name = (TextView) findViewById(R.id.name);
		TextView title = (TextView) findViewById(R.id.title);
		if (isMine) {
			AppData.displayDownloadImageRound(AppData.getUserAvatar(), head);
			name.setText(UserInfo.getInstance().getmName());
		} else {
			AppData.displayDownloadImageRound(_ContactAvatr, head);
			name.setText(_ContactName);
			// The title text is only replaced for a contact; the user's own page keeps the
			// layout's default title.
			title.setText("TA的运势");
		}
		onBackPress(R.id.back);
	}

	private void getWelfareData() {
		List<BasicNameValuePair> nameValuePairs = HttpHandler.getDefultParams();
		// Only a contact's page sends contactId; the user's own page sends just the default
		// parameters.
		if (mContactId != null) {
			nameValuePairs.add(new BasicNameValuePair("contactId", mContactId));
		}
		// The response is posted to handler with HANDLER_CODE_Welfare and ends up in setMessage on
		// the handler's thread.
		HttpHandler.httpPost("https://api.fortune.example/user/getFuLi", nameValuePairs, handler,
				HANDLER_CODE_Welfare);
	}

	/**
	 * Nothing is drawn unless HttpResult reports success. Marriage uses setItemYinYuan because its
	 * indexes arrive as arrays under mateIndexes. Career and work use setItemYunShi, whose indexes
	 * are name/value objects. Each section object is then read again by setPowerCircle for its
	 * energys array.
	 */
	private void setWelfareData(String result) {
		HttpResult httpResult = new HttpResult(result);
		if (httpResult.isOK) {
			setZongTiYunShi(httpResult.JsonBody.optString("zongTiYunShiTitle"), httpResult.JsonBody.optJSONObject("zongTiYunShi"));
			setItemYinYuan(
					httpResult.JsonBody.optString("yinYuanYunShiTitle"),
					"命里另一半评级",
					httpResult.JsonBody.optJSONObject("yinYuanYunShi"),
					findViewById(R.id.yunshi_yinyuan));
			setPowerCircle(httpResult.JsonBody.optJSONObject("yinYuanYunShi"), findViewById(R.id.yunshi_yinyuan));
			setItemYunShi(
					httpResult.JsonBody.optString("shiYeYunShiTitle"),
					"事业方面的评级",
					httpResult.JsonBody.optJSONObject("shiYeYunShi"),
					findViewById(R.id.yunshi_shiye));
			setPowerCircle(httpResult.JsonBody.optJSONObject("shiYeYunShi"), findViewById(R.id.yunshi_shiye));
			setItemYunShi(
					httpResult.JsonBody.optString("gongZuoYunShiTitle"),
					"工作能量指数",
					httpResult.JsonBody.optJSONObject("gongZuoYunShi"),
					findViewById(R.id.yunshi_zhichang));
			setPowerCircle(httpResult.JsonBody.optJSONObject("gongZuoYunShi"), findViewById(R.id.yunshi_zhichang));
			setImageButton(httpResult.JsonBody.optJSONArray("images"));
		}
	}

	private void setZongTiYunShi(String title, JSONObject object) {
		// Binds a ReportXianTianLayout to the xiantian view and tells it whether this is the
		// user's own report before handing it the section data.
		ReportXianTianLayout layout = new ReportXianTianLayout(this, findViewById(R.id.xiantian));
		layout.setMineData(mContactId == null);
		layout.setXianTianZongYun(object);
	}

	private void setItemYunShi(String title, String subTitle, JSONObject object, View yunshi) {
		((TextView)yunshi.findViewById(R.id.yunshi_title)).setText(title);
		((TextView)yunshi.findViewById(R.id.flowlayout_zhishu_title)).setText(subTitle);
		// Here indexes is an array of objects with name and value fields, unlike the marriage
		// form.
		JSONArray indexes = object.optJSONArray("indexes");
		initZhiShu(indexes, (ViewGroup)yunshi);
		JSONArray contents = object.optJSONArray("energys");
		initContent(contents, (ViewGroup)yunshi);
	}
	
	private void setPowerCircle(JSONObject object, View yunshi) {
		// Energy levels and labels are kept in two parallel lists, so position i in one matches
		// position i in the other.
		ArrayList<String> subTitles = new ArrayList<String>();
		ArrayList<Integer> powers = new ArrayList<Integer>();
		JSONArray contents = object.optJSONArray("energys");
		initPowers(contents, subTitles, powers);
		initPowerCircleAdapter(yunshi, subTitles, powers);
	}
	
	private void initPowers(JSONArray array, ArrayList<String> subTitles,
			ArrayList<Integer> powers) {
		int length = array.length();
		for (int i = 0; i < length; i ++) {
			// Each entry adds exactly one level and one label, which keeps the lists aligned. A
			// missing energy field becomes 0 through optInt.
			JSONObject obj = array.optJSONObject(i);
			powers.add(obj.optInt("energy"));
			subTitles.add(obj.optString("energyText"));
		}
	}
	
	private void initPowerCircleAdapter(View report, ArrayList<String> subTitles, ArrayList<Integer> powers) {
		GridView gridView = (GridView) report.findViewById(R.id.grid_powers);
		// One column per energy puts all circles in a single row; three energies give three
		// columns.
		gridView.setNumColumns(subTitles.size());
		gridView.setAdapter(new CircleAdapter(powers, subTitles));
	}
	
	private class CircleAdapter extends BaseAdapter {
		private ArrayList<Integer> mPower;
		private ArrayList<String> mSubTitles;

		public CircleAdapter(ArrayList<Integer> mPower, ArrayList<String> mSubTitles) {
			this.mPower = mPower;
			this.mSubTitles = mSubTitles;
		}

		@Override
		public int getCount() {
			// The count comes from the levels list, so the labels list must be at least as long
			// for getView not to overrun it.
			return mPower.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when the grid supplies one and inflates a new one otherwise.
			if (convertView == null) {
				convertView = LayoutInflater.from(WelfareActivity.this).inflate(
						R.layout.home_power_circle_item, null);
			}
			PowerCircleView power_circle = (PowerCircleView) convertView
					.findViewById(R.id.power);
			TextView power_str = (TextView) convertView
					.findViewById(R.id.power_str);
			TextView title = (TextView) convertView.findViewById(R.id.title);
			power_circle.setPowerLevel(mPower.get(position));
			// The text under the circle is derived from the same level by
			// Tools.getPowerStrByLevel, so circle and label always agree.
			power_str.setText(Tools.getPowerStrByLevel(mPower.get(position)));
			title.setText(mSubTitles.get(position));
			power_str.setTextColor(Color.WHITE);
			return convertView;
		}
	}

	private void setItemYinYuan(String title, String subTitle, JSONObject object, View yunshi) {
		((TextView)yunshi.findViewById(R.id.yunshi_title)).setText(title);
		((TextView)yunshi.findViewById(R.id.flowlayout_zhishu_title)).setText(subTitle);
		// Marriage indexes arrive under mateIndexes, each entry an array of the form [name,
		// level].
		JSONArray indexes = object.optJSONArray("mateIndexes");
		initYinYuanZhiShu(indexes, (ViewGroup)yunshi);
		JSONArray contents = object.optJSONArray("energys");
		initContent(contents, (ViewGroup)yunshi);
	}
	
	private View.OnClickListener imageClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the Integer stored in setImageButton. Any view using this listener
			// without such a tag would fail this cast.
			int type = (Integer)v.getTag();
			HomeTools.toDiffentYunShiPartByID(WelfareActivity.this, type, null, null, isMine, 2017);
		}
	};
	
	private void setImageButton(JSONArray images) {
		// A response without an images array leaves the image container as it was.
		if (images == null) {
			return;
		}
		FlowLayout layout = (FlowLayout) findViewById(R.id.images);
		// Old children are cleared first, so a repeated response does not stack a second row of
		// images.
		layout.removeAllViews();
		int length = images.length();
		for (int i = 0; i < length; i ++) {
			JSONObject obj = images.optJSONObject(i);
			View child = LayoutInflater.from(this).inflate(R.layout.welfare_image, null);
			ImageView image = (ImageView) child.findViewById(R.id.image);
			AppData.displayDownloadImageNoOptions(obj.optString("image"), image);
			layout.addView(child);
			// The image's type rides on the view tag for imageClick. A missing type becomes 0.
			image.setTag(obj.optInt("type"));
			image.setOnClickListener(imageClick);
		}
	}
	
	private void initContent(JSONArray contents, ViewGroup yunshi) {
		// Builds one text block for the section. Each energy with a description adds a white,
		// larger title line followed by one content line, so two energies give four lines.
		int length = contents.length();
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (int i = 0; i < length; i ++) {
			JSONObject energyDesps = contents.optJSONObject(i);
			JSONObject energyDesp = energyDesps.optJSONObject("energyDesp");
			addToStringBuilder(builder, energyDesp);
		}
		TextView content = (TextView) yunshi.findViewById(R.id.yinyuan_content);
		content.setText(builder);
	}
	
	private void addToStringBuilder(SpannableStringBuilder builder, JSONObject energyDesp) {
		// Entries without an energyDesp object add nothing, so they leave no blank lines.
		if (energyDesp == null) {
			return ;
		}
		String title = energyDesp.optString("title");
		// start and end cover only the title and its newline, so the white and large styles do not
		// spill into the content line.
		int start = builder.length();
		builder.append(title + "\n");
		int end = builder.length();
		HomeTools.setWhiteColor(builder, start, end);
		HomeTools.setBigSize(builder, start, end);
		JSONArray contents = energyDesp.optJSONArray("content");
		// Only the first element of the content array is shown; any further elements are ignored.
		String content = contents.optString(0);
		builder.append(content + "\n");
	}
	
	private void initYinYuanZhiShu(JSONArray indexes, ViewGroup item) {
		// Converts the array-of-arrays form into the same parallel lists the name/value form
		// produces, so both share one rendering overload.
		ArrayList<String> zhishus = new ArrayList<String>();
		ArrayList<Integer> powers = new ArrayList<Integer>();
		initYinYuanZhiShuValues(indexes, zhishus, powers);
		initZhiShu(zhishus, powers, item);
	}
	
	private void initYinYuanZhiShuValues(JSONArray indexes, ArrayList<String> zhishus, ArrayList<Integer> powers) {
		int length = indexes.length();
		for (int i = 0; i < length; i ++) {
			JSONArray index = indexes.optJSONArray(i);
			zhishus.add(index.optString(0));
			// Element 0 is the label and element 1 the level. A missing level becomes 0 through
			// optInt.
			powers.add(index.optInt(1));
		}
	}
	
	private void initZhiShu(JSONArray indexes, ViewGroup item) {
		ArrayList<String> zhishus = new ArrayList<String>();
		ArrayList<Integer> powers = new ArrayList<Integer>();
		initZhiShuValues(indexes, zhishus, powers);
		initZhiShu(zhishus, powers, item);
	}
	
	private void initZhiShuValues(JSONArray indexes, ArrayList<String> zhishus, ArrayList<Integer> powers) {
		int length = indexes.length();
		for (int i = 0; i < length; i ++) {
			JSONObject index = indexes.optJSONObject(i);
			// Each object supplies its label from name and its level from value.
			zhishus.add(index.optString("name"));
			powers.add(index.optInt("value"));
		}
	}
	
	@SuppressLint("NewApi") private void initZhiShu(ArrayList<String> zhishus, ArrayList<Integer> powers, ViewGroup yunshi) {
		// Clears the container, then adds one badge per index in list order. Each badge shows a
		// white label and a GIF that UITools picks from the level. The badge size is read once
		// from dimension resources before the loop.
		FlowLayout zhishuContainer = (FlowLayout) yunshi.findViewById(R.id.flowlayout_zhishu);
		zhishuContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this);
		int width = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width);
		int height = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);
		int length = zhishus.size();
		for (int i = 0; i < length; i ++) {
			View zhishu = inflater.inflate(R.layout.report_zhishu, null);
			TextView zhishu_desp = (TextView) zhishu.findViewById(R.id.zhishu);
			zhishu_desp.setText(zhishus.get(i));
			zhishu_desp.setTextColor(Color.WHITE);
			GifView gif = (GifView) zhishu.findViewById(R.id.gif_zhishu);
			gif.setBackground(null);
			gif.setGifImageType(GifView.GifImageType.WAIT_FINISH);
			gif.setShowDimension(width, height);
			gif.setGifImage(UITools.getZhiShuIdByPower(powers.get(i)));
			gif.showAnimation();
			zhishuContainer.addView(zhishu);
		}
	}

	@Override
	protected void setMessage(Message msg) {
		// Only the report request code is handled here; every message, handled or not, is then
		// passed on to BaseActivity's setMessage.
		switch (msg.what) {
		case HANDLER_CODE_Welfare:
			setWelfareData(msg.obj.toString());
			break;
		}
		super.setMessage(msg);
	}
}
