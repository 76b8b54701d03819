/*
 * Carries a bulletin's wording as main and sub content, each paired with an optional HighlightBean
 * list; ApiGiftBulletinBean holds it in its nullable text field.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.util.HighlightBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGiftBulletinTextBean(
    @SerializedName("content_sub") val content_sub: String,
    @SerializedName("content") val content: String,
    @SerializedName("highlights") val highlights: List<HighlightBean>?,
    @SerializedName("sub_highlights") val subHighlights: List<HighlightBean>?,
) : ProguardKeep
