/*
 * Fades a view's alpha from 0 to 1 with the given duration and delay, starting at once and
 * returning the animator. When the view is null it returns null and starts nothing.
 */
package ui.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeAnimator {
    public static ObjectAnimator fadeIn(View rootView, long duration, long startDelay,
                                        Animator.AnimatorListener animatorListener) {
        ObjectAnimator fadeAnim = null;

        if (null != rootView) {
            // The animation always starts from alpha 0, whatever the view's current alpha.
            fadeAnim = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
            fadeAnim.setDuration(duration);
            fadeAnim.setStartDelay(startDelay);
            if (null != animatorListener) {
                fadeAnim.addListener(animatorListener);
            }
            fadeAnim.start();
        }

        return fadeAnim;
    }
}
