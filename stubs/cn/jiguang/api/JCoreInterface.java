/*
 * Stand-in for JiGuang JCore (cn.jiguang.sdk:jcore), which no registry serves: the core
 * settings the app changes. There is no background service here, so there is nothing to change.
 */
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
