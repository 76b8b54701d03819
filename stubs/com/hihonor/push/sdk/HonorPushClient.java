/*
 * Stand-in for Honor Push (com.hihonor.mcs:push), which no registry serves. Push is supported
 * where the device maker is Honor (Build.MANUFACTURER). The token is made on this device from the
 * app's package and a counter (no network), answered on the main thread; init with auto-init
 * also hands it to the app's HonorMessageService as a "new_token" event.
 */
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private static final AtomicInteger counter = new AtomicInteger();
    private Context context;
    private String token;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public synchronized void init(Context context, boolean autoInit) {
        this.context = context.getApplicationContext();
        if (!autoInit) {
            return;
        }
        Intent intent = new Intent(HonorMessageService.ACTION).setPackage(this.context.getPackageName())
                .putExtra("event", "new_token")
                .putExtra("token", token());
        try {
            this.context.startService(intent);
        } catch (RuntimeException e) {
            // no messaging service declared, or not allowed to start now
        }
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        synchronized (this) {
            if (context == null) {
                main.post(() -> callback.onFailure(-1, "HonorPushClient is not initialized"));
                return;
            }
            String result = token();
            main.post(() -> callback.onSuccess(result));
        }
    }

    private String token() {
        if (token == null) {
            token = context.getPackageName() + ".honor." + counter.incrementAndGet();
        }
        return token;
    }
}
