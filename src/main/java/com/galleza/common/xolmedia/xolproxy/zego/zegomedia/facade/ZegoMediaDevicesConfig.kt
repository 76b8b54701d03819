/*
 * Holds camera, microphone, speaker, mirror and volume settings as one immutable data class, and
 * its companion object offers two ready presets.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade

import androidx.annotation.Keep
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode

@Keep
data class ZegoMediaDevicesConfig(
    val enableCamera: Boolean,
    val useFrontCamera: Boolean,
    val muteMicrophone: Boolean,
    val useHeadphoneMonitor: Boolean,
    val useEarpiece: Boolean,
    val captureVolume: Int,
    val pullVolume: Int,
    val muteSpeaker: Boolean,
    val cameraMirrorMode: CameraMirrorMode
) {
    companion object {
        /**
         * Video preset: camera on with the front lens, nothing muted, no headphone monitor or
         * earpiece, both volumes at 50 and BothMirror.
         */
        val defaultVideoMediaDevicesConfig =
            ZegoMediaDevicesConfig(
                enableCamera = true,
                useFrontCamera = true,
                muteMicrophone = false,
                useHeadphoneMonitor = false,
                useEarpiece = false,
                captureVolume = 50,
                pullVolume = 50,
                muteSpeaker = false,
                cameraMirrorMode = CameraMirrorMode.BothMirror,
            )

        /**
         * Matches the video preset field for field except that enableCamera is false.
         */
        val defaultAudioMediaDevicesConfig =
            ZegoMediaDevicesConfig(
                enableCamera = false,
                useFrontCamera = true,
                muteMicrophone = false,
                useHeadphoneMonitor = false,
                useEarpiece = false,
                captureVolume = 50,
                pullVolume = 50,
                muteSpeaker = false,
                cameraMirrorMode = CameraMirrorMode.BothMirror,
            )
    }
}
