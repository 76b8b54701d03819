/*
 * Layers an SVGA animation over a rounded avatar image inside one FrameLayout inflated from
 * GiftAnimationBinding. The animation comes either from an already parsed SVGAVideoEntity or from
 * a string turned into a URI and loaded through an SvgaLoader request that targets the same view.
 * Playback is then driven with start, pause and stop.
 */
package com.teltario.fjsh.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltario.fjsh.util.setImageUrlRounded
import com.galleza.svgaplayer.SvgaLoader
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.toUri
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.GiftAnimationBinding

class WavyAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    private val binding = GiftAnimationBinding.inflate(LayoutInflater.from(context), this, true)

    fun setWavyAnimation(wave: SVGAVideoEntity) {
        binding.svgaView.setVideoItem(wave)
    }
    fun setWavyAnimationNew(wave: String) {
        val svgaView = binding.svgaView
        val loader: SvgaLoader = SvgaLoaders.loader(svgaView.context)
        val uri = wave.toUri()
        // Load the SVGA file from the given address straight into the avatar's SVGA view
        val request = SvgaRequest.Builder(svgaView.context)
            .data(uri)
            .target(svgaView)
            .build()
        loader.enqueue(request)
    }

    fun loadPortrait(portrait: String, placeholderResId: Int) {
        binding.coverImage.setImageUrlRounded(
            portrait, placeholderResId, true
        )
    }

    fun startAnimation() {
        with(binding.svgaView) {
            // Skips the call when the view is already playing, so repeated starts do not restart
            // it.
            if (isAnimating) return
            startAnimation()
        }
    }

    fun pauseAnimation() {
        with(binding.svgaView) {
            // Pausing a view that is not playing is ignored.
            if (!isAnimating) return
            pauseAnimation()
        }
    }

    fun stopAnimation() {
        with(binding.svgaView) {
            // Unlike start and pause, stop has no isAnimating check and runs in any state, passing
            // true to the player.
            stopAnimation(true)
        }
    }

}
