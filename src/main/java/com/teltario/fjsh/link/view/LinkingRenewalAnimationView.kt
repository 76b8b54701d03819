/*
 * Hosts four heart images and plays an emission in which each one flies from a start point to an
 * end point while fading in and out. startEmission builds one EmissionAnimator bound to both
 * points, calls it once per item index to get that item's AnimatorSet, and hands each set to
 * StartAnimatorSet, which starts it. The items are made once in init, and their positions in
 * itemViews are the indices the animator uses.
 */
package com.teltario.fjsh.link.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.teltario.fjsh.R

/**
 * emoji 发射动画效果
 */
class LinkingRenewalAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val ITEM_COUNT = 4
        private const val ANIM_DURATION = 2000L
    }

    /**
     * Filled in init with exactly ITEM_COUNT views, so indices 0 to 3 are always valid in
     * EmissionAnimator.
     */
    private val itemViews = ArrayList<View>()

    init {
        for (i in 0 until ITEM_COUNT) {
            val itemView = ImageView(context).apply {
                setImageResource(R.drawable.ic_heart_emoji)
            }
            itemViews.add(itemView)
            addView(itemView)
        }
    }

    fun startEmission(startPoint: PointF, endPoint: PointF) {
        val emissionAnimator = EmissionAnimator(this, startPoint, endPoint)
        for (index in 0 until ITEM_COUNT) {
            // Every set is started straight away with the same points, so all four hearts move and
            // fade along one path at the same time.
            StartAnimatorSet(emissionAnimator(index, 0L))
        }
    }

    private class EmissionAnimator(
        private val view: LinkingRenewalAnimationView,
        private val startPoint: PointF,
        private val endPoint: PointF,
    ) : (Int, Long) -> AnimatorSet {
        override fun invoke(index: Int, delay: Long): AnimatorSet {
            val launch = AnimatorSet()
            val itemView = view.itemViews[index]

            val translationX = ObjectAnimator().apply {
                // The offset is relative to the item's laid-out position at the top-left. For
                // example, start (100,500) and end (300,200) move it from (100,500) to (300,200).
                setFloatValues(startPoint.x, endPoint.x)
                setPropertyName("translationX")
                setDuration(ANIM_DURATION)
                setInterpolator(LinearInterpolator())
                setTarget(itemView)
            }
            val translationY = ObjectAnimator().apply {
                setFloatValues(startPoint.y, endPoint.y)
                setPropertyName("translationY")
                setDuration(ANIM_DURATION)
                setInterpolator(LinearInterpolator())
                setTarget(itemView)
            }
            val alpha = ObjectAnimator().apply {
                // With a linear interpolator over 2000 ms, alpha reaches 1 at 1000 ms and returns
                // to 0 at 2000 ms.
                setFloatValues(0f, 1f, 0f)
                setPropertyName("alpha")
                setDuration(ANIM_DURATION)
                setInterpolator(LinearInterpolator())
                setTarget(itemView)
            }
            // All three animators run together on one item, so position and fade share the same
            // 2000 ms timeline.
            launch.play(translationX).with(translationY).with(alpha)

            return launch
        }
    }

    private object StartAnimatorSet : (AnimatorSet) -> Unit {
        override fun invoke(animatorSet: AnimatorSet) {
            // Starting the set runs all of its child animators, which act on the item views
            // through their translation and alpha properties.
            animatorSet.start()
        }
    }
}
