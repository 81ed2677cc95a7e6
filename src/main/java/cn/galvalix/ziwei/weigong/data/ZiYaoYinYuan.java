/*
 * Abstract base for post entries built from a JSON object, exposing inherited post fields through
 * getters and leaving the type, styled content and title to subclasses. The JSON constructor fills
 * the fields and sets the view type to 10, and TYPE_YinYuanQian and TYPE_ZiYao are the two type
 * codes declared for getType.
 */
package cn.galvalix.ziwei.weigong.data;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.util.Tools;

import org.json.JSONObject;

public abstract class ZiYaoYinYuan extends WGPostData {
	public static final int TYPE_YinYuanQian = 0x01;
	public static final int TYPE_ZiYao = 0x02;
	protected String id;
	protected String contentType;
	protected String mateBirthday;

	public ZiYaoYinYuan() {

	}

	/**
	 * Missing keys fall back to org.json defaults: an empty string for text fields and 0 for
	 * energy, userId and contentId. For a missing key, no field assigned here ends up null.
	 */
	public ZiYaoYinYuan(JSONObject obj) {
		_ViewType = 10;
		avatar = obj.optString("avatar");
		role = obj.optString("role");
		zhuXing = obj.optString("zhuXing");
		energy = obj.optInt("energy");
		userId = obj.optLong("userId");
		contentId = obj.optLong("contentId");
		contentType = obj.optString("contentType");
		name = obj.optString("name");
		wqlvl = obj.optString("wqlvl");
		time = obj.optString("time");
		content = obj.optString("content");
		mateBirthday = obj.optString("mateBirthday", "");
	}

	public long getContentId() {
		return contentId;
	}

	public String getContentText() {
		return content.trim();
	}

	public String getTime() {
		return time;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getZhuXing() {
		return zhuXing;
	}

	public int getVipDrawable() {
		return Tools.getVipDrawableIdString(role);
	}

	public int getEnergyDrawable() {
		return Tools.getPowerCrile(energy);
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the raw time string only when the inherited isShowRightTip flag is set, and
	 * otherwise an empty string, so the tip shows nothing.
	 */
	public String getRightTips() {
		if (isShowRightTip) {
			return time;
		}
		return "";
	}

	public String getMateBirthday() {
		return mateBirthday;
	}

	public String getId() {
		return id;
	}

	public String getContentType() {
		return contentType;
	}

	public long getUserId() {
		return super.getUserId();
	}

	public abstract int getType();
	public abstract SpannableStringBuilder getContent();
	public abstract String getTitle();

}
