package com.galleza.svgaplayer

import android.content.Context

/**
 * The app-wide SvgaLoader: made once, by the factory given to setLoaderFactory or else by
 * DefaultSVGALoaderFactory.
 */
object SvgaLoaders {
    @Volatile
    private var loader: SvgaLoader? = null
    private var factory: SvgaLoaderFactory? = null

    @JvmStatic
    fun get(context: Context): SvgaLoader {
        loader?.let { return it }
        synchronized(this) {
            loader?.let { return it }
            val made = (factory ?: DefaultSVGALoaderFactory(context.applicationContext ?: context)).newSvgaLoader()
            loader = made
            return made
        }
    }

    @JvmStatic
    fun loader(context: Context): SvgaLoader = get(context)

    @JvmStatic
    fun loaderFor(context: Context): SvgaLoader = get(context)

    /**
     * Replaces the factory; the next get makes its loader with it.
     */
    @JvmStatic
    @Synchronized
    fun setLoaderFactory(factory: SvgaLoaderFactory) {
        this.factory = factory
        loader = null
    }
}
