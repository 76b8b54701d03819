package tracking

import com.quavatro.ingkee.mechanism.track.Trackers

/** Once the user has agreed to the privacy terms, sends the tracks queued before the tracker was ready. */
object AppTracker {
    fun report() = Trackers.flushTemp()
}
