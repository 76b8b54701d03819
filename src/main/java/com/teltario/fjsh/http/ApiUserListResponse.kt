/*
 * Response body holding an error code, an optional message and an optional list of users.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.entity.UserInfo

/**
 * Gson fills these fields from dm_error, error_msg and users, and errorMsg and data may be null.
 */
data class ApiUserListResponse(
    @SerializedName("dm_error")
    val errorCode: Int,

    @SerializedName("error_msg")
    val errorMsg: String?,

    @SerializedName("users")
    val data: List<UserInfo>?
) : ProguardKeep
