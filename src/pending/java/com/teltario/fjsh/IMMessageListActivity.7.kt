/*
 * Handles the user actions of a one-to-one chat screen and decides when to insert a local
 * free-video tip into the conversation. Every click arrives in onViewClick, which dispatches on
 * the view id to open dialogs, switch between keyboard and panel input, send text or photos, open
 * the peer's profile, toggle quick replies or leave the screen. Several branches call
 * resetInputState first and then wait 100 ms in a lifecycle coroutine before showing new UI.
 * checkFreeVideoMsg reads the message list held by messageStrategy together with a key-value
 * record stored for the current user and chatId. RecordListener turns voice-recording callbacks
 * into sends and recording-flag changes.
 */
package com.teltario.fjsh

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.MessageConverter
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.track.MsgMoreClick
import com.teltario.fjsh.track.Path
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.view.FreeTipViewSmall
import com.teltario.fjsh.view.GuardDialog
import com.teltario.fjsh.view.MsgMoreActionDialog
import com.teltario.fjsh.view_holder.VHFreeVideoTip
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.gallery.GalleryActivity
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import app.ui.binding.ActivityIMMessageListBinding
import event.MessageReplyEvent
import keyboard.KeyboardUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.user.mapper.UserModelMapper
import media.PhotoSelectorUtil
import app.toast.ToastHelper

class IMMessageListActivity : BaseActivity() {

    /**
     * Public flag read in two places: it gates hiding the free tip view when the panel opens, and
     * it gates the guide branch of checkFreeVideoMsg.
     */
    var freeTipPending = false
    private lateinit var binding: ActivityIMMessageListBinding
    private var userInfo: UserInfo? = null
    private var isLoaded = false
    private var isClosed = false
    private var messageStrategy: MessageStrategy? = null
    private var albumLiveData: LiveData<UserAlbumWrapper>? = null
    private var giftWall: PGiftWall? = null
    private var guardInfo: ApiGuardInfoBean? = null
    private var blockReport: PBlockReport? = null
    private lateinit var voiceRecordPresenter: Lazy<VoiceRecordPresenter>
    /**
     * Peer id for this chat: the target of the more-actions dialog, part of the free-video record
     * key together with the current uid, and the payload of the reply event.
     */
    private var chatId = 0
    private var isReady = false
    private val currentUser: UserModelEntity?
    private val source: String
    private val adapter: IMMessageAdapter
    private var count = 0
    private val lazyDelegate: Lazy<*>
    private val lazyHolder: Lazy<*>
    /**
     * Lazy, so a tip view is only hidden when it already exists; checking isInitialized avoids
     * creating it just to hide it.
     */
    private val freeTipView: Lazy<FreeTipViewSmall>
    private val unreadCollector: Lazy<*>

    /**
     * Taps on views with ids not listed below do nothing here.
     */
    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.fail_retry_view -> {
                // Without guard info the guard dialog cannot be set up, so the click only logs an
                // error.
                if (guardInfo == null) {
                    Logger2.error(TAG, "guardInfoBean is null")
                    return
                }
                resetInputState()
                // The 100 ms pause separates the input reset from opening the dialog; the profile
                // branch below uses the same pattern.
                lifecycleScope.launch {
                    delay(100)
                    val isMale = getUserModel()?.isMale ?: false
                    val guardDialog = GuardDialog()
                    guardDialog.setup(
                        this@IMMessageListActivity,
                        isMale,
                        getTargetId(),
                        Path.IM.ordinal
                    )
                    guardDialog.show()
                }
            }

            R.id.message_more_view -> {
                val targetId = chatId
                resetInputState()
                // If userInfo is not loaded yet, the user is looked up through the repository;
                // when that also yields null, no dialog is shown and nothing is tracked.
                var userInfoBean = userInfo
                if (userInfoBean == null) {
                    val model = UserModelRepositoryGlue.forUid(targetId).getOrLoadUser()
                    userInfoBean = if (model != null) {
                        UserModelMapper.toUserInfo(model)
                    } else {
                        null
                    }
                    userInfoBean ?: return
                }
                val dialog = MsgMoreActionDialog()
                // With no blockReport, both flags default to false, so the dialog offers the
                // not-blocked, visible state.
                val block = blockReport?.isBlocked() ?: false
                val invisible = blockReport?.isInvisible() ?: false
                dialog.showDialog(
                    this@IMMessageListActivity,
                    targetId,
                    userInfoBean,
                    block,
                    invisible,
                    MsgMoreActionCallback(targetId, this@IMMessageListActivity, userInfoBean)
                )
                lifecycleScope.launch {
                    showMsgMoreDialog(dialog)
                }
                // The click is tracked as soon as the dialog is requested, before the coroutine
                // actually shows it.
                Trackers.sendTrackData(MsgMoreClick(targetId))
            }

            R.id.toggle_input_view -> {
                // Passes the inverse of the view's current selected state, so each tap flips the
                // input mode.
                toggleView(v, !v.isSelected, true)
            }

            R.id.input_text_view -> {
                // An open panel means this tap switches back to typing: the panel switch is
                // deselected and the keyboard is shown. Otherwise the keyboard is hidden and the
                // panel is opened.
                if (binding.panelLayout.visibility == View.VISIBLE) {
                    binding.ivPanelSwitch.isSelected = false
                    KeyboardUtil.showKeyboard(binding.etMessage)
                } else {
                    if (freeTipPending && freeTipView.isInitialized()) {
                        freeTipView.value.hideTip()
                    }
                    lifecycleScope.launch {
                        val focusView = currentFocus
                        if (focusView != null) {
                            KeyboardUtil.hideKeyboard(focusView)
                            // Waits only when something had focus, giving the keyboard time to
                            // close before the panel appears.
                            delay(100)
                        }
                        // A selected input-type toggle is reset first so that input mode and the
                        // panel are not shown together.
                        if (this@IMMessageListActivity.binding.ivChangeInputType.isSelected) {
                            onViewVisibilityChanged(
                                this@IMMessageListActivity.binding.ivChangeInputType,
                                false,
                                false
                            )
                        }
                        this@IMMessageListActivity.binding.ivPanelSwitch.isSelected = true
                        this@IMMessageListActivity.binding.panelLayout.visibility = View.VISIBLE
                    }
                }
            }

            R.id.messages_submit -> {
                val text = binding.etMessage.text.toString()
                // Blank text, including only spaces, is never sent and the box is left as it is.
                if (text.isBlank()) {
                    return
                }
                Logger2.debug(TAG, "onMessagesSubmit(), $text")
                // A true result stops the send; the text is still in the box because clearing
                // happens only after this check.
                if (checkLoginAndBind(this@IMMessageListActivity)) {
                    return
                }
                // The box is cleared before the send finishes. A null result restores the text, so
                // a failed send of "hi" puts "hi" back with the cursor at index 2.
                binding.etMessage.text.clear()
                messageStrategy?.sendText(text) { result ->
                    if (result == null) {
                        this@IMMessageListActivity.binding.etMessage.setText(text)
                        this@IMMessageListActivity.binding.etMessage.setSelection(text.length)
                    }
                }
                // Posted for every send that passes the checks, without waiting for the send
                // result.
                LiveEventBus.get(
                    "message_reply_key",
                    MessageReplyEvent::class.java
                ).post(MessageReplyEvent(chatId))
            }

            R.id.header_view -> {
                // For chatId 100000 the header tap does nothing.
                if (chatId == 100000) {
                    return
                }
                resetInputState()
                lifecycleScope.launch {
                    delay(100)
                    // Gender falls back to -1 when no user info is available.
                    ActUserInfo.UserInfoLauncher(
                        this@IMMessageListActivity,
                        getTargetId(),
                        gender = getUserInfo()?.gender ?: -1
                    ).launch()
                }
            }

            R.id.left_icon -> {
                // While the guide is showing, a tap only dismisses it. Otherwise the reply layout
                // is toggled, and a null state counts as shown, so the first tap hides it.
                if (getQuicklyReplyVM().guideShow) {
                    dismissGuide()
                } else {
                    getQuicklyReplyVM().showOrHideReplyLayout(!(getQuicklyReplyVM().showReplyLayout.value ?: true))
                }
            }

            R.id.header_back -> {
                Logger2.debug(TAG, "onBackClick()")
                // Back here only closes the screen when neither the panel nor the keyboard is
                // open; otherwise the tap is ignored.
                if (!isPanelShowing() && !isKeyboardShowing()) {
                    finish()
                }
            }

            R.id.gift -> {
                showGiftWall()
            }

            R.id.camera_button -> {
                // Without link alerts, or while a one-to-one video link is on, the camera tap is
                // silently ignored.
                if (LinkAlertManager.isLinkAlertEnabled()
                    && !VideoLinkOne2OneActivity.isLinkOn
                ) {
                    Logger2.debug(TAG, "onCameraClick()")
                    if (checkLoginAndBind(this@IMMessageListActivity)) {
                        return
                    }
                    // Request code 1105 is the camera permission request; a denial shows a delayed
                    // toast instead.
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
                                // Only the first returned photo is used, and it is sent only if
                                // its path is non-blank and passes the cache-file check.
                                val imagePath = list[0].path
                                if (!imagePath.isNullOrBlank()
                                    && FileCacheUtil.isCacheFileValid(imagePath)
                                ) {
                                    sendMessage(imagePath, true)
                                }
                            }
                        } else {
                            ToastHelper.showDelayed("请打开照相机权限")
                        }
                    }
                }
            }

            R.id.album_button -> {
                Logger2.debug(TAG, "onAlbumClick()")
                if (checkLoginAndBind(this@IMMessageListActivity)) {
                    return
                }
                // The gallery opens with video hidden and this activity's hash code as its token;
                // its result returns under request code 101.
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

    /**
     * Opaque dark color used as this screen's primary color.
     */
    override fun primaryColor(): Int = Color.parseColor("#FF131325")

    /**
     * Needs a logged-in uid and a freeVideoTip config, or it returns at once. With an existing
     * record it only refreshes the current tip holder. Otherwise, when the guide is on and
     * freeTipPending is set, it finds the first valid received message, sets a deadline 86400
     * after its createTime, and decrements msgCount for each later valid message, sent or
     * received, that is before the deadline. When the count reaches 0 the tip is added. Example:
     * msgCount 2, first received at 1000, so the deadline is 87400; later messages at 1500 and
     * 2000 bring the count to 0, while one at 90000 would not count.
     */
    fun checkFreeVideoMsg(skipGuide: Boolean) {
        val uid = currentUser?.uid ?: return
        val tip = AppConfigManager.freeVideoTip ?: return
        val hasRecord = KvUtils.hasTidEntry(uid, chatId)
        val state = messageStrategy?.stateLiveData?.value
        val messages = state?.list
        Logger2.info(
            TAG,
            "checkFreeVideoMsg, " + hasRecord + ", " + freeTipPending + ", " + tip.guideSwitch + ", " + messages?.size
        )
        if (hasRecord) {
            // If no tip holder is currently referenced, nothing is updated.
            val tipHolder = VHFreeVideoTip.currentRef().get()
            tipHolder?.checkEnable(freeTipPending)
        } else if (!skipGuide && freeTipPending && tip.guideSwitch) {
            if (messages.isNullOrEmpty()) {
                return
            }
            // Local copy, so the configured count itself is not changed by the loop.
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
                    // Checked after every later message, including ones past the deadline that did
                    // not decrement.
                    if (msgCount == 0) {
                        // The record is written only if a tip message was actually created, but
                        // the scan stops either way.
                        messageStrategy?.addVideoTipMessage()?.let {
                            KvUtils.appendRecord(uid, chatId, it.createTime)
                        }
                        Logger2.error(TAG, "checkFreeVideoMsg sendLocalVideoTip")
                        return
                    }
                    continue
                }
                // Messages the user sent before the first received one are skipped.
                if (!message.isSender) {
                    Log.w(TAG, "checkFreeVideoMsg findFirstGetMsg = true")
                    deadline = message.createTime + 86400
                    foundFirstGet = true
                }
            }
        }
    }

    /**
     * Starting a recording resets input and sets the recording flag. A cancel only clears the
     * flag. A finish sends the voice file with its duration first and then clears the flag.
     */
    inner class RecordListener :
        VoiceRecordPresenter.RecordStateListener {

        override fun onRecordStart() {
            Logger2.debug(TAG, "onStartRecord()")
            resetInputState()
            setIsRecording(true)
        }

        override fun onRecordCancel() {
            Logger2.debug(TAG, "onCancelRecord()")
            setIsRecording(false)
        }

        override fun onRecordFinish(filePath: String, duration: Float) {
            Logger2.debug(TAG, "onFinishRecord(): $duration, $filePath")
            sendVoiceMessage(filePath, duration)
            setIsRecording(false)
        }
    }

    companion object {

        private const val TAG = "ActIMMessageList"

        @JvmField
        var isForeground = false

        @JvmField
        var hasMsgPermission = false

        /**
         * These flags can be read from anywhere, but only this class can change them.
         */
        var currentIndex = 0
            private set

        var isVideoLinkActive = false
            private set

        var isChatLocked = false
            private set

        var isVoiceCancelled = false
            private set

        var isVoiceRecordOn = false
            private set
    }
}
