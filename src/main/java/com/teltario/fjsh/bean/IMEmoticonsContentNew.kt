package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

/**
 * @class: IMEmoticonsContentNew
 */
data class IMEmoticonsContentNew(
    @SerializedName("soogif_content")
    var emoticonsContent: IMEmoticonsContent = IMEmoticonsContent()
) : IMMessageContent()
