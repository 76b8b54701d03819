/*
 * Loads SVGA animations for SVGAImageView targets across threads. load returns at once; the main
 * thread then registers the request, a pool of three workers maps, checks the cache, fetches and
 * decodes, and the main thread delivers the result. The running map ties each target to its newest
 * result. The delivery and error paths clear onDispose, so a later dispose does not also report a
 * cancel.
 */
package com.galleza.svgaplayer

import android.content.ComponentCallbacks2
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.galleza.svgaplayer.fetch.Fetcher
import com.galleza.svgaplayer.memory.MemoryCache
import com.galleza.svgaplayer.request.RequestDefaults
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.request.SvgaResult
import com.galleza.svgaplayer.util.MemoryCacheFactory
import com.galleza.svgaplayer.util.toUri
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import decoder.Decoder
import mapper.Mapper
import memorycache.MemoryCacheController
import okhttp3.Call
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs requests: data is mapped (String -> Uri), looked up in the memory cache, else fetched (assets, files,
 * content, http through callFactory) and decoded off the main thread; the animation is then set on the
 * target (which plays it at once unless its autoplay is off) and the listener hears onSuccess. A newer
 * request for the same target cancels the older one.
 */
internal class RealSvgaLoader(
    private val context: Context,
    @Suppress("unused") private val defaultRequestOptions: RequestDefaults,
    private val memoryCacheController: MemoryCacheController,
    private val memoryCache: MemoryCache,
    @Suppress("unused") private val memoryCache2: MemoryCache,
    private val callFactory: Call.Factory,
    private val eventListenerFactory: EventListener.Factory,
    componentRegistry: ComponentRegistry,
    @Suppress("unused") private val allowHardware: Boolean,
    @Suppress("unused") private val allowRgb565: Boolean,
    @Suppress("unused") private val memoryCacheFactory: MemoryCacheFactory
) : SvgaLoader {

    /**
     * fetch and decode take the first registry entry that accepts the data, and map applies every
     * matching mapper in order, so the order this builder ends up with decides which component
     * serves a request.
     */
    private val registry = componentRegistry.newBuilder()
        .addMapper(StringMapper, String::class.java)
        .addFetcher(UriFetcher(), Uri::class.java)
        .addFetcher(FileFetcher, File::class.java)
        .addDecoder(SvgaDecoder)
        .build()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * At most three fetch-and-decode jobs run at once; further loads wait in the pool's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    /** The running request of each target (touched on the main thread only). */
    private val running = WeakHashMap<SVGAImageView, SvgaResult>()

    /**
     * System memory pressure reaches the cache controller: a trim passes its level on, and low
     * memory is treated as the strongest trim level.
     */
    init {
        context.registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onTrimMemory(level: Int) = memoryCacheController.trimMemory(level)

            override fun onConfigurationChanged(newConfig: Configuration) {}

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() = memoryCacheController.trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
        })
    }

    override fun load(request: SvgaRequest): SvgaResult {
        // Each interceptor gets the previous one's output, and everything below uses only the
        // final request.
        val intercepted = registry.interceptors.fold(request) { r, interceptor -> interceptor.intercept(r) }
        val result = SvgaResult(intercepted)
        val eventListener = eventListenerFactory.create(intercepted)
        val target = intercepted.target
        // This is set before the start is queued, so a dispose at any point before delivery
        // reports onCancel. The identity check leaves a newer request's entry in place.
        result.onDispose = {
            runOnMain {
                if (target != null && running[target] === result) running.remove(target)
                intercepted.listener?.onCancel(intercepted)
                eventListener.onEnd(intercepted, null)
            }
        }
        runOnMain {
            // A result disposed before its start ran never reaches the worker, and its listener
            // hears no onStart.
            if (result.isDisposed) return@runOnMain
            // The target's previous result is disposed here, which is how a newer request cancels
            // the older one; that result's onDispose sees the new entry and leaves it.
            if (target != null) running.put(target, result)?.dispose()
            eventListener.onStart(intercepted)
            intercepted.listener?.onStart(intercepted)
            executor.execute {
                try {
                    // Missing data becomes an IOException and reaches the error path below like
                    // any fetch failure.
                    val data = map(intercepted.data ?: throw IOException("no data to load"))
                    // The key is the mapped value's string, so requests whose mapped data print
                    // the same share one cache entry.
                    val key = data.toString()
                    val cached = memoryCache[key]
                    // On a miss the bytes are fetched, decoded and stored; the worker doesn't
                    // check disposal, so a cancelled load still fills the cache.
                    val video = cached ?: decode(fetch(data)).also { memoryCache[key] = it }
                    runOnMain { deliver(result, video, SvgaResult.Metadata(key, cached != null), eventListener) }
                } catch (e: Throwable) {
                    runOnMain {
                        if (result.isDisposed) return@runOnMain
                        // Clearing onDispose stops a later dispose from sending onCancel after
                        // onError.
                        result.onDispose = null
                        if (target != null && running[target] === result) running.remove(target)
                        intercepted.listener?.onError(intercepted, e)
                        eventListener.onEnd(intercepted, e)
                    }
                }
            }
        }
        return result
    }

    private fun deliver(result: SvgaResult, video: SVGAVideoEntity, metadata: SvgaResult.Metadata, eventListener: EventListener) {
        if (result.isDisposed) return
        result.onDispose = null
        val request = result.request
        val target = request.target
        if (target != null) {
            if (running[target] === result) running.remove(target)
            target.setVideoItem(video, SVGADynamicEntity())
        }
        request.listener?.onSuccess(request, metadata)
        eventListener.onEnd(request, null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun map(data: Any): Any {
        var mapped = data
        for ((mapper, type) in registry.mappers) {
            if (type.isInstance(mapped)) mapped = (mapper as Mapper<Any, Any>).map(mapped)
        }
        return mapped
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetch(data: Any): ByteArray {
        for ((fetcher, type) in registry.fetchers) {
            if (type.isInstance(data) && (fetcher as Fetcher<Any>).handles(data)) return fetcher.fetch(data)
        }
        throw IOException("no fetcher for $data")
    }

    private fun decode(bytes: ByteArray): SVGAVideoEntity {
        val decoder: Decoder = registry.decoders.firstOrNull { it.handles(bytes) }
            ?: throw IOException("no decoder for ${bytes.size} bytes")
        return decoder.decode(bytes)
    }

    /**
     * From the main thread the block runs inline, so a load called there registers its target
     * before returning; from other threads it is posted.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private object StringMapper : Mapper<String, Uri> {
        override fun map(data: String): Uri = data.toUri()
    }

    private object FileFetcher : Fetcher<File> {
        override fun fetch(data: File): ByteArray = data.readBytes()
    }

    private inner class UriFetcher : Fetcher<Uri> {
        override fun fetch(data: Uri): ByteArray {
            val path = data.path.orEmpty()
            return when (data.scheme) {
                ContentResolver.SCHEME_FILE -> if (path.startsWith(ASSET_PATH)) {
                    context.assets.open(path.removePrefix(ASSET_PATH)).use { it.readBytes() }
                } else {
                    File(path).readBytes()
                }
                // Content and android.resource URIs go through the ContentResolver. Any other
                // scheme, such as http, is fetched with a blocking call on the worker thread,
                // where a non-2xx status or a missing body throws.
                ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE ->
                    context.contentResolver.openInputStream(data)?.use { it.readBytes() }
                        ?: throw IOException("cannot open $data")
                else -> callFactory.newCall(Request.Builder().url(data.toString()).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("http ${response.code} for $data")
                    response.body?.bytes() ?: throw IOException("empty body for $data")
                }
            }
        }
    }

    private companion object {
        const val ASSET_PATH = "/android_asset/"
    }
}
