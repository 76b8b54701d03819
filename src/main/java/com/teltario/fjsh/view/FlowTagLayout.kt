/*
 * Lays out child views left to right and wraps to a new line when the next child would not fit
 * between the horizontal paddings; the children come from a TagAdapter. onMeasure measures each
 * visible child and records each line's top offset and last child index in lineOffsets and
 * lineEnds. onLayout reads those lists to place children, so it relies on a measure pass having
 * run first. TagDataSetObserver rebuilds the children whenever the adapter reports a change; it is
 * registered on attach and unregistered on detach.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import com.teltario.fjsh.formatLogMessage
import logging.Logger2
import kotlin.math.max

class FlowTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr), View.OnAttachStateChangeListener {
    /**
     * Top of each line relative to paddingTop, in line order; only onMeasure fills it.
     */
    private val lineOffsets: MutableList<Int> = ArrayList()
    /**
     * Index of the last child on each line, parallel to lineOffsets; after a measure pass the
     * final entry is childCount - 1.
     */
    private val lineEnds: MutableList<Int> = ArrayList()
    private var viewProvider: TagAdapter? = null
    /**
     * One observer per layout, created on first use, so register and unregister pass the same
     * instance and unregister can find it.
     */
    private val observer by lazy {
        TagDataSetObserver(this)
    }

    private fun getObservable(): DataSetObserver {
        return observer
    }

    init {
        addOnAttachStateChangeListener(this)
    }

    private fun findLineForChild(index: Int): Int {
        if (lineEnds.isEmpty()) {
            return -1
        }
        for ((i, it) in lineEnds.withIndex()) {
            if (it >= index) {
                return i
            }
        }
        return -1
    }

    /**
     * Falls back to offset 0, the top row, when nothing has been measured or the child maps to no
     * line.
     */
    private fun getLineOffset(index: Int): Int {
        if (lineOffsets.isEmpty()) {
            return 0
        }
        val line = findLineForChild(index)
        if (line < 0 || line >= lineOffsets.size) {
            return 0
        }
        return lineOffsets[line]
    }

    /**
     * Tells onLayout to reset x after this child; the last child always counts as a line end.
     */
    private fun isLineEnd(index: Int): Boolean {
        if (lineEnds.isEmpty()) {
            return false
        }
        if (index == childCount - 1) {
            return true
        }
        return lineEnds.contains(index)
    }

    /**
     * Children with no params get WRAP_CONTENT MarginLayoutParams, which onMeasure and onLayout
     * cast every child's params to.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Walks the children in order with a running x, takes y from the line offset found in
     * onMeasure, and places each child inside its margins at its measured size.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Logger2.d(formatLogMessage("onLayout@${hashCode()}"))
        val childCount: Int = childCount
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            if (child.visibility != GONE) {
                val lp = child.layoutParams as MarginLayoutParams
                val top = getLineOffset(i) + paddingTop
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + child.measuredWidth, top + lp.topMargin + child.measuredHeight)
                // After a line's last child the next child starts at the left padding again;
                // otherwise x moves on by the child's width plus both margins.
                left = if (isLineEnd(i)) {
                    paddingLeft
                } else {
                    left + child.measuredWidth + lp.leftMargin + lp.rightMargin
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger2.d(formatLogMessage("onMeasure@${hashCode()}"))
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Both lists are rebuilt on every measure, so onLayout never sees lines computed for an
        // earlier width.
        lineOffsets.clear()
        lineEnds.clear()

        val count = childCount
        var lineHeight = 0
        var lineWidth = 0
        // Index of the most recent non-GONE child; it becomes the end of a line when the next
        // child wraps.
        var lastVisible = -1
        var totalWidth = 0
        var totalHeight = 0

        for (i in 0 until count) {
            val child = getChildAt(i)
            // GONE children take no space; if the last child is GONE, the open line's width and
            // height are added to the totals here instead of below.
            if (child.visibility == GONE) {
                if (i == count - 1) {
                    totalWidth = max(lineWidth, totalWidth)
                    totalHeight += lineHeight
                }
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp: MarginLayoutParams = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // A child that would overflow closes the current line: its top and last child are
            // recorded and its height is added, and the child starts the next line. With 300 px
            // available and three children 120 px wide and 40 px tall, the third wraps, giving
            // lineOffsets [0] and lineEnds [1] so far.
            if (lineWidth + childWidth > widthSize - paddingLeft - paddingRight) {
                lineOffsets.add(totalHeight)
                lineEnds.add(lastVisible)
                totalWidth = max(totalWidth, lineWidth)
                totalHeight += lineHeight
                lineHeight = childHeight
                lineWidth = childWidth
            } else {
                lineHeight = max(lineHeight, childHeight)
                lineWidth += childWidth
            }
            lastVisible = i

            if (i == count - 1) {
                totalWidth = max(lineWidth,  totalWidth)
                totalHeight += lineHeight
            }
        }

        // The last line's top is totalHeight minus its own height, because the loop already added
        // that height; the example adds offset 40 and end 2, giving a content height of 80. With
        // no children this records offset 0 and end -1.
        lineOffsets.add(totalHeight - lineHeight)
        lineEnds.add(count - 1)

        // Unless the width is EXACTLY, the view takes the widest line plus horizontal padding; the
        // height takes the parent's size only for EXACTLY, otherwise the summed line heights plus
        // vertical padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = totalWidth + paddingLeft + paddingRight
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            totalHeight = heightSize
        } else {
            totalHeight += paddingTop + paddingBottom
        }
        setMeasuredDimension(widthSize, totalHeight)
    }

    /**
     * Registers the observer and fires a change at once, so the adapter's views are created as
     * soon as the layout is attached.
     */
    override fun onViewAttachedToWindow(v: View) {
        Logger2.d(formatLogMessage("onViewAttachedToWindow@${hashCode()}"))
        viewProvider?.let {
            it.registerDataSetObserver(getObservable())
            it.notifyDataChanged()
        }
    }

    /**
     * Fires the invalidation while still registered, so onInvalidated runs before the observer is
     * removed; the children stay in place.
     */
    override fun onViewDetachedFromWindow(v: View) {
        Logger2.d(formatLogMessage("onViewDetachedFromWindow@${hashCode()}"))
        viewProvider?.let {
            it.notifyDataInvalidated()
            it.unregisterDataSetObserver(getObservable())
        }
    }

    /**
     * Only stores the provider, since the observer is registered in onViewAttachedToWindow; a
     * provider set while already attached builds no tags until the next attach. A second call
     * throws.
     */
    fun setTagProvider(provider: TagAdapter) {
        Logger2.d(formatLogMessage("setTagProvider@${hashCode()}"))
        if (viewProvider != null) {
            throw IllegalStateException("view provider can only be set once.")
        }
        viewProvider = provider
    }

    /**
     * Base adapter with its own DataSetObservable; subclasses supply getCount, getItem and
     * getView, and call notifyDataChanged to make an attached FlowTagLayout rebuild its children.
     */
    abstract class TagAdapter : Adapter {
        private val observable: DataSetObservable = DataSetObservable()

        fun notifyDataChanged() {
            observable.notifyChanged()
        }

        fun notifyDataInvalidated() {
            observable.notifyInvalidated()
        }

        /**
         * Item ids are the positions and are declared unstable; there is a single view type.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun isEmpty(): Boolean {
            return count == 0
        }

        override fun registerDataSetObserver(observer: DataSetObserver) {
            observable.registerObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            observable.unregisterObserver(observer)
        }
    }

    /**
     * Rebuilds the given layout: onChanged drops every child and asks the adapter for a new view
     * at each position, passing no view to reuse.
     */
    class TagDataSetObserver(private val layout: FlowTagLayout) : DataSetObserver() {
        override fun onChanged() {
            Logger2.d(formatLogMessage("onChanged@${layout.hashCode()}"))
            layout.viewProvider?.also { adapter ->
                layout.removeAllViewsInLayout()
                val count = adapter.count
                for (i in 0 until count) {
                    val child: View = adapter.getView(i, null, layout)
                    // Passing true to addViewInLayout skips a layout request for each child; a
                    // single requestLayout follows the loop.
                    val lp: ViewGroup.LayoutParams = child.layoutParams ?: layout.generateDefaultLayoutParams()
                    layout.addViewInLayout(child, i, lp, true)
                }
                layout.requestLayout()
            }
        }

        override fun onInvalidated() {
            Logger2.d(formatLogMessage("onInvalidated@${layout.hashCode()}"))
            // children are kept; they are rebuilt on the next change
            layout.viewProvider?.also {
            }
        }
    }
}
