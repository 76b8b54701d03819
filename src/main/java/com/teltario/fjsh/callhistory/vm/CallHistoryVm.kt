/*
 * Holds the call-history screen's data as flows: the current list, a load-more flag and one-shot
 * refresh/load-more events, plus a paging cursor. requestCallHistory fetches one page through
 * RetrofitManager. On success it replaces the list with that page, then moves the cursor and sets
 * the load-more flag. finishRefresh records the request mode and emits it as an event. Both
 * deletions call the API and, on success, request a fresh first page.
 */
package com.teltario.fjsh.callhistory.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CallHistoryApi
import com.teltario.fjsh.callhistory.module.CallHistoryModel
import com.teltario.fjsh.callhistory.module.DelCallHistoryParam
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger2 as AppLogger
import app.toast.ToastHelper

class CallHistoryVm : ViewModel() {
    private val tag = CallHistoryVm::class.java.simpleName

    /**
     * Changes only inside finishRefresh's coroutine, so it reads the previous mode until that
     * coroutine runs.
     */
    var state: CallHistoryState = CallHistoryState.RefreshState2
    /**
     * Cursor for load-more requests; refresh requests ignore it and send 0.
     */
    private var lastHistoryId = 0L
    //当前是否可以加载更多
    private val canLoadMore = MutableStateFlow(false)
    /**
     * Emitting from a launched coroutine means the new value is visible only after it runs, not
     * when this returns.
     */
    fun emitCanLoadMore(can: Boolean) {
        viewModelScope.launch {
            canLoadMore.emit(can)
        }
    }

    val canLoadMoreFlow = canLoadMore.asStateFlow()

    //通话历史记录
    private val historyList = MutableStateFlow<List<CallHistoryModel>?>(emptyList())
    fun emitHistoryList(list: List<CallHistoryModel>?) {
        viewModelScope.launch {
            historyList.emit(list)
        }
    }

    val historyListFlow = historyList.asStateFlow()
    /**
     * No replay, so collectors not subscribed when an event is emitted never see it.
     */
    private val stateEvents =
        MutableSharedFlow<CallHistoryState>()

    val stateEventsFlow = stateEvents.asSharedFlow()

    /**
     * 请求通话记录
     */
    fun requestCallHistory(state: CallHistoryState) {
        RetrofitManager.request(
            CallHistoryApi::class.java,
            reqAction = {
                if (state is CallHistoryState.RefreshState2) {
                    getCallHistory(0L)
                } else {
                    getCallHistory(lastHistoryId)
                }
            },
            success = {
                finishRefresh(state)

                if (historyListFlow.value?.isEmpty() == true && it.data?.callHistories?.isEmpty() == true) {
                    emitHistoryList(null)
                } else {
                    emitHistoryList(it.data?.callHistories ?: emptyList())
                }

                if (it.data?.hasMore == 1 && !it.data?.callHistories.isNullOrEmpty()) {
                    //游标
                    lastHistoryId = it.data?.callHistories?.last()?.historyId ?: 0
                    emitCanLoadMore(true)
                } else {
                    emitCanLoadMore(false)
                }
            },
            errorHandler = {
                finishRefresh(state)
            },
            fail = {
                AppLogger.error(tag, it)
            })
    }

    //完成下拉刷新
    fun finishRefresh(state: CallHistoryState) {
        viewModelScope.launch {
            // Assigned before emitting, so collectors reacting to the event read the matching
            // state.
            this@CallHistoryVm.state = state
            stateEvents.emit(state)
        }
    }

    //删除指定的
    fun deleteCallHistory(historyId: Long) {
        RetrofitManager.request(
            CallHistoryApi::class.java,
            reqAction = {
                delCallHistory(DelCallHistoryParam(historyId))
            },
            success = {
                ToastHelper.showDelayed("")
                requestCallHistory(CallHistoryState.RefreshState2)
            },
            errorHandler = {
                ToastHelper.showDelayed("")
            },
            fail = {
                ToastHelper.showDelayed("")
            })

    }

    /**
     * 清空通话记录
     */
    fun deleteAllCallHistory() {
        RetrofitManager.request(
            CallHistoryApi::class.java,
            reqAction = {
                delAllCallHistory()
            },
            success = {
                ToastHelper.showDelayed("")
                requestCallHistory(CallHistoryState.RefreshState2)
            },
            errorHandler = {
                ToastHelper.showDelayed("")
            },
            fail = {
                ToastHelper.showDelayed("")
            })

    }
}
