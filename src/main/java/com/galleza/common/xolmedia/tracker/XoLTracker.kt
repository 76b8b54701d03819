/*
 * Sends tracking events to one pluggable handler, letting an optional filter veto each one first.
 * Filter and handler sit in atomic references that start empty: setHandler fills one, and the
 * filter is installed through getFilter().set. track asks the filter on the caller's thread, then
 * queues handler.handle on ioExecutor; flushFilter queues the filter's flush the same way.
 */
package com.galleza.common.xolmedia.tracker

import androidx.annotation.Keep
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.utils.ioExecutor
import java.util.concurrent.atomic.AtomicReference

/**
 * XoLTracker - The Base Part Of Tracking Framework.
 *
 */
object XoLTracker {
    val instance: XoLTracker get() = this


    private val handlerLazy = lazy { AtomicReference<TrackHandler?>() }
    private val filterLazy = lazy { AtomicReference<TrackFilter?>() }

    /**
     * Returns the reference itself, not the filter, so callers install or clear a filter with set.
     */
    fun getFilter() = filterLazy.value

    fun getHandler() = handlerLazy.value

    fun flushFilter() {
        val filter = getFilter().get()
        filter?.let { ioExecutor.execute { it.flush() } }
    }

    @Keep
    enum class TrackType {
        One2One, // 1v1
        Live, // 直播
        Multi, // 多人
    }

    @Keep
    enum class TrackLevel {
        Debug,
        Info
    }

    /**
     * Reports an event through the current handler unless the filter asks to skip it.
     */
    fun track(eid: String, body: Any, trackType: TrackType, trackLevel: TrackLevel, reportNow: Boolean = true) {
        val filter = getFilter()
        // Only an explicit true skips; with no filter, or a false answer, the event goes on.
        if (true == filter.get()?.shouldSkip(eid, body, trackType, trackLevel, reportNow)) {
            XolLogPrinterManager.instance.debug("XoLTracker", "跳过上报埋点: eid=$eid, trackType=$trackType, trackLevel=$trackLevel, body=$body")
            return
        }

        // The handler is read once here, so a later setHandler does not change an already queued
        // task.
        val handler = getHandler().get()
        if (null != handler) {
            XolLogPrinterManager.instance.debug("XoLTracker", "请求埋点上报: eid=$eid, trackType=$trackType, trackLevel=$trackLevel, body=$body")
            ioExecutor.execute { handler.handle(eid, body, reportNow) }
        } else {
            XolLogPrinterManager.instance.warn("XoLTracker", "没有 Handler 处理埋点上报: eid=$eid, trackType=$trackType, trackLevel=$trackLevel, body=$body")
        }
    }

    fun setHandler(h: TrackHandler) = getHandler().set(h)

}
