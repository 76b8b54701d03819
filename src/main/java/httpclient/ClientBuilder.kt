package httpclient

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Builds the API client from the builder the app has set up; the DNS config URL is read when
 * the client is built.
 */
object ClientBuilder {

    var dnsConfigUrl: String? = null
        private set

    fun build(context: Context, builder: OkHttpClient.Builder, dnsConfigUrl: () -> String?): OkHttpClient {
        this.dnsConfigUrl = dnsConfigUrl()
        return builder.build()
    }
}
