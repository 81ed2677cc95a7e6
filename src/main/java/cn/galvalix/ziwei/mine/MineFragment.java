/*
 * Builds the user's personal page from two server replies. initView hides the scroll view and
 * wires clicks, onResume asks whether to show the comment entry, and reSetUserIconAndName fetches
 * the profile. Both replies return through setMessage by request code. setMineInfo then fills the
 * header, star, ID, coin rows, banners, the monthly and yearly fortune grids and the feature grid
 * from one JSON body, and only then reveals the scroll view. The comment entry depends on
 * isShowToMarket and showComment, which separate replies set, so setShowToMarketView runs after
 * each reply.
 */
package cn.galvalix.ziwei.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.article.ArticleListActivity;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.hepan.HePanTools;
import cn.galvalix.ziwei.main.ui.GridPowerCircleLayout;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.setting.SettingActivity;
import cn.galvalix.ziwei.ui.ExpandRelative;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.UpdateInfoActivity;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
	/**
	 * Report state copied from the last successful profile reply. Until one arrives these keep
	 * their defaults (false, 0, null), and the report click handlers pass them on as they are.
	 */
	private boolean liuNianYunShiViewed;
	private boolean liuYueYunShiViewed;
	private int liuYueOfYear;
	private String liuYueOfMonth;

	@Override
	protected void initView() {
		// Stays hidden until setMineInfo gets an OK reply, so the empty layout is not shown before
		// data arrives.
		findViewById(R.id.srcollview).setVisibility(View.GONE);
		// Each id registered here is routed to onClickInFragment, where an icon and its text for
		// the same relation share one case.
		setClick(R.id.user_zhuxin_image);
		setClick(R.id.setting);
		setClick(R.id.user_icon);
		setClick(R.id.mine_banner_1);
		setClick(R.id.mine_banner_2);
		setClick(R.id.to_comment);
		setClick(R.id.mine_lover);
		setClick(R.id.mine_lover_text);
		setClick(R.id.mine_baobao);
		setClick(R.id.mine_baobao_text);
		setClick(R.id.mine_friend);
		setClick(R.id.mine_friend_text);
		// The fortune views get their own listeners rather than going through setClick and
		// onClickInFragment.
		initYunShiClick();
	}

	/**
	 * Starts true, and setShowToMarket falls back to true on a failed reply or a reply for another
	 * version. Only an explicit show=false for the current version turns it off.
	 */
	private boolean isShowToMarket = true;

	/**
	 * Request codes given to HttpHandler and matched in setMessage to choose the parser for
	 * msg.obj, so they must stay distinct.
	 */
	private static final int HANDLER_CODE_Info2 = 10008;
	private static final int HANDLER_CODE_ShowWeChat = 10005;
	private static final int HANDLER_MAKET_BACK = 10001;

	/**
	 * Posts the OS flag, the channel string and a function code. The reply comes back to
	 * setMessage under HANDLER_CODE_ShowWeChat.
	 */
	private void getShowToMarket() {
		List<BasicNameValuePair> bValuePairs = new LinkedList<BasicNameValuePair>();
		bValuePairs.add(new BasicNameValuePair("os", "A"));
		bValuePairs.add(new BasicNameValuePair("model", BuildTools
				.getChannelStr()));
		bValuePairs.add(new BasicNameValuePair("funCode", "COMMENT"));
		HttpHandler
				.httpPost(
						"https://server.example//comm/getFunctionShowStatus.action",
						bValuePairs, handler, HANDLER_CODE_ShowWeChat);

	}

	/**
	 * Example: an OK reply whose curVersion equals AppData.getVersion() and has show=false sets
	 * false. A missing curVersion reads as "NULL", does not match, and sets true.
	 */
	private void setShowToMarket(String response) {
		HttpResult httpResult = new HttpResult(response);
		if (httpResult.isOK) {
			if (httpResult.JsonBody.optString("curVersion", "NULL").equals(
					AppData.getVersion())) {
				isShowToMarket = httpResult.JsonBody.optBoolean("show", true);
			} else {
				isShowToMarket = true;
			}
		} else {
			isShowToMarket = true;
		}
	}

	/**
	 * Both flags are needed. showComment starts false and only setMineInfo changes it, so the
	 * entry stays hidden until the profile reply arrives, whatever the market reply says.
	 */
	private void setShowToMarketView() {
		if (isShowToMarket && showComment) {
			showView(R.id.to_comment);
			showView(R.id.comment_white_view);
		} else {
			hideView(R.id.to_comment);
			hideView(R.id.comment_white_view);
		}
	}

	/**
	 * Writes two lines into the birthday TextView. With jinri "A", liuyue "B" and liunian "C" the
	 * text is "C  B", a newline, then "A".
	 */
	private void setEnergy(String jinri, String liuyue, String liunian) {
		String str = liunian + "  " + liuyue + "\n" + jinri;
		((TextView) mAllView.findViewById(R.id.user_birthday)).setText(str);
	}

	private void getMineInfo() {
		// setMessage dismisses this dialog for every reply code.
		showProgressDialogTrastan();
		HttpHandler.httpPost(
				"https://server.example//user/getPersonalInfo2",
				HttpHandler.getDefultParams(), handler, HANDLER_CODE_Info2);
	}

	@Override
	public void onResume() {
		// Runs on every resume, so the comment-entry state is re-checked each time the page
		// returns. The profile request itself is made by reSetUserIconAndName, not here.
		getShowToMarket();
		super.onResume();
	}

	public void reSetUserIconAndName() {
		getMineInfo();
	}

	/**
	 * A failed reply changes nothing, and earlier data stay on screen. Order matters: data must be
	 * set before setMineZiWeiInfo and resetUserInfo read it, and setZhuXinInfo must store the star
	 * in UserInfo before setMineZiWeiInfo reads it back.
	 */
	private void setMineInfo(String response) {
		HttpResult httpResult = new HttpResult(response);
		if (httpResult.isOK) {
			((ScrollView) findViewById(R.id.srcollview))
					.setVisibility(View.VISIBLE);
			data = new MineInfoData(httpResult.JsonBody);
			// Anything but exactly "Y", including a missing key, turns the comment entry off.
			showComment = httpResult.JsonBody.optString("showComment", "")
					.equals("Y");
			setZhuXinInfo(httpResult.JsonBody.optJSONArray("zhuXing"));
			setMineZiWeiInfo();
			resetUserInfo();
			setEnergy(httpResult.JsonBody.optString("jinRi", ""),
					httpResult.JsonBody.optString("liuYue", ""),
					httpResult.JsonBody.optString("liuNian", ""));
			showImageView(httpResult.JsonBody.optJSONArray("main"));
			setMonthYunShi(httpResult.JsonBody);
			setYearYunShi(httpResult.JsonBody);
			setGridView(httpResult.JsonBody.optJSONArray("sub"));
			
			// The month is kept as a raw string and the year as an int; both are passed by the
			// report click handlers.
			liuYueOfMonth = httpResult.JsonBody.optJSONObject("liuYueParam").optString("liuYue");
			liuYueOfYear = httpResult.JsonBody.optJSONObject("liuYueParam").optInt("liuNian");
			
			// A viewed flag is true only when the field is exactly "Y".
			liuYueYunShiViewed = httpResult.JsonBody.optJSONObject("liuYueParam").optString(
					"liuYueYunShiViewed", "").equals("Y");
			liuNianYunShiViewed = httpResult.JsonBody.optJSONObject(
					"liuNianParam").optString("liuNianYunShiViewed", "").equals(
					"Y");
		}

	}

	private boolean showComment = false;

	/**
	 * Entry 0 of zhuXing is the star text saved into UserInfo, and entry 1 is the image URL for
	 * the header star picture. Missing entries become empty strings.
	 */
	private void setZhuXinInfo(JSONArray array) {
		UserInfo.getInstance().setZhuXing(array.optString(0, ""));
		AppData
				.displayDownloadImageNoOptions(array.optString(1, ""),
						(ImageView) findViewById(R.id.user_zhuxin_image));
	}

	/**
	 * Fills three expandable rows. The coin row is registered for clicks here, so it opens
	 * ChargeActivity only after a profile has loaded.
	 */
	private void setMineZiWeiInfo() {
		((ExpandRelative) mAllView.findViewById(R.id.expand_zhuxing))
				.setTitleAndString(new SpannableStringBuilder("我的主星"),
						new SpannableStringBuilder(UserInfo.getInstance()
								.getZhuXing()));
		((ExpandRelative) mAllView.findViewById(R.id.expand_wei_id))
				.setTitleAndString(new SpannableStringBuilder("我的微号"), data
						.getWeiId(getActivity()));
		((ExpandRelative) mAllView.findViewById(R.id.expand_mine_tianbi))
				.setTitleAndString(new SpannableStringBuilder("我的天币"),
						getTianBiInfo());
		setClick(R.id.expand_mine_tianbi);
	}

	/**
	 * Each "*" is a placeholder that an ImageSpan draws as a drawable. For a diamond VIP with 50
	 * coins the text is "* " plus the member label, three spaces, then "* 50". The first "*" draws
	 * as the VIP badge and the second as the coin icon, and each span covers only its single "*".
	 */
	private SpannableStringBuilder getTianBiInfo() {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		if (UserInfo.getInstance().isDiamondVIP()) {
			int start = stringBuilder.length();
			stringBuilder.append("*");
			int end = stringBuilder.length();
			stringBuilder.append(" 钻石会员");
			stringBuilder.setSpan(new ImageSpan(getActivity(),
					R.drawable.vip_zuanshi), start, end,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			stringBuilder.append("   ");
		}
		int start = stringBuilder.length();
		stringBuilder.append("*");
		int end = stringBuilder.length();
		stringBuilder.setSpan(new ImageSpan(getActivity(),
				R.drawable.com_tiangonggongbi_small), start, end,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		stringBuilder.append(" " + UserInfo.getInstance().getTianGongGongBi());
		return stringBuilder;
	}

    /**
     * Cases that build an intent launch it after the switch, while the others start their screens
     * through HomeTools. super is called for every id, so the base class also sees each click.
     */
    @Override
    protected void onClickInFragment(int viewId) {
        Intent intent = null;
        switch (viewId) {
            case R.id.user_icon:
                intent = new Intent(getActivity(), UpdateInfoActivity.class);
                break;
            case R.id.setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.user_zhuxin_image:
                intent = new Intent(getActivity(), ArticleListActivity.class);
                intent.putExtra("Article", ArticleListActivity.ArticleType_ZhuXinManHua);
                break;
            case R.id.mine_banner_1:
            case R.id.mine_banner_2:
                // The banner target is the functionCode tag set by showImageView; before the
                // profile loads the tag is null.
                View tempView = findViewById(viewId);
                HomeTools.toDiffActivity(getActivity(), (String) tempView.getTag(), "");
                break;
            case R.id.to_comment:
                HomeTools.toComment(getActivity());
                break;
            case R.id.mine_lover:
            case R.id.mine_lover_text:
                HomeTools.toHePan(getActivity(), HePanTools.HePan_AiRen);
                break;
            case R.id.mine_baobao:
            case R.id.mine_baobao_text:
                HomeTools.toHePan(getActivity(), HePanTools.HePan_BaoBao);
                break;
            case R.id.mine_friend:
            case R.id.mine_friend_text:
                HomeTools.toHePan(getActivity(), HePanTools.HePan_Friend);
                break;
            case R.id.expand_mine_tianbi:
                intent = new Intent(getActivity(), ChargeActivity.class);
                break;
            default:
                break;
        }
        if (intent != null)
            startActivity(intent);
        super.onClickInFragment(viewId);
    }

	private void initYunShiClick() {
		findViewById(R.id.mine_yunshi_month)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toLiuYueReport();
					}
				});
		findViewById(R.id.mine_yunshi_year).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toLiuNianReport();
					}
				});
	}

	/**
	 * Passes the monthly viewed flag, -1, the stored year and the stored month string.
	 */
	private void toLiuYueReport() {
		ReportTools.toReportByModule(getActivity(), "LYBG",
				liuYueYunShiViewed, -1, liuYueOfYear, liuYueOfMonth);
	}

	/**
	 * Uses the same year field as the monthly report and passes no month.
	 */
	private void toLiuNianReport() {
		ReportTools.toReportByModule(getActivity(), "LNBG",
				liuNianYunShiViewed, -1, liuYueOfYear,null);
	}

	/**
	 * The name and avatar come from UserInfo and AppData. The age line and background colour need
	 * data, so they are skipped until a profile is parsed. The colour comes from today's energy
	 * via Tools.getColorByPower.
	 */
	private void resetUserInfo() {
		ImageView img = (ImageView) mAllView.findViewById(R.id.user_icon);
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), img);
		((TextView) mAllView.findViewById(R.id.user_name)).setText(UserInfo
				.getInstance().getmName());
		if (data != null) {
			((TextView) mAllView.findViewById(R.id.user_age)).setText(data
					.getSexAndAge(getActivity()));
			mAllView.setBackgroundColor(Tools.getColorByPower(data.getEnergy()));
		}
	}

	private MineInfoData data;

	/**
	 * Every reply first dismisses the shared progress dialog, including the comment-status reply,
	 * which did not open it.
	 */
	@Override
	protected void setMessage(Message msg) {
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_Info2:
			// setShowToMarketView follows both replies because each sets one of the two flags it
			// checks.
			setMineInfo(msg.obj.toString());
			setShowToMarketView();
			break;
		case HANDLER_MAKET_BACK:
			setTianBi(msg.obj.toString());
			break;
		case HANDLER_CODE_ShowWeChat:
			setShowToMarket(msg.obj.toString());
			setShowToMarketView();
			break;
		default:
			break;
		}
	}

	/**
	 * Adds 200 to the stored coin count only when the body is exactly "1"; any other body, or
	 * null, leaves it unchanged.
	 */
	private void setTianBi(String str) {
		if (str != null && str.equals("1")) {
			UserInfo.getInstance().setTianGongGongBi(
					UserInfo.getInstance().getTianGongGongBi() + 200);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_mine;
	}

	/**
	 * Fills exactly two banners from entries 0 and 1 of main. Each banner keeps its functionCode
	 * as its view tag for the click handler.
	 */
	private void showImageView(JSONArray jsonArray) {
		String imageURL = jsonArray.optJSONObject(0).optString("image");
		String functionCode = jsonArray.optJSONObject(0)
				.optString("functionCode");
		ImageView imageView = (ImageView) findViewById(R.id.mine_banner_1);
		imageView.setTag(functionCode);
		AppData.displayDownloadImageNoOptions(imageURL, imageView);

		imageURL = jsonArray.optJSONObject(1).optString("image");
		functionCode = jsonArray.optJSONObject(1).optString("functionCode");
		ImageView imageView1 = (ImageView) findViewById(R.id.mine_banner_2);
		imageView1.setTag(functionCode);
		AppData.displayDownloadImageNoOptions(imageURL, imageView1);
	}

	/**
	 * Reads the title and palace array from the top-level JSON and fills the included monthly
	 * view. setYearYunShi does the same for the yearly view.
	 */
	private void setMonthYunShi(JSONObject json) {
		setYunShi(json.optString("liuYueYunShiTitle"), json
				.optJSONObject("liuYueYunShi").optJSONArray(
						"liuYueGongWeiYunShi"), R.id.mine_yunshi_month);
	}

	private void setYearYunShi(JSONObject json) {
		setYunShi(json.optString("liuNianYunShiTitle"), json
				.optJSONObject("liuNianYunShi").optJSONArray(
						"liuNianGongWeiYunShi"), R.id.mine_yunshi_year);
	}

	/**
	 * viewID is a container, so the title and grid are looked up inside it rather than in the
	 * fragment root.
	 */
	private void setYunShi(String title, JSONArray array, int viewID) {
		View view = findViewById(viewID);
		((TextView) view.findViewById(R.id.yunshi_title)).setText(title);
		setDescription(array, view);
	}

	/**
	 * Builds three parallel lists in array order, so index i in each describes the same palace.
	 * gongWeiForeColor must be a string Color.parseColor accepts, such as "#FF0000", or it throws.
	 */
	private void setDescription(JSONArray array, View view) {
		GridPowerCircleLayout layout = new GridPowerCircleLayout(
				(GridView) view.findViewById(R.id.grid));
		ArrayList<String> gongWeiNames = new ArrayList<String>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<Integer> energys = new ArrayList<Integer>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			JSONObject item = array.optJSONObject(i);
			gongWeiNames.add(item.optString("gongWei"));
			colors.add(Color.parseColor(item.optString("gongWeiForeColor")));
			energys.add(item.optInt("energy"));
		}
		layout.setTitleAndPower(energys, gongWeiNames, colors);
        layout.setEngerTextColor(MainApplication._BlankTextColor);
	}

	/**
	 * A new MinePartView is made on each profile load, and it binds its own adapter to mine_grid
	 * in the root view.
	 */
	private void setGridView(JSONArray array) {
		MinePartView minePartView = new MinePartView(getActivity(), mAllView);
		minePartView.setData(array);
	}
}
