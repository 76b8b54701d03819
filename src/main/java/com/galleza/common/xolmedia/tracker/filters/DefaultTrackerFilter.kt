/*
 * Holds a lazily created atomic reference, initially null, to a map from track type to
 * FilterLevel, and declares three filter levels.
 */
package com.galleza.common.xolmedia.tracker.filters

import androidx.annotation.Keep
import com.galleza.common.xolmedia.tracker.XoLTracker
import java.util.concurrent.atomic.AtomicReference

class DefaultTrackerFilter {

    private val filterConfigure = lazy { AtomicReference<Map<XoLTracker.TrackType?, FilterLevel?>?>() }

    @Keep
    enum class FilterLevel {
        NoFilter,
        FilterInfo,
        FilterAll
    }
}
