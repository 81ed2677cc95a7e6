/*
 * Row for the online-user list. It shows an online marker, the user's zx text and the sign-in
 * award, and unlike the daily rankings it keeps the role badge.
 */
package cn.galvalix.ziwei.ranklist;

import android.text.SpannableStringBuilder;

import org.json.JSONObject;

/**
 * 在线用户信息
 */
class TodaySinaUser extends RankUser {
    // 是否在线
    private boolean online;
    // 签到天币
    private int tianBiNum;

    /**
     * Uses RankUser's no-argument constructor, then reads the user fields with initUser from the
     * nested "user" object. online is true only for the exact value "Y".
     */
    public TodaySinaUser(JSONObject item) {
        String onlineString = item.optString("online", "");
        online = onlineString.equals("Y");
        tianBiNum = item.optInt("tianBiNum");
        initUser(item.optJSONObject("user"));
    }

    @Override
    public SpannableStringBuilder getIndex() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Offline users get an empty index text, so no rank number is shown.
        if (online) {
            builder.append("在线");
        }
        return builder;
    }

    public int getRoleDrawableID() {
        return roleDrawable;
    }

    @Override
    public SpannableStringBuilder getRightTitle() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(zx);
        return builder;
    }

    @Override
    public String getSubRightTitle() {
        return "签到天币:" + tianBiNum;
    }
}
