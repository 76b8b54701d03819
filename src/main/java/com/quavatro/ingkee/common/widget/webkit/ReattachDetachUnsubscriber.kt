/*
 * Listener that, when the watched view detaches from its window, removes itself from that view and
 * unsubscribes the subscription; attach events do nothing.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.view.View
import subscriber.Subscription

class ReattachDetachUnsubscriber(private val attachedView: View, private val subscription: Subscription): View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        subscription.unsubscribe()
    }

}
