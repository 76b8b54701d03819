/*
 * Extends the base message with a background system message read from JSON key
 * system_message_has_bg.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

data class IMSystemMessageHasBgNew(
    @SerializedName("system_message_has_bg")
    var systemMessageHasBg: IMSystemMessageHasBg = IMSystemMessageHasBg()
) : IMMessageContent()
