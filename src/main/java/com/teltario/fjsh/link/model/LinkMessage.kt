/*
 * Base for every typed link message. Gson fills type and error from tp and err, and skips event
 * because it is transient. success means error is 0, and error() returns content only on failure.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

open class LinkMessage(
    @SerializedName("tp")
    val type: String = "",
    @SerializedName("err")
    val error: Int = 0,
    val content: String = "",
    @Transient
    var event: String = ""
) : ProguardKeep {
    fun success(): Boolean {
        return error == 0
    }

    fun error(): String {
        return if (success()) "" else content
    }

    /**
     * This returns false here, so the session filter in onMessageArrival applies only to
     * subclasses that return true.
     */
    open fun check(): Boolean {
        return false
    }
}
