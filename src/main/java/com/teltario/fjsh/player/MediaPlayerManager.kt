/*
 * Drives one process-wide ExoPlayer that is bound to at most one view and one listener at a time,
 * and plays progressive media through a disk cache. play switches views by detaching the previous
 * one, which stops playback and clears its video output, before attaching the new one. It keeps
 * the loaded media when the same view asks for the same URL again. currentView, currentListener
 * and currentUrl are the shared state the other methods check. The view-taking controls act only
 * on the bound view, while pause, togglePlayPause, isPaused and volume act on the player directly.
 */
package com.teltario.fjsh.player

import android.util.Log
import android.view.View

import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.quavatro.ingkee.common.storage.FileCacheManager

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.video.VideoSize

object MediaPlayerManager {

    /**
     * Built once, on first use of the object. The LRU evictor caps stored media at 100 * 1024 *
     * 1024 = 104,857,600 bytes and drops the least recently used data beyond that.
     */
    private val simpleCache: SimpleCache = SimpleCache(
        FileCacheManager.getPlayerDir(),
        LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
        StandaloneDatabaseProvider(Utils.getApp())
    )
    /**
     * Reads are served from simpleCache first and fall back to DefaultDataSource.
     * FLAG_IGNORE_CACHE_ON_ERROR makes a request bypass the cache after a cache read error instead
     * of failing.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(Utils.getApp()))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    // 创建 ExoPlayer 实例
    val player: ExoPlayer = ExoPlayer.Builder(Utils.getApp()).build()
    /**
     * The only view holding the player's output. It is null after detach, which lets attach accept
     * a new view.
     */
    private var currentView: View? = null
    /**
     * The listener registered on player by attach or updateListener. detach removes it only when
     * handed this same instance.
     */
    private var currentListener: Player.Listener? = null
    /**
     * The last URL given to play. detach does not clear it, but play compares it only while the
     * same view is still bound.
     */
    private var currentUrl: String? = ""

    /**
     * 播放数据
     * @param view 显示视频的Texture/PlayView
     * @param url 视频URL
     */
    fun play(
        view: View,
        url: String,
        isMute: Boolean,
        listener: Player.Listener?,
        playWhenReady: Boolean = true
    ): Boolean {
        Log.w(
            "MediaPlayerManager","play start: ${view.hashCode()}, url:${url}"
        )
        // A different view, or none, is bound, so the old view is detached with its own listener
        // and the new one is attached. Example: with A bound to url1, play(B, url1) detaches A,
        // attaches B, reloads url1 and returns false.
        if (currentView != view) {
            currentView?.let {
                detach(it, currentListener)
            }
            attach(view, listener)
        } else {
            //相同时直接更新listener
            updateListener(listener)
            // Same view and same URL: the loaded media is kept and only resumed, so isMute and
            // playWhenReady are not applied on this path.
            if (currentUrl == url) {
                Log.w("MediaPlayerManager","play start url is same")
                resume(view)
                return true;
            }
        }

        // 设置要播放的 URI
        currentUrl = url
        val mediaItem: MediaItem = MediaItem.fromUri(url)
        val mediaSource: MediaSource =
            ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(
                mediaItem
            )
        // setMediaSource replaces whatever was loaded, and prepare then starts loading it through
        // the cache factory.
        player.setMediaSource(mediaSource)
        // 准备播放器
        player.prepare()
        //设置是否自动播放
        player.setPlayWhenReady(playWhenReady)
        //设置是否静音
        player.setVolume(if (isMute) 0f else 1f)
        // false means new media was loaded, while true above means the existing media was resumed.
        return false;
    }


    /**
     * 附加View和listener
     * @param view 显示视频的PlayView
     */
    fun attach(view: View, listener: Player.Listener?):Boolean {
        Log.w(
            "MediaPlayerManager",
            "attach start: ${view.hashCode()}, hasDetach:${currentView == null}"
        )
        // A second view is refused while one is bound, so callers must detach first, as play does.
        if (currentView != null) {
            return false
        }
        currentView = view
        // Only a TextureView gets the video output here. Other View types are recorded but receive
        // no surface from this method.
        if (view is android.view.TextureView) {
            player.setVideoTextureView(view);
        }
        // A null listener leaves currentListener as it was.
        if (listener != null) {
            currentListener = listener
            player.addListener(listener)
        }
        return true
    }

    /**
     * 更新listener
     * @param listener listener
     */
    private fun updateListener(listener: Player.Listener?) {
        // A null or unchanged listener is ignored, so this path never adds the same listener
        // twice.
        if (listener != null && listener != currentListener) {
            currentListener?.let { player.removeListener(it) }
            currentListener = listener
            player.addListener(listener)
        }
    }

    /**
     * 移除View和listener
     * @param view 显示视频的PlayView
     */
    fun detach(view: View, listener: Player.Listener?) {
        Log.w(
            "MediaPlayerManager",
            "detach start: ${
                view.hashCode()
            }, isSame:${view == currentView}"
        )
        val isSameView: Boolean = view == currentView
        // A view that is not bound skips the stop and surface steps, so a stale view cannot stop
        // another view's playback.
        if (isSameView) {
            player.stop()
            if (view is android.view.TextureView) {
                player.clearVideoTextureView(view)
            } else {
                player.clearVideoSurface()
            }
            currentView = null
        }

        // The listener is removed only when it is the registered one. Passing null or another
        // listener leaves the current listener attached.
        val isSameListener: Boolean = listener == currentListener
        if (isSameListener && listener != null) {
            player.removeListener(listener)
            currentListener = null
        }
    }


    fun isCurrentView(view: View): Boolean {
        return view == currentView
    }

    fun isPlayingView(view: View): Boolean {
        return view == currentView && player.isPlaying
    }

    /**
     * Pauses whether or not the player is playing, but only for the bound view.
     */
    fun pauseView(view: View) {
        val isSameView: Boolean = isCurrentView(view)
        if (isSameView) {
            player.pause()
        }
    }

    /**
     * Acts on whatever is loaded, but only while some view is bound.
     */
    fun pause() {
        if (currentView != null) {
            if (player.isPlaying) {
                player.pause()
            }
        }
    }

    /**
     * Does nothing while already playing or while the source is still loading. After STATE_ENDED
     * it seeks to 0, so play restarts from the beginning instead of staying at the end.
     */
    fun resume(view: View) {
        if (view == currentView) {
            if (!player.isPlaying && !player.isLoading) {
                if (player.playbackState == Player.STATE_ENDED) {
                    player.seekTo(0);
                }
                player.play()
            }
        }
    }

    /**
     * Unlike resume, this neither checks loading nor rewinds an ended item.
     */
    fun startView(view: View) {
        val isSameView: Boolean = isCurrentView(view)
        if (isSameView) {
            player.play()
        }
    }

    /**
     * Only seeks to the start. Playback continues only if playWhenReady is already set.
     */
    fun restartView(view: View) {
        val isSameView: Boolean = isCurrentView(view)
        if (isSameView) {
            player.seekTo(0)
        }
    }

    /**
     * Reflects the play intent, not actual output: while buffering with playWhenReady set, this
     * reads false even though nothing is heard.
     */
    val isPaused: Boolean
        get() = !player.playWhenReady

    /**
     * Not tied to any view. Like resume, it rewinds from STATE_ENDED and does nothing while
     * loading if not playing.
     */
    fun togglePlayPause() {
        if (player.isPlaying) {
            player.pause()
        } else if (!player.isLoading) {
            if (player.playbackState == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play()
        }
    }

    /**
     * Display width over height, scaled by the pixel aspect ratio: 1920x1080 with ratio 1.0 gives
     * 1920 * 1.0 / 1080 ≈ 1.778. Returns 0 while either dimension is 0, such as before a size is
     * known.
     */
    val videoAspectRatio: Float
        get() {
            val videoSize: VideoSize = player.videoSize
            val width: Int = videoSize.width
            val height: Int = videoSize.height
            return if (height == 0 || width == 0) 0F else (width * videoSize.pixelWidthHeightRatio / height).toFloat()
        }

    /**
     * -1 marks a view that is not bound, outside ExoPlayer's Player.STATE_* range of 1 to 4.
     */
    fun getPlaybackState(view: View): Int {
        return if (isCurrentView(view)) player.playbackState else -1
    }

    var volume: Float
        get() = player.volume
        set(volume) {
            player.setVolume(volume)
        }

}
