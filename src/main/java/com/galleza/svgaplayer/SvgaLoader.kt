/*
 * Defines the loader contract: load turns an SvgaRequest into an SvgaResult, and by default
 * enqueue just delegates to load. Builder collects mutable options, and build reads them once to
 * assemble a RealSvgaLoader. build chooses a real or no-op memory cache and wraps it in a
 * MemoryCacheController. It then creates a second cache through MemoryCacheBuilder, sized from the
 * computed budget. Unset options (call factory, event listener factory, registry) fall back to
 * defaults. Options must therefore be set before build is called.
 */
package com.galleza.svgaplayer

import android.content.Context
import com.galleza.svgaplayer.memory.MemoryCache
import com.galleza.svgaplayer.memory.MemoryCacheBuilder
import com.galleza.svgaplayer.memory.MemoryCacheImpl
import com.galleza.svgaplayer.memory.NoOpMemoryCache
import com.galleza.svgaplayer.request.RequestDefaults
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.request.SvgaResult
import com.galleza.svgaplayer.util.DefaultMemoryCacheFactory
import com.galleza.svgaplayer.util.MemoryCacheFactory
import com.galleza.svgaplayer.util.MemoryUtils
import com.galleza.svgaplayer.util.memoize
import memorycache.MemoryCacheController
import okhttp3.Call
import okhttp3.OkHttpClient

interface SvgaLoader {

    companion object {
        fun create(context: Context): SvgaLoader = Builder(context).build()
    }

    fun load(request: SvgaRequest): SvgaResult // A请求结果

    /**
     * Implementations that don't override enqueue get exactly load's behavior.
     */
    fun enqueue(request: SvgaRequest): SvgaResult = load(request)

    class Builder(context: Context) {
        // Only the application context is kept, so neither the builder nor the loader holds the
        // Context passed in, such as an Activity.
        private val applicationContext = context.applicationContext
        var defaultRequestOptions = RequestDefaults.DEFAULT
        var memoryCacheFactory: MemoryCacheFactory = DefaultMemoryCacheFactory()
        // This is computed when the builder is created. Reassigning it before build changes
        // maxMemory.
        var memoryCachePercentage = MemoryUtils.defaultPercentage(applicationContext)
        var callFactory: Call.Factory? = null
        var eventListenerFactory: EventListener.Factory? = null
        var componentRegistry: ComponentRegistry? = null
        var memoryCacheEnabled = true

        var allowHardware = true
        var allowRgb565 = true

        // OkHttpClient implements Call.Factory, so this is a typed shortcut for callFactory.
        fun okHttpClient(initializer: () -> OkHttpClient) = callFactory(initializer)

        // The initializer is not called here. It is wrapped by memoize and stored as the call
        // factory.
        fun callFactory(initializer: () -> Call.Factory) = apply {
            callFactory = initializer.memoize()
        }

        fun build(): SvgaLoader {
            val maxMemory = MemoryUtils.cacheSize(applicationContext, memoryCachePercentage)
            // When the cache is disabled, NoOpMemoryCache is still wrapped by the controller and
            // by MemoryCacheBuilder below.
            val memoryCache: MemoryCache = if (memoryCacheEnabled) {
                MemoryCacheImpl(memoryCacheFactory)
            } else {
                NoOpMemoryCache
            }
            val memoryCacheController = MemoryCacheController(
                cache = memoryCache,
                memoryCacheFactory = memoryCacheFactory
            )

            val memoryCache2 = MemoryCacheBuilder.create(
                memoryCache = memoryCache,
                memoryCacheController = memoryCacheController,
                maxCacheSize = maxMemory.toInt(),
                memoryCacheFactory = memoryCacheFactory
            )

            // Note the crossing: the parameter memoryCache receives the cache built by
            // MemoryCacheBuilder, and memoryCache2 receives the base cache.
            return RealSvgaLoader(
                context = applicationContext,
                defaultRequestOptions = defaultRequestOptions,
                memoryCacheController = memoryCacheController,
                memoryCache = memoryCache2,
                memoryCache2 = memoryCache,
                callFactory = callFactory ?: buildDefaultCallFactory(),
                eventListenerFactory = eventListenerFactory ?: EventListener.Factory.NONE,
                componentRegistry = componentRegistry ?: ComponentRegistry(),
                allowHardware = allowHardware,
                allowRgb565 = allowRgb565,
                memoryCacheFactory = memoryCacheFactory
            )
        }

        // Used only when no callFactory was set. It builds a plain client on MemoryUtils' cache,
        // without the header interceptor or dispatcher that DefaultSVGALoaderFactory adds.
        fun buildDefaultCallFactory(): Call.Factory = {
            OkHttpClient.Builder()
                .cache(MemoryUtils.cache(applicationContext))
                .build()
        }.memoize()
    }
}
