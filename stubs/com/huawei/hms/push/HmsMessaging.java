/*
 * Stand-in for Huawei HMS Push (com.huawei.hms:push), which no registry serves. Turning auto-init
 * on hands the app's token (HmsInstanceId) to the app's HmsMessageService as a "new_token" event.
 */
package com.huawei.hms.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.aaid.HmsInstanceId;

public class HmsMessaging {
    private final Context context;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging(context);
    }

    public void setAutoInitEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        Intent intent = new Intent(HmsMessageService.ACTION).setPackage(context.getPackageName())
                .putExtra("message_type", "new_token")
                .putExtra("device_token", HmsInstanceId.getInstance(context).getToken(null, "HCM"));
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // no messaging service declared, or not allowed to start now
        }
    }
}
