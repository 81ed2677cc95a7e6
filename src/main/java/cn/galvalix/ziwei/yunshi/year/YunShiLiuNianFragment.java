/*
 * Shows a yearly fortune report. Once load has set whose chart and which year, every onResume
 * posts a report request, and the reply comes back through setMessage. A successful reply fills
 * the title, up to three banner images and a grid of category images. Each banner and grid item
 * keeps its parsed button object for clicks. Banner clicks either route through HomeTools by type
 * or, for the analysis type on the user's own chart, pass a VIP, viewed or coin-balance check that
 * may lead to the charge screen. isMy, year and categorys are the state these paths share.
 */
package cn.galvalix.ziwei.yunshi.year;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 流年运势
 * 
 */
public class YunShiLiuNianFragment extends BaseFragment {

	/**
	 * Request code given to HttpHandler and matched against msg.what in setMessage.
	 */
	private static final int HANDLER_CODE_Report = 1;

	private boolean isMy = true;
	private int year ; // 流年时间

	/**
	 * 加载
	 */
	void load(boolean isMy, int year) {
		// Only stores the values; they are read when onResume sends the request, so this must be
		// called before the fragment resumes.
		this.isMy = isMy;
		this.year = year;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_yunshi_year_report_layout;
	}

	@Override
	protected void initView() {
	}

	@Override
	public void onResume() {
		super.onResume();

		// The report is requested again on every resume, so coming back from another screen, such
		// as the charge page, reloads the title, banners and grid.
		getReport();
	}

	private void getReport() {
		List params = HttpHandler.getDefultParams();
		// Type is "5" when isMy is true and "6" otherwise; the year is sent as decimal text, e.g.
		// 2017 becomes "2017".
		params.add(new BasicNameValuePair("type", isMy ? "5" : "6"));
		params.add(new BasicNameValuePair("liuNian", year+""));
		HttpHandler.httpPost("https://report.example/baogao/getReport", params, handler, HANDLER_CODE_Report);
	}

	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {

		case HANDLER_CODE_Report:
			// The views are filled first, so the small scroll to y=20 runs on the populated
			// layout; the case then falls into default, which only breaks.
			setReport(msg.obj.toString());
			final ScrollView sv = (ScrollView) findViewById(R.id.scollview_2017);
			sv.smoothScrollTo(0, 20);
		default:
			break;
		}
	}

	private void setReport(String json) {
		HttpResult result = new HttpResult(json);
		// On a failed result nothing on screen changes, so earlier content stays.
		if (result.isOK) {			
			setTitle(result.JsonBody);
			setBannerButton(result.JsonBody);
			setGridButton(result.JsonBody);
		}
	}

	private void setTitle(JSONObject json) {
		TextView view = (TextView) findViewById(R.id.title);
		view.setText(json.optString("title"));
	}

	// Banner
	private void setBannerButton(JSONObject json) {

		// Without a "buttons" array the banner slots keep their current images and visibility.
		JSONArray buttons = json.optJSONArray("buttons");
		if (buttons == null)
			return;

		ArrayList<BannerButton> bannerButtons = new ArrayList<BannerButton>();
		int size = buttons.length();
		for (int i = 0; i < size; i++) {
			BannerButton button = new BannerButton(buttons.optJSONObject(i));
			bannerButtons.add(button);
		}

		initBannerViews(bannerButtons);
	}

	public class BannerButton {
		/**
		 * 流年实力
		 */
		public static final int ButtonType_LiuNianShiLi = 1;
		/**
		 * 流年解析
		 */
		public static final int ButtonType_LiuNianJieXi = 2;
		/**
		 * 流月实力
		 */
		public static final int ButtonType_LiuYueShiLi = 3;
		/**
		 * 流月运势
		 */
		public static final int ButtonType_LiuYueYunShi = 4;
		/**
		 * 流年问题
		 */
		public static final int ButtonType_LiuNianWenTi = 5;
		/**
		 * 流月问题
		 */
		public static final int ButtonType_LiuYueWenTi = 6;
		/**
		 * 流年报告
		 */
		public static final int ButtonType_LiuNianBaoGao = 7;
		/**
		 * 流年充值
		 */
		public static final int ButtonType_LiuNianChongZhi = 8;
		/**
		 * 会员充值
		 */
		public static final int ButtonType_HuiYuanChongZhi = 9;
		/**
		 * 流月报告
		 */
		public static final int ButtonType_LiuYue_Report = 10;
		/**
		 * 流月充值
		 */
		public static final int ButtonType_LiuYue_Charge = 12;
		/**
		 * 流月能量
		 */
		public static final int ButtonType_LiuYue_PowerCal = 13;
		/**
		 * 流月会员
		 */
		public static final int ButtonType_LiuYue_Vip = 14;
		/**
		 * 流日运势
		 */
		public static final int ButtonType_LiuRi = 15;
		public static final int ButtonType_Comment = 16;
		/**
		 * 姻缘介绍
		 */
		public static final int ButtonType_YinYuan_Introduce = 17;

		/**
		 * Missing keys fall back to org.json defaults: empty strings and 0. Without a param
		 * object, title and questionId stay null, viewed stays false and cost stays 0. viewed is
		 * true only for the exact string "Y".
		 */
		public BannerButton(JSONObject json) {
			image = json.optString("image");
			type = json.optInt("type");
			JSONObject param = json.optJSONObject("param");
			if (param != null) {
				title = param.optString("title");
				questionId = param.optString("questionId");
				viewed = param.optString("viewed", "").equals("Y");
				cost = param.optInt("cost");
				title = param.optString("title");
			}
		}

		String image;
		int type;
		String title;
		String questionId;
		boolean viewed;
		int cost;

	}

	private void initBannerViews(ArrayList<BannerButton> bannerButtons) {
		// Only three banner slots exist, and they are filled in list order.
		int[] ids = new int[] { R.id.banner_1, R.id.banner_2, R.id.banner_3 };

		// All slots are hidden first, so a shorter list after a reload leaves no stale banner
		// visible.
		for (int i = 0; i < ids.length; i++) {
			ImageView view = (ImageView) findViewById(ids[i]);
			view.setVisibility(View.GONE);
		}

		int whiteGap = MainApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.wg_margin);
		for (int i = 0; i < bannerButtons.size(); i++) {
			ImageView view = (ImageView) findViewById(ids[i]);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(bannerViewClickListener);

			BannerButton button = bannerButtons.get(i);
			// The tag carries the parsed button to bannerViewClickListener, which reads type,
			// questionId and title from it.
			view.setTag(button);

			// Types 1 and 7 keep their layout padding; every other type gets wg_margin on the
			// left, top and right and none at the bottom.
			if (button.type != BannerButton.ButtonType_LiuNianShiLi && button.type != BannerButton.ButtonType_LiuNianBaoGao) {
				view.setPadding(whiteGap, whiteGap, whiteGap, 0);
			}

			AppData.displayDownloadImageNoOptions(button.image, view);
		}
	}

	private View.OnClickListener bannerViewClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			BannerButton button = (BannerButton) v.getTag();
			// Type 2 is handled here: the user's own chart goes through the access check, while
			// another chart opens with tryToSee true. Any other type, e.g. 4, goes to HomeTools
			// along with isMy and year.
			if (button.type == BannerButton.ButtonType_LiuNianJieXi) {
				if (isMy) {
					clickLiuNianJieXiButton(button);
				} else {
					toLiuNianJieXi(button, true);
				}
			} else {
				HomeTools.toDiffentYunShiPartByID(getActivity(), button.type, button.questionId, button.title, isMy, year);
			}
		}
	};

	private void clickLiuNianJieXiButton(BannerButton button) {
		// A Diamond VIP or an item already viewed opens without charge; otherwise the price dialog
		// is created.
		if (UserInfo.getInstance().isDiamondVIP() || button.viewed) {
			toLiuNianJieXi(button, false);
		} else {
			showPayDialog(button);
		}
	}

	private void showPayDialog(final BannerButton button) {
		// The price label is cost followed by the coin unit string, e.g. cost 30 gives "30" plus
		// mine_tianbi; the year is also handed to the dialog.
		ReportCenterDialogView view = ReportCenterDialogView.create(getActivity(), ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_LiuNian_JieXi, button.title,
				button.cost + getResources().getString(R.string.mine_tianbi), null, null, null, null);
		view.setLiuNianYear(year);
		view._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {

			@Override
			public void clickTianBi() {
				// A balance equal to cost is enough; a lower balance leads to the
				// insufficient-coins dialog instead.
				if (UserInfo.getInstance().getTianGongGongBi() >= button.cost) {
					toLiuNianJieXi(button, false);
				} else {
					showPayTianBi();
				}
			}

			@Override
			public void clickExples() {
			}
		};
	}
	/**
	 * 显示天宫币不足对话框
	 */
	private void showPayTianBi() {
		// Confirming opens ChargeActivity; cancelling does nothing here.
		DialogView dialog = DialogView.createSureAndCancelDialog(getActivity(), getResources().getString(R.string.tips),
				getResources().getString(R.string.tianbi_un_enough_buy), getResources().getString(R.string.cancel), getResources().getString(R.string.sure));
		dialog.show();
		dialog.setSureListener(new DialogView.SureListener() {

			@Override
			public void sureClick() {
				Intent intent = new Intent(getActivity(), ChargeActivity.class);
				startActivity(intent);
			}
		});
	}

	private void toLiuNianJieXi(BannerButton button, boolean tryToSee) {
	}

	// Grid
	private void setGridButton(JSONObject json) {
		// Without "nianCategoryButtons" the grid and categorys stay as they were.
		JSONArray buttons = json.optJSONArray("nianCategoryButtons");
		if (buttons == null)
			return;

		ArrayList<GridButton> gridButtons = new ArrayList<GridButton>();
		int size = buttons.length();
		for (int i = 0; i < size; i++) {
			GridButton button = new GridButton(buttons.optJSONObject(i));
			gridButtons.add(button);
		}

		GridView gridView = (GridView) findViewById(R.id.grid_2017);
		gridView.setAdapter(new GridAdapter(gridButtons));
		gridView.setOnItemClickListener(girdClickListener);
		gridView.setFocusable(false);

		// The same list backs the adapter and girdClickListener, so a click position indexes the
		// item drawn at that position.
		categorys = gridButtons;
	}

	private AdapterView.OnItemClickListener girdClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GridButton button = categorys.get(position);
			toCategoryQuestionList(button);
		}
	};

	private void toCategoryQuestionList(GridButton button) {
	}

	private class GridAdapter extends BaseAdapter {
		private ArrayList<GridButton> allButtons = new ArrayList<GridButton>();

		public GridAdapter(ArrayList<GridButton> list) {
			allButtons = list;
		}

		@Override
		public int getCount() {
			return allButtons.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return placeholders; clicks look items up in categorys instead
			// of going through the adapter.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused when the grid supplies convertView; only the image is set, so a
			// reused row has its image reloaded for the new position.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.grid_2017_item, null);
			}

			GridButton button = allButtons.get(position);

			ImageView imageView = (ImageView) convertView.findViewById(R.id.image);

			AppData.displayDownloadImageNoOptions(button.image, imageView);

			return convertView;
		}
	}

	/**
	 * Empty until the first successful reply; only setGridButton replaces it.
	 */
	private ArrayList<GridButton> categorys = new ArrayList<GridButton>();

	class GridButton {

		String image;
		int type;
		String category;
		String title;
		boolean viewed;
		int cost;

		/**
		 * Parsed like BannerButton, with category in place of questionId; viewed is true only for
		 * "Y", and a missing param leaves category and title null and cost 0.
		 */
		public GridButton(JSONObject json) {
			image = json.optString("image");
			type = json.optInt("type");
			JSONObject param = json.optJSONObject("param");
			if (param != null) {
				category = param.optString("category");
				title = param.optString("title");
				viewed = param.optString("viewed", "").equals("Y");
				cost = param.optInt("cost");
			}
		}
	}
}
