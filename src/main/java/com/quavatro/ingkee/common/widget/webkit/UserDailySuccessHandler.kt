/*
 * Sends a daily response carrying "udaily_suc" to the web view, unlike the none handler.
 */
package com.quavatro.ingkee.common.widget.webkit

class UserDailySuccessHandler(private val webView: InKeWebView) : () -> Unit {
    override fun invoke() {
        SoulmatchJavaScript.UserDailyResp("udaily_suc").response(webView)
    }

}
