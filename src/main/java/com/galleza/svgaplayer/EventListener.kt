package com.galleza.svgaplayer

import com.galleza.svgaplayer.request.SvgaRequest

/**
 * Hears the stages of each request a loader runs (for logging and timing).
 */
interface EventListener {
    fun onStart(request: SvgaRequest) {}

    fun onEnd(request: SvgaRequest, throwable: Throwable?) {}

    fun interface Factory {
        fun create(request: SvgaRequest): EventListener

        companion object {
            val NONE: Factory = Factory { object : EventListener {} }
        }
    }
}
