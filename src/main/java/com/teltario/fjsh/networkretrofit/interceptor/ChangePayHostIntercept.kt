/*
 * Redirects payment-related requests to a cached domain when one is set and differs from the API
 * base URL. Targets are found by substring match against a fixed list of paths. Their scheme, host
 * and port are then written into the existing HttpUrl object through HttpUrlAccessor and a
 * reflected port field before the request is rebuilt. All other requests, and targets without a
 * usable cached domain, proceed untouched.
 */
package com.teltario.fjsh.networkretrofit.interceptor

import android.net.Uri
import com.cynorex.network.HttpUrlAccessor
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import logging.Logger2
import appurls.UrlConfig
import java.lang.reflect.Field

class ChangePayHostIntercept : Interceptor {
  val logTag = "ChangePayHostIntercept"

  val paymentPaths = listOf(
      "api/payment/info",
      "api/payment/create",
      "api/payment/notice",
      "api/payment/wxapp/notify",
      "api/payment/alipay/notify",
      "api/payment/alipay/wap/notify",
      "api/payment/wxjsapi/notify",
      "api/loosecoin/conversion",
      "api/loosecoin/conversion_wx"
  )

  /**
   * Resolved once per interceptor instance; getDeclaredField throws during construction if HttpUrl
   * has no field named port.
   */
  val portField: Field = HttpUrl::class.java.getDeclaredField("port").apply {
    isAccessible = true
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    val httpUrl = request.url
    val url = httpUrl.toUrl()
    val urlString = url.toString()

    // any stops at the first matching path, so at most one hit is logged per request.
    val isTargetPath = paymentPaths.any { path ->
      urlString.contains(path).also { matched ->
        if (matched) {
          Logger2.info(logTag, "intercept: hitUrl: $urlString")
        }
      }
    }

    if (isTargetPath) {
      val cachedDomain = UrlConfig.getCachedDomain()
      if (cachedDomain.isNotEmpty() && cachedDomain != UrlConfig.getApiBaseUrl()) {
        // Only scheme and host are taken from the cached domain; its port, path and query are not
        // copied.
        val replaceUri = Uri.parse(cachedDomain)
        val scheme = replaceUri.scheme
        val host = replaceUri.host
        Logger2.info(logTag, "intercept scheme: $scheme, host: $host")

        // A null scheme or host, as for a cached value without "://", leaves that part of the URL
        // as it was.
        scheme?.let { scheme ->
          HttpUrlAccessor.setScheme(httpUrl, scheme)
          // The port is reset to the scheme's default, 443 for https and 80 for http.
          applyPort(httpUrl, scheme)
        }
        host?.let { host ->
          HttpUrlAccessor.setHost(httpUrl, host)
        }

        // httpUrl was changed in place, so the rebuilt request carries that same modified
        // instance.
        request = request.newBuilder().url(httpUrl).build()
        Logger2.info(logTag, "intercept exchange host")
      }
    }
    return chain.proceed(request)
  }

  fun applyPort(httpUrl: HttpUrl, scheme: String) {
    try {
      portField.set(httpUrl, HttpUrl.defaultPort(scheme))
    } catch (e: Exception) {
      // If the port cannot be set, only a warning is logged, and the request goes out with its
      // previous port.
      Logger2.warn("please check okhttp3.HttpUrl proguard")
    }

  }
}
