/*
 * Shows the analysis of one chosen name: its text, its five-element lines, and two swipeable pages
 * built from the person's BaZi and the name's sanCaiWuGe. The host calls init after the view
 * exists; init fills the texts, builds the pager and selects the first page. The pay button
 * fetches the name list first. If the reply says the person has not paid, a purchase dialog runs,
 * and a successful purchase fetches the list again. Once paid, the person is handed to
 * listener.toNameList. Replies arrive in setMessage, keyed by request code.
 */
package cn.galvalix.ziwei.name;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.ErrorCode;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class NameResolveFragment extends BaseFragment {
	private ViewPager vpPager;
	/**
	 * The host must set this before a paid list reply arrives, because setNames calls it directly.
	 */
	public NameResolveListener listener;
	private NameItem _NItem;
	private PersonName _PName;
	private NameResolveType _NameResolveType;

	/**
	 * Within this fragment the two types differ only in whether the jiachi introduction is shown;
	 * PersonName.getBuWuXingPingHeng also uses the type to choose its text.
	 */
	public enum NameResolveType {
		NameResolveType_Child, NameResolveType_Mate
	}

	/**
	 * The order of calls matters: initNameInfo and initViewPager read the fields set above, and
	 * setPageIndex needs the vpPager created by initViewPager. Each call to init adds another page
	 * listener to the pager.
	 */
	public void init(PersonName pName,NameItem aNItem, NameResolveType aResolveType) {
		this._PName = pName;
		this._NItem = aNItem;
		this._NameResolveType = aResolveType;
		initNameInfo();
		 initViewPager();
		 initTypeInfo(aResolveType);
		 setPageIndex(0);
	}

	private void initTypeInfo(NameResolveType aResolveType) {
		TextView jiaChiTextV = (TextView) mAllView.findViewById(R.id.name_jiachi_introduce);
		// Both types toggle name_pay the same way, visible only while the person is unpaid.
		switch (aResolveType) {
		case NameResolveType_Child:
			jiaChiTextV.setVisibility(View.VISIBLE);
			mAllView.findViewById(R.id.name_pay).setVisibility(!_PName.isPay() ? View.VISIBLE:View.GONE);
			break;
		case NameResolveType_Mate:
			jiaChiTextV.setVisibility(View.GONE);
			mAllView.findViewById(R.id.name_pay).setVisibility(!_PName.isPay() ? View.VISIBLE:View.GONE);
			break;
		}
	}

	private void initNameInfo() {
		TextView name = (TextView) mAllView.findViewById(R.id.name_str);
		TextView wuxing = (TextView) mAllView.findViewById(R.id.name_wuxing);
		TextView buWuXing = (TextView) mAllView.findViewById(R.id.name_bu_wuxing);
		name.setText(_NItem.getName());
		wuxing.setText(_NItem.getWuXing());
		// The balance text comes from PersonName.getBuWuXingPingHeng, and the closing blessing
		// line is added only for a paid person; a non-numeric score makes the parse inside that
		// method throw.
		buWuXing.setText("补五行平衡助力:"
				+ _PName.getBuWuXingPingHeng(_NameResolveType,_NItem)
				+ "\n三才五格综合分:" + _NItem.getSocre()
				+ (_PName.isPay() ? "\n高分臻品极名，有缘加持，好运伴随一生！"
						: ""));
	}

	private void initViewPager() {
		vpPager = (ViewPager) mAllView.findViewById(R.id.viewpager);
		final View jiaChi1 = LayoutInflater.from(getActivity()).inflate(
				R.layout.name_jiachi_one, null);
		final View jiaChi2 = LayoutInflater.from(getActivity()).inflate(
				R.layout.name_jiachi_two, null);
		// Page one is built from the person's BaZi, which stays null until initBaZi has run; page
		// two is built from the item's sanCaiWuGe. The order of the list below fixes pages 0 and
		// 1, which setPageIndex and the click handler rely on.
		JiaChiOne one = new JiaChiOne(getActivity(), jiaChi1, _PName.getBaZi());
		JiaChiTwo two = new JiaChiTwo(getActivity(), jiaChi2,_NItem.getSanCaiWuGe());
		one.init();
		two.init();
		ArrayList<View> views = new ArrayList<View>();
		views.add(jiaChi1);
		views.add(jiaChi2);
		vpPager.setAdapter(new PagerViewAdapter(views));
		vpPager.addOnPageChangeListener(pageChangeListener);
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			// A swipe also routes through setPageIndex, so the tabs and text follow the pager no
			// matter how the page changed.
			setPageIndex(index);
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}
		@Override
		public void onPageScrollStateChanged(int arg0) {}
	};

	private void setPageIndex(int index) {
		vpPager.setCurrentItem(index);
		jiaChi(index == 0);
	}

	/**
	 * Each tab image uses its _p drawable when its page is selected and its _n drawable otherwise.
	 * Page 0 shows the baby bazi introduction and page 1 the score text. Only the arrow toward the
	 * other page is visible.
	 */
	private void jiaChi(boolean isFirstPage) {
		ImageView jiaChi1 = (ImageView) mAllView.findViewById(R.id.name_jiachi1);
		ImageView jiaChi2 = (ImageView) mAllView.findViewById(R.id.name_jiachi2);
		jiaChi1.setImageResource(isFirstPage ? R.drawable.name_jiachi1_p : R.drawable.name_jiachi1_n);
		jiaChi2.setImageResource(isFirstPage ? R.drawable.name_jiachi2_n : R.drawable.name_jiachi2_p);
		TextView introduce = (TextView) mAllView.findViewById(R.id.name_jiachi_introduce);
		introduce.setText(isFirstPage ? _PName.getBaoBaoIntrodution(_NItem):_NItem.getSocreWithIntroduce());
		mAllView.findViewById(R.id.to_left).setVisibility(!isFirstPage ? View.VISIBLE:View.GONE);
		mAllView.findViewById(R.id.to_right).setVisibility(isFirstPage ? View.VISIBLE:View.GONE);
	}

	@Override
	protected void initView() {
		// Applies the KaiTi typeface to the root and to two sub-layouts, each cast to ViewGroup,
		// so those ids must refer to layout groups.
		Tools.setTypefaceKaiTi((ViewGroup) mAllView , getActivity());
		Tools.setTypefaceKaiTi((ViewGroup) mAllView.findViewById(R.id.name_introduce) , getActivity());
		Tools.setTypefaceKaiTi((ViewGroup) mAllView.findViewById(R.id.name_right_left) , getActivity());
		mAllView.findViewById(R.id.back).setOnClickListener(onClickListener);
		mAllView.findViewById(R.id.name_jiachi1).setOnClickListener(onClickListener);
		mAllView.findViewById(R.id.name_jiachi2).setOnClickListener(onClickListener);
		mAllView.findViewById(R.id.name_pay).setOnClickListener(onClickListener);
		mAllView.findViewById(R.id.to_left).setOnClickListener(onClickListener);
		mAllView.findViewById(R.id.to_right).setOnClickListener(onClickListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_name_resolve;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				onFragmentBackPress();
				break;
			case R.id.name_jiachi1:
			case R.id.to_left:
				setPageIndex(0);
				break;
			case R.id.name_jiachi2:
			case R.id.to_right:
				setPageIndex(1);
				break;
			// The pay button starts with a list fetch rather than a purchase; setNames decides
			// whether the pay dialog is needed.
			case R.id.name_pay:
				getNameList();
				break;
			}
		}
	};

	public interface NameResolveListener {
		public void toNameList(PersonName aPerosn);
	}

	/**
	 * These numbers only need to be distinct within this fragment; NameListFragment uses 2 for a
	 * different request.
	 */
	private static final int HANDLER_CODE_Pay = 1;       //支付
	private static final int HANDLER_CODE_SendInfo = 2;  //获取名称列表
	private void pay() {
		// Unlike getNameList, this does not open the progress dialog before posting.
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String bodyCMD = "userId";
		String userId = UserInfo.getInstance().getPkId();
		String bodyContent = userId;
		params.add(new BasicNameValuePair(bodyCMD, bodyContent));
		HttpHandler.httpPost(
				"https://api.name-service.example//family/buyQiMingAuthority.action",
				params, handler, HANDLER_CODE_Pay);
	}
	private void setPay(String aMsg) {
		HttpResult aPayResult = new HttpResult(aMsg);
		// Code 1103 counts as success along with isOK. Success fetches the list again, and the
		// paid flag then comes from the reply through initOtherInfo rather than being set here.
		// Code 1052 offers a top-up, and other codes show nothing.
		boolean isPaySuccess = aPayResult.isOK || aPayResult.aResultCode == 1103;
		if(isPaySuccess)getNameList();
		else if(aPayResult.aResultCode == 1052)
			showNoTianBi();
	}
	private void getNameList() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		String bodyCMD = "userId";
		String userId = UserInfo.getInstance().getPkId();
		String bodyContent = userId;
		params.add(new BasicNameValuePair(bodyCMD, bodyContent));
		String bodyCMD2 = "gender";
		String bodyContent2 = _PName.isMale() ? "M" : "F";
		params.add(new BasicNameValuePair(bodyCMD2, bodyContent2));
		String bodyCMD3 = "nameType";
		String bodyContent3 = _PName.getNameType();
		params.add(new BasicNameValuePair(bodyCMD3, bodyContent3));
		String bodyCMD4 = "xing";
		String bodyContent4 = _PName.getXing();
		params.add(new BasicNameValuePair(bodyCMD4, bodyContent4));
		String bodyCMD5 = "baZi";
		String bodyContent5 = _PName.getBazi();
		params.add(new BasicNameValuePair(bodyCMD5, bodyContent5));
		HttpHandler.httpPost("https://api.name-service.example//family/qiMing.action",
				params, handler, HANDLER_CODE_SendInfo);
	}
	private void setNames(String aMsg) {
		HttpResult getNamesResult = new HttpResult(aMsg);
		if(getNamesResult.isOK){
			// initOtherInfo reads the paid flag from the reply, so the branch below follows the
			// server's state: an unpaid person is asked to buy, and a paid person goes to the list
			// screen.
			_PName.initNames(getNamesResult.JsonBody.optJSONArray("names"));
			_PName.initOtherInfo(getNamesResult.JsonBody);
			if(!_PName.isPay())showPayDialog();
			else listener.toNameList(_PName);
		}else ErrorCode.ShowErrorToast(getNamesResult.aResultCode);
	}
	private void showPayDialog() {
		DialogView sureAndCancel = DialogView.createSureAndCancelDialog(getActivity(), getResources().getString(R.string.name_pay_for));
		sureAndCancel.show();
		sureAndCancel.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				pay();
			}
 		});
	}
	private void showNoTianBi() {
		DialogView sureAndCancelDialog = DialogView.createSureAndCancelDialog(getActivity(), "天币不足，请充值。");
		sureAndCancelDialog.show();
		sureAndCancelDialog.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				Intent intent = new Intent(getActivity(), ChargeActivity.class);
				// Confirming the dialog opens ChargeActivity so the user can top up.
				startActivity(intent);
			}
		});
	}
	@Override
	protected void setMessage(Message msg) {
		// Dismisses the progress dialog on every reply, including the purchase reply.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_Pay:
			setPay(msg.obj.toString());
			break;
		case HANDLER_CODE_SendInfo:
			setNames(msg.obj.toString());
			break;
		}
	}
}
