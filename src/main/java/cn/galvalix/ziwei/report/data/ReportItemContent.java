/*
 * Models one section of a report parsed from JSON and tells the list adapter which view type and
 * layout render it. The first constructor reads the section fields and builds one ItemData per
 * element of "items"; the second builds the recommend entry and forces its contentType to the
 * recommend type. getContentText joins the children's styled text into one string, and
 * getSummarizeText builds tagged summary lines from "summarize".
 */
package cn.galvalix.ziwei.report.data;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.report.views.ReportXianTianView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportItemContent {

	public final static int ViewType_0 = 0;
	public final static int ViewType_1 = 1;
	public final static int ViewType_2 = 2;
	public final static int ViewType_3 = 3;
	public final static int ViewType_4 = 4;
	public final static int ViewType_5 = 5;
	public final static int ViewType_6 = 6;
	public final static int ViewType_7 = 7;
	public final static int ViewType_Recommend = 8;
	/**
	 * ViewCount must stay one more than the highest type, since getViewType returns values from 0
	 * to ViewCount-1 and the adapter reports ViewCount as its type count.
	 */
	public final static int ViewCount = 9;

	public int contentType;
	public String title;
	private JSONArray summarize = null;
	public boolean hasTag;
	public String tag;
	public String alias;
	public String subAlias;
	public String black;
	public String gongWeiName;
	public int energy;
	private ArrayList<ItemData> allItemDatas = new ArrayList<ItemData>();
	public JSONArray graphList = null;
	public JSONArray indexes = null;
	public JSONArray imgs = null;
	public JSONArray imgs2 = null;
	public JSONArray texts = null;

	public JSONArray yinYuanYunShi = null;

	/**
	 * Two columns unless the JSON gives "column".
	 */
	public int column = 2;

	public JSONObject graph;
	public int contentId;
	public boolean feedback;
	public boolean viewed;
	public String code;
	public int reportType;
	public String name;
	public boolean isMine = false;

	public String img;
	public String text;

	public int userId;

	public ReportItemContent(JSONObject jobj) {
		this.contentType = jobj.optInt("contentType");
		this.title = jobj.optString("title");
		// Only the exact string "Y" gives true; an absent key or any other value gives false.
		hasTag = jobj.optString("hasTag", "").equals("Y");

		tag = jobj.optString("tag");
		alias = jobj.optString("alias");
		subAlias = jobj.optString("subAlias");
		black = jobj.optString("black");
		gongWeiName = jobj.optString("gongWeiName");
		energy = jobj.optInt("energy");
		summarize = jobj.optJSONArray("summarize");

		graphList = jobj.optJSONArray("graphList");
		indexes = jobj.optJSONArray("indexes");
		imgs = jobj.optJSONArray("imgs");
		imgs2 = jobj.optJSONArray("imgs2");
		yinYuanYunShi = jobj.optJSONArray("yinYuanYunShi");
		texts = jobj.optJSONArray("texts");

		column = jobj.optInt("column", 2);

		graph = jobj.optJSONObject("graph");
		contentId = jobj.optInt("contentId");
		feedback = jobj.optString("feedback", "").equals("Y");

		initAllItems(jobj.optJSONArray("items"));

	}

	// Constructor for the recommend entry; the flag only selects this overload
	public ReportItemContent(JSONObject jobj, boolean param) {
		this.contentType = ViewType_Recommend;
		img = jobj.optString("img");
		text = jobj.optString("text");
		this.userId = jobj.optInt("userId");

		JSONObject param1 = jobj.optJSONObject("param");
		if (param1 == null) {
			// Without a "param" object, reportType, name, viewed and code keep their defaults of
			// 0, null, false and null.
			return;
		}

		this.reportType = param1.optInt("reportType");
		this.name = param1.optString("name");
		this.viewed = param1.optString("viewed").equals("Y");
		this.code = param1.optString("code");
	}

	private void initAllItems(JSONArray items) {
		if (items == null) {
			return;
		}

		initItems(items);
	}

	/**
	 * Each child gets its index as its position, so only the first item skips the leading newline.
	 */
	private void initItems(JSONArray items) {
		int length = items.length();
		for (int i = 0; i < length; i++) {
			JSONObject jobj = items.optJSONObject(i);
			ItemData data = new ItemData(jobj, i);
			allItemDatas.add(data);
		}

	}

	/**
	 * A contentType of 12 or -1 falls outside 0 to 8 and yields type 1, so such entries share
	 * recycled views with type-1 entries.
	 */
	public int getViewType() {
		if (contentType == ViewType_Recommend) {
			return ViewType_Recommend;
		} else if (contentType < ViewType_0 || contentType >= ViewCount) {
			// Unknown types share view type 1 with their fallback layout.
			return ViewType_1;
		} else
			return contentType;
	}

	/**
	 * Any type not listed falls back to the type-1 layout, which matches getViewType, so a
	 * recycled type-1 view always has the layout the entry expects.
	 */
	public int getViewLayoutId() {
		switch (contentType) {
		case ViewType_0:
			return R.layout.layout_report_content_0;
		case ViewType_1:
			return R.layout.layout_report_content_1;
		case ViewType_2:
			return R.layout.layout_report_content_2;
		case ViewType_3:
			return R.layout.layout_report_content_3;
		case ViewType_4:
			return R.layout.layout_report_content_4;
		case ViewType_5:
			return R.layout.layout_report_content_5;
		case ViewType_6:
			return R.layout.layout_report_content_6;
		case ViewType_7:
			return R.layout.layout_report_content_7;
		case ViewType_Recommend:
			return R.layout.layout_report_content_recommend;
		default:
			return R.layout.layout_report_content_1;
		}
	}

	/**
	 * All children write into one builder, so the red spans each one sets cover the right range of
	 * the combined text.
	 */
	public SpannableStringBuilder getContentText() {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		int start = 0, end = 0;
		int size = allItemDatas.size();
		for (int i = 0; i < size; i++) {
			start = sb.length();
			allItemDatas.get(i).addTextToSpand(sb);
			end = sb.length();
		}

		return sb;
	}

	public void setMine(boolean flag) {
		this.isMine = flag;
	}

	public SpannableStringBuilder getSummarizeText(float textsize) {
		if (this.summarize == null) {
			return new SpannableStringBuilder("");
		}
		SpannableStringBuilder sb = new SpannableStringBuilder();
		int size = summarize.length();
		for (int i = 0; i < size; i++) {

			// Each line is the tag span, then two spaces and the entry's text, then a newline.
			ReportXianTianView.addTagToSpand(sb, summarize.optJSONObject(i), textsize);

			sb.append("  " + summarize.optJSONObject(i).optString("text"));

			if (i != size)
				sb.append("\n");

		}
		return sb;
	}
}
