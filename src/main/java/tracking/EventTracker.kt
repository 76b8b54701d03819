package tracking

import com.quavatro.ingkee.mechanism.track.Trackers

/** Sends one track bean (a class annotated with TrackEvent) through Trackers. */
object EventTracker {
    @JvmStatic
    fun track(data: Any) = Trackers.sendTrackData(data)

    @JvmStatic
    fun send(data: Any) = Trackers.sendTrackData(data)

    @JvmStatic
    fun report(data: Any) = Trackers.sendTrackData(data)
}
