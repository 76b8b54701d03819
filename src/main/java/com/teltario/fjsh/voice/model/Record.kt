/*
 * One recorded clip with its sequence number, file path and duration.
 */
package com.teltario.fjsh.voice.model

import com.quavatro.ingkee.base.utils.ProguardKeep

data class Record(val seq: Int, val path: String, val duration: Float) : ProguardKeep
