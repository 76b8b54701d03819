/*
 * Serves as the load-more footer for the refresh layout, adding a bold, centred, 42dp tip under
 * the inherited animation that says only the first N items are shown. updateLimit stores the
 * enable flag, the shown count and the limit, and applies the visibility rules at once.
 * onStateChanged applies the same rules again on every state change. It also starts the inherited
 * animation when an upward drag begins and stops it once loading has finished. Most other footer
 * callbacks do nothing.
 */
package com.teltario.fjsh.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.teltario.fjsh.R
import com.teltario.fjsh.util.dpToPxInt
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 *    Desc:  上拉加载footer，没有更多数据时展示条数限制提示
 */
@SuppressLint("RestrictedApi")
class SoulMatchRefreshWithNoMoreDataFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRefresh(context, attrs, defStyleAttr), RefreshFooter {

    private var shownCount = 0  // 已展示条目数
    /**
     * Defaults to 100 until updateLimit runs; the tip text built in init uses this default.
     */
    private var limitCount = 100   // 限制条目数
    private var limitEnabled = false // 是否开启限制
    private var tipView: TextView? = null

    init {
        tipView = TextView(context).apply {
            alpha = 0.5f
            typeface = Typeface.DEFAULT_BOLD
            text = "仅展示前${limitCount}条"
            setTextColor(context.resources.getColor(R.color.gray_80, null))
            textSize = 13f
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // Takes the footer's own layout params before fixing the tip height at 42dp.
        tipView?.layoutParams = layoutParams
        tipView?.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 42.dpToPxInt()
        }
        addView(tipView)
    }

    /**
     * Translate makes the footer move together with the content instead of staying fixed behind
     * it.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun getView(): View  = this

    override fun onInitialized(kernel: RefreshKernel, extendHeight: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * Returning 0 asks for no extra delay after loading finishes before the footer closes.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int  = 0

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Runs the animation only from the start of an upward drag until the layout returns to
        // None after LoadFinish.
        if (oldState == RefreshState.None && newState == RefreshState.PullUpToLoad) {
            anim?.start()
        } else if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
            anim?.stop()
        }
        // 是否显示限制文本
        tipView?.visibility = if (limitEnabled && shownCount >= limitCount) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 是否显示动画
        animIv?.visibility = if (limitEnabled) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Always returns true and leaves the view unchanged.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean  = true

    fun autoOpen(
        duration: Int,
        dragRate: Float,
        animationOnly: Boolean
    ): Boolean  = false

    override fun isSupportHorizontalDrag(): Boolean  = false

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }

    /**
     * Applies visibility right away so the change doesn't wait for the next state change, then
     * rewrites the tip with the new limit.
     */
    fun updateLimit(show: Boolean, count: Int, limit: Int) {
        limitEnabled = show
        limitCount = limit
        shownCount = count
        tipView?.visibility =  if(limitEnabled && count >= limit) View.VISIBLE else View.GONE
        animIv?.visibility = if(limitEnabled) View.GONE else View.VISIBLE
        tipView?.text = "仅展示前${limitCount}条"
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

}
