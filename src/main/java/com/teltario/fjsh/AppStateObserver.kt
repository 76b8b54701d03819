/*
 * Builds a LiveData observer that replaces MatchManager's single pending job on each non-null
 * state. The job waits one second and then either exits the match if the app is in background, or
 * shows the pending receive dialog when matching is enabled and a message can be shown. After nine
 * more seconds, it stops the heartbeat if the app is still in background.
 */
package com.teltario.fjsh

import androidx.lifecycle.Observer

import com.teltario.fjsh.base.AppStateComponent

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import logging.Logger2

internal object AppStateObserver : () -> Observer<Int> {
    // Re-checks the match state shortly after the app moves between foreground and background
    override fun invoke() = Observer<Int> { state ->
        state ?: return@Observer
        Logger2.info("MatchManager", "foreground state change: $state")
        // Cancelling the previous job first means rapid state changes leave only the latest
        // change's checks running.
        MatchManager.job?.let { it.cancel() }
        MatchManager.job = AppStateComponent.lifecycleScope.launch {
            delay(1000)
            if (!isActive) {
                return@launch
            }

            if (AppStateComponent.isBackground) {
                MatchManager.globalExitMatch(12)
            } else {
                val message = MatchManager.pendingMessage
                if (message != null && MatchManager.enabled && MatchManager.canShowMessage()) {
                    Logger2.log("match/show receive dialog when back from background")
                    MessageFloatViewManager.hideFloatView()
                    MatchManager.showReceiveDialog(message)
                }
            }

            delay(9 * 1000)
            if (!isActive) return@launch
            if (AppStateComponent.isBackground) {
                MatchManager.stopHeartBeat(true)
            }
        }
        // This runs at once, independent of the delayed job.
        if (state == 1 && MatchManager.enabled) {
            MatchManager.startHeartBeat()
        }
    }
}
