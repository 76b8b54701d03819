/*
 * Holds a user's nickname from the JSON key nick, defaulting to empty.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class User(
    @SerializedName("nick") val nick: String = "",
) : ProguardKeep
