/*
 * Declares a non-real-time recharge_page_post action on a UserTrack subclass; both String fields
 * default to empty.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "recharge_page_post", md_etype = LogType.Action, isRealTime = false)
class ChargePostTrack(val first_recharge: String = "", val recharge_path: String = "") : UserTrack()
