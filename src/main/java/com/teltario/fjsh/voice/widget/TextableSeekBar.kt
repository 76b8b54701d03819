/*
 * A seek bar that draws its progress as a whole-number percentage label above the bar. onMeasure
 * adds the text height plus the font descent to the measured height, trims the progress drawable
 * back to its intrinsic height if it grew taller, and records that in boundsAdjusted. onDraw
 * shifts the bar down by the whole text band when the bounds were trimmed, or by half of it
 * otherwise, then draws the label at y = textHeight outside the shifted canvas.
 */
package com.teltario.fjsh.voice.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.teltario.fjsh.R
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat as ActivityStarter
import java.util.concurrent.atomic.AtomicBoolean

class TextableSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textHeightLazy = lazy {
        resources.getDimension(R.dimen.micro_pci_seek_bar_text_size)
    }

    /**
     * Read lazily, so the first access comes after init has set the text size and the metrics
     * match that size.
     */
    private val descentLazy = lazy { paint.fontMetrics.descent }

    private val textHeight: Float get() = textHeightLazy.value
    private val descent: Float get() = descentLazy.value

    private val boundsAdjusted: AtomicBoolean

    init {
        paint.color = ActivityStarter.getColor(context, R.color.black)
        paint.textSize = textHeight
        paint.textAlign = Paint.Align.CENTER
        boundsAdjusted = AtomicBoolean(false)
    }

    override fun onDraw(canvas: Canvas?) {
        // The save count lets restoreToCount undo the translation, so the label is drawn in
        // unshifted coordinates; with a null canvas it falls back to 0.
        val i = canvas?.save() ?: 0
        if (boundsAdjusted.get()) {
            canvas?.translate(0F, (textHeight + descent))
        } else {
            canvas?.translate(0F, (textHeight + descent) / 2)
        }
        super.onDraw(canvas)
        canvas?.restoreToCount(i)
        if (null == canvas) {
            return
        }
        // Example: progress 30 with max 200 gives a ratio of 0.15, the label "15", and x 15% of
        // the way across the padded width.
        val ratio = progress * 1F / max
        // 百分比文字居中绘制在当前进度对应的横向位置
        val x = paddingStart + (width - paddingStart - paddingEnd) * ratio
        // Using the text height as the baseline places the label inside the band that onMeasure
        // added above the bar.
        val y = textHeight
        canvas.drawText(
            (ratio * 100).roundToInt().toString(), x, y, paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measuredWidth,
            measuredHeight + textHeight.roundToInt() + descent.roundToInt()
        )

        // 高度变大使得进度条UI变高
        val bounds = progressDrawable.bounds
        val intrinsicHeight = progressDrawable.intrinsicHeight
        if (intrinsicHeight > 0 && bounds.height() > intrinsicHeight) {
            progressDrawable.setBounds(
                bounds.left, bounds.top, bounds.right, bounds.top + intrinsicHeight
            )
            boundsAdjusted.set(true)
        }

        // Requests a redraw so onDraw uses the offset chosen from the new boundsAdjusted value.
        postInvalidate()
    }
}
