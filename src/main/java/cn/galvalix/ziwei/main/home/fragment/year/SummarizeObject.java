/*
 * Holds one summary entry read from a JSON object. The constructor fills only the two tag colors,
 * the tag text and the text. tagUrl and type stay null until their setters are called.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import java.io.Serializable;

import org.json.JSONObject;

public class SummarizeObject implements Serializable{
	private String tagUrl;
	private String type;
	private String tagBackColor;
	private String tagForeColor;
	private String tagText;
	private String text;

	
	/**
	 * optString returns an empty string, not null, when a key is missing, so these four fields are
	 * never null after construction.
	 */
	public SummarizeObject(JSONObject obj) {
		 tagBackColor = obj.optString("tagBackColor");
		 tagForeColor = obj.optString("tagForeColor");
		 tagText = obj.optString("tagText");
		 text = obj.optString("text");

	}
	
	public String getTagBackColor() {
		return tagBackColor;
	}
	public void setTagBackColor(String tagBackColor) {
		this.tagBackColor = tagBackColor;
	}
	public String getTagForeColor() {
		return tagForeColor;
	}
	public void setTagForeColor(String tagForeColor) {
		this.tagForeColor = tagForeColor;
	}
	public String getTagText() {
		return tagText;
	}
	public void setTagText(String tagText) {
		this.tagText = tagText;
	}
	public String getTagUrl() {
		return tagUrl;
	}
	public void setTagUrl(String tagUrl) {
		this.tagUrl = tagUrl;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
	
	
}
