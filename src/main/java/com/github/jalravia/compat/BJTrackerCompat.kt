/*
 * Bridges tracking calls that use the tech.fenmeria model types onto Tracker.logEvent.
 * sendBjTrackData reads a TrackEvent annotation from the object's runtime class, takes its event
 * id, type, priority and flags, and uses the configured channel as the prefix. sendTrackData7
 * takes the same values as explicit arguments. Both go through realSendData, which builds the
 * event id and converts the type string and the priority into this package's enums.
 */
package com.github.jalravia.compat

import androidx.annotation.Keep
import com.github.jalravia.Tracker
import com.github.jalravia.annotation.LogType
import tech.fenmeria.tracker.model.TrackerPriority
import tm.TrackEvent

/**
 * <p><b>包名：</b>com.github.jalravia.compat</p>
 * <p><b>说明：</b>兼容 BJTracker 埋点数据，上报时使用注解版本</p>
 */
@Keep
object BJTrackerCompat {
    /**
     * Converts the tech.fenmeria model types into this package's enums before logging.
     * isHitComposition is always false on this path.
     */
    private fun realSendData(
        eInfo: Any?,
        prefix: String?,
        eId: String,
        eType: String,
        isRealTime: Boolean,
        priority: tech.fenmeria.tracker.model.TrackerPriority,
        needMdPath: Boolean
    ) {
        // The event id gets a prefix only when the prefix has non-whitespace text. For example,
        // prefix "ch1" with eId "play" gives "ch1_play", while a null, "" or " " prefix leaves
        // "play".
        Tracker.logEvent(
            data = eInfo,
            eventId = if (prefix.isNullOrBlank()) eId else "${prefix}_${eId}",
            logType = when (eType) {
                // The incoming type string is compared with each name from the fenmeria
                // LogType.getName. A string that matches none of them, including an empty one,
                // maps to Other.
                tech.fenmeria.tracker.model.LogType.getName(tech.fenmeria.tracker.model.LogType.Click) -> LogType.Click
                tech.fenmeria.tracker.model.LogType.getName(tech.fenmeria.tracker.model.LogType.Action) -> LogType.Action
                tech.fenmeria.tracker.model.LogType.getName(tech.fenmeria.tracker.model.LogType.Basic) -> LogType.Basic
                tech.fenmeria.tracker.model.LogType.getName(tech.fenmeria.tracker.model.LogType.Batch) -> LogType.Batch
                tech.fenmeria.tracker.model.LogType.getName(tech.fenmeria.tracker.model.LogType.Other) -> LogType.Other
                tech.fenmeria.tracker.model.LogType.getName(tech.fenmeria.tracker.model.LogType.Quality) -> LogType.Quality
                tech.fenmeria.tracker.model.LogType.getName(tech.fenmeria.tracker.model.LogType.Visit) -> LogType.Visit
                else -> LogType.Other
            },
            isRealTime = isRealTime,
            priority = when (priority) {
                // TrackerPriority here is the imported fenmeria enum. This when-expression has no
                // else branch, so it compiles only while it lists every constant of that enum.
                TrackerPriority.Normal -> com.github.jalravia.annotation.TrackerPriority.Normal
                TrackerPriority.Core -> com.github.jalravia.annotation.TrackerPriority.Core
                TrackerPriority.Important -> com.github.jalravia.annotation.TrackerPriority.Important
            },
            needMdPath = needMdPath,
            isHitComposition = false
        )
    }

    @JvmStatic
    fun sendBjTrackData(data: Any) {
        val clazz = data::class.java
        val annotation = clazz.annotations.firstOrNull { it is TrackEvent }
        if (annotation is TrackEvent) {
            // The channel becomes the prefix. With no config, or with a blank channel, the bare
            // md_eid is sent.
            val prefix = Tracker.getConfig()?.getChannel()
            val eid = annotation.md_eid
            val eType = annotation.md_etype.getName()
            val action = annotation.needMdPath
            realSendData(
                data,
                prefix,
                eid,
                eType,
                annotation.isRealTime,
                annotation.md_priority,
                action
            )
        } else {
            // Objects whose class has no TrackEvent annotation are dropped without any log.
            return
        }
    }

    /**
     * Here the prefix is whatever the caller passes, not the configured channel.
     */
    @JvmStatic
    fun sendTrackData7(
        eInfo: Any,
        prefix: String?,
        eId: String,
        eType: String,
        isRealTime: Boolean,
        priority: tech.fenmeria.tracker.model.TrackerPriority,
        needMdPath: Boolean
    ) {
        realSendData(eInfo, prefix, eId, eType, isRealTime, priority, needMdPath)
    }
}
