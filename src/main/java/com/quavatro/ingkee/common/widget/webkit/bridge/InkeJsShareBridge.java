/*
 * Handles shareUrl: parseData reads the inherited url field into an InkeJavaScriptShareModel, and
 * execute passes it to setShareInfo.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import json.GsonUtils;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJavaScriptShareModel;

public class InkeJsShareBridge extends InkeJavaScriptBridge {

    public InkeJavaScriptShareModel shareModel;

    public InkeJsShareBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {
        this.shareModel = GsonUtils.fromJson(url, InkeJavaScriptShareModel.class);
    }

    @Override
    public void execute() {
        // Both the model and the callback must be non-null; otherwise the share info is dropped
        // without notice.
        if (shareModel != null && callback != null) {
            callback.setShareInfo(shareModel);
        }
    }
}
