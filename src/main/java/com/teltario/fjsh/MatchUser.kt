/*
 * Carries one matched user's id, nick, gender and portrait as bound by Gson.
 */
package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import java.io.Serializable

/**
 * Because every parameter has a default, there is a no-argument constructor, so absent JSON keys
 * keep zero or empty values.
 */
data class MatchUser(@SerializedName("id")
                     val id: Int = 0,
                     @SerializedName("nick")
                     val nick: String = "",
                     @SerializedName("gender")
                     val gender: Int = 0,
                     @SerializedName("portrait")
                     val portrait: String = "") : ProguardKeep,
        Serializable
