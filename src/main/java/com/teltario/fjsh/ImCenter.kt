package com.teltario.fjsh

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.AppContext
import com.teltario.fjsh.action.deleteConversations
import com.teltario.fjsh.action.reportConversation
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.ConversationContactType
import com.teltario.fjsh.http.ImRequestQueue
import com.teltario.fjsh.push.handler.PushHandler2
import com.teltario.fjsh.strategy.ConUpdateCacheStrategy
import com.teltario.fjsh.strategy.ConversationStrategy
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.track.DbErrorTrack
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.repo.ImRepo
import com.quavatro.ingkee.mechanism.track.Trackers
import io.objectbox.query.Query
import io.objectbox.reactive.DataSubscription as CancellableTask
import io.objectbox.reactive.DataObserver as ResultCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import java.io.File

/**
 * Process-wide holder of the IM repository. Most calls first check that a repo is set; with none
 * (before initRepo or after releaseRepo) they log and do nothing.
 */
object ImCenter {

    val sdkVersion: String get() = "2.7.00"
    private val requestQueue = ImRequestQueue()

    private var repo: ImRepo? = null
    private val conversationStrategy = ConversationStrategy()
    private val conUpdateCacheStrategy = ConUpdateCacheStrategy()
    private var conversations: LiveData<List<ConversationEntity>>? = null

    init {
        // The push listeners are registered once, here. A push that arrives while no repo is set
        // is logged and dropped, not queued.
        AppStateComponent.lifecycleScope.launch {
            PushHandler2.instance.addListener("msg"){
                if (checkRepoMissing()) return@addListener
                if (repo != null){
                    MessageStrategy.refreshPeerMessages(it.peerid)
                }
            }
            PushHandler2.instance.addListener("msg_refresh"){
                if (checkRepoMissing()) return@addListener
                if (repo != null){
                    MessageStrategy.fetchNewMessage(it.peerid, it.versionid)
                }
            }
        }

        // Only errors of type 1 carry the database file details from getDbDebugInfo; other types
        // send an empty info string.
        ImRepo.errorLogger = { type, error->
            val info = if (type == 1) getDbDebugInfo() else ""
            Trackers.sendTrackData(DbErrorTrack(error,info))

            Logger2.error("ImCenter", "$error, $info")
        }
    }

    private fun checkRepoMissing(): Boolean {
        val isMissing = repo == null
        if (isMissing) {
            Logger2.log("ImCenter has not repo check isLogin".formatLogMessage())
        }
        return isMissing
    }

    fun initRepo(uid: Int) {
        repo = ImRepo.getInstance(
            AppContext.getAppContext(),
            uid,
            sdkVersion
        )

        // conversations starts as the full list. conversationUnread derives its counts from
        // whichever list was last assigned here or in loadConversationList.
        conversations = repo?.allConversations
        // 设置到Strategy中
        conUpdateCacheStrategy.repo = repo
    }


    /**
     * Only the reference is cleared. conversations and the repo already handed to
     * conUpdateCacheStrategy are left as they were.
     */
    fun releaseRepo() {
        repo = null
    }

    fun enqueueRequest(versionId: Int, request: () -> Job) {
        requestQueue.addRequest(versionId, request)
    }

    fun saveMessage(messageEntity: MessageEntity) {
        saveMessages(listOf(messageEntity))
    }

    fun saveMessages(messages: List<MessageEntity>) {
        if (checkRepoMissing()) return
        ImCenter.repo?.updateMessages(messages)
    }

    fun saveConversation(conversationEntity: ConversationEntity) {
        if (checkRepoMissing()) return
        ImCenter.repo?.save(conversationEntity)
    }

    fun observeConversations(
        limit: Long,
        observer: ResultCallback<List<ConversationEntity>>
    ): CancellableTask? {
        // Unlike most calls here, this one skips checkRepoMissing; with no repo it returns null
        // without logging.
        return repo?.subscribeUnread(limit, observer)
    }

    fun refreshConversations(
        versionid: Long,
        uid: Int,
        callback: (StrategyStatus) -> Unit
    ) {
        if (checkRepoMissing()) return
        repo?.let {
            conversationStrategy.executeByVersionId(it, uid, versionid, callback)
        }
    }

    fun syncConversations(
        uid: Int,
        callback: (StrategyStatus) -> Unit
    ) {
        if (checkRepoMissing()) return
        repo?.let {
            conversationStrategy.executeFromDb(it, uid, callback)
        }
    }

    /**
     * Synchronized so that read, modify and write on the cached entity do not interleave between
     * callers.
     */
    @Synchronized
    fun updateConversation(
        uid: Int,
        updateTime: Int,
        isUpdateServerVersion: Boolean,
        updateBlock: (ConversationEntity) -> Boolean
    ) {
        if (checkRepoMissing()) return
        val uidStr = uid.toString()
        try {
            val exitEntity =
                (conUpdateCacheStrategy.getConversation(uidStr)
                    // The open chat's first message starts its conversation; other updates of a
                    // uid not stored yet write nothing (this return exits updateConversation).
                    ?: MessageStrategy.getStrategy(uid)?.let { ConversationEntity().apply { conversationKey = uidStr; tid = uid } }
                    ?: run {
                    Logger2.info("ImCenter", "updateConversation not exit: $updateTime $uidStr")
                    return
                }).takeIf(updateBlock)
            exitEntity?.run {
                conUpdateCacheStrategy.updateConversation(this, isUpdateServerVersion)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.info(
                "ImCenter",
                "updateConversation fail: $updateTime, $uidStr, ${e.message}"
            )
        }
    }

    fun createMessageStrategy(
        uid: Int,
        listener: (StrategyStatus, Boolean) -> Unit
    ): MessageStrategy? {
        if (checkRepoMissing()) return null
        return repo?.let {
            val messageStrategy = MessageStrategy(uid, it)
            reportConversation(uid, 2)
            messageStrategy.attachStatusListener(listener)
            messageStrategy
        }
    }

    /** The chat screen's name for [createMessageStrategy]. */
    fun obtainStrategy(
        uid: Int,
        listener: (StrategyStatus, Boolean) -> Unit
    ): MessageStrategy? = createMessageStrategy(uid, listener)

    fun clearNoReplyConversation(ver: Int) {
        if (checkRepoMissing()) return
        repo?.clearNoReplyConversation(ver) {
            Logger2.info("clearNoReplyConversation", "del:$it")
            deleteConversations(it)
        }
    }

    fun clearOlderThan(seconds: Int) {
        if (checkRepoMissing()) return
        // The cutoff is in epoch seconds. For example, seconds = 86400 removes conversations last
        // touched more than one day ago.
        val time = System.currentTimeMillis() / 1000 - seconds
        repo?.removeConTimeBefore(time)
    }

    /** The message keep time in seconds: conversations not touched for longer are removed. */
    fun setDelMsgTime(seconds: Int) = clearOlderThan(seconds)

    fun loadConversations(
        maxSize: Int,
        onSuccess: (List<ConversationEntity>) -> Unit,
        onFailed: () -> Unit
    ) {
        if (checkRepoMissing()) {
            onFailed()
            return
        }
        // maxSize is subtracted from the current epoch seconds, so it works as an age in seconds,
        // not a count.
        val time = System.currentTimeMillis() / 1000 - maxSize
        repo?.removeConTimeBeforeWithCallback(time, onSuccess, onFailed)
    }


    fun deleteConversation(id: Int) {
        if (checkRepoMissing()) return
        repo?.removeConversation(id.toString())
    }

    fun clearAll() {
        if (checkRepoMissing()) return
        repo?.clearConversations()
    }

    /**
     * 加载本地缓存的会话列表
     */
    fun loadConversationList(
        uid: Int,
        allType: Int,
        listener: (StrategyStatus) -> Unit
    ): LiveData<List<ConversationEntity>> {
        // The sync is started before the observed list is swapped, and its result arrives through
        // listener.
        syncConversations(uid, listener)
        conversations = when (allType) {
            1 -> {
                //全部列表
                repo?.allConversations
            }

            2 -> {
                //消息列表
                repo?.hasReplyConversations
            }

            3 -> {
                //被撩列表
                repo?.noReplyConversations
            }

            else -> null
        }


        return conversations ?: MutableLiveData(emptyList())
    }

    fun getConversationQuery(): Query<ConversationEntity>? {
        if (checkRepoMissing()) return null
        return repo?.conversationQuery
    }

    fun flushCache() {
        if (checkRepoMissing()) return
        repo?.let { conversationStrategy.getStickConversation(it) }
    }


    fun removeConversation(uid: Int) {
        if (checkRepoMissing()) return
        repo?.clearMessages(uid.toString())
    }


    fun updateConversations(updateBlock: (ConversationEntity) -> Boolean) {
        if (checkRepoMissing()) return
        repo?.let {
            // Only entities for which updateBlock returns true are stored again. The block is
            // expected to apply its change in place before returning true.
            it.save(*it.findConversations().filter(updateBlock).toTypedArray())
        }
    }

    fun updateMessageStatus(messageIds: List<Long>, status: Int) {
        if (checkRepoMissing()) return
        repo?.updateMsgRead(messageIds, status)
    }

    fun removeExpired(versionId: Long) {
        if (checkRepoMissing()) return
        repo?.removeMsgByVersion(versionId)
    }

    fun pruneConversations(value: Int) {
        if (checkRepoMissing()) return
        repo?.removeConByNum(value)
    }


    /**
     * 同步获取会话信息
     */
    fun getConversation(userId: Int): ConversationEntity? {
        // This reads conUpdateCacheStrategy directly and works even when no repo is set.
        return conUpdateCacheStrategy.getConversation(userId.toString())
    }


    /**
     * 获取所有的缓存信息
     */
    val conversationCache: HashMap<String, ConversationEntity>
        get() = conUpdateCacheStrategy.copyCache()

    fun markConversationRead(uid: Long) {
        if (checkRepoMissing()) return
        updateConversation(uid.toInt(), 0, false) {
            val hasUnread = it.unread > 0
            it.unread = 0
            hasUnread
        }
    }

    fun conversationUnread(
        vararg conversationType: ConversationContactType
    ): LiveData<Int> {
        // With no types passed the filter list is empty, so the sum is 0. If two matching
        // conversations have unread 3 and 2, the result is 5.
        val contactTypeFilterList = conversationType.map { it.value }

        return conversations?.mapOnIO { con ->
            val updateConversations = con.filter {
                contactTypeFilterList.contains(it.conversationType)
            }

            updateConversations.sumOf { it.unread }

        } ?: MutableLiveData(0)
    }

    fun getRecentConversations(limit: Long): List<ConversationEntity>? {
        return repo?.findUnreadConversations(limit)
    }

    fun getConversationsByUids(uidList: List<Int>): List<ConversationEntity> {
        return repo?.getConversationsByUids(uidList) ?: emptyList()
    }

    fun getDbDebugInfo(): String {
        var info = ""

        try {
            val baseDir = Utils.getApp().filesDir

            info = "Other:" + FileUtils.getSize(File(baseDir, "objectbox"))

            val def = ImRepo.getBoxBaseDir(Utils.getApp())
            val im = File(def, sdkVersion)
            if (!im.exists() || !im.isDirectory) {
                return info
            }
            // listFiles returns null when the directory cannot be read.
            val files = im.listFiles() ?: return info
            files.forEach { info += "," + it.name + ":" + FileUtils.getSize(it) }
        } catch (e: Exception) {
            // debug info is best-effort; return what was collected so far
        }
        return info
    }

    fun getMessage(messageId: Long): MessageEntity? {
        if (checkRepoMissing()) return null
        return repo?.getMessage(messageId)
    }
}
