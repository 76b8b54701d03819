package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.http.FreeGiftNoticeCheckBean
import com.teltario.fjsh.link.ActivityInstanceHolder
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.model.FreeGiftVM
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.strategy.FetchState
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.view.GiftGuideViewIM
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.UserInfo
import app.ui.binding.ActivityIMMessageListBinding
import keyboard.KeyboardUtil as KeyboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2 as Logger

class IMMessageListActivity : BaseActivity() {

    companion object {
        @JvmField
        var isForeground = false

        /**
         * Only this class can change these flags; other code can read them.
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

    private val messageAdapter = IMMessageAdapter()
    private lateinit var binding: ActivityIMMessageListBinding
    private lateinit var recordPanel: Lazy<VoiceRecordPresenter>
    private val layoutManager by lazy { SafeLinearLayoutManager(this) }
    private val quicklyReplyVM by lazy { ViewModelProvider(this)[QuicklyReplyVM::class.java] }
    private lateinit var msgPanelProvider: MsgPanelProvider

    private var chatId = 0
    private var fromSource = 0

    private var isChatEnabled = false
    private var greetingByMe = false
    private var isPaused = false
    private var currentUser: UserModelEntity? = null
    private var userInfo: UserInfo? = null

    private val dialogLazy = lazy { FreeGiftVM(this) }
    private val giftGuideViewLazy = lazy { GiftGuideViewIM(this) }
    private var messageStrategy: MessageStrategy? = null
    private var blockReport: PBlockReport? = null

    private var albumData: LiveData<UserAlbumWrapper?>? = null
    private var freeGiftNotice: FreeGiftNoticeCheckBean? = null

    private var isLoading = false
    private var freeGiftDismissed = false
    private var unreadCount = 0

    private var msgReadManager: MsgReadManager? = null
    private var isKeyboardShown = false

    // True while the emoji panel is selected or the input has focus; logs the state when a message is given
    fun isInputPanelShown(log: String): Boolean {
        val keyboardFocused = binding.inputEdit.isFocused
        val emojiSelected = binding.emojiButton.isSelected
        if (log.isNotEmpty()) {
            Logger.d("ActIMMessageList", "$log, emoji=$emojiSelected keyboard=$keyboardFocused")
        }
        return emojiSelected || keyboardFocused
    }

    fun markCurrentPageAsRead(shouldRead: Boolean, isScrollingToStart: Boolean, recyclerView: RecyclerView) {
        // Nothing is marked while the read flag is already set or the screen is in the background.
        if (shouldRead || !isForeground) return

        // 1 means scrolling toward the start; 2 means the list is at its bottom or cannot scroll
        // either way. -1 means it can still scroll both ways, and nothing is marked then.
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

    fun findFirstLimitMsg(messageList: List<MessageBean>) {
        // A missing cached value counts as true, so the list is checked again until false has been
        // stored. The uid falls back to 0 when there is no current user.
        val repo = KvUtils.getCachedBool(currentUser?.uid ?: 0, chatId)

        if (repo != false) {
            // True only when the list has no undeleted message sent from this side.
            val hasReplied = messageList.firstOrNull {
                it.deleteFlag == 0 && it.isSender()
            } == null

            KvUtils.putCachedBool(currentUser?.uid ?: 0, chatId, hasReplied)

            // Waits 200 ms, then refreshes the unread state and any quick replies already loaded.
            lifecycleScope.launch {
                delay(200)
                onUnreadChanged(1)
                quicklyReplyVM.replyData.value?.let {
                    onReplyMessageList(it.replyList, 1)
                }
            }
        }
    }

    fun observeMessage() {
        // Detaches the previous strategy first, so repeated calls do not leave two strategies
        // feeding this screen.
        messageStrategy?.detach(this)

        messageStrategy = ImCenter.obtainStrategy(chatId) { state: StrategyStatus, isEmpty: Boolean ->
            if (AppConfigManager.isJiaBai() || isChatEnabled || shouldIgnoreStatus()) {
                return@obtainStrategy
            }

            setPanelVisible(true)
            // Counts as having data only when the state is IDLE and the result is not empty.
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
                layoutManager.M2(fetchState.list.size > 5)

                val isFull = fetchState.isFull
                val count = messageAdapter.itemCount
                val lastVisiblePosition = layoutManager.k2()

                // The item count is read before the new list reaches the adapter, so this reflects
                // whether the last item was visible before the update.
                if (count > 0 && lastVisiblePosition == count - 1) {
                    shouldScrollLayout = true
                }

                messageAdapter.setAllLoaded(isFull)

                messageAdapter.s(fetchState.list) {
                    // Shows the soft keyboard again if the input still has focus after the list is
                    // replaced.
                    if (binding.inputEdit.hasFocus()) {
                        KeyboardUtils.showSoftInput(binding.inputEdit)
                    }
                }

                // The state is reset only while more history can still be loaded.
                if (!isFull) {
                    resetState()
                }
                onMessagesChanged(fetchState.list)

                lifecycleScope.launch {
                    observeMessageTail(fetchState, shouldScrollLayout.takeIf { it == true } ?: false)
                }
            }
        }
    }

    val freeGiftVm: FreeGiftVM
        get() = dialogLazy.value

    val viewLocation: IntArray
        get() = IntArray(2).also { binding.anchorView.getLocationOnScreen(it) }

    class IMMessageLaunchParams(
        private val context: Context,
        private val uid: Int,
        private val action: String = "",
        private val from: Int = 11,
        private val giftId: Int = -1,
        private val styleId: Int = -1,
        private val isAutoSend: Boolean = false,
        private val token: String? = null
    ) {

        fun launch() {
            // Any open one-to-one link screen is closed through its back handling before the chat
            // opens.
            ActivityInstanceHolder.getActivity(LinkOne2OneActivity::class.java).also {
                Logger.i("ActIMMessageList", "show floatWindow: $it")
                if (it != null) {
                    it.onBackPressed()
                }
            }

            val intent = Intent(context, IMMessageListActivity::class.java).apply {
                putExtra("id", uid)
                putExtra("action", action)
                putExtra("from", from)
                putExtra("gift_id", giftId)
                putExtra("is_auto_send", isAutoSend)
                // The style id is passed under the "selectedLetterIndex" key.
                putExtra("selectedLetterIndex", styleId)
                // The token extra is added only when a token is given.
                token?.let { putExtra("token", it) }
                // With CLEAR_TOP, an existing instance in the task is reused and the activities
                // above it are closed.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (context !is Activity) {
                    // A context that is not an Activity has no task of its own, so NEW_TASK is
                    // needed to start from it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    inner class RecordListener : VoiceRecordPresenter.RecordStateListener {
        override fun onRecordStart() {
            Logger.i("ActIMMessageList", "onStartRecord()")
            // The input state is reset before the recording flag is set.
            resetInputState()
            isVoiceRecordOn = true
        }

        override fun onRecordCancel() {
            Logger.i("ActIMMessageList", "onCancelRecord()")
            isVoiceRecordOn = false
        }

        override fun onRecordFinish(voicePath: String, duration: Float) {
            Logger.i("ActIMMessageList", "onFinishRecord(): $duration, $voicePath")
            // The voice message is sent before the recording flag is cleared.
            sendVoiceMessage(voicePath, duration)
            isVoiceRecordOn = false
        }
    }
}
