/*
 * Draws a TextView whose background is a horizontal two-color linear gradient, clipped to a
 * corner-rounded path, with the text drawn on top. A lazily built ValueAnimator runs from 0 to 1
 * every 500 ms without end. Each frame blends both gradient ends toward the next color entries and
 * redraws. Each repeat moves index one step along the color list, so the gradient keeps walking
 * through it. The animator starts on attach and is cancelled on detach.
 */
package com.teltario.fjsh.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.teltario.fjsh.util.dpToPx

/**
 * 1.这是一个圆角矩形渐变色TextView
 * 2.流动渐变色。
 * */
class RoundAnimTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    /**
     * Pixel radius; doubled, it is the side length of each corner arc's bounding box.
     */
    private val cornerRadius = dpToPx(8) // 圆角半径
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Position of the current color pair in colors, kept within 0..11 by the repeat listener.
     */
    private var index = 0
    private var clipPath: Path? = null

    /**
     * Twelve entries, with the second half repeating the first in reverse, so the last entry
     * equals the first.
     */
    private val colors = listOf<Int>(
        Color.parseColor("#FFA800"),
        Color.parseColor("#FF5E4F"),
        Color.parseColor("#FA52BE"),
        Color.parseColor("#AA4FFA"),
        Color.parseColor("#426CFF"),
        Color.parseColor("#07E9C0"),
        Color.parseColor("#07E9C0"),
        Color.parseColor("#426CFF"),
        Color.parseColor("#AA4FFA"),
        Color.parseColor("#FA52BE"),
        Color.parseColor("#FF5E4F"),
        Color.parseColor("#FFA800"),
    )
    /**
     * Pair shown before the first animation frame arrives.
     */
    private var startColor = colors[index]
    private var endColor = colors[index+1]
    private val argbEvaluator = ArgbEvaluator()

    private val anim by lazy {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // Indices wrap with % 12, e.g. index 11 gives colors[11], colors[0] and colors[1].
                val start = colors[index  % 12]
                val middle = colors[(index+1) % 12]
                val end = colors[(index+2) % 12]
                // At fraction 1, startColor reaches middle, which becomes start once index
                // advances on the next repeat.
                startColor = argbEvaluator.evaluate(fraction, start, middle) as Int
                endColor = argbEvaluator.evaluate(fraction, middle, end) as Int
                invalidate()
            }
        }
        // 每轮结束后切换到下一组颜色
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            // Called at the end of each 500 ms cycle; the modulo keeps index inside the list.
            override fun onAnimationRepeat(animator: Animator) {
                index+=1
                index%=12
            }
        })
        animator
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first attach creates the animator; later attaches restart it.
        anim.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops update callbacks, so a detached view is no longer invalidated every frame.
        anim.cancel()
    }

    /**
     * 先把画布裁成圆角，然后绘制渐变色，再恢复画布绘制文字
     */
    override fun onDraw(canvas: Canvas) {
        buildClipPath()
        // Save and restore confine the clip to the gradient, so super.onDraw draws text unclipped.
        canvas.save()
        clipPath?.let {
            canvas.clipPath(it)
        }
        drawGradient(canvas)
        canvas.restore()
        super.onDraw(canvas)
    }

    fun drawGradient(canvas: Canvas) {
        // A new shader is built on every draw because startColor and endColor change each frame.
        val gradient = LinearGradient(0f, 0f, width.toFloat(), 0f, intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
        paint.shader = gradient
        val rect = Rect(0, 0, width, height)
        canvas.drawRect(rect, paint)
    }

    fun buildClipPath() {
        // Built once and cached, so the path keeps the width and height from the first draw.
        clipPath?.let {
            return
        }
        val path = Path()
        val corner = cornerRadius * 2
        val right = width.toFloat()
        val bottom = height.toFloat()

        // 绘制左上角剪切区域
        path.moveTo(0f, cornerRadius)
        // Quarter arc from 180° sweeping 90°, tracing the top-left corner.
        path.arcTo(RectF(0f, 0f, corner, corner), -180f, 90f)

        // 绘制右上角剪切区域
        path.lineTo(right, 0f)

        // 绘制右下角剪切区域
        path.lineTo(right,height - cornerRadius)
        // Quarter arc from 0° sweeping 90°, tracing the bottom-right corner, while the other
        // corners join with straight lines.
        path.arcTo(RectF(width - corner, height - corner, right, bottom), 0f, 90f)

        // 绘制左下角剪切区域
        path.lineTo(0f,height.toFloat())
        path.close()
        this.clipPath = path
    }
}
