/*
 * Declares a non-real-time authentication_confirm_popup_click click event on a VerifyTrack
 * subclass, carrying click_type and from.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "authentication_confirm_popup_click", md_etype = LogType.Click, isRealTime = false)
class AuthenticationConfirmPopupClickTracker(val click_type: Int, val from: Int) : VerifyTrack()
