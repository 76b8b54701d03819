package com.teltario.fjsh.adapter

import android.view.View
import java.lang.ref.WeakReference

/**
 * The chat screen's message list adapter. Only the part the voice rows use is here so far: the
 * row whose voice is playing, held weakly so a recycled row is not kept alive.
 */
class IMMessageAdapter {

    companion object {
        private var playingView: WeakReference<View>? = null

        fun setPlayingView(view: WeakReference<View>) {
            playingView = view
        }

        fun getPlayingView(): View? = playingView?.get()
    }
}
