/*
 * Holds one titled item of a report section and appends it to a shared SpannableStringBuilder. The
 * title comes first in red, preceded by a newline unless the item is the first, then every
 * non-blank content string, with nothing between them.
 */
package cn.galvalix.ziwei.report.data;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.galvalix.ziwei.main.ui.HomeTools;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemData {
	public ItemData(JSONObject jobj, int position) {
		content = jobj.optJSONArray("content");
		title = jobj.optString("title");
		this.position = position;
	}

	private String title;
	private JSONArray content;
	private int position = 0;

	public void addTextToSpand(SpannableStringBuilder sb) {
		// With no content at all, nothing is appended, not even the title.
		if (content != null && content.length() > 0) {
			int start = 0, end = 0;
			// When the title is empty or the text "null", neither inner branch adds visible text,
			// so only the leading newline, if any, is coloured red.
			if (TextUtils.isEmpty(title) || title.equalsIgnoreCase("null")) {
				start = sb.length();
				if (position != 0) {
					sb.append("\n");
				}
				if (TextUtils.isEmpty(content.optString(0))) {
					if (!title.equalsIgnoreCase("null")) {
						sb.append(title);
					}
				} else if (!"".equals(title)
						&& !title.equalsIgnoreCase("null")) {
					sb.append(title).append("\n");
				}

				end = sb.length();
				HomeTools.setRedColor(sb, start, end);
			} else {
				start = sb.length();
				if (position != 0) {
					sb.append("\n");
				}
				// A newline follows the title only when the first content string is non-empty; for
				// content ["", "x"] the x runs straight on after the title.
				if (TextUtils.isEmpty(content.optString(0))) {
					sb.append(title);
				} else {
					sb.append(title).append("\n");
				}
				end = sb.length();
				HomeTools.setRedColor(sb, start, end);
			}

			for (int i = 0; i < content.length(); i++) {
				String text = content.optString(i);
				// Blank strings are skipped and the rest are joined with no separator.
				if (text != null && text.trim().length() > 0) {
					sb.append(text);
				}
			}
		}
	}
}
