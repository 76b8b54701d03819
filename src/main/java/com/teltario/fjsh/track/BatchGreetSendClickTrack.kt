/*
 * Declares a greet_button_click click event implementing IDiscoverTracker, carrying uuid, which
 * defaults to empty, and a required click_type.
 */
package com.teltario.fjsh.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "greet_button_click", md_etype = LogType.Click, isRealTime = false)
class BatchGreetSendClickTrack(val uuid: String = "", val click_type: Int) : IDiscoverTracker
