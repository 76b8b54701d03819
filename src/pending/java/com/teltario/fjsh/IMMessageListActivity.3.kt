/*
 * Drives a one-to-one chat screen: it sends gifts, images and audio, starts video or audio links,
 * and reacts to the result of each text send. A send result enters through sendMsgBack, which
 * clears any greeting, may use a free message time or reset the input hint, and then branches on
 * the error code to a recharge page, a limit dialog or gift animations. resetInputState is the
 * shared step before recording, linking and the recharge page: it hides the free tip, unselects
 * the panel toggle and closes the keyboard. Gift sends go through the gift wall presenter, and its
 * observed result re-enables the tapped view and picks the success or fail callback.
 */
package com.teltario.fjsh

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.dialog.ActMaleLimitDialog
import com.teltario.fjsh.http.ApiV2MessageSendBean
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.http.FreeGiftNoticeCheckBean
import com.teltario.fjsh.http.GiftSendBean
import com.teltario.fjsh.http.LoveLetterStyleBean
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.model.UnregisterViewModel
import com.teltario.fjsh.present.ExtraViewManager
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeLatest
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.track.GoldShortPageShowTrack
import com.teltario.fjsh.track.IMMessageListShowTrack
import com.teltario.fjsh.track.forMatchEnd.GreetingDisappearTrack
import com.teltario.fjsh.view.FreeTipViewSmall
import com.teltario.fjsh.view.GiftGuideViewIM
import com.teltario.fjsh.view.IMGiftWallView
import com.teltario.fjsh.view.LoveLetterDialog
import com.teltario.fjsh.view.SendConfessionDialog
import com.teltario.fjsh.view.SpineViewDialog
import com.teltario.fjsh.view.playSpineEffect
import com.teltario.fjsh.viewmodel.TaskVM
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ActivityIMMessageListBinding
import keyboard.KeyboardUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.popup.PopupStyle

class IMMessageListActivity : BaseActivity() {

    /**
     * Hiding the free tip in resetInputState requires this flag, a free tip view that has already
     * been created, and no active video link.
     */
    var freeTipPending = false
    lateinit var binding: ActivityIMMessageListBinding
    var userInfo: UserInfo? = null
    /**
     * sendMsgBack clears this flag on the first result after it is set, so the greeting is hidden
     * and its disappear track is sent once per showing.
     */
    var greetingShowing = false
    /**
     * Chooses the source value "0" when true, or "2" otherwise, in the greeting disappear track.
     */
    var isFromGreeting = false
    var messageStrategy: MessageStrategy? = null
    var userAlbumLiveData: LiveData<UserAlbumWrapper>? = null
    var giftWallPresenter: PGiftWall? = null
    var freeGiftNotice: FreeGiftNoticeCheckBean? = null
    var mGiftBean: GiftBean? = null
    var blockReport: PBlockReport? = null
    lateinit var recordPanel: Lazy<VoiceRecordPresenter>
    /**
     * The peer's id, used in every request, track and dialog on this screen.
     */
    var targetId = 0
    /**
     * Reset to false each time a free gift notice with isShow arrives.
     */
    var freeGiftDismissed = false
    val currentUser: UserModelEntity?
    val messageAdapter: IMMessageAdapter
    var fromSource = 0
    val msgPanelProvider: MsgPanelProvider
    val extraViewManager: ExtraViewManager
    private val unregisterViewModelLazy: Lazy<UnregisterViewModel>
    val avatarImage: Lazy<SafetySimpleDraweeView>
    /**
     * Lazy, so resetInputState can test isInitialized and avoid creating the view only to hide it.
     */
    val freeTipView: Lazy<FreeTipViewSmall>
    private val presetMessagesLazy: Lazy<List<String>>

    /**
     * Keeps isRecording true only from a start until the matching finish or cancel; a start first
     * resets input so the keyboard and panel close during recording.
     */
    inner class RecordListener : VoiceRecordPresenter.RecordStateListener {
        override fun onRecordStart() {
            Logger2.info("ActIMMessageList", "onStartRecord()")
            resetInputState()
            isRecording = true
        }

        override fun onRecordFinish(path: String, duration: Float) {
            Logger2.info("ActIMMessageList", "onFinishRecord(): $duration, $path")
            // The audio is sent before isRecording is cleared, so the flag still reads true while
            // the send is issued.
            sendAudio(path, duration)
            isRecording = false
        }

        override fun onRecordCancel() {
            Logger2.info("ActIMMessageList", "onCancelRecord()")
            isRecording = false
        }
    }

    val presetMessages: List<String>
        get() = presetMessagesLazy.value

    fun showLoveLetterDialog(i: Int, config: CustomerGiftConfig, entity: UserModelEntity) {
        // After a letter style is chosen, the callback refreshes the wallet and then the message
        // list; the cast assumes the gift wall panel is an IMGiftWallView.
        val dialog = LoveLetterDialog(this, entity, config, i) { _: LoveLetterStyleBean ->
            (msgPanelProvider.messageListGiftWall.value as IMGiftWallView).refreshWallet()
            messageStrategy?.refreshMessages()
        }
        // Falls back to -1 when the intent is null or has no selectedLetterIndex extra.
        dialog.setSelectedIndex(intent?.getIntExtra("selectedLetterIndex", -1) ?: -1)
        // The popup ignores outside touches and does not open the keyboard by itself.
        PopupStyle.Builder(this)
            .setFocusable(true)
            .setAutoOpenKeyboard(false)
            .setHasShadow(false)
            .setDismissOnTouchOutside(false)
            .apply(dialog)
            .show()
    }

    fun restoreInputHint() {
        val precomputedGreetingHint = binding.messageInput.hint
        // Only a hint with this prefix is touched: the tip record count is saved for the current
        // user and target, then the default hint replaces it; any other hint stays as it is.
        if (precomputedGreetingHint.startsWith("对方")) {
            Logger2.info("FreeTimesManager", "msgTipRecordShow: $targetId")
            currentUser?.let {
                KvUtils.saveMsgTipRecordCount(it.uid, targetId)
            }
            binding.messageInput.setHint("请输入信息")
        }
    }

    fun checkRechargeStatus() {
        // Skips the request when the screen is in the foreground and the recharge view is already
        // showing.
        if (isForeground() && extraViewManager.isRechargeViewShowing()) {
            return
        }
        messageViewModel.getRechargeStatus(targetId)
    }

    val unregisterViewModel: UnregisterViewModel
        get() = unregisterViewModelLazy.value

    fun sendGift(bean: GiftBean, im: GiftGuideViewIM, view: View) {
        giftWallPresenter?.let { presenter ->
            presenter.setTargetId(targetId)
            // A non-null result hides the gift guide and goes to the success callback; a null
            // result goes to the fail callback. The observer re-enables the view either way.
            presenter.sendGift(bean).observe(this) { giftSendBean ->
                view.isEnabled = true
                if (giftSendBean != null) {
                    im.visibility = View.GONE
                    sendGiftSuccessCallback(giftSendBean)
                } else {
                    sendGiftFailCallback(giftSendBean)
                }
            }
        }
        // Disabled after the observer is registered, so the view cannot be tapped again while a
        // send is pending.
        view.isEnabled = false
    }

    fun goRecharge() {
        // Task-based recharge uses source 4 for the current user; otherwise the recharge dialog
        // opens with from = 8.
        if (AppConfigManager.isTaskRechargeEnabled()) {
            currentUser?.let {
                TaskVM.showRechargeTask(lifecycleScope, this, it.uid, 4)
            }
        } else {
            showRechargeDialog(this, from = 8)
        }
    }

    fun goVideoOrAudio(type: Int, fromType: Int, linkSource: Int) {
        // Type 1 means video; every other value is treated as audio.
        val tag = if (type == 1) "messageListLinkVideo" else "messageListLinkAudio"
        Logger2.info("ActIMMessageList", "$tag, from: $fromType")
        if (shouldBindPhoone(this)) {
            return
        }
        var delayTime = 0L
        // Only callers with fromType above 0 reset the input. The 100 ms wait applies only if
        // input was active. Example: fromType 0 starts the link after no delay and leaves the
        // keyboard alone.
        if (fromType > 0) {
            // give the soft keyboard time to close before linking
            if (isInputActive(tag)) {
                delayTime = 100L
            }
            resetInputState()
        }
        // Runs in lifecycleScope, so the link is not started if the activity is destroyed before
        // the delay ends.
        lifecycleScope.launch {
            delay(delayTime)
            requireDispatchLinkMsgVM.startLink(this@IMMessageListActivity, targetId, type, linkSource)
        }
    }

    fun sendGiftFailCallback(giftSendBean: GiftSendBean?) {
        Logger2.info("ActIMMessageList", "sendGiftFailCallback() called with: giftSendBean = $giftSendBean")
    }

    fun handleAction() {
        val action = intent?.getStringExtra("action")
        if (!action.isNullOrEmpty()) {
            Logger2.info("ActIMMessageList", "handleAction: ACTION = $action")
            when (action) {
                "showSendConfessionDialog" -> SendConfessionDialog(targetId).show(supportFragmentManager)
                "startVideo" -> binding.videoButton.performClick()
                "showGifWall" -> showGiftWall()
                "showLoveLetterDialog" -> loveLetterVM.getCustomerGiftConfig("banner") { config ->
                    showLoveLetter(2, config)
                }
                "sendMsg" -> binding.messageInput.requestFocus()
            }
            // Sent for any non-empty action, including values that no branch matches; a null or
            // empty action sends nothing.
            Trackers.sendTrackData(IMMessageListShowTrack(targetId, fromSource))
        }
    }

    fun sendGiftSuccessCallback(giftSendBean: GiftSendBean) {
        Logger2.info("ActIMMessageList", "sendGiftSuccessCallback() called with: giftSendBean = $giftSendBean")
        // Messages are refreshed before the effect plays and the receiver is notified.
        messageStrategy?.refreshMessages()
        giftSendBean.msg?.let { msg ->
            playSpineEffect(msg, sender = "[resend]", isIm = true)
            // apply changes msg in place: a lucky gift with related gifts is copied into
            // packageGift, so the receiver notice carries it, and so does the msg object already
            // passed to playSpineEffect.
            requireDispatchLinkMsgVM.notifyReceiverGiftSent(targetId, msg.apply {
                val luckGift = luckGift
                if (luckGift != null && !luckGift.relateGifts.isNullOrEmpty() && luckGift.isLucky) {
                    packageGift = luckGift
                }
            })
        }
    }

    fun resetInputState() {
        if (freeTipView.isInitialized() && !VideoLinkOne2OneActivity.isVideoLinkActive() && freeTipPending) {
            freeTipView.value.hide()
        }
        binding.panelToggle.isSelected = false
        // Any exception while hiding the keyboard is swallowed, so the rest of the reset has
        // already taken effect.
        try {
            KeyboardUtil.hide(binding.inputPanel)
        } catch (e: Exception) {
            // the keyboard may already be gone
        }
    }

    fun sendImage(path: String?, viaCamera: Boolean) {
        // The image send runs on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            messageViewModel.sendImage(targetId, path, viaCamera)
        }
    }

    fun hideQuickReplyGuide() {
        // The guide flag is cleared in the view model and the panel before the guide view is
        // hidden.
        quicklyReplyVM.setGuideShow(false)
        msgPanelProvider.setGuideVisible(false)
        quickReplyGuide.hide()
    }

    fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.titleView.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        // Bound to this activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        observeLatest(UserModelRepositoryGlue.myUserModel(), this) { wrapper ->
            onMyUserUpdate2(wrapper)
        }
    }

    fun sendMsgBack(bean: ApiV2MessageSendBean?) {
        if (greetingShowing) {
            greetingShowing = false
            msgPanelProvider.hideGreeting()
            GreetingDisappearTrack().sendData(targetId.toString(), if (isFromGreeting) "0" else "2")
        }
        // The target binding and free-message accounting run only when isForeground() returns
        // false and review mode is off.
        if (!isForeground()) {
            if (!AppConfigManager.isReviewMode()) {
                userInfo?.let {
                    extraViewManager.bindTarget(targetId, it.aliasOrNick, it.isMale)
                }
                // When onSendResult returns true and free times are enabled: a male user with free
                // times above 0 uses one; a male user with 0 times, or a user who is not male,
                // gets the hint reset; a null free-times value changes nothing. Example: 3 times
                // gives 2 after the send.
                if (messageStrategy?.onSendResult(bean) == true) {
                    if (AppConfigManager.isFreeMsgTimesEnabled()) {
                        if (currentUser?.isMale == true) {
                            val number = FreeTimesManager.getFreeTimes()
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
                    // Runs for every send accepted by onSendResult, whether or not free message
                    // times are enabled.
                    updateFreeTips(false)
                }
            }
        }
        // A null result still clears the greeting and runs the accounting above before this
        // return.
        if (bean == null) {
            return
        }
        when (bean.errorCode) {
            1024, 5005 -> {
                checkRechargeStatus()
                lifecycleScope.launch {
                    resetInputState()
                    // The input is reset first and the page opens 300 ms later, after the track is
                    // sent.
                    delay(300L)
                    Trackers.sendTrackData(GoldShortPageShowTrack(targetId, 3))
                    showGoldShortPage(this@IMMessageListActivity, "1", targetId)
                }
            }
            // A null errorMsg is passed to the limit dialog as an empty message.
            5003 -> ActMaleLimitDialog.Builder(this, bean.errorMsg ?: "").show()
            else -> if (!SpineViewDialog.isShowing()) {
                val showRpAnimate = bean.showRpAnimate
                if (showRpAnimate > 0) {
                    msgPanelProvider.giftAnimateView.setPlayTime(showRpAnimate)
                }
                val showTeaseGiftAnimate = bean.showTeaseGiftAnimate
                if (!showTeaseGiftAnimate.isNullOrEmpty()) {
                    msgPanelProvider.giftAnimateView.setPlayAnimate(showTeaseGiftAnimate)
                }
            }
        }
    }

    fun initFreeGift() {
        // Requests the notice check for the current user and target; when there is no current
        // user, nothing is requested and only a log line is written.
        currentUser?.let { me ->
            freeGiftVM.getFreeGiftNoticeCheck(me.uid, targetId)
            freeGiftVM.freeGiftNoticeCheckBean.observe(this) { bean ->
                if (bean != null) {
                    Logger2.info(
                        "ActIMMessageList",
                        "initFreeGift: isShowFreeGift:${bean.isShow}, tid:$targetId, it.uid:${me.uid}"
                    )
                    // Each non-null notice triggers a free gift fetch and is stored; the panel
                    // shows it only when isShow is true.
                    freeGiftVM.getFreeGifts()
                    freeGiftNotice = bean
                    if (bean.isShow) {
                        freeGiftDismissed = false
                        msgPanelProvider.showFreeGiftNotice(bean)
                    }
                }
            }
            // Each emitted gift, null included, is stored and handed to the panel.
            freeGiftVM.giftBean.observe(this) { bean ->
                mGiftBean = bean
                msgPanelProvider.setFreeGift(bean)
            }
        } ?: Logger2.info("ActIMMessageList", "initFreeGift: me is null")
    }

    fun updateTopMargin(topMargin: Int) {
        val view = binding.contentContainer
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        // Reassigning layoutParams makes the view lay out again; changing the margin alone would
        // not request a layout.
        view.layoutParams = params
    }
}
