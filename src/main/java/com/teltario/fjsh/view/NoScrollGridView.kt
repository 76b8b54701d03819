/*
 * A GridView that reports every ACTION_MOVE event as handled without passing it on, so dragging
 * never scrolls it, while down and up events still reach the grid for taps.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.GridView

class NoScrollGridView : GridView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =if (ev?.action==MotionEvent.ACTION_MOVE) true else
       super.dispatchTouchEvent(ev)
}
