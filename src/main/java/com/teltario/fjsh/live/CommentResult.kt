/*
 * Gson wrapper holding a single comment under msg, which may be null.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CommentResult(
    @SerializedName("msg")
    val msg: CommentItem?,
) : ProguardKeep
