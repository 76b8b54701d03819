/*
 * Pager that shows a list of images and videos passed to showImages. Image pages are zoomable
 * Drawee views and video pages are UserAvatarVideo views, and each page is tagged with its
 * position. A page change updates the "n / total" label and pauses the previous video, then plays
 * the new page's video, tracked in currentVideo. Hiding the window pauses it, and the first time
 * the window becomes visible the video at currentPosition starts. A single tap on an image or on
 * the icon calls dismiss on the Dismissible given to setPresent. bind's values are read when a
 * video page is created, so they should be set before pages are built.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import click.ClickGuard
import com.teltario.fjsh.Dismissible
import com.teltario.fjsh.ImageItem
import com.teltario.fjsh.ImageListView
import com.teltario.fjsh.util.getImageUri
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.zoom.zoomable.DoubleTapGestureListener
import com.facebook.zoom.zoomable.ZoomableDraweeView
import app.ui.binding.RoomPagerBinding

class UserAvatarPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImageListView {

    /**
     * lateinit, so calling dismissPresent before setPresent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresent: Dismissible
    private var viewModel: UserInfoViewModel? = null
    private var videoReadyCallback: Runnable? = null

    val binding = RoomPagerBinding.inflate(LayoutInflater.from(context), this, true)
    private val mAdapter = ImagePagerAdapter()
    /**
     * Not cleared after being paused, so it can point to a paused video while an image page is
     * shown.
     */
    private var currentVideo: UserAvatarVideo? = null
    /**
     * Set only by showImages, not on page change; onWindowVisibilityChanged uses it to find the
     * first video to start.
     */
    private var currentPosition = 0
    // Starts the video at the current position the first time the window becomes visible
    private var needsVideoPlay = true

    init {
        binding.viewPager.adapter = mAdapter
        // One page on each side stays alive, so the children searched below are at most the
        // current page and its neighbours.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setTitle(position)
                val item = mAdapter.imgList[position]
                if (!item.videoUrl.isNullOrEmpty()) {
                    for (child in binding.viewPager.children) {
                        // Pages are matched by their position tag because the pager's child order
                        // does not follow page position.
                        if (child.tag == position) {
                            if (child is UserAvatarVideo) {
                                // Returning here skips the pause below, so the new video keeps
                                // playing.
                                if (currentVideo !== child) currentVideo?.pause()
                                child.play()
                                currentVideo = child
                                return
                            }
                        }
                    }
                }
                // Reached for image pages, or when the video page is not attached yet; it pauses
                // whatever was playing.
                currentVideo?.pause()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun showImages(imgList: List<ImageItem>, figurePosition: Int) {
        currentPosition = figurePosition
        mAdapter.imgList.clear()
        mAdapter.imgList.addAll(imgList)
        mAdapter.notifyDataSetChanged()

        setTitle(figurePosition)

        binding.viewPager.currentItem = figurePosition
        binding.iconView.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            dismissPresent()
        }
        // Posted so it runs after the queued layout, and it resumes whatever currentVideo refers
        // to by then.
        post {
            currentVideo?.play()
        }
    }

    private fun setTitle(position: Int) {
        // For example, position 0 of 5 items reads "1 / 5".
        binding.labelText.text = "${position + 1} / ${mAdapter.imgList.size}"
    }

    inner class ImagePagerAdapter : PagerAdapter() {
        val imgList = ArrayList<ImageItem>()

        override fun getCount(): Int {
            return imgList.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's key object is its own view, which instantiateItem returns.
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = imgList[position]
            val view = if (item.videoUrl.isNullOrEmpty()) {
                val view = ZoomableDraweeView(container.context).apply {
                    setIsLongpressEnabled(true)
                    setTapListener(ZoomTapListener(this))
                    val image =
                        Fresco.newDraweeControllerBuilder()
                            .setUri(getImageUri(item.url, this@UserAvatarPager.context))
                            .build()
                    controller = image
                }
                view
            } else {
                val view = UserAvatarVideo(context).apply {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        gravity = Gravity.CENTER
                    }
                    this.tag = position
                }
                view.setup(item.videoUrl, viewModel, videoReadyCallback)
                view
            }
            // Both page types carry their position as tag, which the video lookups rely on.
            view.tag = position
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    inner class ZoomTapListener(zoomView: ZoomableDraweeView) :
        DoubleTapGestureListener(zoomView) {
        /**
         * A single tap on an image closes the pager, while double taps are left to the zoom
         * listener for zooming.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            dismissPresent()
            return true
        }

        /**
         * Left empty so a long press, enabled above, does nothing.
         */
        override fun onLongPress(e: MotionEvent) {

        }
    }

    fun bind(viewModel: UserInfoViewModel?, callback: Runnable?) {
        this.viewModel = viewModel
        this.videoReadyCallback = callback
    }

    fun dismissPresent() = mPresent.dismiss()

    override fun setPresent(present: Dismissible) {
        this.mPresent = present
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        val visible = visibility == View.VISIBLE
        val position = binding.viewPager.currentItem
        Log.w("UserInfoTopAlbum", "UserPageAvatarView, visible:$visible, $position")
        if (visible) {
            if (needsVideoPlay) {
                needsVideoPlay = false
                // Posted so the pager's children are attached before they are searched.
                binding.viewPager.post {
                    for (child in binding.viewPager.children) {
                        if (child !is UserAvatarVideo) continue
                        if (child.tag == currentPosition) {
                            child.play()
                            currentVideo = child
                        }
                    }
                }
            }
        } else {
            // Any loss of window visibility pauses the current video, but the next time the window
            // is visible it does not resume, because needsVideoPlay is already false.
            currentVideo?.pause()
        }
    }
}
