/*
 * Typed form of room.contributors.change. It carries a session id and the contributor list, both
 * nullable, so readers must handle missing values.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName

class LiveContributorMsg(
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("userinfo")
    val userInfo: List<LiveContributor>?
) : LinkMessage(type = "room.contributors.change") {
}
