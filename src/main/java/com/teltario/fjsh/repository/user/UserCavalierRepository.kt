/*
 * Keeps a user's cavaliers in ObjectBox, with every access going through a lazily built
 * ObjectboxReducer tied to this repository's CavalierNotifier. Rows are matched by targetId, so
 * incoming entries reuse the ids of stored ones before a batch or single write. error() marks
 * every stored row with the new state and message and notifies once.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.BatchUpdateObjectboxAction
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserCavalierEntity

class UserCavalierRepository(val parent: UserModelRepository) : UidObjectboxRepository<UserCavalierEntity>(CavalierNotifier()) {
    class CavalierNotifier : ObjectboxNotifier<UserCavalierEntity>() {}

    private val reducer: ObjectboxReducer<UserCavalierEntity> by lazy {
        ObjectboxReducer(parent.objectBox.boxFor(UserCavalierEntity::class.java), UserCavalierEntity::class.java, notifier)
    }

    override fun all(uid: Int): List<UserCavalierEntity> = reducer.dispatch(UidVisitObjectboxAction(uid)).query()

    /**
     * For each stored cavalier, the first incoming entry with the same targetId takes the stored
     * id. Every entry then gets a unique key from providerUnique() before the batch is dispatched.
     */
    fun cavaliers(uid: Int, cavaliers: List<UserCavalierEntity>) {
        all(uid).forEach { db ->
            cavaliers.find { it.targetId == db.targetId }?.id = db.id
        }
        cavaliers.forEach {
            it.unique = it.providerUnique()
        }
        reducer.dispatch(BatchUpdateObjectboxAction(cavaliers))
    }

    override fun error(uid: Int, state: Int, error: String) {
        super.error(uid, state, error)
        val db = all(uid)
        if (db.isNotEmpty()) {
            db.forEach {
                it._state = state
                it._error = error
            }
            // Notifies once with the first stored row, and only when at least one row exists.
            notifier.notify(db.first())
        }
    }

    override fun remove(uid: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction(uid, uniqueId))
    }

    override fun add(value: UserCavalierEntity, index: Int) {
        super.add(value, index)
        // If value has an id, it is written as it is. Otherwise the stored row with the same
        // targetId receives value's fields and keeps its own id and unique key. Only when neither
        // applies is value written with a newly computed unique key.
        val cavalier = value.takeIf { it.id > 0 } ?: all(value.uid).find { it.targetId == value.targetId }?.apply {
            targetId = value.targetId
            nick = value.nick
            portrait = value.portrait
            headframe_url = value.headframe_url
            headframe_dyurl = value.headframe_dyurl
            gender = value.gender
            birth = value.birth
            description = value.description
            this.value = value.value
        } ?: value.apply {
            unique = value.providerUnique()
        }
        reducer.dispatch(UpdateObjectboxAction(cavalier))
    }

    override fun get(uid: Int, uniqueId: String): UserCavalierEntity? = reducer.dispatch(UidVisitObjectboxAction(uid, uniqueId)).query(uniqueId).firstOrNull()
}
