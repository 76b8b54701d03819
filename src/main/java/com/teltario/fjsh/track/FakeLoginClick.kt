/*
 * Declares the fieldless click event login_click_unregistered, which pairs with FakeLoginShow for
 * the matching visit.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "login_click_unregistered",
    md_etype = LogType.Click
)
class FakeLoginClick:ProguardKeep
