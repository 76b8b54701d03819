/*
 * Holds a sign status image, title and count, all required.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class SignStatus(
    val img: String,
    val title: String,
    val count: Int
) : ProguardKeep
