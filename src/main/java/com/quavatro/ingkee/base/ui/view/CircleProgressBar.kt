package com.quavatro.ingkee.base.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Ring progress bar with an optional text in its middle, made by a [ProgressFormatter] from the
 * current progress and max. The ring starts at the top and runs clockwise.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    fun interface ProgressFormatter {
        fun format(progress: Int, max: Int): CharSequence
    }

    private var formatter: ProgressFormatter? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    init {
        isIndeterminate = false
        max = 100
    }

    fun setProgressFormatter(formatter: ProgressFormatter?) {
        this.formatter = formatter
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = resources.displayMetrics.density * 3
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, height - stroke / 2)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = Color.parseColor("#4DFFFFFF")
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = Color.WHITE
        val sweep = if (max > 0) progress * 360f / max else 0f
        canvas.drawArc(bounds, -90f, sweep, false, paint)
        val text = formatter?.format(progress, max) ?: return
        paint.style = Paint.Style.FILL
        paint.textSize = height / 4f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, 0, text.length, width / 2f, height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
    }
}
