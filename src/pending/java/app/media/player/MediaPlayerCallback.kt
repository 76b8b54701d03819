package app.media.player

import r4.c_2

interface MediaPlayerCallback {

    /**
     * Receives the c_2 player that is to be started.
     */
    fun startMediaPlayer(player: c_2)
}
