/*
 * Forwards lists of unread message ids to the adapter, guarded by the activity's targetId.
 */
package com.teltario.fjsh

/** 仅当会话仍为当前会话时刷新未读标记。 */
private suspend fun IMMessageListActivity.updateUnreadItemTask(
    tid: Int,
    list: List<Long>,
    refreshUI: Boolean
) {
    if (tid == targetId) {
        messageAdapter.updateUnreadItem(tid, list, refreshUI)
    }
}
