package tracking

import com.github.jalravia.annotation.LogType
import com.github.jalravia.annotation.TrackerPriority

/**
 * Marks the tracker SDK's own event beans (app start, end, heartbeat) with their event id and log
 * type; TrackSender2 reads it back when it sends one.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Track(
    val md_eid: String,
    val md_etype: LogType,
    val isRealTime: Boolean = false,
    val needMdPath: Boolean = false,
    val md_priority: TrackerPriority = TrackerPriority.Normal
)
