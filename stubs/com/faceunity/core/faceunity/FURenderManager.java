// Stand-in for the FaceUnity Nama SDK (com.faceunity:core), which no registry serves: registration (authentication) and log levels. Registration is always refused, as the SDK refuses it without the licence FaceUnity issues (onFail with OPERATE_FAILED_AUTH, "setup failed"); the callback comes on the main looper.
package com.faceunity.core.faceunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.utils.FULogger;

public class FURenderManager {
    public static final int OPERATE_FAILED_AUTH = 10000;

    private FURenderManager() {
    }

    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(OPERATE_FAILED_AUTH, "setup failed"));
    }

    public static void setKitDebug(FULogger.LogLevel level) {
    }

    public static void setCoreDebug(FULogger.LogLevel level) {
    }
}
