package com.galleza.svgaplayer.util

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets one header on every response (as a network interceptor: before the http cache stores it).
 */
class HeaderInterceptor(private val name: String, private val value: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder().header(name, value).build()
}
