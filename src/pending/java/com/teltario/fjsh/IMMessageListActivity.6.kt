/*
 * Runs a one-to-one chat screen for the peer id passed in the intent extra "id". It wires the
 * voice and video buttons, the input hint, an optional tip banner above the input panel, gallery
 * and notification-settings results, and cleanup across the lifecycle. The companion flags are
 * process-wide state that only this class writes: currentTid holds the open chat id until onStop,
 * and isChatLocked stays true while a voice recording is in progress. onCreate must inflate the
 * binding before initTidAndFrom runs, because that method attaches click handlers to binding views
 * and finishes the activity when the id is missing. onNewIntent reruns the same setup and reloads
 * the messages.
 */
package com.teltario.fjsh

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import busevent.ChangeTabEvent
import event.MsgTabStopEvent
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.event.RefreshFreeMsgStateEvent
import com.teltario.fjsh.http.FemaleCb
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.present.ExtraViewManager
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.track.forMatchEnd.GreetingDisappearTrack
import com.teltario.fjsh.util.ActDialogManager
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.onClickCheck
import com.teltario.fjsh.view.MsgTipView
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.gallery.GalleryResultParam
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.mechanism.user.LoginManager
import app.ui.binding.ActivityIMMessageListBinding
import kotlinx.coroutines.launch
import logging.Logger2
import com.gyf.immersionbar.ImmersionBar as StatusBarHeightUtils
import app.toast.ToastHelper

class IMMessageListActivity : BaseActivity() {

    /**
     * The setters are private, so other classes can read these flags but only this activity
     * changes them.
     */
    companion object {
        var isChatResumed = false
            private set
        /**
         * Set by RecordListener when recording starts and cleared on finish or cancel; onCreate
         * and onDestroy also reset it so a previous screen cannot leave it stuck on true.
         */
        var isChatLocked = false
            private set

        /**
         * Assigned from the intent in initTidAndFrom and reset to 0 in onStop, so it is nonzero
         * only between setup and the next stop.
         */
        var currentTid: Int = 0
            private set
        /**
         * Copied from AppConfigManager.hasTurnOnRead() on every onCreate, so a config change takes
         * effect only for newly created screens.
         */
        var isForeground = false
            private set
        var hasMsgPermission = false
            private set

    }

    var chatId: Int       = 0

    private var fromSource: Int = 0


    protected lateinit var binding: ActivityIMMessageListBinding
    private var isLoading = false

    private var currentUser: UserModelEntity? = null
    /**
     * Written to KvUtils in onDestroy only when it is greater than 0 and currentUser is non-null.
     */
    private var lastReadTime2: Long = 0

    private var userInfo: UserInfo? = null
    private lateinit var chatSessionId: String
    private var isFromAppClick: Boolean = false

    private var isChatEnabled = false

    private lateinit var msgReadManager: MsgReadManager
    private lateinit var dialogLazy: Lazy<IMAlertDialog>
    private lateinit var recordPanel: Lazy<VoiceRecordPresenter>
    private var unreadCount = 0

    private var isGuideShown = false
    private var freeGiftDismissed = false

    private var giftWallPresenter: PGiftWall? = null
    private var messageStrategy: MessageStrategy? = null

    private lateinit var messageAdapter: IMMessageAdapter
    var albumData: LiveData<UserAlbumWrapper>? = null
    private lateinit var layoutManagerLazy: Lazy<MatchEndGreetingLayoutManager>
    private lateinit var quicklyReplyVmLazy: Lazy<QuicklyReplyVM>

    private lateinit var msgPanelProvider: MsgPanelProvider
    private lateinit var extraViewManager: ExtraViewManager

    /**
     * Receives recording state from VoiceRecordPresenter and keeps isChatLocked in step with it.
     */
    inner class RecordListener : VoiceRecordPresenter.RecordStateListener {

        override fun onRecordStart() {
            Logger2.info("ActIMMessageList", "onStartRecord()")
            // The input state is reset before the lock is set, so typing and recording never run
            // at the same time.
            resetInputState()
            isChatLocked = true
        }

        override fun onRecordCancel() {
            Logger2.info("ActIMMessageList", "onCancelRecord()")
            isChatLocked = false
        }

        override fun onRecordFinish(path: String, seconds: Float) {
            Logger2.info("ActIMMessageList", "onFinishRecord(): $seconds, $path")
            // The message is sent before the lock is released, so the screen stays locked until
            // the voice message has been handed off.
            sendVoiceMessage(path, seconds)

            isChatLocked = false
        }
    }


    /**
     * Returns false and finishes the activity when "id" is absent or not positive, and callers
     * must stop their setup in that case. "from" defaults to 11 when the extra is missing.
     */
    fun initTidAndFrom(): Boolean {
        val intent = getIntent()
        val localChatId = intent?.getIntExtra("id", 0) ?: 0
        if (localChatId <= 0) {
            finish()
            return false
        }
        chatId = localChatId
        currentTid = localChatId
        fromSource = intent.getIntExtra("from", 11)
        binding.checkMlistVoice.onClickCheck {
            // With microphone permission the hidden voice button is clicked after a further check;
            // without it a dialog is shown and this chat id is recorded as having asked for voice.
            if (hasMicrophonePermission()) {
                checkVoicePermissionAndProceed { binding.buttonVoice.performClick() }
            } else {
                it.viewScope.launch {
                    showPermissionDialog(PermissionType.VOICE)
                    ActAutoCheckMgr.putAskSpeaker(localChatId)
                }
            }
        }
        binding.checkMlistVideo.onClickCheck {
            // Only a non-null male currentUser takes the direct path; a null user falls into the
            // dialog branch, like a female one.
            if (currentUser?.isMale() == true) {
                checkVideoPermissionAndProceed { binding.buttonVideo.performClick() }
            } else {
                it.viewScope.launch {
                    showPermissionDialog(PermissionType.VIDEO, binding.buttonVideo)
                    ActAutoCheckMgr.putAskVideo(localChatId)
                }
            }
        }

        // Only true for source 23 with a male current user. onDestroy uses this flag to send the
        // greeting-disappear track.
        isLoading = if (fromSource == 23) currentUser?.isMale() == true else false

        val token = intent.getStringExtra("token")
        Logger2.trace("ActIMMessageList", "initTidAndFrom, tid:$localChatId, from:$fromSource, token:$token")
        // Source 28 reports a female callback only when a non-empty token came with the intent;
        // unreadCount is sent as its decimal string.
        if (fromSource == 28 && !token.isNullOrEmpty()) {
            RetrofitManager.request(GuardApi::class.java, { reportFemaleCallback(FemaleCb(unreadCount.toString(), token, localChatId)) }, {}, {})
        }
        // Rebuilt on every call, so each new intent gets a read manager bound to the new chat id.
        msgReadManager = MsgReadManager(LoginManager.getUid(), localChatId, this)
        this.isGuideShown = false
        this.isChatEnabled = false
        return true
    }

    /**
     * The parameter is the remaining free-message count. For example, 3 gives "可免费发3条". With 0 and
     * a price of 5, the paid notice shows only if KvUtils has no record of this uid and chat pair.
     * A price of 0 deletes that record and falls back to the default hint. When box tips are off,
     * the hint is left as it is.
     */
    private fun updateInputHint(text: Int) {
        if (AppConfigManager.isBoxTipsEnabled()){
            val apiCanSendMsgBean = getMessageViewModel().rechargeState.value
            val needPayPrice = apiCanSendMsgBean?.needPayPrice
            val hint = if(needPayPrice != null && currentUser != null){
                if (text>0){
                    "可免费发${text}条"
                }else{
                    if (needPayPrice > 0){
                        if (!KvUtils.containsTid(currentUser!!.uid, this.chatId)) {
                            "对方设置文字收费${needPayPrice}金币/条"
                        }else{
                            null
                        }
                    }else{
                        Logger2.info("FreeTimesManager", "msgTipRemoveRecord: " + this.chatId)
                        KvUtils.removeTid(currentUser!!.uid, this.chatId)
                        null
                    }
                }
            }else{
                null
            }
            binding.messageInput.hint = hint ?: "请输入信息"
        }
    }


    /**
     * With anti-fraud text configured, a MsgTipView is inserted as the root's first child, pinned
     * to the top, and the input panel is re-anchored below it by id. Otherwise the panel only gets
     * a fixed 62dp top margin.
     */
    private fun showMsgTip(){
        val config = AppConfigManager.antiFraudText
        val content = config?.content
        if (config != null && !content.isNullOrBlank()){
            val root = binding.messageListRoot
            val tipView = MsgTipView(this)
            tipView.bindHighlight(this,config,chatId)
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
            // The old top-to-top constraint is cleared so it cannot compete with the new
            // top-to-bottom anchor.
            inputParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            inputPanel.layoutParams = inputParams

            // Posted work on a view runs after it is attached and laid out, so onTipViewLayout can
            // read the tip's measured size.
            tipView.post {
                onTipViewLayout(tipView)
            }
            root.addView(tipView , 0)
        }else{
            setInputTopMargin(62.dpToPxInt())
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.info("ActIMMessageList", "requestCode: $requestCode, resultCode: $resultCode")

        when (requestCode) {
            // A gallery pick is accepted only with result code 101 and non-null data. Each
            // selected item becomes its picture URL.
            101 -> {
                if (resultCode != 101 || data == null) return
                data.getParcelableExtra<GalleryResultParam>("select_data")?.let { galleryResult->
                    val allItems = galleryResult.selectList
                    onPictureToken(allItems.map { it.picUrl })
                }
            }
            // On return from notification settings, the tip is dismissed only if notifications are
            // now enabled. The uid falls back to 0 when currentUser is null.
            11114 -> {
                if (NotifyPushHelper.areNotificationsEnabled()) {
                    extraViewManager.dismissNotifyTip(currentUser?.uid?:0,chatId)
                }
            }
        }
    }

    /**
     * super is never called: an open gift wall is closed first, otherwise the back button's click
     * handler runs unless the input area is expanded.
     */
    override fun onBackPressed() {
        run {
            if (msgPanelProvider.getMessageListGiftWall().value.isShowing()){
                giftWallPresenter?.dismissView()
                return
            }
            if (!isInputExpanded()){
                binding.backButton.performClick()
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

        // Both flags are read before initTidAndFrom, so they are set even when the activity
        // finishes for a missing id.
        isForeground = AppConfigManager.hasTurnOnRead()
        hasMsgPermission = AppConfigManager.isFunctionEnabled(4)

        // initTidAndFrom has already called finish, so the rest of the setup is skipped.
        if (!initTidAndFrom()) {
            return
        }

        // Free counts are cleared before observing the refresh event, so later events start from
        // an empty state.
        FreeTimesManager.clearFreeTimes()
        LiveEventBus.get(RefreshFreeMsgStateEvent::class.java).observe(this) {
            onRefreshFreeMsgState(it)
        }

        val container = window.decorView
        // Posting to the decor view defers panel setup until the window has been laid out.
        container.post {
            onRetryPanel(this@IMMessageListActivity)
        }

        isChatResumed = false
        isChatLocked = false
        // Sources 32 and 33 ask the home screen to switch to its message tab.
        if (fromSource == 32 || fromSource == 33){
            LiveEventBus.get("change_tab", ChangeTabEvent::class.java)
                .post(ChangeTabEvent("msg"))
        }

        val oldModel = HomeActivity.getPushModel()
        // A pending push from this same peer posts a stop event to the message tab.
        if (oldModel?.sender == chatId){
            LiveEventBus.get("msg_tab_stop_key", MsgTabStopEvent::class.java).post(MsgTabStopEvent())
        }
    }

    override fun onDestroy() {
        // The track is sent before super.onDestroy while chatId is still set.
        if (isLoading) {
            GreetingDisappearTrack().sendData(chatId.toString(),"1")
        }
        super.onDestroy()
        currentUser?.let {
            if (lastReadTime2 > 0) {
                KvUtils.saveLastReadTime(it.uid,this.chatId, lastReadTime2)
            }
        }
        UserOnlineManager.stopTimer()
        // 清理管理器
        UserDetailInfoManager.unregisterCallback(chatSessionId)
        UserOnlineManager.unregisterCallback(chatSessionId)
        UserIntimacyManager.unregisterCallback(chatSessionId)
        // isInitialized avoids building the presenter just to release it. The recorder is kept
        // while a link room is active.
        if (recordPanel.isInitialized()) {
            Logger2.info("ActIMMessageList", "onDestroy XolMediaComponent.isInLinkRoom()=${XolMediaComponent.isInLinkRoom()}")
            // 如果保持连麦，则不释放语音，否则立即释放
            if (!XolMediaComponent.isInLinkRoom()){
                // 释放录音
                recordPanel.value.releaseRecorder()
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


    override fun onNetWorkDisconnected() {
        if (LinkAlertManager.isLinking()){
            Logger2.info("ActIMMessageList", "网络中断")
            ToastHelper.showDelayed(resources.getString(R.string.no_network_os_linkmic))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is replaced first because initTidAndFrom reads getIntent().
        setIntent(intent)
        msgPanelProvider.resetGreetingExposed()
        // A valid new id resets the quick reply state, clears and reloads messages, and empties
        // the adapter before refreshing state. An invalid id finishes the activity, yet dialogs
        // are still dismissed and handleAction still runs.
        if (intent != null && initTidAndFrom()){
            Logger2.info("ActIMMessageList", "onNewIntent tid=$chatId")
            getQuicklyReplyVM().setQuick(null)
            getQuicklyReplyVM().setTipShowed(false)
            // 清除消息
            clearMessages()
            loadLocalMessages()
            messageAdapter.refresh(emptyList())
            refreshMessageState()
        }
        ActDialogManager.dismissAll()
        handleAction()
    }

    /**
     * Unlike onDestroy, this calls release() on the presenter, again skipped while in a link room.
     */
    override fun onPause() {
        super.onPause()
        if (recordPanel.isInitialized()){
            Logger2.info("ActIMMessageList", "onPause XolMediaComponent.isInLinkRoom()=${XolMediaComponent.isInLinkRoom()}")
            // 如果有保持语音，则不释放，否则释放
            if (!XolMediaComponent.isInLinkRoom()){
                recordPanel.value.release()
            }
        }
        messageAdapter.pause()
    }

    override fun onResume() {
        super.onResume()
        dismissLoading()
        extraViewManager.refreshVideoLinkTip()
        setBottomPadding(0)
        checkRechargeStatus()
        // The online timer runs only for a known non-male current user, and onStop stops it again.
        if (currentUser?.isMale() == false) {
            UserOnlineManager.startTimer(chatId)
        }
    }

    override fun onStop() {
        super.onStop()
        UserOnlineManager.stopTimer()
        // Zeroing currentTid marks that no chat screen is in the foreground.
        currentTid = 0
    }
}
