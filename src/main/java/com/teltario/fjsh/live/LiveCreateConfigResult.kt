package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 主播开播封面配置接口返回值数据bean
 */
class LiveCreateConfigResult(
    @SerializedName("title") val title: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("pos_flag") val posFlag: Int,
    @SerializedName("audit_image") val auditImage: String?,
    @SerializedName("status") val status: Int,
    @SerializedName("room_id") val roomId: String?,
    @SerializedName("session_id") val sessionId: String?,
) : ProguardKeep
