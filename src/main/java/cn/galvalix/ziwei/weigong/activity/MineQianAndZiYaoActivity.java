/*
 * Lists the user's saved entries of one of two kinds, chosen by the QianType int extra: 2 (the
 * default) builds YinYuanQian items for YinYuanQianAdapter, and any other value builds ZiYaoData
 * items for ZiYaoAdapter. Only 1 and 2 get a layout setup and a query address. onCreate has to
 * read the type before it builds the views, adapter and request, because each of them branches on
 * mType. getData posts the query, and setMessage appends the parsed reply to ziYaoYinYuans, the
 * list handed to the adapter. A row's delete view opens a confirm dialog, deleteItemByIndex posts
 * the delete, and setDeleteResult drops the remembered row once the server accepts it.
 */
package cn.galvalix.ziwei.weigong.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.weigong.adapter.YinYuanQianAdapter;
import cn.galvalix.ziwei.weigong.adapter.ZiYaoAdapter;
import cn.galvalix.ziwei.weigong.data.YinYuanQian;
import cn.galvalix.ziwei.weigong.data.ZiYaoData;
import cn.galvalix.ziwei.weigong.data.ZiYaoYinYuan;
import cn.galvalix.ziwei.weigong.yinyuanqian.YinYuanQianEditActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的紫微六爻的取签和缘签的界面,根据不同的类型显示不同的东西
 */
public class MineQianAndZiYaoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the font from assets into a static field of NameActivity, replacing whatever face
		// was stored there, each time this screen is created.
		NameActivity._Typeface = Typeface.createFromAsset(getResources()
				.getAssets(), "fonts/kaiti.TTF");
		setContentView(R.layout.yingyuanmyqian);
		// Must run first, because initView, intiAdapter and getData all read mType.
		initData();
		initView();
		intiAdapter();
		getData();
		setClick(R.id.wg_ziyao_add);
		setClick(R.id.wg_ziyao_go);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private PullToRefreshListView pullToRefreshListView;
	private BaseAdapter adapter;
	private ArrayList<ZiYaoYinYuan> ziYaoYinYuans = new ArrayList<ZiYaoYinYuan>();
	private static final int HANDLER_CODE_ZiYao_And_YinYuanQian = 3;
	private static final int HANDLER_CODE_Delete = 2;
	public static final String QianType = "QianType";
	/**
	 * Only 1 and 2 have cases in the switches; the adapter and the parser treat every value except
	 * 2 as type 1.
	 */
	private int mType = 2;// 1：紫爻 2：缘签

	private void initData() {
		Intent i = getIntent();
		mType = i.getIntExtra(QianType, 2);
	}

	/* 关于我的缘签 */

	private void initView() {
		pullToRefreshListView = ((PullToRefreshListView) findViewById(R.id.lv_yingyuanmuqian));
		// Pulling is turned off, so the list reloads only through getData, at creation and after
		// the edit screen returns.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		setListView();
	}

	@Override
	protected void onClickInActivity(int id) {
		switch (id) {
		case R.id.wg_ziyao_add:
			addYinYuanQian();
			break;
		case R.id.wg_ziyao_go:
			QifuHtmlActivity.toWebView(this,
					"web-qifu/subPage/dailyYao.html?intoType=webIndex");
			break;
		}

		// Runs after the local cases so the base class still sees every click id.
		super.onClickInActivity(id);
	}

	private void addYinYuanQian() {
		// Type 1 opens the same web page as the go button, and setListView hides the add button
		// for that type. Type 2 opens the editor under request code 1010, which onActivityResult
		// checks for.
		switch (mType) {
		case 1:
			QifuHtmlActivity.toWebView(this,
					"web-qifu/subPage/dailyYao.html?intoType=webIndex");
			break;
		case 2:
			Intent intent = new Intent(this, YinYuanQianEditActivity.class);
			intent.putExtra("WGZiYaoYinYuanEditActivity", mType);
			startActivityForResult(intent, 1010);
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for any result code, cancel included. The list is cleared first because
		// setYinYuanQianAndZiYao appends rather than replaces, so without it every entry would
		// appear twice.
		if (requestCode == 1010) {
			pullToRefreshListView.getRefreshableView().setSelection(0);
			ziYaoYinYuans.clear();
			adapter.notifyDataSetChanged();
			getData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setListView() {
		TextView title = ((TextView) findViewById(R.id.myqian));
		ImageView add = (ImageView) findViewById(R.id.wg_ziyao_add);
		ListView listView = pullToRefreshListView.getRefreshableView();
		int yinYuanColor = Color.parseColor("#891425");
		int ziYaoColor = Color.parseColor("#FFFFFF");
		switch (mType) {
		case 1:
			pullToRefreshListView.setBackgroundColor(ziYaoColor);
			listView.setBackgroundColor(ziYaoColor);
			listView.setDivider(getResources().getDrawable(R.color.bgColor));
			title.setText("我的爻卦");
			add.setImageResource(R.drawable.wg_ziyao_icon);
			findViewById(R.id.wg_ziyao_go).setVisibility(View.VISIBLE);
			findViewById(R.id.wg_ziyao_add).setVisibility(View.GONE);
			break;
		case 2:
			pullToRefreshListView.setBackgroundColor(yinYuanColor);
			listView.setBackgroundColor(yinYuanColor);
			listView.setDivider(getResources().getDrawable(
					R.drawable.wg_yingyuan_divider));
			title.setText("我的签");
			add.setImageResource(R.drawable.wg_yinyuan);
			findViewById(R.id.wg_ziyao_go).setVisibility(View.GONE);
			findViewById(R.id.wg_ziyao_add).setVisibility(View.VISIBLE);
			break;
		}

	}

	/* 得到缘签的内容 */
	private void getData() {
		MainApplication.getInstance().showProgressDialog(this);
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		String url = "";
		// The address and the item class picked in setYinYuanQianAndZiYao both follow mType, so a
		// reply is always parsed as the kind it was queried for.
		switch (mType) {
		case 1:
			url = "https://api.fortune.example/weigong/queryUserZiYaoData";
			break;
		case 2:
			url = "https://api.fortune.example//weigong/queryUserYinYuanQianData";
			break;
		}

		HttpHandler.httpPost(url, params, handler,
				HANDLER_CODE_ZiYao_And_YinYuanQian);

	}

	@Override
	protected void setMessage(Message msg) {
		// Both branches end with updateTips, so the empty-list text follows the list size after
		// every reply, whether or not the request succeeded.
		switch (msg.what) {
		case HANDLER_CODE_ZiYao_And_YinYuanQian:
			setYinYuanQianAndZiYao(msg.obj.toString());
			updateTips();
			break;
		case HANDLER_CODE_Delete:
			setDeleteResult(msg.obj.toString());
			updateTips();
			break;
		}
	}

	/* 设置缘签内容 */
	private void setYinYuanQianAndZiYao(String resultStr) {
		// 停止刷新
		pullToRefreshListView.onRefreshComplete();

		// 开始取值
		HttpResultArray hra = new HttpResultArray(resultStr);

		// A failed reply leaves the list as it was. On success each JSON object becomes one item
		// appended in server order, so a body of three objects adds three rows.
		if (hra.isOK) {
			int max = hra.JsonBody.length();
			for (int i = 0; i < max; i++) {
				ZiYaoYinYuan item = null;
				if (mType == 2)
					item = new YinYuanQian(hra.JsonBody.optJSONObject(i));
				else
					item = new ZiYaoData(hra.JsonBody.optJSONObject(i));
				ziYaoYinYuans.add(item);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/* 初始化适配器 ： */
	private void intiAdapter() {
		ListView listview = pullToRefreshListView.getRefreshableView();
		// The adapter receives the ziYaoYinYuans reference and deleteListener; the other methods
		// here change that list and then call notifyDataSetChanged on this adapter.
		if (mType == 2)
			adapter = new YinYuanQianAdapter(this, ziYaoYinYuans,
					deleteListener);
		else
			adapter = new ZiYaoAdapter(this, ziYaoYinYuans, deleteListener,
					true);
		listview.setAdapter(adapter);
	}

	/* 删除item ： */
	private int deleteIndex;

	/**
	 * Stores the position so setDeleteResult, which runs when the reply arrives, knows which row
	 * to drop; only one pending position is kept.
	 */
	private void deleteItemByIndex(int index) {
		deleteIndex = index;
		ZiYaoYinYuan item = ziYaoYinYuans.get(index);
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		switch (mType) {
		case 1:
			params.add(new BasicNameValuePair("ziYaoId", item.getId()));
			HttpHandler.httpPost("https://api.fortune.example/weigong/deleteUserZiYaoData", params,
					handler, HANDLER_CODE_Delete);
			break;
		case 2:
			params.add(new BasicNameValuePair("qianId", item.getId()));
			HttpHandler.httpPost("https://api.fortune.example/weigong/deleteYinYuanQianData", params,
					handler, HANDLER_CODE_Delete);
			break;
		}

	}

	private void setDeleteResult(String resultStr) {
		HttpResult hr = new HttpResult(resultStr);
		if (hr.isOK) {
			// Removes by the stored position, so the list must keep its order between the request
			// and the reply.
			ziYaoYinYuans.remove(deleteIndex);// 先从集合移除
			adapter.notifyDataSetChanged();
		}
	}

	private View.OnClickListener deleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The adapter must tag each delete view with an Integer row index. The value is
			// captured as final so the confirm callback deletes the row that was tapped.
			final int index = (Integer) v.getTag();
			String tips = mType == 2 ? "确定删除该姻缘签?" : "确定删除该紫微六爻?";
			DialogView dv = DialogView.createSureAndCancelDialog(
					MineQianAndZiYaoActivity.this, tips);
			dv.show();
			dv.setSureListener(new DialogView.SureListener() {
				@Override
				public void sureClick() {
					deleteItemByIndex(index);
				}
			});
		}
	};

	private void updateTips() {
		TextView v = (TextView) findViewById(R.id.tv_xijie);
		// An empty list shows a prompt for the current type instead of rows.
		if (ziYaoYinYuans.size() > 0)
			v.setVisibility(View.GONE);
		else {
			v.setVisibility(View.VISIBLE);
			String tips = mType == 2 ? "喜结良缘，姻缘和美\n点击“求签”，求取你的姻缘签"
					: "心无杂乱，诚心诚意\n点击“爻卦”，求取你的紫爻一卦";
			v.setText(tips);
		}
	}
}
