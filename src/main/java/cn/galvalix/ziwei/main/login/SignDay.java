/*
 * Models one cell of a sign-in calendar grid, either a title cell that holds only a text or a day
 * cell filled from a JSON object. The getters turn a day cell's flags into its subtitle text,
 * subtitle colour, background drawable and king icon visibility. Days 15 and 31 get special
 * handling in every getter.
 */
package cn.galvalix.ziwei.main.login;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;

import org.json.JSONObject;

public class SignDay {
    public static final int ViewType_Days_Title = 0;
    public static final int ViewType_Day = 1;
    int ViewType;
    boolean signed;
    boolean bzbd;
    boolean liuYue;
    int tianBi;
    int weekday;

    public int year;
    String days;
    int day;
    int month;


    /**
     * Each flag is true only when its string value equals "Y", so missing keys give false and
     * missing numbers give 0; days keeps the day as text, e.g. day 7 gives "7".
     */
    public SignDay(JSONObject signDay) {
        bzbd = signDay.optString("bzbd", "").equals("Y");
        day = signDay.optInt("day");
        liuYue = signDay.optString("liuYue", "").equals("Y");
        month = signDay.optInt("month");
        signed = signDay.optString("signed", "").equals("Y");
        tianBi = signDay.optInt("tianBi");
        weekday = signDay.optInt("weekday");
        year = signDay.optInt("year");
        ViewType = ViewType_Day;
        days = "" + day;
    }

    /**
     * Every flag and number stays at its default (false or 0), so the getters treat a title cell
     * as an unsigned day 0.
     */
    public SignDay(String days) {
        this.days = days;
        ViewType = ViewType_Days_Title;
    }

    /**
     * A signed day 31 with bzbd, or a signed day 15 with liuYue, shows its fixed label. Any other
     * signed day hands "❤️+" plus tianBi, the heart marker and R.drawable.bi to Tools, e.g. tianBi
     * 5 gives "❤️+5". An unsigned day 15 or 31 shows its label whatever the flags are.
     */
    public SpannableStringBuilder getSignTianBiOrOther(Context context) {
        if (signed) {
            if (day == 31 && bzbd) {
                return new SpannableStringBuilder("必知必懂");
            } else if (day == 15 && liuYue) {
                return new SpannableStringBuilder("流月报告");
            } else {

                return Tools.getTextViewStringBuilder(context, "❤️+" + tianBi, "❤️", R.drawable.bi);
            }
        } else {
            if (day == 15) {
                return new SpannableStringBuilder("流月报告");
            } else {
                if (day == 31) {
                    return new SpannableStringBuilder("必知必懂");
                } else {
                    return new SpannableStringBuilder("未签到");
                }
            }
        }
    }


    /**
     * Only days 15 and 31 can get the inactive colour, and only when neither flag is set; either
     * flag alone gives white, even one that does not match the day.
     */
    public int getSubTextColor() {
        if (day == 15 || day == 31) {
            if (liuYue) {
                return Color.WHITE;
            } else if (bzbd) {
                return Color.WHITE;
            } else {
                return MainApplication._DefulatTextUnactColor;
            }
        } else {
            return Color.WHITE;
        }
    }

    /**
     * today is a day of the month compared with day, and signed is checked first. For today 10, an
     * unsigned day 10 is grey and day 11 is white, while unsigned days 15 and 31 always use the
     * reward background.
     */
    public int getBgDrawable(int today) {
        if (signed) {
            return R.drawable.bg_red_sign;
        } else {
            if (day == 15) {
                return R.drawable.bg_sign_reward;
            } else if (day == 31) {
                return R.drawable.bg_sign_reward;
            } else {
                if (day <= today) {
                    return R.drawable.bg_sign_gray;
                } else {
                    return R.drawable.bg_white;
                }
            }
        }
    }


    /**
     * Depends only on the two flags, not on the day or on signed.
     */
    public int kingIconVis() {
        if (liuYue || bzbd) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

}
