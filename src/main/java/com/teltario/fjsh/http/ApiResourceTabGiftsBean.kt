package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Gift panel tabs from /api/resource/tab_gifts (also saved as the user's gift config).
 */
data class ApiResourceTabGiftsBean(
    @SerializedName("dm_error")
    val dmError: Int = 0,
    @SerializedName("error_msg")
    val errorMsg: String? = null,
    @SerializedName("max_gold")
    val maxGold: Int = -1,
    @SerializedName("different_type_gifts")
    val differentTypeGifts: List<DifferentTypeGifts> = emptyList()
) : ProguardKeep
