/*
 * Parses a WeChat certification result from the JSON string and passes it to the listener's
 * setWXEmpowerModel.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSWXCertificationModel;
import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;

public class InkeJsWXCertificationBridge extends InkeJavaScriptBridge {
    public InkeJSWXCertificationModel model;

    public InkeJsWXCertificationBridge(String url, JsBridgeListener callback) {
        super(url, callback);
    }

    @Override
    public void execute() {
        // Only the listener is checked, so the listener gets a null model when parseData was not
        // called or parsing gave null.
        if (callback != null) {
            callback.setWXEmpowerModel(model);
        }
    }

    @Override
    public void parseData() {
        model = GsonUtils.fromJson(url, InkeJSWXCertificationModel.class);
    }
}
