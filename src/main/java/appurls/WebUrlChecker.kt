package appurls

import java.net.URI

/**
 * Tells whether a web page is one of the app's own H5 pages (served from the H5 or service
 * host), which get the app's "ast" parameters; other sites don't.
 */
object WebUrlChecker {
    /** The url's host, or null when it has none or does not parse. */
    @JvmStatic
    fun parseUrl(url: String?): String? = try {
        URI(url ?: return null).host
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun needAst(url: String?, host: String?): Boolean {
        if (url.isNullOrEmpty() || host.isNullOrEmpty()) return false
        return host == parseUrl(UrlConfig.getH5BaseUrl()) || host == parseUrl(UrlConfig.getKefuUrl())
    }
}
