/*
 * Handles openlink: parseData reads the inherited url field into an InkeJSOpenlinkModel, and
 * execute opens data.url either in an external app or in InKeWebActivity, chosen by
 * data.is_browser_open. The listener is never used, and a null model, null data or empty url opens
 * nothing.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.device.AppContext;

import app.toast.ToastHelper;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity;
import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSOpenlinkModel;
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam;

/**
 * js 拦截 action openlink
 */

public class InkeJsOpenlinkBridge extends InkeJavaScriptBridge {
    public InkeJSOpenlinkModel openlinkModel;

    public InkeJsOpenlinkBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {
        this.openlinkModel = GsonUtils.fromJson(url, InkeJSOpenlinkModel.class);
    }

    @Override
    public void execute() {
        if (openlinkModel != null && openlinkModel.data != null && !TextUtils.isEmpty(openlinkModel.data.url)) {
            if (openlinkModel.data.is_browser_open) {
                try {
                    Uri uri = Uri.parse(openlinkModel.data.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Required because the activity is started from the application context, which
                    // has no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContext.getContext().startActivity(intent);
                } catch (Exception e) {
                    ToastHelper.showDelayed("跳转到浏览器失败");
                    e.printStackTrace();
                }

            } else {
                WebKitParam info = new WebKitParam(openlinkModel.data.url, false);
                // Tags the launch as coming from this bridge.
                info.setFrom("js_openlink");
                InKeWebActivity.openLink(AppContext.getContext(), info);
            }
        }
    }

}
