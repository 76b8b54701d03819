package com.teltario.fjsh.player

import android.util.Log
import android.view.View

import com.blankj.utilcode.util.Utils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.a2_2
import com.google.android.exoplayer2.n1_2
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.quavatro.ingkee.common.storage.FileCacheManager

import g8.n_2

import r7.d0_2

/**
 * One shared player serves the whole app. At most one view and one listener are bound at a time,
 * and currentView and currentListener record which ones.
 */
object MediaPlayerManager {

    /**
     * The cache is built once, the first time this object is used. The size passed is 100L * 1024
     * * 1024 = 104,857,600 bytes, computed as a Long.
     */
    private val simpleCache: SimpleCache = SimpleCache(
        FileCacheManager.getPlayerDir(),
        n_2(100L * 1024 * 1024),
        s6.b_2(Utils.getApp())
    )
    private val cacheDataSourceFactory: CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(simpleCache)
            .f(com.google.android.exoplayer2.upstream.c_2(Utils.getApp()))
            // FLAG_IGNORE_CACHE_ON_ERROR
            .e(2)

    // 创建 ExoPlayer 实例
    val player: a2_2 = a2_2.b_2(Utils.getApp()).z()
    private var currentView: View? = null
    private var currentListener: n1_2.e_2? = null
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
        listener: n1_2.e_2?,
        playWhenReady: Boolean = true
    ): Boolean {
        Log.w(
            "MediaPlayerManager","play start: ${view.hashCode()}, url:${url}"
        )
        // The old view must be detached first, because attach refuses while currentView is still
        // set.
        if (currentView != view) {
            currentView?.let {
                detach(it, currentListener)
            }
            attach(view, listener)
        } else {
            //相同时直接更新listener
            updateListener(listener)
            // Same view and same url: the loaded source is kept and only resumed. Returning true
            // means nothing was reloaded, and false means a new source was set.
            if (currentUrl == url) {
                Log.w("MediaPlayerManager","play start url is same")
                resume(view)
                return true;
            }
        }

        // 设置要播放的 URI
        currentUrl = url
        val mediaItem: MediaItem = MediaItem.fromUri(url)
        val mediaSource: d0_2 =
            d0_2.b_2(cacheDataSourceFactory).b(
                mediaItem
            )
        player.o1(mediaSource)
        // 准备播放器
        player.prepare()
        //设置是否自动播放
        player.n(playWhenReady)
        //设置是否静音
        player.u1(if (isMute) 0f else 1f)
        return false;
    }


    /**
     * 附加View和listener
     * @param view 显示视频的PlayView
     */
    fun attach(view: View, listener: n1_2.e_2?):Boolean {
        Log.w(
            "MediaPlayerManager",
            "attach start: ${view.hashCode()}, hasDetach:${currentView == null}"
        )
        // A second view is refused until detach clears currentView, so callers must detach before
        // attaching another view.
        if (currentView != null) {
            return false
        }
        currentView = view
        // Only a TextureView is handed to the player here. Other views are tracked but not passed
        // on.
        if (view is android.view.TextureView) {
            player.w(view);
        }
        // A null listener leaves any earlier currentListener in place.
        if (listener != null) {
            currentListener = listener
            player.K(listener)
        }
        return true
    }

    /**
     * 更新listener
     * @param listener listener
     */
    private fun updateListener(listener: n1_2.e_2?) {
        // A null listener or the current one is ignored, so this path never registers the same
        // listener twice.
        if (listener != null && listener != currentListener) {
            currentListener?.let { player.h(it) }
            currentListener = listener
            player.K(listener)
        }
    }

    /**
     * 移除View和listener
     * @param view 显示视频的PlayView
     */
    fun detach(view: View, listener: n1_2.e_2?) {
        Log.w(
            "MediaPlayerManager",
            "detach start: ${
                view.hashCode()
            }, isSame:${view == currentView}"
        )
        val isSameView: Boolean = view == currentView
        // A view that is not the bound one causes no player calls. View and listener are checked
        // independently.
        if (isSameView) {
            player.i0()
            if (view is android.view.TextureView) {
                player.F(view)
            } else {
                player.c()
            }
            currentView = null
        }

        val isSameListener: Boolean = listener == currentListener
        // Only the current listener is removed. Any other listener passed in is left alone.
        if (isSameListener && listener != null) {
            player.h(listener)
            currentListener = null
        }
    }


    fun isCurrentView(view: View): Boolean {
        return view == currentView
    }

    fun isPlayingView(view: View): Boolean {
        return view == currentView && player.isPlaying
    }

    fun pauseView(view: View) {
        val isSameView: Boolean = isCurrentView(view)
        if (isSameView) {
            player.b0()
        }
    }

    fun pause() {
        if (currentView != null) {
            if (player.isPlaying) {
                player.b0()
            }
        }
    }

    fun resume(view: View) {
        if (view == currentView) {
            if (!player.isPlaying && !player.c1()) {
                // 4: 播放结束
                if (player.playbackState == 4) {
                    // A finished item is rewound before c0(), so resuming replays it from the
                    // start.
                    player.seekTo(0);
                }
                player.c0()
            }
        }
    }

    fun startView(view: View) {
        val isSameView: Boolean = isCurrentView(view)
        if (isSameView) {
            player.c0()
        }
    }

    fun restartView(view: View) {
        val isSameView: Boolean = isCurrentView(view)
        if (isSameView) {
            player.seekTo(0)
        }
    }

    val isPaused: Boolean
        get() = player.c1()

    fun togglePlayPause() {
        if (player.isPlaying) {
            player.b0()
        } else if (!player.c1()) {
            // 4: 播放结束
            if (player.playbackState == 4) {
                player.seekTo(0);
            }
            player.c0()
        }
    }

    val videoAspectRatio: Float
        get() {
            val videoSize: i8.z_2 = player.G()
            val width: Int = videoSize.a
            val height: Int = videoSize.b
            // Returns 0 until both dimensions are known. Example: 1920 x 1080 with d = 1 gives
            // 1920 * 1 / 1080 ≈ 1.78.
            return if (height == 0 || width == 0) 0F else (width * videoSize.d / height).toFloat()
        }

    fun getPlaybackState(view: View): Int {
        // -1 marks a view that is not the bound one.
        return if (isCurrentView(view)) player.playbackState else -1
    }

    var volume: Float
        get() = player.a1()
        set(volume) {
            player.u1(volume)
        }

}
