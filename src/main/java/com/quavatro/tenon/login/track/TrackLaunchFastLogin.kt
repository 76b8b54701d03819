/*
 * Carries the outcome of a one-key login attempt for the real-time action event
 * launch_quick_login. Its fields are error code and message, entry point, network carrier and
 * type, and whether a token was obtained, held as an Int rather than a Boolean.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "launch_quick_login", md_etype = LogType.Action)
class TrackLaunchFastLogin(
        /** 错误码 */
        val error_code: Int,

        /** 错误信息 */
        val error_msg: String,

        /** 一键登录入口 */
        val from: Int,

        /** 网络运营商 */
        val net_info: String,

        /** 当前网络类型 */
        val net_type: String,

        /** 是否拿到token */
        val has_token: Int
) : ProguardKeep
