package com.galleza.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Decoded animations by key (the request data as text).
 */
interface MemoryCache {
    operator fun get(key: String): SVGAVideoEntity?

    operator fun set(key: String, value: SVGAVideoEntity)

    fun clear()
}
