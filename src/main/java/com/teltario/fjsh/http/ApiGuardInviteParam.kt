package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 守护邀请入参
 */
data class ApiGuardInviteParam(
    @SerializedName("guard_type")
    val guardType: Int, // 邀请的守护类型
    @SerializedName("pid")
    val pid: Int
): ProguardKeep
