/*
 * Requests head frame wear and removal and loads the head frame list through requestWithViewModel
 * and HeadFrameApi, exposing results as LiveData. setHeadFrame shows a toast, records a
 * HeadFrameWearTrack event and runs the caller's callback only on success. getHeadFrameList posts
 * the list, and then always posts true to stopRefreshLoading to end the refresh spinner.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.MutableLiveData
import app.toast.ToastHelper
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiHeadFrameListParams
import com.teltario.fjsh.http.ApiSetHeadFrameParams
import com.teltario.fjsh.http.HeadFrameBean
import com.teltario.fjsh.http.HeadFrameApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.teltario.fjsh.track.HeadFrameWearTrack
import com.teltario.fjsh.util.requestWithViewModel
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2

class HeadFrameVM : BaseViewModel() {
    private val tag = "HeadFrameVM"
    var headFrameList: MutableLiveData<List<HeadFrameBean>> = MutableLiveData()
    var stopRefreshLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Sent as last_id with every list request; it starts at 0.
     */
    private var lastId = 0

    fun setHeadFrame(resId: Int, action: Int, callBack: () -> Unit) {
        requestWithViewModel(HeadFrameApi::class.java,
            {
                setHeadFrame(
                    ApiSetHeadFrameParams(res_id = resId, action = action)
                )
            },
            {
                // Runs before the toast and only on success, so the caller can update its UI right
                // away.
                callBack()
                ToastHelper.showDelayed(
                    if (action == 0) "头像框佩戴成功"
                    else "头像框已卸下"
                )
                // Action 1 maps to track type 2 and any other action to 1; the second argument is
                // 1 here and 2 on failure, so action 0 succeeding sends (1, 1).
                Trackers.sendTrackData(HeadFrameWearTrack(if (action == 1) 2 else 1, 1))
            },
            {
                Logger2.e(tag, "setHeadFrame fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed("头像框设置失败")
                Trackers.sendTrackData(HeadFrameWearTrack(if (action == 1) 2 else 1, 2))
            }

        )
    }

    fun getHeadFrameList() {
        requestWithViewModel(HeadFrameApi::class.java,
            {
                getHeadFrameList(ApiHeadFrameListParams(last_id = lastId))
            },
            {
                // A missing data or list posts an empty list, so observers never get null.
                headFrameList.postValue(it.data?.list ?: emptyList<HeadFrameBean>())
            },
            {
                Logger2.e(tag, "getHeadFrameList fail: ${it.errorCode}, ${it.errorMsg}")
            },
            // Runs after the request completes, whatever the result
            ResultCallback {
                Logger2.info(tag, "ReqBackWrapper stop refresh")
                // postValue lets this run from any thread; observers get it on the main thread.
                stopRefreshLoading.postValue(true)
            }
        )
    }
}
