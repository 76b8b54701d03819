/*
 * Stand-in for vivo Push, which no registry serves: the receiver the app subclasses. Nothing comes
 * from vivo's servers: events reach it as broadcasts (action ACTION, the app's package), sent by a
 * test, with extra "vivo_type":
 *   "regid": "regid"                                   -> onReceiveRegId
 *   "message_arrived" / "message_clicked": "title", "content"
 *                                                      -> onForegroundMessageArrived / onNotificationMessageClicked
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("vivo_type");
        if ("regid".equals(type)) {
            onReceiveRegId(context, intent.getStringExtra("regid"));
            return;
        }
        UPSNotificationMessage message = new UPSNotificationMessage();
        message.setTitle(intent.getStringExtra("title"));
        message.setContent(intent.getStringExtra("content"));
        if ("message_arrived".equals(type)) {
            onForegroundMessageArrived(message);
        } else if ("message_clicked".equals(type)) {
            onNotificationMessageClicked(context, message);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onForegroundMessageArrived(UPSNotificationMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
