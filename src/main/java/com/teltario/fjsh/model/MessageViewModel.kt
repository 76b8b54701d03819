package com.teltario.fjsh.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiCanSendMsgBean
import com.teltario.fjsh.http.ApiUserCanSendMsgParam
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.sendImage
import androidx.lifecycle.ViewModelProvider

/**
 * The chat screen's state with one peer: whether this user may send to the peer and at what
 * price ([rechargeState]), and sending pictures through the chat's message strategy.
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
        if (path.isNullOrBlank() || screen.chatId != peerId) return
        sendImage(path, screen, viaCamera)
    }
}

fun IMMessageListActivity.createExtendMessageViewModel(): MessageViewModel =
    ViewModelProvider(this)[MessageViewModel::class.java].also { it.activity = this }
