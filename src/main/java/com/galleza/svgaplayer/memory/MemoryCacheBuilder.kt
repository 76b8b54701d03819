package com.galleza.svgaplayer.memory

import com.galleza.svgaplayer.util.MemoryCacheFactory
import com.opensource.svgaplayer.SVGAVideoEntity
import memorycache.MemoryCacheController

object MemoryCacheBuilder {
    /**
     * The cache a loader reads and writes: a cache of maxCacheSize in front of memoryCache (writes go to
     * both, a miss in front is looked up behind). With memory caching off (NoOpMemoryCache) nothing is kept.
     */
    fun create(
        memoryCache: MemoryCache,
        memoryCacheController: MemoryCacheController,
        maxCacheSize: Int,
        memoryCacheFactory: MemoryCacheFactory
    ): MemoryCache {
        if (memoryCache === NoOpMemoryCache) return NoOpMemoryCache
        val front = memoryCacheFactory.create(maxCacheSize)
        memoryCacheController.add(front)
        return object : MemoryCache {
            override fun get(key: String): SVGAVideoEntity? = front[key] ?: memoryCache[key]

            override fun set(key: String, value: SVGAVideoEntity) {
                front[key] = value
                memoryCache[key] = value
            }

            override fun clear() {
                front.clear()
                memoryCache.clear()
            }
        }
    }
}
