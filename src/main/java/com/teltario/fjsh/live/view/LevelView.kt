/*
 * Draws a level number in white bold type on top of the image that SimpleDraweeView renders.
 * setLeve stores the text and its measured width and requests a redraw, and onDraw places the text
 * from those values and the font metrics.
 */
package com.teltario.fjsh.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import font.FontLoader
import com.teltario.fjsh.util.dpToPxInt
import com.facebook.drawee.view.SimpleDraweeView

class LevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    SimpleDraweeView(context, attrs, defStyle) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {

        textPaint.setTextSize(dpToPxInt(11).toFloat())
        textPaint.setColor(Color.WHITE)

        textPaint.setTypeface(FontLoader.getInstance().getTypeface(context.assets, "DIN_Alternate_Bold.ttf"))
    }

    private var textWidth = 0f

    private var padding = dpToPxInt(14)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewWidth = measuredWidth.toFloat()
        val viewHeight = measuredHeight.toFloat()

        val fontMetrics = textPaint.fontMetrics
        val descender = fontMetrics.bottom
        val ascender = fontMetrics.top

        // Text is centered in the area right of the padding, vertically by its font box
        val textX = (viewWidth+padding-textWidth)/2
        // ascender is the negative font top. With a height of 40, top -12 and bottom 4, the
        // baseline is (40-4-12)/2+12 = 24, leaving 12 px above and below the font box.
        val textY = (viewHeight-descender+ascender)/2-ascender

        canvas.drawText(levelText, textX, textY, textPaint)
    }

    private var levelText = "0"

    fun setLeve(level:Int) {
        levelText = level.toString()

        // Measuring the width here means onDraw does not have to measure it on every frame.
        textWidth = textPaint.measureText(levelText)
        invalidate()
    }
}
