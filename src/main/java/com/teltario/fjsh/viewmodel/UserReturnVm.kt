/*
 * Asks the server for the logged-in user's return state and publishes it to observers.
 * getUserReturnState sends the current uid through UserApi.checkUserReturn in viewModelScope. A
 * response with data is stored both in UserReturnManager.response and in userReturnLiveData. A
 * failure publishes null, and both failure and error remove the home dialog registered under the
 * "user_return" tag.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.UserReturnParam
import com.teltario.fjsh.http.UserReturnResponse
import com.teltario.fjsh.manager.HomeDialogManager
import com.teltario.fjsh.manager.UserReturnManager
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager

class UserReturnVm: BaseViewModel() {
    private val _userReturnLiveData: MutableLiveData<UserReturnResponse?> =
        MutableLiveData<UserReturnResponse?>()
    val userReturnLiveData: LiveData<UserReturnResponse?> = _userReturnLiveData

    /**
     * A success whose data is null changes nothing: the LiveData keeps its previous value and the
     * dialog is not removed.
     */
    fun getUserReturnState() {
        val tag = "user_return"
        RetrofitManager.request(
            UserApi::class.java,
            reqAction = {
                checkUserReturn(UserReturnParam(uid = LoginManager.getUid()))
            },
            success = {
                val data = it.data
                if (data != null) {
                    UserReturnManager.response = data
                    _userReturnLiveData.value = data
                }
            },
            fail = {
                _userReturnLiveData.value = null
                HomeDialogManager.removeDialog(tag)
            },
            errorHandler = {
                HomeDialogManager.removeDialog(tag)
            },
            scope = viewModelScope
        )
    }
}
