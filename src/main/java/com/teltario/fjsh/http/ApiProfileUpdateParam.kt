package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Body of update_profile for the tag lists: the partner-preference tags or the user's own tags
 * (the other one stays null), with the anti-cheat token.
 */
data class ApiProfileUpdateParam(
    @SerializedName("love_tags")
    val loveTags: List<String>? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("yidun_token")
    val yidunToken: String? = ""
) : ProguardKeep
