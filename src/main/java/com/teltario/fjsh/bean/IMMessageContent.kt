/*
 * Shared IM message tip fields; Gson fills tipsImg from JSON key tips_img and the other fields by
 * name.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

open class IMMessageContent(
    var tips: String = "",
    var highlight: Array<String> = arrayOf(),
    var links: Array<String> = arrayOf(),
    @SerializedName("tips_img")
    val tipsImg: String = ""
) : ProguardKeep
