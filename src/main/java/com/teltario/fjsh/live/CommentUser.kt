/*
 * Gson model of a comment sender's profile. uid, gender and level are ints; nick, portrait and
 * icon may be null.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CommentUser(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("nick")
    val nick: String?,
    @SerializedName("portrait")
    val portrait: String?,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("icon")
    val icon: String?,
) : ProguardKeep
