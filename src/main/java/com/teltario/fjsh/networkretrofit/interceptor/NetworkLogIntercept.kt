/*
 * Logs the method and URL of each request and the status line of its response. Requests under two
 * excluded path prefixes are forwarded without logging.
 */
package com.teltario.fjsh.networkretrofit.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import logging.Logger2

class NetworkLogIntercept : Interceptor {
  /**
   * Only the first two segments are checked: /log/upload/... and /api/receive/... return false,
   * while a one-segment path such as /log is logged.
   */
  fun isLoggable(pathSegments: List<String>): Boolean {
    if (pathSegments.size > 1) {
      if (pathSegments[1] == "upload" && pathSegments[0] == "log") {
        return false
      } else if (pathSegments[1] == "receive" && pathSegments[0] == "api") {
        return false
      }
    }
    return true
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val shouldLog = isLoggable(request.url.pathSegments)
    if (shouldLog) {
      Logger2.network(
          "req: " +
              "--> " +
              "${request.method} ${request.url}"
      )
      val response: Response
      try {
        response = chain.proceed(request)
      } catch (e: Exception) {
        // Downstream exceptions are logged and rethrown unchanged.
        Logger2.network("<-- HTTP FAILED: $e")
        throw e
      }

      val responseCode = response.code
      Logger2.network(
          "res: " +
              "<-- $responseCode${if (response.message.isEmpty()) "" else " " + response.message} ${response.request.url}"
      )
      return response
    }
    return chain.proceed(request)
  }
}
