package com.github.jalravia

import android.content.Context
import app.device.AppContext
import app.tracker.SessionBootstrap
import com.github.jalravia.annotation.LogType
import com.github.jalravia.annotation.TrackerPriority
import com.github.jalravia.internal.TrackMonitor
import com.github.jalravia.internal.insidetrack.InsideTrack
import com.github.jalravia.utils.createTrackEntity
import logging.Logger2

/**
 * The tracking entry: the app gives it the info provider (uid, channel, upload host, ...) and the
 * permission switch; events become track entities that the main TrackClient caches and uploads.
 */
object Tracker {
    @get:JvmName("configOf")
    var config: TrackerInfo? = null
        private set

    @get:JvmName("loggerOf")
    val logger: Logger2 get() = Logger2

    @Volatile
    private var enabled = false

    @Volatile
    private var insideTrackEnabled = true

    private val client: TrackClient by lazy { TrackClient(getAppContext(), "main", isDebug()) }

    fun getConfig(): TrackerInfo? = config

    fun getLogger(): Logger2 = Logger2

    fun getAppContext(): Context = AppContext.getContext()

    fun isDebug(): Boolean = AppContext.isDebuggable()

    fun setInfoProvider(info: TrackerInfo) {
        config = info
        start()
    }

    @Volatile
    private var started = false

    /**
     * Starts the SDK's own parts once: the track session, the app start/end/heartbeat events (InsideTrack) and the
     * monitor that uploads the cache when the app goes to the background and every minute.
     */
    private fun start() {
        if (started) return
        started = true
        SessionBootstrap.init(getAppContext())
        InsideTrack.init(getAppContext())
        TrackMonitor({ client }, { client.flush() }).init(getAppContext())
    }

    /** Tracking permitted (privacy agreed): cached tracks may go out from now on. */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        client.isOpen = enabled
        if (enabled) client.flush()
    }

    /** Stops the SDK's own events (app start/end/heartbeat) once the real uid or smid is known. */
    fun disableInsideTrack() {
        insideTrackEnabled = false
    }

    fun isInsideTrackEnabled(): Boolean = insideTrackEnabled

    fun isEnabled(): Boolean = enabled

    /** Uploads the cached tracks now (when tracking is permitted). */
    fun flush(all: Boolean) {
        if (all) client.flush()
    }

    fun logEvent(
        data: Any?,
        eventId: String,
        logType: LogType,
        isRealTime: Boolean,
        priority: TrackerPriority,
        needMdPath: Boolean,
        isHitComposition: Boolean
    ) {
        val entity = (data ?: "").createTrackEntity(eventId, logType, isRealTime, priority.level, needMdPath)
        if (isDebug()) Logger2.debug("Tracker", "logEvent $eventId, realTime=$isRealTime, composition=$isHitComposition")
        client.track(entity, isRealTime)
    }

    /** The SDK's own events (InsideTrack), already serialised to [mdData]; [isEvent] false marks them as not the app's. */
    fun logEvent(
        mdData: String,
        medtlid: String,
        mdEtype: LogType,
        isRealTime: Boolean,
        priority: TrackerPriority,
        needMdPath: Boolean,
        isEvent: Boolean
    ) {
        logEvent(
            data = mdData, eventId = medtlid, logType = mdEtype, isRealTime = isRealTime,
            priority = priority, needMdPath = needMdPath, isHitComposition = false
        )
    }

    /** Tracks [data] as [eventId] under the log type named [logType] ("quality", "batch", ...), at normal priority. */
    fun report(data: Any?, eventId: String, logType: String, isRealTime: Boolean) {
        val type = LogType.values().firstOrNull { it.logTpeName == logType } ?: LogType.Other
        logEvent(data, eventId, type, isRealTime, TrackerPriority.Normal, false, false)
    }

    /** The same for an SDK that names its app key; the tracker's own config already identifies the app. */
    fun report(data: Any?, appKey: String, eventId: String, logType: String, isRealTime: Boolean) {
        report(data, eventId, logType, isRealTime)
    }
}
