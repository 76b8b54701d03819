/*
 * Describes a resource archive by its zip URL, an md5 string and an integer type.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftResourceExtra(
    @SerializedName("md5")
    val md5: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("zip_url")
    val zipUrl: String
): ProguardKeep
