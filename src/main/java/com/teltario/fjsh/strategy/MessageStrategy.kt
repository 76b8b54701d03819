package com.teltario.fjsh.strategy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cynorex.message.repo.ImRepo
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.StrategyStatus
import com.teltario.fjsh.bean.IMImageContent
import com.teltario.fjsh.bean.IMImageContentNew
import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.IMVoiceContent
import com.teltario.fjsh.bean.IMVoiceContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageConverter
import com.teltario.fjsh.bean.MessageStatus
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.http.ApiV2MessageCleanMsgsParam
import com.teltario.fjsh.http.ApiV2MessageSendBean
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.http.MessageDelParam
import com.teltario.fjsh.http.MessageFetchType
import com.teltario.fjsh.util.toJson2
import logging.Logger2

/**
 * The messages of one conversation (the peer [uid]): the stored ones from the IM store, fetched
 * pages from the server and the messages sent from this screen, as one list in [stateLiveData].
 * ImCenter creates it for the chat screen; IM pushes reach it through the companion.
 */
class MessageStrategy(val uid: Int, private val repo: ImRepo) {

    val tag = "MessageStrategy-$uid"

    private val local = mutableListOf<MessageBean>()
    private var stored: List<MessageBean> = emptyList()
    private var lastPage = 0
    private var pageSize = 20
    private var statusListener: ((StrategyStatus, Boolean) -> Unit)? = null
    private var loadCallback: ((List<MessageBean>) -> Unit)? = null
    private var historyCallback: ((List<MessageBean>) -> Unit)? = null
    private var sendCallback: ((ApiV2MessageSendBean) -> Unit)? = null
    private val chatState = MutableLiveData<StrategyStatus>()

    val stateLiveData: LiveData<FetchState> = MediatorLiveData<FetchState>().apply {
        addSource(repo.observeMessages(uid.toString())) { entities ->
            stored = entities.map { MessageConverter.parseMessage(it.rawString) }
            value = state()
        }
    }

    init {
        strategies[uid] = this
    }

    private fun state(): FetchState {
        // Local messages that the server has since returned are dropped from the local list.
        local.removeAll { l -> l.messageStatus == MessageStatus.NORMAL.ordinal && stored.any { it.msgId == l.msgId } }
        val list = (stored + local).filter { !it.isDel }.sortedBy { it.createTime }
        return FetchState(list, lastPage, stored.isEmpty())
    }

    private fun publish() {
        (stateLiveData as MediatorLiveData<FetchState>).postValue(state())
    }

    fun attachStatusListener(listener: (StrategyStatus, Boolean) -> Unit) {
        statusListener = listener
    }

    fun detach(owner: Any) {
        Logger2.info(tag, "detach $owner")
        statusListener = null
        loadCallback = null
        historyCallback = null
        sendCallback = null
        if (strategies[uid] === this) strategies.remove(uid)
    }

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun setLoadCallback(callback: (List<MessageBean>) -> Unit) {
        loadCallback = callback
    }

    fun setHistoryCallback(callback: (List<MessageBean>) -> Unit) {
        historyCallback = callback
    }

    fun setSendCallback(callback: (ApiV2MessageSendBean) -> Unit) {
        sendCallback = callback
    }

    fun getChatState(): LiveData<StrategyStatus> = chatState

    private fun fetch(versionId: Long, type: MessageFetchType, back: ((List<MessageBean>) -> Unit)?) {
        ImCenter.enqueueRequest(versionId.toInt(), MessageRequestFactory(uid, repo, versionId, type, { status, meReply ->
            chatState.postValue(status)
            statusListener?.invoke(status, stored.isEmpty() && local.isEmpty())
        }) { beans ->
            lastPage = beans.size
            back?.invoke(beans)
            publish()
        })
    }

    /** Fetches what is newer than the newest stored message. */
    fun refreshMessages() {
        fetch(stored.maxOfOrNull { it.versionId } ?: 0L, MessageFetchType.FORWORD, loadCallback)
    }

    fun fetchNewMessage(versionId: Long) {
        fetch(versionId, MessageFetchType.FORWORD, loadCallback)
    }

    /** Loads the page older than the oldest stored message. */
    fun onLoadMore() {
        fetch(stored.minOfOrNull { it.versionId } ?: 0L, MessageFetchType.BACKWORD, historyCallback)
    }

    fun updateFirst() {
        refreshMessages()
    }

    fun localMessage(type: MessageType, content: IMMessageContent, status: MessageStatus): MessageBean {
        val now = System.currentTimeMillis()
        val bean = MessageBean(
            senderUserId = LoginManager.getUid(), receiverUserId = uid, userId = uid, msgId = -now,
            type = type.value, isSender = 1, content = content.toJson2(), createTime = now / 1000,
            updateTime = now / 1000, messageStatus = status.ordinal, isSendFail = status == MessageStatus.LOCAL_FAIL
        )
        local.add(bean)
        publish()
        return bean
    }

    /** Marks a sent message with the server's answer and fetches the server's copy. */
    fun onSent(msg: MessageBean, success: Boolean) {
        msg.messageStatus = if (success) MessageStatus.NORMAL.ordinal else MessageStatus.LOCAL_FAIL.ordinal
        msg.isSendFail = !success
        publish()
        if (success) refreshMessages()
    }

    fun onSendResult(bean: ApiV2MessageSendBean?): Boolean = bean != null && SendMessageCodeCheck(bean)

    private fun send(type: MessageType, content: IMMessageContent, callback: (ApiV2MessageSendBean) -> Unit) {
        SendMessageLauncher({ true to content }, this, type) {
            callback(it)
            sendCallback?.invoke(it)
        }.invoke()
    }

    fun sendText(text: String, callback: (ApiV2MessageSendBean) -> Unit = {}) {
        SendMessageLauncher(SendTextBlock(text), this, MessageType.TEXT) {
            callback(it)
            sendCallback?.invoke(it)
        }.invoke()
    }

    fun sendImage(url: String) {
        send(MessageType.IMAGE, IMImageContentNew(IMImageContent(url = url))) {}
    }

    fun sendRemoteVoice(url: String, duration: Int, callback: (ApiV2MessageSendBean) -> Unit) {
        send(MessageType.VOICE, IMVoiceContentNew(IMVoiceContent(duration = duration, url = url)), callback)
    }

    fun sendLocalVoice(path: String, duration: Int, callback: (ApiV2MessageSendBean) -> Unit) {
        send(MessageType.VOICE, IMVoiceContentNew(IMVoiceContent(localUrl = path, duration = duration)), callback)
    }

    /** A local tip in the list, not sent to the server. */
    fun addVideoTipMessage(): MessageBean? =
        localMessage(MessageType.VIDEO_TIP, IMMessageContent(), MessageStatus.LOCAL_NORMAL)

    fun showStickyTip() {
        localMessage(MessageType.STICKY_TIP, IMMessageContent(), MessageStatus.LOCAL_NORMAL)
    }

    fun stopPlay() {
        Logger2.info(tag, "stopPlay")
    }

    fun delMessage(bean: MessageBean) {
        if (local.remove(bean)) {
            publish()
            return
        }
        RetrofitManager.request(MessageApi::class.java, { deleteMessages(MessageDelParam(listOf(bean.msgId))) }, success = {
            bean.deleteFlag = 1
            repo.removeMessage(bean.versionId)
            publish()
        })
    }

    fun cleanMessages(done: () -> Unit) {
        RetrofitManager.request(MessageApi::class.java, { cleanMessages(ApiV2MessageCleanMsgsParam(uid)) }, success = {
            local.clear()
            repo.clearMessages(uid.toString())
            done()
        })
    }

    companion object {
        private val strategies = mutableMapOf<Int, MessageStrategy>()

        fun getStrategy(uid: Int): MessageStrategy? = strategies[uid]

        fun refreshPeerMessages(peerId: Int) {
            getStrategy(peerId)?.refreshMessages()
        }

        fun fetchNewMessage(peerId: Int, versionId: Long) {
            getStrategy(peerId)?.fetchNewMessage(versionId)
        }
    }
}
