/*
 * Turns a JSON array of notices into plain strings and shows them one per row through a simple
 * ArrayAdapter that replaces the list's adapter.
 */
package cn.galvalix.ziwei.report.views;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The decade's notices: one row a notice in the list, in the server's order. A notice is a plain
 * string or an object whose content is shown.
 */
public class ReportDaYunNotifView {

    /**
     * With null data the list is left as it was.
     */
    public void setData(Activity activity, JSONArray data, ListView listView) {
        if (data == null) {
            return;
        }
        List<String> notices = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            // optJSONObject gives null for a non-object entry, which is then read as a string; an
            // object without content gives an empty row.
            JSONObject notice = data.optJSONObject(i);
            notices.add(notice == null ? data.optString(i) : notice.optString("content"));
        }
        // A new adapter is set on every call, so an empty array clears the list.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, notices));
    }
}
