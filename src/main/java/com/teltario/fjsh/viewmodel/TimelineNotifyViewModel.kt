/*
 * Loads a page of post notices through PostApi, drops comment entries, and publishes the rest on
 * notifyList, while netWorkError reports whether the result callback received a null result.
 * nextPageId carries the cursor from each response into the next loadData call, and refresh resets
 * it to 0 before loading.
 */
package com.teltario.fjsh.viewmodel

import com.cynorex.network.BaseModel
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.TimelineNotifyBean
import com.teltario.fjsh.http.ApiPostNoticeList
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.util.requestWithViewModel

class TimelineNotifyViewModel : BaseViewModel() {

    val notifyList = MutableLiveData<List<TimelineNotifyBean>>()
    val netWorkError = MutableLiveData<Boolean>()

    var nextPageId = 0
    var hasMore = false

    fun loadData() {
        requestWithViewModel(PostApi::class.java, {
            getNoticeList(nextPageId)
        }, { data ->
            nextPageId = data.data?.nextSeqId ?: 0
            hasMore = data.data?.hasMore() ?: false
            val list = data.data?.msgs?.filter { !it.isComment() } ?: emptyList()
            notifyList.postValue(list)
        }, {
            // Posts an empty list, so observers show no items for this outcome instead of keeping
            // old ones.
            notifyList.postValue(emptyList())
        }, ResultCallback<BaseModel<ApiPostNoticeList>>(
            block = {
                if (it == null) {
                    netWorkError.postValue(true)
                } else {
                    netWorkError.postValue(false)
                }
            }
        ))
    }

    fun refresh() {
        nextPageId = 0
        loadData()
    }
}
