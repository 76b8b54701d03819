package com.teltario.fjsh.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.util.dpToPx

/**
 * A tip bubble: a rounded box in one colour with a small arrow at the middle of its bottom edge,
 * pointing down at what the tip is about. Children sit inside the box; the arrow's height is kept
 * free below them.
 */
open class BotTipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()
    private val box = RectF()
    private var radius = 0f
    private var arrowWidth = 0f
    private var arrowHeight = 0f

    init {
        setWillNotDraw(false)
    }

    /**
     * [color] fills the bubble; [radiusDp] rounds the box's corners; the arrow is [arrowWidthDp]
     * wide and [arrowHeightDp] tall.
     */
    fun setTipStyle(color: Int, radiusDp: Float, arrowWidthDp: Float, arrowHeightDp: Float) {
        paint.color = color
        radius = radiusDp.dpToPx()
        arrowWidth = arrowWidthDp.dpToPx()
        arrowHeight = arrowHeightDp.dpToPx()
        setPadding(paddingLeft, paddingTop, paddingRight, arrowHeight.toInt())
        invalidate()
    }

    /** Other callers' name for [setTipStyle]. */
    fun setBubbleStyle(color: Int, radiusDp: Float, arrowWidthDp: Float, arrowHeightDp: Float) =
        setTipStyle(color, radiusDp, arrowWidthDp, arrowHeightDp)

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        box.set(0f, 0f, w, h - arrowHeight)
        path.reset()
        path.addRoundRect(box, radius, radius, Path.Direction.CW)
        path.moveTo(w / 2 - arrowWidth / 2, h - arrowHeight)
        path.lineTo(w / 2, h)
        path.lineTo(w / 2 + arrowWidth / 2, h - arrowHeight)
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
