/*
 * Request body naming one peer user id and a type.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The uid property is serialized as peer_uid, and type defaults to 0.
 */
data class ApiUserIntimacyDeleteParam(
    @SerializedName("type")
    val type: Int = 0,

    @SerializedName("peer_uid")
    val uid: Int
): ProguardKeep
