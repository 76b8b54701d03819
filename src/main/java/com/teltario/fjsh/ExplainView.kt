/*
 * A full-width floating panel at the top of the window that shows a title and a detail line and
 * triggers a floating-view cleanup a few seconds after it appears. init inflates the layout and
 * moves the title below the status bar. Attaching to the window posts this view as a Runnable 3000
 * ms later, detaching cancels that post, and run asks FloatingManager to keep only the views that
 * do not cross activities.
 */
package com.teltario.fjsh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.teltario.fjsh.util.getViewStatusBarHeight
import com.blankj.utilcode.util.ActivityUtils

class ExplainView  @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0)
    : BaseFloatView(context, attrs, defStyle), View.OnAttachStateChangeListener, Runnable {
    private var titleView: TextView? = null
    private var detailView: TextView? = null
    var acrossAct = false

    /**
     * Forces full width, top gravity and the panel's enter/exit animation style onto the window
     * params this view is shown with.
     */
    override fun adjustLayoutParams(layoutParams: WindowManager.LayoutParams) {
        layoutParams.width =  WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP
        layoutParams.windowAnimations = R.style.FSExplainView_AnimationStyle
    }

    init {
        View.inflate(context, R.layout.fs_layout_room_func_explain, this)
        titleView = findViewById<TextView>(R.id.tv_open_gift_name)
        titleView?.run {
            // The top margin equals the status bar height, so the title is not drawn under the
            // status bar.
            var titleParams = (titleView!!.layoutParams as ViewGroup.MarginLayoutParams)
            val statusBarHeight = this@ExplainView.getViewStatusBarHeight()
            titleParams.topMargin = statusBarHeight
            titleView!!.layoutParams = titleParams
        }

        detailView = findViewById<TextView>(R.id.tv_open_gift_time)

        addOnAttachStateChangeListener(this)
    }

    fun setExplainTitle(title: String) {
        titleView?.setText(title)
    }
    fun setExplainDetail(detail: String) {
        detailView?.setText(detail)
    }

    /**
     * When HomeActivity is on top, the listener is removed, so later detaches no longer cancel a
     * pending post; the current post is still scheduled. handler is null while unattached, in
     * which case nothing is posted.
     */
    override fun onViewAttachedToWindow(v: View?) {
        val curAct = ActivityUtils.getTopActivity()
        if (curAct != null && curAct is HomeActivity) {
            removeOnAttachStateChangeListener(this)
        }
        handler?.postDelayed(this, 3000)
    }

    override fun onViewDetachedFromWindow(v: View?) {
        handler?.removeCallbacks(this)
    }

    /**
     * Runs 3000 ms after attach, unless a detach cancelled it first.
     */
    override fun run() {
        FloatingManager.retainNonCrossActivityViews()
    }

}
