/*
 * Stand-in for JiGuang JCore (cn.jiguang.sdk:jcore), which no registry serves: the consent
 * switches for data collection. Nothing is collected here, so they change nothing.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean granted) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
