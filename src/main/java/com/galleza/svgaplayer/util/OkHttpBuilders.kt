/*
 * Groups OkHttpClient.Builder settings into three steps that each return the same builder, so
 * HttpClients.configure chains them: redirects, then timeouts, then connection retries.
 */
package com.galleza.svgaplayer.util

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The settings of the clients that download SVGA files.
 */
object OkHttpBuilders {
    @JvmStatic
    fun applyDefaults(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.followRedirects(true).followSslRedirects(true)

    /**
     * A connect that takes over 15 s, or a read or write that stalls over 30 s, fails the call.
     */
    @JvmStatic
    fun applyTimeouts(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

    @JvmStatic
    fun applyRetries(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        builder.retryOnConnectionFailure(true)
}

object HttpClients {
    /**
     * All of OkHttpBuilders' settings.
     */
    @JvmStatic
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder =
        OkHttpBuilders.applyRetries(OkHttpBuilders.applyTimeouts(OkHttpBuilders.applyDefaults(builder)))
}
