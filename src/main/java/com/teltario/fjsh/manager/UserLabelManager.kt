/*
 * Keeps user labels in a 500-entry LRU cache keyed by uid and spreads each label batch to
 * callbacks and a bus event. Remote fetches start in loadLabelList, which throttles them. Both the
 * fetch result and updateLabels end in postLabelEvent, which caches each label, calls the
 * callbacks stored under that label's uid, and posts a filtered uid list.
 */
package com.teltario.fjsh.manager

import android.util.LruCache
import android.util.SparseArray
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.http.UserLabelBean
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import event.LabelListEvent
import logging.Logger2
import androidx.collection.ArrayMap as PageCallbackMap

object UserLabelManager {
    private val userCache = LruCache<Int, UserLabelBean>(500)
    private var lastFetchTime: Long? = null

    /**
     * The outer key is matched against a label's uid in notifyCallbacks; the inner key is pageKey,
     * so registering the same pageKey again replaces its callback.
     */
    private val pageCallbacks: SparseArray<PageCallbackMap<String, (UserLabelBean) -> Unit>> =
        SparseArray()

    private fun notifyCallbacks(bean: UserLabelBean) {
        pageCallbacks[bean.uid]?.forEach { (_, callback) ->
            callback.invoke(bean)
        }
    }

    fun registerCallback(
        pageKey: String,
        pageId: Int,
        callBack: (UserLabelBean) -> Unit
    ) {

        val exist = pageCallbacks[pageId]
        if (exist == null) {
            pageCallbacks.put(pageId, PageCallbackMap<String, (UserLabelBean) -> Unit>().also {
                it.put(pageKey, callBack)
            })
        } else {
            exist.put(pageKey, callBack)
        }
    }

    /**
     * 本地和远程同步用户状态
     * */
    fun loadLabelList(useCache: Boolean = true) {

        Logger2.log("label/get list start, userCache: $useCache")

        val time = lastFetchTime
        val job = System.currentTimeMillis()

        // Refetches if nothing was fetched yet or more than 180000 ms have passed; e.g. a call
        // 120000 ms after the last fetch is skipped unless useCache is false.
        val shouldFetch = time == null || job - time > 3 * 60 * 1000
        if (shouldFetch || useCache == false) {
            // Stamped before the request, so a failed request still holds off the next fetch for
            // three minutes.
            lastFetchTime = job
            requestRemoteLabelList()
        }
    }

    fun getCachedLabel(uid: Int): UserLabelBean? {
        return userCache[uid]
    }

    private fun requestRemoteLabelList() {
        Logger2.log("label/getRemoteLabelList start")
        // Failures and errors are only logged, leaving the cache and callbacks untouched.
        RetrofitManager.request(
            MessageApi::class.java,
            reqAction = { getUserLabels() },
            success = { response -> postLabelEvent(response.data) },
            fail = { response ->
                Logger2.log("label/getRemoteLabelList fail: ${response.errorCode}, ${response.errorMsg}")
            },
            errorHandler = { throwable ->
                Logger2.log("label/getRemoteLabelList error: $throwable")
            }
        )
    }

    /**
     * 更新用户状态
     */
    fun updateLabels(list: List<UserLabelBean>) {
        // An empty list posts no event.
        if (list.isEmpty()) {
            return
        }
        list.forEach { remote ->
            userCache.put(remote.uid, remote)
        }
        postLabelEvent(list)
    }

    fun clearCache() {
        pageCallbacks.clear()
        // lastFetchTime is kept, so loadLabelList after clearing still honours the throttle.
        userCache.evictAll()
    }

    private fun postLabelEvent(labelList: List<UserLabelBean>?) {
        labelList?.forEach { user ->
            userCache.put(user.uid, user)
            notifyCallbacks(user)
        }

        // A null response still posts an event, with an empty list.
        val list: List<Int> = if (labelList != null) {
            labelList.filter { it.userLabel in listOf(1, 2) }.map { it.uid }
        } else {
            emptyList()
        }
        // 发送标签为1或2的用户uid列表
        LiveEventBus.get("meet_data_key", LabelListEvent::class.java)
            .post(LabelListEvent(list))
    }
}
