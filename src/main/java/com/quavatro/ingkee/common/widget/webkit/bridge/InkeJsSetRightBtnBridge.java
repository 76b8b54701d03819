/*
 * Handles setTitleRightButton: parseData reads the inherited url field into an
 * InkeJavaScriptSetRightBtnModel, and execute passes it to the listener's setRightButton.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptSetRightBtnModel;

public class InkeJsSetRightBtnBridge extends InkeJavaScriptBridge {

    public InkeJavaScriptSetRightBtnModel rightBtnModel;

    public InkeJsSetRightBtnBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {
        this.rightBtnModel = GsonUtils.fromJson(url, InkeJavaScriptSetRightBtnModel.class);
    }


    @Override
    public void execute() {
        // Skips when parsing yielded null or no listener is set, so setRightButton never receives
        // a null model.
        if (rightBtnModel != null && callback != null) {
            callback.setRightButton(rightBtnModel);
        }
    }
}
