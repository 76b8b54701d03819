/*
 * User info reply with an error code from dm_error, an optional message, and a UserInfo under user
 * that may be null.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.entity.UserInfo

data class ApiUserInfoResponse(
    @SerializedName("dm_error")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String?,
    @SerializedName("user")
    val data: UserInfo?
) : ProguardKeep
