/*
 * Animates the view's own width between a full and a collapsed size, fading the views in alphaList
 * in step. show() posts a delayed expansion, while hide() cancels it and shrinks the view back.
 * Both paths share one ValueAnimator whose updates rewrite layoutParams.width, and the two sizes
 * come from the first measured size.
 */
package com.teltario.fjsh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

open class BaseEntryView : ConstraintLayout, ValueAnimator.AnimatorUpdateListener {
    /**
     * Only one width animation runs at a time, because each new start cancels the previous one
     * first.
     */
    private var animator: ValueAnimator? = null
    var showing = false
    private var fullWidth = 0
    private var collapsedWidth = 0
    private val hideRunnable: Runnable

    fun hide() {
        if (!showing) {
            return
        }
        showing = false
        removeCallbacks(hideRunnable)
        animator?.cancel()
        // When the view is already collapsed, no animation starts and animator is left null.
        animator = if (layoutParams.width != collapsedWidth) {
            ValueAnimator
                .ofInt(layoutParams.width, collapsedWidth)
                .also {
                    it.duration = 300
                    it.addUpdateListener(this)
                    it.start()
                }
        } else {
            null
        }
    }

    open fun show() {
        if (showing) {
            return
        }
        showing = true
        // The delay is configured in seconds, so a value of 3 waits 3000 ms before the view
        // expands.
        postDelayed(hideRunnable, AppConfigManager.entryShowDelay * 1000L)
    }

    val alphaList = ArrayList<View>()

    override fun onAnimationUpdate(animation: ValueAnimator) {
        layoutParams = layoutParams.apply {
            val animatedValue = (animation.animatedValue as Int)
            width = animatedValue
            // Alpha follows width linearly: with full width 300 and collapsed width 100, a width
            // of 200 gives alpha 0.5.
            val scale = (animatedValue - collapsedWidth) * 1f / (fullWidth - collapsedWidth)
            alphaList.forEach {
                it.alpha = scale
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 首次测量时记录展开宽度，收起宽度取高度
        if (fullWidth == 0) {
            fullWidth = w
            collapsedWidth = h
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        hideRunnable = Runnable {
            animateToFull(this)
        }
    }

    companion object {
        fun animateToFull(baseEntryView: BaseEntryView) {
            baseEntryView.animator?.cancel()
            baseEntryView.animator = ValueAnimator
                .ofInt(baseEntryView.layoutParams.width, baseEntryView.fullWidth)
                .also {
                    it.duration = 300
                    it.addUpdateListener(baseEntryView)
                    it.start()
                }
        }
    }
}
