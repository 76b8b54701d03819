/*
 * Dispatches handler messages on the given looper by their what code: 0 runs the match-deadline
 * check, 1 shows a MatchReceiveMessage float view, and 2 calls MatchManager.onDelayedMessage.
 * Other codes do nothing.
 */
package com.teltario.fjsh

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.teltario.fjsh.manager.MatchVideoManager

class MatchHandler(loop: Looper) : Handler(loop) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                // Closes the match once its time has run out
                val manager = MatchManager
                val matchTime = manager.matchTime
                // A matchTime of zero or less disables the check, so only a deadline that is set
                // and has already passed triggers the close.
                if (matchTime > 0 && matchTime < System.currentTimeMillis()) {
                    manager.stopHeartBeat()
                    manager.globalExitMatch(4, true)
                    val mvm = MatchVideoManager
                    val config = mvm.matchConfigLiveData.value
                    // Posts a closed copy of the current config, or a fresh MatchConfig built from
                    // false and zero values when none is set.
                    mvm.matchConfigLiveData.postValue(
                        config?.copyCloseConfig() ?: MatchConfig(false, 0, 0, false, 0, 0, false)
                    )
                }
            }
            1 -> {
                (msg.obj as? MatchReceiveMessage)?.let {
                    MessageFloatViewManager.showMatchMessage(it)
                }
            }
            2 -> {
                MatchManager.onDelayedMessage()
            }
        }
    }
}
