/*
 * Writes a list of search entries under the caller's mutex. Any entry whose messageId is already
 * stored reuses that row's id, so the put updates the row rather than inserting a second one.
 */
package com.cynorex.message.repo.action

import app.message.store.searchBox
import com.cynorex.message.entity.SearchEntity
import com.cynorex.message.entity.SearchEntity_
import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AddSearchAction(
    private val messageList: List< SearchEntity  >,
    private val mutex: Mutex,
) : RepoBase() {
    override suspend fun opt(state: StoreState): StoreState {

        // An empty list skips the lock and the query, and returns the state unchanged.
        if ( messageList.isEmpty() )
        {
            return state
        }

        mutex.withLock {
            val box = state.searchBox()
            val exitsEntityList = box.query().let {
                it.`in`( SearchEntity_.messageId, messageList.map { m ->
                    m.messageId
                }.toLongArray() )
            }.build().find()

            if ( exitsEntityList.isNotEmpty() ) {
                messageList.forEach { entity ->
                    exitsEntityList.find { it.messageId == entity.messageId }?.let {
                        entity.id = it.id
                    }
                }
            }

            box.put( messageList )
        }
        return StoreState( state.store )
    }

}
