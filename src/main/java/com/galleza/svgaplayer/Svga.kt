package com.galleza.svgaplayer

import android.content.Context

/**
 * Short entry to the app-wide loader.
 */
object Svga {
    @JvmStatic
    fun loader(context: Context): SvgaLoader = SvgaLoaders.get(context)
}
