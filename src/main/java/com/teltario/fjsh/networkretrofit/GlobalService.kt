/*
 * Sends a ReportService event through RetrofitManager and hands the result back as LiveData, and
 * builds the click-event parameter for recommended posts.
 */
package com.teltario.fjsh.networkretrofit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager

/**
 * 上报埋点事件，结果通过 LiveData 返回
 */
fun apiReportEvent(param: ReportEventParam): LiveData<BaseModel<*>> {
    val data = MutableLiveData<BaseModel<*>>()
    RetrofitManager.request(ReportService::class.java, { reportEvent(param) }, callback = ResultCallback {
        data.postValue(it)
    })
    // Returned before the request finishes, so observers get nothing until the callback posts a
    // result.
    return data
}

fun createPostTeaseClickParam(id: String): ReportEventParam {
    return ReportEventParam(
        "ev_chat",
        "post_recommend",
        PostTeaseClickData(id)
    )
}
