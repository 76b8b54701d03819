/*
 * Sets per-item offsets in a RecyclerView by the adapter's view type. Types 1 and 2 form a
 * two-column look: odd and even items get mirrored left and right insets from applySpacing. Type 2
 * parity counts from the last type 8 header, which getItemOffsets records in lastEvenPosition.
 * Types 3 to 8 get fixed insets, and other types get none.
 */
package com.teltario.fjsh.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * It stays -1 until a type 8 item is measured and keeps its value across later layouts.
     */
    private var lastEvenPosition = -1

    /**
     * Odd items get action_bar_height on the left and text_inc_16 on the right; even items get the
     * reverse. The last item in the adapter gets the larger bottom space.
     */
    private fun applySpacing(rect: Rect, context: Context, isOdd: Boolean, isLastItem: Boolean) {
        if (isOdd) {
            rect.left = context.resources.getDimensionPixelSize(R.dimen.action_bar_height)
            rect.right = context.resources.getDimensionPixelSize(R.dimen.text_inc_16)
        } else {
            rect.left = context.resources.getDimensionPixelSize(R.dimen.text_inc_16)
            rect.right = context.resources.getDimensionPixelSize(R.dimen.action_bar_height)
        }
        rect.bottom = context.resources.getDimensionPixelSize(R.dimen.view_inc_space_8)
        if (isLastItem) {
            rect.bottom = context.resources.getDimensionPixelSize(R.dimen.view_inc_space_24)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取当前 item 的位置
        val position = parent.getChildAdapterPosition(view)

        // 获取当前 item 的类型
        val adapter = parent.adapter
        val itemType = adapter?.getItemViewType(position)

        when (itemType) {
            7 -> {
                outRect.left = view.context.resources.getDimensionPixelSize(R.dimen.action_bar_height)
                outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.view_inc_space_12)
                outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.action_bar_height)
            }

            8 -> {
                outRect.left = view.context.resources.getDimensionPixelSize(R.dimen.action_bar_height)
                outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.view_inc_space_2)
                outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.action_bar_height)
                // Type 2 items after this header count their parity from it, so the header must
                // get its offsets before them.
                lastEvenPosition = position
            }

            3 -> {
                outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.text_inc_16)
            }

            // 添加上下间距
            4 -> {
                outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.text_inc_16)
                outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.view_inc_space_2)
            }

            5,
            6 -> {
                outRect.top = view.context.resources.getDimensionPixelSize(R.dimen.view_inc_space_20)
                outRect.left = view.context.resources.getDimensionPixelSize(R.dimen.action_bar_height)
                outRect.right = view.context.resources.getDimensionPixelSize(R.dimen.action_bar_height)
                // Only the final adapter item gets the larger bottom gap.
                if (adapter != null && position + 1 == adapter.itemCount) {
                    outRect.bottom = view.context.resources.getDimensionPixelSize(R.dimen.view_inc_space_68)
                }
            }

            1 -> {
                applySpacing(
                    rect = outRect,
                    context = view.context,
                    isOdd = position and 1 != 0,
                    isLastItem = adapter != null && position + 1 == adapter.itemCount
                )
            }

            2 -> {
                applySpacing(
                    rect = outRect,
                    context = view.context,
                    isOdd = (position - lastEvenPosition) and 1 != 0,
                    isLastItem = adapter != null && position + 1 == adapter.itemCount
                )
            }
        }
    }
}
