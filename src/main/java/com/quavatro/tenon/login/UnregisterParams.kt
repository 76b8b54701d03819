package com.quavatro.tenon.login

import com.google.gson.annotations.SerializedName
import tech.fenmeria.network.model.BaseModel

/**
 * @description: 注销账号
 */
class UnregisterParams(
    val uid: Int,
    @SerializedName("request_id")
    val requestId: String?,
    val phone: String?,
    val code: String?,
    val secret: String?
): BaseModel()
