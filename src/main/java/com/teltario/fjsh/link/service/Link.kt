/*
 * Holds one link entry (a uid, a stream id and a replaceable user), with fields read from short
 * JSON keys through Gson. Two links are equal when they share a class and a uid, whatever their
 * stream or user.
 */
package com.teltario.fjsh.link.service

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class Link(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("stream_id")
    val streamId: String,
    @SerializedName("u")
    var user: UserSimple
) : ProguardKeep {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other::class.java != this::class.java) {
            return false
        }
        // After the class check the cast cannot fail, so for example uid 7 against uid 7 with
        // different stream ids gives true.
        return uid == (other as? Link)?.uid
    }

    // Equality is by uid only, so the hash follows uid as well
    override fun hashCode(): Int = uid
}
