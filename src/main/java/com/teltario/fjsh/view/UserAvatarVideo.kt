package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.viewmodel.UserInfoViewModel

/**
 * A video page of UserAvatarPager's full-screen viewer (written from its caller): the profile
 * video on the shared MediaPlayerManager player, with sound. The ready callback runs once the
 * first frame is drawn.
 */
class UserAvatarVideo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textureView = TextureView(context)
    private var videoUrl = ""
    private var readyCallback: Runnable? = null

    private val playerListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            readyCallback?.run()
        }
    }

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setup(videoUrl: String?, viewModel: UserInfoViewModel?, callback: Runnable?) {
        this.videoUrl = videoUrl ?: ""
        this.readyCallback = callback
    }

    fun play() {
        if (videoUrl.isEmpty()) return
        MediaPlayerManager.play(textureView, videoUrl, false, playerListener)
    }

    fun pause() {
        // The player is shared, so only this page's own playback is paused.
        if (MediaPlayerManager.isPlayingView(textureView)) {
            MediaPlayerManager.pauseView(textureView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MediaPlayerManager.detach(textureView, playerListener)
    }
}
