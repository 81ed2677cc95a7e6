/*
 * Parses a report JSON into header fields and an ordered list of ReportItemContent entries: one
 * per element of "contents", then one recommend entry when a "recommend" object exists.
 */
package cn.galvalix.ziwei.report.data;

import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportData {
	public int reportType;
	public String title;
	public int userId;
	public boolean isMine;
	public JSONObject recommend;

	public ArrayList<ReportItemContent> allReportItem = new ArrayList<ReportItemContent>();

	public ReportData(JSONObject json) {
		reportType = json.optInt("reportType");
		title = json.optString("title");
		userId = json.optInt("userId");
		recommend = json.optJSONObject("recommend");
		// Compares userId as text with the logged-in user's id; it is set before the entries are
		// built because each entry copies it.
		isMine = json.optString("userId", "").equals(UserInfo.getInstance().getPkId());

		initAllContent(json.optJSONArray("contents"));
		// Runs after initAllContent, so the recommend entry is always last.
		addRecommend();
	}

	private void initAllContent(JSONArray contents) {

		if (contents != null && contents.length() > 0) {
			int size = contents.length();
			for (int i = 0; i < size; i++) {
				ReportItemContent rdata = new ReportItemContent(contents.optJSONObject(i));
				rdata.isMine = isMine;
				allReportItem.add(rdata);
			}

		}
	}

	private void addRecommend() {
		if (recommend == null) {
			return;
		}
		ReportItemContent rdata = new ReportItemContent(recommend, true);
		rdata.isMine = isMine;
		allReportItem.add(rdata);
	}

}
