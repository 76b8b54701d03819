package appurls

import okhttp3.OkHttpClient

/**
 * Holds the shared DNS-aware OkHttp client that NetworkComponent builds first, for the parts that
 * make their own calls (client info, tracker). Until it is set a plain client stands in.
 */
object OkHttpHolder {

    @Volatile
    private var client: OkHttpClient? = null

    @JvmStatic
    fun setClient(client: OkHttpClient) {
        this.client = client
    }

    @JvmStatic
    fun getClient(): OkHttpClient {
        return client ?: synchronized(this) {
            client ?: OkHttpClient().also { client = it }
        }
    }
}
