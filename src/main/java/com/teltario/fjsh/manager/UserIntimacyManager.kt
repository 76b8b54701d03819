/*
 * Keeps intimacy data for target users in memory, fetched in batches from a remote API, and passes
 * it to callbacks registered per target uid and page key. fetchIntimacy registers the caller's
 * callback, then either serves a fresh cached entity or records the fetch time and asks the
 * network. saveRemoteBatch stores remote results in the entity cache and a per-target repository.
 * syncIntimacyStatus and updateIntimacy write local changes into the cache and notify callbacks.
 * Fetch times and entities sit in bounded LRU caches shared by every method, so old entries drop
 * out silently.
 */
package com.teltario.fjsh.manager

import android.util.LruCache
import android.util.SparseArray
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiUserIntimacyBatchBean
import com.teltario.fjsh.http.ApiUserIntimacyBatchParam
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.collection.SimpleArrayMap

object UserIntimacyManager {

    // Callbacks per target uid, keyed by page
    private val pageCallbacks = SparseArray<SimpleArrayMap<String, (UserIntimacyEntity) -> Unit>>()
    /**
     * Holds the last request time per uid, capped at 200 entries. An evicted uid counts as never
     * fetched, so its next call goes to the network.
     */
    private val lastFetchTimes = LruCache<Int, Long>(200)
    /**
     * Holds up to 500 entities keyed by target uid.
     */
    private val entityCache = LruCache<Int, UserIntimacyEntity>(500)

    var listener: UserIntimacy? = null

    fun fetchIntimacy(
        uid: Int,
        pageKey: String,
        enableCache: Boolean,
        callBack: ((UserIntimacyEntity) -> Unit)?,
    ) {
        Logger2.log("intimacy/getIntimacy start uid=$uid}")

        val currentTime = System.currentTimeMillis()

        callBack?.let {
            if (pageKey.isNotEmpty()) {
                registerCallback(pageKey, uid, it)
            }
        }

        // Serve from cache when the last fetch was within 3 minutes and an entry exists
        if (enableCache && (currentTime - (lastFetchTimes[uid] ?: 0L)) <= 3 * 60 * 1000) {
            // If the time window passes but no entity is cached, this falls through to a network
            // request. For example, a fetch 120000 ms ago is served from cache, while one 200000
            // ms ago goes to the network because the limit is 180000.
            entityCache[uid]?.let { entity ->
                Logger2.log("intimacy/get from cache uid=$uid, value=${entity.value}")
                dispatchToCallbacks(entity)
                return
            }
        }

        // The time is stamped before the request, so a repeat call within three minutes uses the
        // cache once an entity exists.
        lastFetchTimes.put(uid, currentTime)
        requestRemoteIntimacy(mutableListOf(uid))
    }

    fun fetchIntimacyForUids(uidList: List<Int>) {
        Logger2.log("intimacy/getIntimacy start size=${uidList.size}")

        // The filter stamps each chosen uid as it goes. For a list of [7, 7], only the first 7 is
        // requested, because the second now falls inside the window.
        val uidsToFetch = uidList.filter { uid ->
            val lastFetch = lastFetchTimes[uid]
            val now = System.currentTimeMillis()
            if (lastFetch == null || now - lastFetch > 3 * 60 * 1000) {
                lastFetchTimes.put(uid, now)
                true
            } else {
                false
            }
        }

        requestRemoteIntimacy(uidsToFetch)
    }

    fun getCachedIntimacy(uid: Int): UserIntimacyEntity? {
        return entityCache[uid]
    }

    fun requestRemoteIntimacy(uids: List<Int>?) {
        if (uids.isNullOrEmpty()) return

        Logger2.log("intimacy/getRemoteIntimacy start! uid size=${uids.size}")

        // Only responses with errorCode 0 are saved, using source flag 0, which keeps every item.
        RetrofitManager.request(
            GuardApi::class.java,
            reqAction = {
                getIntimacyBatch(
                    ApiUserIntimacyBatchParam(uids)
                )
            },
            success = { saveRemoteBatch(it, 0) },
            scope = CoroutineScope(Dispatchers.IO),
            successStrategy = { it.errorCode == 0 }
        )
    }

    suspend fun requestRemoteIntimacyDeferred(
        uids: List<Int>?,
        scope: CoroutineScope
    ): Deferred<Unit>? {
        // Returns null for a null or empty list, otherwise the Deferred from requestAsync. The
        // empty failBack drops failures, and results are saved with source flag 1.
        if (!uids.isNullOrEmpty()) {
            return RetrofitManager.requestAsync(
                GuardApi::class.java,
                reqAction = {
                    getIntimacyBatch(
                        ApiUserIntimacyBatchParam(uids)
                    )
                },
                successBack = {
                    saveRemoteBatch(it, 1)
                },
                failBack = {},
                scope = scope,
                isSuccess = { it.errorCode == 0 }
            )
        }
        return null
    }

    // sourceFlag 1 skips items that carry neither value nor points
    private fun saveRemoteBatch(bean: ApiUserIntimacyBatchBean, sourceFlag: Int) {
        try {
            // Results are dropped when no user is logged in. Each entity's uid is the current
            // user, and its targetId comes from the item.
            if (!UserManager.getInstance().isLogin) return
            Logger2.log("intimacy/getRemoteIntimacy finish!")
            bean.data?.toList()?.forEach { item ->
                if (sourceFlag == 1 && item.valueNum == 0 && item.points == 0) {
                    return@forEach
                }

                val entity = UserIntimacyEntity().apply {
                    uid = UserManager.getInstance().uid
                    targetId = item.userId
                    intimacy = item.value
                    value = item.valueNum
                    points = item.points
                }

                // Entries are keyed by targetId, so a later batch replaces an earlier entity for
                // the same target.
                entityCache.put(entity.targetId, entity)

                UserModelRepositoryGlue.getInstance(entity.targetId)
                    .repository.socialRepository.intimacyRepository.add(entity, 10)
            }
        } catch (e: Exception) {
            // An exception stops the remaining items, and the items already stored stay in place.
            Logger2.log("intimacy/getRemoteIntimacy error: ${e.message}")
        }
    }

    private fun dispatchToCallbacks(entity: UserIntimacyEntity) {
        // Only callbacks registered under the entity's targetId run, in the map's index order.
        pageCallbacks[entity.targetId]?.let { callbacks ->
            for (i in 0 until callbacks.size()) {
                callbacks.valueAt(i)?.invoke(entity)
            }
        }
    }

    fun registerCallback(
        pageKey: String,
        sourceId: Int,
        callBack: ((UserIntimacyEntity) -> Unit)
    ) {
        // Non-positive ids are ignored. Registering the same pageKey again for a uid replaces the
        // earlier callback.
        if (sourceId <= 0) return

        val data = pageCallbacks[sourceId]
        if (data == null) {
            pageCallbacks.put(sourceId, SimpleArrayMap<String, (UserIntimacyEntity) -> Unit>().apply {
                put(pageKey, callBack)
            })
        } else {
            data.put(pageKey, callBack)
        }
    }

    fun unregisterCallback(pageKey: String, sourceId: Int = 0) {
        if (sourceId > 0) {
            pageCallbacks[sourceId]?.apply {
                remove(pageKey)
                if (size() == 0) {
                    pageCallbacks.remove(sourceId)
                }
            }
        } else {
            // With no positive sourceId, pageKey is removed from every uid's map, but emptied maps
            // stay in pageCallbacks.
            for (i in 0 until pageCallbacks.size()) {
                val key = pageCallbacks.keyAt(i)
                val int = pageCallbacks.valueAt(i)
                if (key > 0 && int.containsKey(pageKey)) {
                    int.remove(pageKey)
                }
            }
        }
    }

    fun syncIntimacyStatus(uid: Int, entity: UserIntimacyEntity) {
        // The cache write, timestamp and dispatch run inside a coroutine launched on
        // AppStateComponent.lifecycleScope, not inline in this call.
        AppStateComponent.lifecycleScope.launch {
            Logger2.log("intimacy/syncIntimacyStatus:uid=$uid,intimacy=${entity.value}-${entity.points}")
            entityCache.put(uid, entity)
            lastFetchTimes.put(uid, System.currentTimeMillis())
            dispatchToCallbacks(entity)
        }
    }

    fun updateIntimacy(uid: Int, intimacy: String, value: Int, points: Int) {
        // A cached entity is changed in place: intimacy is always replaced, value only when
        // non-negative, and points only when larger. For example, cached points of 30 with an
        // update of 20 stay at 30. A new entity takes the values exactly as given.
        val entity = entityCache[uid]?.apply {
            this.intimacy = intimacy
            if (value >= 0) this.value = value
            if (points > this.points) this.points = points
        } ?: UserIntimacyEntity().apply {
            targetId = uid
            this.intimacy = intimacy
            this.value = value
            this.points = points
        }

        syncIntimacyStatus(uid, entity)
    }

    fun clearCaches() {
        // Clears every registered callback as well as both caches.
        pageCallbacks.clear()
        entityCache.evictAll()
        lastFetchTimes.evictAll()
    }
}
