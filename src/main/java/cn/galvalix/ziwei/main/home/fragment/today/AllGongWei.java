/*
 * Holds one palace's reading parsed from a JSON object: an energy score, negative, positive and
 * main texts, and a title. It also keeps a precomputed two-line form of the title for display.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

public class AllGongWei implements Serializable {
	
	/**
	 * optInt yields 0 when the key is missing or not numeric.
	 */
	private int energyValue;
	
	private String negativeText;
	
	private String positiveText;
	
	private String text;
	
	private String title;
	/**
	 * Starts empty, so getTitleSingleLine returns "" when the title is shorter than two
	 * characters.
	 */
	private StringBuffer stringBuffer=new StringBuffer();
	
	public AllGongWei(JSONObject json) {
		energyValue=json.optInt("energyValue");
		negativeText=json.optString("negativeText");
		positiveText=json.optString("positiveText");
		text=json.optString("text");
		title=json.optString("title");
		// Only the first two characters are used, one per line: "abc" becomes "a\nb". setTitle
		// later does not rebuild this buffer.
		if(title!=null&&title.length()>1){
			stringBuffer=new StringBuffer();
			stringBuffer.append(title.substring(0, 1)).append('\n').append(title.substring(1, 2));
		}
	}

	public int getEnergyValue() {
		return energyValue;
	}

	public void setEnergyValue(int energyValue) {
		this.energyValue = energyValue;
	}

	public String getNegativeText() {
		return negativeText;
	}

	public void setNegativeText(String negativeText) {
		this.negativeText = negativeText;
	}

	public String getPositiveText() {
		return positiveText;
	}

	public void setPositiveText(String positiveText) {
		this.positiveText = positiveText;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}
	public String getTitleSingleLine() {
		if(stringBuffer!=null){
			return stringBuffer.toString();
		}
		return "";
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
