package com.teltario.fjsh.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.layout.constant.RefreshState
import hf.c_2
import hf.e_2
import hf.f_2
import if_.b_2

/**
 * The animation here follows RefreshState transitions alone. All other overrides are empty or
 * return fixed values.
 */
@SuppressLint("RestrictedApi")
class SoulMatchRefreshFooter : BaseRefresh, c_2 {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun b(refreshLayout: f_2, oldState: RefreshState, newState: RefreshState) {
        // Starts anim on None to PullUpToLoad and stops it on LoadFinish to None. Other
        // transitions leave it as it is, and a null anim is skipped.
        if (oldState == RefreshState.None && newState == RefreshState.PullUpToLoad) {
            val anim = this.anim
            anim?.start()
        } else if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
            val anim = this.anim
            anim?.stop()
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): b_2 {
        return b_2.d
    }

    override fun c(noMoreData: Boolean): Boolean {
        return true
    }

    override fun d(refreshLayout: f_2, success: Boolean): Int {
        return 0
    }

    /**
     * These overrides are empty, so only b ever starts or stops the animation.
     */
    override fun a(refreshLayout: f_2, offset: Int, extent: Int) {
    }

    override fun h(kernel: e_2, height: Int, maxDragHeight: Int) {
    }

    override fun g(): Boolean {
        return false
    }

    override fun i(refreshLayout: f_2, height: Int, maxDragHeight: Int) {
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun f(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun e(percent: Float, offset: Int, extent: Int) {
    }

    override fun j(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }
}
