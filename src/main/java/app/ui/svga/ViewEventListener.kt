/*
 * Extends the view-bound SVGA callback with a detach notification; its helper passes binding
 * through ViewSvgaCallbackHelper on to SvgaCallbackHelper.
 */
package app.ui.svga

import android.view.View

interface ViewEventListener<T : View> : ViewSvgaCallback<T> {

    fun onDetach()

    object ViewEventListenerHelper {

        @JvmStatic
        fun <T : View> bindListener(listener: ViewEventListener<T>) {
            ViewSvgaCallback.ViewSvgaCallbackHelper.bindListener(listener)
        }
    }
}
