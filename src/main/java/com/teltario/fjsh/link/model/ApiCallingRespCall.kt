/*
 * Request body answering a call with resp_code; yidun_token may be null.
 */
package com.teltario.fjsh.link.model

import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiCallingRespCall(
    val resp_uid: Int,
    val resp_code: Int,
    val call_type: Int,
    val yidun_token: String?
) :
    ProguardKeep
