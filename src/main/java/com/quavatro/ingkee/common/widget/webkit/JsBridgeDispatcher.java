/*
 * Three static entry points taking a listener and a parsed model; each body is empty, so calls
 * have no effect whatever the arguments, null included, and no listener method is reached.
 */
package com.quavatro.ingkee.common.widget.webkit;

import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJsLoginModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSSetTitleModel;
import com.quavatro.ingkee.common.widget.webkit.bridge.model.InkeJSWXCertificationModel;

/**
 * No-op handlers for some JS bridge callbacks.
 */
public final class JsBridgeDispatcher {

    public static void dispatchSetTitle(JsBridgeListener listener, InkeJSSetTitleModel titleModel) {
    }

    public static void dispatchWxCertification(JsBridgeListener listener, InkeJSWXCertificationModel model) {
    }

    public static void dispatchLogin(JsBridgeListener listener, InkeJsLoginModel loginModel) {
    }
}
