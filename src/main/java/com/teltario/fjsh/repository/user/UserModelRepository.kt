/*
 * Keeps one ObjectBox store per logged-in user id and exposes it through a single shared instance
 * from get(), which closes the previous user's store and opens a new one whenever the login uid
 * changes. The store and its reducer open lazily; buildBox forces the store open and, on a
 * database error, removes its files before rethrowing. User model writes and deletes are
 * dispatched as actions to the reducer, while reads dispatch a visit action and query by uid. The
 * Observable methods map each optional strategy's stream into a wrapper with state 0 or -1 plus
 * the entity's error text, or emit an error while that strategy is still null.
 */
package com.teltario.fjsh.repository.user

import android.content.Context
import app.repository.RepositoryContext
import com.teltario.fjsh.objectbox.impl.ObjectboxNotifier
import com.teltario.fjsh.objectbox.impl.ObjectboxReducer
import com.teltario.fjsh.objectbox.impl.UpdateObjectboxAction
import com.teltario.fjsh.ObjectBoxStoreFactory
import com.teltario.fjsh.repository.entity.UserCardEntity
import com.teltario.fjsh.repository.entity.UserCavalierEntity
import com.teltario.fjsh.repository.entity.UserLevelEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.entity.UserOnlineEntity
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import com.teltario.fjsh.repository.entity.UserSocialEntity
import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.repository.user.strategy.ObjectboxStrategy
import com.quavatro.ingkee.mechanism.user.LoginManager
import io.objectbox.BoxStore
import io.objectbox.exception.DbException
import logging.Logger2
import okhttp3.internal.closeQuietly
import rx.Observable

/**
 * The constructor is private, so instances come only from get(); ctx supplies the Android context
 * for the store and me is the uid the store belongs to.
 */
class UserModelRepository
private constructor(val ctx: Context, val me: Int) :
    UidObjectboxRepository<UserModelEntity>(UserModelNotifier()) {

    // The store name is derived from the uid, so each user's data lives in separate files, e.g.
    // uid 42 gives User_Repository_42; the same name is used when the files are deleted.
    private val name: String = "User_Repository_$me"

    // The lazy value is never rebuilt, so after destroyBox this instance keeps the closed store,
    // and get() creates a fresh repository instead of reopening it.
    internal val objectBox: BoxStore by lazy {
        ObjectBoxStoreFactory.createBoxStoreBuilder().androidContext(ctx).name(name).build()
    }

    class UserModelNotifier : ObjectboxNotifier<UserModelEntity>()

    // Creating the reducer opens the store if nothing has yet; it shares the notifier given to the
    // superclass, so reducer updates and error() reach the same listeners.
    private val reducer: ObjectboxReducer<UserModelEntity> by lazy {
        ObjectboxReducer(
            objectBox.boxFor(UserModelEntity::class.java),
            UserModelEntity::class.java,
            notifier
        )
    }

    // Each sub-repository receives this repository and is created on first access; the cards,
    // timelines, album and cavaliers streams below read their full lists from them.
    val onlineRepository: UserOnlineRepository by lazy {
        UserOnlineRepository(this)
    }
    val cardRepository: UserCardRepository by lazy {
        UserCardRepository(this)
    }
    val socialRepository: UserSocialRepository by lazy {
        UserSocialRepository(this)
    }
    val timelineRepository: UserTimelineRepository by lazy {
        UserTimelineRepository(this)
    }
    val albumRepository: UserAlbumRepository by lazy {
        UserAlbumRepository(this)
    }
    val levelRepository: UserLevelRepository by lazy {
        UserLevelRepository(this)
    }
    val cavalierRepository: UserCavalierRepository by lazy {
        UserCavalierRepository(this)
    }
    // The strategies start null and must be assigned elsewhere before the matching Observable
    // method is used; until then that method returns Observable.error naming the uid.
    var user: ObjectboxStrategy<UserModelEntity>? = null
    var social: ObjectboxStrategy<UserSocialEntity>? = null
    var online: ObjectboxStrategy<UserOnlineEntity>? = null
    var cards: ObjectboxStrategy<UserCardEntity>? = null
    var timelines: ObjectboxStrategy<UserTimelineEntity>? = null
    var album: ObjectboxStrategy<UserPhotoEntity>? = null
    var level: ObjectboxStrategy<UserLevelEntity>? = null
    var cavaliers: ObjectboxStrategy<UserCavalierEntity>? = null


    companion object {
        /**
         * Holds the repository for the last uid seen and is read and replaced only inside get()'s
         * lock on the companion object.
         */
        private var repository: UserModelRepository? = null

        // Returns the repository of the logged-in user, rebuilding it when the user changed.
        @JvmStatic
        fun get(): UserModelRepository {
            // A missing context fails before the lock is taken, leaving the current repository
            // unchanged.
            val context = RepositoryContext.getContext()
                ?: throw IllegalArgumentException("ctx must not be null.")
            val uid = LoginManager.getUid()
            synchronized(this) {
                if (repository != null) {
                    // On a uid change the old store is closed, with its files deleted when its uid
                    // is zero or below, before the new store is built; if buildBox throws, the
                    // field is not reassigned.
                    if (repository?.me != uid) {
                        repository?.destroyBox()
                        val repo = UserModelRepository(context, uid)
                        repo.buildBox()
                        repository = repo
                    }
                } else {
                    val repo = UserModelRepository(context, uid)
                    repo.buildBox()
                    repository = repo
                }
                // Both branches either keep or assign an instance, so the field is non-null here.
                return repository!!
            }
        }
    }

    // Closes the store under its own monitor; files are removed only when me is zero or below, so
    // a positive uid's data stays on disk.
    fun destroyBox() {
        synchronized(objectBox) {
            objectBox.closeQuietly()
            if (me <= 0) {
                deleteWithReflection(ctx)
            }
        }
    }

    // Reading the lazy property opens the store under its monitor; the value itself is discarded.
    fun buildBox() {
        try {
            synchronized(objectBox) {
                objectBox
            }
        } catch (e: DbException) {
            Logger2.log("$tag, buildBox, $e")
            // The store could not be opened: drop the stale store files before rethrowing
            deleteWithReflection(ctx)
            throw e
        }
    }


    private fun deleteWithReflection(context: Context) {
        try {
            // Clears BoxStore's private static set and wakes threads waiting on it, then deletes the store files
            val moduleField = BoxStore::class.java.getDeclaredField("x")
            moduleField.isAccessible = true
            // If the field does not hold a mutable set, the method returns without deleting any
            // files.
            val value = moduleField.get(null) as? MutableSet<*> ?: return
            synchronized(value) {
                if (value.isNotEmpty()) {
                    value.clear()
                }
                (value as Object).notifyAll()
            }
            // Deletes the files under this repository's name, e.g. User_Repository_0 when me is 0.
            BoxStore.deleteAllFiles(context, name)
        } catch (e: Exception) {
            // Reflection or deletion failures are only logged, so buildBox still rethrows its own
            // DbException.
            Logger2.log("$tag, delete, $e")
        }
    }

    // Sets state and error text on the entity that get(target) returns and notifies listeners
    // directly; the change is not dispatched to the reducer here, and nothing happens when no
    // entity is found.
    override fun error(target: Int, state: Int, error: String) {
        super.error(target, state, error)
        get(target)?.apply {
            _state = state
            _error = error
            notifier.notify(this)
        }
    }


    override fun remove(target: Int, uniqueId: String) {
        reducer.dispatch(UidDeleteObjectboxAction(target, uniqueId))
    }

    override fun add(newValue: UserModelEntity, uid: Int) {
        super.add(newValue, uid)
        // ObjectBox treats an id of 0 as a new object, so for id zero or below an existing entity
        // with the same uid and providerUnique() is updated with newValue's profile fields and
        // keeps its stored id; fields not copied keep their stored values. With no match, newValue
        // is stored as is.
        val target = if (newValue.id <= 0) {
            get(newValue.uid, newValue.providerUnique())?.apply {
                nick = newValue.nick
                portrait = newValue.portrait
                headframe_url = newValue.headframe_url
                headframe_dyurl = newValue.headframe_dyurl
                gender = newValue.gender
                hometown = newValue.hometown
                birth = newValue.birth
                description = newValue.description
                timbre = newValue.timbre
                location = newValue.location
                official = newValue.official
                authentication = newValue.authentication
                authenticationPhoto = newValue.authenticationPhoto
                rawString = newValue.rawString
                age = newValue.age
                constellation = newValue.constellation
                job = newValue.job
                incoming = newValue.incoming
                height = newValue.height
                role = newValue.role
                alias = newValue.alias
                realNameStatus = newValue.realNameStatus
                isAdUser = newValue.isAdUser
                registerTime = newValue.registerTime
                isBan = newValue.isBan
                videoUrl = newValue.videoUrl
                videoCoverUrl = newValue.videoCoverUrl
            } ?: newValue
        } else {
            newValue
        }
        // Dispatching the existing entity rather than newValue updates its row instead of adding a
        // second one for the same user.
        reducer.dispatch(UpdateObjectboxAction(target))
    }

    // The dispatch returns a query for uid and uniqueId; only the first result for the uid's
    // string form is returned, or null when none match.
    override fun get(uid: Int, uniqueId: String): UserModelEntity? {
        val query = reducer.dispatch(UidVisitObjectboxAction(uid, uniqueId))
        return query.query(uid.toString()).firstOrNull()
    }

    // Each emission wraps the social entity itself; an unassigned social strategy yields an error
    // stream rather than null.
    fun social(uid: Int): Observable<UserSocialWrapper> {
        return social?.observer(uid)
            ?.map {
                val result = UserSocialWrapper(social = it)
                result.state = if (it.isState(66304)) {
                    -1
                } else {
                    0
                }
                result.error = it._error
                result
            } ?: run {
            Observable.error(Throwable("please init social repo first.uid = $uid"))
        }
    }


    // Each wrapper gets state -1 when the observed entity carries the checked state flags, else 0.
    fun user(uid: Int): Observable<UserModelWrapper> {
        return user?.observer(uid)
            ?.map {
                val result = UserModelWrapper(user = it)
                result.state = if (it.isState(65536)) {
                    -1
                } else {
                    0
                }
                result.error = it._error
                result
            } ?: run {
            Observable.error(Throwable("please init user repo first.uid = $uid"))
        }
    }

    // Same mapping as user(), with its own state check, wrapping the emitted online entity.
    fun online(uid: Int): Observable<UserOnlineWrapper> {
        return online?.observer(uid)
            ?.map {
                val result = UserOnlineWrapper(online = it)
                result.state = if (it.isState(65792)) {
                    -1
                } else {
                    0
                }
                result.error = it._error
                result
            } ?: run {
            Observable.error(Throwable("please init online repo first.uid = $uid"))
        }
    }


    fun cards(uid: Int): Observable<UserCardWrapper> {
        return cards?.observer(uid)
            ?.map {
                // The emitted entity drives only the state check and error text; the wrapper holds
                // the full card list read from cardRepository for that uid.
                val result = UserCardWrapper(cards = cardRepository.all(uid))
                result.state = if (it.isState(66048)) {
                    -1
                } else {
                    0
                }
                result.error = it._error
                result
            } ?: run {
            Observable.error(Throwable("please init card repo first.uid = $uid"))
        }
    }


    fun timelines(uid: Int): Observable<UserTimelineWrapper> {
        return timelines?.observer(uid)
            ?.map {
                // State comes from timelineRepository.errorState, not from the emitted entity:
                // NORMAL gives 0 and any other value -1; the entity supplies only the error text.
                UserTimelineWrapper(
                    timelineRepository.all(uid),
                    timelineRepository.errorState,
                    if (timelineRepository.errorState == UserTimelineRepository.ErrorState.NORMAL) {
                        0
                    } else {
                        -1
                    },
                    it._error
                )
            } ?: run {
            Observable.error(Throwable("please init timeline repo first.uid = $uid"))
        }
    }


    fun album(uid: Int): Observable<UserAlbumWrapper> {
        return album?.observer(uid)
            ?.map {
                // Uses the same state check as cards(), with the photo list taken from
                // albumRepository.
                val result = UserAlbumWrapper(album = albumRepository.all(uid))
                result.state = if (it.isState(66048)) {
                    -1
                } else {
                    0
                }
                result.error = it._error
                result
            } ?: run {
            Observable.error(Throwable("please init album repo first.uid = $uid"))
        }
    }


    fun level(uid: Int): Observable<UserLevelWrapper> {
        return level?.observer(uid)
            ?.map {
                // Uses the same state check as user() and wraps the emitted level entity directly.
                val result = UserLevelWrapper(level = it)
                result.state = if (it.isState(65536)) {
                    -1
                } else {
                    0
                }
                result.error = it._error
                result
            } ?: run {
            Observable.error(Throwable("please init level repo first.uid = $uid"))
        }
    }


    fun cavaliers(uid: Int): Observable<UserCavalierWrapper> {
        return cavaliers?.observer(uid)
            ?.map {
                // The wrapper takes the full cavalier list from cavalierRepository, while the
                // emitted entity supplies the state check and error text.
                val result = UserCavalierWrapper(cavaliers = cavalierRepository.all(uid))
                result.state = if (it.isState(66308)) {
                    -1
                } else {
                    0
                }
                result.error = it._error
                result
            } ?: run {
            Observable.error(Throwable("please init social repo first.uid = $uid"))
        }
    }

}
