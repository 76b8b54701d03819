/*
 * Keeps user profiles in memory keyed by uid, fetches missing or stale ones from the user API, and
 * delivers each result to callbacks registered for that uid under a page key. loadUserInfo and
 * requestUserInfos decide freshness from fetchTimes, a one-hour window, then either serve
 * userInfoCache or call getSingleUserInfo or getRemoteUserInfo. Every arriving profile goes into
 * userInfoCache and through invokeCallbacks. The three maps are shared state of this singleton.
 * Callbacks persist until unregisterCallback, except those under "default_user_info", which fire
 * once.
 */
package com.teltario.fjsh.manager

import android.util.LruCache
import android.util.SparseArray
import androidx.collection.ArrayMap
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.http.ApiUserInfoBatchParam
import com.teltario.fjsh.http.ApiUserListResponse
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.util.getGson
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.entity.UserDataBean
import com.quavatro.ingkee.entity.UserInfo
import kotlinx.coroutines.launch
import logging.Logger2
import tech.fenmeria.config.InkeConfig

object UserDetailInfoManager {

    /**
     * Outer key is the uid; the inner map is keyed by page key, so registering the same page again
     * for a uid replaces its earlier callback.
     */
    private val pageCallbacks = SparseArray<ArrayMap<String, (UserInfo) -> Unit>>()

    /**
     * Holds the last request time per uid, up to 200 uids; an evicted uid is treated as never
     * fetched and will be requested again.
     */
    private val fetchTimes = LruCache<Int, Long>(200)

    private val userInfoCache = LruCache<Int, UserInfo>(500)

    private fun invokeCallbacks(userInfo: UserInfo) {
        val callbacks = pageCallbacks.get(userInfo.id)
        if (callbacks != null) {
            callbacks.entries.forEach { entry ->
                entry.value.invoke(userInfo)
            }
            // Callbacks under the default key are one-shot, while callbacks under any other key
            // stay until unregistered.
            callbacks.remove("default_user_info")
        }
    }

    fun getRemoteUserInfo(uidList: List<Int>) {
        if (uidList.isEmpty()) return

        // In the test environment, a request for exactly this one uid is answered locally with no
        // network call; a list that also holds other uids goes to the server.
        if (InkeConfig.useTestEnv() && uidList.size == 1 && uidList[0] == 100000) {
            val userInfo = UserInfo().apply {
                id = 100000
                nick = "官方"
            }
            userInfoCache.put(100000, userInfo)
            invokeCallbacks(userInfo)
            return
        }

        Logger2.d("user_info/getRemote start uid size=${uidList.size}")
        RetrofitManager.request<UserApi, ApiUserListResponse> (
            UserApi::class.java,
            reqAction = {
                getUserInfos(ApiUserInfoBatchParam(uidList))
            },
            success = { response ->
                try {
                    Logger2.d("user_info/getRemote finish! uid size=${uidList.size}")

                    // A null data list caches nothing and fires no callbacks, yet the uids were
                    // already stamped in fetchTimes, so requestUserInfos skips them for an hour.
                    response.data?.forEach { userInfo ->
                        userInfoCache.put(userInfo.id, userInfo)
                        invokeCallbacks(userInfo)
                    }
                } catch (iok: Exception) {
                    Logger2.f("user_info/getRemote error: ${iok.message}")
                }
            },
            successStrategy = { it.errorCode == 0 }
        )
    }

    fun getSingleUserInfo(uid: Int) {
        RetrofitManager.request<UserApi, UserDataBean>(
            UserApi::class.java,
            reqAction = {
                getUserInfo(uid)
            },
            success = { response ->
                try {
                    // A missing payload is parsed as an empty string; a parse that fails or yields
                    // no object skips delivery.
                    val userInfoStr = response.data ?: ""

                    val userInfo = try {
                        getGson().fromJson(userInfoStr, UserInfo::class.java)
                    } catch (e: Exception) {
                        if (InkeConfig.isTestFlavor) {
                            Logger2.f(e.toString())
                        }
                        null
                    }

                    if (userInfo != null) {
                        // Callbacks run before the cache update here, so a callback calling
                        // getCachedUserInfo still sees the previous entry.
                        invokeCallbacks(userInfo)
                        userInfoCache.put(userInfo.id, userInfo)
                    }
                } catch (ok: Throwable) {
                    Logger2.f(ok.toString())
                }

            },
            successStrategy = { it.errorCode == 0 }
        )
    }

    fun loadUserInfo(
        uid: Int,
        pageKey: String = "default_user_info",
        useCache: Boolean = true,
        callBack: ((userInfo: UserInfo) -> Unit)? = null
    ) {
        Logger2.d(formatLogMessage("user_info/getUserInfo start uid=$uid page=$pageKey, useCache=$useCache}"))

        // Registered before the cache check so that a cache hit below delivers to this callback at
        // once, along with every other callback for the uid.
        callBack?.let {
            registerCallback(pageKey, uid, it)
        }

        val currentTimeMillis = System.currentTimeMillis()
        if (useCache) {
            // A uid with no recorded time counts as stale. Fetched at T, a call at T+30 min gives
            // 1,800,000 ms, which is not over 3,600,000, so the cache is used if it still holds
            // the uid; otherwise a fetch follows.
            val lastTime = fetchTimes.get(uid) ?: 0L
            // cached entries are reused for one hour after the last fetch
            val needDelayAdd = currentTimeMillis - lastTime > 3600000L

            if (!needDelayAdd) {
                val cachedUserInfo = userInfoCache.get(uid)
                if (cachedUserInfo != null) {
                    Logger2.d(formatLogMessage("user_info/get from cache uid=$uid, nick=${cachedUserInfo.nick}"))
                    invokeCallbacks(cachedUserInfo)
                    return
                }
            }
        }

        // Stamped before the request, so a failed request still blocks cached-path retries for an
        // hour unless useCache is false.
        fetchTimes.put(uid, currentTimeMillis)
        getSingleUserInfo(uid)
    }

    fun requestUserInfos(
        uidList: List<Int>
    ) {
        Logger2.d("user_info/getRemote start size=${uidList.size}")
        val nonCachedUids = mutableListOf<Int>()

        uidList.forEach { uid ->
            val lastTime = fetchTimes.get(uid)
            val currentTimeMillis = System.currentTimeMillis()
            // Freshness here depends only on fetchTimes; userInfoCache is not consulted, so a
            // fresh uid evicted from the cache is not refetched.
            val needDelayAdd = if (lastTime != null) {
                currentTimeMillis - lastTime > 3600000L
            } else { true }

            if (needDelayAdd) {
                nonCachedUids.add(uid)
                fetchTimes.put(uid, currentTimeMillis)
            }
        }

        // An empty list returns early in getRemoteUserInfo without a request.
        getRemoteUserInfo(nonCachedUids)
    }

    fun getCachedUserInfo(uid: Int): UserInfo? {
        return userInfoCache.get(uid)
    }

    fun registerCallback(pageKey: String, uid: Int, callBack: (UserInfo) -> Unit) {
        val callbacks = pageCallbacks.get(uid)
        if (callbacks == null) {
            val newMap = ArrayMap<String, (UserInfo) -> Unit>()
            newMap.put(pageKey, callBack)
            pageCallbacks.put(uid, newMap)
        } else {
            callbacks.put(pageKey, callBack)
        }
    }

    fun unregisterCallback(pageKey: String = "default_user_info", uid: Int = 0) {
        // With a positive uid only the exact page key for that uid is removed; otherwise a
        // substring match is applied across all uids.
        if (uid > 0) {
            val callbacks = pageCallbacks.get(uid)
            callbacks?.remove(pageKey)
        } else {
            // without a uid, drop every callback whose page key contains pageKey
            for (i in 0 until pageCallbacks.size()) {
                val key = pageCallbacks.keyAt(i)
                val callbacks = pageCallbacks.valueAt(i)
                if (key > 0) {
                    val iterator = callbacks.entries.iterator()
                    while (iterator.hasNext()) {
                        val entryKey: String? = iterator.next().key
                        if (entryKey != null && entryKey.contains(pageKey)) {
                            iterator.remove()
                        }
                    }
                }
            }
        }
    }

    fun syncUserInfo(uid: Int, entity: UserInfo) {
        // Stamping the fetch time makes loadUserInfo serve this entity from cache for the next
        // hour.
        AppStateComponent.getLifecycleScope().launch {
            userInfoCache.put(uid, entity)
            fetchTimes.put(uid, System.currentTimeMillis())
            UserDetailInfoManager.invokeCallbacks(entity)
        }
    }
}
