/*
 * Forwards tracking event objects to TrackManager while it is enabled and initialized, and
 * otherwise buffers them in memory. flushTemp replays the buffer once both conditions hold, so it
 * has to be called after TrackManager becomes ready or buffered events stay in the list.
 * flushUnrealTime asks an initialized manager to flush whatever it holds.
 */
package com.quavatro.ingkee.mechanism.track

import android.util.Log
import com.quavatro.ingkee.base.utils.ProguardKeep
import sm.TrackManager
import tm.TrackEvent

object Trackers : ProguardKeep {
    /**
     * Stays null until the first event is buffered and is set back to null when flushTemp replays
     * it.
     */
    private var tempList: ArrayList<Any>? = null

    private fun getEID(data: Any) : String {
        data.javaClass.annotations.forEach {
            if(it is TrackEvent) {
                return it.md_eid
            }
        }
        return ""
    }

    @JvmStatic
    fun sendTrackData(data: Any) {
        if(TrackManager.getInstance().isEnabled() && TrackManager.getInstance().isInitialized()) {
            try {
                TrackManager.getInstance().track(data)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }else {
            if(tempList == null) tempList = ArrayList()
            tempList!!.add(data)
        }
    }

    fun flushTemp() {
        if(TrackManager.getInstance().isEnabled() && TrackManager.getInstance().isInitialized()) {
            try {
                val list = tempList
                if(list != null) {
                    // The buffer is detached before replay, so a second flushTemp call does not
                    // send the same events again.
                    tempList = null
                    Log.w("IKTracker", "flushTemp: " + list.size)
                    list.forEach {
                        TrackManager.getInstance().track(it)
                    }
                }
            } catch (e: Exception) {}
        }
    }

    fun flushUnrealTime() {
        // This requires only initialization, not the enabled flag that the other methods check.
        if(TrackManager.getInstance().isInitialized()) TrackManager.getInstance().flush(true)
    }
}
