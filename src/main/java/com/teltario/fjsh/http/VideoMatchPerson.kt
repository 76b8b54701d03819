/*
 * Gson model of a person offered for video matching, with profile fields and the JSON
 * authentication value stored as auth. Birth, description and portrait are nullable; gender, id
 * and auth are Ints.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class VideoMatchPerson(
    @SerializedName("birth")
    val birth: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("gender")
    val gender: Int,

    @SerializedName("id")
    val id: Int,

    @SerializedName("nick")
    val nick: String,

    @SerializedName("portrait")
    val portrait: String?,

    @SerializedName("authentication")
    val auth: Int,
) : ProguardKeep
