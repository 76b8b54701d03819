package com.teltario.fjsh.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.model.ApiUserRecommendBean
import com.teltario.fjsh.model.UserRecommendApi
import com.teltario.fjsh.model.UserRecommendBean
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2

/**
 * The users of one home list tab ("热门": the recommendation with the filter, "新人": the new users;
 * a visitor gets the visitor recommendation), paged by the server's next_start.
 */
class HomeRecVM : BaseViewModel() {

    /**
     * One page of users. isRefresh: the list starts over (type 0 refresh, 3 filter change);
     * otherwise it is the next page. isFirstPage: the page starts at the top.
     */
    class State(val isRefresh: Boolean, val data: List<UserRecommendBean>?, val isFirstPage: Boolean)

    var tab: String = ""

    private val stateData = MutableLiveData<State>()
    val state: LiveData<State> get() = stateData

    /** Where the next page starts; -1 once the server said there is no more. */
    private var nextStart = 0
    private var loading = false

    /** type 0 refresh, 1 next page, 3 refresh after a filter change. */
    fun loadData(filter: String, type: Int) {
        val refresh = type != 1
        if (loading && !refresh) return
        if (!refresh && nextStart < 0) {
            stateData.value = State(false, emptyList(), false)
            return
        }
        val start = if (refresh) 0 else nextStart
        loading = true
        val visitor = !UserManager.getInstance().isLogin()
        RetrofitManager.request<UserRecommendApi, BaseModel<ApiUserRecommendBean>>(UserRecommendApi::class.java, {
            when {
                visitor -> apiFakeRec(0, start = start)
                tab == "新人" -> apiNewUserRecommend(0, start = start)
                else -> apiUserRecommendV3(0, start = start, filter = filter)
            }
        }, {
            loading = false
            nextStart = it.data?.nextStart ?: -1
            stateData.value = State(refresh, it.data?.users ?: emptyList(), start == 0)
        }, {
            loading = false
            Logger2.e("HomeRecVM", "load $tab fail: ${it.errorCode} ${it.errorMsg}")
            stateData.value = State(refresh, null, start == 0)
        }, errorHandler = {
            loading = false
            Logger2.e("HomeRecVM", "load $tab error: $it")
            stateData.value = State(refresh, null, start == 0)
        }, scope = viewModelScope)
    }
}
