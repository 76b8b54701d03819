/*
 * Stand-in for the LinkedME deep-link SDK, which no registry serves: its settings. There is no
 * LinkedME server here, so no deep link ever arrives and the listener is never called.
 */
package com.microquation.linkedme.android;

import android.content.Context;

import com.microquation.linkedme.android.callback.LMDLResultListener;

public class LinkedME {
    private static LinkedME instance;

    public static synchronized LinkedME getInstance(Context context, String key) {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    public static synchronized LinkedME getInstance() {
        return instance;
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
    }

    public void setDeepLinkListener(LMDLResultListener listener) {
    }
}
