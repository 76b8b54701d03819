/*
 * Pairs a portrait value with an authentication photo value, both strings.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserVerifyParam(
    val portrait: String,
    val  authentication_photo: String
) : ProguardKeep
