/*
 * Pairs a content string with the HighlightBean list that JSON stores under the singular key
 * highlight.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.util.HighlightBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMExtraCommentHighlight(
    @SerializedName("content")
    val content: String,
    @SerializedName("highlight")
    val highlights: List<HighlightBean>,
) : ProguardKeep
