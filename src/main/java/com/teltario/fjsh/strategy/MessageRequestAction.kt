/*
 * Fetches one page of a conversation's messages from the server, passes them to the caller and
 * writes them into local storage. invoke starts the request through RetrofitManager.request and
 * returns its Job. The request counts as successful only when errorCode is 0. On success, the
 * handler parses and filters the messages, hands them to successBack, indexes text messages and
 * rewrites the stored conversation. It then reports IDLE with the response's meReply flag.
 * Failures and errors report NETWORK_ERROR with true.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.StrategyStatus
import com.teltario.fjsh.bean.ConversationContactType
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageConverter
import com.teltario.fjsh.bean.MessageStatus
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.http.ApiV2MessageFetchParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.http.MessageFetchType
import com.teltario.fjsh.util.getGson
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.SearchEntity
import com.cynorex.message.repo.base.MessageDao
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.Job
import logging.Logger2
import tech.fenmeria.config.InkeConfig

/**
 * The functor which implements message fetching.
 * @param userId uid of user
 * @param versionId the version identification of messages
 * @param fetchType types [MessageFetchType]
 * @param strategyCallback the callback to be performed when the strategy changed
 * @param successBack Callback invoked when request success.
 */
internal class MessageRequestAction(
    private val userId: Int,
    private val versionId: Long,
    private val fetchType: MessageFetchType,
    private val strategyCallback: ((StrategyStatus, Boolean) -> Unit)?,
    private val successBack: ((List<MessageBean>) -> Unit)?,
    private val repo: MessageDao
) : () -> Job {
    override fun invoke(): Job {
        Logger2.log("MessageRequest", "fetch $userId, $versionId, $fetchType")
        return RetrofitManager.request(
            MessageApi::class.java,
            reqAction = {
                fetchMessages(
                    ApiV2MessageFetchParam(
                        userId = userId, versionId = versionId,
                        type = fetchType.value,
                        contactType = ConversationContactType.NORMAL.value
                    )
                )
            },
            success = fetchedHandler@{
                // Every raw message is parsed into a bean, then TIPS messages containing one fixed
                // text are dropped, so neither the caller nor storage sees them.
                val beans = it.msgs.map { m -> MessageConverter.parseMessage(m) }
                    .filterNot { b ->
                        b.type == MessageType.TIPS.value && b.content.contains("\u606d\u559c\u4f60\u4eec\u4eb2\u5bc6\u5ea6\u5df2\u5230\u8fbe0.1")
                    }
                // Emptiness is checked on the raw list, not the filtered beans. For example, a
                // page holding one filtered TIPS message gives empty beans, still takes the save
                // path, and a forward fetch then clears the stored messages.
                if (it.msgs.isEmpty()) {
                    // An empty page reports EMPTY, still delivers the empty list, and returns
                    // before anything is saved.
                    strategyCallback?.invoke(StrategyStatus.EMPTY, true)
                    successBack?.invoke(beans)
                    return@fetchedHandler
                }

                // The caller receives the beans before they are indexed or stored.
                successBack?.invoke(beans)

                val searchEntities = arrayListOf<SearchEntity>()
                val msgs = arrayListOf<MessageEntity>()
                // Every bean becomes a MessageEntity, and only TEXT beans also get a search index
                // entry.
                beans.forEach { b ->
                    if (b.type == MessageType.TEXT.value) {
                        searchEntities.add(
                            MessageConverter.toSearchEntity(b)
                        )
                    }
                    msgs.add(MessageConverter.toMessageEntity(b))
                }
                // Called even when the page has no text messages, in which case the list is empty.
                repo.saveSearchIndex(searchEntities)
                // The lambda edits the stored conversation for userId in place and returns true at
                // its end.
                ImCenter.updateConversation(userId, 0, false) {
                    // A forward fetch replaces everything but the entry whose messageId equals the
                    // negated userId; an older page (backword, load more) joins the stored messages.
                    if (fetchType == MessageFetchType.FORWORD) it.messages.removeAll(it.messages.filter { b -> b.messageId != -userId.toLong() })
                    it.messages.addAll(msgs)

                    if (fetchType == MessageFetchType.FORWORD) {
                        // Newest visible message becomes the conversation's last message
                        val hopeTarget = beans.sortedWith(ForwardSortKeyComparator())
                            .lastOrNull { !it.isDel && it.type != MessageType.TIPS.value && it.messageStatus != MessageStatus.LOCAL_NORMAL.ordinal }
                        hopeTarget?.let { noneDelTarget ->
                            val oriLastMsg = it.lastMessage
                            // first throws NoSuchElementException if no built entity has the
                            // chosen bean's msgId.
                            val message = msgs.first { it.messageId == noneDelTarget.msgId }
                            // The raw JSON is parsed back only for the log line below. A parse
                            // failure yields null and is logged only in the test flavor, and the
                            // update still goes ahead.
                            val m = try {
                                getGson().fromJson(message.rawString, MessageBean::class.java)
                            } catch (e: Exception) {
                                if (InkeConfig.isTestFlavor) {
                                    Logger2.error(e.toString())
                                }
                                null
                            }

                            Logger2.log("MessageRequest", "update last msg: ${m?.let { "id:${m.msgId},${if (m.type == MessageType.TEXT.value) m.geTextContent().text_content.content else "type:${m.type}"}" }}")
                            // The conversation's last message now points to the stored entity, and
                            // its update time comes from the chosen bean.
                            oriLastMsg.target = message
                            it.updateTime = noneDelTarget.updateTime.toInt()
                        }
                    }
                    true
                }
                // Reached only for a non-empty page, after storage has been updated.
                strategyCallback?.invoke(StrategyStatus.IDLE, it.meReply)
            },
            fail = {
                strategyCallback?.invoke(StrategyStatus.NETWORK_ERROR, true)
            },
            errorHandler = {
                strategyCallback?.invoke(StrategyStatus.NETWORK_ERROR, true)
            },
            successStrategy = { it.errorCode == 0 }
        )
    }
}
