/*
 * Exposes match network results to observers through LiveData: accepting or rejecting a match,
 * paging through matched users, and fetching a list of head strings. Each method hands a MatchApi
 * call to RetrofitManager.request and posts the outcome from its callbacks. The page counter and
 * the in-flight flag live in fields, so a load with loadMore false should come before load-more
 * calls.
 */
package com.teltario.fjsh

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import logging.Logger2 as AppLogger
import app.toast.ToastHelper

class MatchVM : BaseViewModel() {
  private var successUsersPage = 0
  private var isRequestHeads = false
  val receiveMatch = MutableLiveData<Pair<Int, Boolean>>()
  val userHeads = MutableLiveData<List<String>>()
  val matchSucList = MutableLiveData<MatchInfoBean>()

  fun acceptOrRejectMatch(accept: Boolean, uuid: String, tag: String) {
    RetrofitManager.request(MatchApi::class.java, {
      // Accept maps to 1 and reject to 2 in the request parameter.
      val param = AcceptOrRejectMatchParam(uuid, if (accept) 1 else 2)
      return@request respondMatch(param)
    }, {
      // Success posts code 0 with the choice, and the failure paths post the server error code or
      // -1, so observers read the result from the first value.
      receiveMatch.postValue(Pair(0, accept))
    }, {
      AppLogger.log(tag, "acceptOrRejectMatch fail, " + it.errorCode + ", " + it.errorMsg)
      ToastHelper.showDelayed(it.errorMsg)
      receiveMatch.postValue(Pair(it.errorCode, accept))
    }, errorHandler = {
      AppLogger.log(tag, "acceptOrRejectMatch error, " + it)
      ToastHelper.showDelayed("")
      receiveMatch.postValue(Pair(-1, accept))
    })
  }

  fun loadMatchSucUsers(scope: CoroutineScope, loadMore: Boolean = false) {
    if (!loadMore) {
      // A fresh load restarts at page 0, while load-more keeps the counter that each success has
      // advanced.
      successUsersPage = 0
    }
    RetrofitManager.request(MatchApi::class.java, {
      fetchActiveUsers(
        successUsersPage,
        20,
        MatchManager.getOppositeType()
      )
    }, {
      val data = it.data
      matchSucList.postValue(data)
      // The page advances only on success, so a failed request asks for the same page again next
      // time.
      successUsersPage += 1
    }, scope = scope)
  }

  fun loadUserHeads(scope: CoroutineScope) {
    // Calls made while a request is in flight are dropped, and every outcome callback clears the
    // flag again.
    if (isRequestHeads) return
    isRequestHeads = true
    RetrofitManager.request(MatchApi::class.java, {
      fetchOppositeList()
    }, {
      val data = it.data
      userHeads.postValue(data)
      isRequestHeads = false
    }, {
      isRequestHeads = false
    }, errorHandler = {
      isRequestHeads = false
    }, scope = scope)
  }
}
