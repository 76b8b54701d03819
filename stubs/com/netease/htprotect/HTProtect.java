/*
 * Stand-in for NetEase Yidun HTProtect, which no registry serves: the anti-cheat SDK. No network:
 * init answers 200, and getTokenAsync answers with a token made on this device (code 200). Answers
 * come on the main thread.
 */
package com.netease.htprotect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

import java.util.UUID;

public class HTProtect {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void init(Context context, String productId, HTPCallback callback, HTProtectConfig config) {
        main.post(() -> callback.onReceive(200, "init success"));
    }

    public static int setRoleInfo(String businessId, String roleId, String roleName, String roleAccount,
                                  String roleServer, int serverId, String gameJson) {
        return 0;
    }

    public static void registerTouchEvent(int x, int y) {
    }

    public static void getTokenAsync(int timeout, String businessId, GetTokenCallback callback) {
        AntiCheatResult result = new AntiCheatResult();
        result.code = 200;
        result.token = "htp-" + UUID.randomUUID();
        main.post(() -> callback.onResult(result));
    }
}
