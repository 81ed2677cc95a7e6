/*
 * Turns the energy reply into parallel arrays for the period curve and the yearly curve, with
 * labels taken from the power_level string array. The constructor parses the daYun and liuNian
 * strings as JSON arrays, then sets isMine by comparing userId with the current user's pkId. A
 * JSONException stops parsing where it occurs and leaves the later fields at their defaults. The
 * yearly data is read back in blocks of ten per period through the three getters.
 */
package cn.galvalix.ziwei.mipu;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiPuData {

	public boolean isMine = false; //是否是自己
	public String[] daYunYears;
	public String[] daYunPowerStrs;
	public int[] daYunPowers;
	private String[] liuNianPowerStrs;
	private int[] liuNianPowers;
	private String[] liuNianYears;
	/**
	 * One-based index of the period that contains the current year; it stays Integer.MIN_VALUE
	 * when no period does.
	 */
	public int _DaYunIndex = Integer.MIN_VALUE;
	public MiPuData(JSONObject json) {
		try {
			String daYunStr = json.getString("daYun");
			// daYun arrives as a string holding JSON, which is why it is parsed a second time.
			JSONArray JADaYun = new JSONArray(daYunStr);
			initAllDaYun(JADaYun);
			
			String liuNianStr = json.getString("liuNian");
			JSONArray JALiuNian = new JSONArray(liuNianStr);
			initAllLiuNian(JALiuNian);
			
			String id = json.optString("userId","");
			isMine =  UserInfo.getInstance().getPkId().equals(id);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initAllDaYun(JSONArray JA){
		int count = JA.length();
		int year = Tools.getYear();
		daYunYears = new String[count];
		daYunPowers = new int[count];
		daYunPowerStrs = new String[count];
		String[] powers = MainApplication.getInstance().getResources().getStringArray(R.array.power_level);
		for(int i = 0 ; i < count ;i++){
			JSONObject json = JA.optJSONObject(i);
			int yearFrom = json.optInt("from", 0) ;
			int yearTo = json.optInt("to", 0);
			// A period from 1990 to 1999 gives the three-line label 1990, ~, 1999.
			daYunYears[i] = yearFrom+"\n~\n"+yearTo;
			daYunPowers[i] = json.optInt("level", 0);
			// Levels index power_level one-based, so level 1 maps to powers[0].
			daYunPowerStrs[i] = powers[daYunPowers[i]-1];
			
			// If ranges overlap, the last matching period is kept, because each match overwrites
			// the earlier one.
			if(year >= yearFrom && year <= yearTo){
				_DaYunIndex = i;
				_DaYunIndex += 1;
			}
		}
	}
	
	private void initAllLiuNian(JSONArray JA){
		int count = JA.length();
		liuNianYears = new String[count];
		liuNianPowers = new int[count];
		liuNianPowerStrs = new String[count];
		String[] powers = MainApplication.getInstance().getResources().getStringArray(R.array.power_level);
		for(int i = 0 ; i < count ;i++){
			JSONObject json = JA.optJSONObject(i);
			liuNianYears[i] = json.optString("year", "");
			liuNianPowers[i] = json.optInt("level", 0);
			liuNianPowerStrs[i] = powers[liuNianPowers[i]-1];
		}
	}
	
	public String[] getLiuNianYearsByIndex(int index){
		// Period k owns entries 10k to 10k+9 of the flat yearly arrays, so index 1 copies entries
		// 10 to 19.
		String[] years = new String[10];
		for(int i = 0 ; i < years.length ;i++){
			years[i] = liuNianYears[index*10+i];
		}
		
		return years;
	}
	
	public String[] getLiuNianPowersStrByIndex(int index){
		String[] powerStrs = new String[10];
		for(int i = 0 ; i < powerStrs.length ;i++){
			powerStrs[i] = liuNianPowerStrs[index*10+i];
		}
		
		return powerStrs;
	}
	
	public int[] getLiuNianPowersByIndex(int index){
		int[] powers = new int[10];
		for(int i = 0 ; i < powers.length ;i++){
			powers[i] = liuNianPowers[index*10+i];
		}
		
		return powers;
	}
	public String getDaYunTitle(){
		// Uses the user's name only when the data is the user's own; otherwise it uses a fixed
		// sample name.
		return  isMine? UserInfo.getInstance().getmName()+"\n一生大运能量走势图谱":"王芳（示例）\n一生大运能量走势图谱";
	}
	
	public String getLiuNianTitle(){
		return  isMine? UserInfo.getInstance().getmName()+"\n一生流年能量走势图谱":"王芳（示例）\n一生流年能量走势图谱";
	}

}
