/*
 * Collects reply items parsed from a JSON response and exposes them by index, for example to a
 * list adapter. addChatItem appends to whatever is already held, so clear() has to be called first
 * to replace the contents instead of extending them.
 */
package cn.galvalix.ziwei.article;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleReplayData {
    private ArrayList<ArticleReplyDataItem> _AllArticleChat = new ArrayList<ArticleReplyDataItem>();

    /**
     * The context argument is not stored.
     */
    public ArticleReplayData(Context con) {
    }

    /**
     * Reads the "list" array and appends one ArticleReplyDataItem per element after any existing
     * items.
     */
    public void addChatItem(String jsonstr) {
        try {
            JSONObject json = new JSONObject(jsonstr);
            JSONArray jsonArray = json.getJSONArray("list");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                ArticleReplyDataItem chatitem = new ArticleReplyDataItem();
                // A failure while filling one item is caught, and that item is still added with
                // its default fields. A JSONException from a missing list or a non-object element
                // ends the loop, but items added before it remain.
                try {
                    chatitem.initWeiQuanDataItem(jsonObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                _AllArticleChat.add(chatitem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return _AllArticleChat.size();
    }

    public void clear() {
        _AllArticleChat.clear();
    }

    /**
     * location must be below getCount(); otherwise ArrayList throws IndexOutOfBoundsException.
     */
    public ArticleReplyDataItem getWeiQuanDataItemForArticle(int location) {
        return _AllArticleChat.get(location);
    }
}
