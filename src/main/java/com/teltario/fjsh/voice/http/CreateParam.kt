/*
 * Request body fields for creating a voice record; title defaults to empty.
 */
package com.teltario.fjsh.voice.http

import com.quavatro.ingkee.base.utils.ProguardKeep

class CreateParam(
    val drama_id: Int,
    val background_id: Int,
    val voice_url: String,
    val duration: Float,
    val pos: Int,
    val title: String = ""
) : ProguardKeep
