package tm

import tech.fenmeria.tracker.model.LogType
import tech.fenmeria.tracker.model.TrackerPriority

/**
 * Marks a tracking bean with its event id and log type; Trackers and BJTrackerCompat read it back.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TrackEvent(
    val md_eid: String,
    val md_etype: LogType,
    val isRealTime: Boolean = false,
    val needMdPath: Boolean = false,
    val md_priority: TrackerPriority = TrackerPriority.Normal
)
