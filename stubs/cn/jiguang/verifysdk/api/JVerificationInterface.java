/*
 * Stand-in for JiGuang JVerification (cn.jiguang.sdk:jverification), which no registry serves:
 * carrier one-click login. It is never available here (no carrier gateway): checkVerifyEnable
 * is false, and init, preLogin and loginAuth answer with a failure code on the main thread, so
 * the app falls back to SMS login.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final String UNAVAILABLE = "one-click login is not available";
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        main.post(() -> callback.onResult(8004, UNAVAILABLE));
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        main.post(() -> listener.onResult(7001, UNAVAILABLE, null, null, null));
    }

    public static void loginAuth(Context context, int timeout, VerifyListener listener) {
        main.post(() -> listener.onResult(6001, UNAVAILABLE, null, null));
    }

    public static void clearPreLoginCache(Context context) {
    }
}
