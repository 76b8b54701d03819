/*
 * Stand-in for Xiaomi MiPush, which no registry serves: the receiver the app subclasses. Nothing
 * comes from Xiaomi's servers: events reach it as broadcasts (action ACTION, the app's package),
 * sent by MiPushClient.registerPush or by a test, with extra "mipush_type":
 *   "command": "command", "result_code" (long), "command_arguments" (String[]), "reason"
 *                                                      -> onCommandResult
 *   "pass_through" / "notification_arrived" / "notification_clicked": "content" = payload
 *                                                      -> onReceivePassThroughMessage / ...
 *   "require_permissions": "permissions" (String[])    -> onRequirePermissions
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("mipush_type");
        if ("command".equals(type)) {
            String[] arguments = intent.getStringArrayExtra("command_arguments");
            onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getLongExtra("result_code", 0L),
                    arguments == null ? Arrays.asList() : Arrays.asList(arguments),
                    intent.getStringExtra("reason")));
        } else if ("pass_through".equals(type)) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("content")));
        } else if ("notification_arrived".equals(type)) {
            onNotificationMessageArrived(context, new MiPushMessage(intent.getStringExtra("content")));
        } else if ("notification_clicked".equals(type)) {
            onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra("content")));
        } else if ("require_permissions".equals(type)) {
            onRequirePermissions(context, intent.getStringArrayExtra("permissions"));
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
