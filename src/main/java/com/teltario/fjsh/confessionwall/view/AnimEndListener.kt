/*
 * Finishes each slide of ConfessionWallView: when the animator ends, the incoming view becomes
 * current and the following layout is chosen and parked below.
 */
package com.teltario.fjsh.confessionwall.view

import android.animation.Animator

class AnimEndListener(private val view: ConfessionWallView): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.view = view.nextView
        view.selectNextView()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
