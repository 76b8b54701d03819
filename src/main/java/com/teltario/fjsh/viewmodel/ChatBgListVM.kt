/*
 * Keeps each section's items, paging cursor and end flag in maps keyed by type 1 and 2. Each load
 * appends a server page to its section, then rebuilds the whole flat adapter list from both
 * sections and posts it to mChatBgList. A refresh resets both sections and fires two independent
 * loads, so the list is posted once per response and may briefly show one section still empty.
 * Only refresh failures reach mRefreshFailedState; a failed load-more is just logged.
 */
package com.teltario.fjsh.viewmodel

import androidx.lifecycle.MutableLiveData
import app.toast.ToastHelper
import com.teltario.fjsh.adapter.ChatBgListAdapter
import com.teltario.fjsh.adapter.ChatBgListBean
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.http.ApiChatBgListParams
import com.teltario.fjsh.http.ApiSetChatBgParams
import com.teltario.fjsh.http.ChatBackgroundApi
import com.teltario.fjsh.http.ChatBgBean
import com.teltario.fjsh.util.requestWithViewModel
import logging.Logger2

/**
 * The chat background list page: two sections, type 1 (backgrounds set for a peer, "system") and
 * type 2 (the user's own), each shown as a tip row, its items (or an empty row) and a load-more row
 * while the server says more remain.
 */
class ChatBgListVM : BaseViewModel() {
    private val tag = "ChatBgListVM"

    val mChatBgList: MutableLiveData<List<ChatBgListBean>> = MutableLiveData()
    val mRefreshFailedState: MutableLiveData<Boolean> = MutableLiveData()

    private val items = hashMapOf<Int, MutableList<ChatBgBean>>(1 to mutableListOf(), 2 to mutableListOf())
    private val lastIds = hashMapOf(1 to 0, 2 to 0)
    /**
     * Sections start as ended, so no load-more row appears before the first page arrives.
     */
    private val ended = hashMapOf(1 to true, 2 to true)

    /** Reloads both sections from the start. */
    fun refreshChatBgList(peerUid: Int) {
        for (type in 1..2) {
            // Cleared before the requests go out, so both loads start with last_id 0.
            items[type]?.clear()
            lastIds[type] = 0
            ended[type] = true
        }
        load(1, peerUid, true)
        load(2, peerUid, true)
    }

    /** Loads the next page of one section (1 system, 2 user). */
    fun loadMoreChatBgList(type: Int, peerUid: Int) {
        load(type, peerUid, false)
    }

    private fun load(type: Int, peerUid: Int, refresh: Boolean) {
        requestWithViewModel(ChatBackgroundApi::class.java,
            {
                getChatBackgroundList(ApiChatBgListParams(peer_uid = peerUid, type = type, last_id = lastIds[type] ?: 0))
            },
            {
                val body = it.data
                items[type]?.addAll(body?.list ?: emptyList())
                // With no body the cursor falls back to 0 and the section counts as ended; isEnd 1
                // also ends it.
                lastIds[type] = body?.lastId ?: 0
                ended[type] = body == null || body.isEnd == 1
                // postValue lets the result be delivered from whichever thread the callback runs
                // on.
                mChatBgList.postValue(buildList())
            },
            {
                Logger2.e(tag, "getChatBackgroundList fail: $type, ${it.errorCode}, ${it.errorMsg}")
                if (refresh) mRefreshFailedState.postValue(true)
            },
            errorHandler = {
                Logger2.e(tag, "getChatBackgroundList error: $type, $it")
                if (refresh) mRefreshFailedState.postValue(true)
            }
        )
    }

    private fun buildList(): List<ChatBgListBean> {
        val list = mutableListOf<ChatBgListBean>()
        for (type in 1..2) {
            val system = type == 1
            list.add(ChatBgListBean(itemType = if (system) ChatBgListAdapter.TYPE_SYSTEM_TIP else ChatBgListAdapter.TYPE_USER_TIP))
            // Example: 2 system items with more to come and no user items give SYSTEM_TIP,
            // SYSTEM_ITEM, SYSTEM_ITEM, SYSTEM_LOADMORE, USER_TIP, USER_EMPTY.
            val beans = items[type].orEmpty()
            if (beans.isEmpty()) {
                list.add(ChatBgListBean(itemType = if (system) ChatBgListAdapter.TYPE_SYSTEM_EMPTY else ChatBgListAdapter.TYPE_USER_EMPTY))
            }
            for (bean in beans) {
                // The resource id also serves as the adapter item id.
                list.add(ChatBgListBean(itemId = bean.resId.toLong(), itemType = if (system) ChatBgListAdapter.TYPE_SYSTEM_ITEM else ChatBgListAdapter.TYPE_USER_ITEM, bean = bean))
            }
            if (ended[type] == false) {
                // The load-more row carries the cursor that the next page request would send.
                list.add(ChatBgListBean(itemType = if (system) ChatBgListAdapter.TYPE_SYSTEM_LOADMORE else ChatBgListAdapter.TYPE_USER_LOADMORE, lastId = lastIds[type] ?: 0))
            }
        }
        return list
    }

    /** Sets (action 0) or removes (action 1) a background; onSuccess runs only when it succeeds. */
    fun setChatBg(params: ApiSetChatBgParams, onSuccess: () -> Unit) {
        requestWithViewModel(ChatBackgroundApi::class.java,
            { setChatBackground(params) },
            { onSuccess() },
            {
                Logger2.e(tag, "setChatBackground fail: ${it.errorCode}, ${it.errorMsg}")
                // A failure shows the server's message, and onSuccess is not called.
                ToastHelper.showDelayed(it.errorMsg)
            }
        )
    }
}
