/*
 * Turns the server's error codes into the text of a toast. Each code has its own message, -1
 * stands for a failed connection, and any other code shows a generic failure message with the
 * number.
 */
package cn.galvalix.ziwei.app.data;

import cn.galvalix.ziwei.util.UITools;

/**
 * The server's error codes and the message shown for each.
 */
public class ErrorCode {

    private static final int NOT_ENOUGH_TIANBI = 1052;
    private static final int ALREADY_PAID = 1103;
    private static final int ALREADY_DONE_TODAY = 1158;
    private static final int ONCE_PER_BAZI = 1159;
    private static final int BIRTHDAY_LOCKED = 1188;

    private static String getErrorMessage(int code) {
        switch (code) {
            case NOT_ENOUGH_TIANBI:
                return "天币不足";
            case ALREADY_PAID:
                return "已经购买过了";
            case ALREADY_DONE_TODAY:
                return "今日已爻过此卦";
            case ONCE_PER_BAZI:
                return "一个八字只能求测一次";
            case BIRTHDAY_LOCKED:
                return "生日不能再修改";
            case -1:
                return "网络连接错误";
            default:
                // Unknown codes keep the number in the message, so 500 shows "请求失败(500)".
                return "请求失败(" + code + ")";
        }
    }

    /** Shows the message of a failed reply's code. */
    public static void ShowErrorToast(int code) {
        UITools.showToast(getErrorMessage(code));
    }
}
