package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 用途： 注销接口入参
 */
data class ApiUserUnregisterCheckBean (
    @SerializedName("phone")
    val phone : String = ""
): ProguardKeep
