package com.galleza.svgaplayer.request

/**
 * Options a loader applies to requests that set none (requests have no options of their own yet).
 */
class RequestDefaults {
    companion object {
        @JvmField
        val DEFAULT = RequestDefaults()
    }
}
