/*
 * Adds fixed spacing around each RecyclerView row: half the horizontal value on each side and the
 * full bottom value below, both converted from dp to pixels once at construction.
 */
package com.teltario.fjsh.evaluation.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class SpacingItemDecoration(horizontal: Float, bottom: Float) :
    RecyclerView.ItemDecoration() {
    /**
     * E.g. (0F, 10F), as the evaluation lists use, gives no side offset and 10 dp under each row.
     */
    private val horizontalOffset = SizeUtils.dp2px(horizontal / 2F)
    private val bottomOffset = SizeUtils.dp2px(bottom)
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = horizontalOffset
        outRect.right = horizontalOffset
        outRect.bottom = bottomOffset
    }
}
