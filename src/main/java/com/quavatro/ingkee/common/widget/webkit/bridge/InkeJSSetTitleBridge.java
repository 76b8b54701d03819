/*
 * Handles setTitle: parseData reads the inherited url field into an InkeJSSetTitleModel via
 * GsonUtils, and execute hands it to the listener's setTopTitle. Only the callback is checked for
 * null, so setTopTitle receives the model unchecked.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSSetTitleModel;

public class InkeJSSetTitleBridge extends InkeJavaScriptBridge {

    public InkeJSSetTitleModel titleModel;

    public InkeJSSetTitleBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {
        this.titleModel = GsonUtils.fromJson(url, InkeJSSetTitleModel.class);
    }

    @Override
    public void execute() {
        if (callback != null) {
            callback.setTopTitle(titleModel);
        }
    }
}
