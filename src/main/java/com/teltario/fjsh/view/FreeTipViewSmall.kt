/*
 * Shows a small bold white text bubble that bounces by animating its own bottom margin once shown.
 * showTip puts the view at the lowest point of the bounce, makes it visible and starts the bounce
 * 300 ms later on a main-thread Handler. hideTip and detaching from the window cancel the animator
 * and any start that is still pending. The text view is built in code and added during init.
 */
package com.teltario.fjsh.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.util.dpToPxInt

class FreeTipViewSmall : BotTipLayout {

    private var bounceAnimator: ValueAnimator? = null

    private val tipText = TextView(context)

    /**
     * hiddenMargin is how far below the resting position the bounce starts, 5 dp; bounceAmplitude
     * is how far above it the bounce reaches, 1 dp.
     */
    private val hiddenMargin = dpToPxInt(5)
    private val bounceAmplitude = dpToPxInt(1)
    private val handler = Handler(Looper.getMainLooper())

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    init {
        setBubbleStyle(
            0xFF0D0D0D.toInt(),
            6f, 12f, 10f
        )

        // Wrap-content text pinned to the parent's top and start.
        tipText.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // The vertical padding is tied to the bounce size: 1 dp on top and 2 dp at the bottom,
        // with 6 dp on each side.
        tipText.setPadding(
            dpToPxInt(6),
            bounceAmplitude,
            dpToPxInt(6),
            bounceAmplitude * 2
        )
        tipText.setTextColor(Color.WHITE)
        // The size is 13 dp converted to pixels and set in px units, so it follows screen density
        // but not the user's font scale.
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxInt(13).toFloat())
        tipText.setTypeface(Typeface.DEFAULT_BOLD)

        addView(tipText)
    }

    private fun startBounce() {
        // The bottom margin swings from -5 dp to +1 dp and back, a 6 dp range covered in each 1.2
        // s half-cycle.
        bounceAnimator = ValueAnimator.ofInt(-hiddenMargin, bounceAmplitude).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animator -> applyBounceOffset(animator) }
            start()
        }
    }

    private fun applyBounceOffset(animator: ValueAnimator) {
        val bottomMargin = animator.animatedValue as Int
        setBottomMargin(bottomMargin)
    }

    /**
     * The parent must supply MarginLayoutParams; the value can be negative, both from showTip and
     * from the low end of the bounce.
     */
    fun setBottomMargin(bottomMargin: Int) {
        layoutParams = (layoutParams as MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }
    }

    private fun cancelAnimations() {
        bounceAnimator?.cancel()
        bounceAnimator = null
        // Also drops a start posted by showTip that has not run yet.
        handler.removeCallbacksAndMessages(null)
    }

    fun hideTip() {
        if (visibility == GONE) return
        visibility = GONE
        cancelAnimations()
    }

    fun showTip() {
        if (visibility == VISIBLE) return
        // This matches the animator's first value, so the bounce starts with no jump.
        setBottomMargin(-hiddenMargin)
        visibility = VISIBLE
        cancelAnimations()

        handler.postDelayed({
            startBounce()
        }, 300)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    fun setTip(tip: String) {
        tipText.text = tip
    }
}
