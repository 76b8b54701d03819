/*
 * Stores timeline posts per uid in ObjectBox through a reducer. It either replaces a uid's whole
 * timeline with a new list, matched by postId, or merges single posts into it. An error state is
 * kept, and it is changed only while the uid has no stored posts. broadcast sends a blank entity
 * holding just the uid, so observers reload that uid's timeline. timeline and add are
 * synchronized, so their read-then-write steps do not interleave.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.BatchUpdateObjectboxAction
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserTimelineEntity

class UserTimelineRepository(
    val parent: UserModelRepository
) : UidObjectboxRepository<UserTimelineEntity>(TimelineNotifier()) {
    enum class ErrorState {
        NORMAL,
        EMPTY,
        NET_ERROR
    }

    class TimelineNotifier : ObjectboxNotifier<UserTimelineEntity>()

    /**
     * error() sets this only when nothing is stored for the uid, and each add puts it back to
     * NORMAL.
     */
    var errorState = ErrorState.NORMAL
        private set
    private val reducer by lazy {
        ObjectboxReducer(
            parent.objectBox.boxFor(UserTimelineEntity::class.java),
            UserTimelineEntity::class.java,
            notifier
        )
    }

    override fun all(uid: Int): List<UserTimelineEntity> {
        return reducer.dispatch(
            UidVisitObjectboxAction(uid)
        ).query()
    }

    override fun broadcast(
        uid: Int,
        uniqueId: String
    ) {
        val entity = UserTimelineEntity()
        entity.uid = uid
        notifier.notify(entity)
    }

    fun error(
        uid: Int,
        errorState: ErrorState
    ) {
        val first = all(uid).firstOrNull()
        // the error state only matters while nothing is stored locally
        if (null == first) {
            this.errorState = errorState
        }
        // Observers are notified even when errorState is left unchanged.
        broadcast(uid)
    }

    override fun remove(
        uid: Int,
        uniqueId: String
    ) {
        reducer.dispatch(
            UidDeleteObjectboxAction(uid, uniqueId)
        )
    }

    @Synchronized
    fun timeline(
        uid: Int,
        list: MutableList<UserTimelineEntity>
    ) {
        // Example: stored posts 1 and 2 with a new list of 2 and 3 deletes post 1, gives the
        // incoming post 2 the stored id so the batch overwrites that row, and inserts post 3 as
        // new.
        all(uid).forEach { t ->
            val entity = list.firstOrNull {
                it.postId == t.postId
            }
            if (null != entity) {
                entity.id = t.id
            } else {
                reducer.dispatch(
                    UidDeleteObjectboxAction(uid, t.unique, false)
                )
            }
        }
        list.forEach {
            it.unique = it.providerUnique()
        }
        reducer.dispatch(
            BatchUpdateObjectboxAction(list)
        )
    }

    @Synchronized
    override fun add(
        value: UserTimelineEntity,
        state: Int
    ) {
        super.add(value, state)
        var entity = value
        // For an unsaved entity whose postId is already stored, its fields are copied onto the
        // stored row so that row is updated; otherwise it gets a fresh unique key and is inserted.
        if (entity.id <= 0) {
            val timeline = all(entity.uid).firstOrNull {
                it.postId == entity.postId
            }
            if (null != timeline) {
                timeline.content = entity.content
                timeline.postId = entity.postId
                timeline.createTime = entity.createTime
                timeline.likeNum = entity.likeNum
                timeline.commentNum = entity.commentNum
                timeline.likeStatus = entity.likeStatus
                timeline.isDel = entity.isDel
                entity = timeline
            } else {
                entity.unique = entity.providerUnique()
            }
        }
        errorState = ErrorState.NORMAL
        reducer.dispatch(
            UpdateObjectboxAction(entity)
        )
    }

    override fun get(
        uid: Int,
        uniqueId: String
    ): UserTimelineEntity? {
        // Unlike the social lookup, this one queries by uniqueId.
        return reducer.dispatch(
            UidVisitObjectboxAction(uid, uniqueId)
        ).query(uniqueId).firstOrNull()
    }
}
