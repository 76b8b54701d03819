/*
 * Watches activity start and stop events and a repeating timer to decide when to invoke
 * backgroundCallback. Starts and stops move activeCount up and down. When a stop leaves it at zero
 * or below, a check runs one second later on the client's scope. init registers the listener and
 * launches the timer, which also fires the callback on every emission except 0; without a client
 * scope, init registers the listener but starts no timer.
 */
package com.github.jalravia.internal

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.github.jalravia.TrackClient
import com.github.jalravia.utils.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 生命周期监听类
 * @property clientProvider 具柄提供函数
 * @property backgroundCallback 后台回调函数
 * @property activeCount 当前活动数
 */
internal class TrackMonitor(
    private val clientProvider: () -> TrackClient?,
    private val backgroundCallback: () -> Unit
) {

    /**
     * 当前活动数
     */
    private var activeCount = 0

    /**
     * Activity 生命周期变化监听器
     */
    private val lifecycleListener = object : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // Counting starts rather than tracking one activity means that moving between the
            // app's own activities, where the next one normally starts before the previous stops,
            // keeps the count above zero.
            activeCount++
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            activeCount--
            checkBackground()
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

    }

    /**
     * 具柄
     */
    private val client get() = clientProvider.invoke()

    /**
     * 检测后台状态
     */
    private fun checkBackground() {
        // Any started activity means the app is still in the foreground, so nothing is scheduled.
        if (activeCount > 0) {
            return
        }
        // If the provider returns null or the client has no scope, no check is scheduled.
        client?.scope?.launch {
            // The one-second wait lets a quickly following start, such as a recreated activity,
            // raise the count again so the callback is skipped.
            delay(1000)
            if (activeCount <= 0) {
                backgroundCallback.invoke()
                if (client?.isDebug == true) {
                    client?.logger?.debug("Tracker", "monitor-background")
                }
            }
        }
    }

    /**
     * 开始监测
     * @param context 上下文对象
     */
    fun init(context: Context) {
        // 监听生命周期函数变化
        val application = context.applicationContext as? Application
        // Registration is skipped when the application context is not an Application.
        application?.registerActivityLifecycleCallbacks(lifecycleListener)
        // 每 61 秒触发一次回调
        timer(Int.MAX_VALUE, 0, 60000 + 1000)
            .flowOn(Dispatchers.IO)
            .onStart { }
            .catch { /* 忽略错误 */ }
            .onEach {
                // An emission of 0 never triggers the callback.
                if (it != 0) {
                    backgroundCallback.invoke()
                    if (client?.isDebug == true) {
                        client?.logger?.debug("Tracker", "monitor-timer")
                    }
                }
            }
            .launchIn(client?.scope ?: return)
    }

}
