/*
 * Records the result of starting a live room as an action event. error_code and error_msg have no
 * Kotlin default, so callers must pass empty strings on success.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tm.TrackEvent

@TrackEvent(
    md_etype = tech.fenmeria.tracker.model.LogType.Action,
    md_eid = "live_start_result", /* 直播开播结果 */
    isRealTime = false
)
class LiveStartResult(
    val live_id: String,
    val result: Int,  /* 开播结果。1-成功，2-失败 */
    val error_code: String, /* 失败的错误码。开播成功无错误码，默认为空 */
    val error_msg: String, /* 失败的错误信息。开播成功，默认为空 */
    val final_share_channel: String = "",
) : ProguardKeep
