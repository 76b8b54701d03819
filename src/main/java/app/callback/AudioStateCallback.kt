/*
 * Callback that reports an AudioInfo together with an isRecord flag.
 */
package app.callback

import app.media.AudioInfo

interface AudioStateCallback {

    fun onAudioState(audioInfo: AudioInfo, isRecord: Boolean)

}
