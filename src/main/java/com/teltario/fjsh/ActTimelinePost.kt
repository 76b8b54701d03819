/*
 * Shows one timeline post in a screen: a header with the author's avatar, name, gender/age line
 * and follow button, then a list holding at most one media item (an image pager or a video player)
 * followed by one text item. The post arrives as an intent extra, is drawn at once from that copy,
 * and is then refreshed from PostApi; pull-to-refresh repeats the fetch. Like, follow and greet
 * actions update the shown post and the user repositories, and greet events from the event bus
 * reach the text item as partial-bind payloads. A post found deleted is removed from the local
 * timeline, announced on the bus, and the screen closes.
 */
package com.teltario.fjsh

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import click.ClickGuard
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.TimelinePost
import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.bean.TimelineVideoContent
import com.teltario.fjsh.event.GreetEvent
import com.teltario.fjsh.http.ApiPostBean
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.networkretrofit.createPostTeaseClickParam
import com.teltario.fjsh.networkretrofit.apiReportEvent
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.player.PlaybackCallback
import com.teltario.fjsh.repository.entity.FollowStatus
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeModelCached
import com.teltario.fjsh.repository.user.glue.observeRelation
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.RelativeDateFormatter
import com.teltario.fjsh.util.ellipsize
import com.teltario.fjsh.util.formatCount
import com.teltario.fjsh.util.requestWithLifecycle
import com.teltario.fjsh.util.stripControlChars
import com.teltario.fjsh.view.PostActionDialog
import com.galleza.svgaplayer.SvgaLoaders
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.assetUri
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.user.UserManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.ui.binding.PagerBinding
import app.ui.binding.RoomCardBinding
import app.ui.binding.UserProfileBinding
import app.ui.binding.VideoPlayerBinding
import date.BirthDateUtils
import dialog.DialogHelper
import display.ScreenUtils
import java.util.Date
import logging.Logger2
import app.user.mapper.UserModelMapper
import app.toast.ToastHelper

class ActTimelinePost : BaseActivity() {

    private val tag = "ActTimelinePost"

    /**
     * Set only after onCreate accepts the intent extra, so onDestroy detaches from GreetManager
     * only for screens that got that far.
     */
    private var registered = false
    var needsSync = false
    /**
     * Both are assigned in onCreate before any view is bound; bean is replaced whenever a fetched
     * copy differs, while post keeps the launch copy and supplies the header user.
     */
    lateinit var post: TimelinePost
    lateinit var bean: TimelinePostBean
    private var loading = false
    var saved = false
    lateinit var binding: UserProfileBinding
    private val selfGlue by lazy { UserModelRepositoryGlue.getCurrent() }
    /**
     * Lazy, so it reads bean.uid once, on first use; a later replacement of bean does not change
     * which repository it points to. For the user's own post it reuses selfGlue.
     */
    private val otherGlue by lazy {
        if (bean.uid == UserManager.getInstance().getUid()) {
            selfGlue
        } else {
            UserModelRepositoryGlue.getInstance(bean.uid)
        }
    }
    /**
     * Holds either [media, text] or just [text]; the media item, when present, is always at index
     * 0 because rebuildItems adds it first.
     */
    private val items = mutableListOf<TypedWrapper<*>>()
    private val layoutManager = SafeLinearLayoutManager(this)
    private val adapter = PostAdapter()
    var videoHolder: VideoHolder? = null

    /**
     * Picks a holder from the wrapper's type and binds it with the wrapper's data; the cast in
     * getItem is only sound because each type constant is always paired with its matching data
     * class in rebuildItems.
     */
    inner class PostAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T : Any> getItem(position: Int): T {
            return items[position].data as T
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Anything that is neither TYPE_IMAGE nor TYPE_VIDEO, in practice TYPE_POST, gets the
            // text holder.
            return when (viewType) {
                TYPE_IMAGE -> {
                    val binding = PagerBinding.inflate(inflater, parent, false)
                    ImagePagerHolder(binding)
                }
                TYPE_VIDEO -> {
                    val binding = VideoPlayerBinding.inflate(inflater, parent, false)
                    VideoHolder(binding)
                }
                else -> {
                    val binding = RoomCardBinding.inflate(inflater, parent, false)
                    PostItemHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ImagePagerHolder -> holder.bindData(getItem<ImageData>(position))
                is VideoHolder -> holder.bindData(getItem<VideoData>(position))
                is PostItemHolder -> holder.bindData(getItem<PostData>(position))
            }
        }

        /**
         * An empty payload list falls back to a full bind. Otherwise only the first payload is
         * read, and only a GreetEvent sent to a text holder has any effect; media holders ignore
         * payloads.
         */
        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
                return
            }

            val payload = payloads[0]
            when (holder) {
                is PostItemHolder -> {
                    when (payload) {
                        is GreetEvent -> {
                            // Codes 0 and 1025 both mark the greet button as already used; only
                            // code 0 with source "24" also reports a tease-click event for this
                            // post.
                            if (payload.code == 0 || payload.code == 1025) {
                                holder.updateGreet(1)
                                if (payload.from == "24" && payload.code == 0) {
                                    val postId = bean.postId
                                    apiReportEvent(createPostTeaseClickParam(postId))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Square page of swipeable images; the current page is stored on the ImageData, so rebinding
     * the same data returns to the same page.
     */
    inner class ImagePagerHolder(val binding: PagerBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        var data: ImageData? = null

        /**
         * Forces the item to a square whose side is the screen width, e.g. 1080 x 1080 on a
         * 1080-pixel-wide screen.
         */
        init {
            val layoutParams = itemView.layoutParams
            val screenWidth = ScreenUtils.getScreenWidth(itemView.context)
            layoutParams.width = screenWidth
            layoutParams.height = screenWidth

            val adapter = object : PagerAdapter() {
                override fun getCount(): Int {
                    // Reads the holder's data on each call, so notifyDataSetChanged in bindData is
                    // enough to switch to a new image list; with no data the pager is empty.
                    return data?.images?.size ?: 0
                }

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val inflater = LayoutInflater.from(container.context)
                    val view = inflater.inflate(R.layout.timeline_item_image_view, container, false)
                    val imageView = view as SafetySimpleDraweeView

                    // With no data bound yet the page is still added, just without an image or
                    // click handler.
                    data?.let {
                        imageView.setImageURI(it.getValue(position))
                        imageView.setOnClickListener {
                            openImageViewerAt(position)
                        }
                    }

                    container.addView(imageView)
                    return imageView
                }

                override fun destroyItem(container: ViewGroup, position: Int, iter: Any) {
                    container.removeView(iter as View)
                }

                override fun isViewFromObject(view: View, iter: Any): Boolean {
                    return view == iter
                }
            }
            binding.pager.adapter = adapter

            binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Keeps the stored page index and the "n/total" label in step with swiping, e.g.
                // the third of five images shows "3/5".
                override fun onPageSelected(position: Int) {
                    data?.indicator = position
                    val count = adapter.count
                    binding.titleText.text = "${position + 1}/$count"
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        /**
         * Order matters: the adapter is refreshed before currentItem is set, so the saved page
         * index exists when the pager moves to it.
         */
        fun bindData(data: ImageData) {
            this.data = data
            val adapter = binding.pager.adapter
            adapter?.notifyDataSetChanged()
            binding.pager.currentItem = data.indicator

            // An empty image list gives an empty label rather than "1/0".
            fun getTitle(): String {
                val indicator = data.indicator
                val count = data.images.size
                if (count <= 0) return ""
                return "${indicator + 1}/${data.images.size}"
            }

            binding.titleText.text = getTitle()
        }
    }

    /**
     * Text item: post body, time line, review marker, like count with its animation, and the greet
     * button. It reads the activity's bean for likes and greets, not the PostData it is bound
     * with.
     */
    inner class PostItemHolder(val binding: RoomCardBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.text3.setOnClickListener(this)
        }

        fun bindData(data: PostData) {
            if (data.content.isBlank()) {
                binding.text1.visibility = View.GONE
            } else {
                binding.text1.visibility = View.VISIBLE
                binding.text1.text = data.content
            }

            fun formatTime(): String {
                val timeText = data.createTime.toString()
                // Timestamps of up to 10 digits are in seconds
                val targetTime = if (timeText.length <= 10) data.createTime * 1000 else data.createTime
                val builder = StringBuilder(RelativeDateFormatter.formatDate(Date(targetTime)))
                builder.append("发布")
                val visitCount = data.visitCount
                // The visit count and the location are each appended only when present, joined by
                // " · ".
                if (visitCount > 0) {
                    builder.append(" · 浏览了" + visitCount.formatCount() + "次")
                }
                val location = data.location
                if (location.isNotBlank()) {
                    builder.append(" · $location")
                }
                return builder.toString()
            }

            binding.text2.text = formatTime()

            // A review state of 0 adds the under-review marker; any other value clears it.
            binding.text4.text = if (data.reviewState == 0) " · 审核中" else ""

            updateLikeState(bean, true)

            bindGreetButton()
        }

        /**
         * Hidden on the user's own post. Otherwise it follows the current user's relation to the
         * author and redraws whenever a relation for that author arrives; relations for other
         * users and null wrappers are ignored.
         */
        private fun bindGreetButton() {
            if (bean.uid == UserManager.getInstance().getUid()) {
                binding.checkPostTease.visibility = View.GONE
            } else {
                val glue = UserModelRepositoryGlue.getCurrent()
                glue.observeRelation(bean.uid, this@ActTimelinePost) { wrapper ->
                    if (wrapper == null) return@observeRelation

                    if (wrapper.relation.targetId == bean.uid) {
                        updateGreet(wrapper.relation.greet)
                    }
                }
            }
        }

        /**
         * Status 1 shows the button selected with the already-greeted handler; any other value
         * shows it unselected with a handler that greets the author from this screen.
         */
        fun updateGreet(greetStatus: Int) {
            binding.checkPostTease.visibility = View.VISIBLE
            if (greetStatus == 1) {
                binding.checkPostTease.isSelected = true
                binding.checkPostTease.setOnClickListener(DefaultCheckClickListener(0, this@ActTimelinePost))
            } else {
                binding.checkPostTease.isSelected = false
                binding.checkPostTease.setOnClickListener(GreetClickListener(peerUid = bean.uid, post = this@ActTimelinePost))
            }
        }

        /** Callers' names: redraw the like state, and play the like effect (redrawn when it ends). */
        fun refreshLike(bean: TimelinePostBean, isAnimated: Boolean) = updateLikeState(bean, isAnimated)

        fun onLikeAnimationEnd() = playLikeAnimation()

        /**
         * Always writes the count; isAnimated decides whether the like badge is shown, with a
         * selected or unselected icon from likeStatus, or hidden altogether.
         */
        private fun updateLikeState(bean: TimelinePostBean, isAnimated: Boolean) {
            binding.text3.text = bean.likeCount.toString()
            binding.badge.apply {
                if (isAnimated) {
                    visibility = View.VISIBLE
                    setImageResource(if (bean.likeStatus == 1) R.drawable.ic_room_feed_like_select_anchor else R.drawable.ic_room_feed_like_unselected_anchor)
                } else {
                    visibility = View.GONE
                }
            }
        }

        /**
         * Only the tv_like id is handled; the listener is attached to text3, so nothing happens
         * unless that view carries the tv_like id.
         */
        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return

            when (v.id) {
                R.id.tv_like -> {
                    // The like view stays disabled for the whole request, and every callback
                    // re-enables it, so a second tap cannot start a parallel request.
                    binding.text3.isEnabled = false
                    // Unlike path: on success the local bean drops to status 0 and one fewer like,
                    // e.g. 12 becomes 11, and is redrawn at once.
                    if (bean.likeStatus == 1) {
                        this@ActTimelinePost.requestWithLifecycle(
                            PostApi::class.java,
                            { unlikePost(ApiPostBean(bean.postId, bean.uid)) },
                            {
                                bean.likeStatus = 0
                                bean.likeCount--
                                updateLikeState(bean, true)
                                binding.text3.isEnabled = true
                            },
                            {
                                // This callback redraws from the unchanged bean and re-enables the
                                // view.
                                updateLikeState(bean, true)
                                binding.text3.isEnabled = true
                            },
                            errorHandler = {
                                binding.text3.isEnabled = true
                            }
                        )
                    } else {
                        // Like path: the effect starts before the bean is set to status 1 and the
                        // count is raised, and nothing is redrawn here; the new count appears when
                        // the effect's onFinished calls updateLikeState.
                        this@ActTimelinePost.requestWithLifecycle(
                            PostApi::class.java,
                            { likePost(ApiPostBean(bean.postId, bean.uid)) },
                            {
                                playLikeAnimation()
                                bean.likeStatus = 1
                                bean.likeCount++
                                binding.text3.isEnabled = true
                            },
                            {
                                updateLikeState(bean, true)
                                binding.text3.isEnabled = true
                            },
                            errorHandler = {
                                binding.text3.isEnabled = true
                            }
                        )
                    }
                }
            }
        }

        /**
         * Loads the like effect from the app assets into the effect view and plays it once; when
         * it finishes the effect view is hidden and the like state is redrawn from the current
         * bean.
         */
        private fun playLikeAnimation() {
            val effectView = binding.effect
            effectView.visibility = View.VISIBLE
            effectView.loops = 1
            val context = effectView.context
            val loader = SvgaLoaders.get(context)
            val uri = assetUri("svga/timeline_like.svga")
            val request = SvgaRequest.Builder(context).data(uri).target(effectView).build()
            loader.enqueue(request)

            // The callback is set again on each play, replacing the previous one.
            effectView.setCallback(object : com.opensource.svgaplayer.SVGACallback {
                override fun onFinished() {
                    binding.effect.visibility = View.GONE
                    updateLikeState(bean, true)
                }

                override fun onStep(frame: Int, percentage: Double) {
                }

                override fun onRepeat() {
                }

                override fun onPause() {
                }
            })
        }
    }

    /**
     * Square video item. The shared MediaPlayerManager plays into this holder's texture view; the
     * holder tracks whether it was playing so it can be paused and resumed with the screen.
     */
    inner class VideoHolder(val binding: VideoPlayerBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root),
        View.OnClickListener, PlaybackCallback {

        var data: VideoData? = null
        /**
         * Starts true, so the first onPlayerError call also starts playback.
         */
        var wasPlaying = true

        val playbackListener = PlaybackListener(this)
        /**
         * Registered on the item view in init, so attach and detach of the row are reported to the
         * activity through this listener.
         */
        private val attachListener = AttachListener(this@ActTimelinePost, this)

        init {
            val layoutParams = itemView.layoutParams
            val screenWidth = ScreenUtils.getScreenWidth(itemView.context)
            layoutParams.width = screenWidth
            layoutParams.height = screenWidth

            itemView.addOnAttachStateChangeListener(attachListener)
            itemView.setOnClickListener(this)
            binding.sdvThumb.setOnClickListener(this)
            binding.ivPlay.setOnClickListener(this)
        }

        fun bindData(data: VideoData) {
            this.data = data
        }

        /**
         * Does nothing until data with a non-null url is bound.
         */
        fun playVideo() {
            val videoData = data ?: return
            val url = videoData.url ?: return
            MediaPlayerManager.play(binding.textureVideo, url, false, playbackListener)
        }

        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return

            // A click on the view_pager id opens the full-screen content viewer. Any other click
            // toggles play/pause when this texture is the player's current view and otherwise
            // starts this video.
            when (v.id) {
                R.id.view_pager -> {
                    data?.let {
                        openContentViewerAt()
                    }
                }
                else -> {
                    val playerManager = MediaPlayerManager
                    if (playerManager.isCurrentView(binding.textureVideo)) {
                        playerManager.togglePlayPause()
                    } else {
                        playVideo()
                    }
                }
            }
        }

        /**
         * The state value is not read: the call records whether this texture is playing and pauses
         * it if so. The activity's onPause uses it to stop playback.
         */
        override fun onPlaybackStateChanged(state: Int) {
            val playerManager = MediaPlayerManager
            wasPlaying = playerManager.isPlayingView(binding.textureVideo)
            if (wasPlaying) {
                playerManager.pauseView(binding.textureVideo)
            }
        }

        /**
         * The error value is not read: if the video was playing it clears the flag and plays
         * again. The activity's onResume uses it to restart a video paused by onPause.
         */
        override fun onPlayerError(error: Int) {
            if (wasPlaying) {
                wasPlaying = false
                playVideo()
            }
        }
    }

    @JvmName("selfGlueOf")
    private fun getSelfGlue(): UserModelRepositoryGlue {
        return selfGlue
    }

    @JvmName("otherGlueOf")
    private fun getOtherGlue(): UserModelRepositoryGlue {
        return otherGlue
    }

    /**
     * Pull-to-refresh goes through loadPostDetail, so it shares that method's loading guard.
     */
    private fun initViews() {
        binding.refreshLayout.setOnRefreshListener {
            loadPostDetail()
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun isNeedSoftKeyBoard(): Boolean {
        return true
    }

    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    /**
     * Header binding from the launch copy of the post: avatar, gender/age line without location,
     * alias cut to 8 characters after control characters are removed, and medals from the author's
     * cached model.
     */
    private fun bindHeader() {
        val user = post.user
        if (user != null) {
            binding.avatar.bindUser(user.id, user.portrait, user.headframe_url, user.headframe_dyurl, user.gender)
            binding.avatar.setOnClickListener(this)

            bindGenderAgeLocation(user.gender, user.birth, null)

            val alias = user.aliasOrNick ?: ""
            binding.countText.text = alias.stripControlChars().ellipsize(8)

            otherGlue.observeModelCached(this) { userWrapper ->
                userWrapper ?: return@observeModelCached
                binding.medalView.setUser(UserModelMapper.toUserModel(userWrapper.user))
            }
        }

        binding.iconFirst.setOnClickListener(this)
        binding.iconSecond.setOnClickListener(this)

        // The follow button is hidden on the user's own post; otherwise it tracks the relation
        // from the current user's repository, shown disabled once following.
        if (bean.uid == UserManager.getInstance().getUid()) {
            binding.nameText.visibility = View.GONE
        } else {
            binding.nameText.setOnClickListener(this)

            val glue = getSelfGlue()
            glue.observeRelation(bean.uid, this) { wrapper ->
                if (wrapper == null) return@observeRelation

                val followStatus = FollowStatus(wrapper.relation.relation)
                if (followStatus.isFollowing()) {
                    binding.nameText.setText(R.string.followed)
                    binding.nameText.isEnabled = false
                } else {
                    binding.nameText.setText(R.string.follow)
                    binding.nameText.isEnabled = true
                }
            }
        }
    }

    /**
     * The loading flag drops repeated calls until the request's completion callback clears it.
     * Every result path except a deleted post ends in rebuildItems.
     */
    private fun loadPostDetail() {
        if (loading) return
        loading = true

        requestWithLifecycle(
            PostApi::class.java,
            {
                getPostDetail(ApiPostBean(bean.postId, bean.uid))
            },
            {
                val postDetail = it.data
                var isSamePost = false

                if (postDetail != null) {
                    val newPost = postDetail.post
                    if (newPost != null) {
                        // A post flagged deleted replaces bean first, so removePostAndClose
                        // removes and announces that copy, and the list is not rebuilt.
                        if (newPost.isDelete == 1) {
                            bean = newPost
                            removePostAndClose()
                            return@requestWithLifecycle
                        }

                        // A changed post replaces bean and is written to the author's timeline
                        // repository; an equal one sets isSamePost so the existing media item is
                        // kept.
                        if (newPost != bean) {
                            bean = newPost
                            getOtherGlue().timeline(newPost.toEntity())
                        } else {
                            isSamePost = true
                        }
                    }

                    val user = postDetail.user
                    if (user != null) {
                        // Refreshes the gender/age line, this time with the fetched user's
                        // location.
                        bindGenderAgeLocation(user.gender, user.birth, user.location)
                    }
                }

                rebuildItems(isSamePost)
            },
            {
                Logger2.e(tag, "apiPostDetail fail: ${it.errorCode}, ${it.errorMsg}")
                // Error code 1101 removes the post and closes the screen; every failure still
                // rebuilds the list from the current bean.
                if (it.errorCode == 1101) {
                    removePostAndClose()
                }
                rebuildItems(false)
            },
            ResultCallback { _: BaseModel<TimelinePost>? ->
                loading = false
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(0)
                }
            },
            errorHandler = {
                Logger2.e(tag, "apiPostDetail error: $it")
                rebuildItems(false)
            }
        )
    }

    /**
     * Removes the post from the current user's timeline repository, posts a DeleteTimelineEvent
     * with the post id, queues a toast and finishes the screen.
     */
    fun removePostAndClose() {
        getSelfGlue().repository.timelineRepository
            .remove(bean.uid, bean.toEntity().providerUnique())
        LiveEventBus.get(DeleteTimelineEvent::class.java)
            .post(DeleteTimelineEvent(bean.postId))
        ToastHelper.showDelayed("该帖子已被删除")
        finish()
    }

    /**
     * Rebuilds the list from bean: one media item, either kept or newly made, then a fresh text
     * item.
     */
    private fun rebuildItems(isSamePost: Boolean) {
        // Keep the existing media item so the player or pager is not rebuilt
        val existingItem = if (isSamePost) {
            items.firstOrNull { it.type == TYPE_VIDEO || it.type == TYPE_IMAGE }
        } else {
            null
        }

        // The old size is taken before clearing because the notify choice below depends on it.
        val oldSize = items.size
        if (oldSize > 0) {
            items.clear()
        }

        if (existingItem != null) {
            items.add(existingItem)
        } else {
            // A post that is neither video nor image gets no media item, so the list holds only
            // the text item.
            when {
                bean.isVideo() -> {
                    // A missing video or image list still yields a media item, built from an empty
                    // video content or an empty image list.
                    val videoContent = bean.content.video ?: TimelineVideoContent()
                    val data = VideoData(videoContent)
                    items.add(TypedWrapper(TYPE_VIDEO, data))
                }
                bean.isImage() -> {
                    val images = bean.content.images ?: emptyList()
                    val data = ImageData(images.toMutableList())
                    items.add(TypedWrapper(TYPE_IMAGE, data))
                }
            }
        }

        val contentText = bean.content.text
        val createTime = bean.createTime
        val visitCount = bean.visitCount
        val location = bean.location ?: ""
        val reviewStatus = bean.reviewStatus
        val postData = PostData(contentText, createTime, visitCount, location, reviewStatus)
        items.add(TypedWrapper(TYPE_POST, postData))

        // Example: a refresh of the same video post goes from [video, text] to [kept video, new
        // text]; only index 1 is rebound, so the player is not rebuilt. Any other case rebinds the
        // whole list.
        if (oldSize == 2 && items.size == 2 && existingItem != null) {
            adapter.notifyItemChanged(1)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Gender 1 gives the first label and any other value the second; a blank birth date shows age
     * 18. E.g. gender 2, no birth date and no location gives "女·18岁".
     */
    private fun bindGenderAgeLocation(gender: Int, birth: String?, location: String?) {
        val genderText = if (gender == 1) "男" else "女"

        val ageText = if (birth.isNullOrBlank()) {
            18
        } else {
            BirthDateUtils.getAge(BirthDateUtils.parseBirthDate(birth))
        }

        val locText = if (location.isNullOrEmpty()) "" else "·$location"
        binding.idText.setText("$genderText·${ageText}岁$locText")
    }

    private fun openContentViewerAt() {
        val content = bean.content
        ActTimelinePostContent.ContentLauncher(this, content).launch()
    }

    /**
     * Opens the content viewer at the tapped image index.
     */
    private fun openImageViewerAt(position: Int) {
        val content = bean.content
        ActTimelinePostContent.ContentLauncher(this, content, position).launch()
    }

    /**
     * A missing extra, or one without an inner post, closes the screen before any field is set,
     * which leaves the lateinit fields unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val postExtra = intent.getParcelableExtra<TimelinePost>(ActTimelinePost.EXTRA_POST)
        if (postExtra == null || postExtra.post == null) {
            finish()
            return
        }

        registered = true
        post = postExtra
        bean = postExtra.post

        binding = UserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // bindHeader needs binding and bean already set; loadPostDetail then replaces the launch
        // copy with fetched data.
        bindHeader()
        initViews()
        loadPostDetail()

        // Greet events for the header user are sent to every item as a payload; only the text
        // holder reacts to it.
        LiveEventBus.get(GreetEvent::class.java).observe(this) {
            post.user?.let { user ->
                if (user.id == it.tid) {
                    adapter.notifyItemRangeChanged(0, items.size, it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (registered) {
            GreetManager.detachContext(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the video if it was playing, remembering that it was.
        videoHolder?.onPlaybackStateChanged(2)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the video only if the earlier pause found it playing.
        videoHolder?.onPlayerError(2)
    }

    /**
     * Writes the current bean to the author's timeline repository only when needsSync is set and
     * saved is not.
     */
    override fun onStop() {
        super.onStop()
        if (!saved && needsSync) {
            getOtherGlue().timeline(bean.toEntity())
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.icon_second -> onBackPressed()
            R.id.icon_first -> {
                val actionDialog = PostActionDialog()
                // The dialog gets an is-owner flag; choice 1 asks to confirm a report and choice 2
                // asks to confirm a delete, each with the action dialog and this screen passed to
                // its listener.
                actionDialog.setup(this, bean.uid == UserManager.getInstance().getUid()) { index ->
                    when (index) {
                        1 -> {
                            val dialog = InkeDialogTwoButton(this)
                            dialog.hideContent()
                            dialog.setTitle("确认举报该动态?")
                            if ("".isNotBlank()) {
                                dialog.setConfirmText("")
                            }
                            dialog.setOnBtnClickListener(ReportConfirmListener(actionDialog, this))
                            DialogHelper.show(dialog)
                        }
                        2 -> {
                            val dialog = InkeDialogTwoButton(this)
                            dialog.hideContent()
                            dialog.setTitle("确认删除该动态?")
                            if ("".isNotBlank()) {
                                dialog.setConfirmText("")
                            }
                            dialog.setOnBtnClickListener(DeleteConfirmListener(actionDialog, this))
                            DialogHelper.show(dialog)
                        }
                    }
                }
                actionDialog.show()
            }
            R.id.profile_name_text -> {
                // Follow request for the author; on success the button is disabled and shows
                // followed, and the current user's relations to the author are reloaded, while
                // failures change nothing.
                RetrofitManager.request(
                    FriendApi::class.java,
                    {
                        followUser(UserManager.getInstance().getUid(), bean.uid)
                    },
                    {
                        binding.nameText.isEnabled = false
                        binding.nameText.setText(R.string.followed)
                        getSelfGlue().relations(bean.uid)
                    },
                    { },
                    errorHandler = { }
                )
            }
            R.id.avatar -> {
                val user = post.user
                if (user != null) {
                    ActUserInfo.UserInfoLauncher(
                        this,
                        user.id,
                        gender = user.gender
                    ).launch()
                }
            }
        }
    }

    class PostLauncher(private val post: TimelinePost) {

        fun launch(context: Context) {
            val intent = Intent(context, ActTimelinePost::class.java)
            intent.putExtra(ActTimelinePost.EXTRA_POST, post)
            // An Application context has no task of its own, so starting an activity from it
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        private const val EXTRA_POST = "extra_post"
        /**
         * View types for the list: 1 image pager, 2 video, 3 text; rebuildItems matches on the
         * first two to find the media item.
         */
        private const val TYPE_POST = 3
        private const val TYPE_IMAGE = 1
        private const val TYPE_VIDEO = 2
    }
}
