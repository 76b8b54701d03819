/*
 * Declares a non-real-time authentication_page_click click event on a VerifyTrack subclass,
 * carrying click_type.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "authentication_page_click", md_etype = LogType.Click, isRealTime = false)
class AuthenticationPageClickTracker(val click_type: Int) : VerifyTrack()
