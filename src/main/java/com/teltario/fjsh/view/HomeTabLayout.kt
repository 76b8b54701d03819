/*
 * Horizontal row of HomeTabView children that tracks one selected view id. Taps and checkTab go
 * through onTabClicked, which reports a new selection through onCheckChangeLis. Tapping the
 * already-selected tab starts a 200ms window. A second tap inside that window fires
 * onClickTabRefresh(id, true) at once, otherwise the delayed runnable fires (id, false). selectTab
 * changes the selection without notifying onCheckChangeLis.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

class HomeTabLayout : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        orientation = HORIZONTAL
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    var onCheckChangeLis: ((Int) -> Unit)? = null

    /**
     * tab刷新回调
     * refresh ，是否是点击后又刷新的情况
     */
    var onClickTabRefresh: ((Int, Boolean) -> Unit)? = null

    /**
     * Starts at 0, so isFirstTabSelected compares against that initial id, not against a child
     * position.
     */
    private var selectedId = 0


    fun isFirstTabSelected(): Boolean = selectedId == 0

    // 刷新的延迟状态管理
    private var isRefreshDelayed = false
    /**
     * Reads selectedId when it runs, not when it was posted.
     */
    private val delayedRunnable = Runnable {
        onClickTabRefresh?.invoke(selectedId, false)
        isRefreshDelayed = false
    }

    /**
     * Unlike selectTab, this goes through onTabClicked, so onCheckChangeLis fires on a change.
     */
    fun checkTab(id: Int) {
        (findViewById<HomeTabView>(id) ?: return).let {
            onTabClicked(it)
        }
    }

    fun selectTab(id: Int) {
        val view = findViewById<HomeTabView>(id) ?: return
        val viewId = view.id
        if (selectedId == viewId) {
            onSelectedTabClicked()
        } else {
            view.setCheck(true)
            findViewById<HomeTabView>(selectedId)?.setCheck(false)
            selectedId = viewId
            // A pending single-tap refresh is cancelled because it would otherwise report the
            // newly selected id.
            if (handler != null) {
                removeCallbacks(delayedRunnable)
            }
            isRefreshDelayed = false
        }
    }

    /**
     * 选中tab被点击执行回调
     */
    fun onSelectedTabClicked() {
        if (isRefreshDelayed) {
            isRefreshDelayed = false
            removeCallbacks(delayedRunnable)
            onClickTabRefresh?.invoke(selectedId, true)
        } else {
            // Example: a tap at 0ms posts the runnable; a tap at 150ms cancels it and reports
            // refresh=true; with no second tap it reports refresh=false at 200ms.
            isRefreshDelayed = true
            postDelayed(delayedRunnable, 200)
        }

    }

    /**
     * Only children present at call time get listeners, and children that are not HomeTabView are
     * ignored by onTabClicked.
     */
    fun bindTabClickListeners() {
        children.forEach {
            it.setOnClickListener { onTabClicked(it) }
        }
    }

    /**
     * tab点击或代码选择
     */
    fun onTabClicked(view: View) {
        if (view is HomeTabView) {
            val viewId = view.id
            if (selectedId == viewId) {
                onSelectedTabClicked()
            } else {
                view.setCheck(true)
                findViewById<HomeTabView>(selectedId)?.setCheck(false)
                selectedId = viewId
                onCheckChangeLis?.invoke(viewId)
                if (handler != null) {
                    removeCallbacks(delayedRunnable)
                }
                isRefreshDelayed = false
            }
        }
    }
}
