/*
 * Holds a process-wide concurrent cache keyed by CacheKey, and fail, which always throws
 * IllegalStateException.
 */
package app.registry

import java.util.concurrent.ConcurrentHashMap

import keys.CacheKey

@JvmField
val cache = ConcurrentHashMap<CacheKey<*>, Any>()

fun fail(message: String = """should not be called"""): Nothing {
    throw IllegalStateException(message)
}
