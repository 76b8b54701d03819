/*
 * Describes the official_notice_customer_service_click click event as a class without properties,
 * with isRealTime set to false.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 官方通知-客服-点击
 *
 */
@TrackEvent(
    md_eid = "official_notice_customer_service_click", md_etype = LogType.Click, isRealTime = false
)
class MsgHelpClick : ProguardKeep
