/*
 * Custom ProgressBar that skips the base drawing and paints its own shapes: a full background
 * ring, a short tick at the secondary position, a rounded square in the centre, and an arc that
 * starts at twelve o'clock and sweeps clockwise by progressInTime out of maxProgress. Styled
 * attributes read at construction override the colour, width and progress defaults. One shared
 * Paint is reused for every shape, with its colour and style switched before each draw. Ring and
 * square bounds are set on a size change, or on the first draw if no size change has set them yet.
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
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt
import logging.Logger2

class CircleProgressBar : ProgressBar {
    private var strokeWidth = dpToPxInt(5)
    private var backgroundColor = Color.parseColor("#4DFFFFFF")
    private var progressColor = Color.WHITE

    /**
     * Both the main arc and the secondary tick are scaled by this value, so with the default 15
     * units make a full turn.
     */
    private var maxProgress = 15f
    private var secondaryProgress = 0f
    private var secondaryStrokeWidth = 5f
    private var secondaryColor = Color.parseColor("#80FFFFFF")

    // backing value, written directly when read from attributes
    private var timeProgress = 0f
    /**
     * The setter logs and ignores values below 0 or above maxProgress, leaving both the value and
     * the drawing unchanged; a valid value triggers a redraw.
     */
    var progressInTime: Float
        get() = timeProgress
        set(value) {
            if (value < 0 || value > maxProgress) {
                Logger2.f("setProgressInTime with an error value:$value")
                return
            }
            timeProgress = value
            postInvalidate()
        }

    lateinit var _paint: Paint
    var _bar: RectF? = null

    /**
     * Starts as a 30dp square at the origin; updateBarBounds shifts it toward the view's centre.
     */
    var _rect = RectF(0f, 0f, 30f.dpToPx(), 30f.dpToPx())

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CircleProgressBar)
            // Styleable entries are read by index, and each read falls back to the same default as
            // its field initialiser.
            strokeWidth =
                ta.getDimensionPixelOffset(7, dpToPxInt(5))
            backgroundColor = ta.getColor(
                3,
                Color.parseColor("#4DFFFFFF")
            )
            progressColor =
                ta.getColor(4, Color.WHITE)
            maxProgress = ta.getInt(5, 15).toFloat()
            secondaryProgress = ta.getInt(0, 0).toFloat()
            // Secondary colour and tick width are read only when the XML sets a positive secondary
            // progress; otherwise the field defaults stay.
            if (secondaryProgress > 0) {
                secondaryColor=ta.getInt(
                    2,
                    Color.parseColor("#80FFFFFF")
                )

                secondaryStrokeWidth = ta.getInt(
                    1,
                    5
                ).toFloat()
            }
            // Written to the backing field, which bypasses the setter's range check and redraw.
            timeProgress = ta.getInt(6, 0).toFloat()
            ta.recycle()
        }
        // Runs with or without attributes, so _paint is set after every constructor.
        _paint = Paint(Paint.ANTI_ALIAS_FLAG)
        _paint.isAntiAlias = true
        _paint.strokeWidth = strokeWidth.toFloat()
        _paint.style = Paint.Style.STROKE
        _paint.color = backgroundColor
        _paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Also replaces maxProgress, which rescales the main arc as well as the tick.
     */
    fun setSecondaryProgress(progress: Float, max: Float) {
        secondaryProgress = progress
        maxProgress = max
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        // Covers a first draw that happens before onSizeChanged has produced bounds.
        if (_bar == null) {
            updateBarBounds(width, height)
        }
        // draw bottom bar
        _paint.color = backgroundColor
        canvas?.drawArc(_bar!!, 0f, 360f, false, _paint)

        // draw second progress
        if (secondaryProgress > 0) {
            _paint.color = secondaryColor
            // The tick is a secondaryStrokeWidth-degree arc centred on the secondary angle; for
            // example 5 of 15 gives sweep 120, so the tick runs from 27.5 to 32.5 degrees.
            val sweep = secondaryProgress / maxProgress * 360f

            canvas?.drawArc(
                _bar!!, sweep - 90f - secondaryStrokeWidth / 2,
                secondaryStrokeWidth, false, _paint
            )
        }

        // draw first progress
        _paint.color = progressColor
        // FILL_AND_STROKE fills the centre square; the style goes back to STROKE before the arc is
        // drawn.
        _paint.style = Paint.Style.FILL_AND_STROKE
        val r = 3f.dpToPx()
        canvas?.drawRoundRect(_rect, r, r, _paint)

        // Example: 7.5 of 15 sweeps 180 degrees, from the top round to the bottom.
        val sweep = progressInTime / maxProgress * 360f
        _paint.style = Paint.Style.STROKE
        canvas?.drawArc(_bar!!, -90f, sweep, false, _paint)
    }

    private fun updateBarBounds(width: Int, height: Int) {
        val halfWidth = strokeWidth / 2f
        // Insetting by half the stroke width keeps the ring's full stroke inside the view.
        _bar = RectF(halfWidth, halfWidth, width - halfWidth, height - halfWidth)

        // Centring uses the view's own width and height rather than the parameters.
        _rect.offset((this.width - _rect.width()) / 2, (this.height - _rect.height()) / 2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds are refreshed only when both new dimensions are positive and both differ from the
        // old ones.
        if (w > 0 && h > 0 && w != oldw && h != oldh) {
            updateBarBounds(w, h)
        }
    }
}
