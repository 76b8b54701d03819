/*
 * Request body holding one token string, sent under the key token, empty by default.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserBindPhoneTokenParam(
	val token : String = ""
) : ProguardKeep
