/*
 * Describes one beauty filter. default is read once from default_value and is fixed, while value
 * is mutable and can change later.
 */
package com.teltario.fjsh.link.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class BeautyFilterBean(
    val id: Int,
    val name: String,
    @SerializedName("img_url")
    val imageUrl: String,
    val bundleName: String,
    @SerializedName("default_value")
    val default: Float, var value: Float
) : ProguardKeep
