package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * @class: IMEmoticonsContent
 */
data class IMEmoticonsContent(
    var origin: EmoticonsData = EmoticonsData(),
    var thumb: EmoticonsData = EmoticonsData(),
    var id: String = ""
) : ProguardKeep
