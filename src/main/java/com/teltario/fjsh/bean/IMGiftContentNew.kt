/*
 * Carries an IMGiftContent under the gift_content key as message content.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

data class IMGiftContentNew(
    @SerializedName("gift_content")
    val giftContent: IMGiftContent = IMGiftContent(),
) : IMMessageContent()
