/*
 * Bridge the factory returns for performIdcertificationInfo; parseData and execute both have empty
 * bodies, so the message is accepted and then has no effect.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;

/**
 * js 拦截 action performIdcertificationInfo
 */
public class InkeJSAuthCertificationBridge extends InkeJavaScriptBridge {
    public InkeJSAuthCertificationBridge(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {

    }

    @Override
    public void execute() {
    }
}
