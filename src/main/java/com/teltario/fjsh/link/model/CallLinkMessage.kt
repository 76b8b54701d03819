/*
 * Carries call state parsed from JSON and resolves the local and remote participants by matching
 * each link's uid against UserManager's current uid.
 */
package com.teltario.fjsh.link.model

import com.teltario.fjsh.link.service.Link
import com.teltario.fjsh.link.service.UserSimple
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.mechanism.user.UserManager

data class CallLinkMessage(
    @SerializedName("liveid")
    val live:String = "0",
    @SerializedName("slot")
    val slot: Int = 1,
    @SerializedName("remaining_time")
    val timer: Int = 300,
    @SerializedName("link_users")
    val users: List<Link> = listOf(),
    @SerializedName("hide_float_btn")
    val hideFloatBtn: Boolean = false
): LinkMessage("call.info") {

    val myUser get() = users.firstOrNull { it.uid == UserManager.getInstance().uid }?.user ?: NONE_USER
    /**
     * Recomputed on each read; with an empty list, or with only the local user in it, this falls
     * back to NONE_USER.
     */
    val taUser get() = users.firstOrNull { it.uid != UserManager.getInstance().uid }?.user ?: NONE_USER
    companion object {
        private val NONE_USER = UserSimple(0,"","",-1,"","")
    }
}
