package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.push.passthrough.PushModel

/**
 * The in-app banners shown on top of the current activity: a pushed chat message
 * (IMMessageFloatView), a pushed call (LinkMessageFloatView) and a match invitation
 * (ReceiveMatchFloat); at most one of each. displayType is 2 while the call-receive screen is up.
 */
object MessageFloatViewManager {

    val instance: MessageFloatViewManager
        get() = this

    private var type = 0

    val displayType: Int
        get() = type

    fun setDisplayType(displayType: Int) {
        type = displayType
    }

    private var imView: IMMessageFloatView? = null
    private var linkView: LinkMessageFloatView? = null
    private var matchView: ReceiveMatchFloat? = null

    private fun attach(view: View): Boolean {
        val activity: Activity = AppStateComponent.getCurrentActivity() ?: return false
        if (activity.isFinishing) return false
        val decor = activity.window.decorView as? ViewGroup ?: return false
        (view.parent as? ViewGroup)?.removeView(view)
        decor.addView(view)
        return true
    }

    private fun detach(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * A call push ("call", "video.call") shows the call banner; any other push the message banner.
     */
    fun showPushMessage(model: PushModel, isChatMessage: Boolean) {
        val activity = AppStateComponent.getCurrentActivity() ?: return
        if (model.type == "call" || model.type == "video.call") {
            // The call banner adds itself to the window manager.
            val view = linkView ?: LinkMessageFloatView(activity).also { linkView = it }
            view.showAlert(model)
        } else {
            val view = imView ?: IMMessageFloatView(activity).also { imView = it }
            if (attach(view)) view.showPushModel(model, isChatMessage) else imView = null
        }
    }

    /** True while a chat message banner is up. */
    fun isImViewShowing(): Boolean = imView?.parent != null

    fun showMatchMessage(msg: MatchReceiveMessage) {
        val activity = AppStateComponent.getCurrentActivity() ?: return
        val view = matchView ?: ReceiveMatchFloat(activity).also { matchView = it }
        if (attach(view)) view.bindMessage(msg) else matchView = null
    }

    fun hideImView(isChatMessage: Boolean) {
        detach(imView)
        imView = null
    }

    fun hideLinkView() {
        val view = linkView ?: return
        linkView = null
        if (view.isAttachedToWindow && view.parent !is ViewGroup) {
            try {
                (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeViewImmediate(view)
            } catch (e: Exception) {
            }
        } else {
            detach(view)
        }
    }

    fun hideMatchView() {
        detach(matchView)
        matchView = null
    }

    /** Hides the match invitation. */
    fun hide() {
        hideMatchView()
    }

    /** Hides every banner. */
    fun hideFloatView() {
        hideImView(true)
        hideLinkView()
        hideMatchView()
    }
}
