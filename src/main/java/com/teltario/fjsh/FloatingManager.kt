/*
 * Keeps an app-wide list of floating views and moves them between activity windows as activities
 * resume and pause. A lifecycle callback registered at app creation attaches the list to each
 * resumed activity's window token and detaches part of it on pause, while activities in an
 * excluded set are skipped. Membership in the list and attachment to a window are tracked
 * separately, so a listed view may be off screen. A main-thread handler holds at most one pending
 * attach retry, and any detach cancels it.
 */
package com.teltario.fjsh

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import app.device.AppContext
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.view.LinkLinkingView
import com.teltario.fjsh.link.view.LinkReceiveView
import com.teltario.fjsh.linkedme.LinkMEMiddleActivity
import com.teltario.fjsh.linkedme.LinkedMESchemaActivity
import com.teltario.fjsh.login.ActAccountBan
import com.teltario.fjsh.login.ActLoginExpire
import com.teltario.fjsh.push.HuaWeiPushDispatcher
import com.teltario.fjsh.push.OppoPushDispatcher0
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.quavatro.tenon.login.ui.activity.ActPhoneLogin
import component.AppComponent
import com.teltario.fjsh.SharedInstance as FloatingClearedEvent
import keyboard.GlobalKeyboardMonitor

object FloatingManager : AppComponent() {

    override fun onAppCreate(application: Application) {
        // Activity-driven attach and detach calls all come from this callback.
        application.registerActivityLifecycleCallbacks(FloatingLifecycleCallbacks())
    }

    /**
     * Activities of these exact classes get no views on resume and cause no partial detach on
     * pause; matching uses javaClass, so subclasses are not excluded.
     */
    private val excludedActivities = hashSetOf<Class<out Activity>>(
        LauncherActivity::class.java,
        ActLogin2::class.java,
        ActPhoneLogin::class.java,
        ActAccountBan::class.java,
        ActLoginExpire::class.java,
        ActCompleteInfo::class.java,
        LinkOne2OneActivity::class.java,
        VideoLinkOne2OneActivity::class.java,
        RouterActivity::class.java,
        OppoPushDispatcher0::class.java,
        HuaWeiPushDispatcher::class.java,
        LinkedMESchemaActivity::class.java,
        LinkMEMiddleActivity::class.java,
        InKeWebActivity::class.java,
        ActLab::class.java,
    )

    /**
     * Insertion order matters: isLinkViewOnTop treats the last element as the topmost view, and
     * addFloatView keeps duplicates out.
     */
    private val floatViews = ArrayList<BaseFloatView>()
    /**
     * Taken once from the application context, so one manager serves every activity window; the
     * token passed to addView decides which window a view belongs to.
     */
    private val windowManager = AppContext.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Used only for the delayed attach retry, which removeCallbacksAndMessages(null) cancels.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun attachView(v: BaseFloatView, binder: IBinder?) {
        // A view that is still in a window is removed first so it can be added again under the new
        // token.
        if (v.parent != null) {
            removeViewSafely(v)
        }
        // Uses the given binder, else the current activity's decor-view token; if neither exists,
        // the view stays listed but unshown until a later attach.
        val token = binder ?: (AppStateComponent.currentActivity?.let { getWindowToken2(it) } ?: return)
        // An add that throws IllegalStateException is ignored, and the view stays detached.
        try { windowManager.addView(v, v.buildParams(token)) } catch (e: IllegalStateException) {}
    }

    private fun removeViewSafely(v: BaseFloatView) {
        // Both checks make removal a no-op for views that were never added or were already
        // removed, so detach can walk the whole list.
        if (v.parent == null) return
        if (!v.isAttachedToWindow) {
            return
        }
        try { windowManager.removeViewImmediate(v) } catch (e: Exception) {}
    }

    fun addFloatView(v: BaseFloatView, binder: IBinder? = null) {
        // Adding a view that is already listed keeps its place in the list, but it is still
        // reattached and given the current state again.
        if (!floatViews.contains(v)) floatViews.add(v)
        attachView(v, binder)
        // New views pick up the current hidden flag and keyboard state, so they match views added
        // earlier.
        v.updateLayoutForKeyboard(floatingHidden, GlobalKeyboardMonitor.getState(AppContext.getContext()))
    }

    /**
     * 移除v
     */
    fun removeView(v: BaseFloatView) {
        // Views that are not in the list are left alone, even if they are attached to a window.
        if (floatViews.remove(v)) {
            removeViewSafely(v)
        }
    }

    fun clearAll() {
        // Windows are cleared before the list, because detach walks the list to find what to
        // remove.
        detach(0)
        floatViews.clear()
        // Listeners on the "floating" channel are told only after both steps, when nothing remains
        // listed.
        LiveEventBus.get("floating", FloatingClearedEvent::class.java).post(FloatingClearedEvent)
    }

    /**
     * Applied to every listed view by setFloatingHidden and to each newly added view.
     */
    private var floatingHidden = false

    fun setFloatingHidden(v: Boolean) {
        floatingHidden = v
        floatViews.forEach {
            it.updateLayoutForKeyboard(v, GlobalKeyboardMonitor.getState(AppContext.getContext()))
        }
    }

    /**
     * 按类型把浮窗从窗口移除（不改变列表）
     * @param type 0：全部
     *             1：除 LinkReceiveView、ExplainView 以外的
     *             2：不跨页面的 ExplainView
     *             3：跨页面的 ExplainView
     */
    @Synchronized
    fun detach(type: Int) {
        // Removes views from windows but keeps them listed. The pause handler uses type 1, so link
        // receive views and explain views stay on screen; an unknown type removes nothing.
        Log.w("FloatingManager", "detach, $type")
        // Cancels any pending attach retry first, so a delayed attach cannot re-add views that
        // were just removed.
        mainHandler.removeCallbacksAndMessages(null)
        when (type) {
            0 -> {
                floatViews.forEach {
                    removeViewSafely(it)
                }
            }
            1 -> {
                floatViews.forEach {
                    if (!(it is LinkReceiveView || it is ExplainView)) {
                        removeViewSafely(it)
                    }
                }
            }
            2 -> {
                floatViews.forEach {
                    if (it is ExplainView && !it.acrossAct) {
                        removeViewSafely(it)
                    }
                }
            }
            3 -> {
                floatViews.forEach {
                    if (it is ExplainView && it.acrossAct) {
                        removeViewSafely(it)
                    }
                }
            }
        }
    }

    /**
     * Null before the activity's window is attached; attach handles that case by retrying.
     */
    private fun getWindowToken2(activity: Activity): IBinder? {
        return activity.window.decorView.windowToken
    }

    @Synchronized
    fun attach(activity: Activity, type: Int, from: Int) {
        Log.w("FloatingManager", "attach, size: ${floatViews.size}, ${activity.javaClass.simpleName}, type:$type, from:$from")
        // An empty list means there is nothing to show; this check also ends the retry loop once
        // the list empties.
        if (floatViews.isEmpty()) return

        // A finishing or destroyed activity's window is going away, so its token is not used; this
        // also ends retries for that activity.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val windowToken = getWindowToken2(activity)
        if (windowToken != null) {
            internalAttach(activity, windowToken, type)
        } else {
            // 窗口还没有 token 时稍后重试
            mainHandler.removeCallbacksAndMessages(null)
            // One retry is pending at a time, and it repeats every 100 ms with from set to 1, a
            // value used only in the log. For example, if the token is ready after 250 ms, attach
            // runs at about 100, 200 and 300 ms, and the third run succeeds.
            mainHandler.postDelayed({
                attach(activity, type, 1)
            }, 100L)
        }
    }

    private fun internalAttach(
        activity: Activity,
        windowToken: IBinder,
        type: Int,
    ) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        Log.w("FloatingManager", "internalAttach, ${activity.javaClass.simpleName}")
        // Type 0 attaches every listed view, and type 1, used for ActCompleteInfo, attaches only
        // cross-activity explain views; other types attach nothing.
        when (type) {
            0 -> {
                floatViews.forEach {
                    attachView(it, windowToken)
                }
            }
            1 -> {
                floatViews.forEach {
                    if (it is ExplainView && it.acrossAct) {
                        attachView(it, windowToken)
                    }
                }
            }
        }
    }

    fun isLinkViewOnTop(): Boolean {
        if (floatViews.isEmpty()) return false
        // The most recently added view counts as the top, whether or not it is currently attached.
        return floatViews.last().run { this is LinkReceiveView || this is LinkLinkingView }
    }

    fun retainCrossActivityViews() {
        // With no views, it only cancels a pending retry.
        if (floatViews.isEmpty()) {
            mainHandler.removeCallbacksAndMessages(null)
            return
        }
        // Views are detached from the window before they leave the list, because afterwards they
        // could no longer be found.
        detach(2)
        // Keeps order: [explain(acrossAct=false), link receive, explain(acrossAct=true)] becomes
        // [link receive, explain(acrossAct=true)].
        val list = ArrayList<BaseFloatView>()
        floatViews.forEach {
            if (!(it is ExplainView && !it.acrossAct)) {
                list.add(it)
            }
        }
        floatViews.clear()
        if (list.isNotEmpty()) {
            floatViews.addAll(list)
        }
    }

    fun retainNonCrossActivityViews() {
        if (floatViews.isEmpty()) {
            mainHandler.removeCallbacksAndMessages(null)
            return
        }
        // Mirror of retainCrossActivityViews: cross-activity explain views are detached and
        // dropped, and all others are kept in order.
        detach(3)
        val list = ArrayList<BaseFloatView>()
        floatViews.forEach {
            if (!(it is ExplainView && it.acrossAct)) {
                list.add(it)
            }
        }
        floatViews.clear()
        if (list.isNotEmpty()) {
            floatViews.addAll(list)
        }
    }

    /**
     * Only resume and pause act here; the other callbacks are empty.
     */
    private class FloatingLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            // Excluded activities get no views, except ActCompleteInfo, which shows only
            // cross-activity explain views.
            if (activity.javaClass !in excludedActivities) {
                attach(activity, 0, 0)
            } else if (activity is ActCompleteInfo) {
                attach(activity, 1, 0)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (activity.javaClass !in excludedActivities) {
                // Link receive and explain views stay in the window through the switch; the next
                // resumed activity reattaches the rest under its own token.
                detach(1)
            }
            // Applies to excluded activities too: when any activity finishes, explain views not
            // marked acrossAct are detached and dropped from the list.
            if (activity.isFinishing) {
                retainCrossActivityViews()
            }
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
