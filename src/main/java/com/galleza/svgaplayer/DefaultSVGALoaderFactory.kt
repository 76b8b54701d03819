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
                    // With no size limit, the disk cache never evicts entries for space.
                    val maxSize = Long.MAX_VALUE
                    val cache = Cache(dir, maxSize)
                    // 当前设置的缓存1年
                    val cacheControl = HeaderInterceptor(
                        "Cache-Control",
                        "max-age=${3600 * 24 * 365L},public"
                    )

                    val dispatcher = Dispatcher()
                    // The per-host limit equals the overall limit, so one host can take every
                    // request slot.
                    dispatcher.maxRequestsPerHost = dispatcher.maxRequests

                    val builder =
                        OkHttpClient.Builder()
                            .cache(cache)
                            .dispatcher(dispatcher)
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
