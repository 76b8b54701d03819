/*
 * Request body that sets the option named by switch_key to status.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiSetUserOptionsSwitchParam(
    val status: Int,
    val switch_key: String
): ProguardKeep
