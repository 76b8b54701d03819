package com.galleza.svgaplayer.fetch

/**
 * Reads the bytes of an SVGA file for data of type T (after mapping). Runs off the main thread.
 */
interface Fetcher<T : Any> {
    fun handles(data: T): Boolean = true

    fun fetch(data: T): ByteArray
}
