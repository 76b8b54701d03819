/*
 * Stand-in for Xiaomi MiPush, which no registry serves: where the SDK's own log lines go. The
 * stand-in writes none.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    public static void setLogger(Context context, LoggerInterface newLogger) {
    }
}
