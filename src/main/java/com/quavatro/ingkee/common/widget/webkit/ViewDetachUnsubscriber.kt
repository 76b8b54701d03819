/*
 * Unsubscribes the subscription when attachedView detaches from its window. It removes itself
 * first, so that view will not call it again; attach events do nothing.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.view.View
import subscriber.Subscription

class ViewDetachUnsubscriber(private val attachedView: View, private val subscription: Subscription): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {

    }

    override fun onViewDetachedFromWindow(view: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        subscription.unsubscribe()
    }

}
