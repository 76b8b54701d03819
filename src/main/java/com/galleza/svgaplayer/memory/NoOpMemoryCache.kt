package com.galleza.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The cache when memory caching is off: keeps nothing.
 */
object NoOpMemoryCache : MemoryCache {
    override fun get(key: String): SVGAVideoEntity? = null

    override fun set(key: String, value: SVGAVideoEntity) {}

    override fun clear() {}
}
