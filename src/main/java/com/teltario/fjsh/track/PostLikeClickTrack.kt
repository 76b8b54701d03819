/*
 * Declares the click event post_like_click extending BaseTrack and adding no fields of its own.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import d2.BaseTrack
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "post_like_click", md_etype = LogType.Click)
class PostLikeClickTrack : BaseTrack(), ProguardKeep {
}
