/*
 * Extends the base message with a gift request read from JSON key ask_for_content.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

data class IMRequireGiftContentWrapper(
    @SerializedName("ask_for_content")
    var requireGiftContent: IMRequireGiftContent = IMRequireGiftContent()
) : IMMessageContent()
