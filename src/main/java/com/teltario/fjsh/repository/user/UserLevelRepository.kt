/*
 * Keeps level records with rich and charm progress for each uid in ObjectBox. Reads, deletes and
 * writes go through a lazily built reducer. A write without a stored id is folded into the row
 * already found for that uid. A failure marks every stored row with the error state before
 * notifying.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserLevelEntity

class UserLevelRepository(val parent: UserModelRepository) :
    UidObjectboxRepository<UserLevelEntity>(LevelNotifier()) {

    private val reducer by lazy {
        ObjectboxReducer(parent.objectBox.boxFor(UserLevelEntity::class.java),
            UserLevelEntity::class.java,
            notifier)
    }

    override fun all(uid: Int) = reducer.dispatch(UidVisitObjectboxAction(uid)).query()

    override fun error(uid: Int, state: Int, error: String) {
        super.error(uid, state, error)
        // An empty result skips the notification entirely. Otherwise every row gets the state and
        // error, but the notifier is told about the first row only.
        all(uid).takeIf { it.isNotEmpty() }?.let {
            it.forEach { model ->
                model._state = state
                model._error = error
            }
            notifier.notify(it.first())
        }
    }

    override fun remove(uid: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction(uid, uniqueId))
    }

    override fun add(value: UserLevelEntity, state: Int) {
        super.add(value, state)
        var entity = value
        // A record with id 0 or less has not been stored yet. Copying its rich and charm fields
        // onto the row found for the same uid makes the update overwrite that row, so a uid keeps
        // one level row.
        if (entity.id <= 0) {
            get(entity.uid)?.let {
                it.richCurrentValue = entity.richCurrentValue
                it.richLevel = entity.richLevel
                it.richNextDiff = entity.richNextDiff
                it.richCurrentLevelMax = entity.richCurrentLevelMax
                it.richTotal = entity.richTotal
                it.richLevelTitle = entity.richLevelTitle
                it.richImage = entity.richImage
                it.charmCurrentValue = entity.charmCurrentValue
                it.charmLevel = entity.charmLevel
                it.charmNextDiff = entity.charmNextDiff
                it.charmCurrentLevelMax = entity.charmCurrentLevelMax
                it.charmTotal = entity.charmTotal
                it.charmLevelTitle = entity.charmLevelTitle
                it.charmImage = entity.charmImage
                entity = it
            }
        }
        reducer.dispatch(UpdateObjectboxAction(entity))
    }

    override fun get(uid: Int, uniqueId: String): UserLevelEntity? {
        // The query uses the uid as a string rather than uniqueId, so the uid alone selects the
        // row.
        return reducer.dispatch(UidVisitObjectboxAction(uid, uniqueId)).query(uid.toString()).firstOrNull()
    }

    class LevelNotifier : ObjectboxNotifier<UserLevelEntity>()
}
