/*
 * Shows an animated waiting indicator by adding dots to the current text. A repeating integer
 * animator drives onAnimationUpdate, which changes the text only when the animator moves to a new
 * whole step. startWaiting and stopWaiting switch this on and off.
 */
package com.teltario.fjsh.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatTextView

class WaitingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var dotCount = 0
    private val maxDots = 4
    private var lastStep = -1
    private var baseText: String = ""

    private var stopped = true

    private val animator by lazy {
        // The animator counts 0 to 4 over 4 seconds, so it reaches a new whole step about once a
        // second, and restarts forever.
        ValueAnimator.ofInt(0, maxDots).apply {
            interpolator = LinearInterpolator()
            duration = (1000 * maxDots).toLong()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }

    // Appends one dot per animation step and restores the base text on the last step.
    private fun onAnimationUpdate(animation: ValueAnimator) {
        if (stopped) return
        // On the first update after a start, the current text is saved as the text to restore.
        if (lastStep == -1) {
            baseText = text as String
        }
        // Many frames share the same integer value. Only the first frame of each step gets past
        // this check.
        if (lastStep == animation.animatedValue) {
            return
        }
        lastStep = animation.animatedValue as Int
        val builder = StringBuilder(text)
        val newText: String
        // With maxDots 4, step 3 resets the dot count and puts the saved text back.
        if (animation.animatedValue == maxDots - 1) {
            dotCount = 0
            newText = baseText
        } else {
            // This caps the trailing dots at 3.
            if (dotCount >= maxDots - 1) return
            ++dotCount
            newText = builder.append(".").toString()
        }
        setText(newText)
    }

    fun startWaiting() {
        // A GONE view does not start the animation.
        if (visibility == View.GONE) return
        stopped = false
        animator.start()
        animator.addUpdateListener { onAnimationUpdate(it) }
    }

    fun stopWaiting() {
        stopped = true
        // Resetting lastStep makes the next start save the text again.
        lastStep = -1
        animator.apply {
            removeAllUpdateListeners()
            cancel()
        }
    }
}
