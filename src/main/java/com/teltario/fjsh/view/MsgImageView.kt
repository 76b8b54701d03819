/*
 * Shows a swipeable pager of zoomable images and lets the user save the current one to the
 * gallery. showImages replaces the adapter's list and jumps to the requested index. Each page is a
 * ZoomableDraweeView loaded through Fresco, and its tap handler dismisses the presenter on a
 * single tap and opens the save menu on a long press. The same menu also opens from
 * binding.imageView. Saving reuses a non-empty cached PNG named after the item's key, or else
 * fetches the bitmap by URL and writes that file.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.teltario.fjsh.Dismissible
import com.teltario.fjsh.ImageItem
import com.teltario.fjsh.ImageListView
import com.teltario.fjsh.util.FileCacheUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.zoom.zoomable.DoubleTapGestureListener
import com.facebook.zoom.zoomable.ZoomableDraweeView
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import app.ui.binding.PagerLayoutBinding
import image.ImageHelper as MediaHelper
import java.io.FileOutputStream
import logging.Logger2
import app.toast.ToastHelper

/**
 * 一个可缩放的图片项
 */
class MsgImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImageListView {

    /**
     * Must be set through setPresent before the first single tap, or dismissPresent touches an
     * uninitialized lateinit.
     */
    private lateinit var mPresent: Dismissible
    private val binding = PagerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    var enableSaveImage: Boolean = true
        set(value) {
            field = value
            binding.imageView.visibility = if (value) View.VISIBLE else View.GONE
        }
    private val adapter = ImagePagerAdapter()

    init {
        binding.imageView.setOnClickListener { saveImage() }
        binding.inkeViewPager.adapter = adapter
    }

    private fun saveImage() {
        // This check also blocks long presses on pages, not only the save view hidden by the
        // setter.
        if (!enableSaveImage) return
        val megList = ArrayList<String>()
        megList.add("保存图片")
        IkBottomSheetDialog.ListMenuBuilder(context)
                .setItemsFromStrings(megList) { dialogInterface, i -> run {
                    val currentPager = binding.inkeViewPager.currentItem
                    // When the pager has no adapter, the count falls back to 0, so nothing is
                    // saved.
                    if (currentPager >= 0 && currentPager < binding.inkeViewPager.adapter?.count?:0) {
                        val s1 = adapter.images[currentPager].key
                        // A key of abc maps to the cache file image_abc.png.
                        val cacheFile = FileCacheUtil.getCacheFile(context, "image_$s1.png", false)
                        Logger2.debug("MessageActionDialog.saveImageLocal():" + cacheFile.absolutePath)
                        if (cacheFile.exists() && cacheFile.length() > 0) {
                            dialogInterface.dismiss()
                            MediaHelper.addToGallery(cacheFile.absolutePath)
                            ToastHelper.showDelayed("保存图片成功")
                            // The early return skips the dismiss below, which is why the dialog is
                            // dismissed just above.
                            return@run
                        } else {
                            // The bitmap arrives in a callback, and the menu is dismissed right
                            // after the request without waiting for it.
                            MediaHelper.loadBitmap(context, adapter.images[currentPager].url) {
                                if (it != null && !it.isRecycled) {
                                    try {
                                        FileOutputStream(cacheFile).also { bos ->
                                            it.compress(Bitmap.CompressFormat.PNG, 100, bos)
                                        }
                                        // Success means the file exists with a non-zero length
                                        // after compression, and exceptions while writing are
                                        // swallowed without a toast.
                                        if (cacheFile.exists() && cacheFile.length() > 0) {
                                            MediaHelper.addToGallery(cacheFile.absolutePath)
                                            ToastHelper.showDelayed("保存图片成功")
                                        } else {
                                            ToastHelper.showDelayed("保存图片失败")
                                        }
                                    } catch (ignore: Exception) {
                                    }
                                } else {
                                    ToastHelper.showDelayed("保存图片失败")
                                }
                            }
                        }
                        dialogInterface.dismiss()
                    }

                } }
                .setNegativeButton("取消", null)
                .create()
                .show()
    }



    override fun setPresent(present: Dismissible) {
        this.mPresent = present
    }

    private fun dismissPresent() {
        mPresent.dismiss()
    }



    override fun showImages(imgList : List<ImageItem>, index: Int) {
        adapter.images = imgList
        adapter.notifyDataSetChanged()
        // 切换到需要显示的帧
        binding.inkeViewPager.currentItem = index
    }

    inner class ImagePagerAdapter : PagerAdapter() {
        var images:List<ImageItem> = emptyList()

        /**
         * Identity comparison works because instantiateItem returns the page view itself as the
         * key object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun getCount(): Int = images.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return ZoomableDraweeView(container.context).apply {
                setIsLongpressEnabled(true)
                setTapListener(DoubleTapHandler(this))
                // 设置加载的图片
                var url = images[position].url
                if (!url.startsWith("http"))
                    url = "file://$url"
                controller = Fresco.newDraweeControllerBuilder()
                        .setUri(url)
                        .build()
                container.addView(this)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Pages are removed rather than kept, so a page that comes back into range is rebuilt
            // with a new controller.
            container.removeView(obj as View)
        }
    }

    inner class DoubleTapHandler(zoomView:ZoomableDraweeView) : DoubleTapGestureListener(zoomView) {
        override fun onLongPress(e: MotionEvent) {
            saveImage()
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            dismissPresent()
            return true
        }

    }


}
