package com.quavatro.ingkee.common.widget.view

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

/**
 * Invokes clickAction for a release that no link span consumed, provided the TextView has a
 * ViewGroup parent.
 */
class ClickableLinkMovementMethod(val clickAction: Runnable) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable?, event: MotionEvent): Boolean {
        // Check if a link was clicked first
        val linkClicked = super.onTouchEvent(widget, buffer, event)

        // If no link handled the touch (linkClicked == false), the touch is released
        // and the text view sits in a ViewGroup, then perform the click action.
        return if (!linkClicked && event.action == MotionEvent.ACTION_UP && widget.parent is ViewGroup) {
            // The returned value stays false even after clickAction runs.
            clickAction.run()
            linkClicked
        } else {
            linkClicked
        }
    }
}
