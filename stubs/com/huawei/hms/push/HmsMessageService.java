/*
 * Stand-in for Huawei HMS Push (com.huawei.hms:push), which no registry serves: the service the
 * app subclasses to receive its push token and pass-through messages. Nothing comes from Huawei's
 * servers: events reach it as intents for the service (action ACTION, the app's package), sent
 * by HmsMessaging.setAutoInitEnabled(true) or by a test:
 *   extra "message_type" = "new_token", "device_token" = token   -> onNewToken(token, extras)
 *   extra "message_type" = "received_message", "data" = payload  -> onMessageReceived(message)
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        doMsgReceived(intent);
        return START_NOT_STICKY;
    }

    public void doMsgReceived(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        String type = extras.getString("message_type");
        if ("new_token".equals(type)) {
            onNewToken(extras.getString("device_token"), extras);
        } else if ("received_message".equals(type)) {
            onMessageReceived(new RemoteMessage(extras));
        }
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    public void onTokenError(Exception e, Bundle bundle) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }
}
