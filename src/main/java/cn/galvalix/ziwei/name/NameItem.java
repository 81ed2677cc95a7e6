/*
 * Holds one scored name built from JSON, the characters of its "pairs" array with each character's
 * wuXing value and an optional SanCaiWuGe, and formats them for display.
 */
package cn.galvalix.ziwei.name;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NameItem {

	private class Name {
		String word;
		String wuXing;

		private Name(JSONObject jo) {
			word = jo.optString("word");
			wuXing = jo.optString("wuXing");
		}
	}

	/**
	 * Score read from "score"; optInt yields 0 when the key is absent.
	 */
	private int socre;

	private SanCaiWuGe mSanCaiWuGe;

	private ArrayList<Name> items = new ArrayList<NameItem.Name>();

	/**
	 * Reads "score" and "pairs" from the same object; a missing "pairs" array leaves the list
	 * empty, and mSanCaiWuGe stays null here.
	 */
	public NameItem(JSONObject names) {
		items.clear();
		socre = names.optInt("score");
		JSONArray ja = names.optJSONArray("pairs");
		if (ja != null) {
			int size = ja.length();
			for (int i = 0; i < size; i++) {
				items.add(new Name(ja.optJSONObject(i)));
			}
		}
	}
	
	public NameItem(JSONObject sanCaiWuGe, JSONObject names) {
		this.initSanCaiWuGe(sanCaiWuGe);
		// Here score and pairs come from the nested "name" object of the second argument, so that
		// object must contain "name".
		JSONArray ja = names.optJSONObject("name").optJSONArray("pairs");
		socre = names.optJSONObject("name").optInt("score");
		if (ja != null) {
			int size = ja.length();
			for (int i = 0; i < size; i++) {
				items.add(new Name(ja.optJSONObject(i)));
			}
		}
	}

	public void initSanCaiWuGe(JSONObject sanCaiWuGe) {
		mSanCaiWuGe = new SanCaiWuGe(sanCaiWuGe);
	}

	public String getSocre() {
		return ""+socre;
	}
	
	public String getSocreWithIntroduce(){
		return "根据传统姓名学精华三才五格\n综合高分助力宝宝先人一步成功！\n三才五格综合分:" + socre;
	}
	
	/**
	 * Starts with one space and puts three spaces between characters; for pairs A and B the result
	 * is " A   B", and an empty list gives " ".
	 */
	public String getName() {
		StringBuilder tmp = new StringBuilder();
		int size = items.size();
		tmp.append(" ");
		for (int i = 0; i < size; i++) {
			Name word = items.get(i);
			tmp.append(word.word);
			if(i != size - 1){
				tmp.append("   ");
			}
		}
		return tmp.toString();
	}
	
	public String getSimpleName() {
		String name = getName();
		// Removes every space, so " A   B" becomes "AB".
		name = name.replace(" ", "");
		return name;
	}
	

	/**
	 * Wraps each wuXing value in braces with three spaces between them, for example "{x}   {y}";
	 * an empty list gives "".
	 */
	public String getWuXing() {
		StringBuilder tmp = new StringBuilder();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			Name word = items.get(i);
			tmp.append("{");
			tmp.append(word.wuXing);
			tmp.append("}");
			if(i != size - 1){
				tmp.append("   ");
			}
		}
		return tmp.toString();
	}

	public SanCaiWuGe getSanCaiWuGe() {
		return mSanCaiWuGe;
	}

}
