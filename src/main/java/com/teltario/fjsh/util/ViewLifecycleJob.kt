/*
 * Delegates to a wrapped Job that is cancelled when the view detaches, or immediately if the view
 * is not attached when constructed.
 */
package com.teltario.fjsh.util

import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.Job

class ViewLifecycleJob(
    private val view: View,
    private val wrapped: Job
) : Job by wrapped, View.OnAttachStateChangeListener {
    init {
        if (ViewCompat.isAttachedToWindow(view)) {
            view.addOnAttachStateChangeListener(this)
        } else {
            cancel()
        }
        // Completion for any reason unregisters the listener.
        invokeOnCompletion {
            view.removeOnAttachStateChangeListener(this)
        }
    }

    override fun onViewAttachedToWindow(v: View?) {
    }

    override fun onViewDetachedFromWindow(v: View?) {
        cancel()
        view.removeOnAttachStateChangeListener(this)
    }
}
