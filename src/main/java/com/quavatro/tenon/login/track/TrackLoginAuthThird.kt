/*
 * Reports a third-party platform authorization result for the real-time event login_auth_third.
 * errmsg and enter are nullable vars, so they can be set after construction.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "login_auth_third", md_etype = LogType.Action)
class TrackLoginAuthThird(
        /** 授权第三方平台 */
        val platform: String,

        /** 错误码 */
        val errcode: String,

        /** 错误信息 */
        var errmsg: String?,

        /** 进入入口 */
        var enter: String?
) : ProguardKeep
