package com.galleza.svgaplayer.util

import com.galleza.svgaplayer.memory.MemoryCache

/**
 * Makes the caches a loader keeps decoded animations in, holding at most maxSize entries.
 */
fun interface MemoryCacheFactory {
    fun create(maxSize: Int): MemoryCache
}
