/*
 * Stand-in for the LinkedME deep-link SDK, which no registry serves: its settings and its link
 * resolution. There is no LinkedME server here: when the handle activity opens on a LinkedME link
 * (host "linkedme"), the link's query parameters are its control params (openUrl, share_id, ...),
 * the "channel" parameter its channel; that becomes the referred link and the deep-link listener
 * is told, as the SDK does once its server has resolved a link.
 */
package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.microquation.linkedme.android.callback.LMDLResultListener;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

public class LinkedME {
    private static LinkedME instance;
    private String handleActivity;
    private LMDLResultListener listener;

    public static synchronized LinkedME getInstance(Context context, String key) {
        if (instance == null) {
            instance = new LinkedME();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle state) {
                    instance.resolve(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        return instance;
    }

    public static synchronized LinkedME getInstance() {
        return instance;
    }

    private void resolve(Activity activity) {
        Intent intent = activity.getIntent();
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || !"linkedme".equals(uri.getHost()) || !activity.getClass().getName().equals(handleActivity)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        String channel = uri.getQueryParameter("channel");
        LinkProperties.setReferred(new LinkProperties(channel == null ? "" : channel, uri.toString(), params));
        if (listener != null) {
            listener.dlResult(intent, null);
        }
    }

    public LinkedME setDebug() {
        return this;
    }

    public void setImmediate(boolean immediate) {
    }

    public void disableWifiBssid() {
    }

    public void disableAppList() {
    }

    public void disableSmartSession() {
    }

    public void setClipboardSwitch(boolean enable) {
    }

    public void setPrivacyStatus(boolean agreed) {
    }

    public void setHandleActivity(String activityClassName) {
        handleActivity = activityClassName;
    }

    public void setDeepLinkListener(LMDLResultListener listener) {
        this.listener = listener;
    }
}
