/*
 * Stores relations between the current user and other users in ObjectBox, with one row per owner
 * uid and targetId. Writes merge into the existing row for the same target. An error for a uid is
 * reported on the current user's row whose target is that uid.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserRelationEntity
import io.objectbox.BoxStore

class UserRelationRepository(val parent: UserSocialRepository) :
    UidObjectboxRepository<UserRelationEntity>(RelationNotifier()) {

    private val reducer by lazy {
        // The objectbox getter below reads parent.objectBox, and the lazy delegate resolves it
        // only on first access.
        ObjectboxReducer(objectbox.boxFor(UserRelationEntity::class.java),
            UserRelationEntity::class.java,
            notifier)
    }

    override fun all(uid: Int) = reducer.dispatch(UidVisitObjectboxAction(uid)).query()

    override fun error(uid: Int, state: Int, error: String) {
        super.error(uid, state, error)
        // Here uid is treated as the target: the row is searched among the rows owned by me, not
        // among those owned by uid.
        all(me).find { it.targetId == uid }?.let {
            it._state = state
            it._error = error
            notifier.notify(it)
        }
    }

    val me: Int
        get() = parent.me

    val objectbox: BoxStore
        get() = parent.objectBox

    override fun remove(uid: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction(uid, uniqueId))
    }

    override fun add(value: UserRelationEntity, state: Int) {
        super.add(value, state)
        var entity = value
        if(entity.id <=0){
            // Only relation and greet come from the new record. The found row keeps its id, so the
            // update replaces it rather than adding a row.
            all(entity.uid).find { it.targetId == entity.targetId }?.let {
                it.targetId = entity.targetId
                it.relation = entity.relation
                it.greet = entity.greet
                entity = it
            }
        }
        // A blank relation is stored as the literal "null"
        if(entity.relation.isNullOrBlank()){
            entity.relation = "null"
        }
        entity.unique = entity.providerUnique()
        reducer.dispatch(UpdateObjectboxAction(entity))
    }

    override fun get(uid: Int, uniqueId: String): UserRelationEntity? {
        return reducer.dispatch(UidVisitObjectboxAction(uid, uniqueId))
            .query(uniqueId).firstOrNull()
    }

    class RelationNotifier : ObjectboxNotifier<UserRelationEntity>()
}
