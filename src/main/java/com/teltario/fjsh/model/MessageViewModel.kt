package com.teltario.fjsh.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiCanSendMsgBean
import com.teltario.fjsh.http.ApiUserCanSendMsgParam
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.sendImage
import com.teltario.fjsh.util.requestWithViewModel

/**
 * Message-side requests of a screen: whether this user may send to a peer and at what price
 * ([rechargeState]), pictures sent through the chat's message strategy, and confirming a friend's
 * call-back invitation (userCallBack: the server's text on success, its error message otherwise).
 */
class MessageViewModel : BaseViewModel() {

    val rechargeState = MutableLiveData<ApiCanSendMsgBean?>()

    var activity: IMMessageListActivity? = null

    fun getRechargeStatus(peerId: Int) {
        RetrofitManager.request(
            GuardApi::class.java,
            reqAction = { canSendMessage(ApiUserCanSendMsgParam(peerId)) },
            success = { res: BaseModel<ApiCanSendMsgBean> -> rechargeState.postValue(res.data) },
            scope = viewModelScope
        )
    }

    suspend fun sendImage(peerId: Int, path: String?, viaCamera: Boolean) {
        val screen = activity ?: return
        if (path.isNullOrBlank() || screen.targetId != peerId) return
        sendImage(path, screen, viaCamera)
    }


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

fun IMMessageListActivity.createExtendMessageViewModel(): MessageViewModel =
    ViewModelProvider(this)[MessageViewModel::class.java].also { it.activity = this }
