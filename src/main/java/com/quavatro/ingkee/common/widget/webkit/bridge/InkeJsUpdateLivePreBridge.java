/*
 * Parses a live-preview update sent as JSON from a web page and forwards it to the listener's
 * updateLivePreInfo. Call parseData first, because execute does nothing while the model or the
 * listener is null.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptUpdateLivePreModel;
import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;

public class InkeJsUpdateLivePreBridge extends InkeJavaScriptBridge {
    public InkeJavaScriptUpdateLivePreModel model;

    public InkeJsUpdateLivePreBridge(String url, JsBridgeListener callback) {
        super(url, callback);
    }

    @Override
    public void execute() {
        if (model != null && callback != null) {
            callback.updateLivePreInfo(model);
        }
    }

    @Override
    public void parseData() {
        model = GsonUtils.fromJson(url, InkeJavaScriptUpdateLivePreModel.class);
    }
}
