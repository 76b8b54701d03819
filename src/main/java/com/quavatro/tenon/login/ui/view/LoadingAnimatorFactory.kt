/*
 * Builds an endless animator that spins the view's loading icon one full turn per 1.5 seconds.
 */
package com.quavatro.tenon.login.ui.view

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

// Animation factory for loading spinner
class LoadingAnimatorFactory(private val view:PhoneLoginView2):()->ValueAnimator{
    override fun invoke()=ValueAnimator.ofFloat(0f,360f).apply{
        duration=1500
        interpolator=LinearInterpolator()
        // Linear timing with restart keeps each 0-to-360 pass seamless, without easing or
        // reversing.
        repeatMode=ValueAnimator.RESTART
        repeatCount=ValueAnimator.INFINITE
        addUpdateListener{view.binding.loadingIcon.rotation=(it.animatedValue as Float)}
    }
}
