/*
 * Shows a paged list of either 紫爻 or 姻缘签 entries, chosen by an intent extra. setType rebuilds the
 * adapter over the shared list, styles the header and list for the type, and requests the current
 * page. The HTTP reply comes back through setMessage and is appended by setData. Pulling up at the
 * end of the list fetches the next page. Tapping an entry's button sends it with sendZiYao. A
 * successful send, a return from the edit screen or a resume each restart from page 1 with an
 * empty list.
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
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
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

/**
 * 紫薇斗数伟功 主题页（紫爻、姻缘）
 * 
 */
public class WGZiYaoYinYuanActivity extends BaseActivity {

	public static final String TAG = "WGZiYaoYinYuanActivity";

	public static final int TYPE_ZiYao = 1;
	public static final int TYPE_YinYuan = 2;
	/**
	 * Message codes that setMessage uses to route each HTTP reply to its parser.
	 */
	private final static int HANDLER_CODE_Get_Data = 1;
	private final static int HANDLER_CODE_SendQian = 2;

	/**
	 * requestCode
	 */
	public final static int _RequestCode = 1010;

	private PullToRefreshListView pullToRefreshListView;
	private BaseAdapter adapter;
	/**
	 * Shared by whichever adapter intiAdapter creates, so clearing or appending here changes what
	 * the list shows.
	 */
	private ArrayList<ZiYaoYinYuan> ziYaoYinYuans = new ArrayList<ZiYaoYinYuan>();
	/**
	 * Next page to request. It starts at 1 and advances only after a successful reply.
	 */
	private int mPageIndex = 1;
	private int mType;
	/**
	 * 紫爻标题颜色
	 */
	private int mZiYaoColor = Color.parseColor("#383330");
	/**
	 * The tapped row's position comes from the view's tag. isSend lets only one send run until
	 * setQian clears it.
	 */
	private View.OnClickListener wantListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (isSend) {
				isSend = false;
				Integer position = (Integer) v.getTag();
				sendZiYao(position);
			}
		}
	};

	/**
	 * Cleared on each tap that sends and set back to true after every send reply, so repeat taps
	 * in between are ignored.
	 */
	private boolean isSend = true;

	/**
	 * Set when onActivityResult has already started the page 1 load, so the following onResume
	 * does not load it again.
	 */
	private boolean mReloadedOnResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the kaiti font from assets into NameActivity's static typeface before the layout
		// is inflated.
		NameActivity._Typeface=Typeface.createFromAsset(this.getResources().getAssets(), "fonts/kaiti.TTF");
		setContentView(R.layout.wg_ziyao);
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		// Each resume starts again from page 1 with an empty list, so returning to this screen
		// always reloads from the top (once, if onActivityResult has already reloaded).
		if (mReloadedOnResult) {
			mReloadedOnResult = false;
		} else {
			mPageIndex = 1;
			ziYaoYinYuans.clear();

			setType();
		}

		super.onResume();
	}

	private void initData() {
		// intent传值type类型，值为TYPE_ZiYao或者TYPE_YinYuan，默认TYPE_YinYuan类型
		mType = getIntent().getIntExtra("WGZiYaoYinYuanActivity", TYPE_YinYuan);
	}

	protected void initView() {
		initListView();

		setClick(R.id.wg_ziyao_add);
		setClick(R.id.wg_ziyao_go);
		setClick(R.id.myqian);
	}

	@Override
	protected void onClickInActivity(int id) {

		switch (id) {
		case R.id.wg_ziyao_add:
			addYinYuanQian();
			break;
		case R.id.myqian:
			// Opens the relative page in QifuHtmlActivity's web view.
			QifuHtmlActivity.toWebView(WGZiYaoYinYuanActivity.this, "web-qifu/subPage/myDynamic.html?");
			break;
		case R.id.wg_ziyao_go:
			QifuHtmlActivity.toWebView(WGZiYaoYinYuanActivity.this, "web-qifu/subPage/dailyYao.html?intoType=webIndex");
			break;

		default:
			break;
		}

		super.onClickInActivity(id);
	}

	private void addYinYuanQian() {
		switch (mType) {
		case TYPE_YinYuan:
			Intent i = new Intent(WGZiYaoYinYuanActivity.this, YinYuanQianEditActivity.class);
			// Passes the current type to the edit screen under its own extra key.
			i.putExtra("WGZiYaoYinYuanEditActivity", mType);
			startActivityForResult(i, _RequestCode);
			break;
		case TYPE_ZiYao:
			// In 紫爻 mode the add action opens the same daily page as wg_ziyao_go instead of an
			// editor.
			QifuHtmlActivity.toWebView(WGZiYaoYinYuanActivity.this, "web-qifu/subPage/dailyYao.html?intoType=webIndex");
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Android calls this before onResume, so the list reloads here and the flag makes that
		// resume skip a second load.
		if (requestCode == _RequestCode) {
			mPageIndex = 1;
			// Scrolls to the top and empties the visible list before the page 1 reply arrives.
			pullToRefreshListView.getRefreshableView().setSelection(0);
			ziYaoYinYuans.clear();
			adapter.notifyDataSetChanged();
			setType();
			mReloadedOnResult = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setType() {

		// A new adapter is built on every call, and the styling and request below always follow
		// it.
		intiAdapter();

		switch (mType) {
		case TYPE_YinYuan:
			setYinYuanView();
			break;

		case TYPE_ZiYao:
			setZiYaoView();
			break;
		}
		setListView();
		getData();
	}

	private void setZiYaoView() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("每日一爻");
		title.setTextColor(mZiYaoColor);
		((ImageView) findViewById(R.id.wg_ziyao_add)).setImageResource(R.drawable.wg_ziyao_icon);
		((TextView) findViewById(R.id.myqian)).setText("我的紫爻");

		findViewById(R.id.wg_ziyao_go).setVisibility(View.VISIBLE);
		findViewById(R.id.wg_ziyao_add).setVisibility(View.GONE);
	}

	private void setYinYuanView() {
		((TextView) findViewById(R.id.title)).setText("姻缘签");
		((ImageView) findViewById(R.id.wg_ziyao_add)).setImageResource(R.drawable.wg_yinyuan);
		((TextView) findViewById(R.id.myqian)).setText("我的签");

		findViewById(R.id.wg_ziyao_go).setVisibility(View.GONE);
		findViewById(R.id.wg_ziyao_add).setVisibility(View.VISIBLE);
	}

	private void setListView() {
		final ListView listView = pullToRefreshListView.getRefreshableView();
		// Dark red fills the background in 姻缘 mode; white is used in 紫爻 mode.
		final int stayColor = Color.parseColor("#891425");
		// 白色
		final int backColor = Color.parseColor("#FFFFFF");
		switch (mType) {
		case TYPE_YinYuan:
			pullToRefreshListView.setBackgroundColor(stayColor);
			listView.setBackgroundColor(stayColor);
			listView.setDivider(getResources().getDrawable(R.drawable.wg_yingyuan_divider));
			break;
		case TYPE_ZiYao:
			pullToRefreshListView.setBackgroundColor(backColor);
			listView.setBackgroundColor(backColor);
			listView.setDivider(getResources().getDrawable(R.color.bgColor));
			break;
		}
	}

	private void setData(String response) {
		// The pull indicator is stopped even when the reply is not OK.
		pullToRefreshListView.onRefreshComplete();
		final HttpResultArray mHttpResultArray = new HttpResultArray(response);
		if (mHttpResultArray.isOK) {

			final int length = mHttpResultArray.JsonBody.length();
			// Advances even when a page comes back empty. For example, a page 1 reply with 10
			// items sets the index to 2, so the next pull asks for page 2.
			mPageIndex++;
			for (int i = 0; i < length; i++) {
				final ZiYaoYinYuan mZiYao;
				if (mType == TYPE_YinYuan) {
					// Each JSON item is wrapped in the entry class for the current type.
					mZiYao = new YinYuanQian(mHttpResultArray.JsonBody.optJSONObject(i));
				} else {
					mZiYao = new ZiYaoData(mHttpResultArray.JsonBody.optJSONObject(i));
				}
				ziYaoYinYuans.add(mZiYao);
			}
			adapter.notifyDataSetChanged();
		}

	}

	private void getData() {
		MainApplication.getInstance().showProgressDialog(WGZiYaoYinYuanActivity.this);
		final List params = HttpHandler.getDefultParams();
		// Pages hold 10 items, and the index is sent as text.
		Tools.addParams(params, "pageIndex", mPageIndex + "");
		Tools.addParams(params, "pageSize", "10");

		String url = "";
		switch (mType) {
		case TYPE_YinYuan:
			url = "https://api.service.example//weigong/queryYinYuanQianData";
			break;
		case TYPE_ZiYao:
			url = "https://api.service.example//weigong/queryZiYaoData";
			break;
		}
		HttpHandler.httpPost(url, params, handler, HANDLER_CODE_Get_Data);
	}

	private void initListView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.wg_ziyao_list);
		// Only pulling at the end is enabled, so a refresh appends the next page instead of
		// reloading the top.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}

		});
	}

	private void intiAdapter() {
		final ListView listView = pullToRefreshListView.getRefreshableView();
		if (mType == TYPE_YinYuan) {
			adapter = new YinYuanQianAdapter(this, ziYaoYinYuans, null);
		} else {
			adapter = new ZiYaoAdapter(WGZiYaoYinYuanActivity.this, ziYaoYinYuans, wantListener, false);
		}
		listView.setAdapter(adapter);
	}

	private void sendZiYao(int position) {
		ZiYaoYinYuan beanZhang = ziYaoYinYuans.get(position);
		final List mParams = HttpHandler.getDefultParams();
		Tools.addParams(mParams, "type", beanZhang.getContentType());

		// Entries without an id send their text, cut at the first line break and trimmed; for
		// example "甲\n乙" sends "甲". Entries with an id send the id as a string.
		if (beanZhang.getContentId() == 0) {
			if (beanZhang.getContentText().contains("\n")) {
				final int sindex = beanZhang.getContentText().indexOf("\n");
				Tools.addParams(mParams, "content", beanZhang.getContentText().substring(0, sindex).trim());
			} else {
				Tools.addParams(mParams, "content", beanZhang.getContentText());
			}
		} else {
			Tools.addParams(mParams, "content", beanZhang.getContentId() + "");
		}
		HttpHandler.httpPost("https://api.service.example//weigong/ziYao", mParams, handler, HANDLER_CODE_SendQian);
	}

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
		case HANDLER_CODE_Get_Data:
			// msg.obj carries the response text that the HTTP helper delivers for each code.
			setData(msg.obj.toString());
			break;
		case HANDLER_CODE_SendQian:
			setQian(msg.obj.toString());
			break;
		}
	}

	private void setQian(String response) {
		final HttpResult mHttpResult = new HttpResult(response);
		if (mHttpResult.isOK) {
			UITools.showToast("爻卦成功");
			// A successful send reloads everything from page 1, as after the edit screen.
			mPageIndex = 1;
			pullToRefreshListView.getRefreshableView().setSelection(0);
			ziYaoYinYuans.clear();
			adapter.notifyDataSetChanged();
			setType();
		} else {
			// Only these three failure codes show a message; other failures stay silent.
			if (mHttpResult.aResultCode == 1158) {
				UITools.showToast("今日已爻过此卦");
			} else if (mHttpResult.aResultCode == 1052) {
				UITools.showToast("天币不足!");
			} else if (mHttpResult.aResultCode == 1159) {
				UITools.showToast("一个八字只能求测一次");
			}
		}
		// Reset after every reply, success or failure, so the next tap can send again.
		isSend = true;
	}
}
