package com.quavatro.ingkee.common.widget.webkit;

import android.webkit.WebView;

/**
 * Default received-error behaviour for web view listeners.
 */
public final class WebErrorHandler {

    /**
     * Does nothing with the received error.
     */
    public static void handleReceivedError(WebViewListener listener,
                                           WebView view,
                                           int errorCode,
                                           String description,
                                           String failingUrl) {
    }
}
