package com.teltario.fjsh.strategy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.repo.ImRepo
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.StrategyStatus
import com.teltario.fjsh.action.MessageConverter
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.IMImageContent
import com.teltario.fjsh.bean.IMImageContentNew
import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.IMTextContent
import com.teltario.fjsh.bean.IMTextContentNew
import com.teltario.fjsh.bean.IMVoiceContent
import com.teltario.fjsh.bean.IMVoiceContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageStatus
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.bean.toMessageEntity
import com.teltario.fjsh.http.ApiV2MessageCleanMsgsParam
import com.teltario.fjsh.http.ApiV2MessageSendBean
import com.teltario.fjsh.http.ApiV2MessageSendParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.http.MessageDelParam
import com.teltario.fjsh.http.MessageFetchType
import com.teltario.fjsh.player.VoicePlayer
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2

/**
 * The messages of one chat (peer uid): the local list from the IM repository (stateLiveData,
 * newest last, at most the loaded page count), fetches from the server (refreshMessages for newer,
 * onLoadMore for older), and sending (text, image, voice) with a local copy shown while it is
 * on its way. One strategy per open chat; pushes for the peer reach it through the companion.
 */
class MessageStrategy(val uid: Int, private val repo: ImRepo) {

    val tag = "MessageStrategy"

    /** Whether the chat is in its normal state (0) or a special one (greeting, match...). */
    class ChatState(val state: Int = 0) {
        fun isNormal(): Boolean = state == 0
    }

    private val state = MutableLiveData<FetchState>()
    val stateLiveData: LiveData<FetchState> get() = state

    private val chatState = MutableLiveData(ChatState())

    private var statusListener: ((StrategyStatus, Boolean) -> Unit)? = null
    private var loadCallback: ((LoadMsgType, List<MessageBean>) -> Unit)? = null
    private var historyCallback: ((List<MessageBean>) -> Unit)? = null
    private var sendCallback: ((ApiV2MessageSendBean) -> Unit)? = null

    private var pageSize = PAGE_SIZE
    private var shownCount = PAGE_SIZE
    private var from = 0
    private var isFirst = true
    private var lastMessages: List<MessageBean> = emptyList()
    private val voicePlayer by lazy { VoicePlayer() }

    private val source: LiveData<List<MessageEntity>> = repo.observeMessages(uid.toString())
    private val observer = Observer<List<MessageEntity>> { entities ->
        val all = MessageConverter.parseAndSortMessages(entities ?: emptyList())
        lastMessages = all
        val list = if (all.size > shownCount) all.takeLast(shownCount) else all
        state.value = FetchState(list, list.size, isFirst)
        loadCallback?.invoke(if (isFirst) LoadMsgType.FIRST else LoadMsgType.UPDATE, list)
        isFirst = false
    }

    init {
        strategies[uid] = this
        source.observeForever(observer)
        refreshMessages()
    }

    fun attachStatusListener(listener: (StrategyStatus, Boolean) -> Unit) {
        statusListener = listener
    }

    /** The chat's entry source; it is sent with each message. */
    fun setPageSize(fromSource: Int) {
        from = fromSource
    }

    fun setLoadCallback(callback: (LoadMsgType, List<MessageBean>) -> Unit) {
        loadCallback = callback
    }

    fun setHistoryCallback(callback: (List<MessageBean>) -> Unit) {
        historyCallback = callback
    }

    fun setSendCallback(callback: (ApiV2MessageSendBean) -> Unit) {
        sendCallback = callback
    }

    fun getChatState(): LiveData<ChatState> = chatState

    /** The chat screen closed: no more updates, and this strategy no longer receives pushes. */
    fun detach(owner: Any?) {
        source.removeObserver(observer)
        stopPlay()
        if (strategies[uid] === this) strategies.remove(uid)
    }

    /**
     * Fetches the held messages again with the newer ones (the fetch replaces the stored messages
     * with what it brings); the screen hears of the newer ones only.
     */
    fun refreshMessages() {
        val newest = lastMessages.maxOfOrNull { it.versionId } ?: 0L
        val oldest = lastMessages.filter { it.versionId > 0 }.minOfOrNull { it.versionId }
        fetch(if (oldest != null) oldest - 1 else 0L, MessageFetchType.FORWORD) { beans ->
            loadCallback?.invoke(LoadMsgType.UPDATE, beans.filter { it.versionId > newest })
        }
    }

    fun updateFirst() = refreshMessages()

    /** Shows one more page of older messages, fetching it from the server. */
    fun onLoadMore() {
        shownCount += pageSize
        val oldest = lastMessages.filter { it.versionId > 0 }.minOfOrNull { it.versionId } ?: 0L
        fetch(oldest, MessageFetchType.BACKWORD) { beans ->
            historyCallback?.invoke(beans)
            loadCallback?.invoke(LoadMsgType.HISTORY, beans)
        }
        source.value?.let { observer.onChanged(it) }
    }

    private fun fetch(versionId: Long, type: MessageFetchType, success: (List<MessageBean>) -> Unit) {
        ImCenter.enqueueRequest(
            versionId.toInt(),
            MessageRequestFactory(uid, repo, versionId, type, statusListener, success)
        )
    }

    fun sendText(text: String, callback: ((ApiV2MessageSendBean) -> Unit)? = null) {
        SendMessageLauncher(SendTextBlock(text), this, MessageType.TEXT) {
            callback?.invoke(it)
            sendCallback?.invoke(it)
        }.invoke()
    }

    fun sendImage(url: String) {
        send(MessageType.IMAGE, IMImageContentNew(IMImageContent(localUrl = url, url = url)), null)
    }

    /** A voice recorded here: path is the local file. */
    fun sendLocalVoice(path: String, duration: Int, callback: ((ApiV2MessageSendBean) -> Unit)?) {
        send(MessageType.VOICE, IMVoiceContentNew(IMVoiceContent(localUrl = path, duration = duration, url = path)), callback)
    }

    /** A voice already uploaded: url is its address. */
    fun sendRemoteVoice(url: String, duration: Int, callback: ((ApiV2MessageSendBean) -> Unit)?) {
        send(MessageType.VOICE, IMVoiceContentNew(IMVoiceContent(duration = duration, url = url)), callback)
    }

    /** Whether a send answer counts as delivered. */
    fun onSendResult(bean: ApiV2MessageSendBean?): Boolean = bean != null && bean.errorCode == 0

    /** Sends through the app's send pipeline: a local copy first, then the request with the anti-cheat token. */
    private fun send(type: MessageType, content: IMMessageContent, callback: ((ApiV2MessageSendBean) -> Unit)?) {
        SendMessageLauncher({ true to content }, this, type) {
            callback?.invoke(it)
            sendCallback?.invoke(it)
        }.invoke()
    }

    /**
     * A message of this chat kept only here (until the server's copy replaces it): shown at once
     * in the list with the given status.
     */
    fun localMessage(type: MessageType, content: IMMessageContent, status: MessageStatus): MessageBean {
        val now = System.currentTimeMillis()
        val msg = MessageBean(
            senderUserId = UserManager.getInstance().getUid(),
            receiverUserId = uid,
            userId = uid,
            msgId = -now,
            type = type.value,
            isSender = 1,
            content = getGson().toJson(content),
            createTime = now / 1000,
            updateTime = now / 1000,
            messageStatus = status.ordinal,
            sortKey = now
        )
        saveLocal(msg)
        return msg
    }

    internal fun updateLocal(msg: MessageBean, status: MessageStatus) {
        msg.messageStatus = status.ordinal
        msg.isSendFail = status == MessageStatus.LOCAL_FAIL
        saveLocal(msg)
    }

    /** Saves a message changed on screen (e.g. its effect marked as played). */
    fun updateMessage(msg: MessageBean) = saveLocal(msg)

    private fun saveLocal(msg: MessageBean) {
        val entity = toMessageEntity(msg)
        ImCenter.updateConversation(uid, (msg.updateTime).toInt(), false) { conversation ->
            conversation.messages.removeAll(conversation.messages.filter { it.messageId == entity.messageId })
            conversation.messages.add(entity)
            true
        }
    }

    /** The local tip offering a free video call; it is returned so its time can be recorded. */
    fun addVideoTipMessage(): MessageBean =
        localMessage(MessageType.VIDEO_TIP, IMMessageContent(), MessageStatus.LOCAL_NORMAL)

    /** The local tip asking to pin this chat. */
    fun showStickyTip() {
        localMessage(MessageType.STICKY_TIP, IMMessageContent(), MessageStatus.LOCAL_NORMAL)
    }

    fun stopPlay() {
        voicePlayer.stop()
    }

    /** Deletes one message on the server and marks it deleted here. */
    fun delMessage(msg: MessageBean) {
        RetrofitManager.request(
            MessageApi::class.java,
            { deleteMessages(MessageDelParam(listOf(msg.msgId))) },
            success = {
                msg.deleteFlag = 1
                saveLocal(msg)
            },
            scope = AppStateComponent.lifecycleScope
        )
    }

    /** Clears the whole chat on the server, then here; onDone gets whether it worked. */
    fun cleanMessages(onDone: (Boolean) -> Unit) {
        RetrofitManager.request(
            MessageApi::class.java,
            { cleanMessages(ApiV2MessageCleanMsgsParam(uid)) },
            success = {
                ImCenter.removeConversation(uid)
                onDone(true)
            },
            fail = { onDone(false) },
            errorHandler = { onDone(false) },
            scope = AppStateComponent.lifecycleScope
        )
    }

    companion object {
        private const val PAGE_SIZE = 20

        private val strategies = HashMap<Int, MessageStrategy>()

        /** The strategy of the open chat with uid, if any. */
        fun getStrategy(uid: Int): MessageStrategy? = strategies[uid]

        /** A push said the peer has new messages. */
        fun refreshPeerMessages(peerId: Int) {
            strategies[peerId]?.refreshMessages()
        }

        /** A push said the peer's messages changed from versionId on. */
        fun fetchNewMessage(peerId: Int, versionId: Long) {
            strategies[peerId]?.let { strategy ->
                strategy.fetch(versionId, MessageFetchType.FORWORD) { beans ->
                    strategy.loadCallback?.invoke(LoadMsgType.UPDATE, beans)
                }
            }
        }
    }
}
