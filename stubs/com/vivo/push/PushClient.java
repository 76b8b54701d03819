/*
 * Stand-in for vivo Push, which no registry serves. Push is supported where the device maker is
 * vivo (Build.MANUFACTURER). After initialize, turnOnPush answers state 0; getRegId answers with
 * a regId made on this device from the app's package and a counter (no network). Answers come on
 * the main thread.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.concurrent.atomic.AtomicInteger;

public class PushClient {
    private static PushClient instance;
    private static final AtomicInteger counter = new AtomicInteger();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private boolean turnedOn;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public synchronized void initialize(PushConfig config) throws VivoPushException {
        if (config == null || !config.isAgreePrivacyStatement()) {
            throw new VivoPushException("privacy statement not agreed");
        }
        initialized = true;
    }

    public synchronized void turnOnPush(IPushActionListener listener) {
        turnedOn = initialized;
        int state = initialized ? 0 : 101;
        main.post(() -> listener.onStateChanged(state));
    }

    public synchronized void getRegId(IPushQueryActionListener listener) {
        if (!turnedOn) {
            main.post(() -> listener.onFail(101));
            return;
        }
        if (regId == null) {
            regId = context.getPackageName() + ".vivo." + counter.incrementAndGet();
        }
        String result = regId;
        main.post(() -> listener.onSuccess(result));
    }
}
