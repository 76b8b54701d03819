// Stand-in for SpineAnimView, the app's cocos2d-x Spine renderer (a native GL view; not published anywhere).
// It adds a blank view to its parent where the renderer's surface would be, and each animation it is told
// to run "ends" on the next frame, so the completion callback that SpineControlView waits for does come.
package com.teltario.fjsh.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.cocos2dx.lib.SpineHeadEntity

class SpineAnimView(context: Context, parent: FrameLayout, screenHeight: Int) {

    private val surface = View(context)
    private val handler = Handler(Looper.getMainLooper())
    private var completeListener: ((String) -> Unit)? = null

    init {
        parent.addView(surface, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight))
    }

    fun setAnimCompleteListener(listener: ((String) -> Unit)?) {
        completeListener = listener
    }

    fun runAnim2(bundlePath: String, heads: List<SpineHeadEntity>?) {
        handler.removeCallbacksAndMessages(null)
        handler.post { completeListener?.invoke(bundlePath) }
    }

    fun clearAnim2() {
        handler.removeCallbacksAndMessages(null)
    }

    fun exitView2() {
        handler.removeCallbacksAndMessages(null)
        (surface.parent as? FrameLayout)?.removeView(surface)
    }
}
