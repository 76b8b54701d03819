package com.galleza.svgaplayer.memory

import com.galleza.svgaplayer.util.MemoryCacheFactory

/**
 * The loader's base cache: the last few animations, made by the factory.
 */
class MemoryCacheImpl(memoryCacheFactory: MemoryCacheFactory) :
    MemoryCache by memoryCacheFactory.create(MAX_BYTES) {

    private companion object {
        const val MAX_BYTES = 16 shl 20
    }
}
