/*
 * A view group that sizes itself to its first child and pushes that size into its own window
 * layout, for a view added directly through WindowManager. onMeasure measures the child against
 * the screen size, writes the result into this view's layout params and calls updateViewLayout.
 * onLayout then places the child at the origin. With no child, the wrapper shrinks to 1×1.
 */
package com.teltario.fjsh

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowManager
import display.ScreenUtils

class DragViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0)
    : ViewGroup(context, attrs, defStyle) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Runs only when the bounds changed; the first child is pinned at the top-left at its measured
     * size, and any further children are never laid out.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        if (!changed || childCount == 0) {
            return
        }
        val childView = getChildAt(0)
        childView.layout(0, 0, childView.measuredWidth, childView.measuredHeight)
    }


    /**
     * Calls updateViewLayout during measure, so the view must already be attached through
     * windowManager with layout params set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        if (childCount == 0) {
            setMeasuredDimension(1, 1)
            this.layoutParams.width = 1
            this.layoutParams.height = 1
            updateLayoutParams(this.layoutParams)
            return
        }
        val childView = getChildAt(0)
        // A MATCH_PARENT child gets EXACTLY the screen size (e.g. 1080 px wide on a 1080-px
        // screen); any other value gets AT_MOST the screen size, so the child can never exceed the
        // screen.
        val widthSpecP = childView.layoutParams.width == LayoutParams.MATCH_PARENT
        val heightSpecP = childView.layoutParams.height == LayoutParams.MATCH_PARENT
        val widthMeasureSpecChild = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(context),
                if (widthSpecP) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST)
        val heightMeasureSpecChild = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(context),
                if (heightSpecP) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST)

        childView.measure(widthMeasureSpecChild, heightMeasureSpecChild)

        setMeasuredDimension(childView.measuredWidth, childView.measuredHeight)
        val lp = this.layoutParams
        lp.width = childView.measuredWidth
        lp.height = childView.measuredHeight
        updateLayoutParams(lp)
    }

    fun updateLayoutParams(lp: LayoutParams) {
        windowManager.updateViewLayout(this, lp)
    }
}
