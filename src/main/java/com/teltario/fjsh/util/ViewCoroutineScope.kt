/*
 * Provides a CoroutineScope whose context is cancelled when a given view detaches from its window.
 * Construction registers one listener. On an already attached view, ScopeDetachListener cancels on
 * the next detach; otherwise AttachListener waits for the first attach and then installs
 * ViewDetachListener to cancel on the following detach. Each listener removes itself when it acts,
 * so later attach and detach cycles do nothing.
 */
package com.teltario.fjsh.util

import android.view.View
import androidx.core.view.ViewCompat
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancelling the context cancels its Job; kotlinx's CoroutineContext.cancel leaves a context
 * without a Job running.
 */
class ViewCoroutineScope(view: View, override val coroutineContext: CoroutineContext) :
    CoroutineScope {
    init {
        compatViewBind(view, this)
    }

    private fun compatViewBind(view: View, scope:ViewCoroutineScope){
        if(ViewCompat.isAttachedToWindow(view)){
            val realView = if(ViewCompat.isAttachedToWindow(view)) view else null
            if(realView == null){
                scope.coroutineContext.cancel(CancellationException("due to view detach.$view") )
            } else {
                realView.addOnAttachStateChangeListener(ScopeDetachListener(realView,scope,view))
            }
        } else {
            view.addOnAttachStateChangeListener(AttachListener(view,view,scope,view))
        }
    }

    /**
     * The one call that builds this listener passes the same view for all three view parameters;
     * detachedView serves only the cancellation message.
     */
    private class AttachListener(private val listenedView: View,
        private val watchedView: View,
        private val scope: ViewCoroutineScope,
        private val detachedView: View)
        : View.OnAttachStateChangeListener{
        override fun onViewAttachedToWindow(view: View) {
            // Removing itself on first attach keeps later re-attaches from stacking extra detach
            // listeners.
            listenedView.removeOnAttachStateChangeListener(this)
            val views = watchedView
            val realView = if(ViewCompat.isAttachedToWindow(views)) views else null
            if(realView == null){
                scope.coroutineContext.cancel(CancellationException("due to view detach.$detachedView"))
            } else {
                val listener = ViewDetachListener(realView, scope, detachedView)
                realView.addOnAttachStateChangeListener(listener)
            }
        }

        override fun onViewDetachedFromWindow(view: View) {

        }

        private class ViewDetachListener(private val listenedView: View, private val scope: ViewCoroutineScope, private val detachedView: View) : View.OnAttachStateChangeListener{
            override fun onViewAttachedToWindow(view: View) {

            }

            override fun onViewDetachedFromWindow(view: View) {
                listenedView.removeOnAttachStateChangeListener(this)
                scope.coroutineContext.cancel(CancellationException("due to view detach.$detachedView"))
            }
        }
    }


    private class ScopeDetachListener(private val listenedView: View,
                                      private val scope: ViewCoroutineScope,
                                      private val detachedView: View) : View.OnAttachStateChangeListener{
        override fun onViewAttachedToWindow(view: View) {

        }

        /**
         * Unregistering before cancelling means one detach cancels once, and the view no longer
         * keeps a reference to the listener.
         */
        override fun onViewDetachedFromWindow(view: View) {
            listenedView.removeOnAttachStateChangeListener(this)
                scope.coroutineContext.cancel(CancellationException("due to view detach." + detachedView.toString()))
        }
    }
}
