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

/**
 * Draws a fixed-size rounded rectangle with a 30dp corner radius. It is filled with a faint
 * four-colour gradient that runs from left to right across the constructor's width. The rect and
 * shader come from the constructor's size rather than the bounds. draw calls ensureGradient first,
 * and it only paints the fill.
 */
class GradientRoundDrawable(private val width: Int, private val height: Int): Drawable() {
    /**
     * Each colour has a leading alpha byte of 0x1F, so the fill is mostly see-through over the
     * content behind it.
     */
    private val color1 = Color.parseColor("#1FFFA800")
    private val color2 = Color.parseColor("#1FFA52BE")
    private val color3 = Color.parseColor("#1F8A42FF")
    private val color4 = Color.parseColor("#1F0CF1D5")
    private val colors = intArrayOf(color1, color2, color3, color4)
    private val radius = 30.dpToPxInt().toFloat()
    private var gradientBuilt = false

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 1.dpToPxInt().toFloat()
    }

    private var outerRect: RectF? = null

    private var gradient: LinearGradient? = null

    fun ensureGradient() {
        if (gradientBuilt) {
            return
        }
        outerRect = RectF(0f, 0f, width.toFloat(), height.toFloat())

        // The gradient spans x = 0 to width with no stop positions, so the four colours are spaced
        // evenly. Past the ends the colour is clamped.
        gradient = LinearGradient(0f, 0f, width.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        fillPaint.setShader(gradient)
    }

    override fun draw(canvas: Canvas) {
        ensureGradient()
        // The rect is null until ensureGradient has set it.
        outerRect?.let {
            canvas.drawRoundRect(it, radius, radius, fillPaint)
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
