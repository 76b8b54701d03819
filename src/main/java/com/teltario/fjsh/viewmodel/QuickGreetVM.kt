package com.teltario.fjsh.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.model.UserMessageService
import com.teltario.fjsh.model.UserMessageService.QuickGreetInfo
import com.teltario.fjsh.model.UserMessageService.SendQuickGreetParam
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import app.toast.ToastHelper
import logging.Logger2

/**
 * The one-click greeting: the users offered with their greeting words (quick_greet/info), and the
 * greet sent to them (quick_greet/send, or quick_greet/batch/send for a chosen group).
 */
class QuickGreetVM : BaseViewModel() {

    /** The last info loaded; null when the server has none (or the request failed). */
    val quickGreetInfo = MutableLiveData<QuickGreetInfo?>()

    /** true once a greet was sent. */
    val chatBackSuccess = MutableLiveData<Boolean>()

    private var loading = false

    /** Loads the info (again when force, or when none is loaded yet) and returns quickGreetInfo. */
    fun getQuickGreetInfo(force: Boolean = false): LiveData<QuickGreetInfo?> {
        if (loading || (!force && quickGreetInfo.value != null)) return quickGreetInfo
        loading = true
        RetrofitManager.request<UserMessageService, BaseModel<QuickGreetInfo>>(UserMessageService::class.java, {
            getQuickGreetInfo()
        }, {
            loading = false
            quickGreetInfo.value = it.data
        }, {
            loading = false
            Logger2.e("QuickGreetVM", "getQuickGreetInfo fail: ${it.errorCode} ${it.errorMsg}")
            quickGreetInfo.value = null
        }, errorHandler = {
            loading = false
            Logger2.e("QuickGreetVM", "getQuickGreetInfo error: $it")
            quickGreetInfo.value = null
        }, scope = viewModelScope)
        return quickGreetInfo
    }

    /** Greets the offered users (or targetUids, through the batch send) with the words replyId. */
    fun sendQuickGreet(uuid: String, replyId: Int, token: String, targetUids: List<Int>? = null, batch: Boolean = false) {
        val param = SendQuickGreetParam(uuid, replyId, token, targetUids)
        RetrofitManager.request<UserMessageService, BaseModel<*>>(UserMessageService::class.java, {
            if (batch) sendQuickGreetBatch(param) else sendQuickGreet(param)
        }, {
            chatBackSuccess.value = true
            quickGreetInfo.value = null
        }, {
            ToastHelper.showDelayed(it.errorMsg ?: "")
            Logger2.e("QuickGreetVM", "sendQuickGreet fail: ${it.errorCode} ${it.errorMsg}")
        }, errorHandler = {
            Logger2.e("QuickGreetVM", "sendQuickGreet error: $it")
        }, scope = viewModelScope)
    }
}
