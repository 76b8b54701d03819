/*
 * Gson model of one video entry whose url, cover and status are all nullable.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class VideoInfo(
    @SerializedName("url")
    val url: String?,

    @SerializedName("cover")
    val cover: String?,

    @SerializedName("status")
    val status: Int?,
) : ProguardKeep
