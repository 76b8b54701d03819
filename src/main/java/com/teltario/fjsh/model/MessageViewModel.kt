package com.teltario.fjsh.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.util.requestWithViewModel

/**
 * Message-side requests of a screen. userCallBack confirms a friend's call-back (account
 * activation) invitation and gives the message to show: the server's text on success, its error
 * message otherwise.
 */
class MessageViewModel : BaseViewModel() {

    fun userCallBack(callbackId: Int): LiveData<String> {
        val result = MutableLiveData<String>()
        requestWithViewModel(GuardApi::class.java, {
            confirmFriendCallback(callbackId)
        }, {
            result.postValue(it.data ?: "")
        }, {
            result.postValue(it.errorMsg ?: "")
        })
        return result
    }
}
