/*
 * Exposes native actions to page script through @JavascriptInterface methods: finishing the host
 * activity, stepping back in web history, opening the image picker, and dispatching JSON messages
 * to bridges. The web view and context sit in soft references, so each method first checks that
 * its referent is still there. sendInkeNativeInfo drops input that isNotEmpty rejects, then builds
 * the bridge and runs parseData on an IO thread and execute on the main thread.
 */
package com.quavatro.ingkee.common.widget.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.quavatro.ingkee.common.widget.webkit.bridge.InkeJavaScriptBridgeFactory;
import com.quavatro.ingkee.common.widget.webkit.bridge.base.InkeJavaScriptBridge;
import com.quavatro.ingkee.DeviceUtils;

import java.lang.ref.SoftReference;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import rx.Observable;

import tech.fenmeria.network.utils.FailureCallbackSubscriber;

/**
 * JS -> Activity
 */
public class InKeJavaScript {

    public final SoftReference<WebView> webViewRef;
    public final SoftReference<Context> contextRef;
    /**
     * Read when each message reaches the IO step, not when script calls in; while it is null,
     * bridges get a null callback and the listener-calling ones skip their call.
     */
    public JsBridgeListener jsListener;

    public InKeJavaScript(WebView webView, Context context) {
        this.webViewRef = new SoftReference<>(webView);
        this.contextRef = new SoftReference<>(context);
    }

    @JavascriptInterface
    public void finish() {
        if (contextRef.get() != null && contextRef.get() instanceof Activity) {
            ((Activity) contextRef.get()).finish();
        }
    }

    /**
     * Returns true only when history had an entry and goBack was issued; false tells the page
     * nothing happened.
     */
    @JavascriptInterface
    public boolean goBackToBeforePage() {
        if (webViewRef.get() != null && webViewRef.get().canGoBack()) {
            webViewRef.get().goBack();
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public void openGallery() {
        if (contextRef.get() != null && contextRef.get() instanceof Activity) {
            // The picked image comes back to the activity's onActivityResult under
            // WEB_MY_REQUEST_CODE; a non-Activity context cannot start it for a result, hence the
            // check.
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
            openAlbumIntent.setType("image/*");
            ((Activity) contextRef.get()).startActivityForResult(openAlbumIntent, WebKitConstants.WEB_MY_REQUEST_CODE);
        }
    }


    @JavascriptInterface
    public void sendInkeNativeInfo(String info) {
        synchronized (this) {
            Observable.just(info)
                    .filter(json -> isNotEmpty(json))
                    .observeOn(Schedulers.io())
                    .map(this::createBridge)
                    .filter(Objects::nonNull)
                    .doOnNext(InkeJavaScriptBridge::parseData)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FailureCallbackSubscriber<InkeJavaScriptBridge>() {
                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onNext(InkeJavaScriptBridge bridge) {
                            bridge.execute();
                        }
                    });
        }
    }

    public static Boolean isNotEmpty(String json) {
        return !DeviceUtils.isNullOrLiteralNull(json);
    }

    private InkeJavaScriptBridge createBridge(String url) {
        // A new factory per message; it returns null for an unknown action, which the nonNull
        // filter then drops.
        return new InkeJavaScriptBridgeFactory().create(url, jsListener);
    }

    public void setJsListener(JsBridgeListener listener) {
        this.jsListener = listener;
    }
}
