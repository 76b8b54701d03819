/*
 * Marks whether a history request restarts from zero or pages onward.
 */
package com.teltario.fjsh.callhistory.vm

sealed class CallHistoryState{
    object RefreshState2: CallHistoryState()
    object LoadMoreState: CallHistoryState()
}
