/*
 * Adds the attached view's text to the background step. updateState first runs the parent's
 * background step, then applies the text state to the view itself if it is a TextView, or else to
 * its first TextView child. Subclasses reuse text() for their own setters and applySpacing for
 * gaps between two children.
 */
package com.quavatro.ingkee.base.ui.stateful.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Background plus the text of the view (or of its first TextView child) for each state. */
open class StatefulTextDelegate : StatefulViewDelegate() {
    protected val textState = TextState()

    override fun updateState() {
        super.updateState()
        textState.apply(find<TextView>(0), isPressed, isSelected)
    }

    fun setNormalText(value: CharSequence?) = text { textState.text.normal = value }
    fun setNormalTextColor(color: Int) = text { textState.color.normal = color }
    fun setNormalTextSize(sizeInDp: Float) = text { textState.size.normal = sizeInDp }
    fun setNormalTextStyle(style: Int) = text { textState.style.normal = style }
    fun setPressedText(value: CharSequence?) = text { textState.text.pressed = value }
    fun setPressedTextColor(color: Int) = text { textState.color.pressed = color }
    fun setPressedTextSize(sizeInDp: Float) = text { textState.size.pressed = sizeInDp }
    fun setPressedTextStyle(style: Int) = text { textState.style.pressed = style }
    fun setSelectedText(value: CharSequence?) = text { textState.text.selected = value }
    fun setSelectedTextColor(color: Int) = text { textState.color.selected = color }
    fun setSelectedTextSize(sizeInDp: Float) = text { textState.size.selected = sizeInDp }
    fun setSelectedTextStyle(style: Int) = text { textState.style.selected = style }

    /**
     * Applies the change and then redraws every state without marking the background as set, so
     * text-only setters leave the view's existing background alone.
     */
    protected inline fun text(change: () -> Unit) {
        change()
        updateState()
    }

    /** Puts px between the second child and the one before it, along the parent's orientation. */
    protected fun applySpacing(second: View?, px: Float?) {
        val lp = second?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        px ?: return
        // Any parent other than a vertical LinearLayout, including a parent that is not a
        // LinearLayout, gets a left margin.
        val vertical = (second.parent as? LinearLayout)?.orientation == LinearLayout.VERTICAL
        // The value is truncated, so 8.7f becomes 8 px.
        val m = px.toInt()
        if (vertical && lp.topMargin != m) { lp.topMargin = m; second.layoutParams = lp }
        if (!vertical && lp.leftMargin != m) { lp.leftMargin = m; second.layoutParams = lp }
    }
}
