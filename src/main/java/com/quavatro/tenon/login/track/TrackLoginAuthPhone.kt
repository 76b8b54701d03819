/*
 * Describes a phone-number authorization result for the action event login_auth_phone, which is
 * not real-time; errmsg and enter may be null.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "login_auth_phone", md_etype = LogType.Action)
class TrackLoginAuthPhone(
        /** 错误码 */
        val errcode: String,

        /** 错误信息 */
        val errmsg: String?,

        /** 进入入口 */
        val enter: String?,

        /** 手机号登录类型 */
        val type: String
) : ProguardKeep
