package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 获取房间信息接口参数数据bean
 */
class LiveInfoParams(
    @SerializedName("room_id") val roomId: String,
    @SerializedName("room_owner") val roomOwner: Int,
) : ProguardKeep
