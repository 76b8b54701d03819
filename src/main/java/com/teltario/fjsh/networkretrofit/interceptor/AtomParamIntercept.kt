/*
 * Appends the key/value pairs supplied by getAtomMap as query parameters to each request URL and
 * logs the request line and the response status around the forwarded call. URLs containing the
 * ignored path skip both the parameters and the logging.
 */
package com.teltario.fjsh.networkretrofit.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import logging.Logger2

class AtomParamIntercept(val getAtomMap: () -> Map<String, Any?>) : Interceptor {

  val ignoredPath = "time/getconfig"

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val requestUrl = request.url.toUrl().toString()

    // This is a substring test on the full URL string, so the ignored path matches anywhere,
    // including inside a query value.
    if (requestUrl.contains(ignoredPath)) {
      // 不需要拼装
      Logger2.debug("IGNORE_URL-${ignoredPath}-not-add-atom")
      return chain.proceed(chain.request())
    }

    Logger2.network("req: --> ${request.method} $requestUrl")

    val updatedUrl = request.url.newBuilder().apply {
      // getAtomMap is called again for each request, so the parameters carry current values; a
      // null value is sent as an empty parameter, e.g. key uid with null gives "uid=".
      getAtomMap().forEach {
        addQueryParameter(it.key, it.value?.toString() ?: "")
      }
    }.build()
    val newRequest = request.newBuilder()
        .url(updatedUrl).build()
    val response: Response
    try {
      response = chain.proceed(newRequest)
    } catch (e: Exception) {
      Logger2.network("<-- HTTP FAILED: $e")
      throw e
    }

    val responseCode = response.code
    // requestUrl is the URL as it was before the parameters were appended.
    Logger2.network("res: <-- $responseCode${if (response.message.isEmpty()) "" else " " + response.message} $requestUrl")
    return response
  }
}
