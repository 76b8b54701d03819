/*
 * Pairs an optional Friend with an integer stat, read from the JSON key stat, and an optional
 * relation string.
 */
package com.teltario.fjsh.repository.user.strategy

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class FriendItem(val user: Friend?, @SerializedName(value = "stat")val stat: Int, val relation: String?) : ProguardKeep
