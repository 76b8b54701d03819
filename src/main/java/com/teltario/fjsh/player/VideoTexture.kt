/*
 * A TextureView for video that can be moved between parent views, scaled to a frame size through a
 * transform matrix, clipped to rounded corners and faded in.
 */
package com.teltario.fjsh.player

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import ui.util.FadeAnimator

class VideoTexture : TextureView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    /**
     * Detaching from the current parent first is needed because addView throws if the view already
     * has a parent; a negative index appends at the end.
     */
    fun attachToRoot(root: ViewGroup, index: Int = -1) {
        (parent as? ViewGroup)?.removeView(this)
        if (index >= 0) {
            root.addView(this, index)
        } else {
            root.addView(this)
        }
    }

    fun applyVideoScale(videoSize: FrameSize, scalableType: ScalableType) {
        // Posted so that width and height are read after layout, when they are no longer 0. When
        // the calculator returns null, the previous transform is kept.
        post {
            // 获取view大小
            val viewWidth = width
            val viewHeight = height

            Log.w("123456","video:${videoSize.width}, ${videoSize.height}, view:$viewWidth, $viewHeight")
            // 创建Matrix
            val viewSize = FrameSize(viewWidth, viewHeight)
            val matrix = ScaleMatrixCalculator(viewSize, videoSize).getMatrix(scalableType)

            // 应用变换
            if (null != matrix) {
                setTransform(matrix)
            }
        }
    }

    fun setLayoutWithRoundedCorners(layoutParams: ViewGroup.LayoutParams, radius: Float) {
        setLayoutParams(layoutParams)
        // A radius of 0 or less leaves the outline and clipping as they were, so an earlier
        // rounded clip stays in place.
        if (radius > 0) {
            outlineProvider = RoundOutlineProvider(radius)
            clipToOutline = true
        }
    }

    fun fadeIn(duration: Long) {
        // An already visible view is not animated again, so repeated calls do not restart the
        // fade.
        if (visibility != VISIBLE) {
            FadeAnimator.fadeIn(this, duration, 0L, null)
            visibility = VISIBLE
        }
    }

    fun isChildOf(root: ViewGroup): Boolean {
        // Only the direct parent is compared, not ancestors; a view with no parent gives false.
        return (parent as? ViewGroup)?.let {
            return@let it == root
        } ?: false
    }

    class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The rectangle is built from the view's current size each time the outline is
            // requested, so the corners follow size changes.
            val rect = Rect(0, 0, view.width, view.height)
            outline.setRoundRect(rect, radius)
        }
    }
}
