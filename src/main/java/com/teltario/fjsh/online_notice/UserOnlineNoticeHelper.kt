/*
 * Polls the server for recently online users on its own handler, stores each result in a local
 * ObjectBox store, and exposes unread counts and change signals through LiveData. startNotice
 * begins polling five seconds after app creation, and the request's final callback reschedules
 * refreshTask to keep it going. stopNotice ends polling by clearing the handler queue and the
 * running flag. handleResponse turns each response into entities stamped with the response time,
 * raises the online and intimacy counters, and writes the batch on the handler thread.
 * queryOnlineChunks reads stored rows back, grouped by pull time, and the changeGreetStatus
 * overloads mark rows greeted so that later pulls keep that state.
 */
package com.teltario.fjsh.online_notice

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device.AppContext
import io.objectbox.Box
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.ObjectBoxStoreFactory
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.util.ChatTimeFormatter
import com.blankj.utilcode.util.FileUtils
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.DeviceUtils
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.LoginManager
import component.AppComponent
import io.objectbox.BoxStore
import java.io.File
import java.util.Date
import logging.Logger2

/**
 * 这个页面的加载用了两个接口：
 *
 * 1. 上线用户：api/user/online_users
 * 2. 用户点击招呼时的批量打招呼：/api/quick_greet/user/send
 */
object UserOnlineNoticeHelper : AppComponent() {

    /**
     * Carries the tab that gained new data: a tab name, "" when both tabs changed or all were
     * reset, and null when the feature is disabled.
     */
    val tabLiveData = MutableLiveData<String>()
    /**
     * Posted with null only as a signal that new rows arrived; the payload carries nothing.
     */
    val updateLiveData = MutableLiveData<Void>()

    /**
     * Counts responses that held at least one non-intimate user since the last reset; it rises by
     * one per response, not per user.
     */
    var onlineCount = 0
        private set(value) {
            field = value
        }
    var intimacyCount = 0
        private set(value) {
            field = value
        }

    /**
     * Gates both processing of responses and the deferred box write, so data that arrives after
     * stopNotice is dropped.
     */
    private var running = false

    private val timeFormatter = ChatTimeFormatter

    /**
     * Kept as one instance so that removeCallbacks in startNotice can cancel a pending poll before
     * scheduling a new one.
     */
    private val refreshTask = Runnable { getRecentlyOnlineUsers() }

    private val mHandler by lazy {
        DeviceUtils.createHandler("recently_login_num")
    }
    /**
     * Opened lazily on first box access in the directory from getDataFile.
     */
    private val objectBox: BoxStore by lazy {
        ObjectBoxStoreFactory.createBoxStoreBuilder()
            .androidContext(AppContext.getContext())
            .directory(getDataFile())
            .build()
    }
    /**
     * Cached by getOnlineUserBox, and cleared on logout so the next access fetches the box again.
     */
    private var onlineBox: Box<OnlineNoticeUserEntity>? = null

    override fun onApplicationCreate(application: Application) {
        mHandler.postDelayed({ startNotice() }, 5_000)
    }

    override fun onLogout(uid: Int) {
        Logger2.info("UserOnlineNoticeHelper onLogout, ${onlineBox?.hashCode()}")
        stopNotice()
        // When isJiaBai is true the box is fetched (and created if needed) so that it can be
        // closed; otherwise only an already-open box is closed.
        val eBox = if (AppConfigManager.isJiaBai()) getOnlineUserBox() else onlineBox
        eBox?.let {
            // Posted to the handler because closeThreadResources releases ObjectBox resources of
            // the calling thread, and box writes run on that handler thread.
            mHandler.post { it.closeThreadResources() }
            onlineBox = null
        }
    }

    private fun getRecentlyOnlineUsers() {
        Logger2.info("UserOnlineNoticeHelper getRecentlyOnlineUsers start")
        // The first lambda issues the call, the second handles the data, and the ResultCallback
        // reposts refreshTask after onlineDelayMillis, which forms the polling loop.
        RetrofitManager.request(OnlineNoticeApi::class.java,
            {
                getRecentlyOnlineUsers()
            }, {
                handleResponse(it.data)
            }, null, ResultCallback {
                Logger2.info("UserOnlineNoticeHelper reqBack restart")
                mHandler.postDelayed(refreshTask, AppConfigManager.onlineDelayMillis)
            })
    }

    private fun handleResponse(response: ApiRecentlyLoginUsersResponse?) {
        response ?: return
        // A disabled config stops polling entirely and posts null, so observers can clear the tab
        // marker.
        if (UserConfigManager.isOnlineNoticeEnabled().not()) {
            Logger2.info("UserOnlineNoticeHelper is jia bai or not visible")
            stopNotice()
            tabLiveData.postValue(null)
            return
        }
        if (running.not()) return

        var hasOnline = false
        var hasIntimacy = false
        val tempList = mutableListOf<OnlineNoticeUserEntity>()
        // Loads rows greeted within the last onlineMaxSaveTime seconds. Example: now 1000000 and
        // max 3600 keeps rows with greetTime above 996400.
        val greetList = getOnlineUserBox()
            .query()
            .equal(OnlineNoticeUserEntity_.greet, 1L)
            .greater(
                OnlineNoticeUserEntity_.greetTime,
                System.currentTimeMillis() / 1000 - AppConfigManager.onlineMaxSaveTime
            )
            .build().find()
        response.items.forEach {
            val userEntity = OnlineNoticeUserEntity().apply {
                uid = it.id
                nick = it.nick
                portrait = it.portrait
                headframe_url = it.headframe_url
                headframe_dyurl = it.headframe_dyurl
                gender = it.gender
                alias = it.alias ?: ""
                intimacy = it.intimacy
                // Every user from one response shares response.time, which later groups them into
                // one chunk.
                pullServerTime = response.time
            }
            tempList.add(userEntity)

            // A user counts as greeted when intimacy is positive or the uid was greeted recently,
            // so a fresh row does not reset an earlier greet.
            if (it.intimacy > 0 || containsUid(it.id, greetList)) {
                userEntity.greet = 1
            }

            if (it.intimacy > 0) {
                hasIntimacy = true
            } else {
                hasOnline = true
            }
        }
        Logger2.info("UserOnlineNoticeHelper new=${tempList.size}, time=${response.time}")
        // An empty response leaves the counters and LiveData untouched.
        if (tempList.size == 0) return

        // 红点
        if (hasOnline && hasIntimacy) {
            // Both kinds in one response bump both counters and post "", not a single tab name.
            onlineCount++
            intimacyCount++
            tabLiveData.postValue("")
        } else {
            if (hasOnline) {
                onlineCount++
                tabLiveData.postValue("上线用户")
            }
            if (hasIntimacy) {
                intimacyCount++
                tabLiveData.postValue("亲密用户")
            }
        }
        // 通知有新数据创建
        updateLiveData.postValue(null)
        // The write runs on the handler thread after LiveData is posted, and running is checked
        // again so a stop in between discards the batch.
        mHandler.post {
            if (running) {
                getOnlineUserBox().put(tempList)
            }
        }
    }

    /**
     * Linear scan over the greeted rows; duplicates in greetList do not change the result.
     */
    private fun containsUid(uid: Int, greetList: MutableList<OnlineNoticeUserEntity>): Boolean {
        greetList.forEach {
            if (uid == it.uid) return true
        }
        return false
    }

    fun startNotice() {
        // Returns early if already running, so repeated calls do not start a second polling chain.
        if (running || AppConfigManager.isJiaBai()) {
            Logger2.info("UserOnlineNoticeHelper start but has start($running) or is jia bai")
            return
        }
        if (LoginManager.isLoggedIn() && UserConfigManager.isOnlineNoticeEnabled()) {
            running = true
        } else {
            Logger2.info("UserOnlineNoticeHelper is not login or not config")
            return
        }
        Logger2.info("UserOnlineNoticeHelper start")
        // Cleanup is queued before the first poll, so it runs first on the same handler.
        mHandler.post { deleteExpiredEntries() }
        // Removing refreshTask first ensures exactly one pending poll, due in five seconds.
        mHandler.removeCallbacks(refreshTask)
        mHandler.postDelayed(refreshTask, 5_000)
    }

    fun stopNotice() {
        Logger2.info("UserOnlineNoticeHelper stop")
        // Clearing all messages cancels the next poll and any pending box write. The counts reset
        // here without a LiveData post.
        mHandler.removeCallbacksAndMessages(null)
        running = false
        onlineCount = 0
        intimacyCount = 0
    }

    fun getTotalCount(): Int {
        return intimacyCount + onlineCount
    }

    /**
     * The default "" resets both counters. A value is posted only if some counter was non-zero, so
     * repeated resets stay silent.
     */
    fun resetTab(tab: String = "") {
        var changed = false
        if (tab == "上线用户") {
            changed = onlineCount != 0
            onlineCount = 0
        } else if (tab == "亲密用户") {
            changed = intimacyCount != 0
            intimacyCount = 0
        } else {
            changed = onlineCount != 0 || intimacyCount != 0
            intimacyCount = 0
            onlineCount = 0
        }
        if (changed) {
            tabLiveData.postValue(tab)
        }
    }

    /**
     * 删除超过最长保存时间的数据
     */
    private fun deleteExpiredEntries() {
        // Removes rows whose pullServerTime is older than onlineMaxSaveTime seconds before now.
        try {
            val earliestTime =
                System.currentTimeMillis() / 1000 - AppConfigManager.onlineMaxSaveTime
            val deleteNum = getOnlineUserBox()
                .query()
                .less(OnlineNoticeUserEntity_.pullServerTime, earliestTime)
                .build()
                .remove()
            Logger2.info("UserOnlineNoticeHelper, delete time: $earliestTime, count: $deleteNum")
        } catch (e: Exception) {
            // Any failure in the query deletes the whole store directory and logs whether it still
            // exists.
            val dir = getDataFile()
            FileUtils.delete(dir)
            Logger2.error("UserOnlineNoticeHelper, delete dir: $dir, exit: ${dir.exists()}")
        }
    }

    /**
     * The store lives in a fixed subdirectory of the app's files directory.
     */
    private fun getDataFile() = File(AppContext.getContext().filesDir, "online_users_new_2.8.01")

    private fun getOnlineUserBox(): Box<OnlineNoticeUserEntity> {
        if (onlineBox == null) {
            onlineBox = objectBox.boxFor(OnlineNoticeUserEntity::class.java)
        }
        return onlineBox!!
    }

    /**
     * 后台时间分组
     * - 先按 time 查询所有数据
     * - 再在 for 中按时间分组
     * @param time 最后数据的时间
     */
    fun queryOnlineChunks(
        time: Long,
        limit: Long,
        loadMore: Boolean,
        isIntimacyTab: Boolean,
    ): List<OnlineChunkUserModel> {
        // time is a boundary: loadMore returns rows strictly older than it, otherwise rows
        // strictly newer. Rows are newest first, with at most limit rows from offset 0. The
        // intimacy tab takes intimacy > 0, the other tab intimacy == 0.
        val chunkList = mutableListOf<OnlineChunkUserModel>()
        // 先按 time 查询所有数据
        val queryBuilder = getOnlineUserBox().query().orderDesc(OnlineNoticeUserEntity_.pullServerTime)
        if (isIntimacyTab) {
            queryBuilder.greater(OnlineNoticeUserEntity_.intimacy, 0)
        } else {
            queryBuilder.equal(OnlineNoticeUserEntity_.intimacy, 0)
        }
        if (loadMore) {
            queryBuilder.less(OnlineNoticeUserEntity_.pullServerTime, time)
        } else {
            queryBuilder.greater(OnlineNoticeUserEntity_.pullServerTime, time)
        }
        val queryAll = queryBuilder.build().find(0, limit)

        var lastTime = 0L
        var lastList: MutableList<OnlineUserModel>? = null
        // 在 for 中按时间分组
        queryAll.forEach { entity ->
            val pullServerTime =
                if (entity.pullServerTime.toString().length > 10) {
                    entity.pullServerTime
                } else {
                    entity.pullServerTime * 1_000
                }
            // 是否同一组
            if (lastTime != entity.pullServerTime) {
                lastTime = entity.pullServerTime
                lastList = mutableListOf()
                // 解析时间
                val timeDate = Date(pullServerTime)
                // The chunk label comes from the millisecond value, while the chunk keeps the raw
                // pullServerTime.
                val timeString = timeFormatter.formatDate(timeDate)
                val chunkModel =
                    OnlineChunkUserModel(entity.pullServerTime, timeString, lastList!!)
                chunkList.add(chunkModel)
            }
            // 添加数据
            val userModel =
                OnlineUserModel(
                    entity.uid,
                    entity.nick,
                    entity.portrait,
                    entity.headframe_url,
                    entity.headframe_dyurl,
                    entity.gender,
                    entity.alias,
                    entity.unique,
                    entity.greet,
                )
                // Appends to the current chunk's list, which the chunk model already references.
                lastList?.add(userModel)
        }
        Logger2.info("UserOnlineNoticeHelper end, time=$time, loadMore=$loadMore, isIntimacy=$isIntimacyTab, count=${chunkList.size}")
        return chunkList
    }

    fun changeGreetStatus(greetType: Int) {
        // The time is captured in seconds at call time, before the update waits in the handler
        // queue.
        val time = System.currentTimeMillis() / 1000
        mHandler.post {
            try {
                // 按 uid 查询数据
                val ob = getOnlineUserBox()
                // The argument is matched against uid. Every row for that uid, one per pull, is
                // marked greeted and written back.
                ob
                    .query()
                    .equal(OnlineNoticeUserEntity_.uid, greetType.toLong())
                    .build().find()
                    .toMutableList()
                    .let {
                        it.forEach { bean ->
                            bean.greet = 1
                            bean.greetTime = time
                        }
                        ob.put(it)
                    }
            } catch (e: Exception) {
                // Failures are only logged, so the greet state silently stays unchanged.
                Logger2.error("UserOnlineNoticeHelper changeGreetStatus $greetType ${e.message}")
            }
        }
    }

    fun changeGreetStatus(tidList: IntArray) {
        val time = System.currentTimeMillis() / 1000
        mHandler.post {
            try {
                // 按 uid 查询数据
                val ob = getOnlineUserBox()
                // Batch form: every stored row whose uid is in tidList is marked greeted with the
                // same timestamp. Uids with no rows are ignored.
                ob
                    .query()
                    .`in`(OnlineNoticeUserEntity_.uid, tidList)
                    .build().find()
                    .toMutableList()
                    .let {
                        it.forEach { bean ->
                            bean.greet = 1
                            bean.greetTime = time
                        }
                        ob.put(it)
                    }
            } catch (e: Exception) {
                Logger2.error("UserOnlineNoticeHelper changeGreetStatus ${tidList.size} ${e.message}")
            }
        }
    }

    /**
     * 在线用户分组
     */
    data class OnlineChunkUserModel(
        val timeMills: Long,
        val time: String,
        val list: MutableList<OnlineUserModel>,
    ) : ProguardKeep
}
