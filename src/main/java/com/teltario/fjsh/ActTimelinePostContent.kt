/*
 * Shows a TimelineContent from the intent full screen on black. A video view is used only when the
 * content has no images and its video url is non-empty. Otherwise the image pager opens at the
 * passed position, clamped to the list. Both launchers add NEW_TASK for a non-activity context.
 */
package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.TimelineContent

/**
 * A post's media full screen: its images in the zoomable pager (TimelineContentImageView), opened
 * at the tapped one, or its video playing (TimelineContentVideoView). A tap closes the page.
 */
class ActTimelinePostContent : BaseActivity() {

    class ContentLauncher(
        private val context: Context,
        private val content: TimelineContent,
        private val position: Int = 0
    ) {
        fun launch() {
            val intent = Intent(context, ActTimelinePostContent::class.java)
                .putExtra(EXTRA_CONTENT, content)
                .putExtra(EXTRA_POSITION, position)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Opens the content at its first item. */
    class Starter(private val context: Context, private val content: TimelineContent) {
        /**
         * Uses ContentLauncher's default position 0.
         */
        fun start() = ContentLauncher(context, content).launch()
    }

    /**
     * A transparent status bar with light text over the black background.
     */
    override fun isStatusBarColorTransparent() = true

    override fun isDarkFont() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getParcelableExtra<TimelineContent>(EXTRA_CONTENT)
        // A missing extra finishes the page without a view.
        if (content == null) {
            finish()
            return
        }
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        setContentView(root)
        val video = content.video
        val images = content.images.orEmpty()
        val full = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Images win when both are present; no images and no playable video still open the image
        // pager with an empty list.
        if (images.isEmpty() && video != null && video.url.isNotEmpty()) {
            val view = TimelineContentVideoView(this)
            root.addView(view, full)
            // The video is passed as a single-item list shown from index 0.
            val info = ImageInfo2().apply {
                url = video.url
                coverUrl = video.cover
            }
            view.showVideo(listOf(info), 0)
        } else {
            val view = TimelineContentImageView(this)
            root.addView(view, full)
            val items = images.map { image -> ImageItem().apply { url = image.url } }
            // The position is clamped into the list: with 3 images, 5 becomes 2 and -1 becomes 0;
            // an empty list gives 0 through coerceAtLeast.
            val position = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, (items.size - 1).coerceAtLeast(0))
            view.showImages(items, position)
        }
    }

    companion object {
        private const val EXTRA_CONTENT = "timeline_content"
        private const val EXTRA_POSITION = "position"
    }
}
