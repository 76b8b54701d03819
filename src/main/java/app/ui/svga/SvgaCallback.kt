package app.ui.svga

import com.opensource.svgaplayer.SVGADrawable

interface SvgaCallback {

    /**
     * Receives the loaded SVGADrawable once it is ready to show.
     */
    fun onReady(drawable: SVGADrawable)

    fun onError()

    fun onStart()

    object SvgaCallbackHelper {

        @JvmStatic
        fun bindCallback(callback: SvgaCallback) {
        }
    }

}
