/*
 * Stand-in for Honor Push (com.hihonor.mcs:push), which no registry serves: the service the app
 * subclasses to receive its push token and data messages. Nothing comes from Honor's servers:
 * events reach it as intents for the service (action ACTION, the app's package), sent by
 * HonorPushClient.init(context, true) or by a test:
 *   extra "event" = "new_token", "token" = token   -> onNewToken(token)
 *   extra "event" = "data_message", "data" = payload -> onMessageReceived(message)
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    public static final String ACTION = "com.hihonor.push.action.MESSAGING_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String event = intent == null ? null : intent.getStringExtra("event");
        if ("new_token".equals(event)) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("data_message".equals(event)) {
            onMessageReceived(new HonorPushDataMsg(intent.getStringExtra("data")));
        }
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }
}
