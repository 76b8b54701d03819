/*
 * Records which platform was clicked and on which page type, for the real-time action event
 * login_click.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "login_click", md_etype = LogType.Action)
class TrackLoginClick(
        /** 平台名称 */
        val platform: String,

        /** 页面类型 */
        val page_type: String
) : ProguardKeep
