// Stand-in for the ByteDance AppLog (RangersAppLog) SDK's entry, which no registry serves (the
// code names it by its minified name r3.SdkCore). init keeps the config; nothing is reported.
package r3;

import android.content.Context;

public final class SdkCore {
    private static ConfigKey config;
    private static boolean debugEnabled;

    private SdkCore() {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /** The channel of the config init was given; empty before init. */
    public static String getChannel() {
        return config == null ? "" : config.channel;
    }

    public static void init(Context context, ConfigKey initConfig) {
        config = initConfig;
    }
}
