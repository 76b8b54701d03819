package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.viewmodel.UserInfoViewModel

/**
 * A video page of the full-screen photo viewer (UserAvatarPager): the clip plays with sound on a
 * TextureView through the shared MediaPlayerManager while its page is selected and pauses when the
 * page is left; a tap runs the callback given to setup, which closes the viewer.
 */
class UserAvatarVideo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textureView = TextureView(context)
    private var videoUrl: String? = null
    private var tapCallback: Runnable? = null

    init {
        addView(
            textureView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        )
        setOnClickListener { tapCallback?.run() }
    }

    /** The clip's url and the tap action; the page's view model is not needed to play. */
    fun setup(url: String?, viewModel: UserInfoViewModel?, callback: Runnable?) {
        videoUrl = url
        tapCallback = callback
    }

    fun play() {
        val url = videoUrl
        if (url.isNullOrEmpty()) return
        MediaPlayerManager.play(textureView, url, false, null)
    }

    fun pause() {
        MediaPlayerManager.pauseView(textureView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the shared player only when this page's texture is the one bound to it.
        MediaPlayerManager.detach(textureView, null)
    }
}
