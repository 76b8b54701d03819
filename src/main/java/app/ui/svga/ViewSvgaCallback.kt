/*
 * Ties an SvgaCallback to a specific View type T, exposes that view, and forwards binding to
 * SvgaCallbackHelper.
 */
package app.ui.svga

import android.view.View

interface ViewSvgaCallback<T : View> : SvgaCallback {

    val view: T

    object ViewSvgaCallbackHelper {

        @JvmStatic
        fun <T : View> bindListener(listener: ViewSvgaCallback<T>) {
            SvgaCallback.SvgaCallbackHelper.bindCallback(listener)
        }
    }

}
