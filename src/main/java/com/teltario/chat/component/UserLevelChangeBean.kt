/*
 * Gson model for a user charm level change, filled by CharmChangeObserver. The all-default
 * instance, with userId 0 and level 1, is what listeners receive after a failed parse.
 */
package com.teltario.chat.component

import com.google.gson.annotations.SerializedName

data class UserLevelChangeBean(
    @SerializedName("userid")
    val userId: Int = 0,
    @SerializedName("tp")
    val tp: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("portrait")
    val avatar: String = "",
    @SerializedName("level")
    val level: Int = 1,
    @SerializedName("level_title")
    val levelTitle: String = ""
)
