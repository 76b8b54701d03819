/*
 * Stand-in for Xiaomi MiPush, which no registry serves: the app's sink for the SDK's log lines
 * (see com.xiaomi.mipush.sdk.Logger).
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);
}
