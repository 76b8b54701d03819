/*
 * Shows a GiftSelectView in a popup that sits centred above an anchor view. Call measureContent
 * first: showAbove places the popup using the size that measureContent stores, and before any
 * measure that size is 0.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow

import com.teltario.fjsh.util.dpToPxInt

class GiftSelectPopup(context: Context) : PopupWindow(WRAP_CONTENT, WRAP_CONTENT) {

    private val giftView = GiftSelectView(context)
    private var contentHeight = 0
    private var contentWidth = 0

    init {
        isOutsideTouchable = true
        contentView = giftView
    }

    /**
     * Refreshes the view with the given values, then measures it with no size limits so the stored
     * width and height are its natural size.
     */
    fun measureContent(count: Int, space: Int) {
        giftView.refresh(count, space)
        giftView.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        contentHeight = giftView.measuredHeight
        contentWidth = giftView.measuredWidth
    }

    fun setSelectCallback(callback: (Int) -> Unit) {
        giftView.setSelectCallback(callback)
    }

    fun showAbove(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Centres the popup on the anchor. For example, with the anchor at x 100 and 200 wide and
        // content 80 wide, x is 100 + 100 - 40 = 160.
        val x = location[0] + anchorView.width / 2 - contentWidth / 2
        // Puts the popup's bottom edge 10dp above the anchor's top.
        val y = location[1] - contentHeight - dpToPxInt(10)
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }
}
