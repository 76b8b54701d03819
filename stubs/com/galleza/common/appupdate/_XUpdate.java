// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, JitPack only; the app carries it as
// com.galleza.common.appupdate), which no registry serves: the updater's global settings, only what the
// app reads. Downloads are Wi-Fi only unless the updater is configured otherwise (XUpdate's default).
package com.galleza.common.appupdate;

public final class _XUpdate {
    static boolean sIsWifiOnly = true;

    private _XUpdate() {
    }

    public static boolean isWifiOnly() {
        return sIsWifiOnly;
    }
}
