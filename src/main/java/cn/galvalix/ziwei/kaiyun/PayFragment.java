/*
 * Runs the checkout for one product: payInfo stores the product, quantity and spec, resets any
 * earlier selection, asks the server for the user's default address and fills the summary. The
 * user then picks a delivery address and one of three pay channels. pay_next calls loadOrder,
 * which creates an order, requests payment from the order reply and finally opens the payment
 * screen in the app's own package. Each request goes through HttpHandler with a code, and its
 * reply returns through setMessage, which routes it by that code; the chosen address, pay channel
 * and order id are fields shared by these steps.
 */
package cn.galvalix.ziwei.kaiyun;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.kaiyun.activity.AddressActivity;
import cn.galvalix.ziwei.kaiyun.address.Address;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PayFragment extends BaseFragment {
	/**
	 * Reply codes; the default-address lookup and the by-id lookup both reply with
	 * HANDLER_CODE_Address, so whichever reply arrives later sets mDefaltAddress.
	 */
	private static final int HANDLER_CODE_Address = 1;
	private static final int HANDLER_CODE_Order = 2;
	private static final int HANDLER_CODE_Pay = 3;
	private static final int HANDLER_CODE_AllAddress = 4;

	private Address mDefaltAddress = null;
	private ProductDetail mProductDetail = null;
	private int buyCount = 0;
	private String productSpec; // 产品规格
	/**
	 * -1 means no order yet; once a positive id is stored, pressing pay again reuses it instead of
	 * placing a new order.
	 */
	private long mOrderId = -1;
	/**
	 * Channel code sent as payChannel, one of wx, alipay or upmp; it stays null until a channel is
	 * tapped.
	 */
	private String payType = null;

	private TextView tvAddressName;
	private TextView tvAddressTelephone;
	private TextView tvAddressDetailTile;
	private TextView tvAddressDetail;
	private TextView tvPayAllMeony;

	public static final String TAG = "PayFragment";
	/**
	 * RESQUEST_CODE tags the address picker started by this fragment; REQUEST_CODE_PAYMENT tags
	 * the payment screen, which is started through the activity.
	 */
	public static final int RESQUEST_CODE = 1001;
	public static final int REQUEST_CODE_PAYMENT = 1002;

	public PayFragmentListener payListener;

	@Override
	protected void initView() {
		initView(mAllView);
	}

	private void initView(View rootView) {
		rootView.findViewById(R.id.pay_next).setOnClickListener(clickListener);

		tvAddressName = (TextView) rootView.findViewById(R.id.name);
		tvAddressTelephone = (TextView) rootView.findViewById(R.id.telephone);
		tvAddressDetailTile = (TextView) rootView.findViewById(R.id.t2);
		tvAddressDetail = (TextView) rootView.findViewById(R.id.address);
		rootView.findViewById(R.id._address).setOnClickListener(clickListener);
		rootView.findViewById(R.id.pay_alipay).setOnClickListener(clickListener);
		rootView.findViewById(R.id.pay_wechat).setOnClickListener(clickListener);
		rootView.findViewById(R.id.pay_yinlian).setOnClickListener(clickListener);

		tvPayAllMeony = (TextView) rootView.findViewById(R.id.pay_all);
	}

	// 设置地址显示信息
	private void setAddress() {
		// With no address, the name line shows the input prompt and the other three lines are
		// emptied.
		if (mDefaltAddress == null) {
			tvAddressName.setText("请输入收货地址");
			tvAddressTelephone.setText(null);
			tvAddressDetail.setText(null);
			tvAddressDetailTile.setText(null);
		} else {
			tvAddressName.setText(mDefaltAddress.consignee);
			tvAddressTelephone.setText(mDefaltAddress.phoneNumber);
			tvAddressDetail.setText(mDefaltAddress.getAllAddress());

			tvAddressDetailTile.setText("收货地址:");
		}
	}

	// 设置购买信息的显示
	private void setBuyInfo() {
		// Reads views through getView(), so this must run after the fragment's view exists.
		View rootView = getView();
		ImageView ivImage = (ImageView) rootView.findViewById(R.id.pay_samlle_image);
		ImageLoader.getInstance().displayImage(mProductDetail.getSmallImage(), ivImage);
		TextView tvName = (TextView) rootView.findViewById(R.id.pay_name);
		tvName.setText(mProductDetail.productName);
		TextView price = (TextView) rootView.findViewById(R.id.pay_menoy);
		price.setText(mProductDetail.getPayMoneyByCount(getActivity(), buyCount));

		TextView spec = (TextView) rootView.findViewById(R.id.pay_count);
		// DEFAULT is the marker payInfo stores for a product without a spec, so the spec line is
		// left blank for it.
		if (productSpec == null || productSpec.equals("DEFAULT")) {
			spec.setText(null);
		} else {
			spec.setText("规格:" + productSpec);
		}

		tvPayAllMeony.setText(mProductDetail.getAllPayMoney(getActivity(), buyCount));
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pay_next:
				loadOrder();
				break;

			case R.id.pay_wechat:
				payType = "wx";
				setPayType(R.id.pay_wechat);
				break;

			case R.id._address:
				getAllAddress();
				break;
			case R.id.pay_alipay:
				payType = "alipay";
				setPayType(R.id.pay_alipay);
				break;
			case R.id.pay_yinlian:
				payType = "upmp";
				setPayType(R.id.pay_yinlian);
				break;
			default:
				break;
			}
		}
	};

	private void setPayType(int id) {
		// Resets all three channel icons, then marks the tapped one; the clicked view id is also
		// the ImageView that shows the mark.
		cleanPayChinnal();
		((ImageView) getView().findViewById(id)).setImageResource(R.drawable.pay_select);
	}

	/**
	 * 设置购买的物品信息
	 * 
	 * @param prod
	 * @param count
	 * @param spec
	 */
	public void payInfo(ProductDetail prod, int count, String spec) {
		// A new purchase drops the old address, channel and order id, so the next pay press
		// creates a fresh order; this also needs the view to exist.
		cleanPayInfo();

		mProductDetail = prod;
		buyCount = count;
		// A null spec becomes DEFAULT, so the order request never sends a null productSpec.
		if (spec == null)
			spec = "DEFAULT";
		productSpec = spec;

		// 获取默认地址
		getDefaltAddress();

		// 设置物品显示信息
		setBuyInfo();
	}

	private void cleanPayInfo() {
		mDefaltAddress = null;
		payType = null;

		mOrderId = -1;
		buyCount = 0;
		cleanPayChinnal();
	}

	private void cleanPayChinnal() {
		View rootView = getView();
		((ImageView) rootView.findViewById(R.id.pay_alipay)).setImageResource(R.drawable.pay_unselect);
		((ImageView) rootView.findViewById(R.id.pay_wechat)).setImageResource(R.drawable.pay_unselect);
		((ImageView) rootView.findViewById(R.id.pay_yinlian)).setImageResource(R.drawable.pay_unselect);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// The picker returns the chosen id under the extra AddressActivity: a positive id loads
		// that address, -1 (also the value when the extra is missing) reloads the default, and any
		// other value changes nothing.
		case RESQUEST_CODE:
			if (data == null)
				break;
			long addressId = data.getLongExtra("AddressActivity", -1);
			if (addressId > 0) {
				getAddressById(addressId);
			} else if (addressId == -1) {
				getDefaltAddress();
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void getAllAddress() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		// The address list held by UserInfo is emptied before the request, so the reply fills it
		// from scratch.
		UserInfo.getInstance().mAllAddresses.clear();
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));

		HttpHandler.httpPost("https://shop.example//shop/address/list.action", pairs, handler, HANDLER_CODE_AllAddress);
	}

	private void initAddressesArray(String json) {
		HttpResultArray array = new HttpResultArray(json);
		if (array.isOK) {
			int count = array.JsonBody.length();
			for (int i = 0; i < count; i++) {
				try {
					Address addr = new Address(array.JsonBody.getJSONObject(i));
					UserInfo.getInstance().mAllAddresses.add(addr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// count is the raw array length, so rows that failed to parse still count here.
			setAddressCount(count);
		} else {
			UITools.showToast(R.string.internet_fale);
		}
	}

	private void setAddressCount(int count) {
		// With no saved addresses, the user is sent to add one through payListener if it is set;
		// otherwise the picker opens with the TAG extra set to true, and its answer comes back to
		// onActivityResult.
		if (count == 0) {
			if (payListener != null) {
				payListener.addAddress();
			}
		} else {
			Intent intent = new Intent(getActivity(), AddressActivity.class);
			intent.putExtra(TAG, true);
			startActivityForResult(intent, RESQUEST_CODE);
		}
	}

	// 获取默认地址
	public void getDefaltAddress() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		HttpHandler.httpPost("https://shop.example//shop/address/getDefaultAddress.action", pairs, handler, HANDLER_CODE_Address);
	}

	public void getAddressById(long addressId) {
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		pairs.add(new BasicNameValuePair("addressId", addressId + ""));
		HttpHandler.httpPost("https://shop.example//shop/address/getAddress.action", pairs, handler, HANDLER_CODE_Address);
	}

	private void setDefaltAddress(String json) {
		HttpResult ret = new HttpResult(json);
		// An OK reply without a body is treated like a failed one: no address.
		if (ret.isOK && ret.JsonBody != null) {
			mDefaltAddress = new Address(ret.JsonBody);
		} else {
			mDefaltAddress = null;
		}

		if (mDefaltAddress == null) {
			// 没有地址，提示输入收货地址
			Toast.makeText(getActivity(), R.string.address_input, Toast.LENGTH_LONG).show();
		}
		setAddress();
	}

	/**
	 * 生成订单号并支付
	 */
	private void loadOrder() {
		// Checks run in order: pay channel, then address, then whether an order already exists;
		// each failing check stops here with a toast.
		if (payType == null) {
			Toast.makeText(getActivity(), "请选择付款方式！", Toast.LENGTH_LONG).show();
			return;
		}

		if (mDefaltAddress == null) {
			Toast.makeText(getActivity(), R.string.address_input, Toast.LENGTH_LONG).show();
			return;
		}

		if (mOrderId > 0) {
			// Reusing the stored order id lets a retried payment skip placing a second order.
			payForIt();
			return;
		}

		getPayCharge();
	}

	private void getPayCharge() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		// Needs payInfo to have run, since mProductDetail is dereferenced here.
		pairs.add(new BasicNameValuePair("productId", mProductDetail.productId + ""));
		pairs.add(new BasicNameValuePair("buyNum", buyCount + ""));
		pairs.add(new BasicNameValuePair("productSpec", productSpec));
		pairs.add(new BasicNameValuePair("addressId", mDefaltAddress.addressId + ""));

		HttpHandler.httpPost("https://shop.example//shop/order/order.action", pairs, handler, HANDLER_CODE_Order);
	}

	public long getOrderId() {
		return mOrderId;
	}

	public SpannableStringBuilder getPayFale() {
		// Needs payInfo first, since it reads mProductDetail and buyCount.
		return mProductDetail.getBuyFaleIntroduce(getActivity(), buyCount);
	}

	private void setLoadResult(String json) {
		HttpResult ret = new HttpResult(json);
		if (ret.isOK) {
			try {
				// The raw reply is parsed again to read the order id from its body field; optLong
				// yields 0 when that field is missing or not a number, and loadOrder does not
				// treat 0 as an existing order.
				JSONObject jObject = new JSONObject(json);
				mOrderId = jObject.optLong("body");
				// Payment is requested straight from the order reply, so one tap on pay_next
				// covers both requests.
				payForIt();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			Toast.makeText(getActivity(), "下订单失败，请重新购买", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 开始付款
	 */
	private void payForIt() {
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		pairs.add(new BasicNameValuePair("orderId", mOrderId + ""));
		pairs.add(new BasicNameValuePair("payChannel", payType));

		HttpHandler.httpPost("https://shop.example//shop/pay/request.action", pairs, handler, HANDLER_CODE_Pay);

	}

	private void payResult(String json) {
		HttpResult result = new HttpResult(json);
		if (result.isOK) {
			Intent intent = new Intent();
			String packageName = getActivity().getPackageName();
			// The payment screen is addressed by class name inside this app's package; for
			// example, package a.b gives a.b.wxapi.WXPayEntryActivity.
			ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
			intent.setComponent(componentName);
			// Started from the activity and not the fragment, so its result reaches the host
			// activity under REQUEST_CODE_PAYMENT, not this fragment's onActivityResult.
			getActivity().startActivityForResult(intent, REQUEST_CODE_PAYMENT);
		} else {
			Toast.makeText(getActivity(), "获取付款信息失败，请重新获取支付。", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void setMessage(Message msg) {
		// Each reply first closes the progress dialog that its request opened, then is routed by
		// code.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_AllAddress:
			initAddressesArray(msg.obj.toString());
			break;
		case HANDLER_CODE_Address:
			setDefaltAddress(msg.obj.toString());
			break;
		case HANDLER_CODE_Order:
			setLoadResult(msg.obj.toString());
			break;
		case HANDLER_CODE_Pay:
			payResult(msg.obj.toString());
			break;
		default:
			break;
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_pay;
	}

	public interface PayFragmentListener {
		public void addAddress();
	}

}
