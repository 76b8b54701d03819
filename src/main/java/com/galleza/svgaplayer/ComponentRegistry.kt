/*
 * Holds the read-only lists of interceptors, mappers, fetchers and decoders used by an SVGA
 * loader. Each mapper and fetcher is paired with the input class it handles. Changes go through
 * newBuilder, which copies the lists into mutable ones. build copies them again, so a built
 * registry is unaffected if its builder is reused. The no-argument constructor gives an empty
 * registry. The builder has no method for adding interceptors, so they come only from the registry
 * it copies.
 */
package com.galleza.svgaplayer

import com.galleza.svgaplayer.fetch.Fetcher
import com.galleza.svgaplayer.intercept.Interceptor
import decoder.Decoder
import mapper.Mapper

/**
 * Svga组件
 *
 */
class ComponentRegistry private constructor(
    // 请求参数拦截器
    @Suppress("MemberVisibilityCanBePrivate")
    val interceptors: List<Interceptor>,
    // 类型转化
    @Suppress("MemberVisibilityCanBePrivate") val mappers: List<Pair<Mapper<*, *>, Class<out Any>>>,
    // 加载器
    @Suppress("MemberVisibilityCanBePrivate") val fetchers: List<Pair<Fetcher<*>, Class<out Any>>>,
    // 解析器
    val decoders: List<Decoder>
) {
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())

     fun newBuilder(): ComponentRegistryBuilder {
        return ComponentRegistryBuilder(this)
    }

    class ComponentRegistryBuilder(registry: ComponentRegistry) {
        private val interceptors = registry.interceptors.toMutableList()
        private val mappers = registry.mappers.toMutableList()
        private val fetchers = registry.fetchers.toMutableList()
        private val decoders = registry.decoders.toMutableList()

        /**
         * The shared T keeps each fetcher paired with a Class of the same type, and insertion
         * order is preserved.
         */
        fun <T : Any> addFetcher(fetcher: Fetcher<T>, type: Class<T>) = apply {
            fetchers += fetcher to type
        }

        fun addDecoder(decoder: Decoder) = apply {
            decoders += decoder
        }

        /**
         * The mapper's input type T must match type. Its output type is left open.
         */
        fun <T : Any> addMapper(mapper: Mapper<T, *>, type: Class<T>) = apply {
            mappers += mapper to type
        }


        fun build(): ComponentRegistry = ComponentRegistry(
            interceptors.toList(),
            mappers.toList(),
            fetchers.toList(),
            decoders.toList()
        )
    }
}
