/*
 * ZiYaoYinYuan variant built from the "qian…" keys. It stores qianId as id, then formats the
 * stored texts as a padded title, a two-part styled body and a two-line mate text. getType returns
 * 1 here, where ZiYaoData returns 2.
 */
package cn.galvalix.ziwei.weigong.data;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

import org.json.JSONObject;

public class YinYuanQian extends ZiYaoYinYuan {
	/**
	 * These private fields hide the same-named WGPostData fields. Both sets are filled from the
	 * same JSON keys, and the inherited getters read the base copies.
	 */
	private String avatar;
	private String role;
	private String zhuXing;
	private int userEnergy;
	private String qianName;
	private String qianDescriptor;
	private String qianContent;
	private String qianDetail;
	private String mateZhuXing;

	public YinYuanQian(JSONObject target){
		super(target);

		// Overwrites the inherited id with the "qianId" value.
		id = target.optString("qianId");
		avatar = target.optString("avatar");
		role = target.optString("role");
		zhuXing = target.optString("zhuXing");
		userEnergy = target.optInt("userEnergy");
		qianName = target.optString("qianName");
		qianDescriptor = target.optString("qianDescriptor");
		qianContent = target.optString("qianContent");
		qianDetail = target.optString("qianDetail");
		mateZhuXing = target.optString("mateZhuXing");

	}



	@Override
	public String getTitle() {
		// Pads the descriptor with spaces to five characters, then adds a space and the name. A
		// 2-character descriptor gets 3 padding spaces, so four spaces in all separate it from
		// qianName.
		StringBuilder builder = new StringBuilder(qianDescriptor);
		if(qianDescriptor != null && qianDescriptor.length() < 5){
			for (int i = 0; i < 5-qianDescriptor.length(); i++) {
				builder.append(" ");
			}
		}
		builder.append(" " +  qianName);
		return builder.toString();
	}


	@Override
	public SpannableStringBuilder getContent() {
		 // The body is qianContent, a blank line, then qianDetail. The first part is bold and
		 // colored _RedTextColor; everything from the newlines on gets the detail size and
		 // _BlankTextColor. A 4-character content and a 10-character detail give length 16, with
		 // spans 0–4 and 4–16.
		 String  text = qianContent + "\n\n" + qianDetail;
		 SpannableStringBuilder builder =  new SpannableStringBuilder(text); ;
		// 添加详细文本样式
			 builder.setSpan(new StyleSpan(Typeface.BOLD), 0 , qianContent.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan ab = new AbsoluteSizeSpan(MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.wg_ziyao_item_detail_size));
			builder.setSpan(ab, qianContent.length() , builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan span = new ForegroundColorSpan(MainApplication._RedTextColor);
			builder.setSpan(span, 0, qianContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			span = new ForegroundColorSpan(MainApplication._BlankTextColor);
			builder.setSpan(span, qianContent.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		 return builder;
	}



	@Override
	public String getMateBirthday() {
		// Appends mateZhuXing on its own line after the inherited mateBirthday.
		return mateBirthday + "\n" + mateZhuXing;
	}



	@Override
	public int getType() {
		return 1;
	}
}
