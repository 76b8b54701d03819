package com.teltario.fjsh.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.teltario.fjsh.http.ApiUserIntimacyDeleteParam
import com.teltario.fjsh.http.CavalierBean
import com.teltario.fjsh.http.UserApi
import logging.Logger2

/**
 * The logged-in user's intimate friends (the rank of the user's own cavaliers), 20 a page. state
 * gives each page as (items, isRefresh). The list can be cut to online friends and is ordered by
 * select: "亲密度排序" by intimacy, anything else by the time of the last contact.
 */
class UserCavalierVM : ViewModel() {

    val state = MutableLiveData<Pair<List<CavalierBean>, Boolean>>()
    /** (uid, success) of a single delete. */
    val deleteUserCallback = MutableLiveData<Pair<Int, Boolean>>()
    val deleteAllUserCallback = MutableLiveData<Boolean>()

    var select: String = "时间排序"

    private var nextPage = 1

    fun loadData(refresh: Boolean, onlineOnly: Int, from: String) {
        val page = if (refresh) 1 else nextPage
        Logger2.d("UserCavalierVM", "loadData $from page=$page online=$onlineOnly sort=$select")
        RetrofitManager.request(UserApi::class.java, {
            apiUserCavaliers(LoginManager.getUid(), page, PAGE_SIZE)
        }, success = { result ->
            nextPage = page + 1
            var list = result.data?.rank ?: emptyList()
            if (onlineOnly == 1) list = list.filter { it.online == 1 }
            list = if (select == "亲密度排序") {
                list.sortedByDescending { it.value.toFloatOrNull() ?: 0f }
            } else {
                list.sortedByDescending { it.updateTime }
            }
            state.value = Pair(list, refresh)
        }, fail = {
            state.value = Pair(emptyList(), refresh)
        }, errorHandler = {
            state.value = Pair(emptyList(), refresh)
        }, scope = viewModelScope)
    }

    fun deleteIntimacyFriend(uid: Int) {
        RetrofitManager.request(UserApi::class.java, {
            deleteIntimacy(ApiUserIntimacyDeleteParam(type = 0, uid = uid))
        }, success = {
            deleteUserCallback.value = Pair(uid, true)
        }, fail = {
            deleteUserCallback.value = Pair(uid, false)
        }, errorHandler = {
            deleteUserCallback.value = Pair(uid, false)
        }, scope = viewModelScope)
    }

    /** Type 1 clears the whole list; the uid is not used then. */
    fun deleteAllIntimacyFriend() {
        RetrofitManager.request(UserApi::class.java, {
            deleteIntimacy(ApiUserIntimacyDeleteParam(type = 1, uid = 0))
        }, success = {
            deleteAllUserCallback.value = true
        }, fail = {
            deleteAllUserCallback.value = false
        }, errorHandler = {
            deleteAllUserCallback.value = false
        }, scope = viewModelScope)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
