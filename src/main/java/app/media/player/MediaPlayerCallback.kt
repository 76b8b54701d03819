package app.media.player

import android.media.MediaPlayer as c_2

interface MediaPlayerCallback {

    /**
     * Receives the c_2 player that is to be started.
     */
    fun startMediaPlayer(player: c_2)
}
