/*
 * Shows a gift picture in a transparent, undimmed dialog, animates it and closes itself when the
 * animation ends. show2 opens the dialog and stores the picture and finish callback, which
 * inflateContent reads when it builds the view and its animators. A main-thread coroutine reveals
 * the picture, then runs one AnimatorSet in which the picture rises from below the screen to
 * mid-screen, grows, shrinks back and moves up to its layout position. The set's end listener
 * calls onFinish and then dismisses the dialog.
 */
package com.teltario.fjsh.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import androidx.core.content.ContextCompat as ActivityStarter
import display.ScreenUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftAnimDialog : BottomBaseDialog() {
    private var image: String = ""
    private var onFinish: (() -> Unit)? = null
    override fun isOutsideTouchEnabled(): Boolean = false
    override fun isLightStatusBar(): Boolean = true

    fun show2(act: FragmentActivity, image: String, f: (() -> Unit)? = null) {
        showDialog(act)
        this.image = image
        this.onFinish = f
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val img = View.inflate(parent.context, R.layout.live_room_gift_anim, parent)
            .findViewById<SafetySimpleDraweeView>(R.id.gift_animation_image)
        // With a non-blank URL the picture is hidden until the coroutine's 300 ms delay has
        // passed; with a blank one no URI is set and the view keeps its layout visibility.
        if (image.isNotBlank()) {
            img.visibility = View.INVISIBLE
            img.setImageURI(image)
        }
        parent.setBackgroundColor(ActivityStarter.getColor(parent.context, R.color.transparent))
        // Starts at 0.7 so the first frame matches the start value of scaleUpX and scaleUpY.
        img.scaleX = 0.7f
        img.scaleY = 0.7f
        val screenHeight = ScreenUtils.getScreenHeight(parent.context)
        // For a 2000 px screen the picture starts 2000 px below its layout position, stops at 1000
        // px, then moves to 0.
        val bottom = screenHeight / 2f
        val showIn = ObjectAnimator.ofFloat(img, "translationY", screenHeight.toFloat(), bottom).apply {
            duration = 300L
        }
        val keep = ObjectAnimator.ofFloat(img, "translationY", bottom, 0f).apply {
            duration = 300L
        }
        val scaleUpX = ObjectAnimator.ofFloat(img, "scaleX", 0.7f, 1f).apply {
            duration = 600L
        }
        val scaleUpY = ObjectAnimator.ofFloat(img, "scaleY", 0.7f, 1f).apply {
            duration = 600L
        }
        val scaleDownX = ObjectAnimator.ofFloat(img, "scaleX", 1f, 0.7f).apply {
            duration = 600L
        }
        val scaleDownY = ObjectAnimator.ofFloat(img, "scaleY", 1f, 0.7f).apply {
            duration = 600L
        }

        // The optional 300 ms wait comes before start(), so the whole sequence is pushed back by
        // it.
        MainScope().launch {
            if (image.isNotBlank()) {
                delay(300L)
                img.visibility = View.VISIBLE
            }
            // Rise to mid-screen, pulse in size, then move up to the top
            AnimatorSet().apply {
                // Timeline: rise runs 0–300 ms, grow 300–900, shrink 900–1500 and the final move
                // 1500–1800, so the set ends at about 1800 ms.
                play(showIn)
                play(keep).after(1500)
                play(scaleUpX).with(scaleUpY).after(300)
                play(scaleDownX).with(scaleDownY).after(900)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Also reached after a cancel, because an Animator reports end after cancel,
                    // so the callback still fires and the dialog still closes.
                    override fun onAnimationEnd(animation: Animator) {
                        onFinish?.invoke()
                        dismiss()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                start()
            }
        }
    }

    /**
     * Both show and hide load R.anim.no_anim, so only the AnimatorSet moves the picture.
     */
    override fun getShowAnimation(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.no_anim)

    override fun getHideAnimation(): Animation =
        AnimationUtils.loadAnimation(context, R.anim.no_anim)


    override fun applyWindowLayout(dialog: Dialog?) {
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setDimAmount(0f)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply {
                gravity = Gravity.TOP.or(Gravity.CENTER_HORIZONTAL)
                height = ViewGroup.LayoutParams.MATCH_PARENT
                val screenWidth = ScreenUtils.getScreenWidth(context)
                val screenHeight = ScreenUtils.getRealScreenHeight(context)
                // Width takes the shorter screen side and height the longer, overriding
                // MATCH_PARENT, so a 1080×2340 screen gives a 1080×2340 window in either
                // orientation.
                width = if (screenWidth < screenHeight) screenWidth else screenHeight
                height = if (screenWidth < screenHeight) screenHeight else screenWidth
            }
        }
    }

    companion object
}
