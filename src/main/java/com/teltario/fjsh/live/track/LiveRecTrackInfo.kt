/*
 * Holds one host uid and room id pair, collected into LiveRecShow.infos.
 */
package com.teltario.fjsh.live.track

import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveRecTrackInfo(
    val host_uid: String, // 当前页面的主播UID
    val live_id: String // 当前页面的直播间ID
) : ProguardKeep
