/*
 * Reports the final login outcome per platform for the real-time event login_result. Its fields
 * are error code, an optional message, a new-user flag held as a string, and an optional entry
 * source.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = true, md_eid = "login_result", md_etype = LogType.Action)
class TrackLoginResult(
        /** 平台名称 */
        val platform: String,

        /** 错误码 */
        val errcode: String,

        /** 错误信息 */
        val errmsg: String?,

        /** 是否是新用户 */
        val is_new: String,

        /** 进入来源 */
        val enter: String?
) : ProguardKeep
