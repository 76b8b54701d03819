/*
 * Request body of optional profile fields, each defaulting to null except yidunToken, which
 * defaults to an empty string.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only inviteCode and yidunToken get renamed JSON keys, invite_code and yidun_token.
 */
data class ApiUserUpdateInfoParam(
    val nick: String? = null,
    val portrait: String? = null,
    val birth: String? = null,
    val gender: Int? = null,
    val location: String? = null,
    @SerializedName("invite_code")
    val inviteCode: String? = null,
    @SerializedName("yidun_token")
    val yidunToken: String? = ""
) : ProguardKeep
