/*
 * Recorded voice card data; id, voice and status can change later, the rest stay fixed, and
 * position and title have defaults.
 */
package com.teltario.fjsh.voice.http

import com.teltario.fjsh.voice.model.RecordViewModel
import com.quavatro.ingkee.base.utils.ProguardKeep

class VoiceCard(
    var id: Int,
    val background: Int,
    val accompany: String,
    var voice: String,
    val duration: Float,
    var status: RecordViewModel.Status,
    val position: Int = 0,
    val title: String = "",
) : ProguardKeep
