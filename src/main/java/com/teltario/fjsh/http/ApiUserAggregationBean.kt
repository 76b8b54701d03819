/*
 * Response model that groups distance, like data and voice signature data.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every field is nullable and defaults to null, so any of them may be missing, and the property
 * signature reads the key voice_signature.
 */
data class ApiUserAggregationBean(
        @SerializedName("distance")
        val distance: Float? = null,

        @SerializedName("like")
        val like: UserLikeBean? = null,

        @SerializedName("voice_signature")
        val signature: UserSignatureBean? = null
) : ProguardKeep
