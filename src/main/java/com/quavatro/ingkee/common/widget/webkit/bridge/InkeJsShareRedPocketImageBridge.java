/*
 * Turns a JSON string from a web page into a red-packet share image model and hands it to the
 * listener's setShareRedPocketImageInfo. Call parseData before execute, because execute skips the
 * callback while the model or the listener is null.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareRedPocketImageModel;
import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;

public class InkeJsShareRedPocketImageBridge extends InkeJavaScriptBridge {
    public InkeJavaScriptShareRedPocketImageModel model;

    public InkeJsShareRedPocketImageBridge(String url, JsBridgeListener callback) {
        super(url, callback);
    }

    @Override
    public void execute() {
        if (model != null && callback != null) {
            callback.setShareRedPocketImageInfo(model);
        }
    }

    @Override
    public void parseData() {
        model = GsonUtils.fromJson(url, InkeJavaScriptShareRedPocketImageModel.class);
    }
}
