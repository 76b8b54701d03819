/*
 * A lightweight script entry whose id, caption and background all have defaults.
 */
package com.teltario.fjsh.voice.http

import com.teltario.fjsh.voice.model.Background
import com.quavatro.ingkee.base.utils.ProguardKeep

class SimpleScript(
    val id: Int = 0,
    val caption: String = "",
    val background: Background = Background()
) : ProguardKeep
