/*
 * Holds one product parsed from a JSON object and builds the text the product list shows for it.
 * The JSON constructor reads every field with opt calls, so a missing key leaves 0 or an empty
 * string, and then initProduct maps the sell-type and ship-mode codes to the two enums.
 * getSaleCount and getSaleTimeLimit turn the sales count and the deadline into styled text for a
 * list row.
 */
package cn.galvalix.ziwei.kaiyun;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.galvalix.ziwei.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Product {
	public long productId;
	public long productCode;
	public String productName;
	public String productSellType;
	public String productLimitNum;
	public String deadTime;
	public String mainPic;
	public String mainMinPic;
	public String shipMode;
	public String shipRole;
	public int duration;
	public int tianBiNum;
	public int transactionNum;
	public String status;
	public String beginSellTime;

	public ProductSaleType _SaleType;
	/**
	 * Stays N unless the ship mode matches one of the four known codes.
	 */
	public ProductSendType _SendType = ProductSendType.ProductSendType_N;

	public enum ProductSaleType {
		ProductSaleType_C, // 普通
		ProductSaleType_N, // 新品
		ProductSaleType_T, // 包邮
		ProductSaleType_B; // 大促
	}

	public enum ProductSendType {
		// 物流类型
		ProductSendType_HY,
		ProductSendType_TB,
		ProductSendType_HYTB,
		ProductSendType_N
	}

	/**
	 * Leaves every field unset and skips initProduct, so _SaleType is null on an object built this
	 * way.
	 */
	public Product() {
	}

	public Product(JSONObject jObject) {
		productId = jObject.optLong("productId");
		productCode = jObject.optLong("productCode");
		productName = jObject.optString("productName");
		// The explicit empty defaults keep the equals calls in initProduct from being made on a
		// null.
		productSellType = jObject.optString("productSellType", "");
		productLimitNum = jObject.optString("productLimitNum");
		deadTime = jObject.optString("deadTime");
		mainPic = jObject.optString("mainPic");
		mainMinPic = jObject.optString("mainMinPic");
		shipMode = jObject.optString("shipMode", "");
		shipRole = jObject.optString("shipRole");
		duration = jObject.optInt("duration");
		tianBiNum = jObject.optInt("tianBiNum");
		transactionNum = jObject.optInt("transactionNum");
		status = jObject.optString("status");
		beginSellTime = jObject.optString("beginSellTime");

		initProduct();
	}

	private void initProduct() {
		// Unknown or empty sell types fall back to C, so every product parsed from JSON has a sale
		// type.
		if (productSellType.equals("C")) {
			_SaleType = ProductSaleType.ProductSaleType_C;
		} else if (productSellType.equals("N")) {
			_SaleType = ProductSaleType.ProductSaleType_N;
		} else if (productSellType.equals("T")) {
			_SaleType = ProductSaleType.ProductSaleType_T;
		} else if (productSellType.equals("B")) {
			_SaleType = ProductSaleType.ProductSaleType_B;
		} else {
			_SaleType = ProductSaleType.ProductSaleType_C;
		}

		if (shipMode.equals("HY")) {
			_SendType = ProductSendType.ProductSendType_HY;
		} else if (shipMode.equals("TB")) {
			_SendType = ProductSendType.ProductSendType_TB;
		} else if (shipMode.equals("HYTB")) {
			_SendType = ProductSendType.ProductSendType_HYTB;
		} else if (shipMode.equals("N")) {
			_SendType = ProductSendType.ProductSendType_N;
		}
	}

	public String getBigImage() {
		return mainPic;
	}

	public String getProductIntroduce() {
		return productName;
	}

	public SpannableStringBuilder getSaleCount(Context context) {
		String count = transactionNum + "人已买";
		SpannableStringBuilder ssb = new SpannableStringBuilder(count);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
		// Only the digits take the red color: with transactionNum 25 the text is 25人已买 and the
		// span covers indexes 0 to 2.
		ssb.setSpan(colorSpan, 0, String.valueOf(transactionNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	public SpannableStringBuilder getSaleTimeLimit(Context context) {
		// 截止结束时间
		if (_SaleType == ProductSaleType.ProductSaleType_B || _SaleType == ProductSaleType.ProductSaleType_T) {
			// 大促的时候要显示时间
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			// If deadTime does not parse as yyyyMMddHHmmss, date stays the current time, so the
			// label shows the present moment instead of failing.
			Date date = new Date();
			try {
				date = simpleDateFormat.parse(deadTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The same formatter is reused with a display pattern of month, day and 24-hour time.
			simpleDateFormat.applyPattern("MM月dd日 HH:mm");
			// The two leading spaces separate the text from the drawable that GiftListFragment
			// puts at its start.
			String time = "  " + simpleDateFormat.format(date) + "结束大促";

			return new SpannableStringBuilder(time);
		}
		// Other sale types get null, which GiftListFragment uses to hide the deadline line.
		return null;
	}

}
