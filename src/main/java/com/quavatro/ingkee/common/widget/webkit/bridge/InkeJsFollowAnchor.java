/*
 * Handles followAnchor by calling the listener's followAnchor with no arguments; parseData reads
 * nothing, and a null callback leaves execute with no effect.
 */
package com.quavatro.ingkee.common.widget.webkit.bridge;

import com.quavatro.ingkee.common.widget.webkit.JsBridgeListener;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;

public class InkeJsFollowAnchor extends InkeJavaScriptBridge {

    public InkeJsFollowAnchor(String json, JsBridgeListener listener) {
        super(json, listener);
    }

    @Override
    public void parseData() {

    }

    @Override
    public void execute() {
        if (callback != null) {
            callback.followAnchor();
        }
    }
}
