/*
 * Declares the non-real-time visit event online_notice_confirmation_show, carrying to_uid as its
 * only field.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "online_notice_confirmation_show", md_etype = LogType.Visit)
class OnlineNoticeConfShow(val to_uid: Int) : ProguardKeep
