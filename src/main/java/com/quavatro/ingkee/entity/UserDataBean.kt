/*
 * Response holder with an error code, an error message and the "user" field, which Gson reads
 * through RawJsonAdapter into a String.
 */
package com.quavatro.ingkee.entity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.util.RawJsonAdapter

class UserDataBean(
    @SerializedName("dm_error") val errorCode: Int,
    @SerializedName("error_msg") val errorMsg: String?,
    @SerializedName("user") @JsonAdapter(RawJsonAdapter::class) val data: String?
) : ProguardKeep
