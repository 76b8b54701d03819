/*
 * Describes one text placeholder in an SVGA file: the key to match, the replacement text and its
 * styling, parsed with Gson.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every parameter has a default, so missing JSON fields keep these values; JSON gravity fills
 * isCenter.
 */
data class SvgaTextInfo(
    //Key 占位与svga文件中占位键一致
    @SerializedName("key")
    var key: String = "",
    //值  用于动态替换svga文件中占位文字
    @SerializedName("value")
    var value: String = "",
    @SerializedName("text_color")
    //字体颜色
    var textColor: String = "#566A70",
    //字体大小
    @SerializedName("text_size")
    var textSize: Int = 18,
    //字体是否加粗
    @SerializedName("is_bold")
    var isBold: Boolean = false,
    //是否居中 true:居中, false:靠左
    @SerializedName("gravity")
    var isCenter: Boolean = false
) :
    ProguardKeep
