/*
 * Emoticon record: gif and webp strings plus h and w integers, defaulting to empty or zero.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class EmoticonsData(
    var gif: String = "",
    var h: Int = 0,
    var w: Int = 0,
    var webp: String = ""
) : ProguardKeep
