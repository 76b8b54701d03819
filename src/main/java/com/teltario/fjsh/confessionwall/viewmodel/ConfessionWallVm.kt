/*
 * Loads two paged confession lists, the public wall and the user's own entries, and exposes each
 * one to the UI as a StateFlow. Each list keeps its own cursor, refresh flag and display limit.
 * Every request goes through RetrofitManager with the uid read when the ViewModel is created. Each
 * request's callback block pushes a UiEvent so the screen can end its refresh or load-more
 * indicator. Changing the hidden setting reloads both lists from the start.
 */
package com.teltario.fjsh.confessionwall.viewmodel

import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.http.ConfessionApi
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.confessionwall.http.ConfessionHiddenParam
import com.teltario.fjsh.confessionwall.http.ConfessionWallListResponse
import com.teltario.fjsh.confessionwall.http.ConfessionWallMineListResponse
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger2 as AppLogger

class ConfessionWallVm : BaseViewModel() {

    companion object {
        /**
         * Only LOAD_TYPE_REFRESH is checked, so any other value is treated as a load-more request.
         */
        const val LOAD_TYPE_REFRESH = 0
        const val LOAD_TYPE_LOAD_MORE = 1
    }

    /**
     * Paging cursors hold the id of the last item of the most recent non-empty page, and the next
     * load-more request sends that id; an empty page leaves them unchanged.
     */
    private var lastConfessionId: Int = 0
    private var lastConfessionMineId: Int = 0
    private val _confessionListState = MutableStateFlow<ConfessionWallListResponse?>(null)
    val confessionListState = _confessionListState.asStateFlow()

    private val _confessionMineListState = MutableStateFlow<ConfessionWallMineListResponse?>(null)
    val confessionWallMineListState = _confessionMineListState.asStateFlow()

    /**
     * Created without replay, so an event emitted while nothing collects, such as one from the
     * loads started in init, is not kept.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Read once at construction, and every later request reuses it.
     */
    private val uid = LoginManager.getUid()
    var isRefresh = true
    var isRefreshMine = true
    /**
     * Stays 100 until a successful response replaces it with the server's maxShowCount.
     */
    var maxShowCount = 100
    var maxShowCountMine = 100

    init {
        getConfessionData()
        getConfessionMine()
    }

    sealed class UiEvent {
        object RefreshEvent : UiEvent()
        object LoadMoreEvent : UiEvent()

        object RefreshMineEvent : UiEvent()
        object LoadMoreMineEvent : UiEvent()
    }

    private fun updateData(response: ConfessionWallListResponse) {
        viewModelScope.launch {
            _confessionListState.emit(response)
        }
    }

    private fun updateEvent(event: UiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }

    private fun updateMineData(response: ConfessionWallMineListResponse) {
        viewModelScope.launch {
            _confessionMineListState.emit(response)
        }
    }

    /**
     * Sends the hidden flag for this uid, then reloads both lists as refreshes from id 0; a cursor
     * changes only if the page that comes back is not empty.
     */
    fun confessionWallHidden(hidden: Int) {
        RetrofitManager.request(
            ConfessionApi::class.java,
            reqAction = {
                confessionHidden(
                    uid,
                    ConfessionHiddenParam(isHidden = hidden)
                )
            },
            callback = {
                getConfessionData()
                getConfessionMine()
            }
        )
    }

    fun getConfessionData(loadType: Int = LOAD_TYPE_REFRESH) {
        // Set before the request starts, so it reflects the latest call even while that call is
        // still in flight.
        isRefresh = (loadType == LOAD_TYPE_REFRESH)

        RetrofitManager.request(
            ConfessionApi::class.java,
            reqAction = {
                // A refresh starts from the beginning, loading more continues after the last loaded id
                confessionList(
                    uid,
                    if (loadType == LOAD_TYPE_REFRESH) 0 else lastConfessionId
                )
            },
            success = {
                it.data?.let { responseInfo ->
                    updateData(responseInfo)
                    maxShowCount = responseInfo.maxShowCount
                    if (responseInfo.confessionList.isNotEmpty()) {
                        // For example, a page whose items have ids 40, 39 and 38 sets the cursor
                        // to 38, and the next load-more call sends 38.
                        lastConfessionId = responseInfo.confessionList.last().id
                    }
                }
            },
            callback = {
                updateEvent(if (loadType == LOAD_TYPE_REFRESH) UiEvent.RefreshEvent else UiEvent.LoadMoreEvent)
            }
        )
    }

    /**
     * Follows the same steps as getConfessionData for the user's own list, except that request
     * errors are also logged.
     */
    fun getConfessionMine(loadType: Int = LOAD_TYPE_REFRESH) {
        isRefreshMine = (loadType == LOAD_TYPE_REFRESH)

        RetrofitManager.request(
            ConfessionApi::class.java,
            reqAction = {
                confessionMineList(
                    uid,
                    if (loadType == LOAD_TYPE_REFRESH) 0 else lastConfessionMineId
                )
            },
            success = {
                it.data?.let { responseInfo ->
                    updateMineData(responseInfo)
                    maxShowCountMine = responseInfo.maxShowCount
                    if (responseInfo.confessionList.isNotEmpty()) {
                        lastConfessionMineId = responseInfo.confessionList.last().id
                    }
                }
            },
            errorHandler = {
                AppLogger.log("ConfessionVm", it)
            },
            callback = {
                updateEvent(if (loadType == LOAD_TYPE_REFRESH) UiEvent.RefreshMineEvent else UiEvent.LoadMoreMineEvent)
            }
        )
    }
}
