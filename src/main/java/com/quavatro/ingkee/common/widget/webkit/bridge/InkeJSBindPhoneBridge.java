/*
 * Handles the bindPhone action by opening the bind-phone flow through ShareHandler from the app's
 * current activity; the message JSON and the listener are not read.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import android.app.Activity;

import app.service.ServiceLocator;

import app.share.ShareHandler;

import com.teltario.fjsh.base.AppStateComponent;
import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;

/**
 * 绑定手机
 */
public class InkeJSBindPhoneBridge extends InkeJavaScriptBridge {
    public InkeJSBindPhoneBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {

    }

    @Override
    public void execute() {
        Activity activity = AppStateComponent.getCurrentActivity();

        // Skips when there is no current activity or it is finishing or destroyed, so
        // startBindPhone only gets a live one.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ServiceLocator.get(ShareHandler.class).startBindPhone(activity, "JS_AUTHENTICATION", "", null);
        }
    }
}
