/*
 * Viewer count response: num defaults to 0, and "last_visitor" is read into lastMsg, which stays
 * null when it is absent.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGetSeenMeNumBean(
    @SerializedName(value = "num")
    val num: Int = 0,
    @SerializedName(value = "last_visitor")
    val lastMsg: LastSeenMeMsgBean? = null,
) : ProguardKeep
