/*
 * Sends blocking HTTP requests to one configured domain through a shared OkHttpClient. get and
 * post only fix the method and forward to request, which takes scheme, host and port from domain,
 * sets the path, appends query parameters and headers, then executes the call on the calling
 * thread.
 */
package app.http

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class DomainClient(
    val okHttpClient: OkHttpClient,
    val domain: String,
) {
    fun get(
        path: String,
        queueParams: Map<String, String>? = null,
        headers: Map<String, List<String>>? = null,
    ): Response {
        return request(
            path = path,
            method = "GET",
            headers = headers,
            queueParams = queueParams,
            requestBody = null,
        )
    }

    fun post(
        path: String,
        headers: Map<String, List<String>>? = null,
        queueParams: Map<String, String>? = null,
        requestBody: RequestBody? = null,
    ): Response {
        return request(
            path = path,
            method = "POST",
            headers = headers,
            queueParams = queueParams,
            requestBody = requestBody,
        )
    }

    /**
     * OkHttp throws IllegalArgumentException if domain is not a valid http or https URL or if path
     * does not start with a slash.
     */
    fun request(
        path: String,
        method: String,
        headers: Map<String, List<String>>? = null,
        queueParams: Map<String, String>? = null,
        requestBody: RequestBody? = null,
    ): Response {
        // The configured domain gives scheme, host and port
        val url = domain.toHttpUrl().newBuilder()
            .encodedPath(path)
            .apply {
                queueParams?.forEach {
                    addQueryParameter(it.key, it.value)
                }
            }.build()
        val request = Request.Builder()
            .url(url)
            .method(method, requestBody)
            .apply {
                headers?.forEach { (name, values) ->
                    values.forEach {
                        // addHeader keeps every value, so repeated names become separate header
                        // lines.
                        addHeader(name, it)
                    }
                }
            }
            .build()
        // The caller must close the returned Response; network failures throw IOException.
        return okHttpClient.newCall(request).execute()
    }
}
