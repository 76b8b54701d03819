/*
 * Single-method callback interface that hands an AudioInfo to its listener.
 */
package app.callback

import app.media.AudioInfo

interface AudioCallback {
    fun onAudio(info: AudioInfo)

}
