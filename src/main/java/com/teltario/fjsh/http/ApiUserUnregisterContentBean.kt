package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 用途： 注销接口出参
 */
data class ApiUserUnregisterContentBean(
    @SerializedName("button_left")
    val buttonLeft : String = "",
    @SerializedName("button_right")
    val buttonRight : String = "",
    @SerializedName("content")
    val content : String = "",
    @SerializedName("title")
    val title : String = ""
): ProguardKeep
