/*
 * Keeps the unread visitor count and the latest visit message in LiveData for observers to watch.
 * pullSeenNum fetches both from VisitorApi and posts them. clearSeenNum requests the first page of
 * visitor users and zeroes the count at once, without waiting for the reply.
 */
package com.teltario.fjsh.manager

import androidx.lifecycle.MutableLiveData
import logging.Logger2 as AppLogger
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.http.VisitorApi
import com.cynorex.network.RetrofitManager

/**
 *   看过我 管理类
 */
object SeenMeManager {

    val seenNumLiveData = MutableLiveData<Int> ()
    val lastMsgLiveData = MutableLiveData<Pair<String, Int> >()

    /**
     * 未读数量
     */
    fun getSeenNum(): Int {
        return seenNumLiveData.value ?: 0
    }

    /**
     * 清空未读数量，直接置 0
     */
    fun clearSeenNum() {
        RetrofitManager.request(
            VisitorApi::class.java, {
                getSeenMeUsers(1, 30)
            })
        seenNumLiveData.postValue(0)
    }

    fun pullSeenNum() {
        // When isJiaBai is true, no request is made and the count is posted as zero.
        if (AppConfigManager.isJiaBai()) {
            seenNumLiveData.postValue(0)
            return
        }
        RetrofitManager.request(
            VisitorApi::class.java, {
                getSeenMeNum()
            }, {
                AppLogger.info("SeenMeManager", "pullSeenNum: ${it.data?.num ?: 0}")
                seenNumLiveData.postValue(it.data?.num ?: 0)
                lastMsgLiveData.postValue(Pair(it.data?.lastMsg?.desc ?: "", it.data?.lastMsg?.time ?: 0))
            })
    }
}
