/*
 * Keeps a list of memory caches: the one passed to the constructor, plus any given to add.
 * trimMemory clears all of them together under enough memory pressure.
 */
package memorycache

import android.content.ComponentCallbacks2
import com.galleza.svgaplayer.memory.MemoryCache
import com.galleza.svgaplayer.util.MemoryCacheFactory

/**
 * Empties a loader's caches when the system runs low on memory.
 */
class MemoryCacheController(
    cache: MemoryCache,
    @Suppress("UNUSED_PARAMETER") memoryCacheFactory: MemoryCacheFactory
) {
    private val caches = mutableListOf(cache)

    fun add(cache: MemoryCache) {
        caches += cache
    }

    fun trimMemory(level: Int) {
        // Lower levels, such as TRIM_MEMORY_RUNNING_MODERATE, leave every cache untouched.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            caches.forEach { it.clear() }
        }
    }
}
