/*
 * Stand-in for Xiaomi MiPush, which no registry serves. MiPush is used where the device maker is
 * Xiaomi (Build.MANUFACTURER). registerPush makes the regId on this device from the app's package
 * and a counter (no network) and answers with a "command" broadcast (COMMAND_REGISTER, result 0,
 * the regId) to the app's PushMessageReceiver; getRegId returns it from then on.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.atomic.AtomicInteger;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static final AtomicInteger counter = new AtomicInteger();
    private static volatile String regId;

    public static boolean shouldUseMIUIPush(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        synchronized (MiPushClient.class) {
            if (regId == null) {
                regId = context.getPackageName() + ".mipush." + counter.incrementAndGet();
            }
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("mipush_type", "command")
                .putExtra("command", COMMAND_REGISTER)
                .putExtra("result_code", 0L)
                .putExtra("command_arguments", new String[]{regId}));
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
