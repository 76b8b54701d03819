package com.teltario.fjsh.player

/**
* 播放回调接口
*/
interface PlaybackCallback {
    /**
     * Implementers must provide all three callbacks; only applyDefaults has a body.
     */
    fun onPlayerReady()
    fun onPlaybackStateChanged(state: Int)
    fun onPlayerError(errorCode: Int)

    // 默认空实现
    fun applyDefaults() {
    }
}
