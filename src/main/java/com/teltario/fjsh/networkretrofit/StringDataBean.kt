/*
 * Maps a response envelope: dm_error to errorCode, error_msg to errorMsg, and data, which
 * RawJsonAdapter reads into a String instead of Gson's default handling.
 */
package com.teltario.fjsh.networkretrofit

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.util.RawJsonAdapter

class StringDataBean(
    @SerializedName("dm_error")
    val errorCode: Int,

    @SerializedName("error_msg")
    val errorMsg: String?,

    @SerializedName("data")
    @JsonAdapter(RawJsonAdapter::class)
    val data: String?,
) : ProguardKeep
