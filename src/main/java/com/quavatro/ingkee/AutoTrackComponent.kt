/*
 * Starts the tracker on an IO coroutine when the app is created, but only in the main process and
 * only once privacy consent is stored, and asks it for a heartbeat on every memory-trim callback,
 * whatever the level.
 */
package com.quavatro.ingkee

import android.app.Application
import android.content.Context
import autotrack.AutoTrack
import com.quavatro.ingkee.common.storage.KvUtils
import component.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.runtime.ProcessUtils

class AutoTrackComponent : AppComponent() {

    override fun onCreate(app: Application) {
        // 仅在主进程启动埋点，且要求用户已同意隐私弹窗
        if (ProcessUtils.isMainProcess() && KvUtils.isPrivacyAgreed()) {
            launchSafeInit(app)
        }
    }

    override fun onTrimMemory(level: Int) {
        flushTracker()
    }

    fun launchSafeInit(context: Context) {
        // Each call launches on a new scope that no lifecycle owns; any init error is printed and
        // dropped, so app startup goes on.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                AutoTrack.getInstance().init(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    fun flushTracker() {
        try {
            AutoTrack.getInstance().reportHeartbeatIfUidChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
