/*
 * Spaces RecyclerView items by giving each one 12 dp below and 4 dp on the left and right,
 * converted to whole pixels on every offset query.
 */
package com.teltario.fjsh.deco

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.teltario.fjsh.util.dpToPxInt

class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = dpToPxInt(12)
        outRect.left = dpToPxInt(4)
        outRect.right = dpToPxInt(4)
    }

}
