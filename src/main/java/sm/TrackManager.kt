package sm

import com.github.jalravia.Tracker
import com.github.jalravia.compat.BJTrackerCompat

/** Trackers' way into the tracking SDK: its state, and sending one annotated track bean. */
class TrackManager private constructor() {

    fun isEnabled(): Boolean = Tracker.isEnabled()

    /** The SDK knows the app's info provider (uid, channel, upload host). */
    fun isInitialized(): Boolean = Tracker.getConfig() != null

    fun track(data: Any) = BJTrackerCompat.sendBjTrackData(data)

    /** Asks the SDK to upload what it holds; [all] includes tracks that are not real-time. */
    fun flush(all: Boolean) = Tracker.flush(all)

    companion object {
        private val instance = TrackManager()

        @JvmStatic
        fun getInstance(): TrackManager = instance
    }
}
