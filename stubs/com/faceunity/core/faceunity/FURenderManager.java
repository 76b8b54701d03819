// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: registration (authentication) and log levels. Registration always succeeds; the callback comes on the main looper.
package com.faceunity.core.faceunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.utils.FULogger;

public class FURenderManager {
    public static final int OPERATE_SUCCESS_AUTH = 200;

    private FURenderManager() {
    }

    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (auth == null || auth.length == 0) {
                callback.onFail(10000, "auth is empty");
            } else {
                callback.onSuccess(OPERATE_SUCCESS_AUTH, "setup");
            }
        });
    }

    public static void setKitDebug(FULogger.LogLevel level) {
    }

    public static void setCoreDebug(FULogger.LogLevel level) {
    }
}
