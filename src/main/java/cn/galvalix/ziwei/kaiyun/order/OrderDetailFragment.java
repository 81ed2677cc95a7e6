/*
 * Shows one order's details and offers the single action its status allows: pay, confirm receipt
 * or delete. setOrder posts a detail request, and every network response comes back as a Message
 * with one of the HANDLER_CODE values. setMessage closes the progress dialog and routes each
 * response to its parser. mOrderId is set by setOrder and reused by the delete, confirm and reload
 * requests. The action button needs mOrderDetail, which exists only after a successful detail
 * response. A successful delete is only reported through orderDetailListener, while a confirmed
 * receipt reloads the order.
 */
package cn.galvalix.ziwei.kaiyun.order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.FullScreenDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDetailFragment extends BaseFragment {

	private ImageView mImage;
	private TextView tvName;
	private TextView tvMoney;
	private TextView tvAllMoney;
	private TextView tvGuiGe;
	private TextView tvBuyName;
	private TextView tvTelephone;
	private TextView tvAddress;
	private TextView tvOrderId;
	private TextView tvOrderTime;
	private TextView tvOrderOperate;
	private TextView tvOrderStatus;
	private TextView tvOrderStatusIntroduce;
	private OrderDetail mOrderDetail;
	private long mOrderId;
	private ImageView ivOrderStatusImage;

	/**
	 * Callback for the host, fired only after the server accepts a delete.
	 */
	public interface OrderDetailListener {
		public void deleteOrderSuccess();
	}

	/**
	 * When null, a successful delete causes no visible change.
	 */
	public OrderDetailListener orderDetailListener=null;

	/**
	 * Used as the HttpHandler request code and matched against msg.what in setMessage.
	 */
	private static final int HANDLER_CODE_OrderDetail = 1;
	private static final int HANDLER_CODE_Charge = 2;
	private static final int HANDLER_CODE_Get = 3;
	private static final int HANDLER_CODE_Delete_Order = 4;

	@Override
	protected void initView() {
		initView(mAllView);
	}

	private void initView(View layoutView) {
		// Returning true consumes every touch on the root view, so touches never pass through to
		// views behind the fragment.
		layoutView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		mImage = (ImageView) layoutView.findViewById(R.id.pay_samlle_image);
		tvName = (TextView) layoutView.findViewById(R.id.pay_name);
		tvMoney = (TextView) layoutView.findViewById(R.id.pay_menoy);
		tvAllMoney = (TextView) layoutView.findViewById(R.id.pay_all_menoy);
		tvGuiGe = (TextView) layoutView.findViewById(R.id.pay_count);
		tvBuyName = (TextView) layoutView.findViewById(R.id.name);
		tvTelephone = (TextView) layoutView.findViewById(R.id.telephone);
		tvAddress = (TextView) layoutView.findViewById(R.id.address);
		tvOrderStatus = (TextView) layoutView.findViewById(R.id.order_status);
		tvOrderStatusIntroduce = (TextView) layoutView.findViewById(R.id.order_status_introduce);
		tvOrderId = (TextView) layoutView.findViewById(R.id.order_number);
		tvOrderTime = (TextView) layoutView.findViewById(R.id.order_time);
		ivOrderStatusImage = (ImageView) layoutView.findViewById(R.id.type_image);
		tvOrderOperate = (TextView) layoutView.findViewById(R.id.order_operate);
		tvOrderOperate.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.order_operate) {
				operateOrder();
			}
		}
	};


	public void setOrder(Order order) {
		setOrder(order.orderId);
	}
	
	/**
	 * Refetches the last order id; setGet uses it so the screen shows the new status after receipt
	 * is confirmed.
	 */
	public void resetOrder() {
		setOrder(mOrderId);
	}

	/**
	 * Ids of zero or less are ignored and mOrderId keeps its old value. The progress dialog shown
	 * here is closed in setMessage when the response arrives.
	 */
	public void setOrder(long orderId) {
		if (orderId <= 0) {
			return;
		}
		mOrderId = orderId;
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		nameValuePairs.add(new BasicNameValuePair("orderId", orderId + ""));
		HttpHandler.httpPost("https://nginx.shop.example//shop/order/getTotalInfo.action", nameValuePairs, handler, HANDLER_CODE_OrderDetail);
	}

	/**
	 * On failure the user gets a toast and the fragment goes back, so it never shows a half-filled
	 * order.
	 */
	private void setOrderDetail(String result) {
		HttpResult httpResult = new HttpResult(result);
		if (httpResult.isOK) {
			mOrderDetail = new OrderDetail(httpResult.JsonBody);
			initOrderData();
		}
		else {
			Toast.makeText(getActivity(), "获取订单详情失败！", Toast.LENGTH_LONG).show();
			onFragmentBackPress();
		}
	}
	
	/**
	 * Needs initView to have run and mOrderDetail to be set. The button text comes from
	 * _OrderOperateStr, which is null for an unrecognised status.
	 */
	private void initOrderData() {
		ImageLoader.getInstance().displayImage(mOrderDetail.getSmallImage(), mImage);
		tvName.setText(mOrderDetail.productName);
		tvMoney.setText(mOrderDetail.getMoneyByCount());
		tvAllMoney.setText(mOrderDetail.getAllMoney());
		tvGuiGe.setText(mOrderDetail.getGuiGe());
		tvBuyName.setText(mOrderDetail.consignee);
		tvTelephone.setText(mOrderDetail.phoneNumber);
		tvAddress.setText(mOrderDetail.shipAddress);
		tvOrderId.setText("订单号：" + mOrderDetail.orderCode);
		tvOrderTime.setText(mOrderDetail.getCreateTime());
		tvOrderStatus.setText(mOrderDetail._OrderStatusStr);
		tvOrderStatusIntroduce.setText(mOrderDetail.getOrderStatusIntroduce());
		ivOrderStatusImage.setImageResource(mOrderDetail._statusDrawableId);
		// Hidden for OrderStatus_OPWS because operateOrder has no action for that state.
		if (mOrderDetail._mOrderStatus == Order.OrderStatus.OrderStatus_OPWS) {
			tvOrderOperate.setVisibility(View.GONE);
		} else {
			tvOrderOperate.setVisibility(View.VISIBLE);
			tvOrderOperate.setText(mOrderDetail._OrderOperateStr);
		}
	}

	// 订单操作
	private void operateOrder() {
		// An unrecognised server code keeps the OrderStatus_WTP default, so it also opens the
		// payment dialog.
		switch (mOrderDetail._mOrderStatus) {
			case OrderStatus_WTP:// 待付款
				pay();
				break;
			case OrderStatus_OS:// 已发货
				sendGet();
				break;
			case OrderStatus_COE:// 交易关闭
			case OrderStatus_OC:// 交易成功
			case OrderStatus_OD:// 订单删除
				deleteOrder();
				break;
			case OrderStatus_OPWS://已经支付
				break;
		}
	}

	/**
	 * Nothing is sent unless the user presses the confirm button. The request uses mOrderId, not
	 * the loaded detail.
	 */
	private void deleteOrder() {
		DialogView dialogView = DialogView.createSureAndCancelDialog(getActivity(), R.string.order_delete);
		dialogView.show();
		dialogView.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
				nameValuePairs.add(new BasicNameValuePair("orderId", mOrderId + ""));
				HttpHandler.httpPost("https://nginx.shop.example//shop/order/delete.action", nameValuePairs, handler, HANDLER_CODE_Delete_Order);
			}
		});
	}

	/**
	 * On success only the listener is told; this fragment neither reloads nor closes itself.
	 */
	private void setDeleteOrder(String result) {
			HttpResult httpResult = new HttpResult(result);
			if (httpResult.isOK) {
				if(orderDetailListener!=null) {
					orderDetailListener.deleteOrderSuccess();
				}
			} else {
				UITools.showToast(R.string.internet_fale);
			}
	}

	/**
	 * Same confirm-then-post pattern as deleteOrder, using the receipt-confirmation request and
	 * HANDLER_CODE_Get.
	 */
	private void sendGet() {
		DialogView dialogView = DialogView.createSureAndCancelDialog(getActivity(), R.string.order_set_get);
		dialogView.show();
		dialogView.setSureListener(new DialogView.SureListener() {
			@Override
			public void sureClick() {
				List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
				nameValuePairs.add(new BasicNameValuePair("orderId", mOrderId + ""));
				HttpHandler.httpPost("https://nginx.shop.example//shop/order/confirmReceipt.action", nameValuePairs, handler, HANDLER_CODE_Get);
			}
		});
	}

	private void setGet(String result) {
		HttpResult httpResult = new HttpResult(result);
		if (httpResult.isOK) {
			resetOrder();
		} else {
			UITools.showToast(R.string.internet_fale);
		}
	}

	// 弹出支付框
	private FullScreenDialog payDialog;

	private void pay() {
		View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.pay_dialog, null);
		layoutView.findViewById(R.id.pay_alipay).setOnClickListener(chargeOnClickListener);
		layoutView.findViewById(R.id.pay_wechat).setOnClickListener(chargeOnClickListener);
		layoutView.findViewById(R.id.pay_yinlian).setOnClickListener(chargeOnClickListener);
		layoutView.findViewById(R.id.pay_cancel).setOnClickListener(chargeOnClickListener);
		payDialog = new FullScreenDialog(getActivity());
		payDialog.setContentView(layoutView);
		payDialog.show();
	}

	/**
	 * Maps each button to the payChannel value sent to the server: "alipay", "wx" or "upmp".
	 * Cancel only closes the dialog.
	 */
	private View.OnClickListener chargeOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.pay_alipay://支付宝支付
					getPayCharge("alipay");
					break;
				case R.id.pay_wechat://微信支付
					getPayCharge("wx");
					break;
				case R.id.pay_cancel:
					payDialog.dismiss();
					break;
				case R.id.pay_yinlian:
					getPayCharge("upmp");
					break;
			}
		}
	};

	/**
	 * 获取支付的各自凭证
	 */
	private void getPayCharge(String payStr) {
		// Closes the chooser before the progress dialog appears, so only one dialog is on screen.
		payDialog.dismiss();
		MainApplication.getInstance().showProgressDialog(getActivity());
		List<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		// Reads the id from the loaded detail, which comes from the response to the request made
		// with mOrderId.
		nameValuePairs.add(new BasicNameValuePair("orderId", mOrderDetail.orderId + ""));
		nameValuePairs.add(new BasicNameValuePair("payChannel", payStr));
		HttpHandler.httpPost("https://nginx.shop.example//shop/pay/request.action", nameValuePairs, handler, HANDLER_CODE_Charge);
	}

	// 支付支付凭证
	private void setPayCharge(String result) {
		HttpResult httpResult = new HttpResult(result);
		if (httpResult.isOK) {
			Intent intent = new Intent();
			String packageName = getActivity().getPackageName();
			ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
			intent.setComponent(componentName);
			getActivity().startActivityForResult(intent, 1002);
		} else {
			Toast.makeText(getActivity(), "获取付款凭证失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_gift_order_detail;
	}

	@Override
	protected void setMessage(Message msg) {
		// Runs for every response code, including delete and confirm, which never opened a
		// progress dialog.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
			case HANDLER_CODE_OrderDetail:
				setOrderDetail(msg.obj.toString());
				break;
			case HANDLER_CODE_Charge:
				setPayCharge(msg.obj.toString());
				break;
			case HANDLER_CODE_Get:
				setGet(msg.obj.toString());
				break;
			case HANDLER_CODE_Delete_Order:
				setDeleteOrder(msg.obj.toString());
				break;
		}
	}
	
}
