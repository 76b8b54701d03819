/*
 * Lets XoLTracker drop events before reporting: track calls shouldSkip per event, and flushFilter
 * runs flush on ioExecutor.
 */
package com.galleza.common.xolmedia.tracker

import com.galleza.common.xolmedia.tracker.XoLTracker.TrackLevel
import com.galleza.common.xolmedia.tracker.XoLTracker.TrackType

interface TrackFilter {

    fun flush()

    /**
     * 是否跳过本次上报
     */
    fun shouldSkip(eid: String, body: Any, trackType: TrackType, trackLevel: TrackLevel, reportNow: Boolean): Boolean

}
