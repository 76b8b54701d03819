/*
 * Shows a user's profile header as a swiping banner. The first page is built from the user model
 * (portrait or placeholder, plus an optional video), and the rest are the user's photos.
 * setAlbumData feeds the adapter, whose holders create either a square photo page or a taller 4:3
 * video page. Each page view is tagged with its position, so findVideoAt and the page listener can
 * locate the view under viewPager.currentItem. Page changes stop or restart auto-advance, resize
 * the pager with a short animation and forward playback codes to the current video. Tapping a page
 * opens a full-screen preview, and previewShowing and PhotoDismissListener decide what the video
 * receives when that preview closes.
 */
package com.teltario.fjsh.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.Dismissible
import com.teltario.fjsh.IKPhotoPresent
import com.teltario.fjsh.ImageItem
import com.teltario.fjsh.R
import com.teltario.fjsh.player.PlaybackCallback
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.setImageUrl
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import com.quavatro.ingkee.base.ui.banner.BannerAdapter
import com.quavatro.ingkee.base.ui.banner.BaseBannerView
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import logging.Logger2 as AppLogger
import display.ScreenUtils

/**
 * Implements PlaybackCallback so that codes passed to it reach only the video page under the
 * current item, and are dropped when that page is a photo.
 */
class UserInfoTopAlbumPager : BaseBannerView<UserPhotoEntity>, PlaybackCallback {

    // 视图模型
    private var viewModel: UserInfoViewModel? = null
    // 当前视频视图
    private var currentVideo: UserInfoTopAlbumVideo? = null
    // 预览是否显示
    private var previewShowing = false
    // 是否有视频
    private var hasVideo = false
    // 高度动画器
    private var heightAnimator: ValueAnimator? = null
    // 基础高度
    private val baseHeight: Int = ScreenUtils.getScreenWidth(context)
    // 循环延迟
    private var loopDelay = 3000L


    /**
     * Passed to every video holder through bindVideo. A true value restores the 3000 ms interval
     * for page 0 and false sets it to 0. With a single item there is nothing to loop, so state 0
     * goes to the current video instead.
     */
    private val loopListener = object : OnLoopChangeListener {
        override fun onLoopChanged(loop: Boolean) {
            loopDelay = if (loop) 3000L else 0L
            if (dataCount > 1) {
                startLoop2()
            } else {
                onPlaybackStateChanged(0)
            }
        }
    }

    interface OnLoopChangeListener {
        fun onLoopChanged(loop: Boolean)
    }


    /**
     * Kotlin runs the property initializers before this body, so baseHeight and pageChangeListener
     * are already set here. The pager starts square at screen width, for example 1080 x 1080.
     */
    constructor(context: Context) : super(context) {
        initView()
        viewPager.addOnPageChangeListener(pageChangeListener)
        val params = viewPager.layoutParams
        params.height = baseHeight
        viewPager.layoutParams = params
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        viewPager.addOnPageChangeListener(pageChangeListener)
        val params = viewPager.layoutParams
        params.height = baseHeight
        viewPager.layoutParams = params
    }

    fun setAlbumData(
        photos: List<UserPhotoEntity>?,
        userModel: UserModelEntity?,
        startPosition: Int
    ) {
        AppLogger.e(
            "UserInfoTopAlbum",
            "addDataAndLoop, $startPosition"
        )
        // If either argument is null, the existing pages are left as they are.
        if (photos == null || userModel == null) return

        val data = photos.toMutableList()
        val oldCount = dataCount

        // hasVideo depends only on the user model's video URL, not on the photo list.
        hasVideo = !userModel.videoUrl.isNullOrEmpty()
        var picUrl = userModel.portrait
        if (picUrl.isEmpty()) {
            picUrl = "res://" + context.packageName + "/" + getPlaceholderRes(userModel.isMale)
        }
        val userPhoto = UserPhotoEntity().apply {
            url = picUrl
            key = userModel.uid.toString()
            videoUrl = userModel.videoUrl ?: ""
            videoCoverUrl = userModel.videoCoverUrl ?: ""
        }
        // Inserted at index 0, so the entry built from the user model is always page 0, the one
        // getIntervalMillis treats specially.
        data.add(0, userPhoto)

        val realCount = data.size
        setDataInternal(data, false, false, ActUserInfo.defaultPosition())

        // Example: 3 photos plus the user entry give realCount 4. The loop starts here only when
        // data existed before and there is no video. A lone user entry gets its height set at
        // once, without animation.
        if (realCount > 1) {
            if (oldCount <= 0 || hasVideo) return
            startLoop2()
        } else if (realCount == 1) {
            resetHeight()
        }
    }

    fun updateTargetHeight(isVideoMode: Boolean) {
        // Video pages are 4/3 of the screen width, for example 1080 becomes 1440.
        val target = if (isVideoMode) baseHeight * 4 / 3 else baseHeight
        targetHeight = target
        Log.w("UserInfoTopAlbum", "targetHeight, $target")
        if (target == viewPager.height) return
        animateToTargetHeight()
    }

    /**
     * Read by animateToTargetHeight and written by updateTargetHeight and resetHeight.
     */
    private var targetHeight = baseHeight

    /**
     * Scans only the children the ViewPager currently holds. It returns null when no attached
     * child carries that position tag or when the matching page is a photo.
     */
    fun findVideoAt(position: Int): UserInfoTopAlbumVideo? {
        viewPager.children.forEach { child ->
            if (child.tag == position) {
                return if (child is UserInfoTopAlbumVideo) child else null
            }
        }
        return null
    }

    fun setViewModel(viewModel: UserInfoViewModel) {
        this.viewModel = viewModel
    }

    fun hasVideoAt(index: Int): Boolean {
        // When there is no video, this returns before indexing adapter.items.
        if (!hasVideo) return false
        // The pager index goes through getRealPosition before indexing items. A page counts as
        // video only when its own videoUrl is non-empty.
        val realIndex = getRealPosition(index)
        val url = adapter.items[realIndex].videoUrl
        return url.isNotEmpty()
    }

    fun resetPreviewState(shouldResume: Boolean) {
        // Only when shouldResume is true does the current video get onPlayerError(6). The flag is
        // cleared either way, so updateForCurrentPage can post again.
        if (shouldResume) {
            val video = findVideoAt(viewPager.currentItem)
            video?.onPlayerError(6)
        }
        previewShowing = false
    }

    fun animateToTargetHeight() {
        // Cancelling first keeps two animators from writing the same layout params. Starting from
        // the current height lets an interrupted animation continue from where it stopped.
        heightAnimator?.cancel()
        val animator = ValueAnimator.ofInt(viewPager.height, targetHeight).apply {
            duration = 150
            addUpdateListener { updateHeightAnimation(it) }
        }
        animator.start()
        heightAnimator = animator
    }

    private fun updateHeightAnimation(animator: ValueAnimator) {
        val height = animator.animatedValue as Int
        val params = viewPager.layoutParams
        params.height = height
        viewPager.requestLayout()
    }

    fun resetHeight() {
        // Unlike updateTargetHeight, this jumps straight to the height with no animation. The
        // height follows hasVideo, not the page being shown.
        targetHeight = if (hasVideo) baseHeight * 4 / 3 else baseHeight
        val params = viewPager.layoutParams
        params.height = targetHeight
        viewPager.requestLayout()
    }


    /**
     * On a video page, delay is passed as the code to onPlayerError after a 100 ms post, which is
     * skipped while the preview is open. On a photo page, the loop restarts and the pager shrinks
     * back to square.
     */
    fun updateForCurrentPage(delay: Int) {
        if (dataCount > 0) {
            val currentPos = viewPager.currentItem
            if (hasVideoAt(currentPos)) {
                if (!previewShowing) {
                    postDelayed({ onPlayerError(delay) }, 100)
                }
                updateTargetHeight(true)
            } else {
                startLoop2()
                updateTargetHeight(false)
            }
        }
    }

    /**
     * On a video page, currentPosition is forwarded as the code to the current video's
     * onPlaybackStateChanged. On a photo page, auto-advance stops.
     */
    fun onPageScrollSettled(currentPosition: Int) {
        if (dataCount > 0) {
            if (hasVideoAt(viewPager.currentItem)) {
                onPlaybackStateChanged(currentPosition)
            } else {
                stopLoop2()
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {}

        // position is matched against the tags set in createViewHolder. A video page stops the
        // loop and grows the pager, and a tagged photo page shrinks it. If no child carries the
        // tag, the height is left unchanged.
        override fun onPageSelected(position: Int) {
            Log.w("UserInfoTopAlbum", "onPageSelected, $position")
            var videoSelected = false
            viewPager.children.forEach { child ->
                if (child.tag == position) {
                    if (child is UserInfoTopAlbumVideo) {
                        currentVideo = child
                        stopLoop2()
                        child.onPlayerError(5)
                        videoSelected = true
                    }
                    updateTargetHeight(videoSelected)
                }
            }
            // Leaving for a photo page sends 5 to the last selected video. currentVideo is never
            // cleared, so that video keeps receiving it on later photo selections.
            if (!videoSelected) {
                val video = currentVideo
                if (video != null) video.onPlaybackStateChanged(5)
            }
            // Reported for every selected page, photo or video.
            ActUserInfo.onPhotoSelected(adapter.getItem(position))
        }
    }


    override fun onItemClick(view: View, position: Int) {
        val data = adapter.items
        if (data.isNullOrEmpty()) return

        val entity = adapter.items[position]
        val listener = PhotoDismissListener(this)
        val photoView = UserAvatarPager(context).apply {
            bind(viewModel) { onPhotoViewDismiss(listener, this) }
        }

        val photoList = mutableListOf<ImageItem>()
        var targetIndex = 0

        // targetIndex ends at the last item whose URL equals the tapped one, so duplicate URLs
        // open at the later copy. Each ImageItem copies url, key and videoUrl but not the cover
        // URL.
        adapter.items.forEachIndexed { index, photo ->
            if (photo.url == entity.url) {
                targetIndex = index
            }
            val imageItem = ImageItem().apply {
                url = photo.url
                key = photo.key
                videoUrl = photo.videoUrl
            }
            photoList.add(imageItem)
        }

        // If the current page is a video, code 6 is forwarded to it before the preview opens.
        val currentVideo = findVideoAt(viewPager.currentItem)
        if (currentVideo != null) {
            onPlaybackStateChanged(6)
        }
        IKPhotoPresent()
            .setFitsSystemWindows2(true)
            .attach(context, photoView)
            .setPhotosAt(photoList, targetIndex)
            .setDismissListener(listener)
            .show()

        // Stays true until resetPreviewState runs, which keeps updateForCurrentPage from posting
        // to the video.
        previewShowing = true
    }



    /**
     * Sets resumeOnDismiss to false before dismissing. If onDismiss then runs, resetPreviewState
     * receives false and sends no code 6.
     */
    private fun onPhotoViewDismiss(
        listener: PhotoDismissListener,
        view: UserAvatarPager
    ) {
        listener.setDismissed(false)
        view.dismissPresent()
    }

    override fun getLayoutId(): Int = R.layout.item_user_photo_video

    /**
     * The reported height stays at the square size even while a video page is taller.
     */
    override fun getReallyHeight(): Int = baseHeight

    /**
     * Only page 0 follows loopDelay. For example, after loopListener receives false, page 0's
     * interval is 0 while the other pages stay at 3000 ms.
     */
    override fun getIntervalMillis(realPosition: Int): Long =
        if (realPosition == 0) loopDelay else 3000L


    override fun createAdapter(): BannerAdapter<UserPhotoEntity> = AlbumAdapter(baseHeight, baseHeight)

    /**
     * Turns page 0 into a photo page. hasVideo is cleared, so hasVideoAt returns false everywhere
     * and the rebuilt adapter creates only photo holders. The pager then snaps back to square.
     */
    override fun onPlayerReady() {
        hasVideo = false
        val currentList = adapter.items
        if (currentList.isNotEmpty()) {
            currentList[0].apply {
                videoCoverUrl = ""
                videoUrl = ""
            }
        }
        adapter.notifyDataSetChanged()
        resetHeight()
    }

    override fun onPlaybackStateChanged(ebReportType: Int) {
        findVideoAt(viewPager.currentItem)?.onPlaybackStateChanged(ebReportType)
    }

    fun canLoop(): Boolean = true

    override fun onPlayerError(error: Int) {
        findVideoAt(viewPager.currentItem)?.onPlayerError(error)
    }

    inner class AlbumAdapter(
        width: Int,
        height: Int
    ) : BannerAdapter<UserPhotoEntity>(width, height) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun createViewHolder(data: UserPhotoEntity, position: Int): BannerAdapter.ViewHolder<UserPhotoEntity> {
            // Both holder types use the screen width. Only the video holder is 4/3 as tall.
            val holderWidth = baseHeight
            val holder = if (hasVideoAt(position)) {
                VideoViewHolder(
                    UserInfoTopAlbumVideo(context),
                    holderWidth,
                    holderWidth * 4 / 3
                )
            } else {
                // layout of a single photo page
                val view = inflater.inflate(R.layout.item_user_info_top_album, null)
                PhotoViewHolder(view, holderWidth, holderWidth)
            }
            // This tag is the key findVideoAt and onPageSelected use to match views with pager
            // positions.
            holder.itemView.tag = position
            return holder
        }
    }

    inner class PhotoViewHolder(
        root: View,
        private val width: Int,
        private val height: Int
    ) : BannerAdapter.ViewHolder<UserPhotoEntity>(root, 0, 0) {

        private var imageView: SafetySimpleDraweeView? = null

        init {
            bindRoot(root)
        }

        fun bindRoot(root: View) {
            val image = root.findViewById<SafetySimpleDraweeView>(R.id.img_top)
            image?.apply {
                // The placeholder is fixed when the holder is created. Gender 1 picks the female
                // image, and any other value, or an unset viewModel, picks the male one.
                val isFemale = viewModel?.gender == 1
                val placeholder = if (isFemale) R.drawable.default_user_portrait_female else R.drawable.default_user_portrait_male
                hierarchy.setPlaceholderImage(placeholder)
            }
            imageView = image
        }

        override fun bind(data: UserPhotoEntity?, position: Int) {
            if (data == null) return
            val image = imageView
            if (image != null) {
                image.setTargetSize(width, height)
                image.layoutParams = FrameLayout.LayoutParams(width, height)
                image.setImageUrl(data.url)
            }
        }
    }

    inner class VideoViewHolder(
        root: UserInfoTopAlbumVideo,
        private val width: Int,
        private val height: Int
    ) : BannerAdapter.ViewHolder<UserPhotoEntity>(root, 0, 0) {

        override fun bind(data: UserPhotoEntity?, position: Int) {
            if (data == null) return
            val videoView = getVideoView()
            // A single-item album never changes page, so its only video becomes currentVideo here.
            val isSingleVideo = dataCount == 1
            videoView.bindVideo(
                width,
                height,
                viewModel?.gender == 1,
                data.videoUrl,
                data.videoCoverUrl,
                loopListener,
                isSingleVideo
            )
            if (isSingleVideo){
                currentVideo = videoView
            }
        }

        fun getVideoView(): UserInfoTopAlbumVideo = itemView as UserInfoTopAlbumVideo
    }

    /**
     * Cancelling stops the animator from changing layout params after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        heightAnimator?.cancel()
    }

    class PhotoDismissListener(
        private val albumPager: UserInfoTopAlbumPager
    ) : Dismissible.DismissListener {

        /**
         * Defaults to true, so a dismissal that does not go through onPhotoViewDismiss sends code
         * 6 to the current video.
         */
        private var resumeOnDismiss = true

        fun setDismissed(dismissed: Boolean) {
            resumeOnDismiss = dismissed
        }

        override fun onDismiss(): Boolean {
            albumPager.resetPreviewState(resumeOnDismiss)
            return false
        }
    }
}
