/*
 * Bridge for the jsPay action: parseData reads the inherited url field into an
 * InkeJavaScriptPayModel stored in payModel, and execute has an empty body, so it does not read
 * the parsed model.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptPayModel;

public class InkeJsPayBridge extends InkeJavaScriptBridge {

    public InkeJavaScriptPayModel payModel;

    public InkeJsPayBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {
        this.payModel = GsonUtils.fromJson(url, InkeJavaScriptPayModel.class);
    }


    @Override
    public void execute() {

    }
}
