/*
 * Fetches the following feed and the recommended feed through PostApi and passes each result, or
 * null on error, to the caller's callback. Only the following feed keeps a cursor,
 * nextFollowVersion, between calls.
 */
package com.teltario.fjsh.viewmodel

import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiPostList
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.util.requestWithViewModel

class TimelineVM : BaseViewModel() {

    private var nextFollowVersion: Long = 0L

    fun loadFollowData(
        isRefresh: Boolean,
        loadCallback: (ApiPostList?) -> Unit
    ) {
        requestWithViewModel(PostApi::class.java, {
            getFollowersFeed(if (isRefresh) 0L else nextFollowVersion)
        }, {
            loadCallback(it.data)
            // Keeps the previous cursor when the response carries no nextVersionId, so the next
            // non-refresh request does not fall back to 0.
            nextFollowVersion = it.data?.nextVersionId ?: nextFollowVersion
        }, {
            loadCallback(it.data)
        }, errorHandler = {
            loadCallback(null)
        })
    }

    fun loadRecommendData(
        isRefresh: Boolean,
        loadCallback: (ApiPostList?) -> Unit
    ) {
        requestWithViewModel(PostApi::class.java, {
            apiPostRecommend(if (isRefresh) 0 else 1)
        }, {
            loadCallback(it.data)
        }, {
            loadCallback(it.data)
        }, errorHandler = {
            loadCallback(null)
        })
    }
}
