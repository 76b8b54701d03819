/*
 * A load-more footer for SmartRefreshLayout that reuses the anim inherited from BaseRefresh. The
 * layout reports state changes, and only two transitions matter: pulling up from idle starts the
 * animation, and returning to idle after a finished load stops it. It stays fixed in front of the
 * content, reports no finish delay and accepts the no-more-data flag without changing anything.
 * Most other callbacks are empty, so dragging, releasing and colour changes do not alter its look.
 */
package com.teltario.fjsh.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

@SuppressLint("RestrictedApi")
class SoulMatchRefreshFooter : BaseRefresh, RefreshFooter {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Transitions such as PullUpToLoad to Loading fall through both checks and leave the animation
     * in whatever state it already has.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (oldState == RefreshState.None && newState == RefreshState.PullUpToLoad) {
            anim?.start()
        } else if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
            anim?.stop()
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedFront keeps the footer fixed in place in front of the content instead of moving it
        // with the drag.
        return SpinnerStyle.FixedFront
    }

    /**
     * Always reports true whatever the flag is, and nothing is shown or hidden for it.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true
    }

    /**
     * The layout reads this as the delay before closing, so 0 lets it close at once.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }

    /**
     * These overrides are empty, so only onStateChanged ever starts or stops the animation.
     */
    override fun onReleased(refreshLayout: RefreshLayout, offset: Int, extent: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Not an override; it always returns false and does nothing.
     */
    fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, extent: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }
}
