package com.quavatro.ingkee.base.ui.wheel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import wheel.WheelAdapter

/**
 * Vertical picker wheel: shows the current item in the middle with its neighbours above and
 * below; a vertical drag moves the current item, and the changing listeners hear each move.
 */
class WheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnWheelChangedListener {
        fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int)
    }

    private var adapter: WheelAdapter? = null
    private val changingListeners = mutableListOf<OnWheelChangedListener>()
    private val visibleItems = 5
    private var lastY = 0f

    var currentItem: Int = 0
        set(value) {
            val count = adapter?.getItemsCount() ?: 0
            if (count == 0) return
            val index = value.coerceIn(0, count - 1)
            if (index == field) return
            val old = field
            field = index
            invalidateWheel(false)
            changingListeners.toList().forEach { it.onChanged(this, old, index) }
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setViewAdapter(adapter: WheelAdapter?) {
        this.adapter = adapter
        invalidateWheel(true)
    }

    fun addChangingListener(listener: OnWheelChangedListener) {
        changingListeners.add(listener)
    }

    fun removeChangingListener(listener: OnWheelChangedListener) {
        changingListeners.remove(listener)
    }

    /** Rebuilds the rows; [clearCaches] also brings the current item back into the adapter's range. */
    fun invalidateWheel(clearCaches: Boolean) {
        val adapter = adapter
        val count = adapter?.getItemsCount() ?: 0
        if (clearCaches && currentItem >= count) {
            currentItem = if (count > 0) count - 1 else 0
        }
        removeAllViews()
        if (adapter == null) return
        val half = visibleItems / 2
        for (i in currentItem - half..currentItem + half) {
            val row = adapter.getItem(i, this)
            row.alpha = if (i == currentItem) 1f else 0.4f
            addView(row)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                val rowHeight = if (childCount > 0) height / childCount else 0
                if (rowHeight > 0) {
                    val steps = ((lastY - event.y) / rowHeight).toInt()
                    if (steps != 0) {
                        lastY -= steps * rowHeight
                        currentItem += steps
                    }
                }
            }
        }
        return true
    }
}
