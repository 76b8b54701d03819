package com.teltario.fjsh.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.http.SeenUserBean
import com.teltario.fjsh.http.VisitorApi

/**
 * The "who saw me" list, a page of 20 at a time (pages count from 0). data gives each page as
 * (users, isRefresh, isError); limitNum is how many the server lets the user see, totalNum how many
 * there are.
 */
class SeenMeVN : ViewModel() {

    val data = MutableLiveData<Triple<List<SeenUserBean>, Boolean, Boolean>>()

    var limitNum = 30
        private set
    var totalNum = 0
        private set

    private var nextPage = 0

    fun loadData(isRefresh: Boolean) {
        val page = if (isRefresh) 0 else nextPage
        RetrofitManager.request(VisitorApi::class.java, {
            getSeenMeUsers(page, PAGE_SIZE)
        }, success = { result ->
            val bean = result.data
            if (bean != null) {
                limitNum = bean.limitNum
                totalNum = bean.total
            }
            nextPage = page + 1
            data.value = Triple(bean?.users ?: emptyList(), isRefresh, false)
        }, fail = {
            data.value = Triple(emptyList(), isRefresh, true)
        }, errorHandler = {
            data.value = Triple(emptyList(), isRefresh, true)
        }, scope = viewModelScope)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
