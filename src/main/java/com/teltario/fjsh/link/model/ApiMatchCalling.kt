/*
 * Match-call request body; here, unlike ApiCallingCall, from is a String.
 */
package com.teltario.fjsh.link.model

import com.quavatro.ingkee.base.utils.ProguardKeep

class ApiMatchCalling(val target_uid: Int, val media_type: Int, val yidun_token: String?, val from: String) : ProguardKeep
