/*
 * Marks the visible messages as read once a scroll of the message list comes to rest.
 */
package com.teltario.fjsh

import androidx.recyclerview.widget.RecyclerView

internal class UnreadMessageScrollListener(private val activity: IMMessageListActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A null msgReadManager skips marking; dragging and settling states never reach this
            // call.
            activity.msgReadManager?.markVisibleAsRead(activity.binding.messageListContent, 0)
        }
    }
}
