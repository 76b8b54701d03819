/*
 * Wraps three UnregisterApi calls in requestWithViewModel and hands their results to the screens
 * through LiveData. The dialog content and the check result sit in shared fields that any observer
 * of this view model sees. The revert instead gives each caller its own LiveData.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiUserUnregisterCheckBean
import com.teltario.fjsh.http.ApiUserUnregisterContentBean
import com.teltario.fjsh.http.UnregisterApi
import com.teltario.fjsh.util.requestWithViewModel
import com.cynorex.network.BaseModel

/**
 * Account cancellation: the confirm dialog's text, the unregister check (its whole result, so the
 * screens can act on errorCode / errorMsg) and the revert of a pending cancellation.
 */
class UserCancellationVM : BaseViewModel() {
    val unRegisterContent = MutableLiveData<ApiUserUnregisterContentBean?>()
    val unRegisterCheck = MutableLiveData<BaseModel<ApiUserUnregisterCheckBean>?>()

    fun getUserCancellationDialogContent() {
        requestWithViewModel(UnregisterApi::class.java, {
            getUnregisterContent()
        }, {
            // No failure callback is passed here, so this posts the data of a successful answer,
            // which may itself be null.
            unRegisterContent.postValue(it.data)
        })
    }

    fun getApiUserUnregisterCheck(uid: Int) {
        requestWithViewModel(UnregisterApi::class.java, {
            checkUnregister(uid)
        }, {
            // Success and failure both post the whole BaseModel, so observers get one stream for
            // either outcome.
            unRegisterCheck.postValue(it)
        }, {
            unRegisterCheck.postValue(it)
        })
    }

    fun revertUnregister(): LiveData<Boolean> {
        // Each call makes a fresh LiveData that stays empty until the request ends, then holds
        // true on success or false on failure; callers observe the returned object.
        val result = MutableLiveData<Boolean>()
        requestWithViewModel(UnregisterApi::class.java, {
            cancelUnregister()
        }, {
            result.postValue(true)
        }, {
            result.postValue(false)
        })
        return result
    }
}
