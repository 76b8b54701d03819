/*
 * Flag for new posts from followed users; hasUnread() is true only when has equals 1.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiPostNewFollowPostBean(
    @SerializedName("has")
    val has: Int
) : ProguardKeep {
    fun hasUnread(): Boolean {
        return has == 1
    }

}
