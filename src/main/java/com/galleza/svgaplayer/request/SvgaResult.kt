package com.galleza.svgaplayer.request

/**
 * What SvgaLoader.load hands back: the running load, which can be disposed (its request then ends with
 * onCancel unless it already ended).
 */
class SvgaResult(val request: SvgaRequest) {

    /**
     * How a successful load was served: the memory cache key and whether the memory cache had it.
     */
    class Metadata(val memoryCacheKey: String, val isFromMemoryCache: Boolean)

    @Volatile
    var isDisposed = false
        private set

    internal var onDispose: (() -> Unit)? = null

    fun dispose() {
        if (isDisposed) return
        isDisposed = true
        onDispose?.invoke()
    }
}
