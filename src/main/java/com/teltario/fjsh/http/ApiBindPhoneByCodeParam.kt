package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 账号绑定手机号 API
 */
data class ApiBindPhoneByCodeParam(
    val phone: String,
    val secret: String,
    val code: String,
    val request_id: String,
) : ProguardKeep
