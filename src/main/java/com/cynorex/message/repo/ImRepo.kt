/*
 * Keeps one user's IM conversations, messages and search entries in an ObjectBox store whose
 * directory depends on a version string and a user id. Reads run ObjectBox queries directly: some
 * return lists, and some are wrapped in LiveData or subscriptions that run again when the store
 * changes. Every write is built as an action object that holds the repository's single Mutex and
 * is passed to StoreReducer. The conversation queries sort by conversationSortKey and then by
 * updateTime, and the companion keeps one cached repository for each integer id.
 */
package com.cynorex.message.repo

import android.content.Context
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.entity.EntitySchema
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.entity.SearchEntity
import com.cynorex.message.repo.action.AddConversation
import com.cynorex.message.repo.action.AddSearchAction
import com.cynorex.message.repo.action.ClearConversation
import com.cynorex.message.repo.action.ClearMessage
import com.cynorex.message.repo.action.RemoveConByNum
import com.cynorex.message.repo.action.RemoveConNoReply
import com.cynorex.message.repo.action.RemoveConTimeBefore
import com.cynorex.message.repo.action.RemoveConversation
import com.cynorex.message.repo.action.RemoveMessage
import com.cynorex.message.repo.action.RemoveMsgByVersion
import com.cynorex.message.repo.action.UpdateMessage
import com.cynorex.message.repo.action.UpdateMsgRead
import com.cynorex.message.repo.base.ConversationDao
import com.cynorex.message.repo.base.MessageDao
import com.cynorex.message.repo.base.StoreReducer
import io.objectbox.reactive.DataObserver as ResultCallback
import io.objectbox.reactive.DataSubscription as CancellableTask
import io.objectbox.BoxStore
import io.objectbox.query.LazyList
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import query.QueryLiveData
import logging.Logger2

/**
 * Creating an instance builds and opens the store right away. The directory comes from
 * startVersion and userId.
 */
class ImRepo constructor(
    context: Context,
    userId: Int,
    startVersion: String,
) : ConversationDao, MessageDao {
    companion object {
        var errorLogger: ((Int, String) -> Unit)? = null

        fun getBoxBaseDir(context: Context): File =
            File(context.filesDir, "ImObjectBox")

        /**
         * For example, version "v1" and userId 7 give filesDir/ImObjectBox/v1/Im_Repository_7.
         */
        fun getBoxDir(context: Context, version: String, userId: Int): File =
            File(File(getBoxBaseDir(context), version), "Im_Repository_" + userId)

        /**
         * Keyed by the id that getInstance passes as userId, and filled only by getInstance.
         */
        private val instances = SparseArray<ImRepo>()

        /**
         * One worker thread, so coroutines dispatched here run one at a time on the thread named
         * nimbus-im-thread.
         */
        val IM_DISPATCHER: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor {
            Thread(it, "nimbus-im-thread")
        }.asCoroutineDispatcher()

        // One cached repository per id
        fun getInstance(context: Context, versionId: Int, startVersion: String) =
            instances[versionId] ?: ImRepo(context, versionId, startVersion).also {
                // The instance is cached after it is built. Later calls with the same id return
                // it, so their context and startVersion are ignored.
                instances.put(versionId, it)
            }
    }

    /**
     * The schema model comes from EntitySchema.createModel, and build opens or creates the store
     * in the per-user directory.
     */
    private val boxStore: BoxStore =
        EntitySchema.createModel().androidContext(context)
            .directory(getBoxDir(context, startVersion, userId))
            .build()

    /**
     * This lock is handed to every write action, so all writes through this repository share one
     * lock.
     */
    private val mutex = Mutex()

    /**
     * Every mutating call below ends in reducer.reduce with an action.
     */
    private val reducer = StoreReducer(boxStore)

    /**
     * Built once and reused. The second order only breaks ties between equal sort keys, and both
     * orders are ascending.
     */
    val conversationQuery: Query<ConversationEntity> = boxStore.boxFor(ConversationEntity::class.java).query()
        .order(ConversationEntity_.conversationSortKey)
        .order(ConversationEntity_.updateTime)
        .build()

    private val noReplyQuery: Query<ConversationEntity> = boxStore.boxFor(ConversationEntity::class.java).query()
        .equal(ConversationEntity_.hasReply, false)
        .order(ConversationEntity_.conversationSortKey)
        .order(ConversationEntity_.updateTime)
        .build()

    private val hasReplyQuery: Query<ConversationEntity> = boxStore.boxFor(ConversationEntity::class.java).query()
        .equal(ConversationEntity_.hasReply, true)
        .order(ConversationEntity_.conversationSortKey)
        .order(ConversationEntity_.updateTime)
        .build()

    /**
     * Matches any unread value other than zero, so negative counts count as unread too.
     */
    private val queryUnread: Query<ConversationEntity> = boxStore.boxFor(ConversationEntity::class.java).query()
        .notEqual(ConversationEntity_.unread, 0L)
        .order(ConversationEntity_.conversationSortKey)
        .order(ConversationEntity_.updateTime)
        .build()

    /**
     * The LiveData is created on first access and the same instance is returned after that, so all
     * observers share one query wrapper.
     */
    private val allCon: Lazy<QueryLiveData<ConversationEntity>> = lazy {
        QueryLiveData(conversationQuery)
    }

    private val hasReplyCon: Lazy<QueryLiveData<ConversationEntity>> = lazy {
        QueryLiveData(hasReplyQuery)
    }

    private val noReplyCon: Lazy<QueryLiveData<ConversationEntity>> = lazy {
        QueryLiveData(noReplyQuery)
    }

    override val noReplyConversations: LiveData<List<ConversationEntity>>
        get() = noReplyCon.value

    override val allConversations: LiveData<List<ConversationEntity>>
        get() = allCon.value

    override val hasReplyConversations: LiveData<List<ConversationEntity>>
        get() = hasReplyCon.value

    /**
     * Builds a fresh query on every read and returns the smallest versionId, because the order is
     * ascending, or 0 when there are no conversations.
     */
    override val version: Long
        get() = boxStore.boxFor(ConversationEntity::class.java)
            .query()
            .order(ConversationEntity_.versionId)
            .build()
            .findFirst()
            ?.versionId ?: 0L

    /**
     * Each change to the conversation box runs queryUnread again from offset 0 and passes at most
     * limit entries to observer. The change payload itself is ignored, and cancelling the returned
     * subscription stops the updates.
     */
    fun subscribeUnread(
        limit: Long,
        observer: ResultCallback<List<ConversationEntity>>
    ): CancellableTask {
        return boxStore.subscribe(ConversationEntity::class.java)
            .observer { _ ->
                observer.onData(
                    queryUnread.find(0, limit)
                )
            }
    }

    /**
     * Only reserveNum and the shared lock go to the action; the action decides which conversations
     * are removed.
     */
    fun removeConByNum(reserveNum: Int) {
        reducer.reduce(RemoveConByNum(mutex, reserveNum))
    }

    fun removeConTimeBefore(timeBefore: Long) {
        reducer.reduce(RemoveConTimeBefore(mutex, timeBefore))
    }

    /**
     * The same action as removeConTimeBefore, but onSuccess or onFailed is also passed to it.
     */
    fun removeConTimeBeforeWithCallback(
        timeBefore: Long,
        onSuccess: (List<ConversationEntity>) -> Unit,
        onFailed: () -> Unit
    ) {
        reducer.reduce(RemoveConTimeBefore(mutex, timeBefore, onSuccess, onFailed))
    }

    fun removeConversation(conversationId: String) {
        reducer.reduce(RemoveConversation(conversationId, mutex))
    }

    fun removeMessage(versionId: Long) {
        reducer.reduce(RemoveMessage(versionId, mutex))
    }

    fun removeMsgByVersion(versionId: Long) {
        // A versionId of zero or below is dropped here, and no action is reduced.
        if (versionId > 0) {
            reducer.reduce(RemoveMsgByVersion(mutex, versionId))
        }
    }

    /**
     * The tid filter runs in Java on every stored conversation, after the database query, and the
     * results keep the usual sort order.
     */
    override fun getConversationsByUids(uids: List<Int>): List<ConversationEntity> {
        return boxStore.boxFor(ConversationEntity::class.java).query()
            .filter {
                isUidListed(uids, it)
            }
            .order(ConversationEntity_.conversationSortKey)
            .order(ConversationEntity_.updateTime)
            .build()
            .find()
    }

    private fun isUidListed(
        uids: List<Int>,
        it: ConversationEntity
    ): Boolean {
        return uids.contains(it.tid)
    }

    override fun updateMessages(messages: List<MessageEntity>) {
        // Duplicates by messageId are removed before the write, and the first occurrence is kept.
        reducer.reduce(UpdateMessage(messages.distinctBy { it.messageId }, mutex))
    }

    override fun updateMsgRead(msgIds: List<Long>, read: Int) {
        // Repeated ids collapse into one, so each message id is passed once with the same read
        // value.
        reducer.reduce(UpdateMsgRead(msgIds.distinct(), read, mutex))
    }

    override fun save(vararg conversation: ConversationEntity) {
        // An empty call only logs and writes nothing, which also keeps conversation[0] below from
        // failing.
        if (conversation.isEmpty()) {
            Logger2.info("ImRepo putConversations params is empty")
            return
        }
        Logger2.info("ImRepo putConversations size=${conversation.size} tid=${conversation[0].tid}")

        // Entries with a blank conversationKey are dropped first, then duplicates by key keep the
        // first one. For example, keys "a", " ", "a" save only the first "a". The log above counts
        // the input before this filtering.
        reducer.reduce(
            AddConversation(conversation.filter { it.conversationKey.isNotBlank() }
                .distinctBy { it.conversationKey }, mutex)
        )
    }

    override fun observeMessages(conversationId: String): LiveData<List<MessageEntity>> {
        // Uses the first conversation that matches and copies its messages into a list. It emits
        // an empty list when no conversation matches or messages is null.
        return observeConversation(conversationId).map {
            it.firstOrNull()?.messages?.toList() ?: emptyList()
        }
    }

    /**
     * Search entries are de-duplicated by messageId, keeping the first.
     */
    override fun saveSearchIndex(search: List<SearchEntity>) {
        reducer.reduce(AddSearchAction(search.distinctBy { it.messageId }, mutex))
    }

    fun clearConversations() {
        reducer.reduce(ClearConversation(mutex))
    }


    fun clearMessages(conversationId: String) {
        reducer.reduce(ClearMessage(conversationId, mutex))
    }

    // Removed conversation tids are reported in batches of 50
    fun clearNoReplyConversation(reserve: Int, block: ((List<Int>) -> Unit)?) {
        // If 120 conversations are removed, block gets 50, 50 and 20 tids. If block is null, the
        // removal still runs and nothing is reported.
        reducer.reduce(RemoveConNoReply(reserve, mutex, block = {
            it.chunked(50).forEach { chunk ->
                block?.invoke(chunk.map { con -> con.tid })
            }
        }))
    }

    fun getConversation(conversationId: String): ConversationEntity? {
        // An exact, case-sensitive match on conversationKey. A new query is built on each call,
        // and the first hit is returned or null.
        return boxStore.boxFor(ConversationEntity::class.java)
            .query()
            .equal(ConversationEntity_.conversationKey, conversationId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .findFirst()
    }

    /**
     * The entities in this list are loaded as they are accessed, not all at once.
     */
    fun findConversationsLazy(): LazyList<ConversationEntity> = conversationQuery.findLazy()

    /**
     * Each call builds its own query and LiveData, so repeated calls are not shared.
     */
    fun observeConversation(conversationId: String): LiveData<List<ConversationEntity>> {
        return QueryLiveData(
            boxStore.boxFor(ConversationEntity::class.java)
                .query()
                .equal(ConversationEntity_.conversationKey, conversationId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
        )
    }

    fun findConversations(): List<ConversationEntity> = conversationQuery.find()

    /**
     * Takes the first limit unread conversations in sort order.
     */
    fun findUnreadConversations(limit: Long): List<ConversationEntity> = queryUnread.find(0, limit)

    override fun getMessage(id: Long): MessageEntity? {
        // Returns the first message whose messageId equals id, or null if none has it.
        return boxStore.boxFor(MessageEntity::class.java)
            .query()
            .equal(MessageEntity_.messageId, id)
            .build()
            .findFirst()
    }

}
