/*
 * Loads URLs into Fresco SimpleDraweeViews through three static methods that share one pattern.
 * The view's tag remembers the last URL, and a matching URL is skipped. Otherwise an ImageRequest
 * is built and wrapped in a new controller that replaces the view's old one. The methods differ in
 * resizing, priority and animation playback.
 */
package com.quavatro.ingkee.mechanism.image

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

class FrescoImageLoader {

    companion object {
        /**
         * A shared instance; the static loaders below do not use it.
         */
        @JvmField
        val instance = FrescoImageLoader()

        /**
         * resize 图片
         */
        @JvmStatic
        fun loadResized(
            view: SimpleDraweeView,
            url: String,
            width: Int,
            height: Int,
            imageCache: ImageRequest.CacheChoice?
        ) {
            // A missing tag becomes a string so the comparison can run; a tag of any other
            // non-String type makes the cast throw ClassCastException.
            val oldTag = view.tag ?: ""
            // A URL equal to the stored tag returns without building a request, so repeated binds
            // of one URL do no work.
            if (url.compareTo(oldTag as String) != 0) {
                // The tag is set before loading, so a second call with this URL is skipped even
                // while the load runs.
                view.tag = url
                // ResizeOptions makes Fresco decode near width by height, for example 200 by 200,
                // instead of full size.
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setCacheChoice(imageCache)
                    .setResizeOptions(ResizeOptions(width, height))
                    .setRequestPriority(Priority.HIGH)
                    .build()
                // Passing the old controller lets Fresco reuse it rather than build a fresh one.
                view.controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(view.controller)
                    .setImageRequest(request)
                    .build()
            }
        }

        @JvmStatic
        fun loadWithAutoPlay(
            view: SimpleDraweeView,
            url: String,
            cacheChoice: ImageRequest.CacheChoice,
            autoPlay: Boolean
        ) {
            val oldTag = view.tag ?: ""
            if (url.compareTo(oldTag as String) != 0) {
                view.tag = url
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setCacheChoice(cacheChoice)
                    .build()
                // Animated images start playing on load only when autoPlay is true.
                view.controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(autoPlay)
                    .setOldController(view.controller)
                    .build()
            }
        }

        /**
         * 加载图片
         */
        @JvmStatic
        fun loadImage(view: SimpleDraweeView, url: String, cacheChoice: ImageRequest.CacheChoice) {
            val oldTag = view.tag ?: ""
            if (url.compareTo(oldTag as String) != 0) {
                view.tag = url
                val request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setCacheChoice(cacheChoice)
                    .build()
                // Like loadWithAutoPlay with autoPlay fixed to true.
                view.controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .setOldController(view.controller)
                    .build()
            }
        }
    }
}
