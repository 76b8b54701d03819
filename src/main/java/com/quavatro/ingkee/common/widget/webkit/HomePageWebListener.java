package com.quavatro.ingkee.common.widget.webkit;

/**
 * Home page web view listener.
 */
public interface HomePageWebListener extends WebViewListener {
    /**
     * Show / hide back-home button area.
     */
    void onNeedBackHomePage(boolean isShow);
}
