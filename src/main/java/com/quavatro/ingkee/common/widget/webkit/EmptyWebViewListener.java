/*
 * A HomePageWebListener whose callbacks all have empty bodies except onReceivedError, so a caller
 * can register it when it needs no page events. It keeps no state, so one instance can serve any
 * number of web views.
 */
package com.quavatro.ingkee.common.widget.webkit;

import android.webkit.WebView;

/**
 * No-op web view listener.
 */
public class EmptyWebViewListener implements HomePageWebListener {

    @Override
    public void onNeedBackHomePage(boolean isShow) {
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void onStartLoading() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Forwards to the shared default handler, whose body is empty, so errors are dropped here
        // too.
        WebErrorHandler.handleReceivedError(this, view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onLoadShareUrl(String shareUrl) {
    }

    @Override
    public void onInitTitlebar() {
    }

    @Override
    public void onShowCloseBtn() {
    }

    @Override
    public void killOnPause() {
    }
}
