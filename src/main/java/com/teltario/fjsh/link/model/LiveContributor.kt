/*
 * One contributor entry as read by Gson, keyed by snake_case names. It holds uid and gender plus
 * portrait and head-frame image strings that may be null.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveContributor(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("portrait")
    val portrait: String?,
    @SerializedName("head_frame_url")
    val headFrameUrl: String?,
    @SerializedName("gender")
    val gender: Int
) : ProguardKeep
