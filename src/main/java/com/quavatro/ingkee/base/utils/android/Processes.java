/*
 * Offers two process lookups: the name of the running process, computed once and kept in a static
 * field, and whether a process with a given name is in the foreground.
 */
package com.quavatro.ingkee.base.utils.android;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * The current process's name and whether a process is in the foreground.
 */
public final class Processes {
    private static String processName;

    private Processes() {
    }

    public static String getProcessName() {
        if (processName == null) {
            // From Android P the platform gives the name directly; older versions use the utility
            // library's lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                processName = com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
            }
        }
        return processName;
    }

    public static boolean isProcessShowing(Context context, String name) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // The first process with that name decides; any importance other than foreground, or
            // no match at all, gives false.
            if (info.processName.equals(name)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
