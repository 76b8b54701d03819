/*
 * Gson model pairing a SimpleUserInfo with a string value, points, online and stealth_status
 * integers and an update time.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.SimpleUserInfo
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The JSON key points maps to the field point; updateTime defaults to 0.
 */
data class CavalierBean(
    @SerializedName("user")
    val user: SimpleUserInfo,
    @SerializedName("value")
    val value: String,
    @SerializedName("points")
    val point: Int,
    @SerializedName("online")
    val online: Int,
    @SerializedName("stealth_status")
    val stealthStatus: Int,
    @SerializedName("update_time")
    val updateTime:Int = 0
):ProguardKeep
