package com.quavatro.ingkee.common.widget.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A tip view shown beside an anchor view (above, below, left or right of it), in a popup window
 * over the container's window; a click on the tip goes to the listener set with setOnClickListener.
 */
class ViewTipsIndicator(private val context: Context, private val contentView: View) {

    enum class Position { TOP, BOTTOM, LEFT, RIGHT }

    private val popup = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        isOutsideTouchable = false
        isFocusable = false
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        contentView.setOnClickListener(listener)
    }

    fun isShowing(): Boolean = popup.isShowing

    /**
     * offsetXDp and offsetYDp (already in px) move the tip from its place beside the anchor. The
     * container only has to be attached: the tip is not shown while it has no window.
     */
    fun show(
        anchor: View,
        container: View,
        placement: Position = Position.TOP,
        offsetXDp: Int = 0,
        offsetYDp: Int = 0
    ) {
        if (container.windowToken == null || anchor.windowToken == null) return
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val w = contentView.layoutParams?.width?.takeIf { it > 0 } ?: contentView.measuredWidth
        val h = contentView.layoutParams?.height?.takeIf { it > 0 } ?: contentView.measuredHeight
        popup.width = w
        popup.height = h
        val (x, y) = when (placement) {
            Position.TOP -> (anchor.width - w) / 2 to -(anchor.height + h)
            Position.BOTTOM -> (anchor.width - w) / 2 to 0
            Position.LEFT -> -w to -(anchor.height + h) / 2
            Position.RIGHT -> anchor.width to -(anchor.height + h) / 2
        }
        if (popup.isShowing) {
            popup.update(anchor, x + offsetXDp, y + offsetYDp, w, h)
        } else {
            popup.showAsDropDown(anchor, x + offsetXDp, y + offsetYDp)
        }
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }
}
