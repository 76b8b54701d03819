/*
 * Draws a circular progress ring. It first paints a full background circle, then paints an arc
 * that starts at the top, with a length set by progress relative to max. Stroke width and both
 * colours come from XML attributes read once during construction, and a single Paint is recoloured
 * before each arc. The arc rectangle is inset by half the stroke. It is rebuilt on each real size
 * change, or built at the first draw if no size change has happened yet.
 */
package com.teltario.fjsh.voice.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt

class CircleProgressBarWithProgress : ProgressBar {
    lateinit var _paint: Paint
    var _bar: RectF? = null
    /**
     * Default stroke of 2dp. A strokeWidth attribute overrides it during init, and the same value
     * is also the fallback inside init.
     */
    private var strokeWidth = 2.dpToPxInt()
    private var backgroundColor = Color.parseColor("#4DFFFFFF")
    private var progressColor = Color.WHITE

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Attributes are read only when an AttributeSet is supplied, so the single-argument
     * constructor keeps the defaults. The TypedArray is recycled once all three values have been
     * read.
     */
    private fun init(context: Context, attrs: AttributeSet?) {

        attrs?.let {
            val array =
                context.obtainStyledAttributes(
                    it,
                    R.styleable.CircleProgressBarWithProgress
                )
            strokeWidth = array.getDimensionPixelOffset(
                R.styleable.CircleProgressBarWithProgress_strokeWidth,
                2.dpToPxInt()
            )
            backgroundColor = array.getColor(
                R.styleable.CircleProgressBarWithProgress_backgroundColor,
                Color.parseColor("#4DFFFFFF")
            )
            progressColor = array.getColor(
                R.styleable.CircleProgressBarWithProgress_progressColor,
                Color.WHITE
            )
            array.recycle()
        }

        _paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            // The qualified reference is needed because inside apply a bare strokeWidth would
            // resolve to the Paint's own property, not this view's field.
            strokeWidth = this@CircleProgressBarWithProgress.strokeWidth.toFloat()
            style = Paint.Style.STROKE
            color = backgroundColor
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun updateBounds(width: Int, height: Int) {
        // A stroke is centred on its path, so the rectangle is pulled in by half the stroke. For a
        // 100px view with a 6px stroke the rectangle runs from 3 to 97, which keeps the painted
        // edge within 0 to 100.
        val strokeWidthF = strokeWidth / 2F
        _bar = RectF(
            strokeWidthF,
            strokeWidthF,
            (width - strokeWidthF),
            (height - strokeWidthF)
        )
    }


    override fun onDraw(canvas: Canvas?) {
        // This fallback covers a draw that arrives before onSizeChanged has stored any bounds.
        if (_bar == null) updateBounds(width, height)

        _paint.color = backgroundColor
        canvas?.drawArc(_bar!!, 0f, 360f, false, _paint)

        _paint.color = progressColor
        // The sweep is a fraction of a full turn. With progress 25 and max 100 it is 90 degrees.
        // Starting at -90 puts the arc at 12 o'clock and draws it clockwise.
        val sweepAngle = 360f * (progress.toFloat() / max.toFloat())
        _paint.style = Paint.Style.STROKE
        canvas?.drawArc(_bar!!, -90f, sweepAngle, false, _paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes and unchanged sizes are skipped, so the existing rectangle is kept.
        if (w <= 0 || h <= 0 || (w == oldw && h == oldh)) return
        updateBounds(w, h)
    }
}
