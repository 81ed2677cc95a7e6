/*
 * Reads one reply's avatar, role, text and time from JSON, leaving "" for a null object or a
 * missing key. getVipIcon maps the role string to a drawable through Tools.
 */
package cn.galvalix.ziwei.clifford.data;

import org.json.JSONObject;

import cn.galvalix.ziwei.util.Tools;

/**
 * One reply to a dedication.
 */
public class HuiXiangJiComment {
    private String avatar = "";
    private String role = "";
    private String comment = "";
    private String commentTime = "";

    /**
     * optString returns "" for an absent key, so a parsed object never holds null in these fields.
     */
    public HuiXiangJiComment(JSONObject object) {
        if (object == null) return;
        avatar = object.optString("avatar");
        role = object.optString("role");
        comment = object.optString("comment");
        commentTime = object.optString("commentTime");
    }

    public String getAvatar() {
        return avatar;
    }

    public int getVipIcon() {
        return Tools.getVipDrawableIdString(role);
    }

    public String getCommnet() {
        return comment;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
