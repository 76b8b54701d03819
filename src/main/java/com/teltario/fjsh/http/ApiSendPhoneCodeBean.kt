/*
 * Extends the shared BaseModel response, which keeps the error code, message and data, with a
 * request_id string read from the JSON.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiSendPhoneCodeBean<T> constructor(
    errorCode: Int,
    errorMsg: String?,
    data: T
) : BaseModel<T>(errorCode, errorMsg, data), ProguardKeep {

    @SerializedName("request_id")
    val requestId: String = ""
}
