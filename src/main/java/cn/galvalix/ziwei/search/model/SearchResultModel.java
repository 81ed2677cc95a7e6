/*
 * Parses one result section: the data array stays raw JSON for the lists to read, and queryWords
 * is copied, in order, into a list of strings.
 */
package cn.galvalix.ziwei.search.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One section of a search result (jiehuo, report, ziyao, miji, shop or culture): the matching
 * items as the server sends them, and the words the server matched, which the lists highlight.
 */
public class SearchResultModel {
    private JSONArray data;
    private List<String> queryWords = new ArrayList<>();

    public SearchResultModel(JSONObject object) {
        // With null input, data stays null while queryWords is an empty list, so callers must
        // check getData for null.
        if (object == null) return;
        // Also null when the key is absent or holds something other than an array.
        data = object.optJSONArray("data");
        JSONArray words = object.optJSONArray("queryWords");
        if (words != null) {
            for (int i = 0; i < words.length(); i++) {
                queryWords.add(words.optString(i));
            }
        }
    }

    public JSONArray getData() {
        return data;
    }

    public List<String> getQueryWords() {
        return queryWords;
    }
}
