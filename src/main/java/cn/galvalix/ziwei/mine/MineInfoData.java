/*
 * Holds one profile reply's fields, read once in the JSON constructor, and formats some of them as
 * display text. MineFragment builds it from the profile body and reads the energy, the age line
 * and the ID.
 */
package cn.galvalix.ziwei.mine;

import android.content.Context;
import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONObject;

public class MineInfoData {
	private String avatar;
	private String name;
	private int energy;
	private String gender;
	private boolean isMale;
	private int age;
	private String horoscope;
	private long userId;
	private String role;
	private int tianBi;
	private String zhuXing;
	private String lunarBirthday;

	private int liuNianEnergy;
	private int liuYueEnergy;

	public MineInfoData() {

	}

	/**
	 * Missing keys become empty strings or 0, except the two period energies, which default to -1.
	 * Gender counts as male only for exactly "M".
	 */
	public MineInfoData(JSONObject json) {
		avatar = json.optString("avatar");
		name = json.optString("name");
		energy = json.optInt("jinRiEnergy");
		gender = json.optString("gender");
		isMale = gender.equals("M");
		age = json.optInt("age", 0);
		horoscope = json.optString("horoscope");
		userId = json.optLong("userId");
		role = json.optString("role");
		tianBi = json.optInt("tianBi");
		zhuXing = json.optString("zhuXing");
		lunarBirthday = json.optString("lunarBirthday");
		liuNianEnergy = json.optInt("liuNianEnergy", -1);
		liuYueEnergy = json.optInt("liuYueEnergy", -1);
	}

	public String getAvatar() {
		return avatar;
	}

	public int getEnergy() {
		return energy;
	}

	public String getName() {
		return name;
	}

	public String getHoroscope() {
		return horoscope;
	}

	public String getAge() {
		return age + "岁 ";
	}

	/**
	 * Tools.getTextViewStringBuilder gets the heart marker and a boy or girl drawable chosen by
	 * isMale. For example, age 25 gives "❤️  25岁 " followed by the horoscope.
	 */
	public SpannableStringBuilder getSexAndAge(Context context) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		return Tools.getTextViewStringBuilder(context, "❤️  " + age + "岁 "
				+ horoscope, "❤️", isMale ? R.drawable.icon_boy
				: R.drawable.icon_girl);
	}

	public SpannableStringBuilder getSexAndName(Context context) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		return Tools.getTextViewStringBuilder(context, name + "  ❤️  ", "❤️",
				isMale ? R.drawable.icon_boy : R.drawable.icon_girl);
	}

	/**
	 * The ID is the decimal userId, and 0 if the key was missing.
	 */
	public SpannableStringBuilder getWeiId(Context context) {
		return new SpannableStringBuilder(userId + "");
	}
}
