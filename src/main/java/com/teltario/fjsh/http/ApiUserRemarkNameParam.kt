/*
 * Request body pairing a numeric tid with a string alias, both keyed by their property names.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiUserRemarkNameParam(val tid: Int = 0, val alias: String = ""): ProguardKeep
