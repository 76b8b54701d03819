/*
 * Callbacks for page loading, progress, titles, errors, share URLs and title-bar changes;
 * EmptyWebViewListener forwards only onReceivedError, leaving the rest empty.
 */
package com.quavatro.ingkee.common.widget.webkit;

import android.webkit.WebView;

/**
 * Web view callback contract.
 */
public interface WebViewListener {
    void onProgressChanged(int newProgress);

    void onStartLoading();

    void onFinish();

    void onHideLoading();

    void onReceivedTitle(String title);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onLoadShareUrl(String shareUrl);

    void onInitTitlebar();

    void onShowCloseBtn();

    void killOnPause();
}
