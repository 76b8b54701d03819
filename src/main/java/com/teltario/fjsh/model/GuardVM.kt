package com.teltario.fjsh.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiGuardGuardTaParam
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.http.ApiGuardInviteParam
import com.teltario.fjsh.http.GuardApi
import com.teltario.fjsh.http.GuardGuardTaBean

/**
 * 守护: the guard state between the user and a peer (pid), guarding or unguarding the peer and
 * inviting the peer to guard back. Each answer is posted to its LiveData.
 */
class GuardVM : BaseViewModel() {

    val guardInfoBean = MutableLiveData<ApiGuardInfoBean?>()
    val guardGuardTaBean = MutableLiveData<GuardGuardTaBean?>()

    fun apiGuardInfo(pid: Int) {
        RetrofitManager.request(
            GuardApi::class.java,
            reqAction = { getGuardInfo(pid) },
            success = { res: BaseModel<ApiGuardInfoBean> -> guardInfoBean.postValue(res.data) },
            scope = viewModelScope
        )
    }

    /**
     * isGuard 1 guards pid, 0 stops. callback gets 1 when the server took it, 0 otherwise.
     * svgaUrl is the guard effect the caller shows; the request does not need it.
     */
    fun apiGuardGuardTa(guardType: Int, isGuard: Int, pid: Int, svgaUrl: String, callback: ((Int) -> Unit)? = null) {
        RetrofitManager.request(
            GuardApi::class.java,
            reqAction = { guardTa(ApiGuardGuardTaParam(guardType, isGuard, pid, 0L)) },
            success = { res: BaseModel<GuardGuardTaBean> ->
                guardGuardTaBean.postValue(res.data)
                callback?.invoke(1)
            },
            fail = { callback?.invoke(0) },
            errorHandler = { callback?.invoke(0) },
            scope = viewModelScope
        )
    }

    fun apiGuardSendInvite(guardType: Int, pid: Int) {
        RetrofitManager.request(
            GuardApi::class.java,
            reqAction = { sendGuardInvite(ApiGuardInviteParam(guardType, pid)) },
            success = { res: BaseModel<GuardGuardTaBean> -> guardGuardTaBean.postValue(res.data) },
            scope = viewModelScope
        )
    }
}
