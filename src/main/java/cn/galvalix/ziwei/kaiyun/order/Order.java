/*
 * Holds one shop order read from a JSON object and turns its raw server status code into display
 * data: an enum value, a status label, an action label, an explanation string id and a drawable
 * id. The JSON constructor fills the plain fields first and only then calls initOrderType, because
 * that method reads orderStatus. Money fields are whole numbers that the formatters divide by
 * 100.0 and print with two decimals. The span-building getters read colours and sizes through
 * MainApplication.getInstance(), so they only work once the application object exists.
 */
package cn.galvalix.ziwei.kaiyun.order;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Order {
	/**
	 * One value per status branch in initOrderType; the server codes OC and OCBA both land on
	 * OrderStatus_OC.
	 */
	public enum OrderStatus {
		OrderStatus_WTP, //待付款
		OrderStatus_COE, // 交易关闭
		OrderStatus_OPWS,//已经付款
		OrderStatus_OS, // 已发货
		OrderStatus_OC, //交易成功
		OrderStatus_OD,//订单删除
	}

	/**
	 * Stays at this default when the status code matches no branch, so unknown codes behave as
	 * OrderStatus_WTP.
	 */
	public OrderStatus _mOrderStatus = OrderStatus.OrderStatus_WTP;
	public String _OrderStatusStr;
	public String _OrderOperateStr;

	public int _statusDrawableId;
	/**
	 * String resource id, exposed only through getOrderStatusIntroduce.
	 */
	private int _statusIntroduceId;

	public long orderId;
	public String orderCode;
	public String orderStatus;
	public String productName;
	/**
	 * Integer amount divided by 100.0 for display, e.g. 1999 shows as 19.99.
	 */
	public long price;
	public String productSpec;
	public int num;
	public long totalPrice;
	public String productMinPic;
	private String orderCloseDate;

	public Order() {
	}

	public Order(JSONObject json) {
		this.orderId = json.optLong("orderId");
		this.orderCode = json.optString("orderCode");
		this.orderStatus = json.optString("orderStatus");
		this.productName = json.optString("productName");
		this.price = json.optLong("price");
		// Null when the key is absent, unlike most other strings here, which default to an empty
		// string.
		this.productSpec = json.optString("productSpec", null);
		this.num = json.optInt("num");
		this.totalPrice = json.optLong("totalPrice");
		this.productMinPic = json.optString("productMinPic");
		// Null when absent; getEndPayTime checks for that before parsing.
		this.orderCloseDate = json.optString("orderCloseDate", null);
		initOrderType();
	}


	/**
	 * Matches exact, case-sensitive codes. For an unmatched code, the enum keeps its default and
	 * both label strings stay null, but the explanation and drawable still get the closed
	 * resources from the final branch.
	 */
	private void initOrderType() {
		if (orderStatus.equals("WTP")) {
			_mOrderStatus = OrderStatus.OrderStatus_WTP;
			_OrderStatusStr="等待付款";
			_OrderOperateStr="付款";
			_statusIntroduceId=R.string.order_status_wait_pay;
			_statusDrawableId=R.drawable.order_status_wait_pay;
		} else if (orderStatus.equals("COE")) {
			_mOrderStatus = OrderStatus.OrderStatus_COE;
			_OrderStatusStr="交易关闭";
			_OrderOperateStr="删除订单";
			_statusIntroduceId=R.string.order_status_close;
			_statusDrawableId=R.drawable.order_status_close;
		}
		else if (orderStatus.equals("OPWS")) {
			_mOrderStatus = OrderStatus.OrderStatus_OPWS;
			_OrderStatusStr="已付款";
			_OrderOperateStr="等待发货";
			_statusIntroduceId=R.string.order_status_wait_send;
			_statusDrawableId=R.drawable.order_status_wait_send;
		}else if (orderStatus.equals("OS")) {
			_mOrderStatus = OrderStatus.OrderStatus_OS;
			_OrderStatusStr="已发货";
			_OrderOperateStr="确认收货";
			_statusIntroduceId=R.string.order_status_send;
			_statusDrawableId=R.drawable.order_status_send;
		}else if (orderStatus.equals("OC")||orderStatus.equals("OCBA")) {
			_mOrderStatus = OrderStatus.OrderStatus_OC;
			_OrderStatusStr="交易完成";
			_OrderOperateStr="删除订单";
			_statusIntroduceId=R.string.order_status_over;
			_statusDrawableId=R.drawable.order_status_over;
		}else if (orderStatus.equals("OD")) {
			_mOrderStatus = OrderStatus.OrderStatus_OD;
			_OrderStatusStr="订购删除";
			_OrderOperateStr="删除订单";
			_statusIntroduceId=R.string.order_status_close;
			_statusDrawableId=R.drawable.order_status_close;
		}
		else {
			_statusIntroduceId=R.string.order_status_close;
			_statusDrawableId=R.drawable.order_status_close;
		}
	}

	public String getSmallImage() {
		return productMinPic;
	}

	/**
	 * Builds "单价:¥ <amount> x<num>" with two spans. For price 1999 and num 2, the text is "单价:¥
	 * 19.99 x2". The red span runs from index 3 (the ¥ sign) up to start. The larger size span
	 * starts at index 4, so the " x2" suffix keeps the default style.
	 */
	public SpannableStringBuilder getMoneyByCount() {
		String money = "";
		DecimalFormat df = new DecimalFormat("0.00");
		money += df.format(price / 100.0);
		String text = "单价:¥ " + money;
		// Length before the quantity is appended, so both spans stop at the end of the amount.
		int start = text.length();
		text = text + " x" + num;
		SpannableStringBuilder style = new SpannableStringBuilder(text);

		style.setSpan(new ForegroundColorSpan(MainApplication.getInstance().getResources().getColor(R.color.text_red_color)),
				3, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(
				new AbsoluteSizeSpan(MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.gift_menoy_big_size)),
				4, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}
	public String getGuiGe() {
		return "规格:"+productSpec;
	}
	/**
	 * Total is computed here as price times num; the totalPrice field is not read. For price 1999
	 * and num 3 it shows "应付:¥ 59.97", red from the ¥ sign to the end.
	 */
	public SpannableStringBuilder getAllMoney() {
		String money = "";
		DecimalFormat df = new DecimalFormat("0.00");
		long m = price*num;
		money += df.format(m / 100.0);
		String text = "应付:¥ " + money;
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		MainApplication.getInstance();
		style.setSpan(new ForegroundColorSpan(MainApplication.getInstance().getResources().getColor(R.color.text_red_color)),
				3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}
	public int getOrderStatusIntroduce() {
			return _statusIntroduceId;
	}
	/**
	 * Returns an empty string unless the status is OrderStatus_WTP. Otherwise it parses
	 * orderCloseDate as yyyyMMddHHmmss and prints it after two leading spaces.
	 */
	public String getEndPayTime() {
		String d="";
		if(_mOrderStatus == OrderStatus.OrderStatus_WTP) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			// Starts as the current time, so a null or unparsable close date shows the current
			// moment instead.
			Date str = new Date();
			try {
				if (orderCloseDate != null) {
					str = simpleDateFormat.parse(orderCloseDate);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat format = new SimpleDateFormat("付款截止时间: yyyy-MM-dd HH:mm:ss");
			d="  "+format.format(str);
		}
		return d;
	}
}
