/*
 * Request body for a link-share report; Gson writes shareId, h5Url and isNewUser under the
 * snake-case keys given in their annotations.
 */
package com.teltario.fjsh.networkretrofit

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * isNewUser defaults to 0 when the caller omits it.
 */
class ReportLinkMeParams(
    @SerializedName("share_id")
    val shareId: String,
    val link: String,
    @SerializedName("h5_url")
    val h5Url: String,
    val channel: String,
    val feature: String,
    @SerializedName("is_new_user")
    val isNewUser: Int = 0,
    val type: String
) : ProguardKeep
