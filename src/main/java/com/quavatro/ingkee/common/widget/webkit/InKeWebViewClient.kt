/*
 * A WebViewClient that passes page start, finish and error events on to a listener and sends some
 * URL schemes out of the WebView. It holds the context and the listener only through weak
 * references, so each callback is skipped once either has been collected. shouldOverrideUrlLoading
 * sends tel and alipays links to an intent, fjsh links to RouterComponent and http(s) links ending
 * in .apk to DownloadService, and returns true for each of them; every other URL goes to the
 * default handling. setNeedClearHistory arms a one-shot flag that the next doUpdateVisitedHistory
 * uses up by clearing the back stack.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.teltario.fjsh.DownloadService
import com.teltario.fjsh.RouterComponent
import com.quavatro.ingkee.DeviceUtils
import logging.Logger2
import java.lang.ref.WeakReference

class InKeWebViewClient(context: Context, callBack: WebViewListener) : WebViewClient() {
    /**
     * Weak references let the host be collected while the WebView still holds this client, so
     * every use goes through get() with a null check.
     */
    private val contextRef = WeakReference<Context>(context)
    private val callBackRef = WeakReference<WebViewListener>(callBack)
    /**
     * One-shot flag. It is set only by setNeedClearHistory and reset in doUpdateVisitedHistory
     * just before the history is cleared.
     */
    private var needClearHistory = false

    /**
     * 处理首页协议
     */
    private fun handleHomePageProtocol(listener: HomePageWebListener, url: String?) {

        try {
            val uri = Uri.parse(url)
            // Opaque URIs such as "mailto:a" are skipped because getQueryParameter throws on them.
            // Any other failure while parsing is swallowed, and then the listener is not called.
            if (uri.isOpaque) {
                return
            }
            listener.onNeedBackHomePage("homepage".equals(uri.getQueryParameter("back"), ignoreCase = true))
        } catch (e: Throwable) {
        }

    }

    override fun doUpdateVisitedHistory(webView: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(webView, url, isReload)

        if (needClearHistory) {
            // The flag is reset first, so history is cleared on one update only and later
            // navigations keep their entries.
            needClearHistory = false
            webView.clearHistory()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        Logger2.info("InKeWebViewClient", "onPageFinished: ${System.currentTimeMillis() - InKeWebActivity.launchTime}, ${view.canGoBack()}, ${view.canGoBackOrForward(1)}")
        super.onPageFinished(view, url)
        // Exceptions thrown by the listener are logged here and not rethrown. onPageStarted has no
        // such guard.
        try {
            callBackRef.get()?.run {
                onHideLoading()
                onLoadShareUrl(url)
                onShowCloseBtn()
                // The home-page back rule is checked both when the page starts and when it
                // finishes, using the same URL.
                if (this is HomePageWebListener) {
                    handleHomePageProtocol(this, url)
                }
            }
        } catch (e: Exception) {
            Logger2.e("InKeWebViewClient", "onPageFinished, loadUrl, $e")
        }

    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        Logger2.info("InKeWebViewClient", "onPageStarted: $url")
        callBackRef.get()?.run {
            onStartLoading()
            onLoadShareUrl(url)
            if (this is HomePageWebListener) {
                handleHomePageProtocol(this, url)
            }
        }
        super.onPageStarted(view, url, bitmap)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // The error code, description and failing URL are taken from the request and the error,
        // then passed to the listener's four-argument onReceivedError. The view may be null.
        val code = error.errorCode
        val description = error.description.toString()
        val failingUrl = request.url.toString()
        Logger2.e("InKeWebViewClient", "onReceivedError: $code, $description, $failingUrl")

        callBackRef.get()?.run {
            onHideLoading()
            onReceivedError(view, code, description, failingUrl)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, response)
        // HTTP errors are only logged, and the listener is not told about them.
        request?.let { Logger2.e("InKeWebViewClient", "onReceivedHttpError: ${it.url}, error: $response") }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError) {

        Logger2.e("InKeWebViewClient", "onReceivedSslError: $error")
        // Every SSL error cancels the load. If the handler is null, only the log line runs.
        handler?.cancel()


    }

    fun setNeedClearHistory(needClearHistory: Boolean) {
        this.needClearHistory = needClearHistory
    }

    /**
     * Give the host application a chance to take over the control when a new
     * url is about to be loaded in the current WebView.
     *
     * @param view The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView
     * and handle the url itself, otherwise return false.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger2.info("InKeWebViewClient", "shouldOverrideUrlLoading: $url")

        // Null or empty URLs go straight to the default handling.
        if (url.isNullOrEmpty()) {
            return super.shouldOverrideUrlLoading(view, url)
        }

        val uri = Uri.parse(url)
        // If the context has been collected, a tel link falls through. Its scheme matches no
        // branch below, so it ends in the default handling.
        if (url.startsWith("tel:")) {


            contextRef.get()?.let {
                val mIntent = Intent("android.intent.action.VIEW", uri)
                it.startActivity(mIntent)
                return true
            }
        }
        if (uri.scheme != null) {
            when (uri.scheme) {
                "alipays" -> {
                    try {
                        contextRef.get()?.let {

                            DeviceUtils.startActivitySafely(it, Intent(Intent.ACTION_VIEW, uri))
                            // The listener is told to finish on pause once the payment app has
                            // been launched. If the context is gone or the launch throws, control
                            // falls through to the default handling.
                            callBackRef.get()?.killOnPause()
                            return true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "fjsh" -> {
                    // Routing needs an Activity. Any other kind of context, or a collected one,
                    // falls through to the default handling.
                    val ctx = contextRef.get() as? Activity
                    ctx?.let {
                        RouterComponent.routeByLink(it, url, false)
                        return true
                    }


                }
                "http", "https" -> {

                    if (url.endsWith(".apk")) {
                        contextRef.get()?.let {
                            DownloadService.start(it, url)
                            return true
                        }
                    }


                    // Runs for every http(s) link that is not downloaded, right before the default
                    // handling loads it.
                    callBackRef.get()?.onInitTitlebar()
                }
            }
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    companion object
}
