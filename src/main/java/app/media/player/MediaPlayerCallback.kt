package app.media.player

import android.media.MediaPlayer

interface MediaPlayerCallback {

    /**
     * Receives the MediaPlayer that is to be started.
     */
    fun startMediaPlayer(player: MediaPlayer)
}
