package com.teltario.fjsh

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.http.ApiCommonInvitePeerRealAuthBean
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.http.FreeGiftNoticeCheckBean
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.present.ExtraViewManager
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeAlbum
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.track.StickyTipShowTrack
import com.teltario.fjsh.track.forMatchEnd.GreetingItemClickedTrack
import com.teltario.fjsh.util.dp2px
import com.teltario.fjsh.util.requestWithLifecycle
import com.teltario.fjsh.view.FreeTipViewSmall
import com.teltario.fjsh.view.GuideQuicklyReplyComponent
import com.teltario.fjsh.view.LightType
import com.teltario.fjsh.view.PermTipDialog
import com.teltario.fjsh.view.UserProfileCardView
import com.cynorex.network.BaseModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import app.ui.binding.ActivityIMMessageListBinding
import event.MessageReplyEvent
import logging.Logger2

// Chat screen: setup of the conversation header and messages, the reply guide,
// the invite check and the sticky tips. Members the code uses but that are
// declared elsewhere in the class:
//   fun observeMessages()
//   fun applyUserInfo(info: UserInfo)
//   val targetId: Int
//   val tabTitles: List<String>
//   val guardVM: GuardVM
//   fun getQuicklyReplyVM(): QuicklyReplyVM
//   fun getGiftPanel(): GuideHelper
//   fun resetState()
//   fun resetEmojiPanel()
//   fun resetInputState()
//   fun dismissGuide()
//   fun onSessionUpdated(name: String)
//   fun onIntimacyUpdated(entity: UserIntimacyEntity)
//   fun onGiftCountChanged(count: Int)
//   fun onAlbumLoaded(wrapper: UserAlbumWrapper)
//   fun onVoiceSubmit(text: String, duration: Float, auto: Boolean = false)
//   fun isInputActive(log: String): Boolean
//   fun setIsRecording(value: Boolean)
//   fun getCurrentIndex(): Int
//   fun isVideoLinkActive(): Boolean
//   fun isChatLocked(): Boolean
//   fun isVoiceCancelled(): Boolean
//   fun isVoiceRecordOn(): Boolean
class IMMessageListActivity : BaseActivity() {

    // 存入参数
    var chatId : Int = 0
    var chatSessionId: String? = null

    var fromSource : Int = 0
    var lastReadTime: Long = 0L
    var lastReadTime2: Long = 0L
    var userInfo: UserInfo? = null
    var isChatEnabled: Boolean = false
    var isLoadingMore: Boolean = false
    /**
     * Read once when the activity is created; later user changes are not picked up here.
     */
    val currentUser: UserModelEntity? = UserModelRepositoryGlue.getInstance().getCurrentUser()
    var messageStrategy: MessageStrategy? = null
    private var isKeyboardShown: Boolean = false
    private var isPermTipShown = false
    private var isFreeTipPending = false
    private var isGuideShown = false
    private var greetingByMe = false
    private var isLoading = false
    private var albumData: LiveData<UserAlbumWrapper>? = null
    private var userIntimacy: UserIntimacyEntity? = null
    private var giftWallPresenter: PGiftWall? = null

    private var guardInfo: ApiGuardInfoBean? = null
    private var mGiftBean: GiftBean? = null
    private var freeGiftDismissed = false
    private var freeGiftNotice : FreeGiftNoticeCheckBean? = null
    private var unreadCount: Int = 0


    private var blockReport: PBlockReport? = null

    private lateinit var binding: ActivityIMMessageListBinding

    private val layoutManagerLazy: Lazy<*>
    private val adapterLazy: Lazy<*>
    private val dialogLazy: Lazy<*>

    private val profileCardView: Lazy<UserProfileCardView>
    private val draweeView: Lazy<SafetySimpleDraweeView>
    private val freeTipView: Lazy<FreeTipViewSmall>
    private val unreadCollector: Lazy<RecyclerView.OnScrollListener>

    var layoutManager: SafeLinearLayoutManager? = null
    var messageAdapter: IMMessageAdapter? = null


    private val msgPanelProvider: MsgPanelProvider
    private val extraViewManager: ExtraViewManager
    private var recordPanel: Lazy<VoiceRecordPresenter>? = null


    fun onFreeChatTimesChanged(times: Int) {
        val points = userIntimacy?.points ?: 0
        Logger2.info("ActIMMessageList", "freeChatTimes.observe:$points,$times,${VideoLinkOne2OneActivity.isLinking()}")
        val show = points > 0 && times > 0 && currentUser?.isMale == true
        // The pending flag is kept even during a video link, so the tip can be shown after the
        // link ends.
        isFreeTipPending = show
        if (show && !VideoLinkOne2OneActivity.isLinking()) {
            val tipView = freeTipView.value
            tipView.setTip("免费${times}分钟")
            // The tip is not shown over the input while the user is typing.
            if (!binding.etInput.hasFocus()) {
                tipView.show()
            }
        } else if (freeTipView.isInitialized()) {
            freeTipView.value.dismiss()
        }
    }

    fun initTitleAndMsg() {
        val conv = ImCenter.getConversation(chatId)
        // Only a conversation that exists and has top status 1 sets this; checkStickyTips skips
        // the tip while it is true.
        isKeyboardShown = conv != null && conv.getTopStatus() == 1
        // Reset on each setup, so showPermTip can show its dialog once per setup.
        isPermTipShown = false

        observeMessages()

        // 获取用户信息
        UserDetailInfoManager.loadUserInfo(chatId, chatSessionId, false) { user ->
            Log.e("ActIMMessageList", "getUserInfo: ${user.id}, ${user.isMale}")
            applyUserInfo(user)

            msgPanelProvider.updateBaseData(user)

            val tName = user.aliasOrNick
            binding.tvTitle.text =
                if (tName.isBlank()) "用户${targetId}" else tName

            if (!isSystemUid() && !AppConfigManager.isJiabai()) {
                extraViewManager.setPeerInfo(targetId, tName, user.isMale)
            }
            // 切换消息chatType类型
            val state = messageStrategy?.getChatState()?.value
            // A chat that is not in the normal state is reset once user info arrives.
            if (state != null && !state.isNormal()) {
                resetState()
            }

            onSessionUpdated(tName)

        }

        if (isSystemUid()) {
            msgPanelProvider.setupSystemChat()
        } else {
            UserIntimacyManager.loadIntimacy(chatId, chatSessionId, false) { intimacy ->
                val isJiabai = AppConfigManager.isJiabai()
                val previous = userIntimacy
                userIntimacy = intimacy
                // Logs only the move from zero to a positive value; the first load (previous null)
                // never logs.
                if (previous != null && previous.value == 0 && intimacy.value > 0) {
                    Logger2.warn("ActIMMessageList", "intimacy change: ${intimacy.value}-${intimacy.points}")
                }

                giftWallPresenter?.updateIntimacy(intimacy.value)
                msgPanelProvider.updateIntimacyData(intimacy)
                onIntimacyUpdated(intimacy)

                val guardSwitch = AppConfigManager.isGuardSwitchOn()
                Logger2.info("ActIMMessageList", "intimacy=${intimacy.value}-${intimacy.points},guardSwitch=$guardSwitch,isJiabai=$isJiabai,tid=$targetId")
                // Guard info and free times are skipped for Jiabai; free times are requested only
                // for male users.
                if (!isJiabai) {
                    if(guardSwitch) guardVM.apiGuardInfo(targetId)

                    if (currentUser?.isMale == true)
                        FreeTimesManager.requestFreeTimes(lifecycleScope, 0)
                }

                onGiftCountChanged(intimacy.value)

            }

            blockReport = PBlockReport(chatId, this).apply {
                initialize()
                currentUser?.apply { setReportUser(uid, chatId) }
            }
            // The scroll listener is added once, and only while the screen is in the foreground;
            // the isInitialized check blocks a second add.
            if (isForeground && !unreadCollector.isInitialized())
                binding.rvMessages.addOnScrollListener(unreadCollector.value)
        }

        if(!AppConfigManager.isOnlineStatusClosed()) { // 关闭在线状态, 则不请求
            UserOnlineManager.apply {
                observeOnline(chatId, chatSessionId, true) { userId, isOnline, _ ->
                    if (userId != targetId) return@observeOnline
                    msgPanelProvider.setOnlineVisible(binding.tvOnlineStatus, isOnline)
                }
                refreshOnline(chatId)
            }
        }
    }


    fun resetViewVisibility() {
        // 8 and 0 are View.GONE and View.VISIBLE; system chats hide all input and header controls.
        val visible = if (isSystemUid()) 8 else 0
        binding.headerRight.visibility = visible
        binding.inputBar.visibility = visible
        binding.bottomBar.visibility = visible
        binding.intimacyBar.visibility = visible
        binding.toolBar.visibility = visible
        extraViewManager.setSystemChat(isSystemUid())
    }

    fun refreshUserAlbum() {
        if (isSystemUid()) {
            if (profileCardView.isInitialized()) profileCardView.value.visibility = View.GONE
            return
        }
        val peerUser = userInfo ?: return
        val cachedUid = profileCardView.value.uid
        val freshUid = peerUser.id
        // If the card already shows this user, binding and album observing are skipped.
        if (cachedUid != null && cachedUid == freshUid) return
        profileCardView.value.bindUserInfo(peerUser)
        // The old observer is removed first, so an earlier album can no longer call onAlbumLoaded.
        albumData?.removeObservers(this)
        albumData = UserModelRepositoryGlue.getAlbum(chatId).observeAlbum(this) { wrapper ->
            onAlbumLoaded(wrapper)
        }
    }


    fun showPermTip(action: String) {
        if (!isPermTipShown) {
            isPermTipShown = true
            PermTipDialog.show(this, action, currentUser?.uid ?: 0, chatId)
        }
    }

    fun checkReplyGuide(): Boolean {
        if (isSystemUid()) return false

        if (isInputActive("")) return false

        if (extraViewManager.isGuideShowing()) {
            return false
        }

        // registerTime is in seconds and is scaled to milliseconds, e.g. 1,000,000 s becomes
        // 1,000,000,000 ms; a missing user counts as 0.
        val registerTime = (UserModelRepositoryGlue.getInstance().getCurrentUser()?.registerTime ?: 0L) * 1000
        if (!AppConfigManager.allowReplyGuide(registerTime)) {
            return false
        }
        // A guide that is already showing is dismissed here, and true tells the caller the action
        // was consumed.
        if (getQuicklyReplyVM().getGuideShow()) {
            dismissGuide()

            return true
        }
        val myId = LoginManager.getLoginUid()

        // The adapter must be set before this runs, or the !! throws.
        val haveSendMsg = messageAdapter!!.getMessageList().any {
            it.senderUserId == myId
        }
        val show = KvUtils.isReplyGuideShown()

        // The guide appears at most once per install (KV flag), and only if the current user has
        // sent no message in this chat.
        if (!show && !haveSendMsg) {
            val guide = GuideQuicklyReplyComponent(R.layout.guide_quickly_reply_view)
            val rootView = findViewById<LinearLayout>(R.id.layoutGuide) ?: return false
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.dialogRv)
            val firstChild = (recyclerView.layoutManager as LinearLayoutManager).run {
                N(d2())
            } ?: return false
            val rect = Rect()
            firstChild.getLocalVisibleRect(rect)
            if (getQuicklyReplyVM().isQuick() == false) {
                // When quick reply is not yet open, the panel is opened and the highlight shifts
                // right by 58dp to match (about 174px at density 3).
                val offset = dp2px(58)
                rect.left += offset
                rect.right += offset

                msgPanelProvider.setQuickReplyVisible(true, false)
            }
            guide.setTargetRect(rect)
            msgPanelProvider.setGuideShowing(true)

            getGiftPanel().attach(rootView, guide)
                .setLightType(LightType.Rectangle)
                .autoDismiss()
                .outsideTouchable(true)
                .overlayTarget(true)
                .showShadow(true)
                .onDismiss { resetEmojiPanel() }
                .alpha(179).show()
            // Both flags are set only after show(), so a failed lookup above leaves the guide
            // eligible next time.
            getQuicklyReplyVM().setGuideShow(true)
            KvUtils.setReplyGuideShown(true)
            return true
        }

        return false

    }


    fun inviteVerify() {
        showLoading()
        requestWithLifecycle(
            GuardApi::class.java,
            reqAction = {
                getInvitePeerRealAuth(targetId)
            },
            success = ResultCallback<BaseModel<ApiCommonInvitePeerRealAuthBean>> {

                dismissLoading()

            },
            fail = { dismissLoading() },
            errorHandler = { dismissLoading() }
        )

    }

    fun checkStickyTips(unreadCount: Int) {
        if (tabTitles.size < 4) return
        // Needs at least four titles; the first one is read as the threshold, and 5 is used when
        // it is not a number.
        val minCount = tabTitles[0].toIntOrNull() ?: 5
        if (!isLoadingMore) {

            // While more history is loading, the stored baseline is left as it is, so paged-in
            // counts do not move it.
            KvUtils.apply {
                saveStickyIntimacy(chatId, unreadCount)
                this@IMMessageListActivity.unreadCount = getStickyIntimacy(chatId)
            }

        }

        // Worked example: with unreadCount 12, a stored baseline of 6 and minCount 5, 12 - 6 = 6 ≥
        // 5, so the tip may show; a difference of 4 would not.
        val hasUnreadCount = (unreadCount - this@IMMessageListActivity.unreadCount >= minCount)

        Logger2.e("checkStickyTips", "checkStickyTips: 超过亲密度阈值=${hasUnreadCount}}")
        if (hasUnreadCount && !isKeyboardShown && KvUtils.shouldShowStickyTip(chatId, tabTitles)) {
            Trackers.sendTrackData(StickyTipShowTrack(chatId))
            messageStrategy?.showStickyTip()
            // Records that the tip was shown for this chat; shouldShowStickyTip reads that record.
            KvUtils.markStickyTipShown(chatId)

        }
    }


    // 系统会话的 id
    fun isSystemUid() = chatId == 100000 || chatId == 100011

    fun handleReply(bean: ReplyMessageBean) {
        if (getQuicklyReplyVM().getGuideShow()) {
            dismissGuide()
        }
        if (bean.type == 1) {
            // A voice reply needs a non-blank url and a positive duration; otherwise it is dropped
            // and no reply event is posted.
            if (bean.content.url.isNullOrBlank() || bean.content.duration <= 0) {
                Logger2.info("ActIMMessageList", "content error ${bean.content.url}")
                return
            } else onVoiceSubmit(bean.content.url, bean.content.duration, false)
        } else {
            messageStrategy?.sendText(bean.content.title)
            // Greeting clicks are tracked only when greetingByMe is set.
            if (greetingByMe) {
                isLoading = true
                GreetingItemClickedTrack().sendData(chatId.toString())
            }
        }
        // Posted after both text and voice sends, carrying the chat id.
        LiveEventBus.get("message_reply_key", MessageReplyEvent::class.java).post(MessageReplyEvent(chatId))
        if (getQuicklyReplyVM().isQuick() == true) msgPanelProvider.hideQuickReply()
    }



    inner class RecordListener: VoiceRecordPresenter.RecordStateListener {
        override fun onRecordStart() {
            Logger2.info("ActIMMessageList", "onStartRecord()")
            // Input state is reset before the recording flag is raised.
            resetInputState()
            setIsRecording(true)
        }
        override fun onRecordCancel() {
            Logger2.info("ActIMMessageList", "onCancelRecord()")
            setIsRecording(false)
        }
        override fun onRecordFinish(path: String, duration: Float) {
            Logger2.info("ActIMMessageList", "onFinishRecord(): $duration, $path")
            // The clip is submitted before the recording flag is cleared.
            onVoiceSubmit(path, duration)
            setIsRecording(false)
        }
    }


    companion object {
        fun getCounter() = getCurrentIndex()

        fun videoLinkActive() = isVideoLinkActive()

        fun chatLocked() = isChatLocked()

        fun voiceCancelled() = isVoiceCancelled()

        fun voiceRecordOn() = isVoiceRecordOn()

        @JvmField
        var isForeground = false
    }


}
