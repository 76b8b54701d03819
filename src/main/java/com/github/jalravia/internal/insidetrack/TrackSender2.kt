/*
 * Turns an @Track-annotated event object into JSON and passes it to Tracker.logEvent, along with
 * the event id, type, priority and delivery flags read from that annotation.
 */
package com.github.jalravia.internal.insidetrack

import com.github.jalravia.Tracker
import com.github.jalravia.utils.defaultMoshi
import com.github.jalravia.annotation.LogType
import com.github.jalravia.annotation.TrackerPriority
import tracking.Track

internal object TrackSender2 {
    fun sendTrackEvent(event: Any) {
        val clazz = event.javaClass
        if (!clazz.isAnnotationPresent(Track::class.java)) {
            // Unannotated objects are rejected with an exception rather than silently dropped.
            throw IllegalArgumentException("对象没有标注@Track,不能作为埋点发送")
        }
        val trackEnv = clazz.getAnnotation(Track::class.java) ?: return
        val eid = InsideTrack.getEid()
        // For example, eid "abc" with md_eid "app_end" gives "abc_app_end".
        val md_eid = if (eid.isBlank()) trackEnv.md_eid else eid + "_" + trackEnv.md_eid
        // If serialization fails, the failure is logged and the event is still sent with empty
        // data.
        val md_data = runCatching {
            defaultMoshi.adapter(Any::class.java).toJson(event)
        }.onFailure {
            Tracker.getLogger().error("Tracker", "${event}, ToJson parse fail: ${it.message}")
        }.getOrDefault("")

        Tracker.logEvent(
            data = md_data,
            eventId = md_eid,
            logType = LogType.valueOf(trackEnv.md_etype.name),
            isRealTime = trackEnv.isRealTime,
            priority = TrackerPriority.valueOf(trackEnv.md_priority.name),
            needMdPath = trackEnv.needMdPath,
            isHitComposition = false
        )
    }
}
