package com.galleza.svgaplayer.intercept

import com.galleza.svgaplayer.request.SvgaRequest

/**
 * Sees each request before it runs and may hand back another one in its place.
 */
fun interface Interceptor {
    fun intercept(request: SvgaRequest): SvgaRequest
}
