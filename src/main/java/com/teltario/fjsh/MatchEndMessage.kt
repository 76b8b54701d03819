/*
 * Payload for the link message "c.match.end", carrying a uuid and a media_type read into
 * matchType, both defaulted.
 */
package com.teltario.fjsh

import com.teltario.fjsh.link.model.LinkMessage
import com.google.gson.annotations.SerializedName

data class MatchEndMessage(
    var uuid: String = "",
    @SerializedName(value = "media_type")
    var matchType: Int = 0
) : LinkMessage("c.match.end")
