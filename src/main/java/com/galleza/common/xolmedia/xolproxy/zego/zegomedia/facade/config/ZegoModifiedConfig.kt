/*
 * Bundles the audio, video, capture-size, hardware-codec, CDN and beauty settings into one
 * immutable value; being a data class, it supplies equality and copy() for changed variants.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config

import androidx.annotation.Keep
import im.zego.zegoexpress.constants.ZegoAudioCodecID

@Keep
data class ZegoModifiedConfig(
    val audioBitrate: Int,
    val audioCodecID: ZegoAudioCodecID,
    val videoBitrate: Int,
    val videoWidth: Int,
    val videoHeight: Int,
    val captureVideoWidth: Int,
    val captureVideoHeight: Int,
    val videoFps: Int,
    val videoEncodeH265: Boolean,
    val hardwareDecode: Boolean,
    val hardwareEncode: Boolean,
    val pushToCdn: Boolean,
    val pullFromCdn: Boolean,
    val enableBeauty: Boolean
)
