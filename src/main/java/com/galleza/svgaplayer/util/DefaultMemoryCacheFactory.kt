/*
 * Wraps an android LruCache in MemoryCache, with every entry weighing the same.
 */
package com.galleza.svgaplayer.util

import android.util.LruCache
import com.galleza.svgaplayer.memory.MemoryCache
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Least-recently-used caches. Sizes are bytes; each animation counts as ENTRY_BYTES.
 */
class DefaultMemoryCacheFactory : MemoryCacheFactory {
    override fun create(maxSize: Int): MemoryCache = object : MemoryCache {
        // Capacity works out to maxSize / ENTRY_BYTES entries, e.g. 16 shl 20 holds 16 animations;
        // the floor keeps at least one entry, since LruCache rejects a size of zero or less.
        private val lru = object : LruCache<String, SVGAVideoEntity>(maxSize.coerceAtLeast(ENTRY_BYTES)) {
            override fun sizeOf(key: String, value: SVGAVideoEntity) = ENTRY_BYTES
        }

        override fun get(key: String): SVGAVideoEntity? = lru.get(key)

        override fun set(key: String, value: SVGAVideoEntity) {
            lru.put(key, value)
        }

        override fun clear() = lru.evictAll()
    }

    companion object {
        const val ENTRY_BYTES = 1 shl 20
    }
}
