/*
 * Somebody-seen click event with no fields, typed as IDiscoverTracker, not ProguardKeep.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "somebody_seen_click", md_etype = LogType.Click)
class SomebodySeenClickTrack() : IDiscoverTracker
