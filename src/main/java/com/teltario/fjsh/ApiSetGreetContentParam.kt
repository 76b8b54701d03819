/*
 * Request body that sends replyContentId under the ids key, with type sent as set_type.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiSetGreetContentParam(
    @SerializedName("ids")
    val replyContentId: String,
    @SerializedName("set_type")
    val type: Int = 0
) : ProguardKeep
