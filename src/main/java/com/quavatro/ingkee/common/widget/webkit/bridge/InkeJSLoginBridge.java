/*
 * Handles webNeedLogin: parseData reads the inherited url field into an InkeJsLoginModel with
 * GsonUtils, and execute passes that model to jsLogin without a null check. With no callback,
 * nothing happens.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;

public class InkeJSLoginBridge extends InkeJavaScriptBridge {

    public InkeJsLoginModel loginModel;

    public InkeJSLoginBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {
        this.loginModel = GsonUtils.fromJson(url, InkeJsLoginModel.class);
    }

    @Override
    public void execute() {
        if (callback != null) {
            callback.jsLogin(loginModel);
        }
    }
}
