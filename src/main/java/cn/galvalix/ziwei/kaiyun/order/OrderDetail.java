/*
 * Extends Order with consignee, phone, address and creation time read from the same JSON object,
 * and formats the creation time for the detail screen.
 */
package cn.galvalix.ziwei.kaiyun.order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class OrderDetail extends Order {
	
	public String consignee;
	public String phoneNumber;
	public String shipAddress;
	public String orderCreateDate;
	/**
	 * Declared again here, so Order's private copy, which getEndPayTime reads, is a separate field
	 * from this one.
	 */
	public String orderCloseDate;

	public OrderDetail(JSONObject json) {
		super(json);
		this.consignee = json.optString("consignee");
		this.phoneNumber = json.optString("phoneNumber");
		this.shipAddress = json.optString("shipAddress");
		this.orderCreateDate = json.optString("orderCreateDate");
		// Defaults to an empty string when absent, unlike the parent's null default for the same
		// key.
		this.orderCloseDate = json.optString("orderCloseDate");
	}
	
	/**
	 * Expects yyyyMMddHHmmss input and returns the labelled time, or null after printing the stack
	 * trace when parsing fails.
	 */
	public String getCreateTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date str;
		try {
			str = simpleDateFormat.parse(orderCreateDate);
			SimpleDateFormat format = new SimpleDateFormat("订单创建时间: yyyy-MM-dd HH:mm:ss");
			return format.format(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
