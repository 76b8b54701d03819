/*
 * Holds the online status and message for each uid in ObjectBox, reading and writing through a
 * lazily built reducer. New records merge into the row already found for their uid, and errors
 * reach listeners by marking that row.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserOnlineEntity

class UserOnlineRepository(val parent: UserModelRepository) :
    UidObjectboxRepository<UserOnlineEntity>(OnlineNotifier()) {

    private val reducer by lazy {
        ObjectboxReducer(parent.objectBox.boxFor(UserOnlineEntity::class.java),
            UserOnlineEntity::class.java,
            notifier)
    }

    override fun error(uid: Int, state: Int, error: String) {
        super.error(uid, state, error)
        get(uid)?.let {
            it._state = state
            it._error = error
            notifier.notify(it)
        }
    }

    override fun remove(uid: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction(uid, uniqueId))
    }

    override fun add(value: UserOnlineEntity, state: Int) {
        super.add(value, state)
        var entity = value
        if(entity.id<=0){
            get(entity.uid)?.let {
                // Only online and message are carried over, so the found row keeps its id and
                // other stored values.
                it.online = entity.online
                it.message = entity.message
                entity = it
            }
        }
        entity.unique = entity.providerUnique()
        reducer.dispatch(UpdateObjectboxAction(entity))
    }

    override fun get(uid: Int, uniqueId: String): UserOnlineEntity? {
        return reducer.dispatch(UidVisitObjectboxAction(uid, uniqueId))
            .query(uid.toString()).firstOrNull()
    }

    class OnlineNotifier : ObjectboxNotifier<UserOnlineEntity>()
}
