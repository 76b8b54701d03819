/*
 * A coroutine scope bound to a view's window attachment. If it is created on a detached view, it
 * is cancelled at once; otherwise detaching cancels it and unregisters the listener.
 */
package com.teltario.fjsh.util

import android.view.View
import androidx.core.view.ViewCompat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ViewCoroutineScope2(val view: View, override val coroutineContext: CoroutineContext) : CoroutineScope,
    View.OnAttachStateChangeListener {
    init {
        if (ViewCompat.isAttachedToWindow(view)) {
            view.addOnAttachStateChangeListener(this)
        } else {
            coroutineContext.cancel()
        }
    }

    /**
     * Reattaching does nothing; a cancelled scope stays cancelled.
     */
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        coroutineContext.cancel()
        view.removeOnAttachStateChangeListener(this)
    }
}
