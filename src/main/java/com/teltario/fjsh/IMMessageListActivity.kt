/*
 * Runs a one-to-one chat screen: it reads the peer id from the launch intent, then builds the
 * message list around a MessageStrategy whose FetchState lists go into IMMessageAdapter. It also
 * wires up text, voice, emoji, camera, album, gift wall, love letter, guard and call entry points
 * around that list. onCreate validates the intent, then posts initViews and handleAction to the
 * decor view, so the rest of the view setup and any launch action run after the first layout pass.
 * State is shared in three ways: through lazy views that attach themselves on first access,
 * through per-uid and targetId flags kept in KvUtils, and through companion flags read by other
 * screens. onDestroy saves the last read version and unregisters the manager callbacks keyed by
 * chatSessionId, and onNewIntent reruns the id setup and message observation for a new peer.
 */
package com.teltario.fjsh

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.http.FreeGiftNoticeCheckBean
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.view.GiftConfirmDialog
import com.teltario.fjsh.link.view.GiftTipsView
import com.teltario.fjsh.link.viewmodel.RequireDispatchLinkMsgVM
import com.teltario.fjsh.model.FreeGiftVM
import com.teltario.fjsh.model.GuardVM
import com.teltario.fjsh.model.LoveLetterVM
import com.teltario.fjsh.model.MessageViewModel
import com.teltario.fjsh.model.createExtendMessageViewModel
import com.teltario.fjsh.model.UnregisterViewModel
import com.teltario.fjsh.present.ExtraViewManager
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.strategy.SendGiftStrategy
import com.teltario.fjsh.track.FreeChatClick
import com.teltario.fjsh.track.IMGiftGuideClick
import com.teltario.fjsh.view.FreeTipViewSmall
import com.teltario.fjsh.view.GiftGuideViewIM
import com.teltario.fjsh.view.GuideBuilder
import com.teltario.fjsh.view.UserProfileCardView
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import com.opensource.svgaplayer.SVGAImageView
import logging.Logger2
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityIMMessageListBinding
import com.teltario.fjsh.bean.IMConfessionContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageConverter
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.event.RefreshFreeMsgStateEvent
import com.teltario.fjsh.http.ApiV2MessageSendBean
import com.teltario.fjsh.strategy.LoadMsgType
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.toJson2
import com.teltario.fjsh.view.EmojiconView
import com.teltario.fjsh.view.GiftSVGAAnimDialog
import com.teltario.fjsh.view.MsgTipView
import com.teltario.fjsh.view.playSpineEffect
import com.quavatro.ingkee.common.widget.emoji.model.Emojicon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tech.fenmeria.config.InkeConfig
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.dialog.ActMaleLimitDialog
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.http.GiftSendBean
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.track.GoldShortPageShowTrack
import com.teltario.fjsh.track.IMMessageListShowTrack
import com.teltario.fjsh.track.forMatchEnd.GreetingDisappearTrack
import com.teltario.fjsh.view.LoveLetterDialog
import com.teltario.fjsh.view.SendConfessionDialog
import com.teltario.fjsh.view.SpineViewDialog
import com.teltario.fjsh.viewmodel.TaskVM
import keyboard.KeyboardUtil
import kotlinx.coroutines.delay
import app.popup.PopupStyle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.EditorInfo
import app.toast.ToastHelper
import com.teltario.fjsh.http.ImGiftTipConfig
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.track.FreeChatShow
import com.teltario.fjsh.view.FreeVideoTipDialog
import com.teltario.fjsh.view.playSpineGiftEffect
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltario.fjsh.http.ApiCanSendMsgBean
import com.teltario.fjsh.http.UserBlacklistApi
import com.teltario.fjsh.http.BlackStat
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.util.requestWithLifecycle
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.view.SendGiftDialog
import keyboard.KeyboardUtil as KeyboardUtils
import app.user.mapper.UserModelMapper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import event.ChangeTabEvent
import event.MsgTabStopEvent
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.http.FemaleCb
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.util.ActDialogManager
import com.teltario.fjsh.util.onClickCheck
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.widget.gallery.GalleryResultParam
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.gyf.immersionbar.ImmersionBar as StatusBarHeightUtils
import android.graphics.Color
import com.teltario.fjsh.track.MsgMoreClick
import com.teltario.fjsh.track.Path
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.GuardDialog
import com.teltario.fjsh.view.MsgMoreActionDialog
import com.teltario.fjsh.view_holder.VHFreeVideoTip
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.widget.gallery.GalleryActivity
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import event.MessageReplyEvent
import media.PhotoSelectorUtil
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltario.fjsh.http.ApiCommonInvitePeerRealAuthBean
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.repository.user.glue.observeAlbum
import com.teltario.fjsh.repository.user.glue.observeModel
import com.teltario.fjsh.track.StickyTipShowTrack
import com.teltario.fjsh.track.forMatchEnd.GreetingItemClickedTrack
import com.teltario.fjsh.view.ConfirmTipLayout
import com.teltario.fjsh.view.LightType
import com.teltario.fjsh.view.PermTipDialog
import com.cynorex.network.BaseModel
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.teltario.fjsh.link.ActivityInstanceHolder
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.strategy.FetchState
import logging.Logger2 as Logger

// Chat screen: setup of the conversation header and messages, the reply guide,
// the invite check and the sticky tips.
class IMMessageListActivity : BaseActivity() {

    /**
     * Assigned in onCreate before anything else reads it. Every lazy view below and most methods
     * dereference it, so none of them may run before onCreate has inflated the layout.
     */
    lateinit var binding: ActivityIMMessageListBinding

    /**
     * The first access also routes clicks on the voice toggle to this activity's onViewClick.
     * initViews forces creation. onPause and onDestroy check isInitialized before releasing, so
     * they never build a recorder just to release it.
     */
    private val voiceRecordPresenter: Lazy<VoiceRecordPresenter> = lazy {
        binding.messageListVoiceToggle.setOnClickListener(this)
        VoiceRecordPresenter(targetId, RecordListener(), this, binding.messageListVoice)
    }

    // 存入参数
    var targetId: Int = -1
        /**
         * Stays -1 until initTidAndFrom accepts a positive "id" extra. A missing or non-positive
         * id finishes the screen instead of setting this.
         */
        private set

    /**
     * Read once when the activity is constructed. When it is null, the limit version, gift tips,
     * free gift check, free video tip and read-record saving are all skipped through the safe
     * calls below.
     */
    val currentUser: UserModelEntity? = UserModelRepositoryGlue.getInstance().getCurrentUser()

    /**
     * Appending hashCode makes the tag differ per activity instance. The same string serves as
     * chatSessionId, the key under which the user, online and intimacy managers store this
     * screen's callbacks.
     */
    private val pageTag = "ActIm" + hashCode()

    val handler = Handler(Looper.getMainLooper())

    /**
     * Created with the activity. The stateLiveData observer in observeMessage flips stackFromEnd
     * and reads the last visible position from it.
     */
    private val layoutManager = SafeLinearLayoutManager(this, RecyclerView.VERTICAL, false)

    /**
     * The load-more callback goes through a safe call, so a scroll to the top before
     * observeMessage has created a strategy does nothing.
     */
    val messageAdapter = IMMessageAdapter(pageTag, this, { messageStrategy?.onLoadMore() })

    /**
     * Rebuilt in initTidAndFrom for each target id. markCurrentPageAsRead uses it to mark the
     * visible rows as read.
     */
    var msgReadManager: MsgReadManager? = null

    private var pageSize = 11

    private var isKeyboardShown: Boolean = false

    private var isPanelShown = false

    /**
     * Only observeMessage replaces it, and it detaches the previous strategy first, so at most one
     * strategy per call feeds this screen.
     */
    var messageStrategy: MessageStrategy? = null // 消息模式
        private set

    /**
     * Holds the last non-null bean from freeGiftVM. closeFreeGiftNotice flips its isShow and
     * reposts it, which reaches the same observer again.
     */
    private var freeGiftNotice : FreeGiftNoticeCheckBean? = null

    private var guideGift: GiftBean? = null

    /**
     * Built with the current user as it was at construction. onMyUserUpdate later pushes fresher
     * user models into it.
     */
    val msgPanelProvider = MsgPanelProvider(this, "ActIMMessageList", currentUser)

    private val extraViewManager = ExtraViewManager(this, "ActIMMessageList", currentUser)

    var blockReport: PBlockReport? = null

    /**
     * Taken from ViewModelProvider, so it survives recreation. Its isQuick, tipShowed and
     * guideShow values span the whole chat, and onNewIntent clears the first two for a new peer.
     */
    private val quicklyReplyVM by lazy { ViewModelProvider(this)[QuicklyReplyVM::class.java] }

    val requireDispatchLinkMsgVM: RequireDispatchLinkMsgVM by viewModels()

    /**
     * Lazy, so the factory createExtendMessageViewModel runs on first use. That first use is in
     * initLimitMask or checkRechargeStatus.
     */
    val messageViewModel: MessageViewModel by lazy { createExtendMessageViewModel() }

    val unregisterViewModel: UnregisterViewModel by viewModels()

    private val freeGiftVM: FreeGiftVM by viewModels()

    private val guardVM: GuardVM by viewModels()

    val loveLetterVM: LoveLetterVM by viewModels()

    /**
     * The first access creates the card hidden and adds it as the adapter's header row.
     * refreshUserAlbum binds a user to it, and onAlbumLoaded makes it visible once photos arrive.
     */
    private val userCardView: Lazy<UserProfileCardView> = lazy {
        UserProfileCardView(this).also { view ->
            view.visibility = View.GONE
            messageAdapter.addHeaderView(view)
        }
    }

    /**
     * The first access adds three views: the GiftTipsView and the SVGAImageView go to the root
     * constraint layout, and the guide itself goes at index 0 of the float container. Only
     * showGiftTip reads it, so none of these exist until a gift tip config matches.
     */
    val giftGuideView: Lazy<GiftGuideViewIM> = lazy {
        GiftGuideViewIM(this).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = 16.dpToPxInt() }
            // The tip sits just above the view with id ll_top and is start-aligned with it. It
            // starts hidden and the guide view decides when to show it.
            tvTip = (GiftTipsView(this@IMMessageListActivity).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = 4.dpToPxInt()
                    bottomToTop = R.id.ll_top
                    startToStart = R.id.ll_top
                }
                setArrowConfig(-1203756494, -452393680, true, 56.dpToPxInt().toFloat())
                visibility = View.GONE
            }.also { binding.messageListRoot.addView(it) })

            // A 75x150 dp animation view pinned to the top start of the root with a 126 dp top
            // offset. It plays one loop per start.
            svga = (SVGAImageView(this@IMMessageListActivity).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    75.dpToPxInt(), 150.dpToPxInt()
                ).apply { topToTop = 0; startToStart = 0; topMargin = 126.dpToPxInt(); marginStart = 4.dpToPxInt() }
                loops = 1
                visibility = View.GONE
            }.also { binding.messageListRoot.addView(it) })
            binding.messageListFloatContainer.addView(this, 0)
        }
    }

    /**
     * Created only when the guard observer decides to show it. The fixed id iv_guard sends its
     * clicks into the guard branch of onViewClick.
     */
    private val guardIcon: Lazy<SafetySimpleDraweeView> = lazy {
        SafetySimpleDraweeView(this).apply {
            val size = 56.dpToPxInt()
            id = R.id.iv_guard
            layoutParams = LinearLayout.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener(this@IMMessageListActivity)
            binding.messageListFloatContainer.addView(this)
        }
    }

    /**
     * Constrained to sit above and centred on the video check button, then moved into the bottom
     * bar right before the input layout. A tap starts a video link through startLinkInner with
     * type 1 and source "1", but only while freeTipPending is true and no one-to-one video link is
     * running.
     */
    private val freeTipView: Lazy<FreeTipViewSmall> = lazy {
        FreeTipViewSmall(this).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomToTop = R.id.check_mlist_video
                    endToEnd = R.id.check_mlist_video
                    startToStart = R.id.check_mlist_video
                }

            // Insert the tip in front of the input layout inside the bottom bar
            for ((viewIndex, view) in binding.messageListBottomLayout.children.withIndex()) {
                if (view == binding.messageListInputLayout) {
                    (parent as? ViewGroup)?.removeView(this)
                    binding.messageListBottomLayout.addView(this, viewIndex)
                    break
                }
            }
            setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                if (freeTipPending && !VideoLinkOne2OneActivity.isLinking()) {
                    startLinkInner(1, "1", targetId)
                    Trackers.sendTrackData(FreeChatClick(targetId, 1, 1))
                }
            }
            visibility = View.GONE
        }
    }

    private var isInputShow = false

    private var isPageVisible = false

    /**
     * Checked once when the activity is built. onFirstMessage and onNewMessage skip all gift-guide
     * work when it is false.
     */
    private val giftGuideEnabled = GiftGuideViewIM.hasConfig()

    var isLoadingMore: Boolean = false

    private var hasMoreHistory = false

    /**
     * Fields from here to unreadCollector are shared state for the message, tip and guide flows
     * below. Those without a use in this class keep their initial values.
     */
    private var enterTime = 0L

    private var lastRefreshTime = 0L

    private var unreadCount: Int = 0

    private var isFreeTipShown = false

    /**
     * Shared by checkReplyGuide, which shows the highlight, and hideQuickReplyGuide, which
     * dismisses it.
     */
    private val guide by lazy { GuideBuilder(this) }

    private var isGuardShown = false

    /**
     * Added to the message list as a scroll listener only in initTitleAndMsg, and only when
     * isForeground is set.
     */
    private val unreadCollector: Lazy<UnreadMessageScrollListener> = lazy { UnreadMessageScrollListener(this) }

    /**
     * Forwards recorder events to the companion isRecording flag, which other screens can read. A
     * start closes the keyboard and panels first, so the input area does not cover the record
     * button.
     */
    inner class RecordListener : VoiceRecordPresenter.RecordStateListener {
        override fun onRecordStart() {
            Logger2.log(
                "ActIMMessageList",
                "onStartRecord()"
            )

            resetInputState()
            isRecording = true
        }

        override fun onRecordCancel() {
            Logger2.log(
                "ActIMMessageList",
                "onCancelRecord()"
            )
            isRecording = false
        }

        override fun onRecordFinish(path: String, duration: Float) {
            Logger2.log(
                "ActIMMessageList",
                "onFinishRecord(): " + duration + ", " + path
            )
            // Recordings go out with fromLocal true, so onVoiceSubmit sends the file only if
            // FileCacheUtil still reports it as a valid cache file.
            onVoiceSubmit(path, duration, true)
            isRecording = false
        }
    }

    private fun onMyUserUpdate(wrapper: UserModelWrapper?) {
        // A null wrapper or a wrapper without a user is ignored.
        val user = wrapper?.user ?: return
        Logger2.info("ActIMMessageList", "onMyUserUpdate(): " + user.uid)
        msgPanelProvider.bindOtherUserModel(user)
    }

    /**
     * Fast repeat taps are dropped before tracking. When KvUtils.getUidFlag is true for the user's
     * uid, the gift goes out at once; otherwise a confirm dialog sends it on confirmation, and the
     * input state is reset so the keyboard does not cover the dialog.
     */
    private fun onGiftGuideClick(giftBean: GiftBean, user: UserModelEntity, ggv: GiftGuideViewIM, v: View) {
        if (ClickGuard.isFastClick(v)) return
        Trackers.sendTrackData(IMGiftGuideClick(targetId, giftBean.id))
        if (KvUtils.getUidFlag(user.uid)) {
            sendGift(giftBean, ggv, v)
        } else {
            val dialog = GiftConfirmDialog()
            dialog.show(this, giftBean, user.isMale, targetId, 1) { sendGift(giftBean, ggv, v) }
            dialog.show()
            resetInputState()
        }
    }

    /**
     * Only IME_ACTION_SEND is handled, by clicking the submit button, so sending from the keyboard
     * takes the same path as a tap. Any other action returns false and the framework's default
     * handling continues.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        Logger2.info("ActIMMessageList", "OnEditorAction(): $actionId")
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            binding.messageListSubmit.performClick()
            return true
        }
        return false
    }

    var userInfo: UserInfo? = null

    private var isLoading: Boolean = false

    private var greetingByMe = false

    private var albumData: LiveData<UserAlbumWrapper>? = null

    var mGiftBean: GiftBean? = null

    var freeGiftDismissed = false

    private val chatSessionId: String = pageTag

    //用户进入聊天页来源
    private var fromSource = 0

    var freeTipPending: Boolean = false

    private var isGuideShown = false

    private var lastReadTime = 0L

    private var lastReadTime2: Long = 0

    var isChatEnabled = false
        private set

    /**
     * Runs when the first page of messages arrives. It computes a version limit, finds the newest
     * unseen gift or confession message and replays its effect, collects valid messages newer than
     * the limit for the gift guide, and lets the extra view manager check whether the next chat is
     * enabled.
     */
    fun onFirstMessage(messages: List<MessageBean>) {
        val entity = currentUser
        val limitVid = if (entity != null) {
            // The stored limit is kept per current uid and targetId. Example of the fallback
            // below: an install time of 5,432 ms gives 5,432 / 1000 = 5, then 5 * 1,000,000 =
            // 5,000,000.
            var vid = KvUtils.getTidTime(entity.uid, targetId)
            // No stored limit: fall back to the install time in version-id units
            if (vid == 0L) vid = KvUtils.getInstallTime() / 1000 * 1000000
            vid
        } else {
            0L
        }
        // onNewMessage treats this as the threshold for new messages. It stays 0 when there is no
        // current user, and then onNewMessage ignores every message for the guide.
        lastReadTime = limitVid

        var lastGiftMsg: MessageBean? = null
        val lastValidMsg2 = mutableListOf<MessageBean>()

        val size = messages.size
        messages.forEachIndexed { index, msg ->
            if (MessageConverter.isGiftType(msg.type) || MessageConverter.isConfessionOrSystemBg(
                    msg.type
                )
            ) {
                if (!msg.tempSelfRead) {
                    // Keeps the gift or confession message with the highest versionId that is not
                    // marked tempSelfRead. With equal versionIds, the earlier one in the list is
                    // kept.
                    if (lastGiftMsg == null || lastGiftMsg!!.versionId < msg.versionId) {
                        lastGiftMsg = msg
                    }
                }
            }

            // Only the tail of the list is considered: with 100 messages, index 71 gives 100 - 71
            // = 29 < 30 and qualifies, while index 70 gives 30 and does not. So at most the last
            // 29 messages are checked, and only those newer than a non-zero limit.
            if (size - index < 30 && limitVid != 0L && limitVid < msg.versionId) {
                if (MessageConverter.isValidMessage(msg)) {
                    lastValidMsg2.add(msg)
                }
            }
        }
        Logger2.d(
            "ActIMMessageList",
            "onFirstMessage: ${messages.size}, ${lastGiftMsg?.type}, $giftGuideEnabled, ${lastValidMsg2.size}"
        )
        // showLastMessage sets tempSelfRead, and the update is saved off the main thread so the
        // same message is skipped on the next entry.
        lastGiftMsg?.let {
            // Source 1 selects the first-entry animation label in showLastMessage.
            showLastMessage(it, 1)
            messageStrategy?.updateMessage(it)
        }
        if (giftGuideEnabled) {
            currentUser?.let { user ->
                lastValidMsg2.lastOrNull()?.also { m ->
                    Logger2.i(
                        "ActIMMessageList",
                        "limitVid: $limitVid, lastVid: ${m.versionId}"
                    )
                    // The newest collected version. onDestroy writes it to KvUtils through
                    // updateRecord when it is positive.
                    lastReadTime2 = m.versionId
                }
                // checkOnNewMsg returns a tip config or null. Only a config leads to showGiftTip.
                GiftGuideViewIM.checkOnNewMsg(user.uid, targetId, lastValidMsg2)
                    ?.let { showGiftTip(user, it) }
            }
        }
        extraViewManager.checkNextChatEnable()
    }

    /**
     * Shows the free gift entry once the taken notice has flown into it.
     */
    fun showFreeGiftNotice() {
        binding.freeGiftNoticeView.visibility = View.VISIBLE
    }

    /**
     * Reposting the bean with isShow false makes the freeGiftVM observer skip showFreeGift; that
     * observer still calls getFreeGifts again. The click on the notice view then runs whatever
     * listener that view has.
     */
    fun closeFreeGiftNotice() {
        freeGiftNotice?.isShow = false
        freeGiftVM.freeGiftNoticeCheckBean.postValue(freeGiftNotice)
        binding.freeGiftNoticeView.performClick()
    }

    fun onRefreshFreeMsgState(event: RefreshFreeMsgStateEvent) {
        checkRechargeStatus()
    }

    /**
     * An empty list is dropped. Otherwise each token is sent as its own image message, in list
     * order.
     */
    fun onPictureToken(list: List<String>) {
        if (list.isEmpty()) {
            return
        }
        Logger2.d("ActIMMessageList", "onPictureToken: ${list.toJson2()}")
        for (token in list) {
            messageStrategy?.sendImage(token)
        }
    }

    /**
     * An UPDATE plays the effect for each received gift or confession message, but only while the
     * screen is at least RESUMED. For the gift guide, every non-HISTORY batch is filtered against
     * lastReadTime, and the newest qualifying version moves into lastReadTime2.
     */
    fun onNewMessage(type: LoadMsgType, messages: List<MessageBean>) {
        Logger2.d("ActIMMessageList", "onNewMessage: ${type.name}, ${messages.size}")
        if (type == LoadMsgType.UPDATE) {
            for (bean in messages) {
                if ((MessageConverter.isGiftType(bean.type) || MessageConverter.isConfessionOrSystemBg(bean.type))
                    && !bean.isSender()
                    && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    showLastMessage(bean, 0)
                }
            }
        }
        if (giftGuideEnabled && type != LoadMsgType.HISTORY) {
            val list = mutableListOf<MessageBean>()
            var lastVid = 0L

            // The anonymous function makes the bare return skip only the current message rather
            // than leave onNewMessage.
            messages.forEach(fun(it: MessageBean) {
                // A zero lastReadTime means no baseline was set, so every message is skipped.
                // Otherwise a message must have a versionId above lastReadTime.
                if (lastReadTime == 0L || lastReadTime >= it.versionId) {
                    return
                }
                if (MessageConverter.isValidMessage(it)) {
                    list.add(it)
                    if (it.versionId > lastVid) lastVid = it.versionId
                }
            })

            if (list.isNotEmpty()) {
                lastReadTime2 = lastVid

                currentUser?.let { user ->
                    GiftGuideViewIM.checkOnNewMsg(user.uid, targetId, list)?.let { config ->
                        lifecycleScope.launch {
                            showGiftTip(user, config)
                        }
                    }
                }
            }
        }
    }

    /**
     * A blank path is never sent. A local path must still be a valid cache file, while a remote
     * path is sent without that check. After a successful send, the cached flag for this pair
     * becomes false and setUpInputPanel(2) leaves the forced-voice first-chat layout.
     */
    fun onVoiceSubmit(voicePath: String, duration: Float, fromLocal: Boolean = false) {
        Logger2.d("ActIMMessageList", "duration: $duration, voice: $voicePath fromLocal:$fromLocal")
        if (!voicePath.isBlank() && (FileCacheUtil.isCacheFileValid(voicePath) || !fromLocal)) {
            val sendCallback: (ApiV2MessageSendBean) -> Unit = {
                val uid = currentUser?.uid ?: 0
                KvUtils.setCachedFlag(uid, targetId, false)
                setUpInputPanel(2)
            }
            if (fromLocal) {
                messageStrategy?.sendLocalVoice(voicePath, duration.toInt(), sendCallback)
            } else {
                messageStrategy?.sendRemoteVoice(voicePath, duration.toInt(), sendCallback)
            }
        }
    }

    /**
     * Source 0 is a live fetch and 1 is the first entry, which only changes the effect's label.
     * Gift messages play a spine effect. Confession and system background messages open an SVGA
     * dialog when they carry a URL.
     */
    fun showLastMessage(lastMsg: MessageBean, source: Int) {
        // Marked before playing, so later scans that filter on tempSelfRead do not replay it.
        lastMsg.tempSelfRead = true
        if (MessageConverter.isGiftType(lastMsg.type)) {
            if (source == 0) {
                playSpineEffect(
                    lastMsg.getGiftContent().giftContent,
                    from = "[fetch msg]"
                )
            } else {
                playSpineEffect(
                    lastMsg.getGiftContent().giftContent,
                    1,
                    "[last msg when first enter im page]"
                )
            }
        } else if (MessageConverter.isConfessionOrSystemBg(lastMsg.type)) {
            // Confession content is parsed from JSON. A parse failure is logged only in test
            // builds and falls back to an instance built by reflection, which needs a no-argument
            // constructor. Its svg_url is then used.
            val svgaUrl = if (lastMsg.type == MessageType.CONFESSION.value) {
                var imConfessionContentNew: IMConfessionContentNew? = null
                try {
                    imConfessionContentNew = getGson().fromJson(
                        lastMsg.content,
                        IMConfessionContentNew::class.java
                    )
                } catch (e: Exception) {
                    if (InkeConfig.isTestFlavor) Logger2.e(e.toString())
                }
                val imConfession = imConfessionContentNew
                    ?: Class.forName(IMConfessionContentNew::class.java.name).newInstance() as IMConfessionContentNew
                imConfession.confessionContent.svg_url
            } else {
                val sysMsgHasBg = lastMsg.getSysMsgHasBg()
                // A system background message gives a URL only when is_show_svga is set, otherwise
                // null.
                if (sysMsgHasBg.systemMessageHasBg.is_show_svga) sysMsgHasBg.systemMessageHasBg.svga_url else null
            }
            // A null or empty URL opens no dialog.
            if (!svgaUrl.isNullOrEmpty()) {
                GiftSVGAAnimDialog().apply {
                    show16(
                        this@IMMessageListActivity,
                        svgaUrl
                    )
                }.show()
            }
        }
    }

    /**
     * Called from a post in showMsgTip, so the tip has been measured and its height is real. The
     * content's top margin becomes that height plus 12 dp.
     */
    private fun onTipViewLayout(tip: MsgTipView) {
        updateTopMargin(tip.height + 12.dpToPxInt())
    }

    /**
     * Matches a layout-change listener's signature. It finds the highest of the panel top, the
     * extra tip top and the gift wall top, treating a hidden tip or wall as the new bottom.
     * Example: panel 900, tip hidden, wall 700, bottom 1000 gives a minTop of 700, which goes to
     * updateExtraViewMargin.
     */
    private fun onGiftGuideScrolled(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // A zero or negative bottom means the view has not been laid out yet.
        if (bottom <= 0) return

        val listTop = binding.panelLayout.top
        val extraTip = binding.extraTipView
        val extraTipTop =
            if (extraTip.visibility == View.VISIBLE) extraTip.top else bottom
        val giftWallLazy = msgPanelProvider.msgListGiftWallView
        val giftWallTop = if (giftWallLazy.isInitialized() && giftWallLazy.value.visibility == View.VISIBLE) {
            giftWallLazy.value.top
        } else {
            bottom
        }

        val minTop = minOf(listTop, minOf(extraTipTop, giftWallTop))
        extraViewManager.updateExtraViewMargin(minTop, bottom)

        val messageList = binding.messageListContent
        // Auto-scroll to the last item happens only when the list can still scroll down, is idle,
        // the input or emoji panel is active, and there is at least one item.
        if (messageList.canScrollVertically(1)) {
            val idle = messageList.scrollState == RecyclerView.SCROLL_STATE_IDLE
            val canAutoScroll = isInputPanelShown("")
            val itemCount = messageAdapter.itemCount
            if (idle && canAutoScroll && itemCount > 0) {
                messageList.smoothScrollToPosition(itemCount - 1)
            }
        }
    }

    var greetingShowing = false

    var isFromGreeting = false

    private var giftWallPresenter: PGiftWall? = null

    /**
     * StickyConfig is invoked once. checkStickyTips reads the first entry as a threshold and needs
     * at least four entries.
     */
    private val presetMessagesLazy: Lazy<List<String>> = lazy { StickyConfig().invoke() }

    val presetMessages: List<String>
        get() = presetMessagesLazy.value

    /**
     * Choosing a style refreshes the gift wall's wallet and the messages. The dialog preselects
     * the "selectedLetterIndex" extra, or -1 when it is absent. The popup neither dismisses on
     * outside touch nor opens the keyboard by itself.
     */
    fun showLoveLetterDialog(i: Int, config: CustomerGiftConfig, entity: UserModelEntity) {
        val dialog = LoveLetterDialog(this, entity, config, i) { _: LoveLetterStyleBean ->
            msgPanelProvider.msgListGiftWallView.value.updateWallet()
            messageStrategy?.refreshMessages()
        }
        dialog.setSelectedStyleId(intent?.getIntExtra("selectedLetterIndex", -1) ?: -1)
        PopupStyle.Builder(this)
            .setFocusable(true)
            .setAutoOpenKeyboard(false)
            .setHasShadow(false)
            .setDismissOnTouchOutside(false)
            .apply(dialog)
            .show()
    }

    /**
     * A hint starting with the paid-text prefix written by updateInputHint is replaced by the
     * default hint. The current uid and targetId are recorded through KvUtils.prependTid before
     * the reset.
     */
    fun restoreInputHint() {
        val precomputedGreetingHint = binding.messageListText.hint
        if (precomputedGreetingHint.startsWith("对方")) {
            Logger2.info("FreeTimesManager", "msgTipRecordShow: $targetId")
            currentUser?.let {
                KvUtils.prependTid(it.uid, targetId)
            }
            binding.messageListText.setHint("请输入信息")
        }
    }

    /**
     * The status request is skipped while isForeground is set and the recharge mask is already
     * showing. Otherwise the result arrives at the rechargeState observer set up in initLimitMask.
     */
    fun checkRechargeStatus() {
        if (isForeground && extraViewManager.isRechargeShowing()) {
            return
        }
        messageViewModel.getRechargeStatus(targetId)
    }

    fun sendGift(bean: GiftBean, im: GiftGuideViewIM, view: View) {
        // Sending happens only after initGift has created the gift wall presenter.
        // SendGiftStrategy receives the target id and bean directly.
        giftWallPresenter?.let {
            // A success hides the guide view. Either way the button is re-enabled here.
            SendGiftStrategy.send(targetId, bean, { giftSendBean ->
                view.isEnabled = true
                im.visibility = View.GONE
                sendGiftSuccessCallback(giftSendBean)
            }, { giftSendBean ->
                view.isEnabled = true
                sendGiftFailCallback(giftSendBean)
            })
        }
        // The button stays disabled until one of the callbacks above receives a result, which blocks
        // repeated sends while one is pending.
        view.isEnabled = false
    }

    /**
     * With the mission switch on, the user goes to the task center, which needs a current user.
     * Otherwise the charge dialog opens with source "8".
     */
    fun goRecharge() {
        if (AppConfigManager.isShowMissionEnabled) {
            currentUser?.let {
                TaskVM.jumpTaskCenter(lifecycleScope, this, it.uid, 4)
            }
        } else {
            startCharge("8")
        }
    }

    /**
     * Type 1 is video and any other value is audio, mapped to startLinkInner types 1 and 0. A
     * bound-phone requirement stops everything.
     */
    fun goVideoOrAudio(type: Int, fromType: Int, linkSource: Int) {
        val tag = if (type == 1) "messageListLinkVideo" else "messageListLinkAudio"
        Logger2.info("ActIMMessageList", "$tag, from: $fromType")
        if (shouldBindPhoneFromContext(this)) {
            return
        }
        var delayTime = 0L
        // Example: fromType 2 with the keyboard focused delays the link by 100 ms; fromType 0
        // leaves the input alone and links at once.
        if (fromType > 0) {
            // give the soft keyboard time to close before linking
            if (isInputPanelShown(tag)) {
                delayTime = 100L
            }
            resetInputState()
        }
        lifecycleScope.launch {
            delay(delayTime)
            startLinkInner(if (type == 1) 1 else 0, linkSource.toString(), targetId)
        }
    }

    fun sendGiftFailCallback(giftSendBean: GiftSendBean?) {
        Logger2.info("ActIMMessageList", "sendGiftFailCallback() called with: giftSendBean = $giftSendBean")
    }

    /**
     * Reads the "action" extra. It runs after initViews through the posted block in onCreate, and
     * again on every onNewIntent. Unknown actions do nothing except the show tracking, which is
     * sent only when an action is present.
     */
    fun handleAction() {
        val action = intent?.getStringExtra("action")
        if (!action.isNullOrEmpty()) {
            Logger2.info("ActIMMessageList", "handleAction: ACTION = $action")
            when (action) {
                "showSendConfessionDialog" -> SendConfessionDialog(targetId).showDialog(supportFragmentManager)
                "startVideo" -> binding.buttonVideo.performClick()
                "showGifWall" -> showGiftWall()
                "showLoveLetterDialog" -> loveLetterVM.getCustomerGiftConfig("banner") { config ->
                    showLoveLetter(2, config)
                }
                "sendMsg" -> binding.messageListText.requestFocus()
            }
            Trackers.sendTrackData(IMMessageListShowTrack(targetId, fromSource))
        }
    }

    /**
     * The messages are refreshed first. The returned message, if any, then plays its effect and is
     * handed to the link view model for the receiver.
     */
    fun sendGiftSuccessCallback(giftSendBean: GiftSendBean) {
        Logger2.info("ActIMMessageList", "sendGiftSuccessCallback() called with: giftSendBean = $giftSendBean")
        messageStrategy?.refreshMessages()
        giftSendBean.msg?.let { msg ->
            playSpineEffect(msg, null, "[resend]", true)
            // The message is changed in place before dispatch: a lucky gift with related gifts
            // also becomes its packageGift.
            requireDispatchLinkMsgVM.notifyReceiverGiftSent(targetId, msg.apply {
                val luckGift = luckGift
                if (luckGift != null && !luckGift.relateGifts.isNullOrEmpty() && luckGift.isLucky) {
                    packageGift = luckGift
                }
            })
        }
    }

    /**
     * The free tip hides only while it exists, is pending, and no one-to-one video link is active.
     * The panel switch is deselected and the keyboard is hidden, and any exception from hiding is
     * dropped.
     */
    fun resetInputState() {
        if (freeTipView.isInitialized() && !VideoLinkOne2OneActivity.isVideoLinkActive() && freeTipPending) {
            freeTipView.value.hideTip()
        }
        binding.panelSwitch.isSelected = false
        try {
            KeyboardUtil.hide(binding.panelLayout)
        } catch (e: Exception) {
            // the keyboard may already be gone
        }
    }

    /**
     * The view model call runs on the IO dispatcher within the activity's lifecycle scope.
     */
    fun sendImage(path: String?, viaCamera: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            messageViewModel.sendImage(targetId, path, viaCamera)
        }
    }

    /**
     * Clears the view model flag first, then the mask and the highlight, so checkReplyGuide sees
     * the guide as gone.
     */
    fun hideQuickReplyGuide() {
        quicklyReplyVM.guideShow = false
        msgPanelProvider.setGuideMaskVisible(false)
        guide.dismiss()
    }

    /**
     * Back, name and more are routed to onViewClick. Updates to the current user's model reach
     * onMyUserUpdate for as long as this activity lives.
     */
    fun initListener() {
        binding.messageListBack.setOnClickListener(this)
        binding.messageListName.setOnClickListener(this)
        binding.messageListMore.setOnClickListener(this)
        UserModelRepositoryGlue.getInstance().observeModel(this) { wrapper ->
            onMyUserUpdate(wrapper)
        }
    }

    /**
     * Handles a send result. A visible greeting is hidden and tracked. Free-times and hint
     * handling run only when isForeground is false and the JiaBai mode is off. A null bean stops
     * after that; otherwise errorCode 1024 or 5005 leads to recharge, 5003 to the limit dialog,
     * and any other code to red-packet or tease animations unless a spine animation is playing.
     */
    fun sendMsgBack(bean: ApiV2MessageSendBean?) {
        if (greetingShowing) {
            greetingShowing = false
            msgPanelProvider.hideQuickReply()
            GreetingDisappearTrack().sendData(targetId.toString(), if (isFromGreeting) "0" else "2")
        }
        if (!isForeground) {
            if (!AppConfigManager.isJiaBai()) {
                userInfo?.let {
                    extraViewManager.showNotifyTipByUid(targetId, it.aliasOrNick, it.isMale())
                }
                if (messageStrategy?.onSendResult(bean) == true) {
                    // For a male user, a known positive free count uses one free time, a count of
                    // 0 restores the hint, and a null count changes nothing. Every other user just
                    // restores the hint.
                    if (AppConfigManager.isFreeTimesEnabled()) {
                        if (currentUser?.isMale == true) {
                            val number = FreeTimesManager.getMsgTimes()
                            if (number != null) {
                                if (number.toInt() > 0) {
                                    FreeTimesManager.useFreeTimes(AppStateComponent.getAppContext(), 1)
                                } else {
                                    restoreInputHint()
                                }
                            }
                        } else {
                            restoreInputHint()
                        }
                    }
                    checkFreeVideoMsg(false)
                }
            }
        }
        if (bean == null) {
            return
        }
        when (bean.errorCode) {
            // The input is closed first and the charge dialog opens after 300 ms, with the
            // short-gold page tracked as source 3.
            1024, 5005 -> {
                checkRechargeStatus()
                lifecycleScope.launch {
                    resetInputState()
                    delay(300L)
                    Trackers.sendTrackData(GoldShortPageShowTrack(targetId, 3))
                    startCharge("1")
                }
            }
            5003 -> ActMaleLimitDialog.Launcher(this, bean.errorMsg ?: "").start()
            else -> if (!SpineViewDialog.isPlaying()) {
                val showRpAnimate = bean.showRpAnimate
                if (showRpAnimate > 0) {
                    msgPanelProvider.messageListRedPacketView.setPlayTime(showRpAnimate)
                }
                val showTeaseGiftAnimate = bean.showTeaseGiftAnimate
                if (!showTeaseGiftAnimate.isNullOrEmpty()) {
                    msgPanelProvider.messageListRedPacketView.setPlayAnimate(showTeaseGiftAnimate)
                }
            }
        }
    }

    /**
     * Without a current user, only a log line is written. Otherwise each non-null notice bean
     * refetches the free gifts, is kept in freeGiftNotice, and opens the free gift panel when
     * isShow is true. Each gift bean is kept in mGiftBean and pushed to the gift wall only if the
     * wall already exists.
     */
    fun initFreeGift() {
        currentUser?.let { me ->
            freeGiftVM.getFreeGiftNoticeCheck(me.uid, targetId)
            freeGiftVM.freeGiftNoticeCheckBean.observe(this) { bean ->
                if (bean != null) {
                    Logger2.info(
                        "ActIMMessageList",
                        "initFreeGift: isShowFreeGift:${bean.isShow}, tid:$targetId, it.uid:${me.uid}"
                    )
                    freeGiftVM.getFreeGifts()
                    freeGiftNotice = bean
                    if (bean.isShow) {
                        freeGiftDismissed = false
                        msgPanelProvider.showFreeGift(bean)
                    }
                }
            }
            freeGiftVM.giftBean.observe(this) { bean ->
                mGiftBean = bean
                if (msgPanelProvider.msgListGiftWallView.isInitialized()) msgPanelProvider.msgListGiftWallView.value.setGiftData(false, bean)
            }
        } ?: Logger2.info("ActIMMessageList", "initFreeGift: me is null")
    }

    /**
     * Reassigning layoutParams triggers a new layout with the changed margin.
     */
    fun updateTopMargin(topMargin: Int) {
        val view = binding.contentLayout
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        view.layoutParams = params
    }

    private var guardInfoBean: ApiGuardInfoBean? = null

    private var isEnter: Boolean = false

    private var isSend: Boolean = false

    private var isPause = false

    /**
     * Does nothing until both the quick-reply mode and the cached send flag are known. The first
     * matching branch below decides between hiding the replies and showing them. A separate
     * voice-remind tip is then decided once per chat, controlled by tipShowed.
     */
    private fun setReplyLayout(dataList: List<ReplyMessageBean>?, from: Int) {
        val userId = currentUser?.uid ?: 0
        val isQuick = quicklyReplyVM.isQuick
        val noSendMsg = KvUtils.getCachedFlag(userId, targetId)
        if (isQuick != null && noSendMsg != null) {  //数据返回才走下面逻辑
            Logger2.i("ActIMMessageList", "setReplyLayout start, from:$from, noSendMsg:$noSendMsg")
            val isShowReply = UserConfigManager.isQuicklyReplyAvailable() || isLoading
            var uidAndTriggerTimes: Pair<Int, Int>? = null
            // Only replies whose content status is 1 count. A null list becomes null and takes the
            // hide branch.
            val replyList = dataList?.filter { it.content.status == 1 }
            if (!isShowReply) {
                msgPanelProvider.hideQuickReply()
            } else if (replyList.isNullOrEmpty()) {
                msgPanelProvider.hideQuickReply()
            } else if (isQuick && (noSendMsg.not() || extraViewManager.isFirstChatShowing())) {
                msgPanelProvider.hideQuickReply()
            } else {
                msgPanelProvider.updateQuickReplies(isQuick, replyList as ArrayList<ReplyMessageBean>)
                msgPanelProvider.showQuickReply(
                    quicklyReplyVM.showReplyLayout.value ?: KvUtils.isFastReplyShow(), isLoading
                )
                msgPanelProvider.setReplyMale(isQuick || noSendMsg.not() || AppConfigManager.isFirstForceVoice.not() || isLoading)
            }

            var tipState = "pass"
            if (!quicklyReplyVM.tipShowed) {
                var enableShowTip = false
                if (isShowReply && (isQuick || replyList.isNullOrEmpty()) && noSendMsg) {
                    // registerTime is handled in seconds here. Example: quickReplyTipDelay 24
                    // needs 24 * 3600 = 86,400 seconds since registration.
                    val registerTime = currentUser?.registerTime ?: 0L
                    if (registerTime > 0L) {
                        val elapsedSecond = System.currentTimeMillis() / 1000 - registerTime
                        if (AppConfigManager.quickReplyTipDelay * 3600 <= elapsedSecond) {
                            val tipTimes = AppConfigManager.quickReplyTipTimes
                            val tipLimit = AppConfigManager.quickReplyTip
                            uidAndTriggerTimes = KvUtils.getUidPair(userId)
                            // Both stored counters must stay below their limits. Example: tipTimes
                            // 3 and first 1 pass, but tipLimit 2 and second 2 fail, so no tip.
                            enableShowTip =
                                tipTimes > uidAndTriggerTimes.first && tipLimit > uidAndTriggerTimes.second
                        }
                    }
                }

                if (enableShowTip) {
                    quicklyReplyVM.tipShowed = true
                }
                extraViewManager.showVoiceRemind(enableShowTip, uidAndTriggerTimes, userId)
                tipState = if (enableShowTip) "visible" else "hide"
            }
            Logger2.i("ActIMMessageList", "setReplyLayout end, tip:$tipState")
        }
    }


    /**
     * The "gift_id" extra preselects a gift. When present, the request button is clicked and
     * "is_auto_send" decides whether the wall sends on its own. This also creates the presenter
     * that sendGift and showGiftWall depend on.
     */
    private fun initGift() {
        val seleGiftId = intent?.getIntExtra("gift_id", -1) ?: -1
        val isAutoSendGift = intent?.getBooleanExtra("is_auto_send", false) ?: false
        Logger2.d("ActIMMessageList", "initGift giftId:$seleGiftId, isAutoSend:$isAutoSendGift")
        msgPanelProvider.msgListGiftWallView.value.apply {
            firstSelectedId = seleGiftId
            dismiss()
            if (seleGiftId == -1) {
                setGiftData()
            } else {
                setGiftData(isNeedSend = isAutoSendGift)
                this@IMMessageListActivity.binding.messageListImgBtnRequest.performClick()
            }
            // giftWallPresenter and pGiftWall refer to the same instance.
            giftWallPresenter = GiftWallLayoutRefresher(this, this@IMMessageListActivity, GiftSendHandler(this@IMMessageListActivity, this))
            pGiftWall = giftWallPresenter
            // The wall's love letter entry, from the gift wall's config.
            loveLetterVM.getCustomerGiftConfig("gift_wall", LoveLetterConfigHandler(this, this@IMMessageListActivity))
        }
    }

    /**
     * The from value is only logged. With forced voice on, a non-system peer and a target other
     * than 100001, a null cached flag hides the input (state not yet known), true shows the
     * voice-record first chat, and false shows normal input. Every other case shows normal input.
     */
    private fun setUpInputPanel(from: Int) {
        val forceVoice = AppConfigManager.isFirstForceVoice
        Log.w("ActIMMessageList", "setUpInputPanel, from:$from, forceVoice:$forceVoice")
        if (forceVoice && isSystemUid().not() && targetId != 100001) {
            val userId = currentUser?.uid ?: 0
            val noSendMsg = KvUtils.getCachedFlag(userId, targetId)
            if (noSendMsg == null) {
                binding.messageListLlInputContainer.visibility = View.INVISIBLE
                extraViewManager.hideFirstChat()
            } else if (noSendMsg) {
                binding.messageListLlInputContainer.visibility = View.VISIBLE
                extraViewManager.initVoiceRecord(voiceRecordPresenter.value)
                msgPanelProvider.setReplyMale(false)
            } else {
                binding.messageListLlInputContainer.visibility = View.VISIBLE
                extraViewManager.hideFirstChat()
                msgPanelProvider.setReplyMale(true)
            }
        } else {
            binding.messageListLlInputContainer.visibility = View.VISIBLE
            extraViewManager.hideFirstChat()
            msgPanelProvider.setReplyMale(true)
        }
    }

    /**
     * Does nothing when the config closes this feature or the peer is a system account. It
     * observes the guard info and the free-times data for as long as the activity lives.
     */
    private fun initGuardAndFreeTip() {
        if (AppConfigManager.isGuardAndFreeTipClosed || isSystemUid()) {
            return
        }

        guardVM.guardInfoBean.observe(this) {
            guardInfoBean = it
            // With no guard info, the icon hides if it was ever created and nothing else updates.
            it ?: run {
                if (guardIcon.isInitialized()) {
                    guardIcon.value.visibility = View.GONE
                }
                return@observe
            }

            val guardSwitch = AppConfigManager.isGuardEnabled
            val intimacy = userIntimacy?.value ?: 0

            Logger2.d(
                "ActIMMessageList",
                "guardSwitch=$guardSwitch,guardStatus=${it.guardStatus},guardTaStatus=${it.guardTaStatus},guardIntimacy=${it.guardIntimacy}"
            )

            msgPanelProvider.updateGuardIcon(it, userIntimacy?.intimacy ?: "")
            extraViewManager.showVideoLinkTip(intimacy, targetId)

            // Example: guardIntimacy 100 with intimacy 80 hides the icon, and 120 shows it.
            // Creating the icon happens only on this branch.
            if (guardSwitch && intimacy >= it.guardIntimacy) {
                guardIcon.value.setImageURI(it.guardIcon)
                guardIcon.value.visibility = View.VISIBLE
            } else if (guardIcon.isInitialized()) {
                guardIcon.value.visibility = View.GONE
            }
        }

        FreeTimesManager.freeTimesLiveData.observe(this) {
            // With no free-times data, the tip is hidden and the hint is set for a count of 0.
            it ?: run {
                if (freeTipView.isInitialized()) {
                    freeTipView.value.hideTip()
                }

                updateInputHint(0)
                return@observe
            }

            // third picks which counts apply: 0 applies both, 1 only the free message count (input
            // hint) and 2 only the free video minutes (free tip). Any other value updates neither.
            // The free chat show is tracked once per screen.
            when (it.third) {
                0 -> {
                    onFreeChatTimesChanged(it.first)
                    updateInputHint(it.second)
                }

                1 -> {
                    updateInputHint(it.second)
                }

                2 -> {
                    onFreeChatTimesChanged(it.first)
                }
            }

            if (!isFreeTipShown) {
                isFreeTipShown = true
                Trackers.sendTrackData(
                    FreeChatShow(
                        targetId, 1, (if (isChatEnabled) 1 else 0), 0
                    )
                )
            }
        }
    }

    /**
     * Returns true only when a retain-enabled config exists, a free tip is pending, the peer's
     * info is loaded, and KvUtils grants a quota slot for this pair under triggerOneDay. Only then
     * does the dialog open.
     */
    private fun showFreeVideoTip(): Boolean {

        val freeTip = AppConfigManager.freeVideoTip
        if (freeTip == null || freeTip.retainSwitch.not() || freeTipPending.not()) {
            return false
        }

        val info = userInfo ?: return false

        val userId = currentUser?.uid ?: 0
        return if (KvUtils.tryConsumeQuota(userId, targetId, freeTip.triggerOneDay)) {
            val freeVideoTipDialog = FreeVideoTipDialog()
            freeVideoTipDialog.show(this@IMMessageListActivity, targetId, info)
            true
        } else {
            false
        }
    }

    /**
     * The strategy's playback stops first, so the gift animation does not overlap it.
     */
    fun showGiftAnim(gift: GiftBean) {
        Logger2.d("ActIMMessageList", "showGiftAnim: $gift")
        messageStrategy?.stopPlay()
        playSpineGiftEffect(gift)
    }

    /**
     * A negative time from setAndGetShowTime means the tip must not show. A zero time gives a
     * delta of 0. Otherwise the delta is seconds since the stored time, for example a stored 1,000
     * and a current 1,030 give 30.
     */
    private fun showGiftTip(user: UserModelEntity, tipConfig: ImGiftTipConfig) {
        val triggerTime =
            GiftGuideViewIM.setAndGetShowTime(user.uid, targetId, tipConfig.id)

        if (triggerTime < 0) {
            return
        }

        val giftGuideView = giftGuideView.value
        val deltaSecond =
            if (triggerTime == 0) 0L else System.currentTimeMillis() / 1000 - triggerTime

        giftGuideView.onNewMessage(
            lifecycleScope, deltaSecond, targetId, tipConfig, user.isMale
        )
        // The config's gift is changed in place to quantity 1 and buzId 12. A tap on the guide
        // opens the gift wall preselected on that gift, but only if the wall already exists.
        tipConfig.gift?.apply {
            num = 1
            buzId = 12
            giftGuideView.setOnCLick { view ->
                giftGuideView.hide()
                val giftWall = msgPanelProvider.msgListGiftWallView
                if (giftWall.isInitialized()) {
                    giftWall.value.firstSelectedId = id
                    giftWall.value.setGiftData()
                    giftWall.value.show()
                    giftWall.value.refreshGiftButtonState()
                    Trackers.sendTrackData(
                        IMGiftGuideClick(targetId, id)
                    )
                }
            }
        }
    }

    /**
     * Wires the text field, gift and request buttons, emoji panel and keyboard listener.
     * setUpInputPanel(0) sets the first visibility of the input container before any message has
     * loaded.
     */
    @Suppress("DEPRECATION")
    private fun initInputAndKeyboard() {
        binding.messageListSubmit.setOnClickListener(this)

        with(binding.messageListText) {
            imeOptions = EditorInfo.IME_ACTION_SEND
            setImeActionLabel("\u53d1\u9001", EditorInfo.IME_ACTION_SEND)

            setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }

            setOnKeyListener { v, keyCode, event ->
                onEnterKeyDown(this@IMMessageListActivity, v, keyCode, event)
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Before text changed - not used
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // On text changed - not used
                }

                // A blank field hides the submit button. Example: pasting 150 characters deletes
                // positions 140 to 150, leaving 140. The watcher is removed during that delete so
                // it is not called again for its own edit.
                override fun afterTextChanged(editable: Editable?) {
                    when {
                        editable.isNullOrBlank() -> binding.messageListSubmit.visibility = View.GONE
                        else -> {
                            binding.messageListSubmit.visibility = View.VISIBLE

                            val length = editable.length
                            val maxLength = 140

                            // Over-long input is cut back to the limit
                            if (length > maxLength) {
                                binding.messageListText.removeTextChangedListener(this)
                                ToastHelper.showDelayed("\u6700\u591a\u8f93\u5165140\u4e2a\u5b57\u7b26")
                                editable.delete(maxLength, length)
                                binding.messageListText.addTextChangedListener(this)
                            }
                        }
                    }
                }
            })
        }

        setUpInputPanel(0)

        binding.messageListGift.setOnClickListener(this)
        binding.messageListBtnMascotAngel.setOnClickListener(this)
        binding.messageListImgBtnRequest.setOnClickListener(this)

        binding.emojiconContainer.apply {
            setOnEmojiconBackspaceClickedListener {
                resetEmojiPanel(this@IMMessageListActivity)
            }
            setOnEmojiconClickedListener { emojicon ->
                onEmojiconSelected(this@IMMessageListActivity, emojicon)
            }
        }
        binding.rlClReply.setIgnoreRecommendHeight(true)

        binding.messageListEmoji.setOnClickListener(this)

        // On each keyboard show or hide, the floating windows are hidden while it is shown, the
        // reply layout is laid out again, and the emoji button is deselected on show or the text
        // field loses focus on hide.
        setKeyboardChangeLis { visible ->
            //界面切换显示/隐藏
            FloatingManager.setFloatingHidden(visible)

            binding.rlClReply.requestLayout()

            if (visible) {
                binding.messageListEmoji.setSelected(false)
            } else {
                binding.messageListText.clearFocus()
            }

            // The free tip also hides while a one-to-one video screen is showing.
            if (freeTipView.isInitialized() && (VideoLinkOne2OneActivity.isShowing() || visible)) {
                freeTipView.value.hideTip()
            }

            isInputShow = visible
        }
    }

    private var isLoaded = false

    private val trackFrom = "chat"

    private var isMatch = false

    private var hasSentMessage = false

    /**
     * A free gift can be neither resent nor returned: a toast explains which. A gift flagged
     * closeReturnGiftTip returns silently. Otherwise the dialog opens after 100 ms, labelled by
     * whether the current user was the sender.
     */
    fun showGiftReSendDialog(gift: GiftBean, isSender: Boolean) {
        if (gift.isFreeGift) {
            ToastHelper.showDelayed(
                if (isSender) "\u514d\u8d39\u793c\u7269\u4e0d\u80fd\u7ee7\u7eed\u8d60\u9001"
                else "\u514d\u8d39\u793c\u7269\u4e0d\u80fd\u56de\u8d60"
            )
            return
        }
        if (gift.closeReturnGiftTip) {
            return
        }
        lifecycleScope.launch {
            delay(100L)
            val chatUid = targetId
            SendGiftDialog.Builder(this@IMMessageListActivity, gift, chatUid)
                .setText(if (isSender) "\u7ee7\u7eed\u8d60\u9001" else "\u56de\u8d60\u793c\u7269")
                .setCallback(GiftReSendHandler(chatUid, this@IMMessageListActivity))
                .create().show()
        }
    }

    fun showGiftWall() {
        // Waits 100 ms when the keyboard or emoji panel was open, so the panel closes before the
        // wall appears.
        val delayTime = if (isInputPanelShown("showGiftWall")) 100L else 0L
        resetInputState()
        lifecycleScope.launch {
            delay(delayTime)
            msgPanelProvider.showGiftWall(mGiftBean)
            // The wall sends to its presenter's user and shows once given one, as the live room's wall does.
            giftWallPresenter?.updateBalance(targetId)
        }
    }

    /**
     * Releasing Back first closes the input. The event then continues through normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            resetInputState()
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The cached peer info is converted directly. Without it, the profile is loaded under a
     * "Love"-suffixed tag and the handler shows the dialog.
     */
    fun showLoveLetter(from: Int, config: CustomerGiftConfig) {
        val info = userInfo
        if (info != null) {
            showLoveLetterDialog(from, config, UserModelMapper.toEntity(info))
        } else {
            // 没有用户资料时先拉取详情再展示
            UserDetailInfoManager.loadUserInfo(targetId, trackFrom + "Love", false, LoveLetterUserHandler(this, from, config))
        }
    }

    /**
     * Requests the unregister status. An unregistered peer gets the unregister view; otherwise the
     * blacklist state is fetched and written into blockReport if that exists yet. Each recharge
     * status update sets the mask, with null read as 0, and refreshes the input hint when free
     * times are on.
     */
    private fun initLimitMask() {
        unregisterViewModel.getUserUnregister(targetId)
        unregisterViewModel.isUnregister.observe(this) { isUnregister: Boolean ->
            if (isUnregister) {
                msgPanelProvider.showUnregisterView()
            } else {
                requestWithLifecycle(UserBlacklistApi::class.java, { fetchBlackStat(this@IMMessageListActivity) }, {
                    blockReport?.blocked = it.data?.user?.firstOrNull()?.stat == BlackStat.BLACKLIST.value
                })
            }
        }
        messageViewModel.rechargeState.observe(this) { bean: ApiCanSendMsgBean? ->
            val status = bean?.status ?: 0
            extraViewManager.setUpRechargeMask(status, this)
            if (AppConfigManager.isFreeTimesEnabled()) {
                if (currentUser?.isMale == true) {
                    FreeTimesManager.getMsgTimes()?.let { updateInputHint(it.toInt()) }
                } else {
                    updateInputHint(0)
                }
            }
        }
    }

    /**
     * With the input active, the input is closed and the cursor moved to the end, and the method
     * calls itself again after 150 ms so the dialog opens on a later pass. A non-numeric source
     * becomes fromType 0.
     */
    fun startCharge(from: String) {
        if (isInputPanelShown("startCharge")) {
            resetInputState()
            binding.messageListText.setSelection(
                binding.messageListText.text.length,
                binding.messageListText.text.length
            )
            binding.messageListText.clearFocus()
            // 等键盘收起后再打开充值弹窗
            binding.messageListText.postDelayed({ startCharge(from) }, 150L)
        } else {
            val dialog = UserChargeDialog()
            dialog.initBase(this)
            dialog.fromType = from.toIntOrNull() ?: 0
            dialog.show()
        }
    }

    /**
     * Runs only when LinkAlertManager allows a link and no one-to-one video screen is showing.
     * Type 0 requests a permission and starts a voice link, type 1 does the same for a video link,
     * and other types do nothing. The loading view stays up until the link call reports back.
     */
    fun startLinkInner(type: Int, videoSelleRixFrom: String, tid: Int) {
        if (LinkAlertManager.canStartLink() && !VideoLinkOne2OneActivity.isShowing()) {
            if (type == 0) {
                Trackers.sendTrackData(LinkSendClickTrack(0))
                requestPermission(1102) { _: Int, granted: Boolean ->
                    if (granted) {
                        showLoading()
                        LinkAlertManager.startVoiceLink(tid, false) { dismissLoading() }
                    } else {
                        ToastHelper.showDelayed("\u9700\u8981\u6253\u5f00\u76f8\u5e94\u7684\u6743\u9650\u624d\u80fd\u901a\u8bdd\u54e6~")
                    }
                }
            } else if (type == 1) {
                Trackers.sendTrackData(LinkSendClickTrack(1))
                requestPermission(1103) { _: Int, granted: Boolean ->
                    if (granted) {
                        showLoading()
                        VideoLinkManager.startVideoLink(
                            tid,
                                trackFrom = videoSelleRixFrom
                        ) { dismissLoading() }
                    } else {
                        ToastHelper.showDelayed("\u9700\u8981\u6253\u5f00\u76f8\u5e94\u7684\u6743\u9650\u624d\u80fd\u901a\u8bdd\u54e6~")
                    }
                }
            }
        }
    }

    /**
     * Works only when the quick-reply entry is configured or the chat came from a match. The
     * observers are registered once, so later calls keep the meNoReply and empty values captured
     * by the first call, while each call still requests a new reply list.
     */
    private fun initQuickReply(meNoReply: Boolean, empty: Boolean) {
        val config = UserConfigManager.isQuicklyReplyEntry()
        Logger2.log(
            "ActIMMessageList",
            "initQuickReply config:" + config + ", match:" + isMatch + ", meNoReply:" + meNoReply + ", empty:" + empty
        )
        if (config || isMatch) {
            if (!quicklyReplyVM.replyData.hasObservers()) {
                quicklyReplyVM.replyData.observe(this) { response: ApiReplyContentListResponse? ->
                    if (response != null) {
                        val quick = quicklyReplyVM.isQuick
                        Logger2.log("ActIMMessageList", "initQuickReply result: " + quick + ", " + meNoReply + ", " + empty)
                        // In quick mode, after the user has replied, with a non-empty chat,
                        // replyData is set to null, so the observer receives null and shows
                        // nothing.
                        if (quick == true && !meNoReply && !empty) {
                            quicklyReplyVM.replyData.value = null
                        } else {
                            setReplyLayout(response.replyList, 0)
                        }
                    }
                }
                quicklyReplyVM.showReplyLayout.observe(this) { show: Boolean ->
                    msgPanelProvider.showQuickReply(show, true)
                }
            }
            quicklyReplyVM.getReplyList("im", isMatch)
        }
    }

    /**
     * The adapter update is posted to the activity's lifecycle scope rather than run at once.
     */
    fun updateUnreadItem(position: Int, ids: List<Long>, isRead: Boolean) {
        lifecycleScope.launch {
            messageAdapter.updateUnreadItem(position, ids, isRead)
        }
    }

    override fun isNeedSoftKeyBoard(): Boolean {
        return true
    }

    override fun isStatusBarColorTransparent(): Boolean {
        return true
    }

    override fun isSupportScreenShort(): Boolean {
        return false
    }

    /**
     * A shorter layout, as when the keyboard opens, jumps to the newest message, provided the list
     * is not empty.
     */
    fun initLayoutListener() {
        binding.contentLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // 布局变矮（键盘弹出）时滚动到最新消息
            if (bottom < oldBottom && messageAdapter.itemCount > 0) {
                binding.messageListContent.scrollToPosition(messageAdapter.itemCount - 1)
            }
        }
    }

    /**
     * Skipped when the activity is finishing or destroyed. The order matters: initTitleAndMsg
     * creates the message strategy that the final refreshMessages uses, initGift creates the gift
     * wall presenter, and forcing voiceRecordPresenter hooks the voice toggle.
     */
    fun initViews() {
        if (!isFinishing && !isDestroyed) {
            initLimitMask()
            initTitleAndMsg()
            resetViewVisibility()
            initInputAndKeyboard()
            initGift()
            initGuardAndFreeTip()
            initFreeGift()
            setupRecyclerView(binding.messageListContent)
            voiceRecordPresenter.value
            initListener()
            extraViewManager.init()
            initLayoutListener()
            messageStrategy?.refreshMessages()
        }
    }

    /**
     * Change animations are turned off, so in-place item updates redraw without a fade. Touches
     * close the input and keyboard but return false, so the list still scrolls.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.changeDuration = 0L
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = messageAdapter
        recyclerView.setOnTouchListener { _, _ ->
            resetInputState()
            KeyboardUtils.hideKeyboard(binding.messageListText)
            false
        }
    }

    // 在语音输入与文字输入之间切换
    private fun toggleView(
        target: View,
        isChangeInput: Boolean,
        isShowVoiceRecordLayout: Boolean
    ) {
        // isChangeInput true shows the voice button, hides the text and actions, and always hides
        // the keyboard. False restores text input, and the keyboard opens only when
        // isShowVoiceRecordLayout is true. The toggle branch of onViewClick passes !v.isSelected
        // as read before this flip.
        target.isSelected = !target.isSelected
        if (isChangeInput) {
            binding.panelSwitch.visibility = View.GONE
            binding.messageListText.visibility = View.INVISIBLE
            binding.inputActions.visibility = View.GONE
            binding.messageListVoice.visibility = View.VISIBLE
        } else {
            binding.panelSwitch.visibility = View.VISIBLE
            binding.messageListText.visibility = View.VISIBLE
            binding.inputActions.visibility = View.VISIBLE
            binding.messageListVoice.visibility = View.GONE
        }
        if (binding.panelSwitch.isSelected) {
            resetInputState()
        }
        if (isChangeInput || !isShowVoiceRecordLayout) {
            KeyboardUtils.hideKeyboard(binding.messageListText)
        } else {
            KeyboardUtils.showKeyboard(binding.messageListText)
        }
    }

    /**
     * Only a change between zero and positive intimacy, compared with msgPanelProvider's mode,
     * alters anything. A positive value stores and hides the tip bar. Returning to zero restores
     * the stored visibility and shows the intimacy tip.
     */
    private fun updateIntimacyViews(entity: UserIntimacyEntity) {
        if (isSystemUid()) {
            return
        }
        val hasIntimacy = entity.value > 0
        if (hasIntimacy == msgPanelProvider.isIntimacyMode()) {
            return
        }
        if (hasIntimacy) {
            // 记住原来的可见性，亲密度归零时恢复
            msgPanelProvider.saveTipVisibility(binding.tipBar.visibility)
            binding.tipBar.visibility = View.GONE
            binding.intimacyTip.visibility = View.GONE
        } else {
            binding.tipBar.visibility = msgPanelProvider.getSavedTipVisibility()
            binding.intimacyTip.visibility = View.VISIBLE
        }
    }

    private var isFromAppClick: Boolean = false

    /**
     * A missing or non-positive "id" finishes the screen and returns false. A valid id sets
     * targetId and the companion currentTid, reads "from" with a default of 11, and wires the call
     * check buttons. It rebuilds the read manager and clears the guide and chat-enabled flags, so
     * the strategy callback can enable chat again.
     */
    fun initTidAndFrom(): Boolean {
        val intent = getIntent()
        val localChatId = intent?.getIntExtra("id", 0) ?: 0
        if (localChatId <= 0) {
            finish()
            return false
        }
        targetId = localChatId
        currentTid = localChatId
        fromSource = intent.getIntExtra("from", 11)
        // The call buttons go through the shared price/real-name check first.
        binding.checkMlistVoice.setOnClickListener { v ->
            onClickCheck({ binding.buttonVoice.performClick() }, v, localChatId)
        }
        binding.checkMlistVideo.setOnClickListener { v ->
            onClickCheck({ binding.buttonVideo.performClick() }, v, localChatId)
        }

        // Source 23 with a male current user marks the greeting path. onDestroy then sends a
        // disappear event, and setReplyLayout treats replies as available.
        isLoading = if (fromSource == 23) currentUser?.isMale == true else false

        val token = intent.getStringExtra("token")
        Logger2.trace("ActIMMessageList", "initTidAndFrom, tid:$localChatId, from:$fromSource, token:$token")
        if (fromSource == 28 && !token.isNullOrEmpty()) {
            // Source 28 with a token reports the female callback, carrying the current
            // unreadCount.
            RetrofitManager.request(GuardApi::class.java, { reportFemaleCallback(FemaleCb(unreadCount.toString(), token, localChatId)) }, {}, {})
        }
        msgReadManager = MsgReadManager(LoginManager.getUid(), localChatId, this)
        this.isGuideShown = false
        this.isChatEnabled = false
        return true
    }

    /**
     * Acts only when box tips are on. Example: 3 free messages give a free-count hint. With 0 free
     * messages and a positive needPayPrice, the paid-text hint appears unless KvUtils already
     * lists the pair; a zero price removes the pair's record. Every null case falls back to the
     * default hint.
     */
    private fun updateInputHint(text: Int) {
        if (AppConfigManager.isBoxTipsEnabled){
            val apiCanSendMsgBean = messageViewModel.rechargeState.value
            val needPayPrice = apiCanSendMsgBean?.needPayPrice
            val hint = if(needPayPrice != null && currentUser != null){
                if (text>0){
                    "可免费发${text}条"
                }else{
                    if (needPayPrice > 0){
                        if (!KvUtils.containsChatTid(currentUser!!.uid, this.targetId)) {
                            "对方设置文字收费${needPayPrice}金币/条"
                        }else{
                            null
                        }
                    }else{
                        Logger2.info("FreeTimesManager", "msgTipRemoveRecord: " + this.targetId)
                        KvUtils.removeOne(currentUser!!.uid, this.targetId)
                        null
                    }
                }
            }else{
                null
            }
            binding.messageListText.hint = hint ?: "请输入信息"
        }
    }

    /**
     * With anti-fraud text configured, the tip is added at index 0 of the root, pinned to the top,
     * and the message list is constrained below it. The top margin is set once the tip has been
     * measured. Without that text, a fixed 62 dp margin is used.
     */
    private fun showMsgTip(){
        val config = AppConfigManager.antiFraudText
        val content = config?.content
        if (config != null && !content.isNullOrBlank()){
            val root = binding.messageListRoot
            val tipView = MsgTipView(this)
            tipView.bindHighlight(this,config,targetId)
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            tipView.layoutParams = params
            tipView.id = R.id.msgTipView

            val inputPanel = binding.messageListContent
            val inputParams = inputPanel.layoutParams as ConstraintLayout.LayoutParams
            inputParams.topToBottom = R.id.msgTipView
            inputParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            inputPanel.layoutParams = inputParams

            tipView.post {
                onTipViewLayout(tipView)
            }
            root.addView(tipView , 0)
        }else{
            updateTopMargin(62.dpToPxInt())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.info("ActIMMessageList", "requestCode: $requestCode, resultCode: $resultCode")

        // Request 101 is the gallery: only a result code of 101 with data sends the picked
        // pictures' URLs. Request 11114 closes the notification tip once notifications are
        // enabled.
        when (requestCode) {
            101 -> {
                if (resultCode != 101 || data == null) return
                data.getParcelableExtra<GalleryResultParam>("select_data")?.let { galleryResult->
                    val allItems = galleryResult.selectedItems
                    onPictureToken(allItems.map { it.picUrl })
                }
            }
            11114 -> {
                if (NotifyPushHelper.areNotificationsEnabled()) {
                    extraViewManager.dismissNotifyTip(currentUser?.uid?:0,targetId)
                }
            }
        }
    }

    @Deprecated("back is handled here")
    override fun onBackPressed() {
        // An open gift wall is dismissed first. Otherwise the back button is clicked only when
        // neither the keyboard focus nor the emoji panel is active.
        run {
            if (msgPanelProvider.msgListGiftWallView.value.isShowing()){
                giftWallPresenter?.dismissView()
                return
            }
            if (!isInputPanelShown("")){
                binding.messageListBack.performClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIMMessageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 状态栏高度占位
        binding.statusBarPlaceholder.apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                StatusBarHeightUtils.getStatusBarHeight(this@IMMessageListActivity)
            )
        }

        // isForeground is a companion field, so this value is shared with every other user of the
        // class.
        isForeground = AppConfigManager.hasTurnOnRead
        hasMsgPermission = AppConfigManager.isFunctionEnabled(4)

        // An invalid intent has already finished the screen, so the rest of the setup is skipped.
        if (!initTidAndFrom()) {
            return
        }

        FreeTimesManager.clearFreeTimes()
        LiveEventBus.get(RefreshFreeMsgStateEvent::class.java).observe(this) {
            onRefreshFreeMsgState(it)
        }

        val container = window.decorView
        // Posting to the decor view delays the setup until after the first layout pass; the
        // launch action (gift wall, love letter, video, ...) runs once the views are set up.
        container.post {
            initViews()
            handleAction()
        }

        isChatResumed = false
        isChatLocked = false
        // Sources 32 and 33 ask the home screen to switch to the message tab.
        if (fromSource == 32 || fromSource == 33){
            LiveEventBus.get("change_tab", ChangeTabEvent::class.java)
                .post(ChangeTabEvent("msg"))
        }

        // When the pending push came from this peer, the message tab is told to stop.
        val oldModel = HomeActivity.getPushModel()
        if (oldModel?.sender == targetId){
            LiveEventBus.get("msg_tab_stop_key", MsgTabStopEvent::class.java).post(MsgTabStopEvent())
        }
    }

    /**
     * The greeting disappear event is sent when isLoading is set. The newest read version is saved
     * when positive. The recorder is released unless a link room is active. The manager callbacks
     * for chatSessionId are unregistered, and the companion flags are cleared last.
     */
    override fun onDestroy() {
        if (isLoading) {
            GreetingDisappearTrack().sendData(targetId.toString(),"1")
        }
        super.onDestroy()
        currentUser?.let {
            if (lastReadTime2 > 0) {
                KvUtils.updateRecord(it.uid,this.targetId, lastReadTime2)
            }
        }
        UserOnlineManager.stopTimer()
        // 清理管理器
        UserDetailInfoManager.unregisterCallback(chatSessionId)
        UserOnlineManager.unregisterCallback(chatSessionId)
        UserIntimacyManager.unregisterCallback(chatSessionId)
        if (voiceRecordPresenter.isInitialized()) {
            Logger2.info("ActIMMessageList", "onDestroy XolMediaComponent.isInLinkRoom()=${XolMediaComponent.isInLinkRoom()}")
            // 如果保持连麦，则不释放语音，否则立即释放
            if (!XolMediaComponent.isInLinkRoom()){
                // 释放录音
                voiceRecordPresenter.value.releaseRecorder()
            }
        }

        extraViewManager.cancelAnimations()
        msgPanelProvider.clearGiftWall()
        // 清理礼物墙
        giftWallPresenter?.destroy()

        messageStrategy?.detach(this)
        albumData?.removeObservers(this)
        Logger2.info("ActIMMessageList", "退出时内存:" + RecorderComponent.formatBytes(Runtime.getRuntime().totalMemory()))
        // 最后再恢复为false
        isChatResumed = false
        isChatLocked = false
    }

    fun onNetWorkDisconnected() {
        if (LinkAlertManager.isLinking()){
            Logger2.info("ActIMMessageList", "网络中断")
            ToastHelper.showDelayed(resources.getString(R.string.no_network_os_linkmic))
        }
    }

    /**
     * setIntent makes the later getIntent calls in handleAction and initTidAndFrom read the new
     * extras. For a valid new id, the quick-reply state is reset, the list cleared, a new strategy
     * observed and the recharge status requested. Dialogs close and the action runs whether or not
     * the id was valid.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        msgPanelProvider.resetGreetingExposed()
        if (intent != null && initTidAndFrom()){
            Logger2.info("ActIMMessageList", "onNewIntent tid=$targetId")
            quicklyReplyVM.isQuick = null
            quicklyReplyVM.tipShowed = false
            // 清除消息
            messageAdapter.refresh(emptyList())
            observeMessage()
            checkRechargeStatus()
        }
        ActDialogManager.dismissAll()
        handleAction()
    }

    /**
     * The recorder is released unless a link room is active, and the adapter pauses its playback.
     */
    override fun onPause() {
        super.onPause()
        if (voiceRecordPresenter.isInitialized()){
            Logger2.info("ActIMMessageList", "onPause XolMediaComponent.isInLinkRoom()=${XolMediaComponent.isInLinkRoom()}")
            // 如果有保持语音，则不释放，否则释放
            if (!XolMediaComponent.isInLinkRoom()){
                voiceRecordPresenter.value.release()
            }
        }
        messageAdapter.pause()
    }

    /**
     * Each resume clears the loading view, refreshes the real-name and video tips, clears the
     * bottom padding and asks for the recharge status. The online timer starts only when the
     * current user exists and is not male.
     */
    override fun onResume() {
        super.onResume()
        dismissLoading()
        extraViewManager.refreshRealNameAndVideoTip()
        setBottomPadding(0)
        checkRechargeStatus()
        if (currentUser?.isMale == false) {
            UserOnlineManager.startTimer(targetId)
        }
    }

    /**
     * currentTid goes back to 0 whenever the screen stops, and initTidAndFrom sets it again.
     */
    override fun onStop() {
        super.onStop()
        UserOnlineManager.stopTimer()
        currentTid = 0
    }

    private var isClosed = false

    private var isReady = false

    /**
     * One click handler for every view that registered this activity, chosen by view id.
     */
    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.iv_guard, R.id.messageListBtnMascotAngel -> {
                // Without guard info nothing opens. Otherwise the input closes and the dialog
                // opens 100 ms later.
                if (guardInfoBean == null) {
                    Logger2.error(TAG, "guardInfoBean is null")
                    return
                }
                resetInputState()
                lifecycleScope.launch {
                    delay(100)
                    val isMale = currentUser?.isMale ?: false
                    val guardDialog = GuardDialog()
                    guardDialog.show21(
                        this@IMMessageListActivity,
                        isMale,
                        targetId,
                        Path.IM.ordinal
                    )
                }
            }

            R.id.message_more_view -> {
                // The local copy keeps the id fixed for the dialog and the handler.
                val targetId = targetId
                resetInputState()
                // Without cached info, the user is loaded by targetId. If that also yields nothing,
                // no dialog opens and no tracking event is sent.
                var userInfoBean = userInfo
                if (userInfoBean == null) {
                    val model = UserModelRepositoryGlue.getInstance(targetId).getOrLoadUser()
                    userInfoBean = if (model != null) {
                        UserModelMapper.toUserInfo(model)
                    } else {
                        null
                    }
                    userInfoBean ?: return
                }
                val dialog = MsgMoreActionDialog()
                val block = blockReport?.blocked ?: false
                val invisible = blockReport?.invisible ?: false
                dialog.showDialog(
                    this@IMMessageListActivity,
                    targetId,
                    userInfoBean,
                    block,
                    invisible,
                    MoreActionClickHandler(targetId, this@IMMessageListActivity, userInfoBean)
                )
                Trackers.sendTrackData(MsgMoreClick(targetId))
            }

            R.id.toggle_input_view -> {
                toggleView(v, !v.isSelected, true)
            }

            // When the panel is visible, this switches back to the keyboard. Otherwise it hides
            // the free tip and the keyboard, waits 100 ms if something had focus, and leaves voice
            // mode if needed. Only then does it select the panel switch and show the panel.
            R.id.input_text_view -> {
                if (binding.panelLayout.visibility == View.VISIBLE) {
                    binding.panelSwitch.isSelected = false
                    KeyboardUtil.showKeyboard(binding.messageListText)
                } else {
                    if (freeTipPending && freeTipView.isInitialized()) {
                        freeTipView.value.hideTip()
                    }
                    lifecycleScope.launch {
                        val focusView = currentFocus
                        if (focusView != null) {
                            KeyboardUtil.hideKeyboard(focusView)
                            delay(100)
                        }
                        if (this@IMMessageListActivity.binding.messageListVoiceToggle.isSelected) {
                            toggleView(
                                this@IMMessageListActivity.binding.messageListVoiceToggle,
                                false,
                                false
                            )
                        }
                        this@IMMessageListActivity.binding.panelSwitch.isSelected = true
                        this@IMMessageListActivity.binding.panelLayout.visibility = View.VISIBLE
                    }
                }
            }

            // Blank text is ignored. The field is cleared before sending. A null result puts the
            // text back with the cursor at the end. The reply event is posted right after the send
            // starts, whatever its outcome.
            R.id.messages_submit -> {
                val text = binding.messageListText.text.toString()
                if (text.isBlank()) {
                    return
                }
                Logger2.debug(TAG, "onMessagesSubmit(), $text")
                if (shouldBindPhoneFromContext(this@IMMessageListActivity)) {
                    return
                }
                binding.messageListText.text.clear()
                messageStrategy?.sendText(text) { result ->
                    if (result == null) {
                        this@IMMessageListActivity.binding.messageListText.setText(text)
                        this@IMMessageListActivity.binding.messageListText.setSelection(text.length)
                    }
                }
                LiveEventBus.get(
                    "message_reply_key",
                    MessageReplyEvent::class.java
                ).post(MessageReplyEvent(targetId))
            }

            R.id.header_view -> {
                // Target 100000 has no profile page to open.
                if (targetId == 100000) {
                    return
                }
                resetInputState()
                lifecycleScope.launch {
                    delay(100)
                    ActUserInfo.UserInfoLauncher(
                        this@IMMessageListActivity,
                        targetId,
                        gender = userInfo?.gender ?: -1
                    ).launch()
                }
            }

            // While the guide shows, a tap dismisses it. Otherwise the reply layout toggles, with
            // an unknown state read as shown, so the first tap hides it.
            R.id.left_icon -> {
                if (quicklyReplyVM.guideShow) {
                    hideQuickReplyGuide()
                } else {
                    quicklyReplyVM.showOrHideReplyLayout(!(quicklyReplyVM.showReplyLayout.value ?: true))
                }
            }

            R.id.header_back -> {
                Logger2.debug(TAG, "onBackClick()")
                // The screen closes only when the panel is hidden and the input is not active.
                if (binding.panelLayout.visibility != View.VISIBLE && !isInputPanelShown("")) {
                    finish()
                }
            }

            R.id.gift -> {
                showGiftWall()
            }

            R.id.camera_button -> {
                // The camera path runs only while link alerts are enabled and no video link is on.
                // It also needs a bound phone and the permission. Only the first photo is sent,
                // and only if its path is still a valid cache file.
                if (LinkAlertManager.isLinkAlertEnabled()
                    && !VideoLinkOne2OneActivity.isLinkOn
                ) {
                    Logger2.debug(TAG, "onCameraClick()")
                    if (shouldBindPhoneFromContext(this@IMMessageListActivity)) {
                        return
                    }
                    this@IMMessageListActivity.requestPermission(1105) { _: Int, granted: Boolean ->
                        if (granted) {
                            val cachePath = FileCacheManager.createTempImagePath()
                            PhotoSelectorUtil.takePhoto(
                                this@IMMessageListActivity,
                                cachePath,
                                true,
                                1f,
                                false
                            ) { list: List<PhotoInfo>? ->
                                if (list.isNullOrEmpty()) {
                                    return@takePhoto
                                }
                                val imagePath = list[0].path
                                if (!imagePath.isNullOrBlank()
                                    && FileCacheUtil.isCacheFileValid(imagePath)
                                ) {
                                    sendImage(imagePath, true)
                                }
                            }
                        } else {
                            ToastHelper.showDelayed("请打开照相机权限")
                        }
                    }
                }
            }

            // Opens the gallery for pictures only, tagged with this instance's hashCode. Its
            // result comes back as request 101 in onActivityResult.
            R.id.album_button -> {
                Logger2.debug(TAG, "onAlbumClick()")
                if (shouldBindPhoneFromContext(this@IMMessageListActivity)) {
                    return
                }
                this@IMMessageListActivity.requestPermission(1106) { _: Int, granted: Boolean ->
                    if (granted) {
                        val intent = Intent(
                            this@IMMessageListActivity,
                            GalleryActivity::class.java
                        )
                        intent.putExtra("extra.show.video", false)
                        intent.putExtra("extra.use.event", false)
                        intent.putExtra("extra.token", this@IMMessageListActivity.hashCode())
                        this@IMMessageListActivity.startActivityForResult(intent, 101)
                    }
                }
            }
        }
    }

    override fun primaryColor(): Int = Color.parseColor("#FF131325")

    /**
     * Checks whether this chat should get the local free-video tip. A tip is added at most once
     * per uid and targetId, because its time is recorded under both and that record turns later
     * calls into a refresh of the existing tip. When skipGuide is true, no new tip is added.
     */
    fun checkFreeVideoMsg(skipGuide: Boolean) {
        // Example of the counting: with msgCount 2, the first received valid message at createTime
        // 1,000 sets the deadline to 87,400. The next two valid messages created before 87,400,
        // sent or received, bring the count to 0. The tip is then added and its createTime
        // recorded under the pair.
        val uid = currentUser?.uid ?: return
        val tip = AppConfigManager.freeVideoTip ?: return
        val hasRecord = KvUtils.hasTidEntry(uid, targetId)
        val state = messageStrategy?.stateLiveData?.value
        val messages = state?.list
        Logger2.info(
            TAG,
            "checkFreeVideoMsg, " + hasRecord + ", " + freeTipPending + ", " + tip.guideSwitch + ", " + messages?.size
        )
        if (hasRecord) {
            val tipHolder = VHFreeVideoTip.wr.get()
            tipHolder?.checkEnable(freeTipPending)
        } else if (!skipGuide && freeTipPending && tip.guideSwitch) {
            if (messages.isNullOrEmpty()) {
                return
            }
            var msgCount = tip.msgCount
            var foundFirstGet = false
            var deadline = 0L
            for (message in messages) {
                if (!MessageConverter.isValidMessage(message)) {
                    continue
                }
                if (foundFirstGet) {
                    // after the first received message, count the later ones before the deadline
                    if (message.createTime < deadline) {
                        msgCount--
                        Log.w(TAG, "checkFreeVideoMsg findSendMsgAfterGet:$msgCount")
                    }
                    if (msgCount == 0) {
                        messageStrategy?.addVideoTipMessage()?.let {
                            KvUtils.appendRecord(uid, targetId, it.createTime)
                        }
                        Logger2.error(TAG, "checkFreeVideoMsg sendLocalVideoTip")
                        return
                    }
                    continue
                }
                if (!message.isSender()) {
                    Log.w(TAG, "checkFreeVideoMsg findFirstGetMsg = true")
                    deadline = message.createTime + 86400
                    foundFirstGet = true
                }
            }
        }
    }

    private var isPermTipShown = false

    private var userIntimacy: UserIntimacyEntity? = null

    /**
     * The tip is pending only when intimacy points, free minutes and a male current user are all
     * present. The text shows the minutes, and the tip appears only while no link is running and
     * the text field has no focus.
     */
    fun onFreeChatTimesChanged(times: Int) {
        val points = userIntimacy?.points ?: 0
        Logger2.info("ActIMMessageList", "freeChatTimes.observe:$points,$times,${VideoLinkOne2OneActivity.isLinking()}")
        val show = points > 0 && times > 0 && currentUser?.isMale == true
        freeTipPending = show
        if (show && !VideoLinkOne2OneActivity.isLinking()) {
            val tipView = freeTipView.value
            tipView.setTip("免费${times}分钟")
            if (!binding.messageListText.hasFocus()) {
                tipView.showTip()
            }
        } else if (freeTipView.isInitialized()) {
            freeTipView.value.hideTip()
        }
    }

    /**
     * isKeyboardShown takes the conversation's stick value, true only when it equals 1, and
     * checkStickyTips reads it. This also observes messages and loads the peer's profile,
     * intimacy, guard, free times, block state and online status.
     */
    fun initTitleAndMsg() {
        val conv = ImCenter.getConversation(targetId)
        isKeyboardShown = conv != null && conv.stick == 1
        isPermTipShown = false

        observeMessage()

        // 获取用户信息
        UserDetailInfoManager.loadUserInfo(targetId, chatSessionId, false) { user ->
            Log.e("ActIMMessageList", "getUserInfo: ${user.id}, ${user.isMale()}")
            userInfo = user

            msgPanelProvider.bindOtherUserInfo(user)

            val tName = user.aliasOrNick
            // A blank alias or nickname falls back to a fixed prefix followed by targetId.
            binding.messageListName.text =
                if (tName.isBlank()) "用户${targetId}" else tName

            if (!isSystemUid() && !AppConfigManager.isJiaBai()) {
                extraViewManager.showNotifyTipByUid(targetId, tName, user.isMale())
            }
            // 切换消息chatType类型
            val state = messageStrategy?.getChatState()?.value
            // A chat state that is not normal ends any history load in progress.
            if (state != null && !state.isNormal()) {
                resetState()
            }

            refreshUserAlbum()

        }

        if (isSystemUid()) {
            msgPanelProvider.hideTitleBar()
        } else {
            UserIntimacyManager.fetchIntimacy(targetId, chatSessionId, false) { intimacy ->
                val isJiabai = AppConfigManager.isJiaBai()
                val previous = userIntimacy
                userIntimacy = intimacy
                // Only a change from zero to positive intimacy is logged.
                if (previous != null && previous.value == 0 && intimacy.value > 0) {
                    Logger2.warn("ActIMMessageList", "intimacy change: ${intimacy.value}-${intimacy.points}")
                }

                msgPanelProvider.updateIntimacyText(intimacy)
                updateIntimacyViews(intimacy)

                val guardSwitch = AppConfigManager.isGuardEnabled
                Logger2.info("ActIMMessageList", "intimacy=${intimacy.value}-${intimacy.points},guardSwitch=$guardSwitch,isJiabai=$isJiabai,tid=$targetId")
                // In JiaBai mode, neither guard info nor free times are requested.
                if (!isJiabai) {
                    if(guardSwitch) guardVM.apiGuardInfo(targetId)

                    if (currentUser?.isMale == true)
                        FreeTimesManager.getFreeTimes(lifecycleScope, 0)
                }

                extraViewManager.showVideoLinkTip(intimacy.value, targetId)

            }

            blockReport = PBlockReport(targetId, this).apply {
                loadBlockStatus()
                currentUser?.apply { loadVisibleStatus(uid, targetId) }
            }
            // The unread scroll listener is attached at most once, and only when isForeground is
            // set.
            if (isForeground && !unreadCollector.isInitialized())
                binding.messageListContent.addOnScrollListener(unreadCollector.value)
        }

        if(!AppConfigManager.isOnlineStatusClosed()) { // 关闭在线状态, 则不请求
            UserOnlineManager.apply {
                // Callbacks for other user ids are ignored, so a shared online manager cannot
                // update the wrong dot.
                getOnlineStatus(targetId, chatSessionId, true) { userId, isOnline, _ ->
                    if (userId != targetId) return@getOnlineStatus
                    msgPanelProvider.setOnlineDotVisible(binding.tvOnlineStatus, isOnline)
                }
            }
        }
    }

    fun resetViewVisibility() {
        // 8 and 0 are View.GONE and View.VISIBLE, so system chats lose the header, input, bottom,
        // intimacy and tool bars.
        val visible = if (isSystemUid()) 8 else 0
        binding.headerRight.visibility = visible
        binding.inputBar.visibility = visible
        binding.bottomBar.visibility = visible
        binding.intimacyBar.visibility = visible
        binding.toolBar.visibility = visible
        extraViewManager.refreshRealNameAndVideoTip()
    }

    /**
     * System chats hide the card. When the loaded peer's id matches the card's cached uid, nothing
     * happens. Otherwise the card is rebound and the album observer replaced, so only one observer
     * feeds onAlbumLoaded.
     */
    fun refreshUserAlbum() {
        if (isSystemUid()) {
            if (userCardView.isInitialized()) userCardView.value.visibility = View.GONE
            return
        }
        val peerUser = userInfo ?: return
        val cachedUid = userCardView.value.getUid()
        val freshUid = peerUser.id
        if (cachedUid != null && cachedUid == freshUid) return
        userCardView.value.bindUser(peerUser)
        albumData?.removeObservers(this)
        albumData = UserModelRepositoryGlue.getInstance(targetId).observeAlbum(this) { wrapper ->
            onAlbumLoaded(this, wrapper)
        }
    }

    /**
     * Shown at most once per initTitleAndMsg run, which clears isPermTipShown.
     */
    fun showPermTip(action: String) {
        if (!isPermTipShown) {
            isPermTipShown = true
            PermTipDialog.checkShow(this, action, currentUser?.uid ?: 0, targetId)
        }
    }

    /**
     * Returns true when it dismisses an open guide or shows a new one. Before that it needs a
     * non-system chat, an inactive input, no first-chat layout, and a recent registration, with
     * registerTime given in milliseconds.
     */
    fun checkReplyGuide(): Boolean {
        if (isSystemUid()) return false

        if (isInputPanelShown("")) return false

        if (extraViewManager.isFirstChatShowing()) {
            return false
        }

        val registerTime = (UserModelRepositoryGlue.getInstance().getCurrentUser()?.registerTime ?: 0L) * 1000
        if (!AppConfigManager.isRegisteredRecently(registerTime)) {
            return false
        }
        if (quicklyReplyVM.guideShow) {
            hideQuickReplyGuide()

            return true
        }
        val myId = LoginManager.getUid()

        val haveSendMsg = messageAdapter.getMessageList().any {
            it.senderUserId == myId
        }
        val show = KvUtils.isReplyGuide()

        // A new guide needs the stored flag unset and no message from the current user in the
        // adapter. The flag is set at once, so the guide shows once.
        if (!show && !haveSendMsg) {
            val tipLayout = ConfirmTipLayout(R.layout.guide_quickly_reply_view)
            val rootView = findViewById<LinearLayout>(R.id.layoutGuide) ?: return false
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.dialogRv)
            // The highlight targets the first visible row of the dialog list. With no such view,
            // nothing is shown.
            val firstChild = (recyclerView.layoutManager as LinearLayoutManager).run {
                findViewByPosition(findFirstVisibleItemPosition())
            } ?: return false
            if (quicklyReplyVM.isQuick == false) {
                // When quick reply is not yet open, the panel is opened first.
                msgPanelProvider.showQuickReply(true, false)
            }
            msgPanelProvider.setGuideMaskVisible(true)

            guide.addTarget(firstChild, tipLayout)
                .setLightType(LightType.Rectangle)
                .setMaskAlpha(179).show()
            quicklyReplyVM.guideShow = true
            KvUtils.setReplyGuide(true)
            return true
        }

        return false

    }

    /**
     * The loading view is dismissed on success, failure and error alike.
     */
    fun inviteVerify() {
        showLoading()
        requestWithLifecycle(
            GuardApi::class.java,
            {
                getInvitePeerRealAuth(targetId)
            },
            { dismissLoading() },
            { dismissLoading() },
            errorHandler = { dismissLoading() }
        )

    }

    /**
     * Needs at least four preset entries. The first is the threshold, read as 5 when it is not a
     * number. Outside a history load, the count is cached and the stored value read back into the
     * field. Example: a parameter of 12, a stored 5 and a threshold of 5 give 7 >= 5, so the
     * sticky tip may show.
     */
    fun checkStickyTips(unreadCount: Int) {
        if (presetMessages.size < 4) return
        val minCount = presetMessages[0].toIntOrNull() ?: 5
        if (!isLoadingMore) {

            KvUtils.apply {
                cacheIntimacy(targetId, unreadCount)
                this@IMMessageListActivity.unreadCount = getIntimacyValue(targetId)
            }

        }

        val hasUnreadCount = (unreadCount - this@IMMessageListActivity.unreadCount >= minCount)

        Logger2.e("checkStickyTips", "checkStickyTips: 超过亲密度阈值=${hasUnreadCount}}")
        // The tip also needs the stick flag off and KvUtils's per-target sticky check to pass, and
        // each show is counted.
        if (hasUnreadCount && !isKeyboardShown && KvUtils.canShowSticky(targetId, presetMessages)) {
            Trackers.sendTrackData(StickyTipShowTrack(targetId))
            messageStrategy?.showStickyTip()
            KvUtils.increaseStickyCount(targetId)

        }
    }

    // 系统会话的 id
    fun isSystemUid() = targetId == 100000 || targetId == 100011

    /**
     * Type 1 sends a voice reply only with a non-blank URL and a positive duration. Every other
     * type sends the title as text. A greeting sent by the current user sets isLoading for
     * onDestroy's tracking. Quick mode hides the replies after sending.
     */
    fun handleReply(bean: ReplyMessageBean) {
        if (quicklyReplyVM.guideShow) {
            hideQuickReplyGuide()
        }
        if (bean.type == 1) {
            if (bean.content.url.isNullOrBlank() || bean.content.duration <= 0) {
                Logger2.info("ActIMMessageList", "content error ${bean.content.url}")
                return
            } else onVoiceSubmit(bean.content.url, bean.content.duration, false)
        } else {
            messageStrategy?.sendText(bean.content.title)
            if (greetingByMe) {
                isLoading = true
                GreetingItemClickedTrack().sendData(targetId.toString())
            }
        }
        LiveEventBus.get("message_reply_key", MessageReplyEvent::class.java).post(MessageReplyEvent(targetId))
        if (quicklyReplyVM.isQuick == true) msgPanelProvider.hideQuickReply()
    }

    // True while the emoji panel is selected or the input has focus; logs the state when a message is given
    fun isInputPanelShown(log: String): Boolean {
        val keyboardFocused = binding.messageListText.isFocused
        val emojiSelected = binding.messageListEmoji.isSelected
        if (log.isNotEmpty()) {
            Logger.d("ActIMMessageList", "$log, emoji=$emojiSelected keyboard=$keyboardFocused")
        }
        return emojiSelected || keyboardFocused
    }

    /**
     * Does nothing when shouldRead is true or isForeground is off. 1 is scrolling to the start,
     * and 2 is the bottom or a list that cannot scroll down. A list that can still scroll both
     * ways gets -1 and is not marked.
     */
    fun markCurrentPageAsRead(shouldRead: Boolean, isScrollingToStart: Boolean, recyclerView: RecyclerView) {
        if (shouldRead || !isForeground) return

        val scrollState = if (isScrollingToStart) {
            1
        } else {
            when {
                !recyclerView.canScrollVertically(1) -> 2
                recyclerView.canScrollVertically(-1) -> -1
                else -> 2
            }
        }

        if (scrollState > 0) {
            msgReadManager?.markVisibleAsRead(recyclerView, scrollState)
        }
    }

    val isLoadingPage: Boolean
        get() = isKeyboardShown

    /**
     * Runs while the cached flag for the pair is null or true, and stores true when the list has
     * no non-deleted message sent by the current user. After 200 ms the input panel and reply
     * layout are rebuilt. Once the flag is false, this returns without work.
     */
    fun findFirstLimitMsg(messageList: List<MessageBean>) {
        val repo = KvUtils.getCachedFlag(currentUser?.uid ?: 0, targetId)

        if (repo != false) {
            val hasReplied = messageList.firstOrNull {
                it.deleteFlag == 0 && it.isSender()
            } == null

            KvUtils.setCachedFlag(currentUser?.uid ?: 0, targetId, hasReplied)

            lifecycleScope.launch {
                delay(200)
                setUpInputPanel(1)
                quicklyReplyVM.replyData.value?.let {
                    setReplyLayout(it.replyList, 1)
                }
            }
        }
    }

    /**
     * The callback ignores JiaBai mode, an already-enabled chat and a closing screen. Otherwise an
     * IDLE state with data or an EMPTY state enables chat once through applyCallState. Each
     * FetchState then replaces the adapter list.
     */
    fun observeMessage() {
        messageStrategy?.detach(this)

        messageStrategy = ImCenter.createMessageStrategy(targetId) { state: StrategyStatus, isEmpty: Boolean ->
            if (AppConfigManager.isJiaBai() || isChatEnabled || shouldIgnoreStatus()) {
                return@createMessageStrategy
            }

            setPanelVisible(true)
            val hasData = state == StrategyStatus.IDLE && !isEmpty
            val isEmptyState = state == StrategyStatus.EMPTY

            applyCallState(hasData, isEmptyState)
        }?.apply {
            setPageSize(fromSource)
            setLoadCallback(ObserveMessageLoadCallback(this@IMMessageListActivity))
            setHistoryCallback(ObserveMessageHistoryCallback(this@IMMessageListActivity))
            setSendCallback(ObserveMessageSendCallback(this@IMMessageListActivity))

            stateLiveData.observe(this@IMMessageListActivity) { fetchState: FetchState ->
                var shouldScrollLayout = false
                // Example: 6 messages stack from the bottom, while 5 or fewer start at the top.
                layoutManager.stackFromEnd = fetchState.list.size > 5

                val isFull = fetchState.isFull
                val count = messageAdapter.itemCount
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // Checked before submitList, so it reflects whether the old last item was in view.
                // Only then does the list jump to the new end.
                if (count > 0 && lastVisiblePosition == count - 1) {
                    shouldScrollLayout = true
                }

                messageAdapter.setAllLoaded(isFull)

                messageAdapter.submitList(fetchState.list) {
                    if (binding.messageListText.hasFocus()) {
                        KeyboardUtils.showSoftInput(binding.messageListText)
                    }
                }

                // A list that is not full ends the history load flag.
                if (!isFull) {
                    resetState()
                }
                findFirstLimitMsg(fetchState.list)

                if (shouldScrollLayout) {
                    binding.messageListContent.scrollToPosition(messageAdapter.itemCount - 1)
                }
            }
        }
    }

    private fun setBottomPadding(bottom: Int) {
        binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, bottom)
    }

    /** Loading more history has ended. */
    private fun resetState() {
        isLoadingMore = false
    }

    /** The status callback is ignored once the screen is closing. */
    private fun shouldIgnoreStatus(): Boolean = isFinishing || isDestroyed

    private fun setPanelVisible(visible: Boolean) {
        isPanelShown = visible
    }

    /** The first load has settled: the chat is enabled and the quick replies are set up. */
    private fun applyCallState(hasData: Boolean, isEmpty: Boolean) {
        // Only a loaded non-empty state or an empty state counts. meNoReply is true unless the
        // cached flag is false.
        if (!hasData && !isEmpty) return
        isChatEnabled = true
        val meNoReply = KvUtils.getCachedFlag(currentUser?.uid ?: 0, targetId) != false
        initQuickReply(meNoReply, isEmpty)
    }

    /**
     * Each read allocates a new array with the anchor view's on-screen x and y.
     */
    val viewLocation: IntArray
        get() = IntArray(2).also { binding.anchorView.getLocationOnScreen(it) }

    /**
     * Collects the extras that initTidAndFrom, initGift, handleAction and showLoveLetterDialog
     * read.
     */
    class IMMessageLaunchParams(
        private val context: Context,
        private val uid: Int,
        private val action: String = "",
        private val from: Int = 11,
        private val giftId: Int = -1,
        private val styleId: Int = -1,
        private val isAutoSend: Boolean = false,
        private val token: String? = null,
        // The chat's entry source; callers may name it source instead of from.
        private val source: Int = from
    ) {

        /**
         * Any open LinkOne2OneActivity first gets a back press. CLEAR_TOP reuses an existing chat
         * activity in the task, which then receives the extras through onNewIntent.
         */
        fun launch() {
            ActivityInstanceHolder.getActivity(LinkOne2OneActivity::class.java).also {
                Logger.i("ActIMMessageList", "show floatWindow: $it")
                if (it != null) {
                    it.onBackPressed()
                }
            }

            val intent = Intent(context, IMMessageListActivity::class.java).apply {
                putExtra("id", uid)
                // Inside apply, a bare action is the intent's own (null) action.
                putExtra("action", this@IMMessageLaunchParams.action)
                putExtra("from", source)
                putExtra("gift_id", giftId)
                putExtra("is_auto_send", isAutoSend)
                putExtra("selectedLetterIndex", styleId)
                token?.let { putExtra("token", it) }
                // Assigning flags replaces any earlier ones. NEW_TASK is then added for
                // non-Activity contexts, which Android requires when starting an activity from
                // them.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Written by initTidAndFrom and reset to 0 in onStop. The setter is public, so other code
         * can write it too.
         */
        var currentTid = 0

        var hasMsgPermission = false
            private set

        var isChatLocked = false
            private set

        var isChatResumed = false
            private set

        /**
         * Written only by RecordListener, which sets it on record start and clears it on cancel or
         * finish.
         */
        var isRecording = false
            private set

        /**
         * The chat page's message-onboarding flags read by the push handler: while one is set
         * (and function switch 10 is on), pushes from non-intimate senders are dropped. Nothing
         * sets them yet, so they stay false.
         */
        var isC0 = false
        var isFlagM0 = false

        /**
         * 点击礼物逻辑
         */
        fun onGiftGuideClick(
            m: IMMessageListActivity,
            giftBean: GiftBean,
            guideView: GiftGuideViewIM,
            view: View
        ) {
            // Sends at once, without the fast-click check or the confirm dialog of the instance
            // method.
            m.sendGift(giftBean, guideView, view)
        }

        fun onEmojiconSelected(m: IMMessageListActivity, emojicon: Emojicon) {
            EmojiconView.inputEmoji(m.binding.messageListText, emojicon)
        }

        fun resetEmojiPanel(m: IMMessageListActivity) {
            EmojiconView.sendBackspace(m.binding.messageListText)
        }

        fun onEnterKeyDown(m: IMMessageListActivity, v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Every key event with KEYCODE_ENTER clicks submit, whatever its action. After a send
            // has cleared the field, a second event stops at the blank check.
            return if (keyCode == KeyEvent.KEYCODE_ENTER) {
                m.binding.messageListSubmit.performClick()
                true
            } else {
                false
            }
        }

        fun showChargeDialog(m: IMMessageListActivity, msg: String) {
            val mUserChargeDialog = UserChargeDialog()
            mUserChargeDialog.initBase(m)
            mUserChargeDialog.fromType = msg.toIntOrNull() ?: 0
            mUserChargeDialog.dismissSafely()
        }

        fun onContentTouch(m: IMMessageListActivity, view: View, event: MotionEvent): Boolean {
            // Down and move events close the input. Returning false lets the touch continue to the
            // view.
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                m.resetInputState()
            }
            return false
        }

        fun onAlbumLoaded(m: IMMessageListActivity, wrapper: UserAlbumWrapper?) {
            // A null wrapper passes a null album to the card, which still becomes visible.
            m.userCardView.value.bindPhotos(wrapper?.album)
            m.userCardView.value.visibility = View.VISIBLE
        }

        fun onGlobalLayoutChanged(m: IMMessageListActivity) {
            // Runs the full initViews sequence, with its finishing and destroyed guard.
            m.initViews()
        }

        @JvmField
        var isForeground = false

        private const val TAG = "ActIMMessageList"

        var currentIndex = 0
            private set

        var isVideoLinkActive = false
            private set

        var isVoiceCancelled = false
            private set

        var isVoiceRecordOn = false
            private set

        val counter: Int
            get() = currentIndex

        fun videoLinkActive() = isVideoLinkActive

        fun chatLocked() = isChatLocked

        fun voiceCancelled() = isVoiceCancelled

        fun voiceRecordOn() = isVoiceRecordOn

        /** Read labels are shown while messaging is permitted (P0) and the chat is not locked (N0). */
        fun isFlagP0() = hasMsgPermission

        fun isFlagN0() = !isChatLocked
    }
}
