package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "invited_page_show", md_etype = LogType.Action,
    isRealTime = false
)
/**
 * With both defaults, this reports an ordinary match invited from a live room.
 */
class LinkAnswerPageTrack(
    /**
     * @param type 0-普通匹配 1-VIP匹配
     */
    val type: Int = 0,

    /**
     * @param popup_type 0-直播间连麦 1-广场连麦 2-私信连麦 3-弹窗
     */
    val popup_type: Int = 0,
) : ProguardKeep
