package com.quavatro.ingkee.common.widget.webkit

class GuardResponseHandler(private val webView: InKeWebView) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // The received int is passed straight through as isClose to the page.
        SoulmatchJavaScript.GoGuard.GuardResp(isClose = i).response(webView)
    }
}
