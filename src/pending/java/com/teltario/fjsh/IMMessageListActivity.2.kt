/*
 * Drives a chat screen that shows a message list and sends text, voice, image and gift messages
 * through a message strategy. Static companion handlers forward view callbacks to a given activity
 * instance. Both the first-load and live-update paths look for gift, confession or
 * system-background messages to play an effect once. They also collect valid messages newer than a
 * stored read version to build a free-gift tip. onFirstMessage must run first, because it sets
 * lastReadTime, and while that is zero onNewMessage skips every message for the tip.
 */
package com.teltario.fjsh

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityIMMessageListBinding
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.IMConfessionContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageConverter
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.event.RefreshFreeMsgStateEvent
import com.teltario.fjsh.http.ApiV2MessageSendBean
import com.teltario.fjsh.http.FreeGiftNoticeCheckBean
import com.teltario.fjsh.link.viewmodel.RequireDispatchLinkMsgVM
import com.teltario.fjsh.model.LoveLetterVM
import com.teltario.fjsh.model.MessageViewModel
import com.teltario.fjsh.present.ExtraViewManager
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.repository.MessageRepository
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.strategy.LoadMsgType
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.toJson2
import com.teltario.fjsh.view.EmojiconView
import com.teltario.fjsh.view.FreeTipViewSmall
import com.teltario.fjsh.view.GiftGuideViewIM
import com.teltario.fjsh.view.GiftSVGAAnimDialog
import com.teltario.fjsh.view.GuideAndVideoHelper
import com.teltario.fjsh.view.MsgTipView
import com.teltario.fjsh.view.UserProfileCardView
import com.teltario.fjsh.view.playSpineEffect
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.emoji.model.Emojicon
import com.quavatro.ingkee.entity.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMMessageListActivity : BaseActivity() {

    companion object {

        private var isChatResumed = false
        private var currentTid = 0
        /**
         * Lives in the companion, so one value is shared by every instance; the record listener
         * sets it true when recording starts and clears it on cancel or finish.
         */
        private var isChatLocked = false

        /**
         * 点击礼物逻辑
         */
        fun onGiftGuideClick(
            m: IMMessageListActivity,
            giftBean: GiftBean,
            guideView: GiftGuideViewIM,
            view: View
        ) {
            m.sendGift(giftBean, guideView, view)
        }

        fun onEmojiconSelected(m: IMMessageListActivity, emojicon: Emojicon) {
            EmojiconView.inputEmoji(m.binding.inputEditText, emojicon)
        }

        fun resetEmojiPanel(m: IMMessageListActivity) {
            EmojiconView.sendBackspace(m.binding.inputEditText)
        }

        /**
         * Consumes only the Enter key and routes it through the send button's click, so Enter
         * sends by the same path as a tap; other keys return false and keep their normal handling.
         */
        fun onEnterKeyDown(m: IMMessageListActivity, v: View, keyCode: Int, event: KeyEvent): Boolean {
            return if (keyCode == KeyEvent.KEYCODE_ENTER) {
                m.binding.sendButton.performClick()
                true
            } else {
                false
            }
        }

        fun showChargeDialog(m: IMMessageListActivity, msg: String) {
            val mUserChargeDialog = UserChargeDialog()
            mUserChargeDialog.showIn(m)
            mUserChargeDialog.setFrom2(msg)
            mUserChargeDialog.dismissSafely()
        }

        /**
         * Down and move events reset the input state, but the result is always false so the touch
         * still reaches the list for scrolling.
         */
        fun onContentTouch(m: IMMessageListActivity, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                m.resetInputState()
            }
            return false
        }

        /**
         * Reading value creates the profile card on first use; a null wrapper binds a null album
         * and the card is still made visible.
         */
        fun onAlbumLoaded(m: IMMessageListActivity, wrapper: UserAlbumWrapper?) {
            m.mProfileCardLazy.value.bindAlbum(wrapper?.album)
            m.mProfileCardLazy.value.visibility = View.VISIBLE
        }

        fun onGlobalLayoutChanged(m: IMMessageListActivity) {
            m.initContent()
        }

    }

    private lateinit var binding: ActivityIMMessageListBinding
    private var userInfo: UserInfo? = null
    private var msgReadManager: MsgReadManager? = null
    private var isLoading = false
    private var greetingByMe = false
    var messageStrategy: MessageStrategy? = null // 消息模式
        private set

    private var albumData: LiveData<UserAlbumWrapper>? = null
    var freeGiftNotice: FreeGiftNoticeCheckBean? = null
    private var mGiftBean: GiftBean? = null
    private var blockReport: PBlockReport? = null
    private lateinit var recordPanel: Lazy<VoiceRecordPresenter>

    private var chatId = 0
    private var freeGiftDismissed = false
    val currentUser: UserModelEntity?
    private val chatSessionId: String
    private val messageAdapter: IMMessageAdapter


    var fromSource = 0

    private val msgPanelProvider: MsgPanelProvider
    private val extraViewManager: ExtraViewManager

    private val isFreeGiftEnabled: Boolean
    private var freeTipPending = false
    private var isGuideShown = false

    private var isLoadingMore = false
    private var lastReadTime = 0L
    private var lastReadTime2 = 0L

    var isChatEnabled = false
        private set

    /**
     * These lazy members are created on first access, not when the activity is built.
     */
    val dispatchLinkViewModel: RequireDispatchLinkMsgVM by lazy { createExtendDispatchLinkMsgViewModel() }

    val quicklyReplyVM: QuicklyReplyVM by lazy { createExtendQuicklyReplyViewModel() }

    val messageViewModel: MessageViewModel by lazy { createExtendMessageViewModel() }

    val loveLetterVM: LoveLetterVM by lazy { createExtendLoveLetterViewModel() }

    val mProfileCardLazy = lazy { UserProfileCardView(this) }

    private val giftGuideViewLazy = lazy { GiftGuideViewIM(this) }

    private val freeTipView = lazy { FreeTipViewSmall(this) }

    val linkPermManager: LinkPermManager by lazy { createExtendLinkPermManager() }

    val guideAndVideoHelper: GuideAndVideoHelper by lazy { createExtendGuideAndVideoHelper() }

    /**
     * Voice recorder callbacks; a finished recording goes to onVoiceSubmit with fromLocal false,
     * so it takes the remote path and needs only a non-blank path.
     */
    inner class RecordListener : VoiceRecordPresenter.RecordStateListener {
        override fun onRecordStart() {
            Logger2.d("ActIMMessageList", "onStartRecord()")
            // Input is reset before the lock is set, so text entry is cleared when recording
            // begins.
            resetInputState()
            isChatLocked = true
        }

        override fun onRecordCancel() {
            Logger2.d("ActIMMessageList", "onCancelRecord()")
            isChatLocked = false
        }

        override fun onRecordFinish(voicePath: String, duration: Float) {
            Logger2.d("ActIMMessageList", "onFinishRecord(): $duration, $voicePath")
            onVoiceSubmit(voicePath, duration)
            isChatLocked = false
        }
    }

    /**
     * Reads the stored read limit, picks one unread gift-like message to replay, and gathers
     * recent valid messages newer than the limit to build the free-gift tip.
     */
    fun onFirstMessage(messages: List<MessageBean>) {
        val entity = currentUser
        val limitVid = if (entity != null) {
            // With no current user the limit stays 0, and the recent-message filter below then
            // keeps nothing.
            var vid = KvUtils.getTidTime(entity.uid, chatId)
            // No stored limit: fall back to the install time in version-id units
            if (vid == 0L) vid = KvUtils.getInstallTime() / 1000 * 1000000
            vid
        } else {
            0L
        }
        lastReadTime = limitVid

        var lastGiftMsg: MessageBean? = null
        val lastValidMsg2 = mutableListOf<MessageBean>()

        val size = messages.size
        messages.forEachIndexed { index, msg ->
            if (MessageConverter.isGiftType(msg.type) || MessageConverter.isConfessionOrSystemBg(
                    msg.type
                )
            ) {
                if (!msg.isTempSelfRead) {
                    // Keeps the highest versionId among gift, confession and system-background
                    // messages not yet marked temp-self-read, whatever their order in the list.
                    if (lastGiftMsg == null || lastGiftMsg!!.versionId < msg.versionId) {
                        lastGiftMsg = msg
                    }
                }
            }

            // Only the tail is checked: with 100 messages, indexes 71 to 99 pass (100 − 71 = 29 <
            // 30), so at most 29 messages are considered.
            if (size - index < 30 && limitVid != 0L && limitVid < msg.versionId) {
                if (MessageConverter.isValidMessage(msg)) {
                    lastValidMsg2.add(msg)
                }
            }
        }
        Logger2.d(
            "ActIMMessageList",
            "onFirstMessage: ${messages.size}, ${lastGiftMsg?.type}, $isFreeGiftEnabled, ${lastValidMsg2.size}"
        )
        // showLastMessage marks the message temp-self-read, and the update is saved on the IO
        // dispatcher so later scans skip it.
        lastGiftMsg?.let {
            showLastMessage(it, 1)
            lifecycleScope.launch(Dispatchers.IO) {
                MessageRepository.updateMessage(it)
            }
        }
        if (isFreeGiftEnabled) {
            currentUser?.let { user ->
                lastValidMsg2.lastOrNull()?.also { m ->
                    Logger2.i(
                        "ActIMMessageList",
                        "limitVid: $limitVid, lastVid: ${m.versionId}"
                    )
                    // Takes the last collected message in list order, not the largest versionId.
                    lastReadTime2 = m.versionId
                }
                GiftGuideViewIM.buildTipConfig(user.uid, chatId, lastValidMsg2)
                    ?.let { showGiftTip(user, it) }
            }
        }
        extraViewManager.checkNextChatEnable()
    }

    /**
     * Marks the cached notice hidden and publishes it with postValue, which is allowed from any
     * thread, then clicks the notice view.
     */
    fun closeFreeGiftNotice() {
        freeGiftNotice?.isShow = false
        getFreeGiftVm().freeGiftNoticeCheckBean.postValue(freeGiftNotice)
        binding.freeGiftNoticeView.performClick()
    }

    fun onRefreshFreeMsgState(event: RefreshFreeMsgStateEvent) {
        checkRechargeStatus()
    }

    /**
     * An empty list returns at once; otherwise each token is sent as its own image message, in
     * list order.
     */
    fun onPictureToken(list: List<String>) {
        if (list.isEmpty()) {
            return
        }
        Logger2.d("ActIMMessageList", "onPictureToken: ${list.toJson2()}")
        for (token in list) {
            sendImageMessage(token)
        }
    }

    /**
     * On UPDATE, replays effects for received gift-like messages while the screen is resumed; for
     * non-history loads it also feeds newer valid messages to the gift tip.
     */
    fun onNewMessage(type: LoadMsgType, messages: List<MessageBean>) {
        Logger2.d("ActIMMessageList", "onNewMessage: ${type.name}, ${messages.size}")
        if (type == LoadMsgType.UPDATE) {
            for (bean in messages) {
                if ((MessageConverter.isGiftType(bean.type) || MessageConverter.isConfessionOrSystemBg(bean.type))
                    && !bean.isSender
                    && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    showLastMessage(bean, 0)
                }
            }
        }
        if (isFreeGiftEnabled && type != LoadMsgType.HISTORY) {
            val list = mutableListOf<MessageBean>()
            var lastVid = 0L

            // An anonymous function is used so that return skips only the current message, like
            // continue.
            messages.forEach(fun(it: MessageBean) {
                // While lastReadTime is still 0 (onFirstMessage not run, or no current user),
                // every message is skipped.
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
                    GiftGuideViewIM.buildTipConfig(user.uid, chatId, list)?.let { config ->
                        lifecycleScope.launch {
                            showGiftTip(user, config)
                        }
                    }
                }
            }
        }
    }

    fun onVoiceSubmit(voicePath: String, duration: Float, fromLocal: Boolean = false) {
        Logger2.d("ActIMMessageList", "duration: $duration, voice: $voicePath fromLocal:$fromLocal")
        // A blank path is always rejected; a local file must also exist, while a remote path only
        // has to be non-blank.
        if (!voicePath.isBlank() && (FileCacheUtil.isFileExists(voicePath) || !fromLocal)) {
            val sendCallback: (ApiV2MessageSendBean) -> Unit = {
                val uid = currentUser?.uid ?: 0
                KvUtils.saveChatState(uid, getTargetId(), false)
                updateUnreadCount(2)
            }
            if (fromLocal) {
                // Duration is truncated: 3.9 seconds is sent as 3.
                messageStrategy?.sendLocalVoice(voicePath, duration.toInt(), sendCallback)
            } else {
                messageStrategy?.sendRemoteVoice(voicePath, duration.toInt(), sendCallback)
            }
        }
    }

    /**
     * source 0 is used for messages arriving live and 1 for the last message found on first entry;
     * only the spine effect arguments differ.
     */
    fun showLastMessage(lastMsg: MessageBean, source: Int) {
        // Set before any effect plays, so the message counts as read even when it has no
        // animation.
        lastMsg.isTempSelfRead = true
        if (MessageConverter.isGiftType(lastMsg.type)) {
            if (source == 0) {
                playSpineEffect(
                    this,
                    lastMsg.giftContent.giftContent,
                    opeFrom = "[fetch msg]"
                )
            } else {
                playSpineEffect(
                    this,
                    lastMsg.giftContent.giftContent,
                    1,
                    "[last msg when first enter im page]"
                )
            }
        } else if (MessageConverter.isConfessionOrSystemBg(lastMsg.type)) {
            val svgaUrl = if (lastMsg.type == MessageType.CONFESSION.value) {
                var imConfessionContentNew: IMConfessionContentNew? = null
                try {
                    imConfessionContentNew = getGson().fromJson(
                        lastMsg.content,
                        IMConfessionContentNew::class.java
                    )
                } catch (e: Exception) {
                    // A parse failure is logged only in the test flavor, then the default instance
                    // below is used.
                    if (InkeConfig.isTestFlavor) Logger2.e(e.toString())
                }
                val imConfession = imConfessionContentNew
                    ?: Class.forName(IMConfessionContentNew::class.java.name).newInstance() as IMConfessionContentNew
                imConfession.confessionContent.svg_url
            } else {
                val sysMsgHasBg = lastMsg.sysMsgHasBg
                // A system-background message yields a URL only when is_show_svga is set;
                // otherwise null, and no dialog is shown.
                if (sysMsgHasBg.systemMessageHasBg.is_show_svga) sysMsgHasBg.systemMessageHasBg.svga_url else null
            }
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

    private fun onTipViewLayout(tip: MsgTipView) {
        // Sets the input margin to the tip height plus a 12 dp gap.
        setInputTopMargin(tip.height + 12.dpToPxInt)
    }

    /**
     * Layout-change callback that keeps the extra views above the lowest visible panel and keeps
     * the list pinned to its newest item.
     */
    private fun onGiftGuideScrolled(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // A zero or negative bottom means the view has no usable layout yet.
        if (bottom <= 0) return

        val listTop = binding.bottomPanel.top
        val extraTip = binding.extraTipView
        val extraTipTop =
            if (extraTip.visibility == View.VISIBLE) extraTip.top else bottom
        val giftWallLazy = msgPanelProvider.giftWallViewLazy()
        // isInitialized is checked first so that this measurement never creates the gift wall
        // view.
        val giftWallTop = if (giftWallLazy.isInitialized() && giftWallLazy.value.visibility == View.VISIBLE) {
            giftWallLazy.value.binding.wallContainer.top
        } else {
            bottom
        }

        // Hidden views fall back to bottom and so cannot lower the result: with the panel at 800,
        // a hidden tip and a hidden wall (both 900), minTop is 800.
        val minTop = minOf(listTop, minOf(extraTipTop, giftWallTop))
        extraViewManager.updateExtraViewMargin(minTop, bottom)

        val messageList = binding.messageListContent
        // True only when the list is not already at its end.
        if (messageList.canScrollVertically(1)) {
            val idle = messageList.scrollState == RecyclerView.SCROLL_STATE_IDLE
            val canAutoScroll = isInputActive("")
            val itemCount = messageAdapter.itemCount
            // Auto-scrolls only when the list is idle, the input is active and there is at least
            // one item, so a user's own scrolling is not interrupted.
            if (idle && canAutoScroll && itemCount > 0) {
                messageList.smoothScrollToPosition(itemCount - 1)
            }
        }
    }
}
