/*
 * Wraps an IMTextImageContent as message content, read from the JSON key text_image_content.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

data class IMTextImageContentNew(
    @SerializedName("text_image_content")
    var textImageContent: IMTextImageContent = IMTextImageContent()
) : IMMessageContent()
