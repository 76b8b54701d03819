/*
 * Decides when to trim stored conversations down to the configured maximum. scheduleCleanIfOver
 * flags an immediate clean once the given size exceeds the maximum. cleanIfRequired runs that
 * clean, or otherwise a periodic one while the app stays in the background, and register records
 * when the app went to the background. Every clean resets the state to 0 afterwards.
 */
package com.teltario.fjsh.strategy

import androidx.lifecycle.LiveData
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.base.AppStateComponent
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.delay
import logging.Logger2
import tech.fenmeria.config.InkeConfig

object ConversationCleanStrategy {
    @Volatile
    private var cleanState = 0      // 0  克制状态（后台超过间隔后清理），1 即时状态（超过max），2 清理中
    private var lastCleanTime = 0L // 克制状态上一次清理时间
    private var lastRunTime = 0L // 上一次清理时间

    fun scheduleCleanIfOver(size: Int) {
        val max = AppConfigManager.maxConversationNum
        // Leaves the state alone while a clean is running or when no positive maximum is set; for
        // example, max 500 with size 501 sets state 1.
        if (cleanState == 2 || max <= 0 || max >= size) {
            return
        }
        cleanState = 1
    }

    suspend fun clean(delayTime: Long) {
        if (delayTime > 0) {
            delay(delayTime)
        }
        Logger2.log("ConversationCleanStrategy clean start")
        try {
            trimToMax()
        } catch (e: Exception) {
            // failures are ignored; the state is reset below
        }
        // This runs even when trimToMax returns early, so a state-1 request made within 60 s of
        // the last run is cleared without pruning.
        cleanState = 0
        Logger2.log("ConversationCleanStrategy clean finish")
    }

    suspend fun cleanIfRequired() {
        if (!UserManager.getInstance().isLogin()) {
            Logger2.log("ConversationCleanStrategy cleanIfRequired not login")
            return
        }

        Logger2.log("ConversationCleanStrategy cleanIfRequired state $cleanState")
        when (cleanState) {
            0 -> {
                // The wait is five minutes in the test environment and 120 otherwise. If the app
                // went to the background at T, a check after T+120 min cleans and restarts the
                // wait.
                val delayTime = if (InkeConfig.useTestEnv()) 5 * 60L * 1000L else 120 * 60L * 1000L
                if (AppStateComponent.isBackground &&
                    lastCleanTime > 0L &&
                    System.currentTimeMillis() - lastCleanTime > delayTime
                ) {
                    lastCleanTime = System.currentTimeMillis()
                    clean(0L)
                }
            }

            1 -> clean(0L)
        }
    }

    private fun trimToMax() {
        var now = System.currentTimeMillis()
        if (now - lastRunTime < 60 * 1000) {
            return
        }
        lastRunTime = now
        
        val max = AppConfigManager.maxConversationNum
        if (max <= 0) {
            Logger2.log("ConversationCleanStrategy clean max is zero!")
            cleanState = 0
            return
        }
        cleanState = 2

        val imCenter = ImCenter
        val query = imCenter.getConversationQuery()
        if (query == null) {
            Logger2.log("ConversationCleanStrategy clean no data")
            cleanState = 0
            return
        }
        // With max 500, a count of 501 gives size 500 and no pruning, while 502 prunes.
        val size = query.count() - 1
        Logger2.log("ConversationCleanStrategy clean start size=$size max=$max")
        if (size <= max) {
            cleanState = 0
            return
        }
        imCenter.pruneConversations(max)
    }

    fun register() {
        AppStateComponent.getForegroundState().observeForever {
            if (it == null) {
                return@observeForever
            }

            // The value is zero while in the foreground, which blocks the state-0 clean in
            // cleanIfRequired.
            lastCleanTime = if (AppStateComponent.isBackground) System.currentTimeMillis() else 0L
        }
    }
}
