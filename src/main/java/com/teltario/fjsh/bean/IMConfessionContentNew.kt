package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

/**
 * @class: IMConfessionContentNew
 */
data class IMConfessionContentNew(
    @SerializedName("activity_content")
    var confessionContent: IMConfessionContent = IMConfessionContent()
) : IMMessageContent()
