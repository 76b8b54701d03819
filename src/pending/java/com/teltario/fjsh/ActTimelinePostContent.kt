package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.TimelineContent
import com.teltario.fjsh.player.MediaPlayerManager

/**
 * A post's media full screen: its images in a pager, opened at the tapped one, or its video
 * playing. A tap closes the page.
 */
class ActTimelinePostContent : BaseActivity() {

    private var texture: TextureView? = null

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
        fun start() = ContentLauncher(context, content).launch()
    }

    override fun isStatusBarColorTransparent() = true

    override fun isDarkFont() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getParcelableExtra<TimelineContent>(EXTRA_CONTENT)
        if (content == null) {
            finish()
            return
        }
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        setContentView(root)
        val video = content.video
        val images = content.images.orEmpty()
        if (images.isEmpty() && video != null && video.url.isNotEmpty()) {
            val view = TextureView(this)
            root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            root.setOnClickListener { finish() }
            texture = view
            MediaPlayerManager.play(view, video.url, false, null)
        } else {
            val pager = ViewPager(this)
            pager.adapter = object : PagerAdapter() {
                override fun getCount() = images.size

                override fun isViewFromObject(view: View, obj: Any) = view === obj

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val image = SimpleDraweeView(container.context)
                    image.setImageURI(images[position].url)
                    image.setOnClickListener { finish() }
                    container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    return image
                }

                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                    container.removeView(obj as View)
                }
            }
            root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            pager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, (images.size - 1).coerceAtLeast(0))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        texture?.let { MediaPlayerManager.detach(it, null) }
    }

    companion object {
        private const val EXTRA_CONTENT = "timeline_content"
        private const val EXTRA_POSITION = "position"
    }
}
