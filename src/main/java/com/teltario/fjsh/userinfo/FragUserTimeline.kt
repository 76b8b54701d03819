/*
 * Shows one user's timeline posts in a RecyclerView fed by the activity-scoped UserInfoViewModel,
 * with timeline emissions passed through an AsyncListDiffer. User info, relation changes and greet
 * events rebind rows partially through payloads: 0 for greet state, 1 for user data, and a
 * GreetEvent instance for a finished greet. Each row holder turns its entity into a
 * TimelinePostBean, lays out either one cover or a three-column image grid, and toggles likes
 * through PostApi, changing the bean in place and playing an SVGA animation. selectedPostId links
 * a successful like to later timeline emissions. On one's own timeline an add button leads through
 * a permission request to a media pick dialog.
 */
package com.teltario.fjsh.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard as ClickUtils
import com.teltario.fjsh.ActTimelinePost
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.ActTimelinePostContent
import com.teltario.fjsh.R
import com.teltario.fjsh.TimelineMediaPickDialog
import com.teltario.fjsh.base.BaseFragment
import com.teltario.fjsh.bean.TimelinePost
import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.bean.toTimelinePost
import com.teltario.fjsh.event.GreetEvent
import com.teltario.fjsh.formatLogMessage as formatLog
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.networkretrofit.apiReportEvent as executeRequest
import com.teltario.fjsh.networkretrofit.createPostTeaseClickParam as reportPostGreet
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.repository.user.UserRelationWrapper
import com.teltario.fjsh.repository.user.glue.observeRelation
import com.teltario.fjsh.track.PostClickTrack
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.doWithTryCatch
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.ellipsize
import com.teltario.fjsh.util.formatCount
import com.teltario.fjsh.util.isActivityAlive
import com.teltario.fjsh.util.onClickCheck
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.teltario.fjsh.viewmodel.UserInfoViewModel
import com.galleza.svgaplayer.Svga
import com.galleza.svgaplayer.request.SvgaRequest
import com.galleza.svgaplayer.util.Extensions as UriUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.opensource.svgaplayer.SVGACallback
import app.ui.binding.EmptyListBinding
import app.ui.binding.UserProfileBinding2
import date.BirthDateUtils as DateUtils
import logging.Logger2 as Logger
import app.user.mapper.UserModelMapper as PublishUserMapper
import display.ScreenUtils
import viewlifecycle.ViewLifecycleHelper

class FragUserTimeline : BaseFragment() {

    companion object

    /**
     * activityViewModels ties this instance to the host activity, so timeline, userInfo, tid and
     * isWatchOther are shared with other fragments of that activity.
     */
    internal val viewModel: UserInfoViewModel by activityViewModels()

    /**
     * Kept in a field so onDestroyView can dismiss it; it is only assigned after the permission is
     * granted.
     */
    var mediaPickDialog: TimelineMediaPickDialog? = null
    private lateinit var binding: EmptyListBinding

    private val adapter = UserTimelineAdapter()
    /**
     * Empty until the first successful like, set in the like request's onNext, and read by the
     * timeline observer.
     */
    var selectedPostId = ""
    /**
     * Stays null until a relation for tid arrives, and is forced to 1 after a greet event with
     * code 0 or 1025; while null, rows hide the greet button.
     */
    private var greetState: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EmptyListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception thrown while dismissing is swallowed, so the GreetManager detach below
        // still runs.
        try {
            mediaPickDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
        GreetManager.detachContext(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including on return from the post, chat and publish screens
        // launched here.
        viewModel.glue.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = activity
        if (act != null) {
            val immersionBar: ImmersionBar = ImmersionBar.with(act, false)
            immersionBar.statusBarDarkFont(true)
            immersionBar.init()
        }
        // One view type in a vertical list; the grid layout lives inside each row.
        binding.recyclerView.layoutManager = SafeLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // A null emission changes nothing, while an empty list shows the empty view and is still
        // submitted so old rows are cleared.
        viewModel.timeline.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.INVISIBLE
            // Once a like succeeds, selectedPostId stays set for the rest of this fragment's life.
            // From then on, likeNum and likeStatus are first copied onto the matching item in the
            // differ's current list, in place, so the liked row is not rebound by the diff. The
            // new emission is then submitted. The empty view is still updated first.
            if (selectedPostId.isNotEmpty()) {
                // If the liked post is missing from the new emission, nothing is patched.
                val entity = it.find { f -> this.selectedPostId == f.postId }
                if (entity != null) adapter.mDiffer.currentList.forEachIndexed { index, timelineEntity ->
                    if (this.selectedPostId == timelineEntity.postId) {
                        // This is the same object as timelineEntity, so the like fields are
                        // written into the list the diff will compare against.
                        val item = adapter.mDiffer.currentList[index]
                        item.likeNum = entity.likeNum
                        item.likeStatus = entity.likeStatus
                    }
                }
            }
            // submitList diffs off the main thread and dispatches updates to this adapter;
            // submitting the very same list instance again is a no-op in AsyncListDiffer.
            adapter.setList(it)
        }

        binding.ivBack.setOnClickListener(this)
        // Only for another user's timeline: the title follows their name and the greet button
        // follows the relation to tid.
        if (viewModel.isWatchOther) {
            viewModel.userInfo.observe(viewLifecycleOwner) {
                binding.tvTitle.text = "${it.aliasOrNick.ellipsize(12)}的动态"
            }
            viewModel.me.observeRelation(viewModel.tid, viewLifecycleOwner) {
                onRelationChanged(it)
            }
        } else {
            binding.tvTitle.text = "我的动态"
            // The add button shows only on one's own timeline.
            binding.flAdd.visibility = View.VISIBLE
            binding.flAdd.setOnClickListener(this)
        }
        // Each non-null user emission sends payload 1 to every row, refreshing avatar, nick, age
        // and gender without rebinding post content.
        viewModel.userInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
            }
        }
        // Greet events are received only while the view exists.
        LiveEventBus.get(GreetEvent::class.java).observe(viewLifecycleOwner) { event -> this.onGreetEvent(event) }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.iv_back -> findNavController().navigateUp()
            R.id.fl_add -> {
                // When showRealNameAuthDialog returns true, the flow stops and no permission is
                // requested.
                if (showRealNameAuthDialog(v)) return
                // The dialog is built only if the permission is granted and the activity is still
                // alive; it is stored so onDestroyView can dismiss it.
                PermissionHelper.requestPermission(requireContext(), 1106) { _, isGrant ->
                    if (isGrant && isActivityAlive(activity)) {
                        activity?.let {
                            mediaPickDialog = TimelineMediaPickDialog().apply { attach(it, onPicked = MediaPickCallback(it, this@FragUserTimeline)) }
                            mediaPickDialog?.show()
                        }
                    }
                }
            }
        }
    }

    private fun onRelationChanged(wrapper: UserRelationWrapper?) {
        if (wrapper == null) return
        // Relations for other targets arrive here too and are ignored.
        if (wrapper.relation.targetId != viewModel.tid) return
        greetState = wrapper.relation.greet
        // Payload 0 makes every row call updateGreet with this state instead of a full rebind.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 0)
    }

    private fun onGreetEvent(event: GreetEvent) {
        // Events for other users are ignored; for tid the relation is requested again and the
        // event itself goes to every row as a payload.
        if (viewModel.tid == event.tid) {
            viewModel.me.relations(event.tid)
            adapter.notifyItemRangeChanged(0, adapter.itemCount, event)
        }
    }

    inner class UserTimelineAdapter : RecyclerView.Adapter<UserTimelineAdapter.TimelineHolder>() {

        /**
         * Rows match by postId; contents match by ==, so what counts as changed depends on
         * UserTimelineEntity.equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<UserTimelineEntity>() {
            override fun areItemsTheSame(oldItem: UserTimelineEntity, newItem: UserTimelineEntity): Boolean {
                return oldItem.postId == newItem.postId
            }

            override fun areContentsTheSame(oldItem: UserTimelineEntity, newItem: UserTimelineEntity): Boolean {
                return oldItem == newItem
            }
        }
        /**
         * Owns the current list; getItemCount and binding both read currentList, which changes
         * only when a diff finishes.
         */
        val mDiffer: AsyncListDiffer<UserTimelineEntity> = AsyncListDiffer(this, diffCallback)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineHolder = FallsHolder(UserProfileBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        /**
         * A detached holder is not bound here; binding waits for onViewAttachedToWindow, which
         * reads the entity at the holder's current position.
         */
        override fun onBindViewHolder(holder: TimelineHolder, position: Int) {
            if (!holder.itemView.isAttachedToWindow) return
            onViewAttachedToWindow(holder)
        }

        /**
         * Only the first payload is looked at: 0 redraws greet state if known, 1 redraws user data
         * if loaded, and a GreetEvent marks greet state as 1 when its code is 0 or 1025.
         */
        override fun onBindViewHolder(holder: TimelineHolder, position: Int, payloads: MutableList<Any>) {
            if (!holder.itemView.isAttachedToWindow) return
            if (payloads.isNotEmpty()) {
                val payload = payloads[0]
                if (payload == 0) {
                    greetState?.let { holder.updateGreet(it) }
                } else if (payload == 1) {
                    viewModel.userInfo.value?.let { holder.updateUser(it) }
                } else if (payload is GreetEvent) {
                    // A row never bound to a post skips the event, including the report request.
                    val bean = (holder.postBean ?: return)
                    val event = payloads[0] as GreetEvent
                    if (event.code == 0 || event.code == 1025) {
                        greetState = 1
                        holder.updateGreet(greetState!!)
                        // The post greet report is sent only when from is "25" and code is 0, once
                        // per row receiving the payload.
                        if (event.from == "25" && event.code == 0) {
                            executeRequest(reportPostGreet(bean.postId))
                        }
                    }
                }
            } else {
                onViewAttachedToWindow(holder)
            }
        }

        override fun onViewAttachedToWindow(holder: TimelineHolder) {
            // bindingAdapterPosition is -1 while the holder is being removed or its position is
            // pending, so such holders and out-of-range positions are skipped.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= itemCount) return
            holder.bindData(mDiffer.currentList[holder.bindingAdapterPosition])
        }

        override fun getItemCount(): Int {
            return mDiffer.currentList.size
        }

        fun setList(list: List<UserTimelineEntity>) {
            mDiffer.submitList(list)
        }

        /**
         * Base holder: bindData stores a fresh bean for each bound entity, and the partial updates
         * come from the payload path.
         */
        abstract inner class TimelineHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Replaced on every bind; like toggles and timeline callbacks write into this object
             * in place.
             */
            var postBean: TimelinePostBean? = null
                private set

            open fun bindData(timeline: UserTimelineEntity) {
                postBean = timeline.toTimelinePost()
            }

            abstract fun updateGreet(state: Int)

            abstract fun updateUser(user: UserModelEntity)
        }

        inner class FallsHolder(val binding: UserProfileBinding2) : TimelineHolder(binding.root), View.OnClickListener {

            /**
             * The per-post LiveData opened by openPost; cleared on each bind so a recycled holder
             * does not keep the previous post's subscription.
             */
            private var liveData: LiveData<UserTimelineEntity>? = null

            /**
             * Read once when the holder is created.
             */
            var tid = viewModel.tid

            /**
             * Holds the observers tied to itemView; clear() runs on each bind before the new post
             * is shown.
             */
            private val helper: ViewLifecycleHelper = ViewLifecycleHelper(itemView)

            init {
                itemView.setOnClickListener(this)
                binding.tvLike.setOnClickListener(this)
            }

            override fun bindData(timeline: UserTimelineEntity) {
                super.bindData(timeline)
                liveData = null
                helper.clear()
                val bean = (postBean ?: return)
                if (bean.content.text.isBlank()) {
                    binding.tvContent.visibility = View.GONE
                } else {
                    binding.tvContent.visibility = View.VISIBLE
                    // The click reads postBean at click time, so it opens whichever post the
                    // holder shows then.
                    binding.tvContent.setCollapsibleText(bean.content.text) { postBean?.let { openPost(it) } }
                }
                // Videos and posts with at most one image use the single cover; anything else uses
                // the grid.
                val isOneImage = bean.isVideo() || bean.getImageList().size <= 1
                if (isOneImage) {
                    binding.ivCover.setImageURI(bean.getCoverUrl())
                    binding.ivCover.setOnClickListener(this)
                } else {
                    val list = bean.getImageList().toMutableList()
                    val size = list.size
                    // Pads to a multiple of 3 with blank entries that show as placeholders, so 4
                    // images become 6 cells with 2 blanks.
                    while (list.size % 3 != 0) {
                        list.add("")
                    }
                    val margin = binding.gridImages.requestedHorizontalSpacing // 间距
                    val spaceY = binding.gridImages.verticalSpacing // 间距
                    // Cell side is (screen width - 2 * spacing - 30dp) / 3; on a 1080px screen at
                    // 3x density with spacing 10 that is (1080 - 20 - 90) / 3 = 323.
                    val visibleItemWidth = (ScreenUtils.getScreenWidth(requireContext()) - margin * 2 - 30.dpToPxInt()) / 3
                    Logger.d(formatLog("columns=${3}, space=$margin, size=$visibleItemWidth"))
                    binding.gridImages.adapter = ImageGridAdapter(list, visibleItemWidth) {
                        // size is the count before padding, so only real images open the post and
                        // placeholder cells do nothing.
                        if (it < size) openPost(bean)
                    }
                    // 行数 = (总数量 + 每行数量 - 1) / 每行数量，即向上取整
                    val rows = (list.size + 3 - 1) / 3
                    // With 6 cells, rows = 2, so the height is 323 * 2 + spaceY, giving a fixed
                    // grid height with no scrolling inside the row.
                    val height = visibleItemWidth * rows + spaceY * (rows - 1)
                    Logger.d(formatLog("rows=${rows}, space=$spaceY, height=${height}"))
                    binding.gridImages.layoutParams.height = height
                }
                binding.ivCover.visibility = if (isOneImage) View.VISIBLE else View.GONE
                binding.ivPlay.visibility = if (isOneImage && bean.isVideo()) View.VISIBLE else View.GONE
                binding.gridImages.visibility = if (isOneImage) View.GONE else View.VISIBLE
                // The time line starts with the timestamp and appends the visit count only when
                // above zero and the location only when non-empty, each after " · ".
                val sb = StringBuilder(bean.getTimestamp() + "发布")
                val visitCount = bean.visitCount
                if (visitCount > 0) {
                    sb.append(" · 浏览了${visitCount.formatCount()}次")
                }
                val location = bean.location
                if (!location.isNullOrEmpty()) {
                    sb.append(" · $location")
                }
                binding.tvTime.text = sb.toString()
                updateLikeView(bean)
                // The greet button shows only on another user's timeline once a relation state is
                // known; otherwise it is hidden.
                if (viewModel.isWatchOther && greetState != null) {
                    updateGreet(greetState!!)
                } else {
                    binding.tlTeaseOrChatView.visibility = View.GONE
                }
                viewModel.userInfo.value?.let { updateUser(it) }
                // A reviewStatus of 0 adds the under-review marker; every other value clears it.
                binding.tvReview.text = if (timeline.reviewStatus == 0) " · 审核中" else ""
            }

            /**
             * State 1 selects the button and opens the chat with tid; any other state leaves it
             * unselected and starts a greet to tid.
             */
            override fun updateGreet(state: Int) {
                binding.tlTeaseOrChatView.visibility = View.VISIBLE
                if (state == 1) {
                    binding.tlTeaseOrChatView.isSelected = true
                    binding.tlTeaseOrChatView.onClickCheck {
                        IMMessageListActivity.IMMessageLaunchParams(itemView.context, tid).launch()
                    }
                } else {
                    binding.tlTeaseOrChatView.isSelected = false
                    binding.tlTeaseOrChatView.onClickCheck(tid) {
                        GreetManager.startGreet(itemView.context, tid)
                    }
                }
            }

            override fun updateUser(user: UserModelEntity) {
                binding.avatarView.bindUser(user.uid, user.portrait, user.headframe_url, user.headframe_dyurl, user.gender)
                binding.userInfoView.setUser(PublishUserMapper.toUserModel(user))
                binding.tvNick.text = user.aliasOrNick.ellipsize(12)
                val birth = user.birth
                // Birth strings shorter than 10 characters are not parsed and fall to the default.
                binding.tvAge.text = if (!birth.isBlank() && birth.length >= 10) DateUtils.getAge(DateUtils.parseBirthDate(birth)).toString() else "18" // 不传生日则默认18
                // Gender 1 shows the selected male icon; every other value, including unknown,
                // shows the female icon.
                if (user.gender == 1) {
                    binding.llGender.isSelected = true
                    binding.ivGender.setImageResource(R.mipmap.male_btn_selected_8dp)
                } else {
                    binding.llGender.isSelected = false
                    binding.ivGender.setImageResource(R.mipmap.female_btn_selected_8dp)
                }
            }

            /**
             * Returns silently until user info is loaded and mapped; otherwise it launches the
             * post screen, sends a click track with entry 2, then keeps the bean's like data in
             * step with that post's timeline entry.
             */
            fun openPost(bean: TimelinePostBean) {
                val userInfo = viewModel.userInfo.value ?: return
                val user = PublishUserMapper.toUserModel(userInfo) ?: return
                ActTimelinePost.PostLauncher(TimelinePost(bean, user)).launch(itemView.context)
                PostClickTrack().apply {
                    post_id = bean.postId
                    create_uid = user.id.toString()
                    entry = 2
                }.send()
                val preVal = liveData?.value
                // If this holder already follows the same post of the same user, no second
                // observer is registered.
                if (preVal != null && preVal.uid == tid && preVal.postId == bean.postId) return
                val newLiveData = viewModel.timeline(helper, bean.postId) { timelineEntity ->
                    if (timelineEntity == null) return@timeline
                    // Redraws only when status or count differs, so like changes made on the post
                    // screen reach this row without a rebind.
                    if (bean.likeStatus != timelineEntity.likeStatus || bean.likeCount != timelineEntity.likeNum) {
                        bean.likeStatus = timelineEntity.likeStatus
                        bean.likeCount = timelineEntity.likeNum
                        updateLikeView(bean)
                    }
                }
                // Stored in the helper under "timeline" so the next bind's clear() drops it.
                helper.put("timeline", newLiveData)
                liveData = newLiveData
            }

            /**
             * Clicks on the row, the cover and other views fall to openPost; a holder with no bean
             * ignores every click.
             */
            override fun onClick(v: View) {
                val bean = (postBean ?: return)
                when (v.id) {
                    R.id.tv_content -> {
                        ActTimelinePostContent.Starter(v.context, bean.content).start()
                    }
                    R.id.tv_like -> {
                        // The state before the click picks which request is sent and how the bean
                        // changes on success, e.g. liked with 5 becomes unliked with 4.
                        val wasLike = bean.likeStatus == 1 // 保存状态做对比
                        // Stays disabled until doFinally, so a second tap cannot start a parallel
                        // request.
                        binding.tvLike.isEnabled = false
                        // On success the bean is flipped and selectedPostId is set, so later
                        // timeline emissions patch this post; on error the row is redrawn from the
                        // unchanged bean.
                        this@FragUserTimeline.doWithTryCatch(
                            PostApi::class.java,
                            api = { it.toggleLikeRequest(wasLike, bean) },
                            onNext = {
                                selectedPostId = bean.postId
                                bean.likeStatus = if (wasLike) 0 else 1
                                bean.likeCount = if (wasLike) bean.likeCount - 1 else bean.likeCount + 1
                                if (wasLike) {
                                    updateLikeView(bean)
                                } else {
                                    // showLiking hides the static icon while the animation plays
                                    // in its place.
                                    updateLikeView(bean, true)
                                    playLikeAnimation()
                                }
                            },
                            onError = {
                                updateLikeView(bean)
                            },
                            doFinally = {
                                binding.tvLike.isEnabled = true
                            }
                        )
                    }
                    else -> {
                        openPost(bean)
                    }
                }
            }

            /**
             * Plays the like SVGA from assets once; the callback hides it and redraws the like
             * view from the current bean.
             */
            internal fun playLikeAnimation() {
                binding.svgaLike.visibility = View.VISIBLE
                binding.svgaLike.loops = 1 // 1次
                Svga.loader(binding.svgaLike.context).enqueue(SvgaRequest.Builder(binding.svgaLike.context)
                    .data(UriUtils.assetUri("svga/timeline_like.svga"))
                    .target(binding.svgaLike)
                    .build()
                )
                // The callback is set after enqueue, and onFinished is the only event handled.
                binding.svgaLike.callback = object : SVGACallback {
                    override fun onFinished() {
                        binding.svgaLike.visibility = View.GONE
                        postBean?.let {
                            updateLikeView(it)
                        }
                    }
                    override fun onStep(frame: Int, percentage: Double) {
                    }
                    override fun onRepeat() {
                    }
                    override fun onPause() {
                    }
                }
            }

            /**
             * showLiking uses INVISIBLE so the icon keeps its space; a positive count shows the
             * number with 12.5dp top padding, zero or less shows the label with 12dp.
             */
            internal fun updateLikeView(bean: TimelinePostBean, showLiking: Boolean = false) {
                if (showLiking) {
                    binding.ivLike.visibility = View.INVISIBLE
                } else {
                    binding.ivLike.visibility = View.VISIBLE
                    binding.ivLike.setImageResource(if (bean.likeStatus == 1) R.mipmap.icon_timeline_like else R.mipmap.icon_timeline_unlike) // 已点赞 / 未点赞
                }
                if (bean.likeCount > 0) {
                    binding.tvLike.text = bean.likeCount.toString()
                    binding.tvLike.setPadding(binding.tvLike.paddingLeft, 12.5f.dpToPx().toInt(), binding.tvLike.paddingRight, binding.tvLike.paddingBottom)
                } else {
                    binding.tvLike.text = "点赞"
                    binding.tvLike.setPadding(binding.tvLike.paddingLeft, 12f.dpToPx().toInt(), binding.tvLike.paddingRight, binding.tvLike.paddingBottom)
                }
            }
        }

        // 九宫格图片适配器
        private inner class ImageGridAdapter(
            private val items: List<String>,
            private val cellSize: Int, // 格子大小
            private val onItemClick: (position: Int) -> Unit // 点击回调
        ) : BaseAdapter() {

            /**
             * Counts the blank padding entries too, so the grid always has whole rows.
             */
            override fun getCount(): Int = items.size
            override fun getItem(position: Int): String = items[position]
            override fun getItemId(position: Int): Long = position.toLong()

            /**
             * Only newly inflated cells get the size; recycled cells keep it, since every cell in
             * one grid has the same size.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                var view = convertView
                if (view == null) {
                    // 1. 加载九宫格格子布局
                    val layoutRes = R.layout.item_image_grid_timeline
                    view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                    // 2. 设置格子大小（确保是正方形，宽高一致）
                    view.layoutParams.height = cellSize
                    view.layoutParams.width = cellSize
                }
                // 3. 空位显示占位，否则加载图片 URL
                view as SafetySimpleDraweeView
                val path = getItem(position)
                if (path.isBlank()) {
                    view.setImageResource(R.color.iv_default)
                } else {
                    view.setImageURI(path)
                }
                // 4. 设置点击事件
                view.setOnClickListener {
                    if (ClickUtils.isFastClick(it)) return@setOnClickListener
                    onItemClick(position)
                }
                return view
            }
        }
    }
}
