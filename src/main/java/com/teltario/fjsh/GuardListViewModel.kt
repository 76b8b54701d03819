/*
 * Loads a paged list of guards from GuardApi and publishes the merged list, the request state and
 * a has-more flag through LiveData for the UI to observe. mNextStart is the paging cursor shared
 * between calls: a refresh resets it to 0, and each successful response replaces it with the
 * server's nextStart. isGuardMe is read when each request is built, so it must be set before
 * getGuardList is called. A refresh replaces the list, while any other call appends the new page
 * to the current value.
 */
package com.teltario.fjsh

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.util.requestWithViewModel
import com.cynorex.network.BaseModel
import logging.Logger2
import app.toast.ToastHelper

class GuardListViewModel : BaseViewModel() {
    private val tag = "GuardListVM"
    private val mPageSize = 20
    /**
     * Sent as the start offset of the next request; only the server response advances it.
     */
    private var mNextStart = 0

    val mGuardList = MutableLiveData<List<GuardBean>?>()
    val mReqStateFlag = MutableLiveData<STATE>()
    val mHasMoreFlag = MutableLiveData<Boolean>()

    var isGuardMe = 0

    /**
     * pageSize defaults to 20 and also serves as the threshold for the has-more check below.
     */
    fun getGuardList(isRefresh: Boolean = false, pageSize: Int = mPageSize) {
        if (isRefresh) {
            mNextStart = 0
        }

        Logger2.info(
            tag,
            "getGuardList() called with: isRefresh:$isRefresh, " +
                    "pageSize:$pageSize, currentSize:${mGuardList.value?.size}, isGuardMe:${isGuardMe}"
        )

        // If the response carries no data, the let block is skipped and none of the LiveData
        // values change. fail gets a result with errorCode and errorMsg and shows the message as a
        // toast, while errorHandler only logs and sets ERROR.
        requestWithViewModel(
            GuardApi::class.java,
            reqAction = {
                fetchGuardList(
                    ApiGuardListParams(
                        isGuardMe,
                        pageSize,
                        mNextStart,
                    )
                )
            },
            success = {
                it.data?.let { dt ->
                    mNextStart = dt.nextStart

                    // For example, 20 items already shown plus a page of 20 gives 40, while a
                    // refresh shows only the new page.
                    val guardList = if (isRefresh) {
                        dt.list
                    } else {
                        mGuardList.value?.toMutableList()?.also {
                            it.addAll(dt.list)
                        }?.toList()
                    }
                        ?: emptyList()

                    Logger2.info(tag, "getGuardList suc, ${guardList.size}")

                    // EMPTY reflects the merged list, so an empty later page after earlier results
                    // still reports SUCCESS.
                    mReqStateFlag.value =
                        if (guardList.isEmpty()) {
                            STATE.EMPTY
                        } else {
                            STATE.SUCCESS
                        }

                    mGuardList.value = guardList

                    // A full page means more may exist: 20 of 20 gives true and 13 gives false, so
                    // a total that is an exact multiple costs one extra empty request.
                    mHasMoreFlag.value = dt.list.size == pageSize
                }
            },
            fail = {
                Logger2.e(tag, "getGuardList fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg)
                mReqStateFlag.value = STATE.FAIL
            },
            errorHandler = {
                Logger2.e(tag, "getGuardList error: $it")
                mReqStateFlag.value = STATE.ERROR
            },
        )
    }

    /**
     * FAIL marks a failure reported through fail, and ERROR marks a problem passed to
     * errorHandler.
     */
    enum class STATE {
        SUCCESS,
        EMPTY,
        FAIL,
        ERROR,
    }
}
