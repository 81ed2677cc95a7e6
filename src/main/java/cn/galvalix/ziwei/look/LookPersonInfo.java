/*
 * Holds one viewer record parsed from a server JSON object. The constructor copies the fields,
 * stores the birthday through setBirthday, then calls initRole to turn the role text into
 * mVIPLevel. getVipIconInfo maps that level to a badge drawable. getHeadUrl and getFullAvatar give
 * the avatar addresses. getJSZiWei builds a script call string from isMale and the first ten
 * characters of the birthday.
 */
package cn.galvalix.ziwei.look;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class LookPersonInfo {
	public boolean contactBefore = false;
	public boolean disable = false;

	public String avatar;
	public String birthCity;// "长沙",
	public String birthProvince;// "湖南",
	public String liveCity;// "长沙",
	public String liveProvince;// "湖南",
	public String role;
	public int supeiLevel;// 87,
	public long userId;
	public String userName;
	public int age;
	public boolean isMale;
	protected String birthday;
	private String fullAvatar; // 高清头像
	
	public LookPersonInfo(JSONObject json) {

		// getInt/getString throw if age, avatar, userId or userName is missing; the catch only
		// prints, so later fields keep their defaults and initRole is skipped, leaving mVIPLevel
		// at 0.
		try {
			this.age = json.getInt("age");
			this.avatar = json.getString("avatar");
			// optString/optInt/optBoolean never throw: a missing key gives "", 0 or false.
			this.birthCity = json.optString("birthCity");
			this.birthProvince = json.optString("birthProvince");
			this.liveCity = json.optString("liveCity");
			this.liveProvince = json.optString("liveProvince");
			this.role = json.optString("roleInfo");
			this.supeiLevel = json.optInt("supeiLevel");
			this.userId = json.getInt("userId");
			this.userName = json.getString("userName");
			this.contactBefore = json.optBoolean("contactBefore", false);
			setBirthday(json.optString("birthday"));
			this.disable = json.optBoolean("disable");
			this.fullAvatar = json.optString("fullAvatar");
			
			initRole();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	protected void setBirthday(String mBirthday) {
		this.birthday = mBirthday;
	}

	public int mVIPLevel;

	// 判断VIP身份， 钻石身份优先显示
	protected void initRole() {
		// Diamond is tested first, so a role naming both tiers gets 3; an empty roleInfo gets 1.
		if (role.contains("钻石")) {
			this.mVIPLevel = 3;
		}else
		if (role.contains("铂金")) {
			this.mVIPLevel = 2;
		} else {
			this.mVIPLevel = 1;
		}
	}

	public String getHeadUrl() {
		return "https://server.example/" + avatar;
	}

	public String compressAvatar;

	/**
	 * 获取当前用户Vip身份图标（mVIPLevel 2：铂金 ；3：钻石）
	 */
	public int getVipIconInfo() {
		// Level 1, or 0 after a failed parse, returns 0, meaning no badge resource.
		if (mVIPLevel == 2) {
			return R.drawable.vip_bojin;
		} else if (mVIPLevel == 3) {
			return R.drawable.vip_zuanshi;
		}
		return 0;
	}

	/**
	 * 获取紫微JS 使用的数据格式，生日按农历日期传入
	 */
	public String getJSZiWei() {
		String str = "getXianTianGeJuAdvantage(\"{'sysFont':'0','name':'XXX','gender':'"
				+ (isMale ? "男" : "女") + "','birthday':'";
		// Needs at least ten characters; e.g. "1990-05-12 08:00" passes "1990-05-12" to
		// getZiWeiDate, and commas in its result become dashes.
		if (birthday == null || birthday.length() < 10) {
			return null;
		}
		str+= Tools.getZiWeiDate(birthday.substring(0,10)).replace(",", "-");
		str += "', 'isLunarDate' :'true'}\")";
		return str;
	}

	public String toString() {

		StringBuilder builder = new StringBuilder();
		builder.append("Name : ");
		builder.append(this.userName);
		builder.append(" , ");
		builder.append("Birthday : ");
		builder.append(this.birthday);

		return builder.toString();

	}

	public String getFullAvatar() {
		return fullAvatar;
	}

}
