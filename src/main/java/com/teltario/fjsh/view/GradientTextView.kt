package com.teltario.fjsh.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text is filled with a left-to-right gradient from startColor to endColor
 * (both the text colour until set), laid across the view's width.
 */
open class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    var startColor: Int = currentTextColor
        set(value) { field = value; updateShader(width) }
    var endColor: Int = currentTextColor
        set(value) { field = value; updateShader(width) }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader(w)
    }

    private fun updateShader(w: Int) {
        if (w <= 0) return
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        invalidate()
    }
}
