/*
 * Base for custom views that size themselves from subclass defaults: onMeasure takes an exact spec
 * as given and otherwise falls back to getDefaultWidth or getDefaultHeight. Subclasses supply
 * those two defaults and may turn on isSquare.
 */
package com.quavatro.ingkee.base.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

abstract class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // When true, the measured width is never smaller than the measured height.
    protected open val isSquare: Boolean
        get() = false

    protected abstract fun getDefaultWidth(): Int
    protected abstract fun getDefaultHeight(): Int

    /**
     * Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED both return the default, with no
     * clamping to the AT_MOST limit.
     */
    fun measureWidth(widthMeasureSpec: Int): Int {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        return when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            else -> getDefaultWidth()
        }
    }

    fun measureHeight(heightMeasureSpec: Int): Int {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        return when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            else -> getDefaultHeight()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measurement is overwritten by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureHeight = measureHeight(heightMeasureSpec)
        val measureWidth = measureWidth(widthMeasureSpec)
        when (isSquare) {
            true -> {
                // Only the width is widened: a 12 by 20 result becomes 20 by 20, while 30 by 20
                // stays as it is.
                val measureLength = max(measureHeight, measureWidth)
                setMeasuredDimension(measureLength, measureHeight)
            }
            else -> {
                setMeasuredDimension(measureWidth, measureHeight)
            }
        }
    }
}
