/*
 * Builds one tab label from an inflated title view and a badge view, with different size and
 * alignment for sub-title tabs. The constructor sets the tab's own layout params and, when a
 * double-tap callback is given, routes touches through a gesture detector. Each time the drawable
 * state changes, drawableStateChanged restyles the title from isSelected and the two size fields,
 * so those sizes take effect at the next state change. setCount shows or hides the badge
 * separately from selection.
 */
package com.quavatro.ingkee.common.widget.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.TipViewBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt

/**
 * 自定义Tab布局
 * */
class CustomTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val customerMargin: Int = -1,
    private val isSubTitle: Boolean = false,
    private val doubleTapCallBack: ((String) -> Unit)? = null,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TipViewBinding.inflate(LayoutInflater.from(context), this)

    // Text size in dp when selected; a non-positive value falls back to the default
    var selectedTextSize: Float = -1f

    // Text size in dp when not selected; a non-positive value falls back to the default
    var normalTextSize: Float = -1f

    init {
        val params = LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        if (isSubTitle) {
            params.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            // Main tabs get a 16dp gap after them, and the title's startToStart and endToEnd
            // constraints are cleared. Sub-title tabs are only centered horizontally.
            params.marginEnd = 16.dpToPxInt()
            val layoutParams = binding.titleView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            binding.titleView.layoutParams = layoutParams
        }

        // A non-negative customerMargin replaces the end margin for either kind of tab, so 8 gives
        // 8dp instead of 16dp, while the default -1 keeps it.
        if (customerMargin >= 0) {
            params.marginEnd = customerMargin.dpToPxInt()
        }
        layoutParams = params

        if (doubleTapCallBack != null) {
            val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
                    // onDoubleTapEvent receives the down, move and up events of the second tap, so
                    // checking ACTION_DOWN fires the callback once per double tap with the current
                    // title.
                    if (e?.action == MotionEvent.ACTION_DOWN) {
                        doubleTapCallBack.invoke(binding.titleView.text.toString())
                    }
                    return true
                }
            })
            // The detector's result is returned, so touches it consumes don't reach the view's own
            // touch handling.
            setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        val curTextSize: Float
        val curTextColor: Int
        if (isSelected) {
            binding.titleView.typeface = Typeface.DEFAULT_BOLD
            curTextColor = ContextCompat.getColor(context, R.color.tabIndicator)
            // If the size field is unset, the size falls back by tab kind. For example, a selected
            // main tab gets 20dp and an unselected one gets 18dp, while sub-titles get 14dp in
            // both states.
            curTextSize = if (selectedTextSize > 0f) selectedTextSize else if (isSubTitle) 14f else 20f
        } else {
            binding.titleView.typeface = Typeface.DEFAULT
            curTextColor =
                ContextCompat.getColor(context, if (isSubTitle) R.color.tabItemSubText else R.color.tabItemText)
            curTextSize = if (normalTextSize > 0f) normalTextSize else if (isSubTitle) 14f else 18f
        }
        binding.titleView.setTextColor(curTextColor)
        binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, curTextSize)
    }

    var text: String
        get() = binding.titleView.text.toString()
        set(value) {
            binding.titleView.text = value
        }

    fun setCount(count: Int) {
        val tv = binding.tipView
        if (count > 0) {
            tv.visibility = View.VISIBLE
            // Counts above 99 are capped in the text, so 150 shows 99+. Zero or negative counts
            // hide the badge.
            val value = if (count > 99) "99+" else count.toString()
            tv.text = value
        } else {
            tv.visibility = View.GONE
        }
    }
}
