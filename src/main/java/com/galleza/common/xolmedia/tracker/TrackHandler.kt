/*
 * Receives each event that XoLTracker lets through, always invoked on ioExecutor.
 */
package com.galleza.common.xolmedia.tracker

interface TrackHandler {
    fun handle(eid: String, body: Any, reportNow: Boolean)
}
