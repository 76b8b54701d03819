/*
 * Draws a badge with centered bold text, an optional white outline and colors read from XML. With
 * isSquare on, BaseView makes the badge at least as wide as it is tall, and a corner radius of
 * half the height turns a short label into a circle and a longer one into a pill. init reads the
 * attributes, sets up textPaint and caches the line height used by getDefaultHeight.
 */
package com.quavatro.ingkee.base.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import com.teltario.fjsh.R

class RoundTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {
    /**
     * Scaled density, so the default text size of 10 follows the user's font scale.
     */
    private val density = Resources.getSystem().displayMetrics.scaledDensity
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private var textColor = Color.BLACK
    private var backgroundColor = Color.WHITE
    var text: String = "0"
        set(value) {
            field = value
            // Layout is requested only once attached, so setting text during init triggers no
            // pass.
            if (isAttachedToWindow) {
                requestLayout()
                invalidate()
            }
        }
    private var strokePaint: Paint? = null
    var strokeWidth: Float = 0f
        set(value) {
            field = value
            // A width of zero or less removes the outline paint, so onDraw draws no stroke.
            if (value > 0) {
                strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    color = Color.WHITE
                    strokeWidth = value
                }
            } else {
                strokePaint = null
            }
        }
    private var textHeight: Float = 0f

    override val isSquare: Boolean
        get() = true

    override fun getDefaultHeight(): Int {
        return when (text.isNullOrBlank()) {
            true -> paddingTop + paddingBottom
            else -> (paddingTop + paddingBottom + textHeight).toInt()
        }
    }

    override fun getDefaultWidth(): Int {
        return when (text.isNullOrBlank()) {
            true -> paddingLeft + paddingRight
            else -> (paddingLeft + paddingRight + textPaint.measureText(text)).toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val width: Float = measuredWidth.toFloat()
        val height: Float = measuredHeight.toFloat()
        val radius: Float = height / 2
        // Insetting by half the stroke keeps the outline, which straddles the path, inside the
        // view bounds.
        val padding = strokeWidth / 2
        val startX = padding
        val stopX = width - padding
        val startY = padding
        val stopY = height - padding
        // textPaint is reused for the fill, so its color is set for the background here and reset
        // to the text color before the text is drawn.
        textPaint.color = backgroundColor
        canvas.drawRoundRect(startX, startY, stopX, stopY, radius, radius, textPaint)
        strokePaint?.also {
            canvas.drawRoundRect(startX, startY, stopX, stopY, radius, radius, it)
        }
        textPaint.color = textColor
        val metrics = textPaint.fontMetrics
        val offsetY = (height - metrics.bottom) + metrics.top
        // The baseline centers the font box: height 20, top -10 and bottom 3 give (20 - 3 + 10) /
        // 2 = 13.5, so the box spans 3.5 to 16.5.
        canvas.drawText(text, width / 2, offsetY / 2 - metrics.top, textPaint)
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RoundTipView,
            defStyleAttr,
            0
        ).apply {
            textColor = getColor(R.styleable.RoundTipView_android_textColor, Color.BLACK)
            val textSize: Float =
                getDimension(R.styleable.RoundTipView_android_textSize, density * 10)
            backgroundColor = getColor(R.styleable.RoundTipView_bgColor, Color.WHITE)
            strokeWidth = getDimension(R.styleable.RoundTipView_strokeWidth, 0f)
            text = getString(R.styleable.RoundTipView_android_text) ?: ""
            recycle()
            textPaint.textSize = textSize
            textPaint.textAlign = Paint.Align.CENTER
            val metrics = textPaint.fontMetrics
            textHeight = metrics.bottom - metrics.top
            strokeWidth = strokeWidth
        }
    }
}
