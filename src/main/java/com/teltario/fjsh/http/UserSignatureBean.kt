/*
 * Gson model of a voice signature with its URL, duration and status; Kotlin constructor calls
 * default status to 1.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserSignatureBean(
    @SerializedName("id")
    val id: Int,

    @SerializedName("voice_url")
    val url: String?,

    @SerializedName("duration")
    val duration: Float,

    @SerializedName("status")
    val status: Int = 1,
) : ProguardKeep {

    /**
     * Equality and hashing use only id, so beans with the same id but different URL or status
     * count as duplicates.
     */
    override fun equals(other: Any?): Boolean {
        return other is UserSignatureBean && id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
