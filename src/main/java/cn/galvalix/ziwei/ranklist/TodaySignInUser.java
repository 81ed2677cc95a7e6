/*
 * Row for today's sign-in ranking. It reuses TodayActiveUser's parsing and rank display, but
 * replaces the right-hand titles with the consecutive-day count and the gifted total.
 */
package cn.galvalix.ziwei.ranklist;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONObject;

/**
 * 今日签到用户
 */
class TodaySignInUser extends TodayActiveUser {
    // 连续签到天数
    private String continuedDays;
    // 奖励天币
    private int totalGiftTianBiNum;

    TodaySignInUser(JSONObject item) {
        super(item);
        // continuedDays is kept as text, so a missing key gives an empty number, as in 连续签到天.
        continuedDays = item.optString("continuedDays");
        totalGiftTianBiNum = item.optInt("totalGiftTianBiNum");
    }

    public String getSubRightTitle() {
        return "连续签到" + continuedDays + "天";
    }

    public SpannableStringBuilder getRightTitle() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The award title appears only for a positive totalGiftTianBiNum, with the same drawable
        // the parent uses for its award total.
        if (totalGiftTianBiNum > 0)
            builder = Tools.getTextViewStringBuilder(MainApplication.getInstance(), "\u2764\ufe0f" + "已奖" + totalGiftTianBiNum,
                    "\u2764\ufe0f", R.drawable.com_tiangonggongbi_small);
        return builder;
    }

    public SpannableStringBuilder getIndex() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Rank 1 gets the wq_order_top drawable; every other rank shows its number.
        if (ordinal == 1) {// 签到最多
            builder = Tools.getTextViewStringBuilder(MainApplication.getInstance(), "\u2764\ufe0f", "\u2764\ufe0f", R.drawable.wq_order_top);
        } else {
            builder.append("" + ordinal);
        }
        return builder;
    }

    /**
     * City and role badge are hidden here, as in the parent.
     */
    @Override
    public String getLiveCity() {
        return "";
    }

    @Override
    public int getRoleDrawableID() {
        return 0;
    }
}
