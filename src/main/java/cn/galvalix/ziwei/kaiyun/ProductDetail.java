/*
 * Holds a product's detail data, read from a JSON object on top of the fields Product sets, and
 * turns it into display text for a shop screen. The constructor fills every field once; the other
 * methods only read those fields, plus inherited ones, to build strings. Prices are integers in
 * hundredths and are shown with two decimals. Span-building methods need a Context to resolve the
 * red or text color and the two text-size dimensions from resources.
 */
package cn.galvalix.ziwei.kaiyun;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail extends Product {
	/**
	 * Amount in hundredths: each money method divides it by 100.0 and formats with "0.00", so 1999
	 * shows as 19.99.
	 */
	public long price;
	public String productIntroduction;
	public String productInfo;
	/**
	 * Comes as JSON array text inside a string field; stays null if that text fails to parse,
	 * which getDisplayImageSize reports as 0.
	 */
	public JSONArray displayImg;
	public JSONArray productSpec;
	/**
	 * Zero means no limit: getMaxBuyCount returns Integer.MAX_VALUE and getLimitBuy omits the
	 * limit note.
	 */
	public int buyNumLimit;
	public String productDetail;
	
	public ProductDetail(JSONObject object) {
		super(object);
		price = object.optLong("price");
		productIntroduction = object.optString("productIntroduction");
		// Null rather than empty when the key is absent, so getProductCanshu can return null.
		productInfo = object.optString("productInfo", null);
		String tempOne = object.optString("displayImg");
		try {
			displayImg = new JSONArray(tempOne);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String tempTwo = object.optString("productSpec");
		try {
			productSpec = new JSONArray(tempTwo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		buyNumLimit = object.optInt("buyNumLimit");
		productDetail = object.optString("productDetail");
	}
	
	public String getTitle() {
		return productName;
	}

	public String getProductInfo() {
		return productIntroduction;
	}

	public String getHtml() {
		return productDetail;
	}

	public String getSmallImage() {
		return mainMinPic;
	}

	/**
	 * Returns null for a zero count. For num 3 and price 1999, 5997 / 100.0 gives "¥ 59.97". The
	 * "¥" gets the small size, the rest the big size, and all of it is red.
	 */
	public SpannableStringBuilder getPayMoneyByCount(int num,Context mContext){
		if(num==0){
			return null;
		}
		DecimalFormat df = new DecimalFormat("0.00");
		String amount = df.format(num*price/100.0);
		String text = "¥ "+amount;
		SpannableStringBuilder temp = new SpannableStringBuilder(text);
		AbsoluteSizeSpan textSizeSpanSmall = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.gift_menoy_small_size));
		temp.setSpan(textSizeSpanSmall, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan textSizeSpanBig = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.gift_menoy_big_size));
		temp.setSpan(textSizeSpanBig, 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red_color));
		temp.setSpan(foregroundSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return temp;
	}
	
	/**
	 * Same output as the other total-price builder, but a zero count gives "¥ 0.00" instead of
	 * null.
	 */
	public SpannableStringBuilder getSaleMoneyByCount(Context context ,int num){
		DecimalFormat df = new DecimalFormat("0.00");
		String amount = df.format(num*price/100.0);
		String text = ""+amount;
		text="¥ "+text;
		SpannableStringBuilder temp = new SpannableStringBuilder(text);
		AbsoluteSizeSpan textSizeSpanSmall = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.gift_menoy_small_size));
		temp.setSpan(textSizeSpanSmall, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan textSizeSpanBig = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.gift_menoy_big_size));
		temp.setSpan(textSizeSpanBig, 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
		temp.setSpan(foregroundSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return temp;
	}
	
	/**
	 * Shows the unit price with the count appended. For price 1250 and num 3 the text is "单价：¥
	 * 12.50 x3", and firstLength is 10, so " x3" stays unstyled.
	 */
	public SpannableStringBuilder getPayMoneyByCount(Context context, int num) {
		DecimalFormat df = new DecimalFormat("0.00");
		String amount = df.format(price / 100.0);
		String unitPrice = "¥ " + amount;
		String text = "单价：" + unitPrice;
		int firstLength = text.length();
		text = text + " x" + num;
		SpannableStringBuilder sp = new SpannableStringBuilder(text);
		ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
		// The three-character label ends at index 3, so red starts at "¥".
		sp.setSpan(foregroundSpan, 3, firstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		AbsoluteSizeSpan textSizeSpanBig = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.gift_menoy_big_size));
		// Starting at 4 leaves "¥" at normal size and enlarges the space and digits.
		sp.setSpan(textSizeSpanBig, 4,firstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}
	
	/**
	 * Only the label "应付：" (indices 0 to 2) stays uncolored; red covers "¥ " and the total.
	 */
	public SpannableStringBuilder getAllPayMoney(Context context,int num) {
		DecimalFormat df = new DecimalFormat("0.00");
		String text = df.format(num * price / 100.0);
		text = "" + text;
		text = "应付：¥ " + text;
		int firstLength = text.length();
		SpannableStringBuilder sp = new SpannableStringBuilder(text);
		ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
		sp.setSpan(foregroundSpan, 3, firstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}
	
	public int getDisplayImageSize () {
		return displayImg == null ? 0 : displayImg.length();
	}
	/**
	 * Column count for the spec grid, from the longest spec string: a longest length of 4 gives 15
	 * / 4 = 3, and 6 gives 2.
	 */
	public int getNumColumns(){
		int length = productSpec == null ? 0 : productSpec.length();
		if(length==0){
			return 0;
		}
		int maxTextLength=0;
		for(int i=0;i<length;i++){
			try {
				int temp = productSpec.getString(i).length();
				if(temp>maxTextLength){
					maxTextLength=temp;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		int result = 15/maxTextLength;
		if(result<0){
			return 1;
		}
		return result;
	}
	
	/**
	 * Zero is read as unlimited, so the maximum int is the cap.
	 */
	public int getMaxBuyCount(){
		if (buyNumLimit==0)
		{
			return Integer.MAX_VALUE;
		}
		return buyNumLimit;
	}
	
	// 购买数量及每人限购提示文本
	public SpannableStringBuilder getLimitBuy(Context context) {
		// With no limit only "购买数量" is shown, in the big size and the text color.
		if(this.buyNumLimit == 0) {
			SpannableStringBuilder temp = new SpannableStringBuilder("购买数量");
			AbsoluteSizeSpan textSizeSpanSmall = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.gift_menoy_big_size));
			temp.setSpan(textSizeSpanSmall, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor));
			temp.setSpan(foregroundSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return temp;
		}
		// For a limit of 5 the text is "购买数量（每人限购5件)". Indices 0 to 3 get the big size and text
		// color, and the bracket at 4 gets no span.
		String pre = "购买数量（每人限购";
		String after = "件)";
		String text = pre+buyNumLimit+after;
		SpannableStringBuilder temp = new SpannableStringBuilder(text);
		
		AbsoluteSizeSpan textSizeSpanSmall = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.gift_menoy_big_size));
		temp.setSpan(textSizeSpanSmall, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor));
		temp.setSpan(foregroundSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		AbsoluteSizeSpan textSizeSpanBig = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.gift_menoy_small_size));
		// From index 5 to the end, "每人限购5件)" takes the small size.
		temp.setSpan(textSizeSpanBig, 5, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return temp;
	}
	
	// 待支付金额及发货、取消说明文本
	public SpannableStringBuilder getBuyFaleIntroduce(Context context, int numBuy) {
		// For numBuy 2 and price 990 the first line is "您需要支付¥ 19.80". Red starts at index 5, the
		// "¥", and ends at firstLength, before the newline, so the two notice lines stay plain.
		DecimalFormat df = new DecimalFormat("0.00");
		String amountLine = df.format(numBuy * price / 100.0);
		amountLine =  "" + amountLine;
		amountLine = "您需要支付¥ "+amountLine;
		int firstLength = amountLine.length();
		String text = amountLine+"\n";
		text+="我们将在48小时内为你发货!\n";
		text+="24小时内未付款，订单将自动取消。";
		SpannableStringBuilder sp = new SpannableStringBuilder(text);
		ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
		sp.setSpan(foregroundSpan, 5, firstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sp;
	}
	
	/**
	 * Turns productInfo, a JSON object held as text, into one "key:value" line per key, separated
	 * by two spaces and a newline.
	 */
	public String getProductCanshu() {
		if (productInfo==null)
		{
			return null;
		}
		StringBuilder temp = new StringBuilder();
		try {
			JSONObject result = new JSONObject(productInfo);
			// Lines follow the iterator's key order. Values are appended through their string
			// form, so nested objects appear as JSON text.
			Iterator<String> iter = result.keys();  
			while(iter.hasNext()) { 
				String key = iter.next(); 
				Object value = result.get(key);
				temp.append(key).append(":").append(value);
				temp.append("  \n");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String result = temp.toString();
		// 去掉末尾的 "  \n"
		if (result.length() < 3) {
			return result;
		}
		return result.substring(0, result.length()-3);
	}
	
	/**
	 * Builds an optional gift line, then an optional "限量" note, then the sold count, and marks
	 * each number in red.
	 */
	public SpannableStringBuilder getSendTianBiAndSale(Context context) {
		String phead="";
		
		// The gift text depends on the send type. For the combined type the VIP text is followed
		// by the tianBiNum count and the heart.
		switch (this._SendType) {
		case ProductSendType_HY:
			phead = this.shipRole.equals("P")?"购买自动赠送"+(this.shipRole.equals("P")?"铂金":"钻石")+"VIP"+this.duration+"个月":"购买自动赠送终身钻石VIP";
			break;
		case ProductSendType_TB:
			phead = "购买自动赠送"+this.tianBiNum+"❤️";
			break;
		case ProductSendType_HYTB:
			phead = this.shipRole.equals("P")?"购买自动赠送"+(this.shipRole.equals("P")?"铂金":"钻石")+"VIP"+this.duration+"个月":"购买自动赠送终身钻石VIP";
			phead+=this.tianBiNum+"❤️";
			break;
		case ProductSendType_N:
			phead=null;
			break;
		default:
			break;
		}
		
		String limitStrStart="【限量";
		String limitStrEnd="件】";
		String soldStr="人已买";
		
		String ret = "";
		
		int startpos = -1;
		int limitpos = -1;
		int endpos = -1;
		
		// startpos is the end of the gift line, newline included; it stays -1 when there is no
		// gift line, so no span is added at 288.
		if(phead!=null){
			phead += "\n";
			ret = phead;
			startpos = ret.length();
		}
		
		// Only these two sale types add "【限量N件】", and limitpos and endpos bracket N.
		switch (this._SaleType) {
		case ProductSaleType_N:
		case ProductSaleType_B:
			ret+= limitStrStart;
			
			limitpos = ret.length();
			ret+= this.productLimitNum;
			endpos = ret.length();
			
			ret+= limitStrEnd;
			break;
		default:
			;
		}
		// Example: gift "购买自动赠送10❤️", limit 100 and 7 sold give "购买自动赠送10❤️\n【限量100件】7人已买". The
		// heart takes two chars, so startpos is 11, limitpos 14, endpos 17, salestart 19 and
		// saleend 20.
		int salestart = ret.length();
		ret+=this.transactionNum;
		
		int saleend = ret.length();
		ret+=soldStr;
		String splitStr = "❤️";
		new SpannableStringBuilder(ret);
        // Span offsets are measured in ret, so they line up with ssb only as long as this builder
        // keeps ret's character positions.
        SpannableStringBuilder ssb = Tools.getTextViewStringBuilder(context,ret,
        		splitStr, R.drawable.com_tiangonggongbi_small);
        
        if(startpos>0){
        	ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
     		ssb.setSpan(foregroundSpan, 0, startpos , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        if(limitpos>=0){
        	ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
     		ssb.setSpan(foregroundSpan, limitpos , endpos , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
		ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color));
 		ssb.setSpan(foregroundSpan, salestart, saleend, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
		return ssb;
	}
}
