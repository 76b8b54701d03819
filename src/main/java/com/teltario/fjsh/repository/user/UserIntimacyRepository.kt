/*
 * Stores intimacy records for each uid in an ObjectBox box and merges each incoming record into
 * the stored row for the same target. Reads, deletes and writes all go through one lazily built
 * reducer that shares the repository's notifier.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserIntimacyEntity

class UserIntimacyRepository(val parent: UserSocialRepository) :
    UidObjectboxRepository<UserIntimacyEntity>(IntimacyNotifier()) {

    private val reducer by lazy {
        ObjectboxReducer(parent.objectBox.boxFor(UserIntimacyEntity::class.java),
            UserIntimacyEntity::class.java,
            notifier)
    }

    override fun all(uid: Int) = reducer.dispatch(UidVisitObjectboxAction(uid)).query()

    override fun remove(uid: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction(uid, uniqueId))
    }

    override fun add(value: UserIntimacyEntity, state: Int) {
        super.add(value, state)
        var entity = value
        UserIntimacyManager.syncIntimacyStatus(entity.targetId, entity)
        // An id of 0 or less means the record is not yet stored. For example, a new record for
        // target 42 takes over stored row 7 with target 42, so each target keeps a single row.
        if (entity.id <= 0) {
            all(entity.uid).find { entity.targetId == it.targetId }.let { exist ->
                if (null != exist) {
                    exist.targetId = entity.targetId
                    exist.intimacy = entity.intimacy
                    exist.value = entity.value
                    exist.points = entity.points
                    entity = exist
                }
            }
        }
        // The unique key is recomputed after a possible merge so that get can find the row by
        // uniqueId.
        entity.unique = entity.providerUnique()
        reducer.dispatch(UpdateObjectboxAction(entity))
    }

    override fun get(uid: Int, uniqueId: String): UserIntimacyEntity? {
        return reducer.dispatch(UidVisitObjectboxAction(uid, uniqueId)).query(uniqueId).firstOrNull()
    }

    class IntimacyNotifier : ObjectboxNotifier<UserIntimacyEntity>()
}
