/*
 * An EditText that draws two separator lines beneath its text and hides the soft keyboard when a
 * touch lands outside its on-screen bounds. The touch check builds the view's screen rectangle on
 * each event. onDraw places the lines from the first line's bounds, and setText always moves the
 * cursor to the end.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.teltario.fjsh.util.dpToPxInt
import keyboard.KeyboardUtil

class LetterEditText(
    mContext: Context,
    attributeSet: AttributeSet?,
    style: Int
) : AppCompatEditText(mContext, attributeSet, style) {

    private var firstLineY = 0f
    private var secondLineY = 0f
    /**
     * A fixed 12dp offset for the first line, separate from the view's real padding.
     */
    private val paddingTop = 12.dpToPxInt()
    private var strokeWidth = 2
    private val mPaint = Paint()
    private var rect = Rect()
    private var screenRect = Rect()
    private val location = IntArray(2)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    init {
        mPaint.apply {
            this.style = Paint.Style.STROKE
            color = Color.parseColor("#EEE3F4") //设置画笔颜色
            isAntiAlias = true
        }
        isFocusable = true //启用控件获取焦点
        isFocusableInTouchMode = true //启用控件触屏获取焦点
        // The 50px left padding is in raw pixels, so its physical width depends on screen density.
        setPadding(50, 0, 0, 0)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            getLocationOnScreen(location)
            // Uses screen coordinates on both sides, because rawX and rawY are screen positions,
            // not view-local ones.
            screenRect = Rect(location[0], location[1], location[0] + measuredWidth, location[1] + measuredHeight)
            if (screenRect.contains(event.rawX.toInt(), event.rawY.toInt())) { //判断是否在View的区域内
            } else {
                // The cast fails when the context is not an Activity; the catch below absorbs
                // that, and the event is still dispatched.
                KeyboardUtil.hideKeyboard(context as Activity, windowToken)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // For example, a line-0 baseline of 40px plus 12dp (36px at density 3) gives 76px. The
        // second line is then 76×2 + 66 = 218px.
        firstLineY = (getLineBounds(0, rect) + paddingTop).toFloat()
        val width = width
        // Lines are inset 20px from each side, and each line ends strokeWidth (2px) lower than it
        // starts.
        canvas?.drawLine(20f, firstLineY, width - 20.toFloat(), firstLineY + strokeWidth, mPaint)

        secondLineY = firstLineY * 2 + 22.dpToPxInt()
        canvas?.drawLine(20f, secondLineY, width - 20.toFloat(), secondLineY + strokeWidth, mPaint)
    }


    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Moves the cursor to the end after every programmatic text change; null text places it at
        // 0.
        setSelection(this.text?.length ?: 0)
    }
}
