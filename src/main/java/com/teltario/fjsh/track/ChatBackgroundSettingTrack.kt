/*
 * Declares a non-real-time chat_background_setting_page_click click event with mutable pos, type
 * and bg_id, all required at construction.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "chat_background_setting_page_click", md_etype = LogType.Click, isRealTime = false)
class ChatBackgroundSettingTrack(var pos: Int, var type: Int, var bg_id: String) : ProguardKeep
