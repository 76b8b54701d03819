/*
 * Plays one audio URL through XolMediaPlayer, preferring a cached local path when one is reported.
 * setAudioUrl must come before play. stop clears both the URL and every listener, so a listener
 * must be set again afterwards.
 */
package com.teltario.fjsh.player

import logging.Logger2

class VoicePlayer {
    private val player = XolMediaPlayer()
    private val tag: String = "VoicePlayerUtils"
    private var listener: XolMediaPlayer.StateListener? = null
    private var audioUrl: String? = null


    /**
     * The cached file is chosen only when SVCacheManager.ready is set and VoicePreloadUtils
     * reports audioUrl as cached.
     */
    private fun shouldUseCache(): Boolean {
        // 只要有缓存就用缓存
        return SVCacheManager.ready && VoicePreloadUtils.isCached(audioUrl)
    }

    fun getAudioUrl(): String? {
        return audioUrl
    }

    fun getIsPlaying(): Boolean {
        return player.isPlaying
    }

    fun pause() {
        player.setPlaying(true)
    }

    /**
     * @param play 是否循环播放
     */
    fun play(play: Boolean = true) {
        val useCache = shouldUseCache()
        Logger2.d("$tag:是否使用缓存？$useCache")
        val source = if (useCache) {
            VoicePreloadUtils.cachePath(audioUrl)
        } else {
            // Without a cache hit, audioUrl must be non-null here or !! throws.
            audioUrl!!
        }
        // Always asks for an immediate start; the parameter becomes the loop flag.
        player.load(source, true, play)
    }

    fun setAudioUrl(url: String?) {
        audioUrl = url
    }

    fun release() {
        stop()
        player.release()
    }

    fun setListener(lis: XolMediaPlayer.StateListener?) {
        if (lis == null) {
            player.clearListeners()
        } else {
            player.addListener(lis)
        }
        listener = lis
    }

    @Synchronized
    fun stop() {
        player.stop()
        player.clearListeners()
        this.audioUrl = ""
    }
}
