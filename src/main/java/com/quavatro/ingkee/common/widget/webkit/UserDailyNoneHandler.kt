/*
 * Sends a daily response with its default arguments to the web view.
 */
package com.quavatro.ingkee.common.widget.webkit

class UserDailyNoneHandler(private val webView: InKeWebView) : () -> Unit {
    override fun invoke() {
        SoulmatchJavaScript.UserDailyResp().response(webView)
    }
}
