/*
 * Holds one person's profile as read from a JSON object and turns it into display text and
 * JavaScript call strings. The JSON constructor sets every field once, using defaults for missing
 * keys, and reads the optional "indexes" array into two parallel lists. Most derived answers
 * (local or in-app, friend, lover, family type, which JS payload to build) come from comparing the
 * userRelation code with the string constants below. Because of this, userRelation must be
 * non-null before those methods run. Gender is kept twice, as the raw string and as the isMale
 * flag, and each has its own setter.
 */
package cn.galvalix.ziwei.personinfo;

import android.content.Context;
import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.personinfo.edit.FamilyDO;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Serializable, so every field type must also be serializable; the String, primitive
 * and ArrayList fields here all are.
 */
public class UserInfoData implements Serializable
{
    private static final long serialVersionUID = 1L;
    public static final String userRelation_s = "s";
    public static final String userRelation_m = "m"; // 爱人
    public static final String userRelation_f = "f"; // 好友
    public static final String userRelation_g = "g";
    public static final String userRelation_se = "se"; // 自己
    
    /**
     * isLocal treats exactly these three codes as local, while getUserType looks only at the
     * leading "l".
     */
    public static final String userRelation_lf = "lf";
    public static final String userRelation_lm = "lm";
    public static final String userRelation_lc = "lc";
    
    private String userRelation; // 关系类型(s,m,f...)
    private String avatar; // 头像
    private String cavatar; // 儿女头像，配偶头像
    private String name;
    private int energy; // 能量值
    private String gender; // 性别
    /**
     * Set from gender in the JSON constructor and read directly by isSameSex; setGender leaves it
     * unchanged.
     */
    public boolean isMale ;
    private int age; // 年龄
    private String horoscope; // 星座
    private String livePlace; // 居住地
    private long userId; // 用户id
    private String wqlvl; // 粗略级别
    private String role; // 角色
    private String remainDays; // 剩余天数
    private int tianBi; // 天币
    private String zhuXing;
    private String riYuan;
    private String xiYongShen;
    private String geJu;
    private String positiveEnergy;
    private String wuXingRelation; // 五行相容相克
    private String distance; // 两个人之间的距离
    private String lunarBirthday; // 生辰
    private String continuedDays; // 加持天数
    private boolean privacy; // 是否设置隐私
    private boolean otherPrivacy; // 对方人是否设置隐私
    private String phoneNumber; // 电话号码
    private String contactId;
    private boolean setTop; // 是否置顶
    private boolean push;
    private boolean isDelete;
    /**
     * Holds -1 when the JSON lacks the key; getPowerAllTime adds its yearly and monthly line only
     * when both values are 0 or more.
     */
    private int liuNianEnergy;
    private int liuYueEnergy;
    
    /**
     * Parallel lists filled by initZhiShu, where entry i of the names matches entry i of the
     * values. The getters hand out these same list objects, so a caller's changes show up here.
     */
    private ArrayList<String> zhiShuNames = new ArrayList<String>();
    private ArrayList<Integer> zhiShuValues = new ArrayList<Integer>();
    public boolean getMale()
	{
		return isMale;
	}
    /**
     * Leaves every String field null, so the setters must supply userRelation, lunarBirthday and
     * livePlace before any method that compares or appends them.
     */
    public UserInfoData()
    {
    	
    }
    /**
     * optString returns an empty string for a missing key unless a default is given, so after this
     * constructor the String fields are non-null.
     */
    public UserInfoData(JSONObject data)
    {
        this.userRelation = data.optString("userRelation");
        this.avatar = data.optString("avatar");
        this.cavatar = data.optString("cavatar");
        this.name = data.optString("name");
        this.energy = data.optInt("energy");
        this.gender = data.optString("gender");
        // Only the exact value "M" gives true; an empty gender, a missing key or any other value
        // counts as female.
        this.isMale = gender.equals("M");
        this.age = data.optInt("age", 0);
        this.horoscope = data.optString("horoscope");
        this.livePlace = data.optString("livePlace", ""); 
        this.userId = data.optLong("userId");
        this.wqlvl = data.optString("wqlvl");
        this.role = data.optString("role");
        this.remainDays = data.optString("remainDays");
        this.tianBi = data.optInt("tianBi");
        this.zhuXing = data.optString("zhuXing");
        this.riYuan = data.optString("riYuan");
        this.xiYongShen = data.optString("xiYongShen");
        this.geJu = data.optString("geJu");
        this.positiveEnergy = data.optString("positiveEnergy");
        this.wuXingRelation = data.optString("wuXingRelation");
        this.distance = data.optString("distance", "");
        this.lunarBirthday = data.optString("lunarBirthday");
        // These flags arrive as strings, and only an exact "Y" turns one on, so "y", "N" or a
        // missing key all give false.
        this.setTop = data.optString("setTop", "").equals("Y");
        this.push = data.optString("push", "").equals("Y");
        this.contactId = data.optString("contactId", "");
        this.continuedDays = data.optString("continuedDays");
        this.privacy = data.optString("privacy", "").equals("Y");
        this.otherPrivacy = data.optString("otherPrivacy", "").equals("Y");
        // When the key is absent the field holds a fixed prompt text instead of a number, and
        // getPhoneNumber returns that text.
        this.phoneNumber = data.optString("phoneNumber", "首次绑定送100天币");
        this.liuNianEnergy = data.optInt("liuNianEnergy", -1); // -1代表并不提供这个数据
        this.liuYueEnergy = data.optInt("liuYueEnergy", -1);
        // optJSONArray returns null when "indexes" is missing or is not an array, and initZhiShu
        // then adds nothing.
        initZhiShu(data.optJSONArray("indexes"));
    }
    
    
    /**
     * Appends one name and one value for each array element, in array order. A missing "value"
     * becomes 0 and a missing "name" becomes an empty string.
     */
    private void initZhiShu(JSONArray indexes) {
		if (null == indexes)
			return;
		int len = indexes.length();
		for (int i = 0; i < len; ++i) {
			JSONObject index = indexes.optJSONObject(i);
			zhiShuNames.add(index.optString("name"));
			zhiShuValues.add(index.optInt("value"));
		}
	}
    
    /**
     * Any relation that starts with "l" is LOCAL. For example, "lc" gives LOCAL and "se" gives
     * INAPP.
     */
    public String getUserType() {
    	if (userRelation.startsWith("l")) {
    		return "LOCAL";
    	} else {
    		return "INAPP";
    	}
    }
    
    public boolean isFriend() {
    	
    	// True for se, f and m and for the three local codes; s and g are the constants left out.
    	return userRelation.equals(userRelation_se)
    			|| userRelation.equals(userRelation_f)
    			|| userRelation.equals(userRelation_m)
    			|| userRelation.equals(userRelation_lm)
    			|| userRelation.equals(userRelation_lc)
    			|| userRelation.equals(userRelation_lf) ;
    			
    }
    
    
    public String getPhoneNumber()
    {
        return this.phoneNumber;
    }

    public boolean isPrivacy()
    {
        return this.privacy;
    }
    
    public boolean isOtherPrivacy()
    {
        return this.otherPrivacy;
    }
    
    public void setPrivacy(boolean isPrivacy)
    {
        this.privacy = isPrivacy;
    }
    
    //======Family Edit Interface
    public long getUserId()
  {
      return userId;
  }
    public String getFamilyName()
    {
        return (name);
    }

    public String getJiaChi()
    {
    	// Child records get the short prefix with continuedDays and no day suffix. Every other
    	// family type gets the longer phrase ending in the day unit. continuedDays is appended as
    	// it stands, so an empty value leaves only the fixed text.
    	if (getFamilType() == FamilyDO.FamilType.FamilType_Child)
    	{
    		return "宝宝" + continuedDays ;
    	}
    	else
    		return "大师加持幸福" + continuedDays + "天" ;
    }
    
    /**
     * Matches only lm, lc and lf, whereas getUserType would also call an unlisted code such as
     * "lx" LOCAL.
     */
    public boolean isLocal() {
    	return userRelation.equals(userRelation_lm)
    			|| userRelation.equals(userRelation_lc)
    			|| userRelation.equals(userRelation_lf);
    }
    
    public void setContactId(String cid) {
    	contactId = cid;
    }
    
    /**
     * In-app people are identified by userId as decimal text, so 1024 gives "1024". Local ones use
     * the stored contactId, which defaults to an empty string.
     */
    public String getConvertedContactId() {
    	if (!isLocal()) {
    		return Long.toString(userId);
    	} else {
    		return contactId;
    	}
    }
    
    /**
     * Returns contactId whatever the relation, unlike getConvertedContactId.
     */
    public String getOriginalContactID() {
    	return contactId;
    }
    
    public String getLocalTag() {
    	return isLocal() ? "LOCAL" : "INAPP";
    }
    
    public boolean isSetTop() {
    	return setTop;
    }
    
    public void setSetTop(boolean settop) {
    	setTop = settop;
    }
    
    public boolean isPush() {
    	return push;
    }
    
    public void setPush(boolean push) {
    	this.push = push;
    }
    
    public String getUserRelation()
    {
        return userRelation;
    }
    
    public String getAvatar() {
    	return avatar;
    }
    
    public String getCavatar() {
    	return cavatar;
    }
    
    public int getEnergy()
    {
        return energy;
    }
    
    public int getEnergyDrawable() {
    	return Tools.getPowerCrileDrawableByAllPower(energy);
    }

    public String getName()
    {
        return name;
    }
    
    /**
     * True only for relation "f" when this record's isMale differs from the flag on
     * UserInfo.getInstance().
     */
    public boolean isChangeMode()
    {
    	return getUserRelation().equals("f") && !isSameSex();
    }

	/**
	 * The two branches cover both-male and both-female. Any mismatch of the two flags means a
	 * different sex.
	 */
	private boolean isSameSex() {
		if (isMale && UserInfo.getInstance().isMale)
		{
			return true;
		}
		if (!isMale && !UserInfo.getInstance().isMale)
		{
			return true;
		}
		return false;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
	
    /**
     * Builds the age and horoscope text behind a heart marker. It passes that text, the same heart
     * as the marker to find, and a boy or girl icon chosen by isMale to
     * Tools.getTextViewStringBuilder.
     */
    public SpannableStringBuilder getSexAndAge(Context context)
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String msg = "❤️  " + age + "岁 " + horoscope;
        String last = "❤️";
        int logo_id = isMale ? R.drawable.icon_boy : R.drawable.icon_girl ;
        return Tools.getTextViewStringBuilder(context, msg, last, logo_id);
    }
    
    /**
     * Same construction as getSexAndAge, with the name placed before the heart marker.
     */
    public SpannableStringBuilder getNameAndSex(Context context)
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String msg = name + "❤️    ";
        String last = "❤️";
        int logo_id = isMale ? R.drawable.icon_boy : R.drawable.icon_girl ;
        return Tools.getTextViewStringBuilder(context, msg, last, logo_id);
    }
    public String getLivePlace()
    {
        return this.livePlace;
    }
    //======Family Edit Interface
    public FamilyDO.FamilType getFamilType()
    {
        // Checks the local codes first and then "m". Any other code, including se, f, s and g,
        // falls through to Friend.
        if(userRelation.equals(userRelation_lc)) // local child
        	return FamilyDO.FamilType.FamilType_Child;
        else if(userRelation.equals(userRelation_lm))
        	return FamilyDO.FamilType.FamilType_Mate;
        else if(userRelation.equals(userRelation_lf))
        	return FamilyDO.FamilType.FamilType_Friend;
        else if(userRelation.equals(userRelation_m))
        	return FamilyDO.FamilType.FamilType_Mate;
        else
        	return FamilyDO.FamilType.FamilType_Friend;
    }
    public String getFamilHead()
    {
        return (cavatar);
    }
    /**
     * Picks the child or mate save call by relation, then appends the gender, lunarBirthday with
     * the hour marker, and the lunar flag, and closes the quoted argument. The name is a fixed
     * placeholder.
     */
    public String getMateBasicInfoJS()
    {
        String js = "";
        
        if(userRelation.equals(userRelation_lc)) // Child
        {
            js = "Family.saveChildInfo(\"{'sysFont':'0','name':'XXXX','gender':'";
        }
        else if(userRelation.equals(userRelation_lm) || userRelation.equals("m"))
        {
            js = "Family.saveMateInfo(\"{'sysFont':'0','name':'XXXX','gender':'";
        }
        js += (isMale()) ?"男":"女";
        js += "','birthday':'";
        js += lunarBirthday+"时";
        js += "','isLunarDate':true}\")";
        return (js);
    }
    
    public SpannableStringBuilder getWeiId(Context context)
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(""+userId);
        return (sb);
    }
    
    public int getVipIcon()
    {
    	return Tools.getVipDrawableIdString(this.role);
    }
    
    /**
     * Unlike the other relation checks this one ignores case, so "M" or "LM" also count.
     */
    public boolean isLover() {
    	return userRelation.equalsIgnoreCase(userRelation_m)
    			|| userRelation.equalsIgnoreCase(userRelation_lm) ;
    }
    
    public SpannableStringBuilder getRongYu(Context context)
    {
        String text = "钻石全开放";
        // Tools.getRole turns the role string into a number that picks the text. 1 returns at once
        // with the default text. 2 gives the platinum text and, for the se relation only, adds
        // remainDays and the expiry word. 3 gives the diamond text. Any other number keeps the
        // default.
        switch (Tools.getRole(role))
		{
		case 1:
			return  Tools.getTextViewStringBuilder(context,text, new String[] { "💎", "❤️" }, new int[] {
					R.drawable.vip_zuanshi, R.drawable.vip_bojin });
		case 2:
			 text = "铂金会员 ";
			 if(userRelation.equals("se"))
		        text = "铂金会员 " + remainDays+"到期";
			break;
		case 3:
			// Case 3 is the last case, so it reaches the shared return without a break.
			text  = "钻石会员";
		}
        return  Tools.getTextViewStringBuilder(context, text, new String[] { "💎", "❤️" }, new int[] {
				R.drawable.vip_zuanshi, R.drawable.vip_bojin });
    }
    
    public SpannableStringBuilder getTianBi(Context context)
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(""+tianBi);
        return (sb); 
    }
    public SpannableStringBuilder getZhuXin()
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(zhuXing);
        return (sb);

    }
    
    public SpannableStringBuilder getBaZi()
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("日元:");
        sb.append(riYuan);
        sb.append(" 喜用:");
        sb.append(xiYongShen);
        return (sb);
    }
    public SpannableStringBuilder getGeJu()
    {
        // Returns null for "[]" or any text of two characters or fewer. Otherwise it strips quotes
        // and brackets and turns commas into bars, so ["A","B"] becomes A|B.
        if((geJu.equals("[]"))||(geJu.length()<=2))
        {
            return (null);           
        }
        else
        {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(geJu.replace("\"", "").replace("]", "").replace("[", "").replace(",", "|"));       
            return (sb);
        }
    }
    public String [] getPostivePower()
    {
        // Uses the same stripping as getGeJu but splits on commas. "[]" gives a one-element array
        // holding an empty string, because String.split keeps a lone empty result.
        String[] values = positiveEnergy.replace("[", "").replace("]","").replace("\"","").split(",");
        return (values);
    }
    public SpannableStringBuilder getWuXing()
    {
        // Returns null for null or empty text and otherwise wraps the text unchanged.
        if(wuXingRelation == null)
            return null;
        else if(wuXingRelation.equals(""))
            return null;
        else
        {
            SpannableStringBuilder sb = new SpannableStringBuilder(wuXingRelation);
            return (sb);
        }
    }
    
    /**
     * Builds a single-quoted JS object literal. se gives type 4 with no userInfo; f, g, s and lf
     * give type 1; m and lm give type 2; lc gives type 3; any other code gives userInfo with no
     * type. The name is a fixed placeholder and the birthday is inserted raw.
     */
    public String getZiWeiForJS()
    {
        StringBuilder js = new StringBuilder();
        js.append("{");
        if(userRelation.equals(userRelation_se)) // self
        {
            js.append("'type' : 4");
        }
        else if(userRelation.equals(userRelation_f) || userRelation.equals(userRelation_g)
        		|| userRelation.equals(userRelation_s) || userRelation.equals(userRelation_lf)) // friend
        {
            js.append("'type' : 1,");
            js.append("'userInfo' :");
            js.append("{'sysFont':'0', 'name' : 'abc','gender' : '");
            js.append((isMale) ?"男":"女");
            js.append("', 'birthday' : '");
            js.append(lunarBirthday);
            js.append("', 'isLunarDate' : true }");
        }
        else if (userRelation.equals(userRelation_m) || userRelation.equals(userRelation_lm)) // Mate
        {
            js.append("'type' : 2,");
            js.append("'userInfo' :");
            js.append("{'sysFont':'0', 'name' : 'abc','gender' : '");
            js.append((isMale) ?"男":"女");
            js.append("', 'birthday' : '");
            js.append(lunarBirthday);
            js.append("', 'isLunarDate' : true }");
            
        }
        else if (userRelation.equals(userRelation_lc)) // Child
        {
            js.append("'type' : 3,");
            js.append("'userInfo' :");
            js.append("{'sysFont':'0', 'name' : 'abc','gender' : '");
            js.append((isMale) ?"男":"女");
            js.append("', 'birthday' : '");
            js.append(lunarBirthday);
            js.append("', 'isLunarDate' : true }");
        }
        else // unknown relation: user info without a type
        {
            js.append("'userInfo' :");
            js.append("{'sysFont':'0', 'name' : 'abc','gender' : '");
            js.append((isMale) ?"男":"女");
            js.append("', 'birthday' : '");
            js.append(lunarBirthday);
            js.append("', 'isLunarDate' : true }");
        }
        js.append("}");
        return (js.toString());
    }
    
    /**
     * Always uses the mate save call and writes the opposite of this record's gender, so a male
     * record produces the female marker.
     */
    public String getMateZiWeiForJs()
    {
        StringBuilder js = new StringBuilder();
        js.append("Family.saveMateInfo(\"{'sysFont':'0','name':'XXXX','gender':'");
        js.append((isMale) ?"女":"男");
        js.append("','birthday':'");
        js.append(lunarBirthday+"时");
        js.append("','isLunarDate':true}\")");
        return (js.toString());
    }
    
    /**
     * Joins the fields with commas: the AppData.getPPS_Text value, the placeholder name, the
     * gender, then the birthday with every '-' turned into ','. For example, a-b-c becomes a,b,c,
     * followed by the hour marker and true.
     */
    public String getJSForZiWei()
    {
        StringBuilder js = new StringBuilder();  
        js.append("saveUserBasicInfo(\""+AppData.getPPS_Text()+",XXXX,");
        js.append((isMale)?"男":"女");
        js.append(",");
        js.append(lunarBirthday.replace("-", ","));
        js.append("时,true\")");
        return (js.toString());
    }
    /**
     * Same layout as getJSForZiWei, except that a literal 0 fills the first slot.
     */
    public String getJSForZiWeiSanhe()
    {
        StringBuilder js = new StringBuilder();
        js.append("saveUserBasicInfo(\"0,XXXX,");
        js.append((isMale)?"男":"女");
        js.append(",");
        js.append(lunarBirthday.replace("-", ","));
        js.append("时,true\")");
        return (js.toString());
    }
    /**
     * Converts the other way from the two methods above: commas in lunarBirthday become '-'.
     * isLunarDate is the quoted string 'true' rather than a bare boolean.
     */
    public String getSaveUserInfoJS()
    {
        String js = "saveUserInfo(\"{'sysFont':'0','name':'XXX','gender':'";
        js += (isMale) ?"男":"女";
        js += "','birthday':'";
        js += lunarBirthday.replace(",", "-");
        js += "', 'isLunarDate' :'true'}\")";
        return (js);
    }

	public String getGender() {
		return gender;
	}
	
	public boolean isMine() {
		return userRelation.equals("se");
	}

	/**
	 * Replaces only the string; isMale keeps its old value until setMale is called.
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	public boolean isMale() {
		return isMale;
	}

	public void setMale(boolean isMale) {
		this.isMale = isMale;
	}

    
	public void setAge(int age)
    {
        this.age = age;
    }
    public int getAge()
    {
        return age;
    }
	
    
    public String getHoroscope()
    {
        return horoscope;
    }
	
    public void setHoroscope(String h)
    {
        this.horoscope = h;
    }
	
    public String getWqlvl() {
		return wqlvl;
	}

	public void setWqlvl(String wqlvl) {
		this.wqlvl = wqlvl;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getRemainDays() {
		return remainDays;
	}

	public void setRemainDays(String remainDays) {
		this.remainDays = remainDays;
	}

	public int getTianBi() {
		return tianBi;
	}

	public void setTianBi(int tianBi) {
		this.tianBi = tianBi;
	}

	public String getZhuXing() {
		return zhuXing;
	}

	public void setZhuXing(String zhuXing) {
		this.zhuXing = zhuXing;
	}

	public String getRiYuan() {
		return riYuan;
	}

	public void setRiYuan(String riYuan) {
		this.riYuan = riYuan;
	}

	public String getXiYongShen() {
		return xiYongShen;
	}

	public void setXiYongShen(String xiYongShen) {
		this.xiYongShen = xiYongShen;
	}

	public String getPositiveEnergy() {
		return positiveEnergy;
	}

	public void setPositiveEnergy(String positiveEnergy) {
		this.positiveEnergy = positiveEnergy;
	}

	public String getWuXingRelation() {
		return wuXingRelation;
	}

	public void setWuXingRelation(String wuXingRelation) {
		this.wuXingRelation = wuXingRelation;
	}

	public String getDistance() {
		return distance;
	}
	
	/**
	 * livePlace must be non-null. When it is non-empty it is appended right after distance with no
	 * separator.
	 */
	public String getDistanceAndLive() {
		if (livePlace.equals("")) {
			return distance;
		} else {
			return distance + livePlace;
		}
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLunarBirthday() {
		return lunarBirthday;
	}

	public void setLunarBirthday(String lunarBirthday) {
		this.lunarBirthday = lunarBirthday;
	}

	public void setUserRelation(String userRelation) {
		this.userRelation = userRelation;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCavatar(String cavatar) {
		this.cavatar = cavatar;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public void setLivePlace(String livePlace) {
		this.livePlace = livePlace;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setGeJu(String geJu) {
		this.geJu = geJu;
	}
	
	
	public String getDateForEdit() {
		// Wraps lunarBirthday between the lunar prefix and the hour marker.
		return "农历" + lunarBirthday + "时";
	}
	public SpannableStringBuilder getPowerAllTime() {
		
		// Always starts with today's energy line, converted by Tools.getPowerStrByLevelNoNewLine.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("今日能量:");
		ssb.append(Tools.getPowerStrByLevelNoNewLine(getEnergy()));
		// setBigSize is applied to the characters present at this point, before the optional
		// second line is appended.
		HomeTools.setBigSize(ssb, 0, ssb.length());
		// Both values must be 0 or more, so a single -1 from a missing key drops the whole yearly
		// and monthly line.
		if (liuNianEnergy >= 0 && liuYueEnergy >= 0) {
			ssb.append("\n");
			ssb.append("今年能量:");
			ssb.append(Tools.getPowerStrByLevelNoNewLine(liuNianEnergy));
			ssb.append(" 本月能量:");
			ssb.append(Tools.getPowerStrByLevelNoNewLine(liuYueEnergy));
		} 
		return ssb;
	}
	public ArrayList<String> getZhiShuNames() {
		return zhiShuNames;
	}
	public ArrayList<Integer> getZhiShuValues() {
		return zhiShuValues;
	}
    
    
}
