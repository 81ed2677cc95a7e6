/*
 * Small static helpers shared by pages. It shows short toasts through the application instance, so
 * callers need no activity. It also maps a power level to its drawable, shortens names, groups
 * phone digits, and builds a view-count text whose number is coloured with the app's red.
 */
package cn.galvalix.ziwei.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;

/**
 * Small screen helpers shared by the pages: toasts and the text and picture a value stands for.
 */
public class UITools {

    private static final int MAX_NAME_LENGTH = 6;

    public static void showToast(String text) {
        Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(MainApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    /** The animation of a power level 1 to 6; any other value shows level 6. */
    public static int getZhiShuIdByPower(int power) {
        // Values of 0 or below and 6 or above all fall to the default, level 6.
        switch (power) {
            case 1:
                return R.drawable.zhishu_1;
            case 2:
                return R.drawable.zhishu_2;
            case 3:
                return R.drawable.zhishu_3;
            case 4:
                return R.drawable.zhishu_4;
            case 5:
                return R.drawable.zhishu_5;
            default:
                return R.drawable.zhishu_6;
        }
    }

    /** A name longer than six characters is cut to six and "..." is added. */
    public static String getMaxName(String name) {
        if (name == null) {
            return "";
        }
        // Length counts UTF-16 characters: "一二三四五六七" becomes "一二三四五六...", and null becomes "".
        return name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) + "..." : name;
    }

    /** "+86 138 1234 5678": the area code, then the number in groups of three and four digits. */
    public static String getPhoneSpace(String areaCode, String phone) {
        StringBuilder text = new StringBuilder();
        if (areaCode != null && areaCode.length() > 0) {
            // The "+" is added only when missing, so "86" and "+86" both give "+86 ".
            text.append(areaCode.startsWith("+") ? areaCode : "+" + areaCode).append(' ');
        }
        if (phone != null) {
            for (int i = 0; i < phone.length(); i++) {
                // A space goes before index 3 and before every fourth digit after it (7, 11, ...),
                // so "13812345678" gives "138 1234 5678".
                if (i == 3 || (i > 3 && (i - 3) % 4 == 0)) {
                    text.append(' ');
                }
                text.append(phone.charAt(i));
            }
        }
        return text.toString();
    }

    /** "N人看过你", the number in the app's red. */
    public static CharSequence getLookCount(int count, Context context) {
        String number = String.valueOf(count);
        SpannableString text = new SpannableString(number + "人看过你");
        // The span covers only the digits, e.g. characters 0 to 2 for 12. With the
        // exclusive-exclusive flag, text inserted at its edges is not coloured.
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_red_color)), 0,
                number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
