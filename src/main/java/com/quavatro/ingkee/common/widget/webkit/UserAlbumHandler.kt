/*
 * Logs, then sends an album response to the web view on every call; the position and bundle
 * arguments are not used.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.os.Bundle
import logging.Logger2

class UserAlbumHandler(private val webView: InKeWebView) : (Int, Bundle) -> Unit {
    override fun invoke(position: Int, bundle: Bundle) {
        Logger2.i("JsBridge", "album response")
        SoulmatchJavaScript.UserAlbumResp().response(webView)
    }
}
