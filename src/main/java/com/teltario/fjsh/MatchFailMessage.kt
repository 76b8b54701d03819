/*
 * A message type for a failed match, carrying a toast string; Gson maps the JSON key media_type
 * onto matchType.
 */
package com.teltario.fjsh

import com.teltario.fjsh.link.model.LinkMessage
import com.google.gson.annotations.SerializedName

data class MatchFailMessage(
    var toast: String = "",
    @SerializedName("media_type")
    var matchType: Int = 0
): LinkMessage("c.match.fail")
