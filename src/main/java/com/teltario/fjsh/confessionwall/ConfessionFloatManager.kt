/*
 * Shows confession messages from the connection as floating views on the current activity, one at
 * a time. handleMessage parses the first "ms" entry into a ConfessionMsg and posts it on
 * LiveEventBus under "confession_msg". If showFloatingScreen is set, it also queues the message.
 * The showing flag and the synchronized onNextTask2 gate the queue: a task starts only when
 * nothing is showing, and onAnimEnd clears the flag and pulls the next task. No messages arrive
 * until reportExposure registers the callback, and both steps are skipped while
 * AppConfigManager.isJiaBai is true.
 */
package com.teltario.fjsh.confessionwall

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import component.AppComponent
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.confessionwall.view.ConfessionFloatScreenView
import com.teltario.fjsh.fullscreen.FloatScreenMsgManager
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getLogTag
import com.teltario.fjsh.util.gson
import com.teltario.fjsh.util.isContextActivityAlive
import com.teltario.fjsh.view.HeartDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import conn.ConnHelper
import event.ConfessionEvent
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.msg.MsgCallback
import org.json.JSONObject
import tech.fenmeria.config.InkeConfig

object ConfessionFloatManager : AppComponent() {
    /**
     * One LayoutParams instance is reused for every float view, and its top margin is set again
     * before each add.
     */
    private val floatLayoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Set to true when a float starts and cleared in onAnimEnd, or at once when there is no
     * activity.
     */
    private val showing = AtomicBoolean(false)

    /**
     * When polled, the task calls showFloat on whatever thread is running onNextTask2.
     */
    open class FloatTask(val data : ConfessionMsg): Runnable {
        override fun run() {
            showFloat(data)
        }
    }

    private val taskQueue: LinkedBlockingDeque<FloatTask> = LinkedBlockingDeque<FloatTask>()

    /**
     * Lazy, so the same callback instance is passed to ConnHelper.register on every call.
     */
    private val confessionObserver: MsgCallback by lazy { MsgCallback { msg-> handleMessage(msg) } }

    override fun reportExposure() {
        if (!AppConfigManager.isJiaBai) {
            ConnHelper.register("goddess_confession", "*", confessionObserver)
        }
    }

    override fun onDismiss(type: Int) {
        HeartDialog.dismissDialog()
    }

    private fun enqueueFloat(data : ConfessionMsg){
        // offer adds at the tail and poll takes from the head, so queued messages show in arrival
        // order.
        taskQueue.offer(FloatTask(data))
        onNextTask2("addTask")
    }

    /**
     * The method is synchronized and showing is set inside run(), so the check and the start
     * cannot interleave. Example: two messages arrive in a row. The first is polled and sets
     * showing. The second stays queued until onAnimEnd clears the flag.
     */
    @Synchronized
    private fun onNextTask2(msg: String) {
        if (showing.get()){
            return
        }
        Logger2.info("ConfessionFloat, onNextTask(), from:$msg")
        // poll returns null on an empty queue, so nothing runs.
        taskQueue.poll()?.run()
    }

    private fun handleMessage(msg: JSONObject) {
        if (AppConfigManager.isJiaBai){
            return
        }
        try {
            val ms = msg.optJSONArray("ms")?: return

            // Only the first entry of "ms" is read. If parsing fails, confession is null, and
            // nothing is posted or queued.
            val data = ms.optString(0)
            val confession = try {
                gson.fromJson(data, ConfessionMsg::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isTestFlavor) {
                    Logger2.error(e.toString())
                    null
                } else {
                    null
                }
            }

            if (confession != null){
                // The event is posted for every parsed message, including ones that are not
                // floated.
                LiveEventBus.get("confession_msg", ConfessionEvent::class.java)
                    .post(ConfessionEvent(confession))
                if (confession.showFloatingScreen){
                    enqueueFloat(confession)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showFloatView2(data: ConfessionMsg, activity: Activity? = AppStateComponent.getCurrentActivity()) {
        showing.getAndSet(true)
        Logger2.info("${getLogTag(FloatScreenMsgManager)}, showFloatView()")
        // With no current activity, this message is dropped and the next queued one is tried right
        // away.
        if (activity == null) {
            showing.getAndSet(false)
            onNextTask2("showFloatView activity == null")
            return
        }

        // A FragmentActivity's lifecycleScope ties the launch to that activity's lifecycle. Other
        // activities use a new MainScope.
        val scope = (activity as? FragmentActivity)?.lifecycleScope ?: MainScope()
        scope.launch{
            val view: ConfessionFloatScreenView = createFloatScreen(activity)
            floatLayoutParams.topMargin = dpToPxInt(88)
            (activity.window.decorView as ViewGroup).addView(view, floatLayoutParams)
            // bindData reports the view when its animation ends. onAnimEnd then removes the view
            // and releases the queue.
            view.bindData(data) {
                onAnimEnd(it)
            }
        }
    }

    @MainThread
    private fun createFloatScreen(targetAct: Activity) : ConfessionFloatScreenView{
        return ConfessionFloatScreenView(targetAct)
    }

    private fun showFloat(data : ConfessionMsg){
        showFloatView2(data)
    }

    private fun onAnimEnd(view: View){
        val context = view.context
        // The view is removed only if its activity is still alive and the view is still a child of
        // the decor view. The flag reset and the next task below happen in every case.
        if (context is FragmentActivity && context.isContextActivityAlive()){
            val decorView = context.window?.decorView
            if (decorView is ViewGroup && decorView.indexOfChild(view) != -1){
                try {
                    decorView.removeView(view)
                }catch (e: Exception){
                    Logger2.error(getLogTag(context) + " remove view fail", e)
                }
            }
        }
        showing.getAndSet(false)
        onNextTask2("onAnimEnd")
    }

}
