/*
 * Response envelope that Gson fills from dm_error, error_msg and data; message and data may be
 * null.
 */
package com.cynorex.network

import com.google.gson.annotations.SerializedName

open class BaseModel<out T>(
    @SerializedName("dm_error")
    val errorCode: Int,
    @SerializedName("error_msg")
    val errorMsg: String?,
    @SerializedName("data")
    val data: T?
)
