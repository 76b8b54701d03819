/*
 * Maps an authentication record's status, photo string and reason from JSON; reason defaults to
 * empty.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserAuthenticationStatus(
    @SerializedName("status")
    val status: Int,
    @SerializedName("authentication_photo")
    val photo: String,
    val reason: String = ""
) : ProguardKeep
