/*
 * Holds an extra comment read from JSON: plain text lines and highlighted entries, each defaulting
 * to an empty list.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMExtraComment(
    @SerializedName("text_list")
    val textList: List<String> = listOf(),
    @SerializedName("highlight_list")
    val highlightList: List<IMExtraCommentHighlight> = listOf(),
) : ProguardKeep
