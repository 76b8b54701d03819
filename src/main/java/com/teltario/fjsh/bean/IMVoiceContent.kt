/*
 * Voice clip with a local and a remote url and a duration, defaulting to empty or zero.
 */
package com.teltario.fjsh.bean

import com.quavatro.ingkee.base.utils.ProguardKeep

data class IMVoiceContent(
    val localUrl: String = "",
    val duration: Int = 0,
    var url: String = ""
) : ProguardKeep
