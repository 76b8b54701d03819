/*
 * Gson model of the "video.start.mask" event with its duration.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName

internal class VideoMaskStartMessage(
    @SerializedName("duration") val duration: Int = 0
) : LinkMessage(event = "video.start.mask")
