package com.teltario.fjsh.live

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.toast.ToastHelper
import app.ui.binding.LiveRoomBinding
import click.ClickGuard
import com.cynorex.network.RetrofitManager
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.http.FriendApi
import com.teltario.fjsh.link.model.LiveContributor
import com.teltario.fjsh.link.model.LiveInfoMsg
import com.teltario.fjsh.link.view.LinkGiftBubbleView
import com.teltario.fjsh.live.view.LiveEndAudienceView
import com.teltario.fjsh.live.view.LiveEndOwnerView
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.entity.UserRelationEntity
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.UserRelationWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import kotlinx.coroutines.Job

/**
 * One live room on screen, laid over its video: the owner's header (avatar, nick, follow button,
 * popularity and ranks), the top contributors and the online count, the comment list, the bottom
 * bar (input, emoji, gift wall or beauty, the guide gift, more) and, once the live ends, the end
 * page. ActLive shows the user's own room in one (bindRoom), ActLiveAudience one per pager page
 * (bindLive). What the room asks of the screen goes to the hosting activity, a [Callback].
 *
 * The views come from item_live (LiveRoomBinding, merged into this layout); the binding's field
 * names don't follow the ids, so each use below names the id it reaches.
 */
class LiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /** What a live room asks of the screen that shows it. */
    interface Callback {
        fun showPopularRank(curTab: String)
        fun showContributorRank(curTab: String)
        fun onRankDialogDismissed()
        fun showMoreDialog()
        fun getLiveGiftConfig(): LiveGiftConfig?
        fun onGiftSendClick(gift: GiftBean, isSend: Boolean)
        fun showGiftWall()
        fun onCommentSent(send: Boolean)
        fun onInputPanelChanged(show: Boolean, showEmoji: Boolean)
        fun onCloseRequested()
        fun showUserInfo(uid: Int)

        /** Opens the beauty panel; only the owner's screen has one. */
        fun resetBeautySettings() {}
    }

    private val binding = LiveRoomBinding.inflate(LayoutInflater.from(context), this)
    private val commentAdapter = CommentAdapter(this)
    private val innerClick = OnClickListener { v -> if (!ClickGuard.isFastClick(v)) onInnerClick(v) }

    var uid = 0
        private set
    var roomId = ""
        private set
    var sessionId = ""
        private set
    var roomOwner = 0
        private set
    private var from = 3

    private var liveInfo: LiveInfoResult? = null
    private var ownerUser: UserModelEntity? = null
    private var ownerRelation: UserRelationEntity? = null
    private var ownerUserData: LiveData<UserModelWrapper>? = null
    private var relationData: LiveData<UserRelationWrapper>? = null
    private var guideGift: GiftBean? = null
    private var endView: View? = null
    private val jobs = ArrayList<Job>()

    /** The surface the owner's preview or the pulled stream is drawn on (texture_live). */
    val texture: TextureView
        get() = binding.videoView

    init {
        binding.commentList.layoutManager = LinearLayoutManager(context)
        binding.commentList.adapter = commentAdapter
        listOf(
            binding.shareButton /* iv_close */, binding.priceText /* tv_input */,
            binding.muteButton /* iv_emoji */, binding.likeButton /* iv_more */,
            binding.hintText /* tv_popular */, binding.tagText /* tv_popular_rank */,
            binding.timeText /* tv_hour_rank */, binding.contentLayout /* csl_online_users */,
            binding.titleText /* tv_online_user_count */, binding.bannerImage /* sdv_user_1 */,
            binding.levelImage /* sdv_user_2 */, binding.badgeImage /* sdv_user_3 */,
            binding.coverImage /* sdv_owner_head */, binding.followText /* tv_nick */,
            binding.nameText /* btn_follow */, binding.giftIcon /* iv_bot_menu_1 */,
            binding.avatarImage /* iv_bot_menu_2 */,
        ).forEach { it.setOnClickListener(innerClick) }
        binding.closeButton.visibility = View.GONE // iv_bot_menu_3
        binding.giftTipView.visibility = View.GONE
        binding.countText.visibility = View.GONE // tv_common_tip
    }

    private val callback: Callback?
        get() {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Callback) return c
                c = c.baseContext
            }
            return null
        }

    private val lifecycleOwner: LifecycleOwner?
        get() {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is LifecycleOwner) return c
                c = c.baseContext
            }
            return null
        }

    private val isOwner: Boolean
        get() = roomOwner != 0 && uid == roomOwner

    /** A pager page: the room is shown (header and cover) before the page is joined. */
    fun bindLive(meUid: Int, roomId: String, sessionId: String, roomOwner: Int, displayMode: Int) {
        bindRoom(meUid, roomId, sessionId, roomOwner, displayMode)
        requestLiveInfo(0) {}
    }

    /** Points the view at a room; what showed another room before is cleared. */
    fun bindRoom(meUid: Int, roomId: String, sessionId: String, roomOwner: Int, from: Int) {
        release()
        this.uid = meUid
        this.roomId = roomId
        this.sessionId = sessionId
        this.roomOwner = roomOwner
        this.from = from
        liveInfo = null
        ownerUser = null
        ownerRelation = null
        guideGift = null
        endView?.let { removeView(it) }
        endView = null
        commentAdapter.updateCurrentUid(meUid)
        commentAdapter.setItems(null)
        // The owner gets beauty (iv_bot_menu_1) and more (iv_more); viewers get the gift wall on
        // iv_bot_menu_1, the guide gift and the follow button.
        findViewById<TextView>(R.id.tv_bot_menu_1).text = if (isOwner) "美颜" else "礼物" // iv_bot_menu_1's word
        binding.likeButton.visibility = if (isOwner) View.VISIBLE else View.GONE
        binding.avatarImage.visibility = View.GONE
        binding.giftContainer.visibility = if (isOwner) View.GONE else View.VISIBLE
        binding.nameText.visibility = View.GONE
        binding.giftTipView.visibility = View.GONE
    }

    /** Loads the room's details and starts following the owner's profile and relation. */
    fun prepare() {
        requestLiveInfo(0) {}
        observeOwner()
        callback?.getLiveGiftConfig()?.let { updateGiftConfig(it, 0) }
    }

    /** The audience page about to be joined. */
    fun prepareJoin() {
        prepare()
    }

    /** The room has been joined (its stream is up). */
    fun onJoined() {
        texture.visibility = View.VISIBLE
    }

    fun startPlay() {
        onJoined()
    }

    fun stopPlay() {
        commentAdapter.setItems(null)
        binding.giftTipView.cancelAnimation()
        binding.giftTipView.visibility = View.GONE
    }

    /** Drops the requests and observers of the room shown. */
    fun release() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        lifecycleOwner?.let { owner ->
            ownerUserData?.removeObservers(owner)
            relationData?.removeObservers(owner)
        }
        ownerUserData = null
        relationData = null
    }

    fun getLiveInfo(): LiveInfoResult? = liveInfo

    fun getOwnerInfo(): UserModelEntity? =
        ownerUser ?: UserModelRepositoryGlue.getInstance(roomOwner).getOrLoadUser()

    fun getOwnerRelation(): UserRelationEntity? = ownerRelation

    fun getGiftBubbleView(): LinkGiftBubbleView = binding.linkGiftBubble

    /**
     * Fetches the room's details and shows them. [done] runs after the answer, whatever it was
     * (the callers wait on it to close a loading state); [from] says who asked (0 the room
     * itself, 1 the owner's close, 2 the end of the live).
     */
    fun requestLiveInfo(from: Int, done: () -> Unit) {
        val rid = roomId
        val params = LiveInfoParams(roomId, roomOwner)
        jobs += RetrofitManager.request(LiveApi::class.java, {
            getLiveInfo(params)
        }, {
            if (rid == roomId) {
                it.data?.let { info ->
                    liveInfo = info
                    bindLiveInfo(info)
                }
            }
            done()
        }, {
            done()
        }, errorHandler = {
            done()
        })
    }

    private fun bindLiveInfo(info: LiveInfoResult) {
        bindPopular(info.popularValue, info.popularDailyRank, info.onlineCount)
        // tv_hour_rank
        binding.timeText.text = if (info.popularHourRank > 0) "小时榜 第${info.popularHourRank}名" else "小时榜"
        updateContributor(info.contributors?.map { LiveContributor(it.uid, it.portrait, it.headFrameUrl, it.gender) })
        if (ownerUser == null && !info.image.isNullOrEmpty()) {
            binding.coverImage.setImageURI(info.image) // sdv_owner_head
        }
    }

    private fun bindPopular(popularValue: Int, dailyRank: Int, onlineCount: Int) {
        binding.hintText.text = "人气 ${NumberFormatter.formatCount(popularValue)}" // tv_popular
        binding.tagText.text = if (dailyRank > 0) "人气榜 第${dailyRank}名" else "人气榜" // tv_popular_rank
        binding.titleText.text = NumberFormatter.formatCount(onlineCount) // tv_online_user_count
    }

    /** A room status push: only this session's counts are shown. */
    fun updateLiveInfo(msg: LiveInfoMsg) {
        if (!msg.sessionId.isNullOrEmpty() && msg.sessionId != sessionId) return
        bindPopular(msg.popularValue, msg.poplarDailyRank, msg.onlineCount)
    }

    /** The top three contributors, first to third (sdv_user_1..3); a missing one is hidden. */
    fun updateContributor(list: List<LiveContributor>?) {
        val heads = listOf(binding.bannerImage, binding.levelImage, binding.badgeImage)
        heads.forEachIndexed { i, head ->
            val user = list?.getOrNull(i)
            if (user == null) {
                head.visibility = View.GONE
            } else {
                head.visibility = View.VISIBLE
                head.setImageURI(user.portrait)
            }
        }
    }

    /**
     * The guide gift (iv_bot_menu_2) for viewers, with its tip over the gift button while fewer
     * than guideFreqTotal tips were shown.
     */
    fun updateGiftConfig(config: LiveGiftConfig, shownTimes: Int) {
        if (isOwner) return
        val gift = config.gift ?: return
        guideGift = gift
        binding.avatarImage.visibility = View.VISIBLE
        binding.avatarImage.setImageURI(gift.image)
        if (shownTimes < config.guideFreqTotal && gift.name.isNotEmpty()) {
            binding.giftTipView.showTip("送出${gift.name}，和主播打个招呼吧")
            val stay = config.tipsStaySeconds.coerceAtLeast(1) * 1000L
            binding.giftTipView.postDelayed({ binding.giftTipView.fadeOut() }, stay)
        }
    }

    fun addComment(comment: CommentItem) {
        if (commentAdapter.addUniqueComment(comment)) {
            binding.commentList.scrollToBottom(true)
        }
    }

    /** Sends a text comment; the screen hears through onCommentSent whether it went. */
    fun sendComment(content: String) {
        val params = SendCommentParams(uid, roomId, sessionId, 1, content, null)
        jobs += RetrofitManager.request(LiveApi::class.java, {
            sendComment(params)
        }, {
            it.data?.msg?.let { msg -> addComment(msg) }
            callback?.onCommentSent(true)
        }, {
            if (!it.errorMsg.isNullOrEmpty()) ToastHelper.showDelayed(it.errorMsg)
            callback?.onCommentSent(false)
        }, errorHandler = {
            callback?.onCommentSent(false)
        })
    }

    fun showUserCard(uid: Int) {
        callback?.showUserInfo(uid)
    }

    /** GONE closes the input panel (keyboard or emoji) over the room. */
    fun setPanelVisibility(visibility: Int) {
        if (visibility != View.VISIBLE) callback?.onInputPanelChanged(false, false)
    }

    /** While the input bar is up, the room's own bottom bar steps aside. */
    fun onInputVisibleChanged(visible: Boolean) {
        val v = if (visible) View.GONE else View.VISIBLE
        binding.priceText.visibility = v // tv_input
        binding.muteButton.visibility = v // iv_emoji
        binding.giftIcon.visibility = v // iv_bot_menu_1
    }

    fun isLiveEndShowing(): Boolean = endView != null

    fun isEndViewShown(): Boolean = isLiveEndShowing()

    /** The owner's end page: the blurred cover and this session's figures. */
    fun showOwnerLiveEnd(coverUrl: String, sessionId: String, roomId: String) {
        if (endView != null) return
        val view = LiveEndOwnerView(context)
        showEndView(view)
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(coverUrl)).build()
        view.showRoomImage(roomId, sessionId, request)
    }

    /** The viewer's end page: the room's cover and the owner, to follow. */
    fun refreshLiveCover(coverUrl: String, roomOwner: Int) {
        if (endView != null) return
        val view = LiveEndAudienceView(context)
        showEndView(view)
        view.bind(roomOwner, coverUrl)
    }

    private fun showEndView(view: View) {
        endView = view
        texture.visibility = View.GONE
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun observeOwner() {
        val owner = lifecycleOwner ?: return
        ownerUserData = UserModelRepositoryGlue.getInstance(roomOwner).observeUser(owner) {
            val user = it?.user ?: return@observeUser
            ownerUser = user
            binding.coverImage.setImageURI(user.portrait) // sdv_owner_head
            binding.followText.text = user.aliasOrNick // tv_nick
        }
        if (isOwner) return
        relationData = UserModelRepositoryGlue.getCurrent().observerUserRelations(roomOwner, owner) {
            val relation = it?.relation ?: return@observerUserRelations
            ownerRelation = relation
            val following = relation.relation == "following" || relation.relation == "mutual"
            binding.nameText.visibility = if (following) View.GONE else View.VISIBLE // btn_follow
        }
    }

    private fun follow() {
        val owner = roomOwner
        jobs += RetrofitManager.request(FriendApi::class.java, {
            followUser(uid, owner)
        }, {
            binding.nameText.visibility = View.GONE
            UserModelRepositoryGlue.getCurrent().relations(owner)
        }, {
            ToastHelper.showDelayed(if (it.errorMsg.isNullOrEmpty()) "关注失败" else it.errorMsg)
        })
    }

    private fun onInnerClick(v: View) {
        val cb = callback
        when (v) {
            binding.shareButton -> cb?.onCloseRequested() // iv_close
            binding.priceText -> cb?.onInputPanelChanged(true, false) // tv_input
            binding.muteButton -> cb?.onInputPanelChanged(true, true) // iv_emoji
            binding.likeButton -> cb?.showMoreDialog() // iv_more
            binding.hintText, binding.tagText -> cb?.showPopularRank("人气榜")
            binding.timeText -> cb?.showPopularRank("小时榜")
            binding.contentLayout, binding.titleText -> cb?.showContributorRank("在线观众")
            binding.bannerImage, binding.levelImage, binding.badgeImage -> cb?.showContributorRank("贡献榜")
            binding.coverImage, binding.followText -> showUserCard(roomOwner)
            binding.nameText -> follow() // btn_follow
            binding.giftIcon -> if (isOwner) cb?.resetBeautySettings() else cb?.showGiftWall()
            binding.avatarImage -> guideGift?.let { cb?.onGiftSendClick(it, true) }
        }
    }
}
