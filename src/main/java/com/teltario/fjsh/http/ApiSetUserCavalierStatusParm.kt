/*
 * Request body carrying only the hide flag as an integer.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiSetUserCavalierStatusParm(
    val hide:Int

): ProguardKeep
