/*
 * Fits a builder with the shared SSL context, trust manager and hostname verifier plus fixed
 * timeouts, then builds a client.
 */
package com.cynorex.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

fun create(builder: OkHttpClient.Builder, block: ((OkHttpClient.Builder) -> OkHttpClient)?): OkHttpClient {
    builder.sslSocketFactory(sslContext.socketFactory, trustManager)
    builder.hostnameVerifier(hostnameVerifier)
    // Connect waits 10 seconds; read and write wait 20 seconds.
    builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
        .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
        .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
    // A given block must build the client itself; builder.build() runs only when block is null.
    return block?.invoke(builder) ?: builder.build()
}
