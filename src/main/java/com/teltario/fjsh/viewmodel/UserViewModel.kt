/*
 * Sends a remark name for another user to the server and reports the outcome through remarkNameRs.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.toast.ToastHelper
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiUserRemarkNameParam
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager

class UserViewModel: BaseViewModel() {
    fun setUserRemarkName(tid: Int, remarkName: String) {
        RetrofitManager.request(
            UserApi::class.java,
            reqAction = {
                setRemarkName(ApiUserRemarkNameParam(tid, remarkName))
            },
            callback = ResultCallback { model: BaseModel<*>? ->
                val success = model?.errorCode == 0
                // Only errorCode 0 counts as success, so a null model yields false; postValue lets
                // the callback publish from any thread.
                remarkNameRs.postValue(success)
                if (!success) {
                    // On failure the server's errorMsg is shown as a toast, and it may be null
                    // when the model itself is null.
                    ToastHelper.showDelayed(model?.errorMsg)
                }
            },
            scope = viewModelScope
        )
    }

    val remarkNameRs = MutableLiveData<Boolean>()
}
