/*
 * Draws a fixed-size rounded rectangle with two layers. The first is a faint fill with a
 * horizontal rainbow gradient. The second is a 1dp outline using the same hues at full strength.
 * Both rectangles, gradients and shaders are set up from the width and height passed to the
 * constructor, not from the drawable's bounds. draw calls ensureGradient before painting anything.
 */
package com.teltario.fjsh.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import com.teltario.fjsh.util.dpToPxInt

class GradientBorderDrawable(private val width: Int, private val height: Int): Drawable() {
    /**
     * These are the inner hues with an alpha byte of 0x14 in front, so the fill is mostly
     * transparent.
     */
    private val outerColors = listOf(
        Color.parseColor("#14FFA800"),
        Color.parseColor("#14FF5E4F"),
        Color.parseColor("#14FA52BE"),
        Color.parseColor("#14AA4FFA"),
        Color.parseColor("#14426CFF"),
        Color.parseColor("#1407E9C0")
    )
    private val innerColors = listOf(
        Color.parseColor("#FFA800"),
        Color.parseColor("#FF5E4F"),
        Color.parseColor("#FA52BE"),
        Color.parseColor("#AA4FFA"),
        Color.parseColor("#426CFF"),
        Color.parseColor("#07E9C0")
    )
    /**
     * The corner radius is 8dp and is shared by the fill and the outline.
     */
    private val radius = 8.dpToPxInt().toFloat()
    private var gradientBuilt = false

    private val outerPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val innerPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 1.dpToPxInt().toFloat()
    }

    private var outerRect: RectF? = null
    private var innerRect: RectF? = null

    private var outerGradient: LinearGradient? = null
    private var innerGradient: LinearGradient? = null

    fun ensureGradient() {
        if (gradientBuilt) {
            return
        }
        outerRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The gradient runs along the x axis from 0 to width. CLAMP repeats the end colours if
        // anything is drawn outside that span.
        outerGradient = LinearGradient(0f, 0f, width.toFloat(), 0f, outerColors.toIntArray(),
            null, Shader.TileMode.CLAMP)
        outerPaint.setShader(outerGradient)

        // A stroke is centred on its path, so insetting by half the stroke width keeps it inside
        // the rect. If 1.dpToPxInt() is 3, the inset is 1.5px.
        val gap = 1.dpToPxInt() / 2f
        innerRect = RectF(gap, gap, width - gap, height - gap)
        innerGradient = LinearGradient(0f, 0f, width.toFloat(), 0f, innerColors.toIntArray(),
            null, Shader.TileMode.CLAMP)
        innerPaint.setShader(innerGradient)
    }

    /**
     * Paints the fill first and then the outline, so the outline sits on top of the fill.
     */
    override fun draw(canvas: Canvas) {
        ensureGradient()
        // These rects are null until ensureGradient runs, and the let calls skip them while they
        // are null.
        outerRect?.let {
            canvas.drawRoundRect(it, radius, radius, outerPaint)
        }
        innerRect?.let {
            canvas.drawRoundRect(it, radius, radius, innerPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
