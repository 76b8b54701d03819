/*
 * Describes an SVGA animation by its URL plus optional image and text placeholder data, both
 * nullable but defaulting to empty.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import java.util.HashMap

data class SvgaPlayBean(
    @SerializedName("url")
    var url: String = "",

    @SerializedName("img")
    var img: HashMap<String, String>? = java.util.HashMap(), // 图片占位

    @SerializedName("text")
    var text: List<SvgaTextInfo>? = emptyList() // 文字占位
) : ProguardKeep
