/*
 * Produces SvgaLoaders whose network client has a disk cache and a network interceptor that stamps
 * a one-year Cache-Control header on responses. The client is supplied as a lambda to
 * SvgaLoader.Builder.okHttpClient, which stores it memoized rather than calling it here.
 */
package com.galleza.svgaplayer

import android.content.Context
import com.galleza.svgaplayer.util.HeaderInterceptor
import com.galleza.svgaplayer.util.MemoryUtils
import com.galleza.svgaplayer.util.OkHttpBuilders
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class DefaultSVGALoaderFactory internal constructor(
    private val context: Context
): SvgaLoaderFactory {


    override fun newSvgaLoader(): SvgaLoader {

        return SvgaLoader.Builder(context)
                .okHttpClient {
                    val dir = MemoryUtils.cacheDir(context)
                    // 100 MB, as MemoryUtils' cache of the same directory; past it the least
                    // recently used entries are evicted.
                    val maxSize = 100L * 1024 * 1024
                    val cache = Cache(dir, maxSize)
                    // 当前设置的缓存1年
                    val cacheControl = HeaderInterceptor(
                        "Cache-Control",
                        "max-age=${3600 * 24 * 365L},public"
                    )

                    val dispatcher = Dispatcher()
                    // OkHttp's per-host limit is normally below the overall limit. Raising it lets
                    // all concurrent requests go to a single host.
                    dispatcher.maxRequestsPerHost = dispatcher.maxRequests

                    val builder =
                        OkHttpClient.Builder()
                            .cache(cache)
                            .dispatcher(dispatcher)
                    // Each OkHttpBuilders step takes the builder and returns it, so the steps
                    // chain in the order shown before the interceptor is added.
                    val client = builder
                        .let(OkHttpBuilders::applyDefaults)
                        .let(OkHttpBuilders::applyTimeouts)
                        .let(OkHttpBuilders::applyRetries)
                        .addNetworkInterceptor(cacheControl)
                        .build()

                    client
                }
                .build()
    }
}
