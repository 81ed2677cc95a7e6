/*
 * Reads one article from a JSON object into fields and renders its like and comment counts as text
 * with inline icons. The constructor reads each field once. The two counts are private ints that
 * change only through the setters, and the display methods read them on every call, so a setter
 * followed by a display call shows the new number. isSupported decides which like icon is shown.
 */
package cn.galvalix.ziwei.culture.model;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 文华传播->文章
 */

public class ArticleItemModel implements Serializable {

    public String bigImg;
    public String category;
    public String circleId;
    public String clicks;
    public String comments;
    private int cultureComment;
    public String content;
    public String createTime;
    public String display;
    public String header;
    public String image;
    public String logo;
    public String pkId;
    public String shareNum;
    public boolean showType;
    public String[] smallImages;
    public String source;
    public String status;
    private int supportNum;
    public String time;
    public String title;
    public String top;
    public String topSort;
    public String topTime;
    public String updateTime;
    public String viewNum;
    public String wxArticleUrl;
    public String zwdsRecommend;

    public boolean isSupported;

    public ArticleItemModel(JSONObject json) {
        // A null object leaves every field at its Java default (null strings, zero counts, false
        // flags), so readers of this model must allow for null fields.
        if (json == null)
            return;
        bigImg = json.optString("bigImg");
        category = json.optString("category");
        circleId = json.optString("circleId");
        clicks = json.optString("clicks");
        comments = json.optString("comments");
        cultureComment = json.optInt("cultureComment");
        content = json.optString("content");
        createTime = json.optString("createTime");
        display = json.optString("display");
        header = json.optString("header");
        image = json.optString("image");
        logo = json.optString("logo");
        pkId = json.optString("pkId");
        shareNum = json.optString("shareNum");
        // Only the exact string "1" makes showType true.
        showType = json.optString("showType").equals("1");
        String temp = json.optString("smallImages", "");
        // smallImages stays null when the field is missing or empty; otherwise "a.jpg,b.jpg"
        // splits into two entries, and split drops trailing empty pieces left by a final comma.
        if (temp != null && temp.length() > 0) {
            smallImages = temp.split(",");
        }
        // The null fallback gives null for an absent key, while a JSON null comes back as the text
        // "null"; both become an empty string, so a parsed source is never null or "null".
        source = json.optString("source", null);
        if(source == null || source.equals("null")){
            source = "";
        }
        status = json.optString("status");
        supportNum = json.optInt("supportNum");
        time = json.optString("time");
        title = json.optString("title");
        top = json.optString("top");
        topSort = json.optString("topSort");
        topTime = json.optString("topTime");
        updateTime = json.optString("updateTime");
        viewNum = json.optString("viewNum");
        wxArticleUrl = json.optString("wxArticleUrl");
        zwdsRecommend = json.optString("zwdsRecommend");

        isSupported = json.optString("isSupported").equals("Y"); //是否点赞，Y表示已点赞
    }

    /**
     * 点赞数量
     */
    public SpannableStringBuilder getSupportNumber(){
        // Builds "💎  " plus the count, for example "💎  12" for 12 likes, and passes the emoji as
        // the token with a one-element drawable array: the selected icon when isSupported is true,
        // else the default one.
        return Tools.getTextViewStringBuilder(MainApplication.getInstance(), "💎  " + supportNum, new String[]{"💎"}, isSupported ? new int[]{R.drawable.icon_support_select}:new int[]{R.drawable.icon_support_default});
    }

    /**
     * 评论数量
     */
    public SpannableStringBuilder getCommentNumber(){
        // The ten leading spaces are part of the text: 3 comments gives ten spaces then "💍  3",
        // always paired with the same comment icon.
        return Tools.getTextViewStringBuilder(MainApplication.getInstance(), "          💍  " + cultureComment , new String[]{"💍"}, new int[]{R.drawable.icon_small_comment});
    }

    public int getCultureComment() {
        return cultureComment;
    }

    public void setCultureComment(int cultureComment) {
        this.cultureComment = cultureComment;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }
}
