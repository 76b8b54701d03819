package app.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/**
 * Static holders for the app Context and Application. They stay null until the setters run.
 */
public final class AppContext {
    /**
     * volatile so a context set on one thread is visible to readers on other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile Context context;

    @SuppressLint("StaticFieldLeak")
    public static volatile Application application;

    public static final Supplier<Boolean> debuggableSupplier =
            Suppliers.synchronizedSupplier(Suppliers.memoize(AppContext::isApplicationDebuggable));

    /**
     * When false, isDebuggable returns false without invoking the supplier.
     */
    public static volatile boolean enabled = true;

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Precondition: setContext has run. These accessors dereference the context directly and throw
     * NullPointerException while it is null.
     */
    public static ActivityManager getActivityManager() {
        return (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static ApplicationInfo getApplicationInfo() {
        return context.getApplicationInfo();
    }

    public static ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static PackageManager getPackageManager2() {
        return getContext().getPackageManager();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static Resources getResources2() {
        return context.getResources();
    }

    public static String getString2(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getContext().getResources().getString(resId, args);
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isDebuggable() {
        // Short-circuits: debuggableSupplier is consulted only while enabled is true.
        return enabled && debuggableSupplier.get();
    }

    /**
     * The debuggable flag is a single bit in ApplicationInfo.flags. A null info yields false, not
     * an exception.
     */
    public static Boolean isApplicationDebuggable() {
        ApplicationInfo info = getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
