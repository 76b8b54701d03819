package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Answer of /api/send/confession: the SVGA played after sending, empty when none.
 */
data class ApiSendConfessionBean(
    val svg_url: String? = null,
) : ProguardKeep
