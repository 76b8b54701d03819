/*
 * Shows a bubble tip with an icon and text that runs two endless animations once shown: a divider
 * sweeping across the view and a bounce of the view's bottom margin. showTip resets the margin,
 * makes the view visible and starts both animations 300 ms later through a main-thread Handler.
 * hideTip and detaching from the window cancel the animators and any start that is still pending.
 */
package com.teltario.fjsh.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.ItemBinding
import com.teltario.fjsh.util.dpToPxInt

class FreeTipView : BotTipLayout {

    private val binding = ItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The peak bottom margin of the bounce, 8 dp converted to pixels.
     */
    private val bounceDistance = dpToPxInt(8)

    private var slideAnimator: ValueAnimator? = null
    private var bounceAnimator: ValueAnimator? = null

    private val handler = Handler(Looper.getMainLooper())

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    init {
        setBubbleStyle(
            0xFF000100.toInt(),
            4.5f, 9.8f, 9f
        )
    }


    private fun startAnimations() {
        // 左右滑动动画
        val startX = -binding.dividerView.width.toFloat()
        val endX = width + binding.dividerView.width.toFloat()
        slideAnimator = ValueAnimator.ofFloat(startX, endX).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { applySlideOffset(it) }
            start()
        }

        // 上下弹动动画
        bounceAnimator = ValueAnimator.ofInt(0, bounceDistance).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { applyBounceOffset(it) }
            start()
        }
    }

    private fun applySlideOffset(animator: ValueAnimator) {
        binding.dividerView.x = animator.animatedValue as Float
    }

    private fun applyBounceOffset(animator: ValueAnimator) {
        val bottomMargin = animator.animatedValue as Int
        setBottomMargin(bottomMargin)
    }

    /**
     * The parent must supply MarginLayoutParams, otherwise the cast throws; assigning layoutParams
     * back requests a new layout, which the bounce does on every frame.
     */
    fun setBottomMargin(bottomMargin: Int) {
        layoutParams = (layoutParams as MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }
    }

    private fun cancelAnimations() {
        slideAnimator?.cancel()
        slideAnimator = null

        bounceAnimator?.cancel()
        bounceAnimator = null

        // Passing null removes every pending callback, including a delayed start from showTip that
        // has not run yet.
        handler.removeCallbacksAndMessages(null)
    }

    fun hideTip() {
        if (visibility == GONE) return
        visibility = GONE

        cancelAnimations()
    }

    fun showTip() {
        if (visibility == VISIBLE) return

        setBottomMargin(0)
        visibility = VISIBLE
        // Clears animators or a pending start left over from an earlier show before a new start is
        // posted.
        cancelAnimations()

        // 延迟启动动画
        handler.postDelayed({
            startAnimations()
        }, 300)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    fun setImg(img: Int) {
        binding.iconImage.setImageResource(img)
    }

    fun setTip(tip: String) {
        binding.textView.text = tip
    }
}
