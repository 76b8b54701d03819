/*
 * Asks the server whether the user with a given uid has cancelled their account and posts the
 * answer to isUnregister for the screen to observe.
 */
package com.teltario.fjsh.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.http.UnregisterBean

/** Whether a peer has cancelled their account (/api/user/unregister). */
class UnregisterViewModel : BaseViewModel() {

    val isUnregister = MutableLiveData<Boolean>()

    fun getUserUnregister(uid: Int) {
        // A missing data object or flag in the answer posts false, so observers never get null.
        RetrofitManager.request(
            GuardApi::class.java,
            reqAction = { unregister(uid) },
            success = { res: BaseModel<UnregisterBean> -> isUnregister.postValue(res.data?.isUnregister == true) },
            scope = viewModelScope
        )
    }
}
