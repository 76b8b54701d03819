/*
 * Sends a periodic heartbeat tracking event that reports whether the activity stack is empty (2)
 * or not (1). A java.util.Timer ticks on its own thread, and each tick posts message 1 to a
 * main-looper Handler, so the state check and the report both run on the main thread. Ticking
 * begins only once startTimer is called, and calling it again cancels the running timer and
 * replaces it.
 */
package app.log.heartbeat

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.atom.AtomManager
import logging.Logger2
import app.timer.TimerFactory
import com.teltario.fjsh.base.AppStateComponent
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.track.codegen.TrackBasicHeartbeat
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

internal object NetworkCheckTimer {

    /**
     * Holds the last reported state and starts at 1, so the first tick that finds an empty stack
     * is still sent.
     */
    @Volatile
    private var networkState: Int = 1
    private val handler = TickHandler(this)
    private var timer: Timer? = null

    private fun checkNetwork() {
        val networkState = if (AppStateComponent.isActivityStackEmpty) 2 else 1
        reportNetworkState(networkState)
    }

    private fun reportNetworkState(state: Int) {
        // A run of 2s is sent only once: ticks giving 1,2,2,1 report 1,2,1, while every tick
        // giving 1 is reported.
        if (state == 2 && networkState == 2) {
            networkState = state
            return
        }
        networkState = state
        val userAgentKey = KvUtils.getUserAgentKey()
        Logger2.d("LogNetWorCheckTimer basic_heartbeat,smid=" + AtomManager.getSmid() + ", userAgent=" + userAgentKey)
        val trackBasicHeartbeat = TrackBasicHeartbeat()
        trackBasicHeartbeat.action = state.toString()
        trackBasicHeartbeat.duration_ms = "0"
        trackBasicHeartbeat.errcode = "0"
        trackBasicHeartbeat.latitude = ""
        trackBasicHeartbeat.longitude = ""
        trackBasicHeartbeat.user_agent = userAgentKey ?: ""
        Trackers.sendTrackData(trackBasicHeartbeat)
    }

    fun startTimer() {
        timer?.cancel()
        try {
            val newTimer = TimerFactory.newTimer("LogNetWorCheckTimer", false)
            // The first tick comes after 5 s, then one every 60 s.
            newTimer.scheduleAtFixedRate(NetworkCheckTask(), 5000, 60000)
            timer = newTimer
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun restart() {
        startTimer()
    }

    private class NetworkCheckTask : TimerTask() {
        override fun run() {
            handler.apply {
                // Dropping a pending tick keeps at most one check queued if the main thread falls
                // behind.
                removeMessages(1)
                sendEmptyMessage(1)
            }
        }
    }

    private class TickHandler(timer: NetworkCheckTimer) : Handler(Looper.getMainLooper()) {
        private val owner = WeakReference(timer)

        override fun handleMessage(msg: Message) {
            val timer = owner.get() ?: return
            if (msg.what == 1) {
                timer.checkNetwork()
            }
        }
    }
}
