package com.quavatro.ingkee.common.widget.webkit

class GuardResponseHandler(private val webView: InKeWebView) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // The received int is passed straight through as data to the page.
        SoulmatchJavaScript.GoGuard.GuardResp(data = i).response(webView)
    }
}
