/*
 * Data holder for SDK stream log values such as stream id, server IP, bitrate and frame rates; it
 * has no tracking annotation and implements ProguardKeep directly rather than LinkTrack.
 */
package com.teltario.fjsh.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

data class SDKLogEntity(
        val streamid: String = "",
        val stream_type: String = "",
        val server_ip: String = "",
        val timestamp: Int = 0,
        val bitrate: Int = 0,
        val encoder: Int = 0,
        val connect: Int = 0,
        val resolution: String = "",
        val domain: String = "",
        val fps: String = "",
        val delaytime: String = "",
        val capturefps: String = "",
        val exposure_value: Int = 0,
        val exposure_point: String = "",
        val custom: String = ""
) : ProguardKeep
