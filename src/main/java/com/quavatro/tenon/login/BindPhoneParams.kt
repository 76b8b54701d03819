/*
 * Bundles nullable request ID, phone, code and secret values.
 */
package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import tech.fenmeria.network.model.BaseModel

class BindPhoneParams(
    @SerializedName("request_id")
    val requestId: String?,
    val phone: String?,
    val code: String?,
    val secret: String?
): BaseModel()
