/*
 * Stand-in for the Shuzilm device-id SDK, which no registry serves. No network: the query id is
 * made on this device from its ANDROID_ID (the same on every call), and the OAID queries answer
 * the all-zero OAID of a device without an OAID service. Answers come on the calling thread.
 */
package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Main {
    private static final String NO_OAID = "00000000-0000-0000-0000-000000000000";

    public static void init(Context context, String apiKey, boolean privacyAgreed) {
    }

    /** Returns 0 when the setting is taken. */
    public static int setConfig(String key, String value) {
        return 0;
    }

    public static void getQueryID(Context context, String channel, String message, boolean async, Listener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        listener.handler(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString());
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(NO_OAID);
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        listener.handler(NO_OAID);
    }
}
