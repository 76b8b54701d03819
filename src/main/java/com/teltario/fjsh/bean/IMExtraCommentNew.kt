/*
 * Message content wrapping one IMExtraComment under JSON key extra_comment, empty by default.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName

data class IMExtraCommentNew(
    @SerializedName("extra_comment")
    var extraComment: IMExtraComment = IMExtraComment(),
) : IMMessageContent()
