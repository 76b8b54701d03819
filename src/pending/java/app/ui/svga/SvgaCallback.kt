package app.ui.svga

import com.opensource.svgaplayer.d_2

interface SvgaCallback {

    /**
     * Receives the loaded d_2 drawable once it is ready to show.
     */
    fun onReady(drawable: d_2)

    fun onError()

    fun onStart()

    object SvgaCallbackHelper {

        @JvmStatic
        fun bindCallback(callback: SvgaCallback) {
        }
    }

}
