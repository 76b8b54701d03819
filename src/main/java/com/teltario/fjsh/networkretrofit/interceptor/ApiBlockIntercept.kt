/*
 * Answers requests whose URL path begins with one of the listed segment sequences with a locally
 * built response that carries the original request, so nothing is sent; every other request passes
 * down the chain unchanged.
 */
package com.teltario.fjsh.networkretrofit.interceptor

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.Logger2

class ApiBlockIntercept : Interceptor {

  val blockedPaths = listOf(
      listOf("api", "card", "relation"),
      listOf("api", "six_package", "is_popup")
  )

  /**
   * Prefix match: /api/card/relation/list has 4 segments, and its first 3 equal the
   * "api","card","relation" entry, so it matches; /api/card has only 2 segments and does not.
   */
  fun matchesBlockedPath(pathSegments: List<String>): Boolean {
    return blockedPaths.any { blockedSegments ->
      pathSegments.size >= blockedSegments.size
          && blockedSegments.indices.all { index -> pathSegments[index] == blockedSegments[index] }
    }
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    return if (matchesBlockedPath(request.url.pathSegments)) {
      Logger2.info("ApiIntercept", "intercept-url:${request.url}")
      // The empty body and the attached request fill the builder's required fields, so the caller
      // gets a complete response object without any network call.
      Response.Builder()
          .code(4004)
          .protocol(Protocol.HTTP_2)
          .message("intercept-url")
          .body("".toResponseBody())
          .request(chain.request()).build()
    } else {
      chain.proceed(chain.request())
    }

  }

}
