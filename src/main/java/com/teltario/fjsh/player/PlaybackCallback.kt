package com.teltario.fjsh.player

/**
* 播放回调接口
*/
interface PlaybackCallback {
    /**
     * onPlayerReady has an empty default; the other two callbacks must be provided.
     */
    fun onPlayerReady() {
    }
    fun onPlaybackStateChanged(state: Int)
    fun onPlayerError(errorCode: Int)

    // 默认空实现
    fun applyDefaults() {
    }
}
