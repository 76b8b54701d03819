/*
 * Keeps one process-wide Context in a static field, set either by initAppContext or lazily by
 * getAppContext. The first non-null value stored stays; later calls to either method leave it
 * unchanged.
 */
package tech.fenmeria.network.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public class AppContextHolder {

    public static Context appContext;

    /**
     * 获取全局context实例
     *
     * @return 返回一个Application Context
     */
    @SuppressLint("PrivateApi")
    public static Context getAppContext() {
        if (appContext != null) {
            return appContext;
        }
        Context context = null;
        // Falls back to reflection on the framework's ActivityThread.currentApplication. Any
        // failure is swallowed and null is returned, and a null result is not cached, so later
        // calls try again.
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            context = (Application) method.invoke(null, (Object[]) null);
            if (appContext == null && context != null) {
                appContext = context;
            }
        } catch (Throwable ignore) {
        }
        return context;
    }

    /**
     * 初始化全局context实例
     *
     * @param context Application实例
     */
    public static void initAppContext(Context context) {
        if (appContext != null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        //noinspection ConstantConditions
        appContext = applicationContext != null ? applicationContext : context;
    }
}
