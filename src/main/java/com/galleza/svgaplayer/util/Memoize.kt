package com.galleza.svgaplayer.util

import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * A Call.Factory that makes the real one on its first call and reuses it; a supplier that yields null
 * gets a plain OkHttpClient.
 */
fun (() -> Call.Factory?).memoize(): Call.Factory {
    val factory = lazy { this() ?: OkHttpClient() }
    return Call.Factory { request -> factory.value.newCall(request) }
}
