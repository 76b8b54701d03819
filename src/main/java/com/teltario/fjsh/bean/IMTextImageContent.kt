/*
 * Title, body, image and link of a text-and-image message, each defaulting to empty.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMTextImageContent(
    val title: String = "",
    val content: String = "",
    val image: String = "",
    val link: String = ""
) : ProguardKeep
