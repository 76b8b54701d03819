/*
 * Stand-in for Huawei HMS Push (com.huawei.hms:push), which no registry serves: hands out the
 * app's push token, made on this device from the app's package and a counter (no network). The
 * same token is returned until the process ends.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class HmsInstanceId {
    private static final AtomicInteger counter = new AtomicInteger();
    private static String token;
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        synchronized (HmsInstanceId.class) {
            if (token == null) {
                token = context.getPackageName() + ".hms." + counter.incrementAndGet();
            }
            return token;
        }
    }
}
