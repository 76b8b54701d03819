/*
 * Draws a pill-shaped button with a horizontal gradient fill, centered bold text followed by a
 * small badge image, and a flash bitmap that sweeps across it. onLayout sizes the pill, gradient
 * and flash icon, and the text setter measures the text; whichever runs second places the badge.
 * Setting text posts startAnimation, whose frames move iconRect and invalidate, and onDraw paints
 * the flash last with SRC_ATOP. One shared Paint does all drawing, so onDraw resets its shader and
 * xfermode between passes.
 */
package com.teltario.fjsh.view

import androidx.core.content.ContextCompat as ActivityStarter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt
import com.quavatro.ingkee.base.ui.view.BaseView

/**
 * 充值皮闪之闪
 */
class ChargeFlashButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {
    val iconRect = Rect()
    val backgroundRect = RectF()
    val badgeRect = Rect()

    var text = ""
        set(value) {
            field = value
            textWidth = textPaint.measureText(value)
            if (measuredWidth > 0) {
                updateBadgeRect()
            }
            // Posted rather than called directly; startAnimation builds the animator only once, so
            // later text changes do not restart the sweep.
            post { startAnimation() }
        }
    var textWidth = 0f

    val badgeWidth = 8.dpToPxInt()
    val badgeHeight = 14.dpToPxInt()
    val spacing = 4.dpToPxInt()
    //图标宽高尺寸因子
    var iconWidth = 0

    //图标bitmap
    var iconBitmap: Bitmap? = BitmapFactory.decodeResource(context.resources, R.mipmap.bg_home_flash_recharge)
    var badgeBitmap: Bitmap? = BitmapFactory.decodeResource(context.resources, R.mipmap.img_flash_badge)
    var gradient: LinearGradient? = null
    //闪动动画
    var animator: ValueAnimator? = null

    override fun getDefaultWidth(): Int {
        return 100.dpToPxInt()
    }

    override fun getDefaultHeight(): Int {
        return 48.dpToPxInt()
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * System scaled density, so the textSize below is 16 in scaled-pixel units.
     */
    private val density = Resources.getSystem().displayMetrics.scaledDensity

    init {
        // Software layer gives the view its own bitmap, which the SRC_ATOP pass in onDraw
        // composites against.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        textPaint.style = Paint.Style.FILL
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.color = context.getColor(R.color.color_bc85c4)
        textPaint.textSize = 16 * density
        textPaint.textAlign = Paint.Align.CENTER
    }

    fun startAnimation() {
        if (animator == null) {
            // The range includes the icon width, so the icon starts fully off the left edge (left
            // = -iconWidth) and ends at left = measuredWidth; e.g. width 300 and iconWidth 72
            // animate 0..372, played twice because repeatCount is 1.
            animator = ValueAnimator.ofInt(0, measuredWidth + iconWidth).apply {
                duration = 3000
                startDelay = 500
                repeatCount = 1
                addUpdateListener {
                    val value = it.animatedValue as Int
                    updateIconRect(value - iconWidth)
                    invalidate()
                }
                start()
            }
        }
    }

    private fun updateBadgeRect() {
        // Keeps text, spacing and badge centered as one group: width 300, textWidth 100, spacing
        // 12 and badgeWidth 24 give right 218 and left 194, while the text drawn in onDraw spans
        // 82..182.
        badgeRect.right = ((measuredWidth + textWidth + spacing + badgeWidth) / 2).toInt()
        badgeRect.left = (badgeRect.right - badgeWidth)
        // The +1 rounds an odd leftover up, e.g. (145 - 42 + 1) / 2 = 52.
        badgeRect.top = ((measuredHeight - badgeHeight + 1) / 2)
        badgeRect.bottom = (badgeRect.top + badgeHeight)
    }

    private fun updateIconRect(offsetX: Int) {
        iconRect.left = offsetX
        iconRect.right = offsetX + iconWidth
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    /**
     * 绘制渐变色圆角矩形，再绘制文字、角标和闪光图标
     */
    override fun onDraw(canvas: Canvas) {
        iconBitmap?.let { iconBitmap ->
            val width = measuredWidth
            val height = measuredHeight

            textPaint.shader = gradient
            // The shared paint still holds SRC_ATOP from the previous flash pass; radius half the
            // height gives round ends.
            textPaint.xfermode = null
            canvas.drawRoundRect(backgroundRect, backgroundRect.height() / 2, backgroundRect.height() / 2, textPaint)
            textPaint.shader = null

            val fontMetrics = textPaint.fontMetrics
            // Centers the font box: top -40, bottom 10 and height 100 give baseline -25 + 40 + 50
            // = 65.
            val baseline = -(fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top + height / 2
            val textLeft = (width - spacing - badgeWidth) / 2f
            canvas.drawText(text, textLeft, baseline, textPaint)

            badgeBitmap?.let {
                canvas.drawBitmap(it, null, badgeRect, textPaint)
            }

            textPaint.shader = null
            // The flash appears only over pixels already painted by the pill, text and badge.
            textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            canvas.drawBitmap(iconBitmap, null, iconRect, textPaint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        //尺寸变化才重新计算区域和渐变
        if (changed) {
            val height = measuredHeight
            iconBitmap?.let {
                iconRect.bottom = height
                // Scales the icon to the view height, keeping aspect ratio: a 60x120 bitmap in a
                // 144px-tall view is 72 wide.
                iconWidth = it.width * iconRect.bottom / it.height
            }
            backgroundRect.right = measuredWidth.toFloat()
            backgroundRect.bottom = height.toFloat()

            gradient = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f,
                    ActivityStarter.getColor(context, R.color.color_f79ac9),
                    ActivityStarter.getColor(context, R.color.color_cb85c4), Shader.TileMode.CLAMP)
            // Needs a measured text width; the text setter handles the reverse order.
            if (textWidth > 0) {
                updateBadgeRect()
            }

        }
    }


}
