/*
 * Stores a user's friend lists in ObjectBox, split by type: mutual, following or follower. Rows
 * are matched on targetId together with type, so one person can appear once in each list.
 * friends() can first clear one type, then reuses stored ids for matching entries and writes the
 * list in a batch. error() is keyed by type and works on the rows of parent.me.
 */
package com.teltario.fjsh.repository.user

import com.teltario.fjsh.objectbox.impl.BatchUpdateObjectboxAction
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserFriendEntity
import io.objectbox.BoxStore

class UserFriendRepository(val parent: UserSocialRepository) : UidObjectboxRepository<UserFriendEntity>(FriendNotifier()) {
    companion object {
        const val TYPE_MUTUAL = 0
        const val TYPE_FOLLOWING = 1
        const val TYPE_FOLLOWER = 2
    }

    class FriendNotifier : ObjectboxNotifier<UserFriendEntity>()

    /**
     * A getter, so it reads the parent's store on each access rather than holding a copy of the
     * reference.
     */
    val objectbox: BoxStore get() = parent.objectBox
    private val reducer: ObjectboxReducer<UserFriendEntity> by lazy {
        ObjectboxReducer(objectbox.boxFor(UserFriendEntity::class.java), UserFriendEntity::class.java, notifier)
    }

    /**
     * Deletes the stored rows of one type one at a time, passing false as the third argument,
     * which remove() does not pass.
     */
    private fun delWith(uid: Int, type: Int) {
        all(uid).filter {
            it.type == type
        }.forEach {
            reducer.dispatch(UidDeleteObjectboxAction(uid, it.unique, false))
        }
    }

    override fun all(uid: Int): List<UserFriendEntity> = reducer.dispatch(UidVisitObjectboxAction(uid)).query()

    /**
     * The first parameter is a list type here, not a uid. The affected rows are those of parent.me
     * with that type.
     */
    override fun error(type: Int, state: Int, error: String) {
        super.error(type, state, error)
        val db = all(parent.me).filter { it.type == type }
        if (db.isNotEmpty()) {
            db.forEach {
                it._state = state
                it._error = error
            }
            notifier.notify(db.first())
        }
    }

    fun friends(uid: Int, friends: UserFriends) {
        // When del is set, the stored rows of this type are deleted before matching, so the
        // incoming list replaces that type's rows instead of merging into them.
        friends.takeIf { it.del }?.let {
            delWith(uid, friends.type)
        }
        all(uid).forEach { db ->
            friends.list.find { it.targetId == db.targetId && it.type == db.type }?.id = db.id
        }
        friends.list.forEach {
            it.unique = it.providerUnique()
            // _state and _error record whether this batch replaced its list and, as text, the list
            // type. For example, type 2 with del set gives _state 1 and _error "2".
            it._state = if (friends.del) 1 else 0
            it._error = friends.type.toString()
        }
        reducer.dispatch(BatchUpdateObjectboxAction(friends.list))
    }

    override fun remove(uid: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction(uid, uniqueId))
    }

    override fun add(value: UserFriendEntity, index: Int) {
        super.add(value, index)
        // An entity with an id is kept as it is. Otherwise the stored row with the same targetId
        // and type takes value's fields, and value is used when no such row exists. Unlike the
        // card and cavalier repositories, all three cases get their unique key recomputed below.
        val friend = value.takeIf { it.id > 0 } ?: all(value.uid).find {
            it.targetId == value.targetId && it.type == value.type
        }?.apply {
            type = value.type
            targetId = value.targetId
            nick = value.nick
            portrait = value.portrait
            gender = value.gender
            birth = value.birth
            description = value.description
            state = value.state
            relation = value.relation
        } ?: value
        friend.unique = friend.providerUnique()
        reducer.dispatch(UpdateObjectboxAction(friend))
    }

    override fun get(uid: Int, uniqueId: String): UserFriendEntity? = reducer.dispatch(UidVisitObjectboxAction(uid, uniqueId)).query(uniqueId).firstOrNull()
}
