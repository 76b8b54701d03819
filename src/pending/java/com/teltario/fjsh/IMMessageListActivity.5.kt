/*
 * Drives a one-to-one chat screen. initViews wires the panels and the message list in a fixed
 * order and then loads messages, while ViewModel LiveData feeds observers that switch masks, send
 * status, free times and quick replies through MsgPanelProvider and ExtraViewManager. Many entry
 * points (gift wall, charging, the back key, list touches, recording) share the input state: each
 * calls resetInputState first, and several delay their real work so the soft keyboard can
 * collapse. Voice and video links start only after LinkAlertManager allows them and the permission
 * request is granted.
 */
package com.teltario.fjsh

import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.http.ApiCanSendMsgBean
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.http.UserBlacklistApi
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.model.GuardVM
import com.teltario.fjsh.present.ExtraViewManager
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.util.requestWithLifecycle
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.view.SendGiftDialog
import com.teltario.fjsh.view.UserProfileCardView
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ActivityIMMessageListBinding
import keyboard.KeyboardUtil as KeyboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.user.mapper.UserModelMapper
import app.toast.ToastHelper

class IMMessageListActivity : BaseActivity() {
    lateinit var binding: ActivityIMMessageListBinding

    private var uid = 0

    private var isLoaded = false

    private var userInfo: UserInfo? = null

    private lateinit var currentUser: UserModelEntity

    private val trackFrom = "chat"

    /**
     * Attached to the message list in setupRecyclerView, together with messageAdapter.
     */
    private val layoutManager = SafeLinearLayoutManager(this)

    private val messageAdapter = IMMessageAdapter()

    private lateinit var msgReadManager: MsgReadManager

    //用户进入聊天页来源
    private var fromSource = 0

    private var isMatch = false

    private var hasSentMessage = false

    private var albumLiveData: LiveData<UserAlbumWrapper>? = null

    private val msgPanelProvider = MsgPanelProvider(this)

    private val extraViewManager = ExtraViewManager(this)

    private lateinit var blockReport: PBlockReport

    val messageViewModel: MessageViewModel by viewModels()

    val quicklyReplyVM: QuicklyReplyVM by viewModels()

    val unregisterViewModel: UnregisterViewModel by viewModels()

    val guardVM: GuardVM by viewModels()

    /**
     * Both views are wrapped in Lazy, so each is created only on its first access.
     */
    private val profileCard: Lazy<UserProfileCardView> = lazy { UserProfileCardView(this) }

    private val avatarView: Lazy<SafetySimpleDraweeView> = lazy { SafetySimpleDraweeView(this) }

    /**
     * Creating the presenter also registers RecordListener, so the listener is active from its
     * first use.
     */
    private val recordPanel by lazy {
        VoiceRecordPresenter(this).apply {
            recorderStateListener = RecordListener()
        }
    }

    private var lastReadTime = 0L

    private var unreadCount = 0

    private var isFirstResume = false

    /**
     * Companion fields are shared by every instance of this activity; RecordListener keeps
     * isRecording in step with the recorder.
     */
    companion object {
        var isRecording = false

        var currentTid = 0
    }

    /**
     * A recording start resets the input state first, so open panels or the keyboard are closed
     * before isRecording turns true. A finished recording is sent before the flag is cleared.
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
            sendVoiceMessage(path, duration)
            isRecording = false
        }
    }

    /**
     * Free gifts are refused with a toast whose text depends on isSender, and closeReturnGiftTip
     * aborts without feedback. Otherwise the dialog opens after 100 ms.
     */
    fun showGiftReSendDialog(gift: GiftBean, isSender: Boolean) {
        if (gift.isFreeGift) {
            ToastHelper.show(
                if (isSender) "\u514d\u8d39\u793c\u7269\u4e0d\u80fd\u7ee7\u7eed\u8d60\u9001"
                else "\u514d\u8d39\u793c\u7269\u4e0d\u80fd\u56de\u8d60"
            )
            return
        }
        if (gift.closeReturnGiftTip) {
            return
        }
        // lifecycleScope cancels the delayed dialog if the activity is destroyed first. chatUid is
        // read once, so the dialog and sendGiftMessage use the same uid.
        lifecycleScope.launch {
            delay(100L)
            val chatUid = getChatUid()
            SendGiftDialog.Builder(this@IMMessageListActivity, gift, chatUid)
                .setTitle(if (isSender) "\u7ee7\u7eed\u8d60\u9001" else "\u56de\u8d60\u793c\u7269")
                .setOnSendListener { sendGiftMessage(chatUid, it) }
                .show()
        }
    }

    fun showGiftWall() {
        // With the keyboard up, input is reset and the wall opens 100 ms later. With it hidden the
        // delay is 0 ms, but opening still goes through the coroutine.
        val delayTime = if (isSoftInputShown("showGiftWall")) 100L else 0L
        resetInputState()
        lifecycleScope.launch {
            delay(delayTime)
            openGiftWall()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-up of BACK resets the input state; the event still goes to super, so normal
        // back handling continues.
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            resetInputState()
        }
        return super.dispatchKeyEvent(event)
    }

    fun showLoveLetter(from: Int, config: CustomerGiftConfig) {
        // A cached userInfo is mapped straight to an entity. Without it, the details are fetched
        // under the source "chatLove" (trackFrom + "Love") and the dialog opens in the callback.
        val info = userInfo
        if (info != null) {
            showLoveLetterDialog(from, config, UserModelMapper.toEntity(info))
        } else {
            // 没有用户资料时先拉取详情再展示
            UserDetailInfoManager.requestUserDetail(getChatUid(), trackFrom + "Love", false) { entity ->
                showLoveLetterDialog(from, config, entity)
            }
        }
    }

    /**
     * The blacklist is checked only when the account is not unregistered. A null recharge bean
     * counts as status 0. When free times are enabled, a male chat user shows FreeTimesManager's
     * count (nothing is shown if it is null), and anyone else shows 0.
     */
    private fun initLimitMask() {
        unregisterViewModel.getUserUnregister(uid)
        unregisterViewModel.isUnregister.observe(this) { isUnregister: Boolean ->
            if (isUnregister) {
                msgPanelProvider.showUnregisterMask()
            } else {
                requestWithLifecycle(UserBlacklistApi::class.java, { checkBlacklist(uid) }, {
                    msgPanelProvider.updateBlacklistState(it)
                })
            }
        }
        messageViewModel.rechargeState.observe(this) { bean: ApiCanSendMsgBean? ->
            val status = bean?.status ?: 0
            extraViewManager.updateSendStatus(status, this)
            if (AppConfigManager.isFreeTimesEnabled()) {
                if (getChatUser()?.isMale == true) {
                    FreeTimesManager.getFreeTimes()?.let { updateFreeTimes(it.toInt()) }
                } else {
                    updateFreeTimes(0)
                }
            }
        }
    }

    fun startCharge(from: String) {
        // While the keyboard is shown, the caret moves to the end, focus is cleared and the method
        // calls itself again 150 ms later. Each retry checks again, so the dialog opens only once
        // the keyboard is reported hidden.
        if (isSoftInputShown("startCharge")) {
            resetInputState()
            binding.messageInput.setSelection(
                binding.messageInput.text.length,
                binding.messageInput.text.length
            )
            binding.messageInput.clearFocus()
            // 等键盘收起后再打开充值弹窗
            binding.messageInput.postDelayed({ startCharge(from) }, 150L)
        } else {
            val dialog = UserChargeDialog()
            dialog.attachTo(this)
            dialog.setSource(from)
            dialog.display()
        }
    }

    fun startLinkInner(type: Int, videoSelleRixFrom: String, tid: Int) {
        // Nothing happens if a link cannot start or the one-to-one screen is already showing. Type
        // 0 tracks and requests permission 1102 for a voice link, type 1 requests 1103 for a video
        // link, and any other type is ignored. The loading indicator is hidden in each start
        // callback.
        if (LinkAlertManager.canStartLink() && !VideoLinkOne2OneActivity.isShowing()) {
            if (type == 0) {
                Trackers.sendTrackData(LinkSendClickTrack(0))
                requestPermission(1102) { _: Int, granted: Boolean ->
                    if (granted) {
                        showLoading()
                        LinkAlertManager.startVoiceLink(tid, false) { hideLoading() }
                    } else {
                        ToastHelper.show("\u9700\u8981\u6253\u5f00\u76f8\u5e94\u7684\u6743\u9650\u624d\u80fd\u901a\u8bdd\u54e6~")
                    }
                }
            } else if (type == 1) {
                Trackers.sendTrackData(LinkSendClickTrack(1))
                requestPermission(1103) { _: Int, granted: Boolean ->
                    if (granted) {
                        showLoading()
                        VideoLinkManager.startVideoLink(
                            tid,
                            from = videoSelleRixFrom,
                            traceId = traceId
                        ) { hideLoading() }
                    } else {
                        ToastHelper.show("\u9700\u8981\u6253\u5f00\u76f8\u5e94\u7684\u6743\u9650\u624d\u80fd\u901a\u8bdd\u54e6~")
                    }
                }
            }
        }
    }

    /**
     * Runs only when quick reply is enabled in the config or the chat is a match. The hasObservers
     * guard registers both observers once, so repeated calls only request the list again.
     */
    private fun initQuickReply(meNoReply: Boolean, empty: Boolean) {
        val config = UserConfigManager.isQuickReplyOpen()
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
                        // When isQuick is true and the user has replied and the chat is not empty,
                        // the value is cleared instead of being shown. The null that this posts is
                        // ignored by the check above.
                        if (quick == true && !meNoReply && !empty) {
                            quicklyReplyVM.replyData.value = null
                        } else {
                            showQuickReply(response.replyList, 0)
                        }
                    }
                }
                quicklyReplyVM.showReplyLayout.observe(this) { show: Boolean ->
                    msgPanelProvider.showQuickReplyLayout(show, quickReplyListener)
                }
            }
            quicklyReplyVM.getReplyList("im", isMatch)
        }
    }

    fun updateUnreadItem(position: Int, ids: List<Long>, isRead: Boolean) {
        // The adapter update runs through lifecycleScope on the main dispatcher and is dropped
        // once the activity is destroyed.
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

    fun initLayoutListener() {
        // Only a bottom that shrinks triggers a scroll. For example, a change from 1920 to 1100
        // with 30 items scrolls to position 29, and an empty list does not scroll.
        binding.contentLayout.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // 布局变矮（键盘弹出）时滚动到最新消息
            if (bottom < oldBottom && messageAdapter.itemCount > 0) {
                binding.messageListContent.scrollToPosition(messageAdapter.itemCount - 1)
            }
        }
    }

    fun initViews() {
        // Skips all setup on a finishing or destroyed activity. The list is set up before
        // initMessageObservers and loadMessages, so loaded data reaches an attached adapter.
        if (!isFinishing && !isDestroyed) {
            initLimitMask()
            initTitleBar()
            initInputPanel()
            initGiftView()
            initIntimacy()
            initUserInfo()
            setupRecyclerView(binding.messageListContent)
            // Reading the lazy property forces the record presenter and its listener to be created
            // here.
            recordPanel
            initMessageObservers()
            extraViewManager.init()
            initLayoutListener()
            loadMessages()
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null) {
            // Change animations are turned off so that in-place item updates, such as read-state
            // changes, redraw without a cross-fade.
            itemAnimator.changeDuration = 0L
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = messageAdapter
        // Returning false leaves the touch unconsumed, so the list still scrolls while the input
        // is reset and the keyboard hidden.
        recyclerView.setOnTouchListener { _, _ ->
            resetInputState()
            KeyboardUtils.hideKeyboard(binding.messageInput)
            false
        }
    }

    // 在语音输入与文字输入之间切换
    private fun toggleView(
        target: View,
        isChangeInput: Boolean,
        isShowVoiceRecordLayout: Boolean
    ) {
        // With isChangeInput true the record button replaces the text input and the keyboard is
        // hidden. Otherwise the text controls return, and the keyboard opens only when
        // isShowVoiceRecordLayout is true.
        target.isSelected = !target.isSelected
        if (isChangeInput) {
            binding.panelSwitch.visibility = View.GONE
            binding.messageInput.visibility = View.INVISIBLE
            binding.inputActions.visibility = View.GONE
            binding.voiceRecordButton.visibility = View.VISIBLE
        } else {
            binding.panelSwitch.visibility = View.VISIBLE
            binding.messageInput.visibility = View.VISIBLE
            binding.inputActions.visibility = View.VISIBLE
            binding.voiceRecordButton.visibility = View.GONE
        }
        if (binding.panelSwitch.isSelected) {
            resetInputState()
        }
        if (isChangeInput || !isShowVoiceRecordLayout) {
            KeyboardUtils.hideKeyboard(binding.messageInput)
        } else {
            KeyboardUtils.showKeyboard(binding.messageInput)
        }
    }

    private fun updateIntimacyViews(entity: UserIntimacyEntity) {
        // Service accounts never change. The views update only when the state of value > 0 differs
        // from the panel's current intimacy mode, so repeated updates in the same state do
        // nothing. Gaining intimacy saves the tip bar's visibility before hiding it, and dropping
        // to zero or below restores that saved value.
        if (isServiceAccount()) {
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
}
