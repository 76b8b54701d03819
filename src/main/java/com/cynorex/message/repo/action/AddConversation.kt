/*
 * Stores a batch of conversations with their messages, so that rows already stored are updated
 * rather than inserted again. opt holds the caller's mutex for the whole batch and looks up stored
 * conversation ids by key. It then starts one coroutine per conversation, which resolves and
 * writes that conversation's messages. A CountDownLatch sized to the batch makes opt wait until
 * every coroutine has counted down, and only then are the conversations put. Message puts from
 * every instance pass through one companion mutex.
 */
package com.cynorex.message.repo.action

import android.text.TextUtils
import app.message.store.conversationBox
import app.message.store.messageBox
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.repo.ImRepo
import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import io.objectbox.exception.DbFullException
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import java.util.concurrent.CountDownLatch

class AddConversation(
    private val conversationList: List< ConversationEntity >,
    private val mutex: Mutex
) : RepoBase()
{
    /**
     * Text looked for in a unique-violation message; whatever follows it on the same line is read
     * as the id of the row that already holds the value.
     */
    private val duplicateKeyMessage = " because same property value already exists in entity with ID "

    companion object
    {
        // Shared by every AddConversation, so that message puts from the per-conversation
        // coroutines run one at a time. The coroutines cannot take the caller's mutex: opt keeps
        // it locked until they finish, and Mutex is not reentrant.
        private val sharedMutex: Mutex = Mutex()
    }

    /**
     * Returns 0 when the message is null or when no line holds the phrase followed only by digits.
     * For example, a line ending "...entity with ID 42" gives 42, while "...with ID 42x" gives 0.
     */
    private fun parseExistingId( e: UniqueViolationException ): Long
    {
        val message = e.message ?: return 0
        val lines = message.lines()
        if ( lines.isEmpty() )
        {
            return 0
        }

        for ( line in lines )
        {
            val duplicateKeyIndex = line.indexOf( duplicateKeyMessage )
            if ( duplicateKeyIndex >= 0 )
            {
                val tail = line.substring( duplicateKeyIndex + duplicateKeyMessage.length )
                val id = tail.trim()
                if ( id.isNotBlank() && TextUtils.isDigitsOnly( id ) )
                {
                    return id.toLong()
                }
            }
        }

        return 0
    }

    /**
     * An empty list returns the given state unchanged; otherwise a new StoreState over the same
     * store is returned.
     */
    override suspend fun opt( state: StoreState ): StoreState
    {
        val conversationKeyList = conversationList.map {
            it.conversationKey
        }

        val start = System.currentTimeMillis()


        Logger2.info(
            "$tag conversationList: $conversationKeyList, unread=${ conversationList.sumOf { it.unread } }"
        )

        if ( conversationList.isEmpty() )
        {
            return state
        }

        mutex.withLock {
            val conversationCount = conversationList.size

            // Counted down once by each launched coroutine; the await below blocks this thread
            // until the count reaches zero.
            val latch = CountDownLatch( conversationCount )

            Logger2.info( "$tag, start! ${conversationList.size} tid=${conversationList[0].tid}" )
            val conversationBox = state.conversationBox()

            val exitsConversation = conversationBox.query().let {
                // Keys are matched case-sensitively, so keys that differ only in case count as
                // different conversations.
                it.`in`( ConversationEntity_.conversationKey, conversationKeyList.toTypedArray(), QueryBuilder.StringOrder.CASE_SENSITIVE )
            }.build().find()

            // Maps each key to its stored row id; if two stored rows share a key, the later one in
            // the result wins.
            val conversationMap = exitsConversation.associateBy { it.conversationKey }.mapValues { it.value.id }

            conversationList.forEach { conversationEntity ->
                CoroutineScope( Dispatchers.Default ).launch {
                    // Keyed by messageId, so a message found both in the list and as lastMessage
                    // is put once. The entry added last wins, and for a shared id that is the
                    // relation target.
                    val messageAllList = mutableMapOf< Long, MessageEntity >()

                    // 赋值 id
                    conversationMap[conversationEntity.conversationKey]?.let {
                        // With the stored id set, the later conversation put updates that row
                        // instead of adding a second one.
                        conversationEntity.id = it
                    }

                    // The conversation is put once its messages have their stored ids (below, after the latch):
                    // putting it here inserted a new last message with an existing messageId, the unique
                    // violation ended this coroutine, and the latch left the store locked for good.

                    val messageList = conversationEntity.messages.toMutableList()
                    conversationEntity.lastMessage.target?.let {
                        messageList.add( it )
                    }


                    messageList.forEach {
                        it?.run {
                            messageAllList[ messageId ] = it
                        }
                    }

                    if ( messageAllList.isNotEmpty() )
                    {
                        val messageBox = state.messageBox()
                        val exitsMessageList = messageBox.query().let {
                            it.`in`( MessageEntity_.messageId, messageAllList.keys.toLongArray() )
                        }.build().find()

                        exitsMessageList.forEach { exitsMessage ->
                            messageAllList[ exitsMessage.messageId ]?.run {
                                this.id = exitsMessage.id
                            }
                        }

                        // The errorLogger code is 0 for a unique violation, 1 for a full database
                        // and 2 for any other exception. Each failure is reported and swallowed,
                        // so the coroutine still reaches countDown.
                        try
                        {
                            sharedMutex.withLock {
                                messageBox.put( messageAllList.values )
                            }
                        } catch ( e: UniqueViolationException )
                        {
                            Logger2.error( """$tag, UniqueViolationException: message:${e.message}""" )
                            val existingId = parseExistingId( e )
                            Logger2.error( """$tag, find exits id:$existingId""" )
                            if ( existingId > 0 )
                            {
                                // The conflicting row is loaded only so its raw string can be
                                // logged.
                                messageBox.query().equal( MessageEntity_.id, existingId ).build().findFirst()?.let {
                                    Logger2.error( """$tag, find exits entity:${it.rawString}""" )
                                }
                            }
                            ImRepo.errorLogger?.invoke( 0, "$e" )
                        } catch ( e: DbFullException )
                        {
                            ImRepo.errorLogger?.invoke( 1, "$e" )
                        } catch ( e: Exception )
                        {
                            ImRepo.errorLogger?.invoke( 2, "$e" )
                        }
                    }

                    // Copies the id of the row stored for this messageId onto every copy of it (list and
                    // relation target), so the conversation's put inserts none of them again.
                    messageList.forEach {
                        it?.run {
                            messageAllList[ messageId ]?.let { entity ->
                                id = entity.id
                            }
                        }
                    }

                    // 使用完毕
                    latch.countDown()
                }
            }

            // Once this returns, every coroutine has finished and each message copy carries
            // whatever id its put produced or found.
            latch.await()

            try
            {
                // Put after all messages are resolved, so the relations point at stored message
                // rows. A unique violation here is caught and no retry is made.
                conversationBox.put( conversationList )
            } catch ( e: UniqueViolationException )
            {
                // duplicates are ignored
            }

            Logger2.info(
                "$tag, end ${conversationList.size} tid=${conversationList[0].tid}, total coast time: ${ System.currentTimeMillis() - start }ms"
            )
        }

        return StoreState( state.store )
    }

}
