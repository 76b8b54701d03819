package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Description: 最后谁看过我数据bean
 */
data class LastSeenMeMsgBean(
    val desc: String = "",
    val time: Int = 0,
) : ProguardKeep
