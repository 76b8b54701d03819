/*
 * Waits for attachedView to attach, then removes itself and checks targetView. If the target is
 * not attached at that moment, the subscription is cancelled at once. Otherwise a
 * ReattachDetachUnsubscriber cancels it when the target later detaches.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.view.View
import androidx.core.view.ViewCompat
import subscriber.Subscription

class ViewAttachUnsubscriber(private val attachedView: View, private val targetView: View, private val subscription: Subscription): View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        attachedView.removeOnAttachStateChangeListener(this)
        if (!ViewCompat.isAttachedToWindow(targetView)) {
            subscription.unsubscribe()
        } else {
            targetView.addOnAttachStateChangeListener(ReattachDetachUnsubscriber(targetView, subscription))
        }
    }

    override fun onViewDetachedFromWindow(view: View) {

    }
}
