// Stand-in for com.xiaomi.mipush.sdk.Logger (Xiaomi push): keeps the logger the app gives; the stand-in push
// client has nothing to log.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}
