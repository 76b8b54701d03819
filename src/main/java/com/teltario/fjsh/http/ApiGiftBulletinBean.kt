/*
 * Holds one gift bulletin mapped from JSON, with each property bound to its wire key through
 * @SerializedName; only text and link may be null.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGiftBulletinBean(
    @SerializedName("need_show") val need_show: Int,
    @SerializedName("id") val id: String,
    @SerializedName("interval") val interval: Int,
    @SerializedName("ts") val ts: Int,
    @SerializedName("level") val level: Int,
    @SerializedName("text") val text: ApiGiftBulletinTextBean?,
    @SerializedName("link") val link: String?,
    @SerializedName("link_text") val link_text: String,
    @SerializedName("busi_type") val type: Int = 0,
) : ProguardKeep
