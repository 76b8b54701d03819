/*
 * Caches free video time and free message counts in one shared LiveData. getFreeTimes fills it
 * from the network, useFreeTimes lowers the message count locally, and the getters read it.
 * clearFreeTimes empties it, so the getters return null until the next successful fetch.
 */
package com.teltario.fjsh.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.manager.HomeDialogManager
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

object FreeTimesManager {
    private const val tag = "FreeTimesManager"
    // 是否正在请求中
    private var isRequesting = false

    // first: 免费视频时长；second：免费消息条数、third: forWhat
    val freeTimesLiveData = MutableLiveData<Triple<Int, Int, Int>?>()

    fun getFreeTimes(scope: CoroutineScope, forWhat: Int, sucCb: ((Triple<Int, Int, Int>) -> Unit)? = null) {
        Logger2.info(tag, "getFreeTimes start: isRequesting = $isRequesting")
        isRequesting = true
        RetrofitManager.request(UserMessageService::class.java,
            {
                apiGetFreeTimes()
            }, {
                // Missing fields become 0, so a response with null data yields (0, 0, forWhat).
                val value = Triple<Int, Int, Int>(
                    it.data?.video_times ?: 0,
                    it.data?.msg_times ?: 0,
                    forWhat
                )
                freeTimesLiveData.postValue(value)
                sucCb?.invoke(value)
                isRequesting = false
                Logger2.info(tag, "getFreeTimes suc, ${value.first}, ${value.second}, ${value.third}")
            }, {
                if (forWhat == 3) {//给免费聊天使用
                    HomeDialogManager.removeDialog("free_chat")
                }
                isRequesting = false
                Logger2.info(tag, "getFreeTimes fail, ${it.errorCode}, ${it.errorMsg}")
            }, null, {}, {
                if (forWhat == 3) {//给免费聊天使用
                    HomeDialogManager.removeDialog("free_chat")
                }
                isRequesting = false
                Logger2.info(tag, "getFreeTimes error, $it")
            }, scope)
    }

    /** Spends free message uses locally; the observers then see only the message count change. */
    fun useFreeTimes(context: Context, count: Int) {
        // Does nothing before a successful fetch or after a clear. Example: (30, 2, 3) with count
        // 5 posts (30, 0, 1), because the count is clamped at zero and the third slot is set to 1.
        val value = freeTimesLiveData.value ?: return
        freeTimesLiveData.postValue(Triple(value.first, (value.second - count).coerceAtLeast(0), 1))
    }

    fun getMsgTimes(): Int? {
        return freeTimesLiveData.value?.second
    }

    fun getVideoTimes(): Int? {
        return freeTimesLiveData.value?.first
    }

    fun clearFreeTimes() {
        // A direct set rather than postValue, so LiveData requires this call on the main thread.
        freeTimesLiveData.value = null
    }
}
