/*
 * Holds one analysis entry read from a JSON object: its analysis text and its status description,
 * each an empty string rather than null when the key is missing.
 */
package cn.galvalix.ziwei.paipan;

import java.io.Serializable;

import org.json.JSONObject;

public class AnalyseDetail implements Serializable{

	private String analyse;
	private String statusDesc;

	public AnalyseDetail(JSONObject d){
		this.analyse = d.optString("analyse");
		this.statusDesc = d.optString("statusDesc");
	}

	public String getAnalyse() {
		return analyse;
	}

	public void setAnalyse(String analyse) {
		this.analyse = analyse;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

}
