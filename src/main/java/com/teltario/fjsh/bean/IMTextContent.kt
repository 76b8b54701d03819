/*
 * Holds a text message body, its highlighted form, the highlight list, a link and leading strings.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.util.HighlightBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class IMTextContent(
    val content: String = "",
    @SerializedName("highlight_content")
    val highlightContent: String = "",
    var highlights: List<HighlightBean> = emptyList(),
    var url: String = "",
    val leading: List<String> = listOf()
) : ProguardKeep
