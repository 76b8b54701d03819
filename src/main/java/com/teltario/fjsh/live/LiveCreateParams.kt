package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 主播开播请求参数
 */

class LiveCreateParams(
    @SerializedName("title") val title: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("pos_flag") val enableLoc: Int,
    @SerializedName("location_info") val location: LiveLocation?,
) : ProguardKeep
