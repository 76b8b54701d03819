/*
 * Call-end message carrying an optional source string.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName

data class EndMessage(
    @SerializedName("from")
    val from: String = ""
) : LinkMessage("call") {
    /**
     * Always passes, whatever from holds.
     */
    override fun check(): Boolean = true
}
