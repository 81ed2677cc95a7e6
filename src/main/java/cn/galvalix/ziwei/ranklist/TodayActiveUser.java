/*
 * Row for today's active-user ranking. The user fields come from the nested "user" object through
 * RankUser, while the rank, message count and award total are read from the outer item.
 */
package cn.galvalix.ziwei.ranklist;

import android.text.SpannableStringBuilder;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONObject;

/**
 * 今日活跃用户
 */
class TodayActiveUser extends RankUser {

    protected int ordinal;
    protected int speakNum;
    protected int totalAwardNum;

    public TodayActiveUser(JSONObject item) {
        super(item);
        ordinal = item.optInt("ordinal");
        speakNum = item.optInt("speakNum");
        totalAwardNum = item.optInt("totalAwardNum");
    }

    @Override
    public SpannableStringBuilder getIndex() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Rank 1 is shown with the wq_order_top drawable through Tools.getTextViewStringBuilder.
        // Any other rank is shown as its number, so 3 gives "3".
        if (ordinal == 1) {
            builder = Tools.getTextViewStringBuilder(MainApplication.getInstance(), "\u2764\ufe0f", "\u2764\ufe0f", R.drawable.wq_order_top);
        } else {
            builder.append("" + ordinal);
        }
        return builder;
    }

    @Override
    public SpannableStringBuilder getRightTitle() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only a positive award total produces text, paired with the com_tiangonggongbi_small
        // drawable. Zero leaves the title empty.
        if (totalAwardNum > 0) {
            builder = Tools.getTextViewStringBuilder(MainApplication.getInstance(), "\u2764\ufe0f" + "已奖" + totalAwardNum,
                    "\u2764\ufe0f", R.drawable.com_tiangonggongbi_small);
        }
        return builder;
    }

    @Override
    public String getSubRightTitle() {
        return "今日发言" + speakNum;
    }

    /**
     * This ranking hides the city and role badge by returning an empty string and 0.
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
