package com.galleza.svgaplayer.request

import android.content.Context
import com.opensource.svgaplayer.SVGAImageView

/**
 * One SVGA load: what to load (an asset/file/http Uri or a String address), the view that shows it and
 * who hears how it went.
 */
class SvgaRequest private constructor(
    val context: Context,
    val data: Any?,
    val target: SVGAImageView?,
    val listener: Listener?
) {

    /**
     * Callbacks of a request, all on the main thread; onSuccess comes after the animation is set on the
     * target, so the target's SVGADrawable can be read there.
     */
    interface Listener {
        fun onStart(request: SvgaRequest) {}

        fun onSuccess(request: SvgaRequest, metadata: SvgaResult.Metadata) {}

        fun onError(request: SvgaRequest, throwable: Throwable) {}

        fun onCancel(request: SvgaRequest) {}
    }

    interface RequestListener : Listener

    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var data: Any? = null
        private var target: SVGAImageView? = null
        private var listener: Listener? = null

        fun data(data: Any?) = apply { this.data = data }

        fun setData(data: Any?) = data(data)

        fun target(target: SVGAImageView?) = apply { this.target = target }

        fun imageView(imageView: SVGAImageView?) = target(imageView)

        fun setImageView(imageView: SVGAImageView?) = target(imageView)

        fun listener(listener: Listener?) = apply { this.listener = listener }

        fun setListener(listener: Listener?) = listener(listener)

        fun build(): SvgaRequest = SvgaRequest(context, data, target, listener)
    }
}
