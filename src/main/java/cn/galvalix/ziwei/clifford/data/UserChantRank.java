/*
 * Reads one ranking row from JSON: the avatar, whether to show it, the place and the chant time. A
 * missing key or a null object leaves "", false or 0. chantTime is kept as the server's text and
 * is not parsed.
 */
package cn.galvalix.ziwei.clifford.data;

import org.json.JSONObject;

/**
 * One row of the chanting ranking: place, hours chanted, and whether the avatar is shown.
 */
public class UserChantRank {
    private String avatar = "";
    private boolean isTouXiang;
    private int ordinal;
    private String chantTime = "";

    public UserChantRank(JSONObject object) {
        if (object == null) return;
        avatar = object.optString("avatar");
        isTouXiang = object.optBoolean("isTouXiang");
        ordinal = object.optInt("ordinal");
        chantTime = object.optString("chantTime");
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean getIsTouXiang() {
        return isTouXiang;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getChantTime() {
        return chantTime;
    }
}
