/*
 * Base for bridges that each handle one web-page call: the constructor keeps the raw string and
 * the listener, parseData builds a model from the string, and execute hands that model on.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge.base;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;

public abstract class InkeJavaScriptBridge {

    public JsBridgeListener callback;
    public String url;

    public InkeJavaScriptBridge(String url, JsBridgeListener callback) {
        this.url = url;
        this.callback = callback;
    }

    public abstract void parseData();

    public abstract void execute();
}
