/*
 * Request body for placing a call; yidun_token may be null.
 */
package com.teltario.fjsh.link.model

import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiCallingCall(
    val target_uid: Int,
    val call_type: Int,
    val from: Int,
    val yidun_token: String?
) : ProguardKeep
