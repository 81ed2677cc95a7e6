/*
 * Shows a toast describing a failed request. It reports a network error whenever the device is
 * offline, and otherwise chooses a message from the exception type.
 */
package cn.galvalix.ziwei.network;

import android.content.Context;

import cn.galvalix.ziwei.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public class ErrorJudge {
    public static void error(Context context,Throwable e) {
        // A null throwable shows nothing.
        if (e == null)
            return ;
        // Offline, every error type gets load_error. Online, the message is chosen by exception
        // type. Both timeout types share one message, and any unmatched type gets unknown_error.
        if (PhoneNetStateUtils.isNetWorkAvailble(context)) {
            //判断是哪种错误的类型
            if (e instanceof ConnectException) {
                ToastUtils.showMsg(context,context.getString(R.string.load_error));
            } else if (e instanceof HttpException) {
                ToastUtils.showMsg(context,context.getString(R.string.service_error));
            } else if (e instanceof TimeoutException) {
                ToastUtils.showMsg(context,context.getString(R.string.timeout_error));
            } else if (e instanceof SocketTimeoutException) {
                ToastUtils.showMsg(context,context.getString(R.string.timeout_error));
            } else {
                ToastUtils.showMsg(context,context.getString(R.string.unknown_error));
            }
        } else {
            ToastUtils.showMsg(context,context.getString(R.string.load_error));
        }
    }
}
