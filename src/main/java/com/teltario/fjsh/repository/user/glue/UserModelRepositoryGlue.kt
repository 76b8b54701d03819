/*
 * Keeps one cached glue object per user id between UI code and UserModelRepository. It triggers
 * refreshes of user, album, timeline, social and friend data, caches the loaded user entity, and
 * stores a gift string in a config record through an ObjectBox-backed model. Each observer method
 * takes a repository stream for the glue's uid, drops repeated values with distinctUntilChanged,
 * and hands it to ObservableAdapter.adapt with a merge block that rebuilds the wrapper from stored
 * data. It then registers the given observer on the resulting LiveData. The cached user field is
 * shared by setUser, updateUser, getOrLoadUser and the side step in observeUser.
 */
package com.teltario.fjsh.repository.user.glue

import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.UserPhotoUtils
import com.teltario.fjsh.objectbox.impl.ObjectboxModel
import com.teltario.fjsh.repository.entity.AppConfigEntity
import com.teltario.fjsh.repository.entity.BaseModelEntity
import com.teltario.fjsh.repository.entity.UserFriendEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.entity.UserSocialEntity
import com.teltario.fjsh.repository.entity.UserTimelineEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.repository.user.UserCardWrapper
import com.teltario.fjsh.repository.user.UserCavalierWrapper
import com.teltario.fjsh.repository.user.UserFriendWrapper
import com.teltario.fjsh.repository.user.UserIntimacyWrapper
import com.teltario.fjsh.repository.user.UserLevelWrapper
import com.teltario.fjsh.repository.user.UserModelRepository
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.UserOnlineWrapper
import com.teltario.fjsh.repository.user.UserRelationWrapper
import com.teltario.fjsh.repository.user.UserSocialWrapper
import com.teltario.fjsh.repository.user.UserTimelineRepository
import com.teltario.fjsh.repository.user.UserTimelineWrapper
import com.quavatro.ingkee.mechanism.user.LoginManager
import io.objectbox.query.QueryBuilder
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bound to one uid for its whole life. Every read and refresh here uses that uid, except
 * relations(), which passes the other user's id.
 */
class UserModelRepositoryGlue(
    private val uid: Int
) {

    companion object {

        /**
         * Keyed by uid. Entries are only added by getInstance and only removed, all at once, by
         * clearCache.
         */
        private val glues = SparseArray<UserModelRepositoryGlue>()

        /**
         * After clearing, the next getInstance call for any uid builds a new glue whose user cache
         * starts empty.
         */
        @Synchronized
        fun clearCache() {
            glues.clear()
        }

        /**
         * Synchronized on the companion, so callers asking for the same uid share one glue: two
         * calls with uid 42 create it once and the second returns the stored one. The default
         * argument reads the signed-in uid at each call.
         */
        @Synchronized
        fun getInstance(uid: Int = LoginManager.getUid()): UserModelRepositoryGlue {
            return run {
                var glue = glues.get(uid)
                if (glue == null) {
                    glue = UserModelRepositoryGlue(uid)
                    glues.put(uid, glue)
                }
                glue
            }
        }

        fun getCurrent(): UserModelRepositoryGlue {
            return getInstance(LoginManager.getUid())
        }

        /**
         * A computed getter, so it is evaluated on every access and follows a change of the
         * signed-in uid.
         */
        val instance: UserModelRepositoryGlue get() = getCurrent()

        fun userModelFromRepo(uid: Int): UserModelRepositoryGlue = getInstance(uid)

        fun getUserModel(uid: Int): UserModelRepositoryGlue = getInstance(uid)
    }

    /**
     * A true result means b counts as a repeat. An error b always yields false, so errors always
     * pass.
     */
    private val UserCardsComparator =
        { a: UserCardWrapper, b: UserCardWrapper ->
            !b.isError() && BaseModelEntity.hasSameElements(a.cards.toList(), b.cards.toList())
        }

    /**
     * Yields null when the card repository returns null for this uid; otherwise it wraps the list.
     */
    private val UserCardsLoader = {
        when (val list =
            repository.cardRepository.all(uid)) {
            null -> null
            else -> UserCardWrapper(
                cards = list
            )
        }
    }

    /**
     * Besides errors, a refresh value never counts as a repeat, even with an identical friend
     * list.
     */
    private val UserFriendsComparator =
        { a: UserFriendWrapper, b: UserFriendWrapper ->
            !b.isError() && !b.isRefresh() && BaseModelEntity.hasSameElements(a.friends.toList(), b.friends.toList())
        }

    private class UserFriendsLoader(val glue: UserModelRepositoryGlue,
        val type: Int
    ) :
        () -> UserFriendWrapper? {

        /**
         * Never returns null. With no social entity the total is 0, and only friend rows whose
         * type equals this loader's type are kept. For example, type 1 with numFollowing = 30
         * gives total 30 plus the type-1 rows.
         */
        override fun invoke(): UserFriendWrapper? {
            val social: UserSocialEntity? = glue.repository.socialRepository.get(glue.uid)
            // 0: mutual, 1: following, 2: followers
            val numFollower = when (this.type) {
                0 -> social?.numMutual ?: 0
                1 -> social?.numFollowing ?: 0
                2 -> social?.numFollower ?: 0
                else -> 0
            }
            val type = this.type
            val friends: MutableList<UserFriendEntity> = mutableListOf()
            glue.repository.socialRepository.friendRepository.all(
                    glue.uid
                ).forEach {
                if (it.type == type) {
                    friends.add(it)
                }
            }
            return UserFriendWrapper(
                total = numFollower, type = this.type, friends = friends
            )
        }
    }

    private val UserOnlineComparator =
        { a: UserOnlineWrapper, b: UserOnlineWrapper ->
            !b.isError() && a.online == b.online
        }

    /**
     * Yields null when there is no online entity for uid.
     */
    private val UserOnlineLoader = object : () -> UserOnlineWrapper? {

        override fun invoke(): UserOnlineWrapper? {
            return when (val entity =
                repository.onlineRepository.get(uid)) {
                null -> null
                else -> UserOnlineWrapper(online = entity)
            }
        }
    }

    private val UserIntimacyComparator =
        { a: UserIntimacyWrapper, b: UserIntimacyWrapper ->
            !b.isError() && a.intimacy == b.intimacy
        }

    private class UserIntimacyLoader(private val glue: UserModelRepositoryGlue,
        private val other: Int
    ) :
        () -> UserIntimacyWrapper? {

        /**
         * Scans the intimacy rows of glue.uid and takes the first whose targetId equals other. If
         * none matches (for example, other = 7 with no row targeting 7), it yields null.
         */
        override fun invoke(): UserIntimacyWrapper? {
            val uid = glue.uid
            val other = other
            return when (val entity =
                glue.repository.socialRepository.intimacyRepository.all(uid).find {
                    it.targetId == other
                }) {
                null -> null
                else -> UserIntimacyWrapper(intimacy = entity)
            }
        }
    }

    /**
     * Fetched on first use and kept for this glue's life. All reads, refreshes and the config box
     * go through it.
     */
    val repository: UserModelRepository by lazy {
        UserModelRepository.get()
    }

    /**
     * Null until setUser, updateUser or getOrLoadUser stores a user. Passing null to setUser
     * clears it again.
     */
    private var user: UserModelEntity? = null

    /**
     * Written only by saveGift; findConfig queries the box rather than reading this field.
     */
    private var config: AppConfigEntity? = null

    /**
     * Built lazily because it needs repository.objectBox.
     */
    private val configModel by lazy {
        object : ObjectboxModel<AppConfigEntity>(
            repository.objectBox.boxFor(AppConfigEntity::class.java),
            AppConfigEntity::class.java
        ) {

            // Filters by unique id when one is given, otherwise by the signed-in user's id
            override fun withQueryBuilder(
                builder: QueryBuilder<AppConfigEntity>, uniqueId: String
            ) {
                val uid = repository.me
                // With no positive signed-in id and no unique id, no filter is added, so the query
                // is left unfiltered.
                if (uid <= 0 && uniqueId.isBlank()) {
                    return
                }
                // A non-blank uniqueId takes precedence, and the uid filter is then not applied.
                if (uniqueId.isNotBlank()) {
                    builder.filter {
                        (it.unique == uniqueId)
                    }
                } else if (uid > 0) {
                    builder.filter {
                        (it.uid == uid)
                    }
                }
            }
        }
    }

    /**
     * Runs under this glue's monitor, so two saveGift calls on the same glue do not interleave
     * their read-modify-write. An existing config is reused, otherwise a new one is built; it is
     * then stamped with repository.me, given the gift and its unique key recomputed before update.
     */
    fun saveGift(gift: String) {
        synchronized(this) {
            val config = findConfig() ?: AppConfigEntity()
            val model = configModel
            config.uid = repository.me
            config.gift = gift
            config.unique = config.providerUnique()
            model.update(config)
            this.config = config
        }
    }

    fun setUser(
        user: UserModelEntity?
    ) {
        this.user = user
    }

    /**
     * Skips the write when the new user equals the cached one. For an equal user, repository.add
     * is never called.
     */
    fun updateUser(
        user: UserModelEntity
    ) {
        if (Objects.equals(user, this.user)) {
            return
        }
        repository.add(user, 1)
        this.user = user
    }

    fun refreshSocial() {
        // The safe call means nothing happens when repository.social is null; the other refresh
        // methods behave the same way.
        repository.social?.execute(uid)
    }

    fun timeline(entity: UserTimelineEntity) {
        // Runs on the IO dispatcher in the app-wide lifecycle scope, so this returns before the
        // add completes.
        AppStateComponent.getLifecycleScope().launch(Dispatchers.IO) {
            repository.timelineRepository.add(entity, 2)
        }
    }

    fun refreshTimelines() {
        repository.timelines?.execute(uid)
    }

    fun refreshUser() {
        repository.user?.execute(uid)
    }

    fun refreshAlbum() {
        repository.album?.execute(uid)
    }

    /**
     * Reloads the user, album, timelines and social data.
     */
    fun refresh() {
        refreshUser()
        refreshAlbum()
        refreshTimelines()
        refreshSocial()
    }

    /**
     * Each load uses the default isRefresh = true.
     */
    fun loadAllFriends() {
        // 0: mutual, 1: following, 2: followers
        arrayOf(0, 1, 2).forEach {
                loadFriends(it)
            }
    }

    fun loadFriends(
        type: Int,
        isRefresh: Boolean = true
    ) {
        repository.socialRepository.friends(uid, type, isRefresh)
    }

    fun relations(other: Int) {
        // Runs on the IO dispatcher and passes other, not this glue's uid, to the relations call.
        AppStateComponent.getLifecycleScope().launch(Dispatchers.IO) {
            repository.socialRepository.relations?.execute(other)
        }
    }

    /**
     * Returns the first match of the query that withQueryBuilder filters, or null when there is
     * none.
     */
    fun findConfig(): AppConfigEntity? {
        return configModel.query().firstOrNull()
    }

    /**
     * Returns the cached user, or else reads repository.get(uid) and caches the result. A null
     * result is also stored, so a missing user is looked up again on the next call.
     */
    fun getOrLoadUser(): UserModelEntity? {
        return user ?: repository.get(uid).also {
            this@UserModelRepositoryGlue.user = it
        }
    }

    /**
     * Returns the cache only and never reads the repository.
     */
    fun getUser2(): UserModelEntity? {
        return user
    }

    /**
     * The signed-in user of this glue, loaded from the repository when not cached yet.
     */
    fun getCurrentUser(): UserModelEntity? = getOrLoadUser()

    fun observeUser(
        owner: LifecycleOwner, observer: Observer<UserModelWrapper>
    ): LiveData<UserModelWrapper> {
        // For an already destroyed owner it returns a new ObservableLiveData without subscribing
        // or registering the observer. The other observer methods do the same.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        // distinctUntilChanged drops the new value when the lambda returns true. Because of the
        // !b.isError() check, an error value never counts as a repeat and always reaches the
        // observer. The side step caches each passing user through setUser. The merge builder
        // re-reads the stored user and yields null when none is stored.
        return ObservableAdapter.adapt(repository
            .user(uid)
            .distinctUntilChanged { a, b ->
                !b.isError() && a.user == b.user
            }.doOnNext {
                setUser(it.user)
            }) merge@{
                UserModelWrapper(
                    user = repository.get(uid) ?: return@merge null
                )
            }.apply {
                observe(owner, observer)
            }
    }

    fun observerUserAlbum(
        owner: LifecycleOwner, observer: Observer<UserAlbumWrapper>
    ): LiveData<UserAlbumWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        // Repeats are judged by photo keys through UserPhotoUtils.isSamePhotoKeys rather than full
        // list equality. The merge block yields null when the album repository returns null for
        // uid.
        return ObservableAdapter.adapt(repository
            .album(uid)
            .distinctUntilChanged { a, b ->
                val old = a.album.toList()
                val new = b.album.toList()
                !b.isError() && UserPhotoUtils.isSamePhotoKeys(old, new)
            }) merge@{
                UserAlbumWrapper(
                    album = repository.albumRepository.all(
                        uid
                    ) ?: return@merge null
                )
            }.apply {
                observe(owner, observer)
            }
    }

    fun observerUserLevel(
        owner: LifecycleOwner, observer: Observer<UserLevelWrapper>
    ): LiveData<UserLevelWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        // An error value, or a value whose level differs from the previous one, always passes on.
        // The merge block yields null when no level is stored.
        return ObservableAdapter.adapt(repository
            .level(uid)
            .distinctUntilChanged { a, b ->
                !b.isError() && a.level == b.level
            }) merge@{
                UserLevelWrapper(
                    level = repository.levelRepository.get(uid) ?: return@merge null
                )
            }.apply {
                observe(owner, observer)
            }
    }

    fun observerUserCavaliers(
        owner: LifecycleOwner, observer: Observer<UserCavalierWrapper>
    ): LiveData<UserCavalierWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        // Cavalier lists are compared directly with hasSameElements, without copying them to lists
        // first.
        return ObservableAdapter.adapt(repository
            .cavaliers(uid)
            .distinctUntilChanged { a, b ->
                !b.isError() && BaseModelEntity.hasSameElements(a.cavaliers, b.cavaliers)
            }) merge@{
                UserCavalierWrapper(
                    cavaliers = repository.cavalierRepository.all(
                        uid
                    ) ?: return@merge null
                )
            }.apply {
                observe(owner, observer)
            }
    }

    fun observerUserSocial(
        owner: LifecycleOwner, observer: Observer<UserSocialWrapper>
    ): LiveData<UserSocialWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        // Objects.equals treats two null social entities as equal, so a null followed by null is
        // dropped unless the second value is an error.
        return ObservableAdapter.adapt(repository
            .social(uid)
            .distinctUntilChanged { a, b ->
                !b.isError() && Objects.equals(a.social, b.social)
            }) merge@{
                UserSocialWrapper(
                    social = repository.socialRepository.get(uid) ?: return@merge null
                )
            }.apply {
                observe(owner, observer)
            }
    }

    fun observerUserRelations(
        other: Int, owner: LifecycleOwner, observer: Observer<UserRelationWrapper>
    ): LiveData<UserRelationWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        // The stream is keyed by both uid and other. The merge block searches uid's relation rows
        // for the one whose targetId equals other and yields null when none matches.
        return ObservableAdapter.adapt(repository.socialRepository
            .relation(uid, other).distinctUntilChanged { a, b ->
                !b.isError() && Objects.equals(a.relation, b.relation)
            }) merge@{
                UserRelationWrapper(
                    relation = repository.socialRepository.relationRepository.all(
                        uid
                    ).find {
                        it.targetId == other
                    } ?: return@merge null
                )
            }.apply {
                observe(owner, observer)
            }
    }

    fun observerUserTimelines(
        owner: LifecycleOwner, observer: Observer<UserTimelineWrapper>
    ): LiveData<UserTimelineWrapper> {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return ObservableLiveData.create()
        }
        // The merge block rebuilds from stored rows and always reports errorState NORMAL. It
        // yields null when the timeline repository returns null.
        return ObservableAdapter.adapt(repository
            .timelines(uid)
            .distinctUntilChanged { a, b ->
                !b.isError() && BaseModelEntity.hasSameElements(a.timelines, b.timelines)
            }) merge@{
                UserTimelineWrapper(
                    timelines = repository.timelineRepository.all(uid)
                        ?: return@merge null, errorState = UserTimelineRepository.ErrorState.NORMAL
                )
            }.apply {
                observe(owner, observer)
            }
    }
}
