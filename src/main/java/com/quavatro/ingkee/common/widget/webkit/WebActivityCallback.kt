package com.quavatro.ingkee.common.widget.webkit

import android.webkit.WebView

/**
 * What a web page's host activity does for its clients: the page listener's callbacks, the
 * "back to home page" protocol and the video check. A load error is left to the page itself.
 */
interface WebActivityCallback : HomePageWebListener {
    fun checkVideo(): Boolean

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {}
}
