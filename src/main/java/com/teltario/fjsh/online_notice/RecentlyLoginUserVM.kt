/*
 * Backs the recent-login user list: getList loads chunks on the IO dispatcher and posts them to
 * list, while batchGreet greets the ungreeted users of one item and reports through
 * batchGreetResult. The isRequesting flag blocks overlapping getList calls, and loadMore keeps the
 * mode of the latest request.
 */
package com.teltario.fjsh.online_notice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.toast.ToastHelper
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.util.requestWithViewModel
import com.quavatro.ingkee.mechanism.track.Trackers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class RecentlyLoginUserVM: BaseViewModel() {
    private val tag = "RecentlyLoginUserVM"
    /**
     * 数据列表
     */
    val list = MutableLiveData<List<UserOnlineNoticeHelper.OnlineChunkUserModel>>()
    /**
     * 批量打招呼结果
     */
    val batchGreetResult = MutableLiveData<RecentlyLoginItemData>()

    /**
     * Set before launch and cleared only after posting, so a call made meanwhile is dropped, not
     * queued.
     */
    private var isRequesting: Boolean = false

    var loadMore = false
    /**
     * The time passed to the query: headTime on a refresh, lastTime on a load-more.
     */
    var headTime : Long = 0L
    var lastTime : Long = 0L

    fun batchGreet(data: RecentlyLoginItemData) {
        // A null list ends the call with no tracking or request.
        val usersData = data.list ?: return
        val uids = mutableListOf<Int>()
        usersData.forEach {
            // Only users with hasGreet 0 are sent; ids 1, 2, 3 with 2 greeted give [1, 3].
            if (it.hasGreet == 0) {
                uids.add(it.id)
            }
        }
        Trackers.sendTrackData(OnlineBatchGreetClickTrack(uids))
        requestWithViewModel(OnlineNoticeApi::class.java, {
            sendQuickGreet(OnlineBatchGreetParam(uids))
        }, {
            UserOnlineNoticeHelper.changeGreetStatus(uids.toIntArray())
            batchGreetResult.value = data
        }, {
            Logger2.error(tag, "batchGreet fail: ${it.errorCode}, ${it.errorMsg}")
            // A null value tells observers the greeting failed.
            batchGreetResult.value = null
            ToastHelper.showDelayed(it.errorMsg)
        })
    }

    fun getList(loadMore: Boolean = false, tab: String = "上线用户") {
        if (isRequesting) {
            return
        }
        this.loadMore = loadMore
        isRequesting = true
        viewModelScope.launch {
            val time = if (loadMore) lastTime else headTime
            // Only this exact tab text selects the intimacy query, and the default tab does not.
            val isIntimacyTab = tab == "亲密用户"
            val newData = withContext(Dispatchers.IO) {
                UserOnlineNoticeHelper.queryOnlineChunks(time, limit = 1000L, loadMore = loadMore, isIntimacyTab = isIntimacyTab)
            }
            list.postValue(newData)
            isRequesting = false
        }
    }
}
