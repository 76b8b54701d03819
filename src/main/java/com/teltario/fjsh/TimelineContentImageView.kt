/*
 * Shows a full-screen, swipeable gallery of zoomable images. showImages swaps the adapter's list,
 * refreshes the pager and jumps to the requested page. The inner adapter builds a
 * ZoomableDraweeView for each page on demand and removes it when the pager destroys that page. A
 * header click or a single tap on any image closes the screen through the Dismissible handed in by
 * setPresent, or by finishing the host Activity when none was set. Detaching from the window
 * dismisses the presenter once.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import click.ClickGuard
import com.teltario.fjsh.util.statusBarHeight
import com.teltario.fjsh.util.getImageUri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.zoom.zoomable.DoubleTapGestureListener
import com.facebook.zoom.zoomable.ZoomableDraweeView
import app.ui.binding.ViewPagerBinding

class TimelineContentImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ImageListView, View.OnAttachStateChangeListener {
    private val binding: ViewPagerBinding
    /**
     * One adapter instance lives for the whole view; showImages only replaces its items, so the
     * pager never needs a new adapter.
     */
    private val adapter = ImagePagerAdapter()

    init {
        binding = ViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.headerImage.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            closeOrFinish()
        }
        binding.viewpager.adapter = adapter
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.root.setPadding(0, statusBarHeight, 0, 0)

        // Registered here so that detaching from the window runs the cleanup in
        // onViewDetachedFromWindow.
        addOnAttachStateChangeListener(this)
    }

    private var present: Dismissible? = null
    override fun setPresent(present: Dismissible) {
        this.present = present
    }

    private fun closeOrFinish() {
        // When present is null, the elvis branch finishes the context cast to Activity, so the
        // view must be inflated with an Activity context or the cast throws.
        present?.dismiss() ?: (context as Activity).finish()
    }

    override fun showImages(imgList: List<ImageItem?>, i: Int) {
        adapter.items = imgList
        // Notify before setting currentItem so the pager already knows the new count; for a list
        // of 3 and i = 2, the third image becomes the visible page.
        adapter.notifyDataSetChanged()
        binding.viewpager.currentItem = i
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Unregistering makes the cleanup run once, even if the view is attached and detached
        // again.
        removeOnAttachStateChangeListener(this)
        present?.dismiss()
    }

    override fun onViewAttachedToWindow(v: View) = Unit

    inner class ImagePagerAdapter : PagerAdapter() {
        var items: List<ImageItem?> = emptyList()

        override fun getCount(): Int = items.size

        /**
         * instantiateItem returns the page view itself as its key, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(v: View, `object`: Any) = v === `object`

        inner class ZoomTapListener(zoomView: ZoomableDraweeView) :
            DoubleTapGestureListener(zoomView) {
            /**
             * A confirmed single tap closes the screen, while double-tap zoom stays with
             * DoubleTapGestureListener.
             */
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                closeOrFinish()
                return true
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val zoomView = ZoomableDraweeView(container.context)
            zoomView.setIsLongpressEnabled(true)
            zoomView.setTapListener(ZoomTapListener(zoomView))
            val builder = Fresco.newDraweeControllerBuilder()
            // The item at this position must be non-null, because !! throws otherwise.
            zoomView.controller = builder
                .setUri(getImageUri(items[position]!!.getUrl(), container.context))
                .build()
            zoomView.hierarchy.setPlaceholderImage(
                R.mipmap.ic_post_cover,
                ScalingUtils.ScaleType.FIT_CENTER
            )
            // A zero fade makes the loaded image replace the placeholder at once.
            zoomView.hierarchy.fadeDuration = 0
            container.addView(zoomView)
            return zoomView

        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
