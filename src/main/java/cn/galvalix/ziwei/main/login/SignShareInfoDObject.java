/*
 * Carries the text and image link of a sign-in share card. One constructor parses a JSON string
 * through the shared Gson into SignShareBean and copies its getters. The other reads the same keys
 * straight from a JSONObject. Both return at once on empty or null input, leaving every field
 * null, and the getters and setters then expose the fields unchanged.
 */
package cn.galvalix.ziwei.main.login;

import android.text.TextUtils;

import cn.galvalix.ziwei.bean.SignShareBean;
import cn.galvalix.ziwei.network.GsonUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

public class SignShareInfoDObject implements Serializable {
	private String imgUrl;// 图片Url
	private String jiYu;// 祈愿
	private String mainText;// 今日事项
	private String week;// 周几
	private String yeartime;// 农历
	private String dayTime;// 日期

	/**
	 * Held as the raw string from the response, not turned into a boolean.
	 */
	private String isShared;// 否已分享
	/**
	 * yeartimePrf and yeartimePre are separate fields with separate keys, and both constructors
	 * fill both.
	 */
	private String yeartimePrf;
	private String yeartimeSuf;
	private String mainTextPre;
	private String mainTextSuf;

	private String yeartimePre;//农历月日
	private String city;//地址

	/**
	 * An empty or null string returns before parsing, so all fields stay null. A malformed string
	 * makes Gson throw instead of leaving the fields empty.
	 */
	public SignShareInfoDObject(String signShareInfo) {
		if (TextUtils.isEmpty(signShareInfo))
			return;
		// Which JSON keys land in which field depends on SignShareBean's mapping; this constructor
		// only copies the bean's getter results.
		Gson gson = GsonUtils.getGson();
		SignShareBean signShareBean = gson.fromJson(signShareInfo, SignShareBean.class);
		imgUrl = signShareBean.getImgUrl();// 图片Url
		jiYu = signShareBean.getJiYu();// 祈愿
		yeartime = signShareBean.getYeartime();
		mainText = signShareBean.getMainText();// 今日事项
		week = signShareBean.getWeek();// 周几
		dayTime = signShareBean.getDayTime();// 日期

		isShared = signShareBean.getIsShared();
		yeartimePrf = signShareBean.getYeartimePrf();
		yeartimeSuf = signShareBean.getYeartimeSuf();
		mainTextPre = signShareBean.getMainTextPre();
		mainTextSuf = signShareBean.getMainTextSuf();
		yeartimePre = signShareBean.getYeartimePre();
		city = signShareBean.getCity();
	}

	/**
	 * Android's optString gives "" for a missing key, so this path yields empty strings where the
	 * string constructor can yield nulls; only a null object leaves the fields null.
	 */
	public SignShareInfoDObject(JSONObject signShareInfo) {
		if (signShareInfo == null)
			return;
		imgUrl = signShareInfo.optString("imgUrl");
		jiYu = signShareInfo.optString("jiYu");
		yeartime = signShareInfo.optString("yeartime");
		mainText = signShareInfo.optString("mainText");
		week = signShareInfo.optString("week");
		dayTime = signShareInfo.optString("dayTime");

		// Kept as a string, so callers compare its text rather than test a boolean.
		isShared = signShareInfo.optString("isShared");
		yeartimePrf = signShareInfo.optString("yeartimePrf");
		yeartimePre = signShareInfo.optString("yeartimePre");
		yeartimeSuf = signShareInfo.optString("yeartimeSuf");
		mainTextPre = signShareInfo.optString("mainTextPre");
		mainTextSuf = signShareInfo.optString("mainTextSuf");
		city = signShareInfo.optString("city");
	}

	/**
	 * The setters overwrite a field without checks, so values set later replace what either
	 * constructor parsed.
	 */
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getYeartimePre() {
		return yeartimePre;
	}

	public void setYeartimePre(String yeartimePre) {
		this.yeartimePre = yeartimePre;
	}

	public String getYeartimePrf() {
		return yeartimePrf;
	}

	public void setYeartimePrf(String yeartimePrf) {
		this.yeartimePrf = yeartimePrf;
	}

	public String getYeartimeSuf() {
		return yeartimeSuf;
	}

	public void setYeartimeSuf(String yeartimeSuf) {
		this.yeartimeSuf = yeartimeSuf;
	}

	public String getMainTextPre() {
		return mainTextPre;
	}

	public void setMainTextPre(String mainTextPre) {
		this.mainTextPre = mainTextPre;
	}

	public String getMainTextSuf() {
		return mainTextSuf;
	}

	public void setMainTextSuf(String mainTextSuf) {
		this.mainTextSuf = mainTextSuf;
	}

	public String getDayTime() {
		return dayTime;
	}

	public void setDayTime(String dayTime) {
		this.dayTime = dayTime;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIsShared() {
		return isShared;
	}

	public void setIsShared(String isShared) {
		this.isShared = isShared;
	}

	public String getJiYu() {
		return jiYu;
	}

	public void setJiYu(String jiYu) {
		this.jiYu = jiYu;
	}

	public String getMainText() {
		return mainText;
	}

	public void setMainText(String mainText) {
		this.mainText = mainText;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getYeartime() {
		return yeartime;
	}

	public void setYeartime(String yeartime) {
		this.yeartime = yeartime;
	}
}
