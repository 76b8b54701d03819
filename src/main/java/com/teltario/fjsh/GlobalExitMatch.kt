/*
 * After a five-second pause, restarts matching only if the coroutine is still active, a config
 * exists, is open, visible and within its time, and MatchManager is idle.
 */
package com.teltario.fjsh

import com.teltario.fjsh.manager.MatchVideoManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.globalExitMatch() {
    delay(5000)
    val config = MatchVideoManager.matchConfigLiveData.value
    if (config != null && isActive) {
        if (config.isOpenAndVisible() && config.timeAvailable()) {
            if (MatchManager.isIdle()) {
                MatchManager.startMatch()
            }
        }
    }
}
