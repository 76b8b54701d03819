package com.galleza.svgaplayer

/**
 * Makes the loader SvgaLoaders hands out.
 */
fun interface SvgaLoaderFactory {
    fun newSvgaLoader(): SvgaLoader
}
