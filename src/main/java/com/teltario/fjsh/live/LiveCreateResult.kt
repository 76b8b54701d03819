package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 主播开播结果
 */
class LiveCreateResult(
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("session_id") val sessionId: String?,
    ) : ProguardKeep
