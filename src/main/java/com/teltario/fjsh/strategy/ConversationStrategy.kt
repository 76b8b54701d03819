/*
 * Syncs the signed-in user's conversation list from the message API into a ConversationDao, one
 * page at a time. Each entry point queues its work through ImCenter.enqueueRequest with its own
 * number (7, 6 or 8). The requester lambda picks the endpoint from the version id, and
 * handleResult parses the chats on the IO dispatcher, sets each conversation's contact flag from
 * cached or fetched intimacy, then saves on the main thread. Paging goes on by queueing the
 * requester again with nextVersionId until hasMore is false, and the cursor is stored through
 * KvUtils after each page with chats; callers get EMPTY, IDLE or NETWORK_ERROR through the
 * optional callback.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.ImComponent
import com.teltario.fjsh.StrategyStatus
import com.teltario.fjsh.action.getCurrentConversationKey
import com.teltario.fjsh.action.setCurrentConversationKey
import com.teltario.fjsh.bean.convertToConversationEntity
import com.teltario.fjsh.bean.parseConversation
import com.teltario.fjsh.http.ApiFirstConversationParam
import com.teltario.fjsh.http.ApiStickSendParam
import com.teltario.fjsh.http.ApiV2MessageListBean
import com.teltario.fjsh.http.ApiV2MessageListParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.http.UserLabelBean
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserLabelManager
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.repo.base.ConversationDao
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class ConversationStrategy {

    /**
     * Held as a property so the success path can invoke it again for the next page; a versionId of
     * 0 means there is no cursor yet.
     */
    val requester: (Long, ConversationDao, ((StrategyStatus) -> Unit)?) -> Job = { versionId, repo, callback ->
        Logger2.log("ConversationStrategy", "request versionId:$versionId")
        RetrofitManager.request(MessageApi::class.java, reqAction = {
            if (AppConfigManager.isJiaBai() && versionId == 0L) {
                // The version id is the current whole second minus five, times a million: with a
                // clock of 100,000 ms, 100 − 5 = 95, giving 95,000,000.
                getMessageList(ApiV2MessageListParam((System.currentTimeMillis()/ 1000 - 5) * 1_000_000))
            } else if (versionId == 0L) {
                getInitConversationList(ApiFirstConversationParam())
            } else {
                getMessageList(
                    ApiV2MessageListParam(
                        versionId
                    )
                )
            }
        }, success = { result -> MainScope().launch {
            // handleResult reports empty, hasMore and nextVersionId; this lambda turns them into
            // the caller's status and the next step of paging.
            handleResult(repo, result) { empty, hasMore, nextVersionId ->
                if (empty) {
                    // 返回空
                    callback?.invoke(StrategyStatus.EMPTY)
                    // An empty page ends paging without storing nextVersionId, so the stored
                    // cursor keeps its last value.
                    return@handleResult
                }
                // Keyed by uid so executeFromDb can resume from here when the DAO has no version.
                KvUtils.updateCachedTime(UserManager.getInstance().getUid(), nextVersionId)
                if (hasMore) {
                    // The next page is queued rather than called directly, and the same callback
                    // is passed along so only the last page reports IDLE to the original caller.
                    ImCenter.enqueueRequest(5) {
                        requester.invoke(
                            nextVersionId,
                            repo,
                            callback
                        )
                    }
                } else {
                    // 返回有消息
                    callback?.invoke(StrategyStatus.IDLE)
                }
            }
        } }, fail = {
            callback?.invoke(StrategyStatus.NETWORK_ERROR)
        }, errorHandler = {
            callback?.invoke(StrategyStatus.NETWORK_ERROR)
        }, successStrategy = { result ->
            result.errorCode == 0
        })
    }

    /**
     * from is used only in the log line.
     */
    fun executeByVersionId(repo: ConversationDao, from: Int, versionId: Long, callback: ((StrategyStatus) -> Unit)?) {
        // When logged out it returns without queueing anything and without calling the callback.
        if (!LoginManager.isLoggedIn()) return
        ImCenter.enqueueRequest(
            7,
            {
                Logger2.log("ConversationStrategy", "execute by versionId, from:$from, v:$versionId")
                requester.invoke(versionId, repo, callback)
            })

    }

    fun executeFromDb(repo: ConversationDao, from: Int, callback: ((StrategyStatus) -> Unit)?) {
        if (!LoginManager.isLoggedIn()) return
        ImCenter.enqueueRequest(
            6,
            {
                val repoVersion = repo.version
                val uid = UserManager.getInstance().getUid()
                // A non-zero DAO version wins; if both it and the cached time are 0, the requester
                // falls to the first-conversation endpoint.
                val version = if (repoVersion == 0L) {
                    // fall back to the cached version for this user
                    KvUtils.getCachedTime(uid)
                } else {
                    repoVersion
                }
                Logger2.log(
                    "ConversationStrategy",
                    "execute by db, from:$from, v:$version-$repoVersion, ${uid}"
                )
                requester.invoke(version, repo, callback)
            }
        )

    }


    /**
     * Fetches stuck sessions for the current uid and saves them through handleResult with no
     * callback, so there is no paging, no cursor update and no status; unlike the other entry
     * points it has no login check.
     */
    fun getStickConversation(repo: ConversationDao) {
        ImCenter.enqueueRequest(8, {
            RetrofitManager.request(
                MessageApi::class.java,
                reqAction = {
                    getStickSessionList(ApiStickSendParam(UserManager.getInstance().getUid()))
                },
                success = { result ->
                    Logger2.log("ConversationStrategy ", "getStickMsg")
                    MainScope().launch { handleResult(repo, result) }
                },
                errorHandler = {
                    Logger2.log("ConversationStrategy", "getStickMsg fail")
                },
                successStrategy = { result ->
                    result.errorCode == 0
                }
            )
        })
    }

    private suspend fun handleResult(
        repo: ConversationDao,
        result: ApiV2MessageListBean,
        handleCallback: ((empty: Boolean, hasMore: Boolean, versionId: Long) -> Unit)? = null) {
        val messageBeans = result.chats
        if (messageBeans.isNullOrEmpty()) {
            Logger2.log("ConversationStrategy", "get result: empty")
            // An empty chats list counts as empty even though nextVersionId is still passed.
            handleCallback?.invoke(true, false, result.nextVersionId)
            ImComponent.checkDelLimitMsg()
            return
        }
        val chatList = ArrayList<ConversationEntity>()
        val labList = ArrayList<UserLabelBean>()
        val uidList = ArrayList<Int>()
        withContext(Dispatchers.IO){
            messageBeans.forEach { bean ->
                val beanChat = parseConversation(bean)
                // Entries with userId 1 or marked deleted are dropped entirely: no label, no
                // contact lookup, no save.
                if (beanChat.userId == 1 || beanChat.isDel()) {
                    return@forEach
                }
                val conversation = convertToConversationEntity(beanChat)
                labList.add(UserLabelBean(beanChat.userId, beanChat.label, beanChat.labelExpireTime))
                chatList.add(conversation)

                val cache = UserIntimacyManager.getCachedIntimacy(conversation.tid)
                // A positive cached intimacy sets contact to 1 with no remote lookup.
                if ((cache?.value ?: 0) > 0) {
                    conversation.contact = 1
                } else {
                    // If the listener is tracking this tid, its intimacy decides contact and the
                    // tid is kept out of uidList; return@forEach only ends this bean's iteration.
                    UserIntimacyManager.listener?.let {
                        if (it.uid == conversation.tid){
                            conversation.contact = if (it.intimacy > 0) 1 else 0
                            return@forEach
                        }
                    }
                    uidList.add(conversation.tid)
                }
            }
            // Fetches intimacy for the uncached tids in this IO scope and waits for it, so the
            // cache read below sees fresh values.
            val deferred = UserIntimacyManager.requestRemoteIntimacyDeferred(uidList, this)
            deferred?.await()
            chatList.forEach {entity ->
                if (entity.contact != 1) {
                    val cache = UserIntimacyManager.getCachedIntimacy(entity.tid)
                    // Any entry not already marked 1, including ones set by the listener, is
                    // decided again from the cache after the fetch.
                    entity.contact = if ((cache?.value ?: 0) > 0) 1 else 0
                }

                // Saving a conversation that matches the current key clears that key.
                if(entity.conversationKey == getCurrentConversationKey()){
                    setCurrentConversationKey(null)
                }
            }

            withContext(Dispatchers.Main) {
                if (chatList.isNotEmpty()) {
                    // chatList can be empty when every bean was filtered out; the save is then
                    // skipped, but labels, the callback and paging still proceed.
                    repo.save(*chatList.toTypedArray())
                }
                UserLabelManager.updateLabels(labList)
                val hasMore = result.hasMore()
                handleCallback?.invoke(false, hasMore, result.nextVersionId)
                // checkDelLimitMsg runs only on the last page here, or on an empty result above.
                if (!hasMore) {
                    ImComponent.checkDelLimitMsg()
                }
                Logger2.log("ConversationStrategy", "get result:${chatList.map { it.tid }} -> ${result.hasMore()}, ${uidList.size}")
            }
        }
    }
}
