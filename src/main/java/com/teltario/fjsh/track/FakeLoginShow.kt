/*
 * Declares the fieldless visit event login_show_unregistered, the view counterpart to the click
 * event in FakeLoginClick.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "login_show_unregistered",
    md_etype = LogType.Visit
)
class FakeLoginShow:ProguardKeep
