/*
 * Keeps one social-count record per uid (mutual, following and follower numbers) in an ObjectBox
 * box, with every read and write going through a reducer that takes action objects. It also turns
 * the friend, intimacy and relation strategies into observable wrapper streams. Each of those
 * strategies must be assigned before its stream is requested, or the stream fails at once. The
 * friend stream reads this repository's counts and the friend sub-repository's rows. friends(uid,
 * type, refresh) re-runs a friend query the strategy already holds. The box store and the current
 * user come from parent.
 */
package com.teltario.fjsh.repository.user

import android.os.Bundle
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.repository.entity.UserFriendEntity
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.entity.UserRelationEntity
import com.teltario.fjsh.repository.entity.UserSocialEntity
import com.teltario.fjsh.repository.user.strategy.ObjectboxStrategy
import io.objectbox.BoxStore
import logging.Logger2
import rx.Observable

class UserSocialRepository(
    val parent: UserModelRepository
) : UidObjectboxRepository<UserSocialEntity>(SocialNotifier()) {
    /**
     * These stay null until assigned from outside; while one is null, its observer method returns
     * Observable.error instead of a stream.
     */
    var relations: ObjectboxStrategy<UserRelationEntity>? = null
    var intimacy: ObjectboxStrategy<UserIntimacyEntity>? = null
    var friends: ObjectboxStrategy<UserFriendEntity>? = null

    val objectBox: BoxStore
        get() = parent.objectBox
    val me: Int
        get() = parent.me

    /**
     * Built on first use, so parent.objectBox is read only when the first get, add or remove runs.
     */
    private val reducer by lazy {
        ObjectboxReducer(
            objectBox.boxFor(UserSocialEntity::class.java),
            UserSocialEntity::class.java,
            notifier
        )
    }
    val relationRepository by lazy { UserRelationRepository(this) }
    val intimacyRepository by lazy { UserIntimacyRepository(this) }
    val friendRepository by lazy { UserFriendRepository(this) }

    class SocialNotifier : ObjectboxNotifier<UserSocialEntity>()

    /**
     * After the base handling, the stored record for uid takes the state code and error text and
     * is re-sent through notifier so its observers see the failure; with no stored record only the
     * base handling happens.
     */
    override fun error(
        uid: Int,
        what: Int,
        error: String
    ) {
        super.error(uid, what, error)
        val social = get(uid)
        if (null != social) {
            social._state = what
            social._error = error
            notifier.notify(social)
        }
    }

    @Suppress("FunctionName")
    fun friends(
        uid: Int,
        type: Int = 0,
        start: Int = 0
    ): Observable<UserFriendWrapper> {

        val condition = Bundle()
        condition.putInt("type", type)
        condition.putInt("start", start)
        return friends?.observer(
            uid,
            condition
        )?.map { e ->
            val user = get(uid)
            // Picks the count that matches type: type 1 with numFollowing 12 gives 12; an unknown
            // type or no stored record gives 0.
            val number = when (type) {
                0 -> user?.numMutual ?: 0
                1 -> user?.numFollowing ?: 0
                2 -> user?.numFollower ?: 0
                else -> 0
            }
            // Keeps only the stored friend rows of the requested type, so one uid can hold rows of
            // several types side by side.
            val data = mutableListOf<UserFriendEntity>()
            friendRepository.all(uid).forEach {
                if (it.type == type) {
                    data.add(it)
                }
            }
            val wrapper = UserFriendWrapper(
                0,
                "",
                number,
                type,
                data
            )
            // The 66306 check must come first: an entity in that state maps to -1 whatever its
            // state-1 flag says.
            wrapper.state = when {
                e.isState(66306) -> -1
                !e.isState(1) -> 0
                else -> 1
            }
            // During a refresh, a blank error is replaced by the type as text, e.g. type 2 gives
            // "2"; the filter below relies on that marker.
            wrapper.error = when {
                wrapper.isRefresh() -> {
                    val str = e._error
                    if (str.isBlank()) {
                        type.toString()
                    } else {
                        str
                    }
                }
                e.isError() -> {
                    e._error
                }
                else -> ""
            }
            wrapper
        }?.filter {
            Logger2.d("$tag.friends():${it.isRefresh()},${it.isError()},${it.isOK()},${it.type},${it.error}")
            // Because && binds tighter than ||, a refresh passes only when its error equals the
            // type text, e.g. "2" for type 2; a refresh with a real message such as "timeout"
            // passes only if isError or isOK also holds.
            it.isRefresh() && (it.type.toString() == it.error) || it.isError() || it.isOK()
        } ?: Observable.error(Throwable("please init friend repo first."))
    }

    fun friends(
        uid: Int,
        type: Int = 0,
        refresh: Boolean = false
    ) {
        // strategy key: uid in the high bits, type in the low byte
        val filter = type or (uid shl 8)
        // With no bundle stored under this key, the method returns without running anything.
        val condition = friends?.bundles?.get(filter) ?: return
        // The stored bundle is changed in place, so the reset start also holds for later runs
        // under the same key.
        if (refresh) {
            condition.putInt("start", 0)
        }
        friends?.execute(uid, filter)
    }

    @Suppress("FunctionName")
    fun intimacy(
        uid: Int,
        other: Int
    ): Observable<UserIntimacyWrapper> {
        val condition = Bundle()
        condition.putInt("other", other)
        return intimacy?.observer(
            uid,
            condition
        )?.map { e ->
            val wrapper = UserIntimacyWrapper(
                0,
                "",
                e
            )
            // Only state 66305 maps to -1; every other state gives 0, and the error text is passed
            // through unchanged.
            wrapper.state = when {
                e.isState(66305) -> -1
                else -> 0
            }
            wrapper.error = e._error
            wrapper
        } ?: Observable.error(Throwable("please init intimacy repo first.uid = $uid"))
    }

    @Suppress("FunctionName")
    fun relation(
        uid: Int,
        other: Int
    ): Observable<UserRelationWrapper> {
        val condition = Bundle()
        condition.putInt("other", other)
        return relations?.observer(
            uid,
            condition
        )?.map { e ->
            val wrapper = UserRelationWrapper(
                0,
                "",
                e
            )
            wrapper.state = when {
                e.isState(66305) -> -1
                else -> 0
            }
            wrapper.error = e._error
            wrapper
        } ?: Observable.error(Throwable("please init relation repo first.uid = $uid"))
    }

    override fun remove(
        uid: Int,
        uniqueId: String
    ) {
        reducer.dispatch(UidDeleteObjectboxAction(uid, uniqueId))
    }

    override fun add(
        value: UserSocialEntity,
        state: Int
    ) {
        // An id of 0 or less marks an unsaved entity; the counts are then copied onto the stored
        // record for that uid, so the update overwrites that row instead of adding a second one.
        super.add(value, state)
        var wrapper = value
        if (value.id <= 0) {
            val user = get(value.uid)
            if (null != user) {
                user.numMutual = value.numMutual
                user.numFollower = value.numFollower
                user.numFollowing = value.numFollowing
                wrapper = user
            }
        }
        // The unique key is recomputed just before the update.
        wrapper.unique = wrapper.providerUnique()
        val action = UpdateObjectboxAction(wrapper)
        reducer.dispatch(action)
    }

    override fun get(
        uid: Int,
        uniqueId: String
    ): UserSocialEntity? {
        // The lookup queries by uid as text; uniqueId is used only to build the visit action.
        val visit = UidVisitObjectboxAction<UserSocialEntity>(uid, uniqueId)
        return reducer.dispatch(visit)
            .query(uid.toString())
            .firstOrNull()
    }
}
