/*
 * Shows a list of user photos full screen in a swipeable pager, opened at a chosen index, and lets
 * the user delete the current photo when the watch-other flag is false. Launcher packs the list,
 * the start index and that flag into the intent. onCreate checks the list and posts the building
 * of UserPhotoContentImageView, which hands the list to ContentPagerAdapter. The adapter makes one
 * PhotoViewFragment per photo, and each fragment loads its photo into a zoomable Fresco view. A
 * deletion calls the server, then removes the entry from the album repository and the adapter,
 * closing the activity when none remain.
 */
package com.teltario.fjsh.userinfo

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import click.ClickGuard
import com.teltario.fjsh.Dismissible as PhotoPresenter
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.http.ApiUserDeletePhotoBean
import com.teltario.fjsh.http.UserPhotoApi
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.util.getViewStatusBarHeight
import com.teltario.fjsh.util.requestWithLifecycle
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.zoom.zoomable.ZoomableDraweeView
import com.galleza.common.ui.dialog.IkAlertDialog
import app.ui.binding.PagerPanelBinding
import logging.Logger2
import app.toast.ToastHelper

class ActUserPhoto : BaseActivity(), PhotoPresenter.DismissListener {

    /**
     * Assigned in onCreate only once the list is non-null and non-empty; showContentView reads it,
     * and it is posted only after that assignment.
     */
    private lateinit var photos: ArrayList<UserPhotoEntity>

    override fun isDarkFont(): Boolean {
        return false
    }

    /**
     * Content draws under a transparent status bar, so the pager's top bar is padded by the status
     * bar height.
     */
    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra finishes silently, and an empty list shows a toast and finishes, so
        // later code can assume at least one photo.
        val images = intent.getParcelableArrayListExtra<UserPhotoEntity>(EXTRA_PHOTOS)

        if (images == null) {
            finish()
            return
        }
        if (images.size <= 0) {
            ToastHelper.showDelayed("")
            finish()
            return
        }
        photos = images
        // Posting to the decor view's queue runs showContentView after onCreate returns, which is
        // why it rechecks that the activity has not finished or been destroyed meanwhile.
        window.decorView.post(this::showContentView)
    }

    private fun showContentView() {
        if (isFinishing) return
        if (isDestroyed) return
        // The start page defaults to 0 when the caller passed no index.
        val indicator = intent.getIntExtra(EXTRA_INDICATOR, 0)
        val mainView = UserPhotoContentImageView(this).apply {
            // The flag defaults to true, which hides the delete control.
            setIsWatchOther(intent.getBooleanExtra(EXTRA_IS_WATCH_OTHER, true))
            bindPhotos(photos, indicator)
        }
        setContentView(mainView)
    }

    /**
     * which is the starting page index into content.
     */
    class Launcher(
            private val ctx: Context,
            private val content: ArrayList<UserPhotoEntity>,
            private val which: Int,
            private val isWatchOther: Boolean
    ) {
        fun start() {
            val intent = Intent(ctx, ActUserPhoto::class.java).apply {
                putParcelableArrayListExtra(EXTRA_PHOTOS, content)
                putExtra(EXTRA_INDICATOR, which)
                // This literal is the same key as EXTRA_IS_WATCH_OTHER, which showContentView
                // reads.
                putExtra("extra_isWatchOther", isWatchOther)
                // An Application context has no activity task to join, so Android requires a new
                // task when starting an activity from it.
                if (ctx is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            ctx.startActivity(intent)
        }

        companion object
    }

    /**
     * Must be built with a BaseActivity context, because the constructor casts it to get the
     * support fragment manager and closeActivity casts it to Activity.
     */
    class UserPhotoContentImageView : FrameLayout, View.OnAttachStateChangeListener {
        private val binding: PagerPanelBinding = PagerPanelBinding.inflate(LayoutInflater.from(context), this, true)
        private val viewPager: ViewPager = binding.effectsViewpager
        private val adapter: ContentPagerAdapter

        @JvmOverloads
        constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
            binding.beautyEffectIcon.setOnClickListener { v ->
                run {
                    if (ClickGuard.isFastClick(v)) return@run
                    closeActivity()
                }
            }
            // Behavior 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
            adapter = ContentPagerAdapter((context as BaseActivity).supportFragmentManager, 0)
            viewPager.adapter = adapter
            addOnAttachStateChangeListener(this)
            // 页面切换监听器
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // The label is 1-based: selecting position 0 of 4 photos shows "1/4".
                    binding.effectsTabText.text = "${position + 1}/${adapter.count}"
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            binding.effectsTabLayout.setPadding(0, getViewStatusBarHeight(this), 0, 0)
        }

        /**
         * 图片数据绑定
         */
        fun bindPhotos(imgList: ArrayList<UserPhotoEntity>, defaultIndex: Int) {
            // The list is assigned by reference, so deletions through the adapter also shrink the
            // activity's photos list.
            adapter.photos = imgList
            adapter.notifyDataSetChanged()
            // This runs after notifyDataSetChanged so the pager knows the count before jumping;
            // the label is also written here in case no selection event fires for the start page.
            viewPager.currentItem = defaultIndex
            binding.effectsTabText.setText("${defaultIndex + 1}/${adapter.count}")
        }

        fun setIsWatchOther(isWatchOther: Boolean) {
            // INVISIBLE keeps the icon's layout space, and no click listener is attached in this
            // case.
            if (isWatchOther) {
                binding.colorFilterIcon.visibility = View.INVISIBLE
            } else {
                binding.colorFilterIcon.setOnClickListener { v ->
                    run {
                        if (ClickGuard.isFastClick(v)) return@run
                        showDeleteDialog()
                    }
                }
            }

        }

        //删除照片弹框
        private fun showDeleteDialog() {
            // The positive button gets no listener; only the negative button's handler sends the
            // deletion request.
            IkAlertDialog.AlertBuilder(context)
                    .setCancelable(false)
                    .setTitle2(context.resources.getString(R.string.selete_photo_delete))
                    .setPositiveButton(context.resources.getString(R.string.nopass), null)
                    .setNegativeButton(context.resources.getString(R.string.pass)) { dialog, which ->
                        (context as BaseActivity).requestWithLifecycle(UserPhotoApi::class.java, {
                            // The server is told the photo's current pager index, not its key.
                            deletePhoto(ApiUserDeletePhotoBean(viewPager.currentItem))
                        }, { _ ->
                            dialog.dismiss()
                            //移除照片数据
                            var entity = adapter.photos[viewPager.currentItem]
                            Logger2.log("dev test: 移除一张照片数据 url" +entity.url+" , key:" + entity.key)
                            UserModelRepositoryGlue.getInstance().repository.albumRepository.remove(entity.uid, entity.key)
                            adapter.removePhotoAt(viewPager.currentItem)
                            // Deleting the only photo closes the viewer instead of showing an
                            // empty pager.
                            if (adapter.photos.size == 0) {
                                closeActivity()
                            } else {
                                // currentItem still holds the old index here: deleting index 2 of
                                // three leaves count 2, so the label falls back to index 1 and
                                // shows "2/2", while deleting index 1 keeps index 1 and also shows
                                // "2/2".
                                val currentItem = if (viewPager.currentItem < adapter.count) {
                                    viewPager.currentItem
                                } else {
                                    viewPager.currentItem - 1
                                }
                                binding.effectsTabText.setText("${currentItem + 1}/${adapter.count}")
                                // Because getItemPosition returns POSITION_NONE, this rebuilds
                                // every page and the pager drops the removed one.
                                adapter.notifyDataSetChanged()
                            }
                            ToastHelper.showDelayed("")
                        }, { code ->
                            ToastHelper.showDelayed("")
                        }, errorHandler = { _ ->
                            ToastHelper.showDelayed("")
                        })
                    }.show()
        }

        /**
         * 关闭
         */
        private fun closeActivity() {
            (context as Activity).finish()
        }

        private inner class ContentPagerAdapter(fragmentManager: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fragmentManager, behavior) {
            var photos: ArrayList<UserPhotoEntity> = ArrayList()

            /**
             * Indices at or past the end are ignored.
             */
            fun removePhotoAt(index: Int) {
                if (index < photos.size) {
                    photos.removeAt(index)
                }
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {

                return super.instantiateItem(container, position)
            }

            override fun getCount(): Int {
                return photos.size
            }

            /**
             * Each page gets a new fragment, with the photo passed as a Parcelable argument under
             * "photoEntity", the key PhotoViewFragment reads, so it survives fragment recreation.
             */
            override fun getItem(position: Int): Fragment {
                val fragment = PhotoViewFragment()
                val bundle = Bundle()
                bundle.putParcelable("photoEntity", photos[position])
                fragment.arguments = bundle
                return fragment
            }

            /**
             * Reporting every page as changed makes notifyDataSetChanged discard and re-create all
             * fragments, needed after removePhotoAt because positions shift.
             */
            override fun getItemPosition(obj: Any): Int {
                return POSITION_NONE
            }
        }

        override fun onViewAttachedToWindow(v: View?) {
        }

        /**
         * The view stops listening after its first detach; attach does nothing.
         */
        override fun onViewDetachedFromWindow(v: View?) {
            removeOnAttachStateChangeListener(this)
        }
    }

    @SuppressLint("ValidFragment")
    class PhotoViewFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_user_image, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Without the argument the page stays as inflated, with no image loaded.
            val photoEntity = arguments?.getParcelable<UserPhotoEntity>("photoEntity") ?: return

            val mPhotoView = view.findViewById<ZoomableDraweeView>(R.id.image)
            mPhotoView.setIsLongpressEnabled(true)
            // A single tap finishes the activity through PhotoTapListener, while double-tap zoom
            // comes from its base class.
            mPhotoView.setTapListener(PhotoTapListener(mPhotoView, this@PhotoViewFragment))
            mPhotoView.controller = Fresco.newDraweeControllerBuilder()
                    .setUri(photoEntity.url)
                    .build()
            // The launcher background shows fit-centered until the image loads, and a zero fade
            // duration swaps the image in without animation.
            mPhotoView.hierarchy.setPlaceholderImage(R.drawable.ic_launcher_background, ScalingUtils.ScaleType.FIT_CENTER)
            mPhotoView.hierarchy.fadeDuration = 0
            // The tv_examine label is visible only for photos whose status is 0.
            view.findViewById<TextView>(R.id.tv_examine).visibility = if (photoEntity.status == 0) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val EXTRA_PHOTOS = "extra_content"
        private const val EXTRA_INDICATOR = "extra_indicator"
        private const val EXTRA_IS_WATCH_OTHER = "extra_isWatchOther"
    }
}
