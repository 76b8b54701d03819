/*
 * Declares the Quality event db_error for a database failure, which carries a required error text
 * and an optional extra string.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "db_error",
    md_etype = LogType.Quality
)
class DbErrorTrack(val error: String, val extra: String?) : AppTrack()
