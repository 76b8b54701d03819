/*
 * Tracks other users' online status: queries are answered from a three-minute in-memory cache or
 * fetched from the server, and each fetched status is cached, sent to the page callbacks
 * registered for its uid and queued for saving to that uid's repository. One chosen uid can be
 * refreshed every 60 seconds on a dedicated handler until the timer is stopped. Separately, uids
 * queued for offline checking are polled in batches on the main handler every half of offlineDownS
 * seconds. Each uid reported offline has its conversation updated unless it is stuck or a contact.
 */
package com.teltario.fjsh.manager

import android.util.LruCache
import android.util.SparseArray
import androidx.collection.ArrayMap
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.OnlineListParams
import com.teltario.fjsh.http.OnlineListResponse
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.repository.entity.UserOnlineEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.galleza.common.apm.apmcore.utils.mainHandler
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.DeviceUtils
import kotlinx.coroutines.launch
import logging.Logger2

object UserOnlineManager {
    // 页面回调: uid -> (key -> callback)
    private val pageCallbacks = SparseArray<ArrayMap<String, (Int, Boolean, Boolean) -> Unit>>()
    // 最近请求时间缓存: uid -> timestamp
    private val lastRequestTimes = LruCache<Int, Long>(200)
    // 实体缓存: uid -> UserOnlineEntity
    private val entityCache = LruCache<Int, UserOnlineEntity>(500)
    /**
     * Runs both the timer refresh and the repository saves, so these are queued one after another
     * on the same handler.
     */
    private val handler by lazy {
        DeviceUtils.createHandler("user_online_refresh")
    }
    /**
     * A single Runnable instance lets removeCallbacks cancel the pending refresh.
     */
    private val requestRunnable by lazy {
        Runnable {
            refreshCurrentUser()
        }
    }

    // 定时器目标用户ID
    private var timerUid = 0

    /**
     * 刷新当前目标的在线状态
     */
    private fun refreshCurrentUser() {
        // A run that starts after stopTimer has reset timerUid returns here without posting again,
        // which ends the chain.
        if (timerUid <= 0) return
        // Stamping the time first means a cached getOnlineStatus within three minutes does not
        // send a second request.
        lastRequestTimes.put(timerUid, System.currentTimeMillis())
        requestOnlineList(listOf(timerUid))
        // 安排下一次刷新
        handler.postDelayed(requestRunnable, 60000)
    }

    /**
     * 启动定时刷新
     */
    fun startTimer(uid: Int) {
        // Starting again with the same uid leaves the pending delay alone, and the first refresh
        // comes 60 s after start rather than at once.
        if (uid > 0 && timerUid != uid) {
            timerUid = uid
            Logger2.log("online/timer start! uid=$uid")
            // Cancelling first keeps a single refresh chain when the target uid changes.
            handler.removeCallbacks(requestRunnable)
            handler.postDelayed(requestRunnable, 60000)
        }
    }

    /**
     * 停止定时刷新
     */
    fun stopTimer() {
        Logger2.log("online/timer stop! uid=$timerUid")
        timerUid = 0
        handler.removeCallbacks(requestRunnable)
    }

    /**
     * 同步在线状态
     */
    fun syncOnlineStatus(uid: Int, entity: UserOnlineEntity) {
        // Marks the uid as just requested and caches the entity, so cached queries in the next
        // three minutes return it; callbacks are looked up by entity.uid, not the uid argument,
        // and nothing is saved to the repository.
        AppStateComponent.lifecycleScope.launch {
            Logger2.log("online/syncOnlineStatus uid=$uid, online=${entity.online}")
            entityCache.put(uid, entity)
            lastRequestTimes.put(uid, System.currentTimeMillis())
            // 通知回调
            notifyCallbacks(entity)
        }
    }

    /**
     * 同步到数据库
     */
    fun postSaveToRepository(uid: Int, entity: UserOnlineEntity) {
        handler.post {
            saveToRepository(uid, entity)
        }
    }

    fun saveToRepository(uid: Int, entity: UserOnlineEntity) {
        // Saves into the repository instance looked up by this uid.
        UserModelRepositoryGlue.getInstance(uid).repository.onlineRepository.add(entity, 11)
    }

    // 全局离线检测集合和循环标志
    private val offlineSet = hashSetOf<OfflineDownBean>()
    /**
     * Keeps a single poll chain running however many uids are queued.
     */
    private var isLooping = false

    /**
     * 加入离线检测
     */
    fun enqueueOffline(uid: Int) {
        if (!AppConfigManager.isFunctionSwitch12) return
        offlineSet.add(OfflineDownBean(uid, System.currentTimeMillis()))
        if (!isLooping) {
            isLooping = true
            Logger2.logWithTag("offlineDown", "loop start, add $uid")
            scheduleLoop()
        } else {
            Logger2.logWithTag("offlineDown", "in looping, add $uid")
        }
    }

    private fun scheduleLoop() {
        // Half the configured seconds, in ms: offlineDownS = 60 gives a 30000 ms delay.
        val timer = AppConfigManager.offlineDownS * 1000L / 2
        mainHandler.postDelayed({
            requestLoopOnline()
        }, timer)
    }

    /**
     * Filled by checkLoopState with the uids that are due, and sent by the next requestLoopOnline.
     */
    private val loopUids = arrayListOf<Int>()
    /**
     * 轮询请求在线状态
     */
    fun requestLoopOnline() {
        // The first tick after enqueueOffline finds this list empty and only selects due uids; so
        // with offlineDownS = 60, a uid queued at 0 s is usually selected at 30 s and requested at
        // 60 s.
        if (loopUids.isNotEmpty()) {
            RetrofitManager.request<UserApi, BaseModel<OnlineListResponse>>(
                UserApi::class.java,
                reqAction = {
                    getOnlineUsers(OnlineListParams(loopUids))
                },
                success = {
                    val onlines = it.data?.onlines
                    handleOnlineListOf(onlines)
                    handleOfflineListOf(onlines)
                    checkLoopState()
                },
                fail = {
                    checkLoopState()
                },
                errorHandler = {
                    checkLoopState()
                }
            )
        } else {
            // Success, fail and error all end in checkLoopState as well, so the chain keeps going
            // whatever the result.
            checkLoopState()
        }
    }

    // 取出已到检测时间的uid，决定继续轮询还是结束
    private fun checkLoopState() {
        // The batch is cleared only once its request has finished.
        loopUids.clear()
        if (offlineSet.isNotEmpty()) {
            val timer = AppConfigManager.offlineDownS * 1000L / 2
            val currentTime = System.currentTimeMillis()
            val it = offlineSet.iterator()
            while (it.hasNext()) {
                val item = it.next()
                if (currentTime - item.time >= timer) {
                    loopUids.add(item.uid)
                    it.remove()
                }
            }
        }
        // The loop ends only when nothing is due and nothing is waiting; otherwise another tick is
        // posted.
        if (loopUids.isEmpty() && offlineSet.isEmpty()) {
            Logger2.logWithTag("offlineDown", "isLooping = false")
            isLooping = false
        } else {
            scheduleLoop()
        }
    }

    /**
     * 注册页面回调
     */
    fun registerCallback(pageKey: String, uid: Int, callBack: (Int, Boolean, Boolean) -> Unit) {
        pageCallbacks.get(uid)?.let {
            it[pageKey] = callBack
        } ?: run {
            pageCallbacks.put(uid, ArrayMap<String, (Int, Boolean, Boolean) -> Unit>().apply {
                this[pageKey] = callBack
            })
        }
    }

    /**
     * 注销页面回调
     */
    fun unregisterCallback(pageKey: String, uid: Int = 0) {
        // With a uid, only the exact key is removed; without one, every key containing pageKey is
        // removed from each uid above 0, so "chat" also removes "chat_12".
        if (uid > 0) {
            pageCallbacks.get(uid)?.remove(pageKey)
        } else {
            val size = pageCallbacks.size()
            for (index in 0 until size) {
                val key = pageCallbacks.keyAt(index)
                val map = pageCallbacks.valueAt(index)
                if (key > 0) {
                    val it = map.iterator()
                    while (it.hasNext()) {
                        if (it.next().key?.contains(pageKey) == true) {
                            it.remove()
                        }
                    }
                }
            }
        }
    }

    // 通知所有注册的回调
    private fun notifyCallbacks(entity: UserOnlineEntity) {
        pageCallbacks.get(entity.uid)?.forEach { (_, callback) ->
            callback.invoke(
                entity.uid,
                entity.online == 1,
                entity.invisibleState == 1
            )
        }
    }

    /**
     * 获取在线状态
     * @param uid 要查询的uid
     * @param pageKey 回调key
     * @param userCache 是否使用用户缓存
     * @param callBack 回调函数
     */
    fun getOnlineStatus(uid: Int, pageKey: String, userCache: Boolean, callBack: ((uid: Int, online: Boolean, invisibleState: Boolean) -> Unit)?) {
        Logger2.log("online/getOnline start uid=$uid $pageKey")
        // The callback is registered only for a non-empty pageKey; with an empty key and no usable
        // cache entry it is never called.
        callBack?.takeIf { pageKey.isNotEmpty() }?.apply {
            UserOnlineManager.registerCallback(pageKey, uid, this)
        }
        val time = lastRequestTimes[uid]
        val nowTime = System.currentTimeMillis()
        if (userCache) {
            // A missing time counts as 0 and is always stale, and a fresh time with no cached
            // entity falls through to a fetch.
            if (nowTime - (time ?: 0L) <= 3 * 60 * 1000) {
                getCachedEntity(uid)?.let {
                    Logger2.log("online/get from cache uid=$uid")
                    // On a cache hit the result is passed straight to the callback and no request
                    // is sent.
                    callBack?.invoke(uid, it.online == 1, it.invisibleState == 1)
                    return@getOnlineStatus
                }
            }
        }
        lastRequestTimes.put(uid, nowTime)
        requestOnlineList(listOf(uid))
    }

    /**
     * 获取在线状态，包含不在线的用户
     * @param uidList 要查询的用户列表
     * @param userCache 是否使用用户缓存
     */
    fun getAllOtherOnlineList(uidList: List<Int>, userCache: Boolean) {
        Logger2.log("online/get list start size=${uidList.size}, userCache: $userCache")
        val requestList = mutableListOf<Int>()
        // With userCache true, a uid requested 2 minutes ago is skipped and one requested 4
        // minutes ago is fetched; results reach callbacks only through handleOnlineListOf.
        uidList.forEachIndexed { _, uid ->
            val time = lastRequestTimes[uid]
            val nowTime = System.currentTimeMillis()
            if (time == null || nowTime - time > 3 * 60 * 1000 || !userCache) {
                requestList.add(uid)
                lastRequestTimes.put(uid, nowTime)
            }
        }
        requestOnlineList(requestList)
    }

    /**
     * 获取缓存中的在线实体
     */
    fun getCachedEntity(uid: Int) : UserOnlineEntity? {
        return entityCache.get(uid)
    }

    private fun requestOnlineList(list: List<Int>) {
        Logger2.log("online/getRemoteOnlineList start size=${list.size}")
        // An empty list is logged and then returns without a request.
        if (list.isEmpty()) return
        // Failures are only logged, and the uids keep their new request times.
        RetrofitManager.request<UserApi, BaseModel<OnlineListResponse>>(
            UserApi::class.java,
            reqAction = {
                getOnlineUsers(OnlineListParams(list))
            },
            success = {
                handleOnlineListOf(it.data?.onlines)
            },
            fail = {
                Logger2.log("online/getRemoteOnlineList fail: ${it.errorCode}, ${it.errorMsg}")
            },
            errorHandler = {
                Logger2.log("online/getRemoteOnlineList error: $it")
            })
    }

    // 当天(UTC)起始时刻的秒数再乘以 1000000
    private fun currentDayStamp(): Long {
        // Integer division floors to the start of the UTC day: 172805000 ms gives 172805 s, then
        // 172800 s, then 172800000000.
        return System.currentTimeMillis() / 1000 / 86400 * 86400 * 1000000
    }

    private fun handleOfflineListOf(onlines: List<NewOnlineStatus>?) {
        onlines?.forEach {
            Logger2.logWithTag("offlineDown", "offlineDown: ${it.uid}, ${it.online}")
            if (it.online == 0) {
                // The lambda returns false for stuck or contact conversations and leaves them as
                // they are; for any other conversation it sets versionId to the day stamp and
                // returns true.
                ImCenter.updateConversation(it.uid, 4, false) { ex ->
                    if (ex.stick == 1 || ex.contact == 1) {
                        false
                    } else {
                        ex.versionId = currentDayStamp()
                        true
                    }
                }
            }
        }
    }

    /**
     * This does not touch lastRequestTimes, and the repository save runs later on the handler.
     */
    private fun handleOnlineListOf(onlines: List<NewOnlineStatus>?) {
        onlines?.forEach {
            val entity = it.toUserOnlineEntity()
            entityCache.put(it.uid, entity)
            // 通知回调
            notifyCallbacks(entity)
            // 同步到数据库
            postSaveToRepository(it.uid, entity)
        }
    }

    /**
     * 清除全部状态
     */
    fun reset() {
        // The offline set and its poll loop are left running.
        pageCallbacks.clear()
        entityCache.evictAll()
        lastRequestTimes.evictAll()
        stopTimer()
    }

}
