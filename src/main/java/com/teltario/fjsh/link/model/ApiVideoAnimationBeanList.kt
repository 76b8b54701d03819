/*
 * Wraps a VideoAnimationBeanList reply: dm_error maps to errorCode, error_msg to errorMsg, and
 * data may be null.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiVideoAnimationBeanList(
    @SerializedName("dm_error")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String,
    val data: VideoAnimationBeanList? = null
) : ProguardKeep
