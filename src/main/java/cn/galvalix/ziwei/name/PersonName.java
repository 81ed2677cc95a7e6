/*
 * Holds one person's naming input (gender, surname, the shape of the given name, and the raw bazi
 * string) along with data filled in from server replies: the parsed BaZi, the birthday strings,
 * the candidate NameItems and the paid flag. It also builds the display texts that combine the
 * BaZi with a chosen item's score.
 */
package cn.galvalix.ziwei.name;

import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonName {
	private boolean isMale;
	private BaZi mBaZi;
	private String mXing;
	private String mMing;
	/**
	 * Lunar and solar birthday texts built by initBirthday; they are kept here so initBaZi can
	 * copy them into a BaZi created later.
	 */
	private String launBirthday;
	private String solarBirthday;
	private ArrayList<NameItem> nameItems = new ArrayList<NameItem>();
	/**
	 * The raw bazi string sent in requests, kept separate from the parsed mBaZi.
	 */
	private String bazi;
	private boolean isPay;
	public PersonName(String XingStr,String baZiStr,String MingStr,boolean isMale){
		nameItems.clear();
		this.isMale = isMale;
		this.mXing = XingStr;
		this.mMing = MingStr;
		this.bazi = baZiStr;
	}
	/**
	 * The given name is a placeholder whose length encodes nameType: "D" gives two characters and
	 * anything else gives one, so getNameType returns the matching "D" or "S". nameType must not
	 * be null.
	 */
	public PersonName(String XingStr,String baZiStr,boolean isMale,String nameType){
		nameItems.clear();
		this.bazi = baZiStr;
		this.isMale = isMale;
		this.mXing = XingStr;
		if(nameType.equals("D")){
			this.mMing = "XX";
		}else{
			this.mMing = "X";
		}
	}
	public boolean isPay() {
		return isPay;
	}
	public void setPay(boolean isPay) {
		this.isPay = isPay;
	}
	/**
	 * A null or one-character given name gives "S", two characters give "D", and any longer name
	 * also gives "S".
	 */
	public String getNameType() {
		if(mMing == null || mMing.length() == 1)return "S";
		if(mMing.length() == 2)return "D";
		return "S";
	}
	public boolean isMale() {
		return isMale;
	}
	public void setBaiZiStr(String aBiZiStr) {
		bazi = aBiZiStr;
	}
	public BaZi getBaZi(){
		return mBaZi;
	}
	
	public String getXing() {
		return mXing;
	}
	public ArrayList<NameItem> getNameItems() {
		return nameItems;
	}
	public String getBazi() {
		return bazi;
	}
	public String getBuWuXingPingHeng(NameResolveFragment.NameResolveType aResolveType,NameItem aNItem){
		// A non-Child person who has not paid gets the BaZi's own text, so mBaZi must already
		// exist. In every other case the score must parse as an integer: 95 gives 极旺 and 90 gives
		// 旺, because the test is strictly above 90.
		if(aResolveType != NameResolveFragment.NameResolveType.NameResolveType_Child && !isPay)return mBaZi.getWuXingZhuLi();
		else return Integer.parseInt(aNItem.getSocre()) > 90 ? "极旺":"旺";
	}
	public void initBirthday(String aSolarBirthDayHourStr){
		// Input is yyyyMMddHH. A string ending in 00 has that hour changed to 01, so getLunarTime
		// receives hour 1 instead of 0.
		if(aSolarBirthDayHourStr.endsWith("00")){
			aSolarBirthDayHourStr = aSolarBirthDayHourStr.substring(0, aSolarBirthDayHourStr.length()-2)+"01";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH");
		Date aDate = new Date();
		try {
			// If parsing fails, aDate stays the current time and launBirthday keeps its previous
			// value, while the solar text and the hour are still taken from aDate.
			aDate = format.parse(aSolarBirthDayHourStr);
			launBirthday = new LunarCalendar(aDate).toFormatHttpAddYear();
		} catch (ParseException e) {e.printStackTrace();}
		solarBirthday = new SimpleDateFormat("yyyy年MM月dd日").format(aDate);
		Calendar instance = Calendar.getInstance();
		instance.setTime(aDate);
		int hour = instance.get(Calendar.HOUR_OF_DAY);
		String time = Tools.getLunarTime(hour);
		launBirthday += " " + time;
		// Hyphens are removed from the lunar text after the hour label has been appended.
		launBirthday = launBirthday.replace("-", "");
		solarBirthday += " " + time;
		// Updates a BaZi that already exists; if there is none yet, initBaZi copies these strings
		// when it creates one, so the two calls can run in either order.
		if(mBaZi != null){
			mBaZi.setLaunBirthday(launBirthday);
			mBaZi.setSolarBirthday(solarBirthday);
		}
	}
	public String getBaoBaoIntrodution(NameItem aNItem){
		return "根据宝宝出生的八字五行喜用\n宝宝八字五行需要"
		+ mBaZi.getXiYongShen().replace("、", "")+"提升后天运势\n此名五行"+mBaZi.getXiYongShen()+(Integer.parseInt(aNItem.getSocre()) >= 90 ?"极旺":"旺");
	}
	public void initBaZi(JSONObject aBaZi,boolean isMale){
		// Only the first call builds the BaZi; later calls, even with different JSON or gender,
		// change nothing.
		if(mBaZi == null){
			mBaZi = new BaZi(aBaZi,isMale);
			mBaZi.setLaunBirthday(launBirthday);
			mBaZi.setSolarBirthday(solarBirthday);
		}
	}
	public void addNameAndClean(NameItem aNi) {
		nameItems.clear();
		nameItems.add(aNi);
	}
	public void initOtherInfo(JSONObject json){
		// The person counts as paid only when isBuckled is exactly "Y"; a missing field means
		// unpaid.
		isPay = json.optString("isBuckled", "").equals("Y");
	}
	public void initNames(JSONArray names){
		// Replaces the whole list with one NameItem per array entry; names must not be null.
		nameItems.clear();
		int length = names.length();
		for (int i = 0; i < length; i++) {
			nameItems.add(new NameItem(names.optJSONObject(i)));
		}
	}
}
