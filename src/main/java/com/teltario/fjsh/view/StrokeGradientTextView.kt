/*
 * Draws its text twice, first with a thick white rounded stroke and then with the view's own
 * paint, so the gradient text gets a white outline. The stroke paint is cloned from the text paint
 * on the first draw, with its shader cleared so the outline stays plain white. Both passes start
 * at x 0 on the same baseline, and super.onDraw is not called.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.teltario.fjsh.util.dpToPxInt

class StrokeGradientTextView : GradientTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    )

    /**
     * Created once and then reused, so later changes to text size or typeface are not carried into
     * the outline.
     */
    private var strokePaint: Paint? = null
    override fun onDraw(canvas: Canvas?) {
        if (strokePaint == null) {
            strokePaint = Paint(this.paint).also {
                it.style = Paint.Style.STROKE
                it.color = Color.WHITE
                it.strokeWidth = 8.dpToPxInt().toFloat()
                it.shader = null
                it.strokeCap = Paint.Cap.ROUND
                it.strokeJoin = Paint.Join.ROUND
            }
        }

        canvas?.apply {
            // The baseline is the view height minus the distance from the last baseline to the
            // bottom edge.
            drawText(this@StrokeGradientTextView.text.toString(), 0f, (this@StrokeGradientTextView.height - this@StrokeGradientTextView.lastBaselineToBottomHeight).toFloat(), strokePaint!!)
            drawText(
                this@StrokeGradientTextView.text.toString(),
                0f,
                (this@StrokeGradientTextView.height - this@StrokeGradientTextView.lastBaselineToBottomHeight).toFloat(),
                this@StrokeGradientTextView.paint)
        }
    }

}
