/*
 * Shows a short bold white tip inside a BotTipLayout bubble and fades the whole view in or out
 * over 300 ms by animating its alpha. showTip and fadeOut both cancel the running animator before
 * starting their own, so animator holds at most one fade. Detaching from the window cancels it as
 * well.
 */
package com.teltario.fjsh.live.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.view.BotTipLayout

class GiftTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): BotTipLayout(context, attrs, defStyle) {

    private val tipText = TextView(context)

    init {
        setTipStyle(-0xd3ab, 6f, 12f, 8f)

        // Constraining the text to all four parent edges centers it in the bubble.
        tipText.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = 0
            startToStart = 0
            bottomToBottom = 0
            endToEnd = 0
        }
        dpToPxInt(8).let {
            tipText.setPadding(it, it, it, it)
        }
        tipText.setTextColor(Color.WHITE)
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxInt(13).toFloat())
        tipText.typeface = Typeface.DEFAULT_BOLD

        addView(tipText)
    }

    private var animator: ValueAnimator? = null

    private fun onFadeOutUpdate(animator: ValueAnimator) {

        // Alpha ends at 0, but visibility is not changed, so the view stays VISIBLE and keeps its
        // layout space.
        alpha = animator.animatedValue as Float
    }

    private fun onFadeInUpdate(animator: ValueAnimator) {

        alpha = animator.animatedValue as Float
    }

    fun cancelAnimation() {

        animator?.cancel()
        animator = null
    }

    fun fadeOut() {
        cancelAnimation()
        animator = ValueAnimator.ofFloat(1f, 0f).apply {

            duration = 300

            addUpdateListener {
                onFadeOutUpdate(it as ValueAnimator)
            }
        }
        animator?.start()
    }

    fun showTip(tip:String) {
        tipText.text = tip
        // The fade-in always starts from alpha 0. A tip shown during a half-finished fade-out
        // therefore first jumps to transparent.
        visibility = View.VISIBLE
        cancelAnimation()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {

            duration = 300
            addUpdateListener {
                onFadeInUpdate(it as ValueAnimator)
            }
        }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }
}
