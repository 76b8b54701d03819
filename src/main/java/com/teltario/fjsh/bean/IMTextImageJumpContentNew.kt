/*
 * Same IMTextImageContent shape as the text-image wrapper, but read from the key
 * text_image_jump_content.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

data class IMTextImageJumpContentNew(
    @SerializedName("text_image_jump_content")
    var textImageJumpContent: IMTextImageContent = IMTextImageContent()
) : IMMessageContent()
