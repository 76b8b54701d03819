/*
 * Request body for sending an SMS code; region defaults to "cn" when not given.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiSendSmsCodeParam(
    val phone: String, val source: String, val region: String = "cn", val secret: String
) : ProguardKeep
